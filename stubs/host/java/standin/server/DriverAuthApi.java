// Part of the stand-in app server (see StandInServer): driverapi sign-in, registration and
// profile updates, and the SMS / e-mail relays that carry the app's codes.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Iterator;

/**
 * The drivers of the state ("drivers") as the auth screens use them. A driver is known by
 * d_phone with c_code, or by d_email; sign-in answers the stored driver, registration stores a
 * new one with every field it was given, updatedriverprofile stores every field it is given.
 */
public class DriverAuthApi implements StandInServer.Endpoints {
    /** Request fields that are not the driver's data. */
    private static final String[] NOT_STORED = {"e", "api_key", "driver_id", "driver_image", "image_type",
            "is_password_required", "is_send_email", "is_return_details"};

    @Override
    public void register(StandInServer server) {
        server.api("driverapi/phdrivervalidate", this::validate);
        server.api("driverapi/phlogin", this::login);
        server.api("driverapi/login", this::login);
        server.api("driverapi/registrationv1", this::register);
        server.api("driverapi/phregistration", this::register);
        server.api("driverapi/registration", this::register);
        server.api("driverapi/forgetpassword", this::forgetPassword);
        server.api("driverapi/updatedriverprofile", this::updateProfile);
        server.api("tw_sms", call -> relay(call, "sms", "ph"));
        server.api("account-verification", call -> relay(call, "email", "email"));
    }

    /**
     * Not registered: status OK and response true. Registered: status Error (the phone or e-mail
     * is taken) with the stored driver as the response.
     */
    private Reply validate(Call call) {
        JSONObject driver = find(call);
        if (driver == null) return Reply.ok(true);
        return Reply.error(call.has("d_phone") ? "Phone number already exists" : "Email already exists").with("response", driver);
    }

    /**
     * The stored driver; with is_password_required=1, or a d_password sent (the older sign-in
     * screen sends it without the flag), only when d_password is the stored one.
     */
    private Reply login(Call call) {
        JSONObject driver = find(call);
        if (driver == null) return Reply.fail(400, "Driver not found");
        if (("1".equals(call.param("is_password_required")) || call.has("d_password")) && !driver.optString("d_password").equals(call.param("d_password"))) {
            return Reply.fail(400, "Invalid password");
        }
        return Reply.ok(driver);
    }

    /** A new driver with every field given, a new driver_id and api_key, and the app's features. */
    private Reply register(Call call) {
        if (find(call) != null) return Reply.fail(400, call.has("d_phone") ? "Phone number already exists" : "Email already exists");
        JSONObject driver = new JSONObject();
        for (String field : new String[]{"d_fname", "d_lname", "d_profile_image_path", "d_password", "d_bank_info", "d_device_token"}) {
            State.put(driver, field, "");
        }
        State.put(driver, "api_key", token(16));
        State.put(driver, "d_is_available", "0");
        State.put(driver, "d_is_verified", "0");
        State.put(driver, "is_test", "0");
        // The licence's feature codes are the app's, the same for every driver.
        JSONObject first = call.state().list("drivers").optJSONObject(0);
        if (first != null) State.put(driver, "ucns", first.optString("ucns"));
        call.state().add("drivers", "driver_id", driver);
        store(call, driver);
        return Reply.ok(driver);
    }

    /** Mails the driver of d_email that a new password was asked for; unknown address: HTTP 400. */
    private Reply forgetPassword(Call call) {
        JSONObject driver = call.state().find("drivers", "d_email", call.param("d_email"));
        if (driver == null) return Reply.fail(400, "Email not found");
        call.server().send("email", driver.optString("d_email"), "A new password was asked for your driver account.");
        return Reply.ok(true);
    }

    /**
     * Stores every field given on the driver of api_key and driver_id, and answers the driver;
     * is_delete=1 deletes the driver instead.
     */
    private Reply updateProfile(Call call) {
        JSONObject driver = call.requireDriver();
        if ("1".equals(call.param("is_delete"))) {
            // Deleting the account removes the driver: its api_key no longer answers.
            JSONArray drivers = call.state().list("drivers");
            for (int i = 0; i < drivers.length(); i++) if (drivers.optJSONObject(i) == driver) drivers.remove(i);
            return Reply.ok(true);
        }
        store(call, driver);
        return Reply.ok(driver);
    }

    /** Keeps the relayed text (with the code the app made) in the outbox, to the given address. */
    private Reply relay(Call call, String channel, String to) {
        call.server().send(channel, call.param(to), call.param("msg"));
        return Reply.ok(true);
    }

    /** The stored driver of d_phone and c_code, or of d_email; or null. */
    private static JSONObject find(Call call) {
        if (!call.has("d_phone")) return call.state().find("drivers", "d_email", call.param("d_email"));
        JSONArray drivers = call.state().list("drivers");
        for (int i = 0; i < drivers.length(); i++) {
            JSONObject driver = drivers.optJSONObject(i);
            if (call.param("d_phone").equals(driver.optString("d_phone")) && driver.optString("c_code").equals(call.param("c_code"))) {
                return driver;
            }
        }
        return null;
    }

    /** Copies the request's fields onto the driver; a sent photo is kept and named by its path. */
    private static void store(Call call, JSONObject driver) {
        for (Iterator<String> keys = call.params().keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.isEmpty() && !Arrays.asList(NOT_STORED).contains(key)) State.put(driver, key, call.param(key));
        }
        if (call.has("driver_image")) {
            State.put(driver, "d_profile_image_path", keepImage(call, "driver/" + driver.optString("driver_id"), call.param("driver_image")));
        }
    }

    /** Keeps a sent photo (Base64 data, of the request's image_type) in "images" and answers its new path. */
    static String keepImage(Call call, String prefix, String data) {
        String path = prefix + "_" + token(4) + "." + call.param("image_type", "jpg");
        JSONObject image = State.put(new JSONObject(), "path", path);
        call.state().list("images").put(State.put(image, "data", data));
        return path;
    }

    private static String token(int bytes) {
        byte[] random = new byte[bytes];
        new SecureRandom().nextBytes(random);
        StringBuilder hex = new StringBuilder();
        for (byte b : random) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
