// Stand-in for play-services-location (it needs Google Play services; fixes come from LocationManager).
package com.google.android.gms.location;

/** The answer when the device's location setting is on. */
public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
