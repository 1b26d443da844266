/*
 * Holds a latitude and longitude that Gson fills from the "lat" and "lng" JSON fields; a field
 * absent from the JSON stays 0.
 */
package com.driver.toncab.model.mapHelper.google_place_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The position of a Google place or geocode result.
 */
public class GooglePlaceDetailsLocation {

    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
