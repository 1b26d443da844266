/*
 * Holds string constants shared across the app: a preference-file name, a topic name, a broadcast
 * action string and the keys for delivery, trip, trip-status and message extras.
 */
package com.driver.toncab.grepixutils;

public interface Config {

    static final String SHARED_PREF = "ah_firebase";
    static final String TOPIC_GLOBAL = "global";
    static final String DISPLAY_MESSAGE_ACTION =
            "com.driver.toncab.DISPLAY_MESSAGE";

    static final String EXTRA_DELIVERY_ID = "delivery_id";
    static final String EXTRA_TRIP_ID = "trip_id";
    static final String EXTRA_TRIP_STATUS = "trip_status";
    static final String EXTRA_MESSAGE = "message";
}
