package com.driver.toncab.model.mapHelper.distance_martix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Distance Matrix element: its status ("OK", "NOT_FOUND", ...) and distance.
 */
public class Element {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Only meaningful when status is "OK"; Gson leaves it null when the element carries no
     * distance.
     */
    @SerializedName("distance")
    @Expose
    private Distance distance;

    public String getStatus() {
        return status;
    }

    public Distance getDistance() {
        return distance;
    }
}
