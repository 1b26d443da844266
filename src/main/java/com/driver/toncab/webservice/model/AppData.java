package com.driver.toncab.webservice.model;

import android.content.Context;

import com.driver.toncab.app.Pref;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.TripMaster;
import com.driver.toncab.model.TripModel;
import com.google.gson.Gson;

/**
 * The process-wide store of the logged-in driver and the current trip and delivery. Each lives
 * in Pref as Gson JSON, so they outlast the process: the driver under "login_response" (the key
 * Controller.saveDriver writes; the driver is read from there, so the two always agree), the
 * trip under "trip_model", the delivery under "trip_master".
 */
public class AppData {

    private static final String DRIVER = "login_response";
    private static final String TRIP = "trip_model";
    private static final String DELIVERY = "trip_master";
    private static AppData instance;

    private final Context context;
    private final Pref pref;
    private Driver driver;
    private String driverJson;
    private TripModel tripModel;
    private TripMaster tripMaster;

    private AppData(Context context) {
        this.context = context;
        pref = new Pref(context);
        // Trip and delivery are read only here; later changes stay in memory until saveTripTrip or
        // saveDelivery writes them.
        tripModel = read(TRIP, TripModel.class);
        tripMaster = read(DELIVERY, TripMaster.class);
    }

    /**
     * One store per application (a new application, as each test under Robolectric has, gets a
     * new one).
     */
    public static synchronized AppData getInstance(Context context) {
        Context application = context.getApplicationContext();
        // The store keeps the application context, so activities of one application share it and
        // only a new application replaces it.
        if (instance == null || instance.context != application) {
            instance = new AppData(application);
        }
        return instance;
    }

    /**
     * The logged-in driver, or null when nobody is logged in.
     */
    public Driver getDriver() {
        // The JSON is read on every call because Controller.saveDriver writes this key without
        // this store. The cached driver is reused only while the stored JSON is unchanged.
        String json = pref.getString(DRIVER);
        if (json == null || !json.equals(driverJson)) {
            driver = read(DRIVER, Driver.class);
            driverJson = json;
        }
        return driver;
    }

    public void setDriver(Driver driver) {
        write(DRIVER, driver);
        this.driver = driver;
        // The cache key matches what was just stored, so the next getDriver skips parsing.
        driverJson = pref.getString(DRIVER);
    }

    /**
     * The trip in progress, or null.
     */
    public TripModel getTripModel() {
        return tripModel;
    }

    /**
     * Only memory changes; chain saveTripTrip to persist it, as clearTrip does.
     */
    public AppData setTripModel(TripModel tripModel) {
        this.tripModel = tripModel;
        return this;
    }

    /**
     * Stores the trip set last.
     */
    public void saveTripTrip() {
        write(TRIP, tripModel);
    }

    public AppData setTripMaster(TripMaster tripMaster) {
        this.tripMaster = tripMaster;
        return this;
    }

    /**
     * Stores the delivery set last.
     */
    public void saveDelivery() {
        write(DELIVERY, tripMaster);
    }

    /**
     * Forgets the trip and the delivery.
     */
    public void clearTrip() {
        setTripModel(null).saveTripTrip();
        setTripMaster(null).saveDelivery();
    }

    /**
     * Forgets everything (logout).
     */
    public void clearData() {
        setDriver(null);
        clearTrip();
    }

    /**
     * Unparseable JSON gives null, the same as nothing stored.
     */
    private <T> T read(String key, Class<T> cls) {
        String json = pref.getString(key);
        try {
            return json == null ? null : new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    private void write(String key, Object value) {
        pref.setString(key, value == null ? null : new Gson().toJson(value));
    }
}
