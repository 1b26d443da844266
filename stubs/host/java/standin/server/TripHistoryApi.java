// Part of the stand-in app server (see StandInServer): what the trip history and delivery screens
// read besides the trips themselves: the change a driver pays back after a cash trip
// (tronsactionapi/addchangepaymenttrans) and the drops of a delivery (mtripapi/getmtrips).
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;

/** The drops of a delivery are the trips sharing its m_trip_id. */
public class TripHistoryApi implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        server.api("tronsactionapi/addchangepaymenttrans", this::addChangePaymentTrans);
        server.api("mtripapi/getmtrips", this::getMTrips);
    }

    /**
     * The change owed to the rider of a paid cash trip, once per trip: change_amt goes from the
     * driver's wallet to the rider's and is kept on the trip.
     */
    private Reply addChangePaymentTrans(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        JSONObject trip = driversTrip(call, driver);
        BigDecimal amount = WalletApi.amount(call.param("change_amt", ""));
        if (!"Paid".equalsIgnoreCase(trip.optString("trip_pay_status")) || !"Cash".equalsIgnoreCase(trip.optString("trip_pay_mode"))) {
            return Reply.fail(400, "Only a paid cash trip has change to pay");
        }
        if (WalletApi.amount(trip.optString("change_amt")).signum() != 0) return Reply.fail(400, "The change of this trip is paid already");
        if (amount.signum() <= 0) return Reply.fail(400, "k_s7_entr_vld_amt");
        if (amount.compareTo(WalletApi.amount(driver.optString("d_wallet"))) > 0) return Reply.fail(400, "k_r16_s7_nt_engh_wallet");
        JSONObject user = call.state().find("users", "user_id", trip.optString("user_id"));
        if (user != null) State.put(user, "u_wallet", WalletApi.plain(WalletApi.amount(user.optString("u_wallet")).add(amount)));
        BigDecimal balance = WalletApi.credit(driver, amount.negate());
        trip.put("change_amt", WalletApi.plain(amount));
        JSONObject row = WalletApi.transaction(driver, "Change", "Change").put("ref_id", trip.optString("trip_id"))
                .put("user_id", trip.optString("user_id")).put("trans_pay_mode", "Wallet")
                .put("total_amt", WalletApi.plain(amount)).put("d_wallet", WalletApi.plain(amount.negate()))
                .put("r_wallet", WalletApi.plain(amount)).put("d_cur_bal", WalletApi.plain(balance));
        return Reply.ok(call.state().add("transactions", "transaction_id", row));
    }

    /**
     * A delivery with its drops ("trips", each with its rider as "User" and receiver as
     * "Receiver"); with driver_id only the drops that driver carries.
     */
    private Reply getMTrips(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        JSONArray drops = new JSONArray();
        JSONArray trips = call.state().list("trips");
        for (int i = 0; i < trips.length(); i++) {
            JSONObject trip = trips.getJSONObject(i);
            if (!trip.optString("m_trip_id").equals(call.param("m_trip_id", ""))) continue;
            if (call.has("driver_id") && !driver.optString("driver_id").equals(trip.optString("driver_id"))) continue;
            JSONObject drop = TripRequestApi.answer(call.state(), trip);
            drop.putOpt("Receiver", call.state().find("users", "user_id", trip.optString("receiver_id")));
            drops.put(drop);
        }
        if (drops.length() == 0) return Reply.fail(400, "This delivery is no longer available");
        return Reply.ok(new JSONObject().put("m_trip_id", call.param("m_trip_id")).put("trips", drops));
    }

    private static JSONObject driversTrip(Call call, JSONObject driver) {
        JSONObject trip = call.state().find("trips", "trip_id", call.param("trip_id"));
        if (trip == null || !driver.optString("driver_id").equals(trip.optString("driver_id"))) {
            throw new Reply.Failure(Reply.fail(400, "Trip not found"));
        }
        return trip;
    }
}
