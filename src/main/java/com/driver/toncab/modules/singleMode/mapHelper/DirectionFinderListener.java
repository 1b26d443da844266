package com.driver.toncab.modules.singleMode.mapHelper;

import android.os.Bundle;

import java.util.List;

/**
 * Told by DirectionFinder when it asks Google for directions and when the routes arrive.
 */
public interface DirectionFinderListener {
    void onDirectionFinderStart();

    /**
     * Gets every route of the answer as one list, even though the parameter name is singular.
     */
    void onDirectionFinderSuccess(List<Route> route);

    // SingleModeBookingActivity, the one listener, marks its location-provider callbacks as
    // overrides; no other supertype of it declares them.
    void onProviderDisabled(String provider);

    void onProviderEnabled(String provider);

    void onStatusChanged(String provider, int status, Bundle extras);
}
