package com.driver.toncab.model.mapHelper.google_place_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "geometry" of a Google place or geocode result.
 */
public class GooglePlaceDetailsGeometry {

    /**
     * Gson leaves this null when the result carries no "location" object.
     */
    @SerializedName("location")
    @Expose
    private GooglePlaceDetailsLocation location;

    public GooglePlaceDetailsLocation getLocation() {
        return location;
    }
}
