/*
 * Holds app-wide constants: a messaging topic name and two notification IDs.
 */
package com.driver.toncab.app;

public class Config {
    public static final String TOPIC_GLOBAL = "global";

    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;


}
