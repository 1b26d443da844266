package com.driver.toncab.modules.singleMode.mapHelper;

/**
 * A route's length: the text Google shows and the value in metres.
 */
public class Distance {
    public String text;
    /**
     * Metres, so a route of 1.5 km holds 1500.
     */
    public int value;

    public Distance(String text, int value) {
        this.text = text;
        this.value = value;
    }
}
