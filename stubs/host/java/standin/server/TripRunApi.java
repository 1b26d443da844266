// Part of the stand-in app server (see StandInServer): running an accepted trip. Its steps
// (tripapi/updatetrip: arrive, begin, cancel at the pickup, stops, the rating and a declined
// payment), its end with the fare (tripapi/updatetripwithtrans), the cash/wallet payment
// (tronsactionapi/addtriptrans), a walk-in trip's cancel (tripapi/singleridecancel), a delivery's
// steps (deliveryapi/updatemultitrip), the trip's route data (tripdataapi/gettripdata) and the
// pushes the app sends the rider (push2/rider-android-ios-push-notification).
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Works on the stored trips of the driver. A step is refused when the trip is not in a status it
 * follows (accept → arrive → begin → completed / p_cancel_drop; p_cancel_pickup before begin).
 * The fare comes from the category's rates (base_fare, per_km_fare a unit of distance,
 * per_min_fare, per_wait_fare a minute waited) and the city's tax and commission percentages, as
 * in SingleRideApi's estimate, plus the tolls sent. Pushes are kept in the list "pushes".
 */
public class TripRunApi implements StandInServer.Endpoints {
    private static final List<String> ENDS = Arrays.asList("completed", "p_cancel_drop");
    /**
     * For each step, the statuses it may follow (a step may repeat the current status: stops; an
     * assigned ride-later starts by its accept).
     */
    private static final Map<String, List<String>> FOLLOWS = Map.of("accept", List.of("assigned", "accept"),
            "arrive", List.of("accept", "arrive"), "begin", List.of("accept", "arrive", "begin"),
            "p_cancel_pickup", List.of("accept", "arrive"), "completed", List.of("begin"), "p_cancel_drop", List.of("begin"),
            "request", List.of("request", "accept", "arrive", "begin"));

    /** The fields a step stores on the trip as they were sent. */
    private static final String[] STORED = {"otp", "tm_acc", "tm_arr", "trip_actual_pick_lat", "trip_actual_pick_lng", "actual_from_loc",
            "trip_actual_drop_lat", "trip_actual_drop_lng", "actual_to_loc", "trip_wait_time", "sr_meter", "er_meter",
            "trip_reason", "stops", "trip_distance", "trip_dunit", "trip_total_time", "wait_duration", "waiting_json",
            "toll_json", "log_data", "user_rating", "trip_feedback"};

    @Override
    public void register(StandInServer server) {
        server.api("tripapi/updatetrip", this::updateTrip);
        server.api("tripapi/updatetripwithtrans", this::endTrip);
        server.api("deliveryapi/updatemultitrip", call -> ENDS.contains(call.param("trip_status", "")) ? endTrip(call) : updateTrip(call));
        server.api("tripapi/singleridecancel", this::singleRideCancel);
        server.api("tronsactionapi/addtriptrans", this::addTripTrans);
        server.api("tripdataapi/gettripdata", this::getTripData);
        server.api("push2/rider-android-ios-push-notification", this::push);
    }

    /**
     * A step of the trip (trip_status), or, without one, the payment declined (trip_pay_status) or
     * the rider's rating of an ended trip.
     */
    private Reply updateTrip(Call call) throws Exception {
        JSONObject trip = driversTrip(call);
        String status = call.param("trip_status");
        if (ENDS.contains(status)) {
            return Reply.fail(400, "A trip ends through tripapi/updatetripwithtrans");
        } else if (status != null) {
            step(trip, status);
        } else if (!ENDS.contains(trip.optString("trip_status"))) {
            return Reply.fail(400, "The trip has not ended");
        }
        if (call.has("trip_pay_status")) {
            if ("Paid".equalsIgnoreCase(trip.optString("trip_pay_status"))) return Reply.fail(400, "The trip is paid");
            trip.put("trip_pay_status", call.param("trip_pay_status"));
        }
        if (call.has("user_rating")) {
            double rating = Double.parseDouble(call.param("user_rating"));
            if (rating < 1 || rating > 5) return Reply.fail(400, "A rating is from 1 to 5");
        }
        store(call, trip);
        return Reply.ok(TripRequestApi.answer(call.state(), trip));
    }

    /** The end (completed, or p_cancel_drop) of a begun trip, with its fare computed. */
    private Reply endTrip(Call call) throws Exception {
        JSONObject trip = driversTrip(call);
        String status = call.param("trip_status", "");
        if (!ENDS.contains(status)) return Reply.fail(400, "Not an end of the trip: " + status);
        step(trip, status);
        store(call, trip);
        State state = call.state();
        JSONObject category = state.find("categories", "category_id", trip.optString("category_id"));
        JSONObject city = state.find("cities", "city_id", trip.optString("city_id"));
        if (category == null || city == null) return Reply.fail(400, "Unknown category or city");
        int decimals = Integer.parseInt(state.constant("max_decimal_allowed") == null ? "2" : state.constant("max_decimal_allowed"));
        BigDecimal fare = rate(category, "base_fare", "1").add(rate(category, "per_km_fare", call.param("trip_distance", "0")))
                .add(rate(category, "per_min_fare", call.param("trip_total_time", "0"))).setScale(decimals, RoundingMode.HALF_UP);
        BigDecimal waiting = rate(category, "per_wait_fare", call.param("wait_duration", "0")).setScale(decimals, RoundingMode.HALF_UP);
        BigDecimal tolls = WalletApi.amount(call.param("toll_charges", "0"));
        BigDecimal charged = fare.add(waiting);
        BigDecimal tax = SingleRideApi.percent(charged, city.optString("city_tax"), decimals);
        BigDecimal companyPart = SingleRideApi.percent(charged, city.optString("city_comm"), decimals);
        BigDecimal promo = WalletApi.amount(trip.optString("trip_promo_amt")).min(charged);
        trip.put("trip_base_fare", WalletApi.plain(fare)).put("tax_amt", WalletApi.plain(tax))
                .put("toll_charges", WalletApi.plain(tolls))
                .put("extra_charges", new JSONObject().put("WaitCharges", WalletApi.plain(waiting)))
                .put("trip_pay_amount", WalletApi.plain(charged.add(tax).add(tolls).subtract(promo)))
                .put("trip_comp_commision", WalletApi.plain(companyPart))
                .put("trip_driver_commision", WalletApi.plain(charged.subtract(companyPart)))
                .put("trip_pay_status", "Pending").put("trip_drop_time", WalletApi.now());
        return Reply.ok(TripRequestApi.answer(state, trip));
    }

    /** A walk-in (single-ride) trip cancelled by its driver before it ended. */
    private Reply singleRideCancel(Call call) throws Exception {
        JSONObject trip = driversTrip(call);
        if (!"single-ride".equals(trip.optString("trip_type")) || ENDS.contains(trip.optString("trip_status"))) {
            return Reply.fail(400, "This trip can no longer be cancelled");
        }
        trip.put("trip_status", call.param("trip_status", "p_cancel_pickup")).put("trip_cancelled_by", "driver").put("trip_modified", WalletApi.now());
        store(call, trip);
        return Reply.ok(TripRequestApi.answer(call.state(), trip));
    }

    /**
     * The driver received the fare of an ended trip: r_cash in cash and r_wallet from the rider's
     * wallet (together the fare). The rider's wallet pays its part; the driver's wallet gets the
     * wallet part less the company's commission. The trip is paid and the transaction kept.
     */
    private Reply addTripTrans(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        JSONObject trip = driversTrip(call);
        if (!ENDS.contains(trip.optString("trip_status"))) return Reply.fail(400, "The trip has not ended");
        if ("Paid".equalsIgnoreCase(trip.optString("trip_pay_status"))) return Reply.fail(400, "The trip is paid");
        BigDecimal cash = WalletApi.amount(call.param("r_cash", "0")), wallet = WalletApi.amount(call.param("r_wallet", "0"));
        BigDecimal fare = WalletApi.amount(trip.optString("trip_pay_amount"));
        if (cash.signum() < 0 || wallet.signum() < 0 || cash.add(wallet).compareTo(fare) != 0) {
            return Reply.fail(400, "The payment is not the fare of the trip");
        }
        JSONObject user = call.state().find("users", "user_id", trip.optString("user_id"));
        if (wallet.signum() > 0 && (user == null || wallet.compareTo(WalletApi.amount(user.optString("u_wallet"))) > 0)) {
            return Reply.fail(400, "k_r16_s7_nt_engh_wallet");
        }
        if (user != null) State.put(user, "u_wallet", WalletApi.plain(WalletApi.amount(user.optString("u_wallet")).subtract(wallet)));
        BigDecimal driverPart = wallet.subtract(WalletApi.amount(trip.optString("trip_comp_commision")));
        BigDecimal balance = WalletApi.credit(driver, driverPart);
        String mode = call.param("trip_pay_mode", cash.signum() > 0 ? "Cash" : "Wallet");
        trip.put("trip_pay_status", "Paid").put("trip_pay_mode", mode).put("trip_pay_date", WalletApi.now()).put("trip_modified", WalletApi.now());
        JSONObject row = WalletApi.transaction(driver, call.param("trans_type", "Trip"), "Trip")
                .put("trip_id", trip.optString("trip_id")).put("user_id", trip.optString("user_id"))
                .put("trans_pay_mode", call.param("trans_pay_mode", mode)).put("d_curr", trip.optString("trip_currency"))
                .put("total_amt", WalletApi.plain(fare)).put("d_cash", WalletApi.plain(cash)).put("r_cash", WalletApi.plain(cash))
                .put("d_wallet", WalletApi.plain(driverPart)).put("r_wallet", WalletApi.plain(wallet.negate()))
                .put("d_cur_bal", WalletApi.plain(balance));
        call.state().add("transactions", "transaction_id", row);
        return Reply.ok(TripRequestApi.answer(call.state(), trip));
    }

    /**
     * The trip's route data: the route asked for (req_route_data), the last one driven
     * (temp_route_data) and the driver's positions logged at each step (route_data, [{lat,lng}]).
     */
    private Reply getTripData(Call call) throws Exception {
        call.requireDriver();
        JSONObject trip = call.state().find("trips", "trip_id", call.param("trip_id"));
        if (trip == null) return Reply.ok(new JSONArray());
        JSONArray route = new JSONArray();
        JSONArray log = new JSONArray(trip.optString("log_data", "[]"));
        for (int i = 0; i < log.length(); i++) {
            JSONObject entry = log.getJSONObject(i);
            if (entry.has("d_lat")) route.put(new JSONObject().put("lat", entry.getString("d_lat")).put("lng", entry.getString("d_lng")));
        }
        return Reply.ok(new JSONArray().put(new JSONObject().put("trip_id", trip.optString("trip_id"))
                .put("req_route_data", trip.optString("req_route_data")).put("temp_route_data", trip.optString("temp_route_data"))
                .put("route_data", route.toString())));
    }

    /** A push to a rider's device (android or ios: its token), kept with the trip and status it tells of. */
    private Reply push(Call call) throws Exception {
        String platform = call.has("android") ? "android" : "ios";
        JSONObject push = new JSONObject().put("platform", platform).put("token", call.param(platform, ""))
                .put("trip_id", call.param("trip_id", "")).put("trip_status", call.param("trip_status", ""))
                .put("message", call.param("message", "")).put("sent", WalletApi.now());
        call.state().list("pushes").put(push);
        return Reply.ok(push);
    }

    /** The trip of trip_id if it is the calling driver's; else the call fails. */
    private static JSONObject driversTrip(Call call) {
        JSONObject driver = call.requireDriver();
        JSONObject trip = call.state().find("trips", "trip_id", call.param("trip_id"));
        if (trip == null || !driver.optString("driver_id").equals(trip.optString("driver_id"))) {
            throw new Reply.Failure(Reply.fail(400, "This trip is no longer available"));
        }
        return trip;
    }

    /** Moves the trip to status when it may follow the trip's status; else the call fails. */
    private static void step(JSONObject trip, String status) throws Exception {
        List<String> from = FOLLOWS.get(status);
        if (from == null || !from.contains(trip.optString("trip_status"))) {
            throw new Reply.Failure(Reply.fail(400, "The trip cannot go from " + trip.optString("trip_status") + " to " + status));
        }
        if (status.startsWith("p_cancel")) trip.put("trip_cancelled_by", "driver");
        if (status.equals("begin") && !trip.has("trip_pickup_time")) trip.put("trip_pickup_time", WalletApi.now());
        trip.put("trip_status", status).put("trip_modified", WalletApi.now());
    }

    private static void store(Call call, JSONObject trip) throws Exception {
        for (String field : STORED) {
            if (call.has(field)) trip.put(field, call.param(field));
        }
    }

    /** The category's rate times the quantity (a missing rate counts as zero). */
    private static BigDecimal rate(JSONObject category, String rate, String quantity) {
        return WalletApi.amount(category.optString(rate)).multiply(WalletApi.amount(quantity));
    }
}
