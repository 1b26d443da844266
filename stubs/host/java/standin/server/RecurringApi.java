// Part of the stand-in app server (see StandInServer): recurringapi, a driver taking on a rider's
// recurring trip (a series of "recurring_trips": no_of_days, start/end date, trip_time).
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

/** Accepting one request of a series assigns the series and its open trips to the driver. */
public class RecurringApi implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        server.api("recurringapi/acceptrecurringtrip", this::acceptRecurringTrip);
    }

    private Reply acceptRecurringTrip(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        JSONObject trip = call.state().find("trips", "trip_id", call.param("trip_id"));
        JSONObject series = call.state().find("recurring_trips", "recurring_trip_id", call.param("recurring_trip_id"));
        if (trip == null || series == null || !series.optString("recurring_trip_id").equals(trip.optString("recurring_trip_id"))
                || !"request".equals(trip.optString("trip_status"))) {
            return Reply.fail(400, "This trip is no longer available");
        }
        series.put("driver_id", driver.optString("driver_id"));
        JSONArray trips = call.state().list("trips");
        for (int i = 0; i < trips.length(); i++) {
            JSONObject each = trips.getJSONObject(i);
            if (series.optString("recurring_trip_id").equals(each.optString("recurring_trip_id")) && "request".equals(each.optString("trip_status"))) {
                each.put("driver_id", driver.optString("driver_id")).put("trip_status", call.param("trip_status", "assigned"))
                        .put("trip_modified", WalletApi.now());
            }
        }
        return Reply.ok(TripRequestApi.answer(call.state(), trip));
    }
}
