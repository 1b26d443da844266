/*
 * Reads and writes single values in one private SharedPreferences file, named after the package
 * plus "_preferences". The boolean and float accessors take a string resource id and resolve it to
 * the key, while the string accessors take the key text directly. Writes use apply, so they return
 * before the value reaches disk.
 */
package com.driver.toncab.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The trip-recording state kept across restarts of LocationService. A key given as a resource id
 * is that string resource.
 */
public class PreferencesUtils {

    private static SharedPreferences preferences(Context context) {
        // This is the same file name that PreferenceManager's default preferences use.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, int keyId, boolean defaultValue) {
        return preferences(context).getBoolean(context.getString(keyId), defaultValue);
    }

    public static void setBoolean(Context context, int keyId, boolean value) {
        preferences(context).edit().putBoolean(context.getString(keyId), value).apply();
    }

    public static float getFloat(Context context, int keyId) {
        // A key that was never written reads as 0.
        return preferences(context).getFloat(context.getString(keyId), 0f);
    }

    public static void setFloat(Context context, int keyId, float value) {
        preferences(context).edit().putFloat(context.getString(keyId), value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
