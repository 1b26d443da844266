// Stand-in for play-services-maps (it needs Google Play services to draw; see README "Stand-ins").
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker on a map: its options, changed in place; remove() takes it off the map's list. */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> onMap;

    public Marker(MarkerOptions options, List<Marker> onMap) {
        this.options = options;
        this.onMap = onMap;
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setRotation(float rotation) {
        options.rotation(rotation);
    }

    public float getRotation() {
        return options.getRotation();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    /** The stand-in's own getter: the icon last given. */
    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void setAnchor(float u, float v) {
        options.anchor(u, v);
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public boolean isFlat() {
        return options.isFlat();
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    public void remove() {
        onMap.remove(this);
    }
}
