package com.driver.toncab.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the Gson models. The server answers with the envelope
 * {"status", "code", "message", "response"}; the parseResponse* helpers read the "response"
 * payload, the parseModel* helpers read a bare object or array. Unreadable input gives null for
 * one model and an empty list for a list.
 */
public abstract class BaseModel implements Serializable {

    /**
     * The "response" array of an envelope. A "response" object gives a list of that one model.
     */
    public static <T> List<T> parseResponseModelList(String json, Class<T> cls) {
        JsonElement response = getResponse(json);
        // A lone object is wrapped so that callers can always iterate the result.
        if (response != null && response.isJsonObject()) {
            List<T> list = new ArrayList<>();
            list.add(new Gson().fromJson(response, cls));
            return list;
        }
        return toList(response, cls);
    }

    /**
     * A bare JSON array of models.
     */
    public static <T> List<T> parseModelList(String jsonArray, Class<T> cls) {
        try {
            // Malformed text throws here and ends as an empty list.
            return toList(JsonParser.parseString(jsonArray), cls);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * The "response" object of an envelope; for a "response" array, its first element.
     */
    public static <T> T parseResponseModel(String json, Class<T> cls) {
        JsonObject response = getResponseObject(json);
        // null when the text is unreadable or has no object payload.
        return response == null ? null : new Gson().fromJson(response, cls);
    }

    /**
     * A bare JSON object.
     */
    public static <T> T parseModel(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The stored name when there is one and fromNames is false, else first and last name joined.
     */
    protected static String joinName(boolean fromNames, String name, String first, String last) {
        // A name of only spaces counts as none.
        if (!fromNames && name != null && !name.trim().isEmpty()) {
            return name;
        }
        // Example: first "Ann ", last null gives "Ann". Both null give "".
        return ((first == null ? "" : first.trim()) + " " + (last == null ? "" : last.trim())).trim();
    }

    /**
     * The object under "response" of an envelope (an object, or the first of an array), or null.
     */
    static JsonObject getResponseObject(String json) {
        JsonElement response = getResponse(json);
        // An empty array falls through and gives null rather than an index error.
        if (response != null && response.isJsonArray() && response.getAsJsonArray().size() > 0) {
            response = response.getAsJsonArray().get(0);
        }
        return response != null && response.isJsonObject() ? response.getAsJsonObject() : null;
    }

    private static JsonElement getResponse(String json) {
        try {
            JsonElement root = JsonParser.parseString(json);
            // A top-level array or primitive has no envelope and gives null.
            if (root.isJsonObject()) {
                JsonObject object = root.getAsJsonObject();
                // A JSON null here comes back as JsonNull, not null, and callers treat it as no
                // payload.
                return object.get("response");
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static <T> List<T> toList(JsonElement array, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            Gson gson = new Gson();
            for (JsonElement element : array.getAsJsonArray()) {
                // Elements that are not objects are skipped, so the list can be shorter than the
                // array.
                if (element.isJsonObject()) {
                    list.add(gson.fromJson(element, cls));
                }
            }
        }
        return list;
    }
}
