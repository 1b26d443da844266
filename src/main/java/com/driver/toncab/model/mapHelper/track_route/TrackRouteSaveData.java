/*
 * Keeps one shared list of map positions, loaded from preferences as JSON when the instance is
 * made. Points added with addLatLongD stay in memory until saveData writes the whole list back,
 * and clearData empties both memory and the stored value. getInstance and all three mutators are
 * synchronized, so calls from different threads don't interleave.
 */
package com.driver.toncab.model.mapHelper.track_route;

import android.content.Context;

import com.driver.toncab.app.Pref;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The positions driven during the running trip, kept in Pref "track_route" so they outlast the
 * process.
 */
public class TrackRouteSaveData {

    private static final String KEY = "track_route";
    private static TrackRouteSaveData instance;

    private final Context context;
    private final Pref pref;
    private List<LatLng> latLngs;

    private TrackRouteSaveData(Context context) {
        this.context = context;
        pref = new Pref(context);
        String json = pref.getString(KEY);
        // A missing stored value, or JSON that Gson parses to null, leaves an empty list, so
        // addLatLongD never works on null.
        latLngs = json == null ? null : new Gson().fromJson(json, new TypeToken<List<LatLng>>() {
        }.getType());
        if (latLngs == null) {
            latLngs = new ArrayList<>();
        }
    }

    public static synchronized TrackRouteSaveData getInstance(Context context) {
        // Keying on the application context keeps the singleton from holding an activity.
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new TrackRouteSaveData(application);
        }
        return instance;
    }

    public synchronized void addLatLongD(LatLng latLng) {
        latLngs.add(latLng);
    }

    public synchronized void saveData() {
        pref.setString(KEY, new Gson().toJson(latLngs));
    }

    public synchronized void clearData() {
        latLngs = new ArrayList<>();
        pref.setString(KEY, null);
    }
}
