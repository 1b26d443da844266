// Part of the stand-in app server (see StandInServer): the driver's booking of a walk-in rider
// (single-mode): the rider lookup (userapi/getusers), the fare estimate (tripapi/estimatetripfare),
// the trip (tripapi/saverideviadrv) and its requested route (tripdataapi/addupdatedata).
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;

/**
 * Fares come from the category's rates ("categories": base_fare, per_km_fare per unit of the
 * city's distance, per_min_fare) and the city's tax and commission percentages (city_tax,
 * city_comm), rounded to the constant max_decimal_allowed.
 */
public class SingleRideApi implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        server.api("userapi/getusers", this::getUsers);
        server.api("tripapi/estimatetripfare", this::estimateTripFare);
        server.api("tripapi/saverideviadrv", this::saveRideViaDriver);
        server.api("tripdataapi/addupdatedata", this::addUpdateData);
    }

    /** The riders with this phone number and country code ('+' or not). */
    private Reply getUsers(Call call) throws Exception {
        call.requireDriver();
        JSONArray found = new JSONArray();
        JSONArray users = call.state().list("users");
        for (int i = 0; i < users.length(); i++) {
            if (samePhone(users.getJSONObject(i), call.param("u_phone"), call.param("c_code"))) found.put(users.getJSONObject(i));
        }
        return Reply.ok(found);
    }

    /** Per category of the city, the fare of trip_distance (city's unit) and trip_hrs (minutes). */
    private Reply estimateTripFare(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        JSONObject city = call.state().find("cities", "city_id", call.param("city_id", driver.optString("city_id")));
        if (city == null) return Reply.fail(400, "Unknown city");
        BigDecimal distance = WalletApi.amount(call.param("trip_distance", "0"));
        BigDecimal minutes = WalletApi.amount(call.param("trip_hrs", "0"));
        int decimals = Integer.parseInt(call.state().constant("max_decimal_allowed") == null ? "2" : call.state().constant("max_decimal_allowed"));
        JSONObject estimates = new JSONObject();
        JSONArray categories = call.state().list("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            BigDecimal fare = WalletApi.amount(category.optString("base_fare"))
                    .add(WalletApi.amount(category.optString("per_km_fare")).multiply(distance))
                    .add(WalletApi.amount(category.optString("per_min_fare")).multiply(minutes)).setScale(decimals, RoundingMode.HALF_UP);
            BigDecimal tax = percent(fare, city.optString("city_tax"), decimals);
            BigDecimal companyPart = percent(fare, city.optString("city_comm"), decimals);
            estimates.put(category.optString("category_id"), new JSONObject()
                    .put("trip_base_fare", fare.toPlainString()).put("tax_amt", tax.toPlainString())
                    .put("trip_pay_amount", fare.add(tax).toPlainString())
                    .put("trip_comp_commision", companyPart.toPlainString())
                    .put("trip_driver_commision", fare.subtract(companyPart).toPlainString()));
        }
        return Reply.ok(estimates);
    }

    /**
     * The driver's trip for the rider of u_phone/c_code (a new rider when none has that number),
     * begun at once: every field sent is stored on it.
     */
    private Reply saveRideViaDriver(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        if (call.state().find("categories", "category_id", call.param("category_id")) == null) return Reply.fail(400, "Unknown category");
        if (!call.has("u_phone") || !call.has("trip_scheduled_pick_lat")) return Reply.fail(400, "Rider phone and pickup are required");
        JSONObject user = null;
        JSONArray users = call.state().list("users");
        for (int i = 0; user == null && i < users.length(); i++) {
            if (samePhone(users.getJSONObject(i), call.param("u_phone"), call.param("c_code"))) user = users.getJSONObject(i);
        }
        if (user == null) {
            user = call.state().add("users", "user_id", new JSONObject().put("u_name", call.param("u_name", ""))
                    .put("u_phone", call.param("u_phone")).put("c_code", call.param("c_code", "").replace("+", ""))
                    .put("city_id", call.param("city_id", driver.optString("city_id"))));
        }
        JSONObject trip = new JSONObject();
        for (Iterator<String> keys = call.params().keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("api_key") && !key.equals("e")) trip.put(key, call.params().get(key));
        }
        trip.put("driver_id", driver.optString("driver_id")).put("user_id", user.optString("user_id"))
                .put("is_ride_later", "0").put("trip_created", WalletApi.now()).put("trip_modified", WalletApi.now());
        return Reply.ok(TripRequestApi.answer(call.state(), call.state().add("trips", "trip_id", trip)));
    }

    /** Keeps the route data sent (req_route_data, temp_route_data) on the trip. */
    private Reply addUpdateData(Call call) throws Exception {
        call.requireDriver();
        JSONObject trip = call.state().find("trips", "trip_id", call.param("trip_id"));
        if (trip == null) return Reply.fail(400, "This trip is no longer available");
        for (String field : new String[]{"req_route_data", "temp_route_data"}) {
            if (call.has(field)) trip.put(field, call.param(field));
        }
        return Reply.ok(new JSONObject().put("trip_id", trip.optString("trip_id")));
    }

    static BigDecimal percent(BigDecimal amount, String percent, int decimals) {
        return amount.multiply(WalletApi.amount(percent)).divide(BigDecimal.valueOf(100), decimals, RoundingMode.HALF_UP);
    }

    private static boolean samePhone(JSONObject user, String phone, String countryCode) {
        return phone != null && phone.equals(user.optString("u_phone"))
                && user.optString("c_code").replace("+", "").equals(countryCode == null ? "" : countryCode.replace("+", ""));
    }
}
