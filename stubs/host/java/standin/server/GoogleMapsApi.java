// Part of the stand-in app server (see StandInServer): Google's Maps web services as the app calls
// them (place autocomplete, geocode, directions, distance matrix), over the seeded places of the city.
package standin.server;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The places ("places": place_id, description, lat, lng, locality) stand for Google's map data.
 * Every call needs the key the server's constant gkey holds. A route runs straight from point to
 * point (origin, waypoints, destination); its length is the great-circle distance and its driving
 * time that length at {@link #SPEED_M_PER_S}.
 */
public class GoogleMapsApi implements StandInServer.Endpoints {
    static final double SPEED_M_PER_S = 30 / 3.6;

    @Override
    public void register(StandInServer server) {
        server.plain("/maps/api/place/autocomplete/json", this::autocomplete);
        server.plain("/maps/api/geocode/json", this::geocode);
        server.plain("/maps/api/directions/json", this::directions);
        server.plain("/maps/api/distancematrix/json", this::distanceMatrix);
    }

    /** The places whose description holds the input (any case). */
    private Reply autocomplete(Call call) throws Exception {
        if (!keyValid(call)) return denied("predictions");
        JSONArray predictions = new JSONArray();
        String input = call.param("input", "").toLowerCase(Locale.ROOT);
        JSONArray places = call.state().list("places");
        for (int i = 0; i < places.length() && !input.isEmpty(); i++) {
            JSONObject place = places.getJSONObject(i);
            if (place.optString("description").toLowerCase(Locale.ROOT).contains(input)) {
                predictions.put(new JSONObject().put("description", place.optString("description")).put("place_id", place.optString("place_id")));
            }
        }
        return Reply.json(new JSONObject().put("status", predictions.length() > 0 ? "OK" : "ZERO_RESULTS").put("predictions", predictions));
    }

    /** A place by place_id, or the place nearest to latlng. */
    private Reply geocode(Call call) throws Exception {
        if (!keyValid(call)) return denied("results");
        JSONObject place = null;
        if (call.has("place_id")) {
            place = call.state().find("places", "place_id", call.param("place_id"));
        } else if (call.has("latlng")) {
            LatLng point = latLng(call.param("latlng"));
            JSONArray places = call.state().list("places");
            for (int i = 0; point != null && i < places.length(); i++) {
                // Reverse geocoding gives the one seeded place nearest to the point. Google can
                // return several results for a latlng.
                if (place == null || distance(point, places.getJSONObject(i)) < distance(point, place)) place = places.getJSONObject(i);
            }
        }
        JSONArray results = new JSONArray();
        if (place != null) {
            results.put(new JSONObject().put("place_id", place.optString("place_id"))
                    .put("formatted_address", place.optString("description"))
                    .put("geometry", new JSONObject().put("location", new JSONObject().put("lat", place.getDouble("lat")).put("lng", place.getDouble("lng"))))
                    .put("address_components", new JSONArray().put(new JSONObject().put("long_name", place.optString("locality"))
                            .put("short_name", place.optString("locality")).put("types", new JSONArray().put("locality").put("political")))));
        }
        return Reply.json(new JSONObject().put("status", place != null ? "OK" : "ZERO_RESULTS").put("results", results));
    }

    /**
     * One route through origin, the waypoints ("|" separated, "via:" and "optimize:" allowed) and
     * destination, each given as "lat,lng" or as a place's description; one leg per stretch.
     */
    private Reply directions(Call call) throws Exception {
        if (!keyValid(call)) return denied("routes");
        List<String> stops = new ArrayList<>();
        stops.add(call.param("origin", ""));
        // An "optimize:" entry is dropped and the stops keep the order given, and a "via:" point
        // still becomes a stop that ends one leg and starts the next. Google reorders optimized
        // waypoints and reports waypoint_order, and it does not split legs at via points.
        for (String waypoint : call.param("waypoints", "").split("\\|")) {
            if (!waypoint.isEmpty() && !waypoint.startsWith("optimize:")) stops.add(waypoint.replaceFirst("^via:", ""));
        }
        stops.add(call.param("destination", ""));
        List<LatLng> points = new ArrayList<>();
        for (String stop : stops) {
            LatLng point = resolve(call.state(), stop);
            if (point == null) return Reply.json(new JSONObject().put("status", "NOT_FOUND").put("routes", new JSONArray()));
            points.add(point);
        }
        JSONArray legs = new JSONArray();
        for (int i = 1; i < points.size(); i++) {
            long metres = Math.round(metres(points.get(i - 1).latitude, points.get(i - 1).longitude, points.get(i).latitude, points.get(i).longitude));
            // Each leg here holds only its ends, distance and duration, with no steps array.
            // Google's legs list turn-by-turn steps.
            legs.put(measured(new JSONObject().put("start_address", stops.get(i - 1)).put("end_address", stops.get(i))
                    .put("start_location", location(points.get(i - 1))).put("end_location", location(points.get(i))), metres));
        }
        JSONObject route = new JSONObject().put("legs", legs).put("overview_polyline", new JSONObject().put("points", PolyUtil.encode(points)));
        return Reply.json(new JSONObject().put("status", "OK").put("routes", new JSONArray().put(route)));
    }

    /** One row per origin, one element per destination ("|" separated, as in directions). */
    private Reply distanceMatrix(Call call) throws Exception {
        if (!keyValid(call)) return denied("rows");
        JSONArray rows = new JSONArray();
        for (String origin : call.param("origins", "").split("\\|")) {
            JSONArray elements = new JSONArray();
            LatLng from = resolve(call.state(), origin);
            for (String destination : call.param("destinations", "").split("\\|")) {
                LatLng to = resolve(call.state(), destination);
                if (from == null || to == null) {
                    elements.put(new JSONObject().put("status", "NOT_FOUND"));
                    continue;
                }
                elements.put(measured(new JSONObject().put("status", "OK"), Math.round(metres(from.latitude, from.longitude, to.latitude, to.longitude))));
            }
            rows.put(new JSONObject().put("elements", elements));
        }
        // The reply has only status and rows. Google's distance matrix also returns the
        // origin_addresses and destination_addresses arrays.
        return Reply.json(new JSONObject().put("status", "OK").put("rows", rows));
    }

    /** Adds the distance and the driving time of that many metres. */
    private static JSONObject measured(JSONObject into, long metres) throws Exception {
        long seconds = Math.round(metres / SPEED_M_PER_S);
        return into.put("distance", new JSONObject().put("value", metres).put("text", String.format(Locale.ENGLISH, "%.1f km", metres / 1000.0)))
                .put("duration", new JSONObject().put("value", seconds).put("text", Math.max(1, Math.round(seconds / 60.0)) + " mins"));
    }

    private static boolean keyValid(Call call) {
        String key = call.state().constant("gkey");
        return key != null && key.equals(call.param("key"));
    }

    private static Reply denied(String listName) throws Exception {
        return Reply.json(new JSONObject().put("status", "REQUEST_DENIED").put("error_message", "The provided API key is invalid.").put(listName, new JSONArray()));
    }

    /** "lat,lng", or the place with this description (else the first whose description holds it). */
    private static LatLng resolve(State state, String text) throws Exception {
        LatLng point = latLng(text);
        if (point != null) return point;
        JSONObject place = state.find("places", "description", text.trim());
        JSONArray places = state.list("places");
        for (int i = 0; place == null && !text.trim().isEmpty() && i < places.length(); i++) {
            if (places.getJSONObject(i).optString("description").toLowerCase(Locale.ROOT).contains(text.trim().toLowerCase(Locale.ROOT))) place = places.getJSONObject(i);
        }
        return place == null ? null : new LatLng(place.getDouble("lat"), place.getDouble("lng"));
    }

    private static LatLng latLng(String text) {
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JSONObject location(LatLng point) throws Exception {
        return new JSONObject().put("lat", point.latitude).put("lng", point.longitude);
    }

    private static double distance(LatLng point, JSONObject place) {
        return metres(point.latitude, point.longitude, place.optDouble("lat"), place.optDouble("lng"));
    }

    /** The great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
