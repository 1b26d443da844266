// Part of the stand-in app server (see StandInServer): driverpayoutapi, the drivers' payout
// requests ("payouts": driver_id, amount, status "request" while pending, created).
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;

/** A driver asks for a payout of part of the wallet; one request may be pending at a time. */
public class DriverPayoutApi implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        server.api("driverpayoutapi/getpayouts", call -> {
            JSONObject latest = latest(call.state(), call.requireDriver());
            return Reply.ok(latest == null ? new JSONArray() : latest);
        });
        server.api("driverpayoutapi/addpayout", this::addPayout);
    }

    private Reply addPayout(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        BigDecimal amount = WalletApi.amount(call.param("amount"));
        JSONObject latest = latest(call.state(), driver);
        if (latest != null && "request".equalsIgnoreCase(latest.optString("status"))) return Reply.fail(400, "k_r16_s7_alrdy_rqstd_pyot");
        if (amount.signum() <= 0) return Reply.fail(400, "k_r1_s6_please_enter_amount");
        if (amount.compareTo(WalletApi.amount(driver.optString("d_wallet"))) > 0) return Reply.fail(400, "k_r16_s7_nt_engh_wallet");
        return Reply.ok(call.state().add("payouts", "payout_id", new JSONObject().put("driver_id", driver.optString("driver_id"))
                .put("amount", WalletApi.plain(amount)).put("status", "request").put("created", WalletApi.now())));
    }

    /** The driver's most recent payout request, or null. */
    private static JSONObject latest(State state, JSONObject driver) {
        JSONArray payouts = state.list("payouts");
        for (int i = payouts.length() - 1; i >= 0; i--) {
            if (payouts.optJSONObject(i).optString("driver_id").equals(driver.optString("driver_id"))) return payouts.optJSONObject(i);
        }
        return null;
    }
}
