package com.driver.toncab.modules.singleMode.mapHelper;

/**
 * One route of a Google Directions answer, as DirectionFinder hands it on: length, driving time
 * and the encoded polyline.
 */
public class Route {
    public Distance distance;
    public Duration duration;
    /**
     * Still in Google's encoded polyline form; decode it to get the points.
     */
    public String encodedPoints;
}
