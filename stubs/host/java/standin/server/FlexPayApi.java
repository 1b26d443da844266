// Part of the stand-in app server (see StandInServer): FlexPay mobile-money payments (the FlexPay
// service cannot be had here) and the app server's pre-transactions that wait for its callback.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A pre-transaction ("pre_trans": trans_json, the endpoint that books it, the gateway's answer and
 * callback) is stored before the gateway is asked; FlexPay's paymentService stores a pending
 * payment ("flexpay_payments") and nobody pays it: {@link #callBack} is a test's own call, FlexPay
 * calling commonapi/callback with the outcome. Code "0" (paid) books the pre-transaction through
 * its end point (tronsactionapi/addtranswithouttrip).
 */
public class FlexPayApi implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        server.api("commonapi/addpretrans", this::addPreTrans);
        server.api("commonapi/updatepretrans", call -> Reply.ok(preTrans(call)
                .put("payment_gateway_json", call.param("payment_gateway_json")).put("idFromGU", call.param("idFromGU"))
                .put("modified", WalletApi.now())));
        server.api("commonapi/getpretrans", call -> Reply.ok(new JSONArray().put(preTrans(call))));
        server.api("commonapi/callback", call -> {
            callback(call.state(), new JSONObject(call.body()));
            return Reply.ok(true);
        });
        server.plain("/api/rest/v1/paymentService/", this::paymentService);
    }

    private Reply addPreTrans(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        String id = call.param("unqiue_identifier");
        if (id == null || call.state().find("pre_trans", "unqiue_identifier", id) != null) return Reply.fail(400, "Invalid identifier");
        new JSONObject(call.param("trans_json", ""));
        String now = WalletApi.now();
        return Reply.ok(call.state().add("pre_trans", "pre_trans_id", new JSONObject().put("driver_id", driver.optString("driver_id"))
                .put("unqiue_identifier", id).put("trans_json", call.param("trans_json")).put("end_point_url", call.param("end_point_url"))
                .put("is_trip", "0").put("is_completed", "0").put("is_delete", "0").put("created", now).put("modified", now)));
    }

    /** The driver's pre-transaction named by pre_trans_id and unqiue_identifier (400 otherwise). */
    private static JSONObject preTrans(Call call) {
        JSONObject driver = call.requireDriver();
        JSONObject row = call.state().find("pre_trans", "pre_trans_id", call.param("pre_trans_id"));
        if (row == null || !row.optString("unqiue_identifier").equals(call.param("unqiue_identifier"))
                || !row.optString("driver_id").equals(driver.optString("driver_id"))) {
            throw new Reply.Failure(Reply.fail(400, "Invalid transaction"));
        }
        return row;
    }

    /** FlexPay: a payment request to the phone; it stays pending until FlexPay calls back. */
    private Reply paymentService(Call call) throws Exception {
        State state = call.state();
        if (!("Bearer " + state.constant("flex_token")).equals(call.header("Authorization"))) {
            return Reply.text(401, "application/json", new JSONObject().put("code", "1").put("message", "Unauthorized").toString());
        }
        JSONObject request = new JSONObject(call.body());
        if (!request.optString("merchant").equals(state.constant("flex_merchant_id")) || request.optString("phone").isEmpty()
                || WalletApi.amount(request.optString("amount")).signum() <= 0) {
            return Reply.json(new JSONObject().put("code", "1").put("message", "Invalid request"));
        }
        JSONObject payment = state.add("flexpay_payments", "number", request.put("status", "pending").put("createdAt", WalletApi.now()));
        payment.put("orderNumber", "FP" + payment.getString("number"));
        return Reply.json(new JSONObject().put("code", "0").put("orderNumber", payment.getString("orderNumber"))
                .put("message", "The payment request was sent to " + request.optString("phone") + "; waiting for its confirmation"));
    }

    /** Stores FlexPay's callback with its pre-transaction; code "0" books it. */
    private static void callback(State state, JSONObject callback) throws Exception {
        JSONObject row = state.find("pre_trans", "unqiue_identifier", callback.optString("reference"));
        if (row == null || "1".equals(row.optString("is_completed"))) return;
        row.put("callback_response", callback.toString()).put("modified", WalletApi.now());
        if (!"0".equals(callback.optString("code"))) return;
        row.put("is_completed", "1");
        if (row.optString("end_point_url").endsWith("tronsactionapi/addtranswithouttrip")) {
            JSONObject params = new JSONObject(row.optString("trans_json")).put("pay_response", callback.toString());
            WalletApi.addTransWithoutTrip(state, state.find("drivers", "driver_id", row.optString("driver_id")), params, true);
        }
    }

    /**
     * A test's own call: FlexPay decides the payment (code "0" paid, another code refused) and
     * calls the callbackUrl the app gave it, here on the stand-in server.
     */
    public static void callBack(StandInServer server, String orderNumber, String code) throws Exception {
        JSONObject callback;
        String path;
        synchronized (server.state()) {
            JSONObject payment = server.state().find("flexpay_payments", "orderNumber", orderNumber);
            path = new URL(payment.optString("callbackUrl")).getPath();
            payment.put("status", "0".equals(code) ? "paid" : "failed");
            callback = new JSONObject().put("code", code).put("reference", payment.optString("reference"))
                    .put("orderNumber", orderNumber).put("amount", payment.optString("amount")).put("amountCustomer", payment.optString("amount"))
                    .put("currency", payment.optString("currency")).put("phone", payment.optString("phone")).put("channel", "mobile money")
                    .put("createdAt", payment.optString("createdAt")).put("provider_reference", "P" + orderNumber);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(callback.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) throw new IllegalStateException("callback: HTTP " + connection.getResponseCode());
    }
}
