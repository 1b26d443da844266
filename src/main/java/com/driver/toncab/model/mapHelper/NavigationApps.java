package com.driver.toncab.model.mapHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Locale;

/**
 * Hands turn-by-turn navigation over to Google Maps or Waze. The first point given is the final
 * destination, the others are stops on the way (Waze, which takes one point, goes to the next
 * stop first).
 */
public class NavigationApps {

    public enum Apps {GOOGLE, WAZE}

    private final Activity activity;
    private Apps app;
    private LatLng[] destinations;

    public NavigationApps(Activity activity) {
        this.activity = activity;
    }

    /**
     * Any app but WAZE, null included, maps to Google Maps.
     */
    private static String packageOf(Apps app) {
        return app == Apps.WAZE ? "com.waze" : "com.google.android.apps.maps";
    }

    /**
     * True when the app is installed.
     */
    public boolean checkPackageOnly(Apps app) {
        try {
            // Flags 0 only asks whether the package exists. From Android 11, package visibility
            // needs a <queries> entry for these packages, or this reports false.
            activity.getPackageManager().getPackageInfo(packageOf(app), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @throws IllegalArgumentException when no point is given
     */
    public NavigationApps setDestination(Apps app, LatLng... destinations) {
        if (destinations == null || destinations.length == 0) throw new IllegalArgumentException("No destination");
        this.app = app;
        // The varargs array is kept, not copied.
        this.destinations = destinations;
        return this;
    }

    /**
     * Opens the app; with startNavigation the guidance starts at once instead of showing the route
     * first. Throws ActivityNotFoundException when the app is not there.
     */
    public void guideMe(boolean startNavigation) {
        // Calling this before setDestination throws NullPointerException on destinations.
        Uri uri;
        if (app == Apps.WAZE) {
            // Example: points D, S1, S2 send Waze to S1; a single point D goes to D.
            LatLng next = destinations.length > 1 ? destinations[1] : destinations[0];
            uri = Uri.parse(String.format(Locale.ENGLISH, "https://waze.com/ul?ll=%s,%s&navigate=%s", next.lat, next.lng, startNavigation ? "yes" : "no"));
        } else {
            StringBuilder url = new StringBuilder("https://www.google.com/maps/dir/?api=1&travelmode=driving");
            url.append("&destination=").append(destinations[0].lat).append(",").append(destinations[0].lng);
            if (destinations.length > 1) {
                url.append("&waypoints=");
                for (int i = 1; i < destinations.length; i++) {
                    // "%7C" is "|" percent-encoded, the separator between waypoints.
                    if (i > 1) url.append("%7C");
                    url.append(destinations[i].lat).append(",").append(destinations[i].lng);
                }
            }
            if (startNavigation) url.append("&dir_action=navigate");
            uri = Uri.parse(url.toString());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The package keeps the link from opening in a browser or another app.
        intent.setPackage(packageOf(app));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * A point as the trip fields hold it (strings) or as the stops do (doubles).
     */
    public static class LatLng {
        /**
         * Strings, so the trip fields go into the URL unchanged; the double constructor uses
         * String.valueOf, e.g. 12.5 becomes "12.5".
         */
        final String lat;
        final String lng;

        public LatLng(String lat, String lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public LatLng(double lat, double lng) {
            this(String.valueOf(lat), String.valueOf(lng));
        }
    }
}
