package com.driver.toncab.model;

import com.driver.toncab.webservice.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders of request params.
 */
public class Request {

    /**
     * The driverapi/updatedriverprofile params of availability and device. build() hands out the
     * one map the builder fills, so what a caller puts into it is sent too.
     */
    public static class UpdateProfile {
        /**
         * One map per builder; adding the same key twice keeps the last value.
         */
        private final Map<String, String> params = new HashMap<>();

        public UpdateProfile addIsAvailable(String isAvailable) {
            params.put(Constants.Keys.D_IS_AVAILABLE, isAvailable);
            return this;
        }

        /**
         * Takes no argument: the device type is always the Android constant.
         */
        public UpdateProfile addDviceType() {
            params.put(Constants.Keys.DEVICE_TYPE, Constants.Values.DEVICE_TYPE_ANDROID);
            return this;
        }

        public UpdateProfile addDviceToken(String token) {
            params.put(Constants.Keys.DEVICE_TOKEN, token);
            return this;
        }

        public Map<String, String> build() {
            return params;
        }
    }
}
