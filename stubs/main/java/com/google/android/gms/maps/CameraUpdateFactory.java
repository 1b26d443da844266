// Stand-in for play-services-maps (it needs Google Play services to draw; see README "Stand-ins").
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final float MAX_ZOOM = 21;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, width, height) -> position);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(target, zoom, current.tilt, current.bearing));
    }

    /**
     * Centres the bounds, north up and flat, at the largest zoom that shows them inside the
     * padding (256-pixel world at zoom 0, Mercator); before the map has a size the zoom stays.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height) -> {
            float zoom = current.zoom;
            // With no size yet, the zoom is left as it was; Play services throws
            // IllegalStateException for this update before the map's layout.
            if (width > 2 * padding && height > 2 * padding) {
                double lngSpan = ((bounds.northeast.longitude - bounds.southwest.longitude) % 360 + 360) % 360 / 360;
                double latSpan = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
                double zoomX = Math.log((width - 2.0 * padding) / (256 * lngSpan)) / Math.log(2);
                double zoomY = Math.log((height - 2.0 * padding) / (256 * latSpan)) / Math.log(2);
                zoom = (float) Math.min(MAX_ZOOM, Math.min(zoomX, zoomY));
            }
            return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
        });
    }

    private static double mercator(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }
}
