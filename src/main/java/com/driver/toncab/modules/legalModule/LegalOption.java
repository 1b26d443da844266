/*
 * Holds one legal entry: a title, a page address and an icon path. Instances are built from JSON
 * with Gson, which fills the fields by their names; a null input or a parse error gives null
 * instead of throwing, so callers must handle null results.
 */
package com.driver.toncab.modules.legalModule;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONObject;

public class LegalOption implements Serializable {
    private static final String TAG = LegalOption.class.getSimpleName();
    private String title;
    private String url;
    private String iconUrlPath;

    public LegalOption(String title) {
        this.title = title;
    }

    public LegalOption(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public static LegalOption parseLegalOption(JSONObject json) {
        if (json == null) {
            return null;
        } else {
            // A JSONObject is turned back into text so both overloads share the Gson path.
            return parseLegalOption(json.toString());
        }
    }

    public static LegalOption parseLegalOption(String json) {
        if (json == null) {
            return null;
        }
        try {
            // Keys that match no field are ignored, and missing keys leave fields null.
            return new Gson().fromJson(json, LegalOption.class);
        } catch (Exception e) {
            Log.e(TAG, "parseLegalOption: " + e.getMessage(), e);
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrlPath() {
        return iconUrlPath;
    }

    public void setIconUrlPath(String iconUrlPath) {
        this.iconUrlPath = iconUrlPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
