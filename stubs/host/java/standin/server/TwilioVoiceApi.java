// Part of the stand-in app server (see StandInServer): tw_call, the Twilio Voice access tokens
// the app's server signs for in-app calls (Twilio's cloud is not to be had here).
package standin.server;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * An access token (JWT, HS256) for the identity "driver{id}" of a stored driver, signed with the
 * API key secret of the state's "twilio_voice" account, granting outgoing calls through its
 * application and incoming calls.
 */
public class TwilioVoiceApi implements StandInServer.Endpoints {
    @Override
    public void register(StandInServer server) {
        server.api("tw_call/accessToken", this::accessToken);
    }

    private Reply accessToken(Call call) throws Exception {
        String identity = call.param("identity", "");
        if (!identity.startsWith("driver") || call.state().find("drivers", "driver_id", identity.substring(6)) == null) {
            return Reply.error("Unknown identity");
        }
        JSONObject account = call.state().root().getJSONObject("twilio_voice");
        long now = System.currentTimeMillis() / 1000;
        JSONObject header = new JSONObject().put("typ", "JWT").put("alg", "HS256").put("cty", "twilio-fpa;v=1");
        JSONObject grants = new JSONObject().put("identity", identity).put("voice", new JSONObject()
                .put("incoming", new JSONObject().put("allow", true))
                .put("outgoing", new JSONObject().put("application_sid", account.getString("outgoing_application_sid"))));
        JSONObject payload = new JSONObject().put("jti", account.getString("api_key") + "-" + now)
                .put("iss", account.getString("api_key")).put("sub", account.getString("account_sid"))
                .put("iat", now).put("exp", now + account.getLong("token_ttl")).put("grants", grants);
        String signed = base64(header.toString().getBytes(StandardCharsets.UTF_8)) + "." + base64(payload.toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(account.getString("api_secret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Reply.ok(signed + "." + base64(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8))));
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
