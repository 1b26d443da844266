/*
 * Builds a Google Directions URL from the two addresses and the "gkey" constant, sends it through
 * WebService and turns the JSON into Route objects for the listener. The listener gets
 * onDirectionFinderStart before the request goes out, and onDirectionFinderSuccess only when the
 * request succeeds with data; a failed request gets no further call.
 */
package com.driver.toncab.modules.singleMode.mapHelper;

import android.app.Activity;

import com.android.volley.Request;
import com.driver.toncab.app.Controller;
import com.driver.toncab.grepixutils.WebService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks Google Directions for the driving routes between two addresses and hands them to the
 * listener: each route's length, driving time (of its first leg) and encoded overview polyline.
 */
public class DirectionFinder {
    private final Activity activity;
    private final DirectionFinderListener listener;
    private final String origin;
    private final String destination;

    public DirectionFinder(Activity activity, DirectionFinderListener listener, String origin, String destination) {
        this.activity = activity;
        this.listener = listener;
        this.origin = origin;
        this.destination = destination;
    }

    public void execute() throws UnsupportedEncodingException {
        listener.onDirectionFinderStart();
        // Both addresses are URL-encoded as UTF-8, so spaces and commas stay inside the value;
        // encode can throw UnsupportedEncodingException, which execute declares.
        String url = "https://maps.googleapis.com/maps/api/directions/json?origin=" + URLEncoder.encode(origin, "utf-8")
                + "&destination=" + URLEncoder.encode(destination, "utf-8")
                + "&key=" + Controller.getInstance().getConstantsValueForKeyEmpty("gkey");
        WebService.executeRequestThirdParty(activity, Request.Method.GET, null, url, 60000, "DirectionFinder", false, false, null, (data, isSuccess, error) -> {
            if (isSuccess && data != null) {
                listener.onDirectionFinderSuccess(parseRoutes(data.toString()));
            }
        });
    }

    /**
     * Distance and duration come from each route's first leg only, while the points are the
     * overview polyline of the whole route. A missing routes array gives an empty list, which is
     * still passed to onDirectionFinderSuccess; an error in any route ends parsing and keeps the
     * routes added before it.
     */
    private static List<Route> parseRoutes(String json) {
        List<Route> routes = new ArrayList<>();
        try {
            JSONArray jsonRoutes = new JSONObject(json).optJSONArray("routes");
            for (int i = 0; jsonRoutes != null && i < jsonRoutes.length(); i++) {
                JSONObject jsonRoute = jsonRoutes.getJSONObject(i);
                JSONObject leg = jsonRoute.getJSONArray("legs").getJSONObject(0);
                Route route = new Route();
                // Each Distance and Duration keeps both the display text and the numeric value.
                route.distance = new Distance(leg.getJSONObject("distance").optString("text"), leg.getJSONObject("distance").getInt("value"));
                route.duration = new Duration(leg.getJSONObject("duration").optString("text"), leg.getJSONObject("duration").getInt("value"));
                route.encodedPoints = jsonRoute.getJSONObject("overview_polyline").getString("points");
                routes.add(route);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routes;
    }
}
