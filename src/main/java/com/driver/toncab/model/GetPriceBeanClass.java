package com.driver.toncab.model;

import java.io.Serializable;

/**
 * A special-price period of a category: the time of day it starts and ends ("HH:mm") and its
 * price per km, a percentage applied to the fare.
 */
public class GetPriceBeanClass implements Serializable {

    /**
     * Kept as zero-padded "HH:mm" text because GetPriceJson compares the times as strings; any
     * other format breaks that.
     */
    private String start_time;
    private String end_time;
    private String price_per_km;

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getPrice_per_km() {
        return price_per_km;
    }
}
