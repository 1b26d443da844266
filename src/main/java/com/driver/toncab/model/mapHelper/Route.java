package com.driver.toncab.model.mapHelper;

/**
 * One route of a Google Directions answer, as GoogleSDRoute hands it on: its encoded polyline
 * and its length in metres (the sum of its legs).
 */
public class Route {

    public String pointsEncoded;
    /**
     * Metres, the sum of the route's legs; 0 when the answer had no legs.
     */
    private final long totalDistance;

    public Route(String pointsEncoded, long totalDistance) {
        this.pointsEncoded = pointsEncoded;
        this.totalDistance = totalDistance;
    }

    public long getTotalDistance() {
        return totalDistance;
    }
}
