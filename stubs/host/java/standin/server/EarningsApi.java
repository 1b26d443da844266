// Part of the stand-in app server (see StandInServer): tripapi/shortstat, the driver's earnings
// summed from the stored trips.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The driver's finished trips (trip_status completed or paid) by trip_date, GMT: today, this week
 * (from Monday) and this month. A trip earns the driver trip_driver_commision + trip_tip +
 * toll_charges, as the trip details add it up.
 */
public class EarningsApi implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        server.api("tripapi/shortstat", this::shortStat);
    }

    /** {today|week|month: {total, count}}. */
    private Reply shortStat(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        day.add(Calendar.DATE, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        long week = day.getTimeInMillis();
        day.setTimeInMillis(today);
        day.set(Calendar.DAY_OF_MONTH, 1);
        long month = day.getTimeInMillis();
        long[] starts = {today, week, month};
        BigDecimal[] totals = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        int[] counts = new int[3];
        JSONArray trips = call.state().list("trips");
        for (int i = 0; i < trips.length(); i++) {
            JSONObject trip = trips.getJSONObject(i);
            if (!driver.optString("driver_id").equals(trip.optString("driver_id"))
                    || !trip.optString("trip_status").matches("completed|paid")) continue;
            long date = WalletApi.time(trip.optString("trip_date"));
            BigDecimal earned = WalletApi.amount(trip.optString("trip_driver_commision"))
                    .add(WalletApi.amount(trip.optString("trip_tip"))).add(WalletApi.amount(trip.optString("toll_charges")));
            for (int p = 0; p < 3; p++) {
                if (date < starts[p]) continue;
                totals[p] = totals[p].add(earned);
                counts[p]++;
            }
        }
        JSONObject stat = new JSONObject();
        String[] names = {"today", "week", "month"};
        for (int p = 0; p < 3; p++) {
            stat.put(names[p], new JSONObject().put("total", WalletApi.plain(totals[p])).put("count", String.valueOf(counts[p])));
        }
        return Reply.ok(stat);
    }
}
