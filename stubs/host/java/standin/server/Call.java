// Part of the stand-in app server (see StandInServer): one request as the endpoints see it.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * The request's params: for app-server calls the decrypted {@code req} JSON, for plain calls the
 * query and form fields (the raw body is in {@link #body()}, e.g. a JSON body).
 */
public class Call {
    private final StandInServer server;
    private final HttpExchange exchange;
    private final String body;
    private final JSONObject params = new JSONObject();

    Call(StandInServer server, HttpExchange exchange, boolean isApi) throws Exception {
        this.server = server;
        this.exchange = exchange;
        body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject fields = new JSONObject();
        readForm(exchange.getRequestURI().getRawQuery(), fields);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) readForm(body, fields);
        if (!isApi) {
            copy(fields, params);
        } else if (fields.has("req")) {
            String plain;
            try {
                plain = server.decrypt(fields.getString("req"));
            } catch (Exception e) {
                throw new Reply.Failure(Reply.fail(400, "Bad request"));
            }
            copy(new JSONObject(plain), params);
        }
    }

    public StandInServer server() {
        return server;
    }

    public State state() {
        return server.state();
    }

    public JSONObject params() {
        return params;
    }

    public boolean has(String name) {
        return param(name) != null;
    }

    /** The param as a string, or null when it was not sent. */
    public String param(String name) {
        return params.isNull(name) ? null : params.optString(name);
    }

    public String param(String name, String orElse) {
        String value = param(name);
        return value == null ? orElse : value;
    }

    public String body() {
        return body;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /**
     * The stored driver whose api_key was sent (and whose driver_id, when one was sent); otherwise
     * the call ends with HTTP 401, which the app answers with a forced logout.
     */
    public JSONObject requireDriver() {
        String apiKey = param("api_key");
        JSONObject driver = has("driver_id") ? state().find("drivers", "driver_id", param("driver_id"))
                : state().find("drivers", "api_key", apiKey);
        if (driver == null || apiKey == null || !apiKey.equals(driver.optString("api_key"))) {
            throw new Reply.Failure(Reply.fail(401, "Invalid api key"));
        }
        return driver;
    }

    private static void readForm(String form, JSONObject into) throws Exception {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void copy(JSONObject from, JSONObject into) throws Exception {
        for (java.util.Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            into.put(key, from.get(key));
        }
    }
}
