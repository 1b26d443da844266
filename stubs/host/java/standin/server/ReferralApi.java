// Part of the stand-in app server (see StandInServer): referralapi, the riders and drivers that
// joined with a driver's referral code.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A driver's code is the constant app_prefix + driver_id; a rider or driver that signed up with
 * it keeps it in ref_id. Each of them is a referral row ("To" = the rider or driver), "joined"
 * until they finished a trip, then "Completed"; newest first by created.
 */
public class ReferralApi implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        server.api("referralapi/getreferrals", this::getReferrals);
    }

    private Reply getReferrals(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        if (!driver.optString("driver_id").equals(call.param("from_id")) || !"driver".equals(call.param("from_type"))) {
            return Reply.fail(400, "Invalid referrer");
        }
        String code = call.state().constant("app_prefix") + driver.optString("driver_id");
        List<JSONObject> rows = new ArrayList<>();
        for (String type : new String[]{"user", "driver"}) {
            JSONArray people = call.state().list(type + "s");
            for (int i = 0; i < people.length(); i++) {
                JSONObject person = people.getJSONObject(i);
                if (!code.equalsIgnoreCase(person.optString("ref_id"))) continue;
                String id = person.optString(type + "_id");
                rows.add(new JSONObject().put("from_id", driver.optString("driver_id")).put("from_type", "driver")
                        .put("to_id", id).put("to_type", type).put("status", hasFinishedTrip(call.state(), type, id) ? "Completed" : "joined")
                        .put("created", person.optString("created")).put("modified", person.optString("created")).put("To", person));
            }
        }
        rows.sort((a, b) -> b.optString("created").compareTo(a.optString("created")));
        int offset = Integer.parseInt(call.param("offset", "0"));
        int limit = Integer.parseInt(call.param("limit", "10"));
        JSONArray page = new JSONArray();
        for (int i = offset; i < rows.size() && i < offset + limit; i++) page.put(rows.get(i));
        return Reply.ok(page);
    }

    private static boolean hasFinishedTrip(State state, String type, String id) {
        JSONArray trips = state.list("trips");
        for (int i = 0; i < trips.length(); i++) {
            JSONObject trip = trips.optJSONObject(i);
            if (id.equals(trip.optString(type + "_id")) && trip.optString("trip_status").matches("completed|paid")) return true;
        }
        return false;
    }
}
