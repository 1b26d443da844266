/*
 * Wraps one private SharedPreferences store named "toncab-driver" with typed getters and setters
 * for the driver app's persisted state: last known location, trip identifiers and timings, waiting
 * and OTP timestamps, cached server responses, and UI and feature settings. Each setter opens a
 * fresh editor and writes a single key, most with apply() and a few with commit(). Missing keys
 * fall back to fixed defaults, and the three JSON-array getters swallow parse errors and return an
 * empty array. An instance holds nothing but the store handle, so several Pref objects built from
 * this app's contexts read and write the same data.
 */
package com.driver.toncab.app;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

public class Pref {
    /**
     * Key names; each is used as-is in the one shared store, so any constant or literal with the
     * same text addresses the same value.
     */
    private final String IS_LOGIN = "is_login";
    private final String PASSWORD = "d_password";
    private final String D_IS_AVAILABLE = "d_is_available";
    private final String BITMAP_STRING = "bitmap_string";
    private final String Driver_Lat = "d_lat";
    private final String Driver_Lng = "d_lng";
    private final String Driver_Bearing = "d_bearing";
    private final String Driver_Accuracy = "d_accuracy";

    private final String TRIP_DISTANCE = "trip_distance";
    private final String TRIP_PAY_AMOUNT = "trip_pay_amount";

    private final String LICENSE_BITMAP_TO_STRING_ = "license";
    private final String TIME_DISTANCE_VIEW = "time_distance_view";

    private final String TRIP_DURATION_CHANGEABLE = "duration";
    private final String TRIP_ID = "trip_id";
    private final String TRIP_DISTANCE_CHANGEABLE_FLOAT = "distance_float";
    private final String TRIP_DURATION_CHANGEABLE_INT = "duration_int";
    private final String TRIP_DISTANCE_CALCULATED = "distance_calculated";
    private final String TRIP_START_TIME = "trip_start_time";
    private final String LOCAL_TRIP_STATUS = "local_trip_status";

    private final String INSURANCE_BITMAP_TO_STRING_ = "insurance";
    private final String CAR_IMAGE_TO_STRING = "car_image";
    private final String CATEGORY_RESPONSE = "category_response";
    private final String DRIVER_TRIP_START_LATITUDE = "trip_latitude";
    private final String DRIVER_TRIP_START_LONGITUDE = "trip_longitude";
    private final String REJECTED_TRIP = "rejected_trip";

    private final String CONSTANT_RESPONCE = "constant_distance";
    private final String SETTINGS_RESPONCE = "Settings_Reponse";
    private final String CITY_RESPONCE = "city_response";
    private final String AGENCY_RESPONCE = "agency_response";

    private final String IS_SINGLE_MODE = "is_single_mode";
    private final String WAITING_TIME = "waiting_min";

    private final String WAITING_START_TIME = "waiting_start_time";
    private final String WAITING_STOP_TIME = "waiting_stop_time";
    /**
     * Opened once in the constructor with MODE_PRIVATE, which keeps the file readable only by this
     * app.
     */
    private final SharedPreferences sharedPreferences;

    public Pref(Context mContext) {
        this.sharedPreferences = mContext.getSharedPreferences("toncab-driver", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new editor on each call; nothing is written until apply() or commit() runs on it,
     * so a caller batching several keys should keep one editor.
     */
    public SharedPreferences.Editor edit() {
        return sharedPreferences.edit();
    }

    /**
     * Stored under the literal key "t_ids", distinct from TRIP_ID ("trip_id") used by setTripId,
     * so the two values are independent.
     */
    public void setTripIds(String setSingleMode) {
        edit().putString("t_ids", setSingleMode).apply();
    }

    /**
     * Empty string when nothing has been stored.
     */
    public String getRejectedTrip() {
        return sharedPreferences.getString(REJECTED_TRIP, "");
    }

    public void setRejectedTrip(String categoryResponse) {
        edit().putString(REJECTED_TRIP, categoryResponse).apply();
    }

    public String geTripIds() {
        return sharedPreferences.getString("t_ids", "");
    }

    public void setTripId(String setSingleMode) {
        edit().putString(TRIP_ID, setSingleMode).apply();
    }

    public String geTripId() {
        return sharedPreferences.getString(TRIP_ID, "");
    }

    public String getCategoryResponse() {
        return sharedPreferences.getString(CATEGORY_RESPONSE, "");
    }

    public void setCategoryResponse(String categoryResponse) {
        edit().putString(CATEGORY_RESPONSE, categoryResponse).apply();
    }

    /**
     * Coordinates are kept as text; "0" is returned before any start point is saved, so parsing it
     * yields 0.0 rather than failing.
     */
    public String getDriverStartLatitude() {
        return sharedPreferences.getString(DRIVER_TRIP_START_LATITUDE, "0");
    }

    public void setDriverStartLatitude(String startLocation) {
        edit().putString(DRIVER_TRIP_START_LATITUDE, startLocation).apply();
    }

    /**
     * Reads "localeString" with a null default so an unset value can be told apart and replaced by
     * the caller's defaultValue; a stored empty string is returned as-is.
     */
    public String getSelectedLanguage(String defaultValue) {
        String appLanguage = sharedPreferences.getString("localeString", null);
        if (appLanguage == null) {
            return defaultValue;
        }
        return appLanguage;
    }

    public void setSelectedLanguage(String localeString) {
        edit().putString("localeString", localeString).apply();
    }

    public String getDriverStartLongitude() {
        return sharedPreferences.getString(DRIVER_TRIP_START_LONGITUDE, "0");
    }

    public void setDriverStartLongitude(String startLocation) {
        edit().putString(DRIVER_TRIP_START_LONGITUDE, startLocation).apply();
    }

    public String getLocalTripState() {
        return sharedPreferences.getString(LOCAL_TRIP_STATUS, "");
    }

    /**
     * Uses commit(), so the trip state is written to disk before this returns, unlike the apply()
     * setters around it; the boolean result is ignored.
     */
    public void setLocalTripState(String car_model) {
        edit().putString(LOCAL_TRIP_STATUS, car_model).commit();
    }

    public String getTripStartTime() {
        return sharedPreferences.getString(TRIP_START_TIME, "");
    }

    public void setTripStartTime(String trip_start_time) {
        edit().putString(TRIP_START_TIME, trip_start_time).apply();
    }


    /**
     * Generic access to any key; the key space is shared with the named accessors, so passing
     * "trip_id" here reads or overwrites the same value as setTripId.
     */
    public void setString(String key, String c_id) {
        edit().putString(key, c_id).apply();
    }

    /**
     * Returns null, not an empty string, when the key is absent.
     */
    public String getString(String car_id) {
        return sharedPreferences.getString(car_id, null);
    }

    /**
     * Latitude, longitude, bearing and accuracy each default to "0" until setlocation has run.
     */
    public String getDriver_Lat() {
        return sharedPreferences.getString(Driver_Lat, "0");
    }

    public String getDriver_Lng() {
        return sharedPreferences.getString(Driver_Lng, "0");
    }

    public String getDriver_Bearing() {
        return sharedPreferences.getString(Driver_Bearing, "0");
    }

    public String getDriver_Accuracy() {
        return sharedPreferences.getString(Driver_Accuracy, "0");
    }

    /**
     * Default is a JSON object with an empty "response" array, so it parses before the first
     * server reply is cached; the settings, city and agency responses share this default.
     */
    public String getConstantResponse() {
        return sharedPreferences.getString(CONSTANT_RESPONCE, "{\"response\": []}");
    }

    public void setConstantResponse(String categoryResponse) {
        edit().putString(CONSTANT_RESPONCE, categoryResponse).apply();
    }

    public String getSettingsResponse() {
        return sharedPreferences.getString(SETTINGS_RESPONCE, "{\"response\": []}");
    }

    public void setSettingsResponse(String categoryResponse) {
        edit().putString(SETTINGS_RESPONCE, categoryResponse).apply();
    }

    public String getCitiesResponse() {
        return sharedPreferences.getString(CITY_RESPONCE, "{\"response\": []}");
    }

    public void setCitiesResponse(String categoryResponse) {
        edit().putString(CITY_RESPONCE, categoryResponse).apply();
    }

    public String getAgenciesResponse() {
        return sharedPreferences.getString(AGENCY_RESPONCE, "{\"response\": []}");
    }

    public void setAgenciesResponse(String categoryResponse) {
        edit().putString(AGENCY_RESPONCE, categoryResponse).apply();
    }

    public void setSingleMode(boolean setSingleMode) {
        edit().putBoolean(IS_SINGLE_MODE, setSingleMode).apply();
    }

    public boolean getIsSingleMode() {
        return sharedPreferences.getBoolean(IS_SINGLE_MODE, false);
    }

    /**
     * Returns 0 when no waiting time has been stored.
     */
    public float getWaitingTime() {
        return sharedPreferences.getFloat(WAITING_TIME, 0);
    }

    /**
     * The double is narrowed to float before storing, so 2.5 round-trips exactly but a value
     * needing more than about seven significant digits loses precision.
     */
    public void setWaitingTime(double setSingleMode) {
        edit().putFloat(WAITING_TIME, (float) setSingleMode).apply();
    }

    /**
     * Parses the stored "waiting_json" text; an absent key yields "[]" and any parse failure also
     * yields an empty array, so the result is never null.
     */
    public JSONArray getWaitingJSON() {
        JSONArray wT;
        try {
            wT = new JSONArray(sharedPreferences.getString("waiting_json", "[]"));
        } catch (Exception e) {
            wT = new JSONArray();
        }
        return wT;
    }

    /**
     * Stores the string as given without validation; the getter recovers from malformed text by
     * returning an empty array.
     */
    public void setWaitingJSON(String driver_id) {
        edit().putString("waiting_json", driver_id).apply();
    }

    /**
     * Start and stop times default to 0 when unset.
     */
    public long getWaitingStartTime() {
        return sharedPreferences.getLong(WAITING_START_TIME, 0);
    }

    public void setWaitingStartTime(long WaitingTime) {
        edit().putLong(WAITING_START_TIME, WaitingTime).apply();
    }

    public long getWaitingStopTime() {
        return sharedPreferences.getLong(WAITING_STOP_TIME, 0);
    }

    public void setWaitingStopTime(long WaitingTime) {
        edit().putLong(WAITING_STOP_TIME, WaitingTime).apply();
    }

    /**
     * Stored under the literal key "is_waiting"; false until set.
     */
    public boolean getIsWaiting() {
        return sharedPreferences.getBoolean("is_waiting", false);
    }

    public void setIsWaiting(boolean isPush) {
        edit().putBoolean("is_waiting", isPush).apply();
    }

    /**
     * Both localization values return null when unset, unlike most string getters here which
     * return a non-null default.
     */
    public String getLocalizeData() {
        return sharedPreferences.getString("LocalizeKey", null);
    }

    public void setLocalizeData(String data) {
        edit().putString("LocalizeKey", data).apply();
    }

    public String getLocalizeLang() {
        return sharedPreferences.getString("LocalizeLang", null);
    }

    public void setLocalizeLang(String data) {
        edit().putString("LocalizeLang", data).apply();
    }


    /**
     * OTP timestamps default to 0 when no value has been stored.
     */
    public long getOtpStartTime() {
        return sharedPreferences.getLong("OtpStartTime", 0);
    }

    public void setOtpStartTime(long OtpTime) {
        edit().putLong("OtpStartTime", OtpTime).apply();
    }

    /**
     * Same pattern as the waiting JSON: "[]" when absent and an empty array on any parse failure.
     */
    public JSONArray getTollJson() {
        JSONArray wT;
        try {
            wT = new JSONArray(sharedPreferences.getString("toll_json", "[]"));
        } catch (Exception e) {
            wT = new JSONArray();
        }
        return wT;
    }

    public void setTollJson(String driver_id) {
        edit().putString("toll_json", driver_id).apply();
    }

    public String getLatestVersionLD() {
        return sharedPreferences.getString("latest_version", null);
    }

    public void setLatestVersionLD(String data) {
        edit().putString("latest_version", data).apply();
    }

    public long getOtpPageStartTime() {
        return sharedPreferences.getLong("OtpPageStartTime", 0);
    }

    public void setOtpPageStartTime(long OtpTime) {
        edit().putLong("OtpPageStartTime", OtpTime).apply();
    }

    /**
     * Three-argument form stores accuracy as "0".
     */
    public void setlocation(String lat, String lng, String bearing) {
        setlocation(lat, lng, bearing, "0");
    }

    /**
     * Each key is written through its own editor and apply(), so the four values are queued as
     * separate edits rather than one batch.
     */
    public void setlocation(String lat, String lng, String bearing, String accuracy) {
        edit().putString(Driver_Lat, lat).apply();
        edit().putString(Driver_Lng, lng).apply();
        edit().putString(Driver_Bearing, bearing).apply();
        edit().putString(Driver_Accuracy, accuracy).apply();
    }

    /**
     * Returns null when no arrival time is stored.
     */
    public String getTmArriveTime() {
        return sharedPreferences.getString("TM_ARRIVE", null);
    }

    public void setTM_ArriveTime(String tm_arr) {
        edit().putString("TM_ARRIVE", tm_arr).apply();
    }


    /**
     * Same pattern as the other JSON-array getters: empty array when the key is absent or its text
     * does not parse.
     */
    public JSONArray getLogData() {
        JSONArray wT;
        try {
            wT = new JSONArray(sharedPreferences.getString("log_data", "[]"));
        } catch (Exception e) {
            wT = new JSONArray();
        }
        return wT;
    }

    public void setLogData(String driver_id) {
        edit().putString("log_data", driver_id).apply();
    }

    /**
     * First-time and first-launch flags default to true and are written with commit(), so the
     * change is on disk before the call returns.
     */
    public void setIsFirstTime(boolean isFirstTime) {
        edit().putBoolean("isFirstTime", isFirstTime).commit();
    }

    public boolean isFirstTime() {
        return sharedPreferences.getBoolean("isFirstTime", true);
    }

    public void setIsFirstLaunch(boolean setIsFirstLaunch) {
        edit().putBoolean("isFirstLaunch", setIsFirstLaunch).commit();
    }

    public boolean isFirstLaunch() {
        return sharedPreferences.getBoolean("isFirstLaunch", true);
    }

    /**
     * Defaults to -1 rather than 0, so an unset value is distinguishable from a stored timestamp
     * of 0.
     */
    public long getLastAddTripReRouteTryTime() {
        return sharedPreferences.getLong("LastAddTripReRouteTryTime", -1);
    }

    public void setLastAddTripReRouteTryTime(long LastAddTripReRouteTryTime) {
        edit().putLong("LastAddTripReRouteTryTime", LastAddTripReRouteTryTime).apply();
    }

    /**
     * False until set; written with commit() so the flag is persisted synchronously.
     */
    public boolean getIsAlreadyAcceptedNewTrip() {
        return sharedPreferences.getBoolean("isAlreadyAcceptedNewTrip", false);
    }

    public void setIsAlreadyAcceptedNewTrip(boolean getIsAlreadyAcceptedNewTrip) {
        edit().putBoolean("isAlreadyAcceptedNewTrip", getIsAlreadyAcceptedNewTrip).commit();
    }


    /**
     * Any key never stored reads as enabled because the default is true; turning a feature off
     * takes an explicit setFeatureEnabled(key, false).
     */
    public boolean isFeatureEnabled(String featureKey) {
        return sharedPreferences.getBoolean(featureKey, true);
    }

    public void setFeatureEnabled(String featureKey, boolean isFeatureEnable) {
        edit().putBoolean(featureKey, isFeatureEnable).commit();
    }

    /**
     * Only resets the single key "app_evn" to true; other keys written through setFeatureEnabled
     * are left unchanged.
     */
    public void clearAppFeatures() {
        setFeatureEnabled("app_evn", true);
    }

    /**
     * Defaults to "light" when no theme has been chosen.
     */
    public String getTheme() {
        return sharedPreferences.getString("theme", "light");
    }

    public void setTheme(String theme) {
        edit().putString("theme", theme).commit();
    }

    /**
     * When nothing has been stored, returns a built-in JSON object whose keys each map to "1" or
     * "0"; setFeatures replaces the whole string, so keys absent from a saved value are not filled
     * in from this default.
     */
    public String getFeatures() {
        return sharedPreferences.getString("Features", "{\"ebi\":\"0\",\"erf\":\"1\",\"eer\":\"1\",\"efi\":\"1\",\"en\":\"1\",\"est\":\"1\",\"adv\":\"0\",\"fpu\":\"0\",\"tnc\":\"1\",\"rdl\":\"1\",\"ech\":\"1\",\"epr\":\"1\",\"rds\":\"1\",\"eod\":\"1\",\"edl\":\"1\",\"ewl\":\"1\",\"srd\":\"1\",\"efd\":\"1\",\"epo\":\"1\",\"eat\":\"1\",\"etp\":\"1\",\"elg\":\"0\",\"er\":\"1\",\"eos\":\"1\",\"eds\":\"1\",\"erc\":\"1\",\"voip\":\"0\",\"etm\":\"1\",\"eel\":\"1\",\"epl\":\"1\",\"ell\":\"1\",\"efb\":\"1\",\"egl\":\"1\",\"epwl\":\"1\",\"eotpl\":\"1\",\"eeld\":\"0\",\"epld\":\"1\",\"elld\":\"0\",\"efbd\":\"0\",\"egld\":\"0\",\"epwld\":\"1\",\"eotpld\":\"1\",\"esp\":\"1\",\"ecd\":\"1\",\"evn\":\"1\",\"endemo\":\"1\",\"enahv\":\"1\",\"etld\":\"1\"}");
    }

    public void setFeatures(String theme) {
        edit().putString("Features", theme).commit();
    }
}
