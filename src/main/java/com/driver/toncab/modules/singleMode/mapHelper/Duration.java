package com.driver.toncab.modules.singleMode.mapHelper;

/**
 * A route's driving time: the text Google shows and the value in seconds.
 */
public class Duration {
    public String text;
    /**
     * Seconds, so a two-minute drive holds 120.
     */
    public int value;

    public Duration(String text, int value) {
        this.text = text;
        this.value = value;
    }
}
