/*
 * Checks WebService.executeRequest against the test server in three cases. A registered handler's
 * answer reaches the callback decrypted, a stopped server yields a NoConnectionError, and a driver
 * whose stored api_key has changed ends up logged out. Each test polls with idleUntil because the
 * callback arrives later on the main looper.
 */
package com.driver.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.driver.toncab.grepixutils.WebService;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.Reply;
import standin.server.State;

/** The wire: the app's WebService and the stand-in server through the cipher. */
public class WebServiceTest extends AppTestBase {
    @Test
    public void aRequestReachesItsHandlerAndTheDecryptedAnswerComesBack() throws Exception {
        // The echo handler replies with the parameters it received, so the envelope's response
        // shows what arrived on the server side.
        server().api("test/echo", call -> Reply.ok(call.params()));
        Map<String, String> params = new HashMap<>();
        params.put("d_phone", "690000001");
        AtomicReference<Object> answer = new AtomicReference<>();
        WebService.executeRequest(controller(), params, "https://api.example/api/v1/test/echo?", (response, isSuccess, error) -> answer.set(response));
        idleUntil("the answer", () -> answer.get() != null);
        JSONObject envelope = new JSONObject(answer.get().toString());
        assertEquals("OK", envelope.getString("status"));
        assertEquals("690000001", envelope.getJSONObject("response").getString("d_phone"));
        // The request set only d_phone, so the presence of "e" shows a field the app adds to every
        // request.
        assertTrue(envelope.getJSONObject("response").has("e"));
    }

    @Test
    public void aRequestThatCannotConnectIsReportedToItsCaller() {
        // The server is stopped before the request so that the connection attempt itself fails.
        server().stop();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        WebService.executeRequest(controller(), new HashMap<>(), "https://api.example/api/v1/test/echo?", (response, isSuccess, error) -> failure.set(error));
        idleUntil("the failure", () -> failure.get() != null);
        assertTrue(failure.get() instanceof NoConnectionError);
    }

    @Test
    public void aRefusedApiKeyLogsTheDriverOut() {
        logIn("1");
        // Changing the stored key means the key the app sends no longer matches. The profile call
        // is then refused, and the app logs the driver out.
        State.put(server().state().find("drivers", "driver_id", "1"), "api_key", "renewed");
        controller().getDriverProfile((response, isSuccess, error) -> { });
        idleUntil("the forced logout", () -> !controller().isLoggedIn());
    }
}
