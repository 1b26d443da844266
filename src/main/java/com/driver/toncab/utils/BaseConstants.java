/*
 * Groups app-wide constants. Three host roots are joined with path strings to build the endpoint
 * URLs, so changing a root changes every URL built from it. It also holds default values for the
 * flag resource, the country and the language.
 */
package com.driver.toncab.utils;

public interface BaseConstants {

    String HOST_BACKEND = "https://backend.rideapp.example/";
    String HOST_NODEJS = "https://apis.rideapp.example/";
    String HOST_IMAGES = "https://images.rideapp.example/originals/";

    int DEFAULT_FLAG_RES = -99;
    String DEFAULT_COUNTRY_CODE = "CM";
    /**
     * Localizer uses this in two ways: as the language when none is saved, and as the fallback
     * entry when a key lacks the selected language.
     */
    String DEFAULT_LANG = "en";

    // *** Nodejs Exposed APIs *** //
    String URL_BASE_NODEJS = HOST_NODEJS + "api/v1";
    /**
     * The string ends in a query parameter with no value, so a trip identifier must be appended to
     * it.
     */
    String URL_SHARE_TRIP = HOST_IMAGES + "MapRoute/index.php?trip=";
    // --CINET PAY-- //
    String URL_CINET_PAY_PAGE = HOST_IMAGES + "cinetpay/assets/cinetpay.html";
    String URL_COMMAN_NOTIFICATION = HOST_NODEJS + "api/v1/push2/rider-android-ios-push-notification";
    String URL_DRIVER_NOTIFICATION = HOST_NODEJS + "api/v1/push2/driver-android-ios-push-notification";
    String TWILIO_ACCESS_TOKEN_SERVER_URL = BaseConstants.HOST_NODEJS + "api/v1/tw_call/accessToken";

    interface Keys {

        String APP_LANGUAGE = "localeString";
    }
}
