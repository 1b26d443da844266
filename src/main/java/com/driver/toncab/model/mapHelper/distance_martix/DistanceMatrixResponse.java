package com.driver.toncab.model.mapHelper.distance_martix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Google's Distance Matrix answer: its status and one row per origin.
 */
public class DistanceMatrixResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the answer has no "rows", so check it before reading.
     */
    @SerializedName("rows")
    @Expose
    private List<Row> rows = null;

    public String getStatus() {
        return status;
    }

    public List<Row> getRows() {
        return rows;
    }
}
