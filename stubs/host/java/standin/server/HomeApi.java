// Part of the stand-in app server (see StandInServer): what the driver's home screen calls besides
// the trip requests (TripRequestApi): going online/offline (driverapi/updateactivitylog), the
// riders near the driver (userapi/getnearbyuserlists), taking a ride-later request
// (tripapi/tripassigned), a delivery (deliveryapi/mtripaccept), cancelling an assigned trip
// (tripapi/drivercancel) and the driver's running trip (tripapi/getpendingtrips).
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Works on the stored drivers, riders ("users": u_lat, u_lng) and trips. */
public class HomeApi implements StandInServer.Endpoints {
    private static final double METRES_PER_MILE = 1609.344;
    /** The statuses of a trip the driver is running (a completed one until it is paid). */
    private static final List<String> RUNNING = Arrays.asList("accept", "arrive", "begin", "completed");

    @Override
    public void register(StandInServer server) {
        server.api("driverapi/updateactivitylog", this::updateActivityLog);
        server.api("userapi/getnearbyuserlists", this::nearbyUsers);
        server.api("tripapi/tripassigned", this::tripAssigned);
        server.api("deliveryapi/mtripaccept", this::mTripAccept);
        server.api("tripapi/drivercancel", this::driverCancel);
        server.api("tripapi/getpendingtrips", this::pendingTrips);
    }

    /**
     * Stores the driver's availability and logs the Login/Logout; a driver whose documents are
     * not verified cannot go online.
     */
    private Reply updateActivityLog(Call call) {
        JSONObject driver = call.requireDriver();
        String available = call.param("d_is_available", "0");
        if ("1".equals(available) && !"1".equals(driver.optString("d_is_verified"))) {
            return Reply.error("Your documents are not verified yet");
        }
        State.put(driver, "d_is_available", available);
        JSONObject log = State.put(new JSONObject(), "driver_id", driver.optString("driver_id"));
        State.put(log, "type", call.param("type", "1".equals(available) ? "Login" : "Logout"));
        call.state().add("activity_logs", "log_id", State.put(log, "created", WalletApi.now()));
        return Reply.ok(driver);
    }

    /** The riders whose position is within `miles` (default: the constant driver_radius) of lat/lng. */
    private Reply nearbyUsers(Call call) {
        call.requireDriver();
        String miles = call.param("miles", "");
        if (miles.isEmpty()) miles = call.state().constant("driver_radius");
        double lat = Double.parseDouble(call.param("lat", "0")), lng = Double.parseDouble(call.param("lng", "0"));
        JSONArray near = new JSONArray();
        JSONArray users = call.state().list("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            if (user.optString("u_lat").isEmpty() || user.optString("u_lng").isEmpty()) continue;
            if (GoogleMapsApi.metres(lat, lng, user.optDouble("u_lat"), user.optDouble("u_lng"))
                    <= Double.parseDouble(miles) * METRES_PER_MILE) near.put(user);
        }
        return Reply.ok(near);
    }

    /** The driver takes an open ride-later request: it becomes the driver's assigned (upcoming) trip. */
    private Reply tripAssigned(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        JSONObject trip = openRequest(driver, call.state().find("trips", "trip_id", call.param("trip_id")));
        trip.put("driver_id", driver.optString("driver_id")).put("trip_status", "assigned").put("trip_modified", WalletApi.now());
        return Reply.ok(TripRequestApi.answer(call.state(), trip));
    }

    /** The driver takes every open trip of the delivery m_trip_id, with the OTP sent. */
    private Reply mTripAccept(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        List<JSONObject> trips = rows(call.state(), "m_trip_id", call.param("m_trip_id"));
        if (trips.isEmpty()) return Reply.fail(400, "This trip is no longer available");
        for (JSONObject trip : trips) openRequest(driver, trip);
        JSONArray accepted = new JSONArray();
        for (JSONObject trip : trips) {
            trip.put("driver_id", driver.optString("driver_id")).put("trip_status", "accept")
                    .put("otp", call.param("otp", "")).put("tm_acc", call.param("tm_acc", WalletApi.now()))
                    .put("trip_modified", WalletApi.now());
            accepted.put(TripRequestApi.answer(call.state(), trip));
        }
        return Reply.ok(accepted);
    }

    /** The driver gives up an assigned trip: it is cancelled by the driver. */
    private Reply driverCancel(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        JSONObject trip = call.state().find("trips", "trip_id", call.param("trip_id"));
        if (trip == null || !driver.optString("driver_id").equals(trip.optString("driver_id"))
                || !"assigned".equals(trip.optString("trip_status"))) {
            return Reply.fail(400, "This trip is no longer available");
        }
        trip.put("trip_status", "cancel").put("trip_cancelled_by", "driver").put("trip_modified", WalletApi.now());
        return Reply.ok(TripRequestApi.answer(call.state(), trip));
    }

    /** The driver's running trips (accepted to completed but not paid), the latest first. */
    private Reply pendingTrips(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        List<JSONObject> running = new ArrayList<>();
        for (JSONObject trip : rows(call.state(), "driver_id", driver.optString("driver_id"))) {
            if (RUNNING.contains(trip.optString("trip_status")) && !"Paid".equalsIgnoreCase(trip.optString("trip_pay_status"))) {
                running.add(0, trip);
            }
        }
        JSONArray page = new JSONArray();
        int limit = Integer.parseInt(call.param("limit", "10"));
        for (int i = 0; i < running.size() && i < limit; i++) page.put(TripRequestApi.answer(call.state(), running.get(i)));
        return Reply.ok(page);
    }

    /** The trip if it is still an open request this driver has not declined; else the call fails. */
    private static JSONObject openRequest(JSONObject driver, JSONObject trip) {
        if (trip == null || !"request".equals(trip.optString("trip_status")) || TripRequestApi.rejectedBy(trip, driver)) {
            throw new Reply.Failure(Reply.fail(400, "This trip is no longer available"));
        }
        return trip;
    }

    private static List<JSONObject> rows(State state, String field, String value) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray trips = state.list("trips");
        for (int i = 0; value != null && i < trips.length(); i++) {
            if (value.equals(trips.optJSONObject(i).optString(field))) found.add(trips.optJSONObject(i));
        }
        return found;
    }
}
