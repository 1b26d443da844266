// Stand-in for play-services-maps (it needs Google Play services to draw; see README "Stand-ins").
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on a map: its options, changed in place; remove() takes it off the map's list. */
public final class Polyline {
    private final PolylineOptions options;
    private final List<Polyline> onMap;

    public Polyline(PolylineOptions options, List<Polyline> onMap) {
        this.options = options;
        this.onMap = onMap;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public void setJointType(int jointType) {
        options.jointType(jointType);
    }

    public int getJointType() {
        return options.getJointType();
    }

    public float getWidth() {
        return options.getWidth();
    }

    public int getColor() {
        return options.getColor();
    }

    public boolean isGeodesic() {
        return options.isGeodesic();
    }

    public void remove() {
        onMap.remove(this);
    }
}
