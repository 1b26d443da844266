package com.driver.toncab.model.mapHelper.distance_martix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Distance Matrix distance; value in metres.
 */
public class Distance {

    /**
     * Integer, so a missing value stays null rather than 0.
     */
    @SerializedName("value")
    @Expose
    private Integer value;

    public Integer getValue() {
        return value;
    }
}
