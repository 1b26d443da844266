// Stand-in for play-services-maps (it needs Google Play services to draw; see README "Stand-ins").
package com.google.android.gms.maps.model;

/** How a polyline's end is drawn. */
public class Cap {
    protected Cap() {
    }
}
