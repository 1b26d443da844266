package com.driver.toncab.model;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the top level of a JSON object into a map; nested objects stay org.json JSONObject and
 * arrays JSONArray.
 */
public class DataParser {

    /**
     * @return the object's keys and values, empty when the text is not a JSON object
     */
    public static Map<String, Object> parseResponseObject(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            // The text is parsed in full before any put, so the map is either empty or complete.
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A JSON null comes back as JSONObject.NULL, so map values are never Java null.
                map.put(key, object.get(key));
            }
        } catch (Exception ignored) {
        }
        return map;
    }
}
