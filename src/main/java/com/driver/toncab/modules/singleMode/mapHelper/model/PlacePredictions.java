package com.driver.toncab.modules.singleMode.mapHelper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Google's Place Autocomplete answer (its "predictions") and, as each of those, one prediction
 * (its description and place id).
 */
public class PlacePredictions {

    /**
     * Only the top-level answer fills this; on each prediction it stays null, and description and
     * place_id are filled instead.
     */
    @SerializedName("predictions")
    @Expose
    private ArrayList<PlacePredictions> places;
    @SerializedName("description")
    @Expose
    private String placeDesc;
    @SerializedName("place_id")
    @Expose
    private String placeID;

    public ArrayList<PlacePredictions> getPlaces() {
        return places;
    }

    public String getPlaceDesc() {
        return placeDesc;
    }

    public String getPlaceID() {
        return placeID;
    }
}
