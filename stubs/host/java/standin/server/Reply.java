// Part of the stand-in app server (see StandInServer): an endpoint's answer.
package standin.server;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * For app-server calls the envelope {@code {"status","code","message","response"}}, sent as
 * {@code {"res": AES of it}}; for plain calls a JSON value or text sent as it is.
 */
public final class Reply {
    private static final String JSON = "application/json";
    final int status;
    final String contentType;
    private final Object json;
    private final String text;

    private Reply(int status, String contentType, Object json, String text) {
        this.status = status;
        this.contentType = contentType;
        this.json = json;
        this.text = text;
    }

    /** HTTP 200, status "OK" and the payload (a JSONObject, JSONArray, Boolean...). */
    public static Reply ok(Object response) {
        return new Reply(200, JSON, envelope("OK", 200, ""), null).with("response", response);
    }

    /** HTTP 200 with status "Error" and the message, as the app reads a refused request. */
    public static Reply error(String message) {
        return new Reply(200, JSON, envelope("Error", 400, message), null);
    }

    /** An HTTP error (401/403: forced logout; others: the message toasted) with the envelope. */
    public static Reply fail(int status, String message) {
        return new Reply(status, JSON, envelope("Error", status, message), null);
    }

    /** A plain JSON answer (outside services): a JSONObject or JSONArray. */
    public static Reply json(Object json) {
        return new Reply(200, JSON, json, null);
    }

    public static Reply text(int status, String contentType, String text) {
        return new Reply(status, contentType, null, text);
    }

    /** Adds a field next to status/response (e.g. getlocalisations' latest_version). */
    public Reply with(String key, Object value) {
        try {
            ((JSONObject) json).put(key, value);
        } catch (Exception e) {
            throw new IllegalArgumentException(key, e);
        }
        return this;
    }

    String body(StandInServer server, boolean cipher) throws Exception {
        if (text != null) return text;
        return cipher ? new JSONObject().put("res", server.encrypt(json.toString())).toString() : json.toString();
    }

    private static JSONObject envelope(String status, int code, String message) {
        try {
            return new JSONObject().put("status", status).put("code", code).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Thrown by an endpoint (or a helper such as Call.requireDriver) to answer at once. */
    public static class Failure extends RuntimeException {
        final Reply reply;

        public Failure(Reply reply) {
            super(String.valueOf(reply.json));
            this.reply = reply;
        }
    }
}
