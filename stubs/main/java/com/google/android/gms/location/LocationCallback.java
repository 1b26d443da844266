// Stand-in for play-services-location (it needs Google Play services; fixes come from LocationManager).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
