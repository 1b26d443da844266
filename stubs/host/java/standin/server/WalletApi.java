// Part of the stand-in app server (see StandInServer): tronsactionapi (the wallet) and the
// referral-code lookup, on the stored drivers, riders and transactions.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The driver's wallet: the balance is the driver's d_wallet, each movement a row of
 * "transactions" (fields as the app's NewTransaction reads them: d_wallet/d_card/d_cash are the
 * driver's parts, signed; r_wallet the rider's). A transfer goes to a rider found by referral code
 * (the rider's ref_code; a driver's code is the constant app_prefix + driver_id); the receiver may
 * refund it within 24 hours.
 */
public class WalletApi implements StandInServer.Endpoints {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    @Override
    public void register(StandInServer server) {
        server.api("tronsactionapi/gettransactions", this::getTransactions);
        server.api("tronsactionapi/validatetranswithouttrip", this::validateTransWithoutTrip);
        server.api("tronsactionapi/addtranswithouttrip", call -> Reply.ok(addTransWithoutTrip(call.state(), call.requireDriver(), call.params(), false)));
        server.api("tronsactionapi/transferamount", this::transferAmount);
        server.api("tronsactionapi/refundtransferamount", this::refundTransferAmount);
        server.api("constantapi/validatereferral", this::validateReferral);
    }

    /** The driver's transactions, newest first, from offset (limit rows), with the rider as "User". */
    private Reply getTransactions(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = call.state().list("transactions");
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject row = all.getJSONObject(i);
            if (!driver.optString("driver_id").equals(row.optString("driver_id"))) continue;
            if (call.has("trip_id") && !call.param("trip_id").equals(row.optString("trip_id"))) continue;
            rows.add(row);
        }
        int offset = Integer.parseInt(call.param("offset", "0"));
        int limit = Integer.parseInt(call.param("limit", "10"));
        JSONArray page = new JSONArray();
        for (int i = offset; i < rows.size() && i < offset + limit; i++) {
            JSONObject row = new JSONObject(rows.get(i).toString());
            JSONObject user = call.state().find("users", "user_id", row.optString("user_id"));
            if (user != null) row.put("User", user);
            page.put(row);
        }
        return Reply.ok(page);
    }

    /**
     * Before a card top-up opens the gateway: the amount must be positive, and the same amount
     * paid by card in the last five minutes is taken for a second tap (a duplicate).
     */
    private Reply validateTransWithoutTrip(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        BigDecimal amount = amount(call.param("total_amt"));
        if (amount.signum() <= 0) return Reply.fail(400, "k_r1_s6_please_enter_amount");
        JSONArray all = call.state().list("transactions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.optString("driver_id").equals(driver.optString("driver_id"))
                    && row.optString("trans_pay_mode").equalsIgnoreCase(call.param("pay_mode", "Card"))
                    && amount(row.optString("total_amt")).compareTo(amount) == 0
                    && System.currentTimeMillis() - time(row.optString("trans_date")) < 5 * 60 * 1000) {
                return Reply.fail(400, "The same payment was made a moment ago");
            }
        }
        return Reply.ok(new JSONObject().put("total_amt", plain(amount)).put("pay_mode", call.param("pay_mode")));
    }

    /**
     * A payment outside a trip: a top-up ("Recharge", the default) adds total_amt to the wallet;
     * another type (a subscription) takes d_wallet_amt from the wallet and d_card_amt from the
     * card. A card part is booked only with a payment the gateway has taken (pay_response names a
     * succeeded, unused Stripe PaymentIntent) unless the gateway's own callback books it (isGatewayPaid:
     * FlexPay, see PreTransApi).
     */
    static JSONObject addTransWithoutTrip(State state, JSONObject driver, JSONObject params, boolean isGatewayPaid) throws Exception {
        String type = params.optString("trans_type", "Recharge");
        BigDecimal total = amount(params.optString("total_amt"));
        boolean isRecharge = type.equalsIgnoreCase("Recharge");
        BigDecimal walletPart = isRecharge ? total : amount(params.optString("d_wallet_amt")).negate();
        BigDecimal cardPart = isRecharge ? total : amount(params.optString("d_card_amt")).negate();
        if (total.signum() <= 0) throw new Reply.Failure(Reply.fail(400, "k_r1_s6_please_enter_amount"));
        if (!isRecharge && walletPart.negate().compareTo(amount(driver.optString("d_wallet"))) > 0) {
            throw new Reply.Failure(Reply.fail(400, "k_r16_s7_nt_engh_wallet"));
        }
        if (cardPart.signum() != 0 && !isGatewayPaid) {
            StripeApi.takePayment(state, params.optString("pay_response"));
        }
        BigDecimal balance = credit(driver, walletPart);
        JSONObject row = transaction(driver, type, params.optString("trans_desc", type))
                .put("trans_pay_mode", cardPart.signum() == 0 ? "Wallet" : "Card")
                .put("d_curr", params.optString("d_curr"))
                .put("total_amt", plain(total))
                .put("d_wallet", isRecharge ? "0" : plain(walletPart))
                .put("d_card", plain(cardPart))
                .put("d_cur_bal", plain(balance))
                .put("pay_response", params.optString("pay_response"))
                .put("ref_id", params.optString("ref_id"))
                .put("ref_type", params.optString("ref_type"));
        return state.add("transactions", "transaction_id", row);
    }

    /** From the driver's wallet to the rider whose referral code is ref_id (rider_amt in r_curr). */
    private Reply transferAmount(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        BigDecimal amount = amount(call.param("amount"));
        JSONObject user = referred(call.state(), call.param("ref_id"));
        if (user == null || !user.has("user_id")) return Reply.fail(400, "k_30_s2_invalid_refrel");
        if (amount.signum() <= 0) return Reply.fail(400, "k_r1_s6_please_enter_amount");
        if (amount.compareTo(amount(driver.optString("d_wallet"))) > 0) return Reply.fail(400, "k_r16_s7_nt_engh_wallet");
        BigDecimal riderAmount = call.has("rider_amt") ? amount(call.param("rider_amt")) : amount;
        BigDecimal balance = credit(driver, amount.negate());
        State.put(user, "u_wallet", plain(amount(user.optString("u_wallet")).add(riderAmount)));
        JSONObject row = transaction(driver, "Transfer", "Transfer")
                .put("user_id", user.optString("user_id"))
                .put("trans_pay_mode", "Wallet")
                .put("d_curr", call.param("d_curr", ""))
                .put("r_curr", call.param("r_curr", ""))
                .put("curr_multiplier", call.param("curr_multiplier", "1"))
                .put("total_amt", plain(amount))
                .put("d_wallet", plain(amount.negate()))
                .put("r_wallet", plain(riderAmount))
                .put("d_cur_bal", plain(balance))
                .put("r_cur_bal", user.optString("u_wallet"))
                .put("ref_id", call.param("ref_id"))
                .put("is_refund", "1");
        return Reply.ok(call.state().add("transactions", "transaction_id", row));
    }

    /** The driver sends a received transfer back, once and within 24 hours. */
    private Reply refundTransferAmount(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        JSONObject received = call.state().find("transactions", "transaction_id", call.param("transaction_id"));
        if (received == null || !received.optString("driver_id").equals(driver.optString("driver_id"))
                || !received.optString("trans_type").equalsIgnoreCase("Transfer") || amount(received.optString("d_wallet")).signum() <= 0) {
            return Reply.fail(400, "Transaction not found");
        }
        if (!"1".equals(received.optString("is_refund")) || System.currentTimeMillis() - time(received.optString("trans_date")) >= DAY_MS) {
            return Reply.fail(400, "This transfer can no longer be refunded");
        }
        BigDecimal amount = amount(received.optString("d_wallet"));
        if (amount.compareTo(amount(driver.optString("d_wallet"))) > 0) return Reply.fail(400, "k_r16_s7_nt_engh_wallet");
        BigDecimal riderAmount = amount(received.optString("r_wallet")).negate();
        JSONObject user = call.state().find("users", "user_id", received.optString("user_id"));
        if (user != null) State.put(user, "u_wallet", plain(amount(user.optString("u_wallet")).add(riderAmount)));
        BigDecimal balance = credit(driver, amount.negate());
        received.put("is_refund", "0");
        JSONObject row = transaction(driver, "Refund Transfer", "Refund Transfer")
                .put("user_id", received.optString("user_id"))
                .put("trans_pay_mode", "Wallet")
                .put("d_curr", received.optString("d_curr"))
                .put("total_amt", plain(amount))
                .put("d_wallet", plain(amount.negate()))
                .put("r_wallet", plain(riderAmount))
                .put("d_cur_bal", plain(balance))
                .put("ref_id", received.optString("transaction_id"));
        return Reply.ok(call.state().add("transactions", "transaction_id", row));
    }

    /** The rider or driver whose referral code ref_id is; an unknown code gets no "response". */
    private Reply validateReferral(Call call) throws Exception {
        JSONObject found = referred(call.state(), call.param("ref_id"));
        if (found == null) return Reply.error("k_30_s2_invalid_refrel");
        if (!found.has("user_id")) {
            found = new JSONObject().put("driver_id", found.optString("driver_id")).put("d_name", found.optString("d_name"))
                    .put("city_id", found.optString("city_id"));
        }
        return Reply.ok(found);
    }

    /** Riders by ref_code, drivers by app_prefix + driver_id (case ignored), or null. */
    static JSONObject referred(State state, String code) {
        if (code == null || code.trim().isEmpty()) return null;
        JSONArray users = state.list("users");
        for (int i = 0; i < users.length(); i++) {
            if (code.trim().equalsIgnoreCase(users.optJSONObject(i).optString("ref_code"))) return users.optJSONObject(i);
        }
        String prefix = String.valueOf(state.constant("app_prefix"));
        if (code.toUpperCase(Locale.ENGLISH).startsWith(prefix.toUpperCase(Locale.ENGLISH))) {
            return state.find("drivers", "driver_id", code.substring(prefix.length()));
        }
        return null;
    }

    /** A new transaction row of the driver, dated now. */
    static JSONObject transaction(JSONObject driver, String type, String desc) throws Exception {
        String now = now();
        return new JSONObject().put("driver_id", driver.optString("driver_id")).put("city_id", driver.optString("city_id"))
                .put("trans_type", type).put("trans_desc", desc).put("trans_date", now).put("created", now)
                .put("d_cash", "0").put("d_wallet", "0").put("d_card", "0").put("r_wallet", "0").put("is_refund", "0");
    }

    /** Adds the (signed) amount to the driver's wallet and answers the new balance. */
    static BigDecimal credit(JSONObject driver, BigDecimal amount) {
        BigDecimal balance = amount(driver.optString("d_wallet")).add(amount);
        State.put(driver, "d_wallet", plain(balance));
        return balance;
    }

    /** An amount as stored: no trailing zeros ("1000.0" is "1000"). */
    static String plain(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }

    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /** The server's time format (GMT), as the app's Utils reads it. */
    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    static long time(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
