package com.driver.toncab.model.mapHelper;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.android.volley.Request;
import com.driver.toncab.R;
import com.driver.toncab.app.Controller;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.BookingStopLocation;
import com.driver.toncab.utils.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.maps.android.PolyUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the driving routes from an origin to a destination (through the trip's stops) from the
 * Google Directions service and hands them on as a RouteResponse that draws itself on the map and
 * tells whether the driver has left it.
 */
public class GoogleSDRoute {
    private static final String TAG = GoogleSDRoute.class.getSimpleName();
    /**
     * A fix farther than this from the drawn route counts as off route.
     */
    private static final double OFF_ROUTE_TOLERANCE_METERS = 50;

    private final Context context;
    private final LatLng originLoc;
    private final LatLng destinationLoc;
    private final String waypoints;

    /**
     * @param waypoints stops as "lat,lng|lat,lng" (Trip.getAllStopsWayPoint), or empty
     */
    public GoogleSDRoute(Context context, LatLng origin, LatLng destination, String waypoints) {
        this.context = context;
        this.originLoc = origin;
        this.destinationLoc = destination;
        this.waypoints = waypoints;
    }

    public LatLng getDestinationLoc() {
        return destinationLoc;
    }

    /**
     * Asks for the routes; the callback gets null when the request fails or no route comes back.
     */
    public void getRoute(final GoogleSDRouteCallBack callBack) {
        // alternatives=true asks for more than one route, so the shortest can be picked and the
        // others drawn beneath it.
        StringBuilder url = new StringBuilder("https://maps.googleapis.com/maps/api/directions/json?mode=driving&alternatives=true");
        url.append("&origin=").append(originLoc.latitude).append(",").append(originLoc.longitude);
        url.append("&destination=").append(destinationLoc.latitude).append(",").append(destinationLoc.longitude);
        // Waypoints go in as given; null or empty adds no parameter.
        if (!Utils.isNullOrEmpty(waypoints)) url.append("&waypoints=").append(waypoints);
        // The API key is read from the app constants under "gkey" on every call.
        url.append("&key=").append(Controller.getInstance().getConstantsValueForKeyEmpty("gkey"));

        // Timeout 60000 ms. Every outcome reaches callBack: a failed request, a parse error and an
        // empty route list all give null.
        WebService.executeRequestThirdParty(context, Request.Method.GET, null, url.toString(), 60000, "GoogleSDRoute", false, false, null, (data, isSuccess, error) -> {
            RouteResponse routeResponse = null;
            if (isSuccess) {
                try {
                    routeResponse = parseRoutes(data.toString());
                } catch (Exception e) {
                    // A missing "routes", "overview_polyline" or leg "distance" throws here, and
                    // the callback then gets null.
                    Log.e(TAG, "getRoute: " + e.getMessage(), e);
                }
            }
            callBack.onCompleteSDRoute(routeResponse);
        });
    }

    /**
     * Reads each route's overview polyline and the sum of its legs' distances in metres.
     */
    private RouteResponse parseRoutes(String json) throws Exception {
        JSONArray routesJson = new JSONObject(json).getJSONArray("routes");
        List<Route> routes = new ArrayList<>();
        for (int i = 0; i < routesJson.length(); i++) {
            JSONObject routeJson = routesJson.getJSONObject(i);
            long distance = 0;
            // A route without legs gets distance 0.
            JSONArray legs = routeJson.optJSONArray("legs");
            if (legs != null) {
                for (int j = 0; j < legs.length(); j++) {
                    // Leg distances are in metres and add up: legs of 1200 and 3400 give 4600.
                    distance += legs.getJSONObject(j).getJSONObject("distance").getLong("value");
                }
            }
            routes.add(new Route(routeJson.getJSONObject("overview_polyline").getString("points"), distance));
        }
        // RouteResponse always holds at least one route, because its constructor reads the
        // shortest route's points.
        if (routes.isEmpty()) return null;
        return new RouteResponse(routes, destinationLoc);
    }

    public interface GoogleSDRouteCallBack {
        void onCompleteSDRoute(RouteResponse routeResponse);
    }

    /**
     * The nearest route point to a fix, and the route from there to its end (null when the route
     * has no points).
     */
    public static class DataTest {
        /**
         * When the route has no points this stays the fix itself.
         */
        public LatLng latLng;
        public ArrayList<LatLng> latLngsRouteData;
    }

    public static class RouteResponse {
        public final LatLng destLoc;
        /**
         * The stops the route was last drawn with; a longer active-stop list means a new route is
         * needed.
         */
        public List<BookingStopLocation> stopsList = new ArrayList<>();
        private final List<Route> routes;
        private final Route shortestRoute;
        private final List<LatLng> shortestPoints;

        RouteResponse(List<Route> routes, LatLng destLoc) {
            this.routes = routes;
            this.destLoc = destLoc;
            // Decoded once; drawing, the off-route check and the nearest-point search all use
            // these points.
            this.shortestRoute = Utils.findMinDistanceRoute(routes);
            this.shortestPoints = PolyUtil.decode(shortestRoute.pointsEncoded);
        }

        public Route getShortestRoute() {
            return shortestRoute;
        }

        /**
         * Draws the shortest route (and, with showAllRoutes, the other routes thinner beneath it).
         * mode 1 is the way to the pickup, 2 the ride after it; it picks the destination icon.
         * With showDestMarker the markers in destinationMarker are replaced by the destination
         * under the key "trip".
         */
        public ArrayList<Polyline> addRouteOnMap(GoogleMap googleMap, boolean showAllRoutes, int width, int mode, boolean showDestMarker,
                                                 Map<String, Marker> destinationMarker, List<BookingStopLocation> stops) {
            ArrayList<Polyline> polylines = new ArrayList<>();
            // Stops are copied before the map check, so they are recorded even when there is no
            // map to draw on.
            stopsList = stops != null ? new ArrayList<>(stops) : new ArrayList<>();
            if (googleMap == null) return polylines;
            Context context = Controller.getInstance();
            if (showAllRoutes) {
                for (Route route : routes) {
                    // A reference comparison: only the very object held as shortestRoute is
                    // skipped.
                    if (route == shortestRoute) continue;
                    // Half width and zIndex 1 keep the alternatives beneath the shortest route,
                    // which is drawn at zIndex 2.
                    polylines.add(googleMap.addPolyline(new PolylineOptions().addAll(PolyUtil.decode(route.pointsEncoded))
                            .width(width / 2f).color(context.getResources().getColor(R.color.hint_color)).zIndex(1)));
                }
            }
            PolylineOptions options = new PolylineOptions().addAll(shortestPoints).width(width)
                    .color(context.getResources().getColor(R.color.black_dark))
                    .jointType(JointType.ROUND).startCap(new RoundCap()).endCap(new RoundCap()).geodesic(true).zIndex(2);
            polylines.add(googleMap.addPolyline(options));
            // Every marker in the map is removed first, not only "trip", so the map ends up
            // holding just the destination.
            if (showDestMarker && destLoc != null && destinationMarker != null) {
                for (Marker marker : destinationMarker.values()) {
                    if (marker != null) marker.remove();
                }
                destinationMarker.clear();
                // Only mode 2 gets destination11; every other mode, 1 included, gets
                // icon_marker_25.
                destinationMarker.put("trip", googleMap.addMarker(new MarkerOptions().position(destLoc)
                        .icon(BitmapDescriptorFactory.fromResource(mode == 2 ? R.drawable.destination11 : R.drawable.icon_marker_25))));
            }
            // This class keeps no reference to the polylines; removing them is up to the caller.
            return polylines;
        }

        public boolean isOnOffRoute(Location location) {
            // A missing fix or an empty route reports on route (false).
            if (location == null || shortestPoints.isEmpty()) return false;
            // Geodesic matching fits the geodesic line drawn; a fix within 50 m of any segment
            // counts as on route.
            return !PolyUtil.isLocationOnPath(new LatLng(location.getLatitude(), location.getLongitude()), shortestPoints, true, OFF_ROUTE_TOLERANCE_METERS);
        }

        /**
         * Finds the route point nearest to the fix. With an active stop the search stops at the
         * point nearest to that stop, so a road that is driven twice is matched on the leg before
         * the stop.
         */
        public DataTest findNearestLocationTest(Location location, BookingStopLocation activeStop) {
            DataTest dataTest = new DataTest();
            // location must not be null; unlike isOnOffRoute, there is no check here.
            LatLng current = new LatLng(location.getLatitude(), location.getLongitude());
            dataTest.latLng = current;
            if (shortestPoints.isEmpty()) return dataTest;

            // searchEnd is inclusive. Example: with 100 points and the stop nearest index 40, the
            // fix is searched only in 0..40.
            int searchEnd = shortestPoints.size() - 1;
            if (activeStop != null) searchEnd = nearestIndex(activeStop.getLatLng(), 0, searchEnd);
            int nearest = nearestIndex(current, 0, searchEnd);

            dataTest.latLng = shortestPoints.get(nearest);
            // Runs from the nearest point to the route's end, points past the stop included;
            // copied so it does not depend on shortestPoints.
            dataTest.latLngsRouteData = new ArrayList<>(shortestPoints.subList(nearest, shortestPoints.size()));
            return dataTest;
        }

        /**
         * from and to are inclusive indices into shortestPoints.
         */
        private int nearestIndex(LatLng point, int from, int to) {
            int nearest = from;
            // Strict < keeps the earliest index on ties, so on a road driven twice the first pass
            // wins.
            float min = Float.MAX_VALUE;
            for (int i = from; i <= to; i++) {
                float distance = Utils.distance(point, shortestPoints.get(i));
                if (distance < min) {
                    min = distance;
                    nearest = i;
                }
            }
            return nearest;
        }
    }
}
