package com.driver.toncab.modules.singleMode.mapHelper;

import java.util.List;

/**
 * Told by DirectionFinder when it asks Google for directions and when the routes arrive.
 */
public interface DirectionFinderListener {
    void onDirectionFinderStart();

    void onDirectionFinderSuccess(List<Route> route);
}
