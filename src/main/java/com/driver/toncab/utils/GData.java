/*
 * Holds location-update timing: a 5000 ms regular interval and a 1000 ms fastest interval, both
 * public in milliseconds.
 */
package com.driver.toncab.utils;

public class GData {
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    public static final long FAST_INTERVAL_CEILING_IN_MILLISECONDS = 1000;

    private static final int UPDATE_INTERVAL_IN_SECONDS = 5;
    private static final int FAST_CEILING_IN_SECONDS = 1;
    private static final int MILLISECONDS_PER_SECOND = 1000;
}
