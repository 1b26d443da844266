/*
 * Wraps WebService.executeRequest for app-server requests. Each call copies the params, adds
 * api_key and, in the DriverId variants, driver_id from the driver Controller holds. It then
 * passes an alert flag (true or false) and returns the RequestQueue that executeRequest gives
 * back.
 */
package com.driver.toncab.webservice;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.driver.toncab.app.Controller;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;

import java.util.HashMap;
import java.util.Map;

/**
 * App-server calls made for the logged-in driver: its api_key (and driver_id) join the params.
 * The "WithNoAlert" calls show no toast on a server error.
 */
public class ServerApiCall {

    public static RequestQueue callWithApiKey(Context context, Map<String, String> params, String url, WebService.WebRequestResponseListener listener) {
        return WebService.executeRequest(context, withDriver(params, false), url, true, listener);
    }

    public static RequestQueue callWithApiKeyWithNoAlert(Context context, Map<String, String> params, String url, WebService.WebRequestResponseListener listener) {
        return WebService.executeRequest(context, withDriver(params, false), url, false, listener);
    }

    public static RequestQueue callWithApiKeyAndDriverId(Context context, Map<String, String> params, String url, WebService.WebRequestResponseListener listener) {
        return WebService.executeRequest(context, withDriver(params, true), url, true, listener);
    }

    public static RequestQueue callWithApiKeyAndDriverIdWithNoAlert(Context context, Map<String, String> params, String url, WebService.WebRequestResponseListener listener) {
        return WebService.executeRequest(context, withDriver(params, true), url, false, listener);
    }

    /**
     * The tag is handed to executeRequest as is; this is the only overload that takes one.
     */
    public static RequestQueue callWithApiKeyAndDriverIdWithNoAlert(Context context, Map<String, String> params, String url, String tag, WebService.WebRequestResponseListener listener) {
        return WebService.executeRequest(context, withDriver(params, true), url, false, tag, listener);
    }

    private static Map<String, String> withDriver(Map<String, String> params, boolean withDriverId) {
        // The request works on a copy, so the caller's map is left unchanged; null params become
        // an empty map.
        Map<String, String> all = params == null ? new HashMap<>() : new HashMap<>(params);
        Driver driver = Controller.getInstance().getLoggedDriver();
        // With no logged driver the request goes out without api_key or driver_id.
        if (driver != null) {
            // put overwrites any api_key or driver_id the caller already placed in params.
            all.put("api_key", driver.getApiKey());
            if (withDriverId) all.put("driver_id", driver.getDriverId());
        }
        return all;
    }
}
