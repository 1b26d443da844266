package com.driver.toncab.grepixutils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the envelope {"status": "OK"|"Error", "message": ...} of an app-server answer. An answer
 * that is not such JSON counts as failed, with no message.
 */
public class ErrorJsonParsing {

    public CloudResponse getCloudResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // The check trims and ignores case, so " ok " passes. A missing status or message
            // gives "", so the status is false.
            return new CloudResponse(json.optString("status").trim().equalsIgnoreCase("OK"), json.optString("message"));
        } catch (JSONException | NullPointerException e) {
            return new CloudResponse(false, "");
        }
    }
}
