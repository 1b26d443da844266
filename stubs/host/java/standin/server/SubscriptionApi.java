// Part of the stand-in app server (see StandInServer): categoryapi (the vehicle categories with
// the driver's subscription) and subscriptionapi, on the stored categories and subscriptions.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A category's plans are its sub_amount (a JSON array of {days, amount}, as text); a bought plan
 * is a row of "subscriptions" (driver_id, cat_id, start_date, end_date as yyyy-MM-dd, GMT). A
 * renewal starts where the running subscription of the category ends. The payment is booked
 * apart (tronsactionapi/addtranswithouttrip, ref_type Subscription); a plan paid from the wallet
 * must be covered by the balance.
 */
public class SubscriptionApi implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        server.api("categoryapi/getcategories", this::getCategories);
        server.api("subscriptionapi/success", this::success);
    }

    /** The categories of city_id, each with the driver's latest subscription to it as "DriverSubscription". */
    private Reply getCategories(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        JSONArray categories = new JSONArray();
        JSONArray all = call.state().list("categories");
        for (int i = 0; i < all.length(); i++) {
            JSONObject category = new JSONObject(all.getJSONObject(i).toString());
            if (category.has("city_id") && !category.optString("city_id").equals(call.param("city_id"))) continue;
            JSONObject subscription = latest(call.state(), driver.optString("driver_id"), category.optString("category_id"));
            if (subscription != null) category.put("DriverSubscription", subscription);
            categories.put(category);
        }
        return Reply.ok(categories);
    }

    /** Stores the bought plan (one of the category's plans) and answers it. */
    private Reply success(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        JSONObject category = call.state().find("categories", "category_id", call.param("cat_id"));
        if (category == null) return Reply.fail(400, "Unknown category");
        int days = Integer.parseInt(call.param("days", "0"));
        BigDecimal amount = WalletApi.amount(call.param("amount"));
        if (!isPlan(category, days, amount)) return Reply.fail(400, "No such plan");
        if ("Wallet".equalsIgnoreCase(call.param("pay_mode")) && amount.compareTo(WalletApi.amount(driver.optString("d_wallet"))) > 0) {
            return Reply.fail(400, "k_r16_s7_nt_engh_wallet");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        String today = day.format(new java.util.Date());
        JSONObject running = latest(call.state(), driver.optString("driver_id"), category.optString("category_id"));
        String start = running != null && running.optString("end_date").compareTo(today) > 0 ? running.optString("end_date") : today;
        Calendar end = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        end.setTime(day.parse(start));
        end.add(Calendar.DATE, days);
        JSONObject row = new JSONObject().put("driver_id", driver.optString("driver_id")).put("cat_id", category.optString("category_id"))
                .put("pay_mode", call.param("pay_mode")).put("is_recurring", call.param("is_recurring", "false"))
                .put("days", String.valueOf(days)).put("amount", WalletApi.plain(amount))
                .put("start_date", start).put("end_date", day.format(end.getTime())).put("created", WalletApi.now());
        return Reply.ok(call.state().add("subscriptions", "subscription_id", row));
    }

    /** The driver's subscription to the category that ends last, or null. */
    private static JSONObject latest(State state, String driverId, String categoryId) {
        JSONObject latest = null;
        JSONArray all = state.list("subscriptions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.optJSONObject(i);
            if (driverId.equals(row.optString("driver_id")) && categoryId.equals(row.optString("cat_id"))
                    && (latest == null || row.optString("end_date").compareTo(latest.optString("end_date")) >= 0)) {
                latest = row;
            }
        }
        return latest;
    }

    private static boolean isPlan(JSONObject category, int days, BigDecimal amount) throws Exception {
        JSONArray plans = new JSONArray(category.optString("sub_amount", "[]"));
        for (int i = 0; i < plans.length(); i++) {
            JSONObject plan = plans.getJSONObject(i);
            if (plan.optInt("days") == days && WalletApi.amount(plan.optString("amount")).compareTo(amount) == 0) return true;
        }
        return false;
    }
}
