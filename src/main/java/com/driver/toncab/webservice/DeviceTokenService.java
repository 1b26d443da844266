package com.driver.toncab.webservice;

import android.content.Context;

import com.driver.toncab.app.Controller;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the device's push token (with any other profile fields given) to the driver's profile on
 * the server.
 */
public class DeviceTokenService {
    private static final String URL = "https://api.rideapp.example/api/v1/driverapi/updatedriverprofile?";

    /**
     * For the logged-in driver; the answer is not awaited.
     */
    public static void sendDeviceTokenToServer(Context context, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("d_device_token", token);
        params.put("d_device_type", "Android");
        // The listener does nothing, so the answer is ignored, and the NoAlert call shows no toast
        // on a server error.
        ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(context, params, URL, (data, isUpdate, error) -> {
        });
    }

    public static void sendDeviceTokenToServer(Controller controller, Map<String, String> params, WebService.WebRequestResponseListener listener) {
        // This call shows a toast on a server error.
        ServerApiCall.callWithApiKeyAndDriverId(controller, params, URL, listener);
    }

    public static void sendDeviceTokenToServer(Map<String, String> params, WebService.WebRequestResponseListener listener) {
        sendDeviceTokenToServer(Controller.getInstance(), params, listener);
    }

    /**
     * For a driver that has signed in but is not stored yet.
     */
    public static void sendDeviceTokenToServer(Driver driver, Map<String, String> params, WebService.WebRequestResponseListener listener) {
        // Copied so the caller's map is not changed; the driver's api_key and driver_id replace
        // any in params.
        Map<String, String> all = new HashMap<>(params);
        all.put("api_key", driver.getApiKey());
        all.put("driver_id", driver.getDriverId());
        WebService.executeRequest(Controller.getInstance(), all, URL, listener);
    }
}
