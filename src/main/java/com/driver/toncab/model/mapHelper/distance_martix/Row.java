package com.driver.toncab.model.mapHelper.distance_martix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Distance Matrix row: one element per destination.
 */
public class Row {

    /**
     * Gson leaves this null when the response has no "elements" array.
     */
    @SerializedName("elements")
    @Expose
    private List<Element> elements = null;

    public List<Element> getElements() {
        return elements;
    }
}
