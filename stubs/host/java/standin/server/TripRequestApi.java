// Part of the stand-in app server (see StandInServer): the trip requests offered to drivers
// (tripapi/getrevisedtrips), taking one (tripapi/tripaccept), declining one
// (triprequestapi/rejecttriprequest) and the driver's own trips (tripapi/gettrips).
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stored trips ("trips", fields as the app's Trip reads them; "rejected_by" lists the drivers
 * who declined a request). A trip is answered with its rider as "User" and, for a recurring one,
 * its series ("recurring_trips") as "RecurringTrip".
 */
public class TripRequestApi implements StandInServer.Endpoints {
    private static final double METRES_PER_MILE = 1609.344;

    @Override
    public void register(StandInServer server) {
        server.api("tripapi/getrevisedtrips", this::getRevisedTrips);
        server.api("tripapi/tripaccept", this::tripAccept);
        server.api("tripapi/gettrips", this::getTrips);
        server.api("triprequestapi/rejecttriprequest", this::rejectTripRequest);
    }

    /**
     * The open requests of the driver's category within `miles` of lat/lng that the driver has not
     * declined; is_share=1 / is_delivery=1 keep only shared rides / deliveries, and `hours` only
     * those due within that many hours.
     */
    private Reply getRevisedTrips(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        List<JSONObject> rows = new ArrayList<>();
        JSONArray trips = call.state().list("trips");
        for (int i = 0; i < trips.length(); i++) {
            JSONObject trip = trips.getJSONObject(i);
            if (!trip.optString("trip_status").equals(call.param("trip_status", "request"))) continue;
            if (call.has("category_id") && !call.param("category_id").equals(trip.optString("category_id"))) continue;
            if (rejectedBy(trip, driver)) continue;
            if ("1".equals(call.param("is_share")) && !"1".equals(trip.optString("is_share"))) continue;
            if ("1".equals(call.param("is_delivery")) && !"1".equals(trip.optString("is_delivery"))) continue;
            if (call.has("hours") && WalletApi.time(trip.optString("trip_date")) > System.currentTimeMillis()
                    + (long) (Double.parseDouble(call.param("hours")) * 3_600_000)) continue;
            if (call.has("miles") && call.has("lat") && call.has("lng") && GoogleMapsApi.metres(
                    Double.parseDouble(call.param("lat")), Double.parseDouble(call.param("lng")),
                    trip.optDouble("trip_scheduled_pick_lat"), trip.optDouble("trip_scheduled_pick_lng"))
                    > Double.parseDouble(call.param("miles").split(",")[0]) * METRES_PER_MILE) continue;
            rows.add(trip);
        }
        return Reply.ok(page(call.state(), rows, call.param("next_offset", "0"), call.param("limit", "10")));
    }

    /** The driver takes an open request: it becomes the driver's accepted trip with the OTP sent. */
    private Reply tripAccept(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        JSONObject trip = call.state().find("trips", "trip_id", call.param("trip_id"));
        if (trip == null || !"request".equals(trip.optString("trip_status")) || rejectedBy(trip, driver)) {
            return Reply.fail(400, "This trip is no longer available");
        }
        trip.put("driver_id", driver.optString("driver_id")).put("trip_status", "accept")
                .put("otp", call.param("otp", "")).put("tm_acc", call.param("tm_acc", WalletApi.now()))
                .put("trip_modified", WalletApi.now());
        return Reply.ok(answer(call.state(), trip));
    }

    /**
     * The driver's trips: one by trip_id, or those in trip_status / one of `statuses` (comma
     * separated), shared or deliveries only with is_share=1 / is_delivery=1, from offset.
     */
    private Reply getTrips(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        List<String> statuses = call.has("statuses") ? Arrays.asList(call.param("statuses").split(",")) : null;
        List<JSONObject> rows = new ArrayList<>();
        JSONArray trips = call.state().list("trips");
        for (int i = 0; i < trips.length(); i++) {
            JSONObject trip = trips.getJSONObject(i);
            if (!driver.optString("driver_id").equals(trip.optString("driver_id"))) continue;
            if (call.has("trip_id") && !call.param("trip_id").equals(trip.optString("trip_id"))) continue;
            if (call.has("trip_status") && !call.param("trip_status").equals(trip.optString("trip_status"))) continue;
            if (statuses != null && !statuses.contains(trip.optString("trip_status"))) continue;
            if ("1".equals(call.param("is_share")) && !"1".equals(trip.optString("is_share"))) continue;
            if ("1".equals(call.param("is_delivery")) && !"1".equals(trip.optString("is_delivery"))) continue;
            rows.add(trip);
        }
        return Reply.ok(page(call.state(), rows, call.param("offset", "0"), call.param("limit", "10")));
    }

    /** The driver declines a request; it is not offered to that driver again. */
    private Reply rejectTripRequest(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        JSONObject trip = call.state().find("trips", "trip_id", call.param("trip_id"));
        if (trip == null) return Reply.fail(400, "This trip is no longer available");
        if (!rejectedBy(trip, driver)) trip.append("rejected_by", driver.optString("driver_id"));
        return Reply.ok(answer(call.state(), trip));
    }

    static boolean rejectedBy(JSONObject trip, JSONObject driver) {
        JSONArray rejectedBy = trip.optJSONArray("rejected_by");
        for (int i = 0; rejectedBy != null && i < rejectedBy.length(); i++) {
            if (driver.optString("driver_id").equals(rejectedBy.optString(i))) return true;
        }
        return false;
    }

    private static JSONArray page(State state, List<JSONObject> rows, String offset, String limit) throws Exception {
        JSONArray page = new JSONArray();
        int from = Integer.parseInt(offset);
        for (int i = from; i < rows.size() && i < from + Integer.parseInt(limit); i++) page.put(answer(state, rows.get(i)));
        return page;
    }

    /** A copy of the trip with its rider ("User") and its recurring series ("RecurringTrip"). */
    static JSONObject answer(State state, JSONObject trip) throws Exception {
        JSONObject copy = new JSONObject(trip.toString());
        JSONObject user = state.find("users", "user_id", trip.optString("user_id"));
        if (user != null) copy.put("User", user);
        JSONObject series = state.find("recurring_trips", "recurring_trip_id", trip.optString("recurring_trip_id"));
        if (series != null) copy.put("RecurringTrip", series);
        return copy;
    }
}
