/*
 * Drives the driver's wallet screens in Robolectric against the test server, whose stored rows the
 * tests read through row and edit through State.put. Each test starts from openTheWallet, which
 * logs driver 1 in and waits until the wallet list shows the two seeded transactions. A flow moves
 * between screens in three steps: next takes the last intent started for a result and builds that
 * activity, the test works that screen, and back hands its result code and data to the screen that
 * started it. Assertions check both what the screens show and the stored rows, chiefly d_wallet of
 * driver 1. Toasts are compared by localizer key through toastKey, so the checks do not depend on
 * the displayed language.
 */
package com.driver.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.activities.HomeActivity;
import com.driver.toncab.modules.paymentModule.PreTrans;
import com.driver.toncab.modules.paymentModule.flexPayModule.FlexPaymentActivity;
import com.driver.toncab.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.driver.toncab.modules.paymentModule.stripeModule.account.StripeAccountLinkActivity;
import com.driver.toncab.modules.payoutModule.PayoutActivity;
import com.driver.toncab.modules.walletNewModule.AddMoneyActivityNew;
import com.driver.toncab.modules.walletNewModule.NewTransaction;
import com.driver.toncab.modules.walletNewModule.TransferMoneyActivity;
import com.driver.toncab.modules.walletNewModule.WalletActivityNew;
import com.driver.toncab.modules.walletNewModule.WalletDetailsActivityNew;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import standin.server.FlexPayApi;
import standin.server.State;

/** The wallet, top-up by card, transfer and refund, payouts, the Stripe bank account. */
public class WalletTest extends AppTestBase {
    /**
     * The wallet screen built in setup; openDetails, transactions and transfer all read or click
     * its views.
     */
    private WalletActivityNew wallet;

    /**
     * Seeds the app's initial data and logs driver 1 in before building the wallet. setup() runs
     * the activity through create, start and resume. The wait for two rows means no test begins
     * against a list that is still empty.
     */
    @Before
    public void openTheWallet() {
        Utils.setupInitialData(controller());
        logIn("1");
        wallet = Robolectric.buildActivity(WalletActivityNew.class).setup().get();
        idleUntil("the transactions", () -> transactions().size() == 2);
    }

    @Test
    public void theWalletShowsTheStoredBalanceAndTransactions() {
        // The expected text comes from the controller's own formatting of 2500, so the check
        // follows whatever currency unit that formatting applies.
        assertEquals(controller().formatAmountWithCurrencyUnit("2500"), text(wallet, R.id.wallet_balance));
        // The list shows transaction 2 above transaction 1, so index 0 is the later of the two
        // seeded rows.
        assertEquals("2", transactions().get(0).getTransactionId());
        assertEquals("Transfer", transactions().get(0).getTransType());
        assertEquals("Brice Kamga", transactions().get(0).getUser().getU_name(false));
        assertEquals("1", transactions().get(1).getTransactionId());
    }

    @Test
    public void aTransferToAKnownCodeMovesTheAmount() {
        // Sending 500 to TCU1 should leave driver 1 at 2500 − 500 = 2000 and user 1 at 1700, which
        // means user 1 held 1200 before.
        TransferMoneyActivity transfer = transfer(null, "TCU1", "500");
        // The transfer screen finishes only after the server has answered, so the rows are read
        // only once it is finishing.
        idleUntil("the transfer", transfer::isFinishing);
        assertEquals("2000", row("drivers", "driver_id", "1").optString("d_wallet"));
        assertEquals("1700", row("users", "user_id", "1").optString("u_wallet"));
        // The wallet learns of the transfer only through this handed-back result, and it then
        // reloads; the two waits cover that reload.
        back(wallet, transfer);
        idleUntil("the new balance", () -> text(wallet, R.id.wallet_balance).equals(controller().formatAmountWithCurrencyUnit("2000")));
        idleUntil("the new transaction", () -> transactions().size() == 3);
        // The new row comes first in the list and records the driver's side of the transfer as a
        // negative d_wallet.
        assertEquals("-500", transactions().get(0).getdWallet());
    }

    @Test
    public void transfersAreRefusedAsTheCodeSays() {
        // The first call opens the transfer screen, and later calls reuse it. Each call resets the
        // toasts, so toastKey reads only that attempt's message.
        TransferMoneyActivity transfer = transfer(null, "TCU9", "500");
        // Only this refusal is awaited. The later ones are asserted right after the click, with no
        // wait.
        idleUntil("the refusal", () -> "k_30_s2_invalid_refrel".equals(toastKey()));
        // 3000 is more than driver 1's balance of 2500.
        transfer(transfer, "TCU1", "3000");
        assertEquals("k_r16_s7_nt_engh_wallet", toastKey());
        // Lower-case tcd1 is still treated as the driver's own code, so the comparison of codes
        // ignores case.
        transfer(transfer, "tcd1", "100");
        assertEquals("k_30_s2_transfer_to_ur_slf_vld", toastKey());
        // A TCD code that is not driver 1's own is refused with the invalid-driver key.
        transfer(transfer, "TCD2", "100");
        assertEquals("k_s2_invalid_tr_driver", toastKey());
        // A lone dot is handled like an empty amount.
        transfer(transfer, "TCU1", ".");
        assertEquals("k_r1_s6_please_enter_amount", toastKey());
        // After five refusals the screen is still open, the balance is still 2500 and the server
        // holds only the two seeded transactions.
        assertFalse(transfer.isFinishing());
        assertEquals("2500", row("drivers", "driver_id", "1").optString("d_wallet"));
        assertEquals(2, server().state().list("transactions").length());
    }

    @Test
    public void aTransferReceivedWithinADayIsRefunded() throws Exception {
        // The date is written in GMT and set to now, which keeps the copied row inside the one-day
        // window in which a refund is offered.
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Copies transaction 2 through toString so that the new row does not share an object with
        // the original. The copy becomes transaction 3: user 2 sends 300, giving +300 on the
        // driver's side and −300 on the user's.
        server().state().add("transactions", "transaction_id", new JSONObject(row("transactions", "transaction_id", "2").toString())
                .put("user_id", "2").put("d_wallet", "300").put("r_wallet", "-300").put("trans_date", gmt.format(new Date())));
        // 2800 = 2500 + 300, so the balance already includes the received transfer and the refund
        // should bring it back to 2500.
        State.put(row("drivers", "driver_id", "1"), "d_wallet", "2800");
        // onRefresh reloads the list, which then has three rows.
        wallet.onRefresh();
        idleUntil("the received transfer", () -> transactions().size() == 3);
        // Index 1 is the older seeded transfer, whose details keep the refund layout hidden. Each
        // openDetails call builds a new details screen.
        assertEquals(View.GONE, openDetails(1).findViewById(R.id.layoutRefund).getVisibility());
        WalletDetailsActivityNew details = openDetails(0);
        details.findViewById(R.id.layoutRefund).performClick();
        idleUntil("the refund", details::isFinishing);
        // The refund takes the 300 back from the driver (2800 − 300 = 2500) and returns it to user
        // 2.
        assertEquals("2500", row("drivers", "driver_id", "1").optString("d_wallet"));
        assertEquals("300", row("users", "user_id", "2").optString("u_wallet"));
        assertEquals("0", row("transactions", "transaction_id", "3").optString("is_refund"));
        // The refund is stored as a new row, transaction 4, typed "Refund Transfer".
        assertEquals("Refund Transfer", row("transactions", "transaction_id", "4").optString("trans_type"));
    }

    @Test
    public void aCardTopUpStaysUnpaidUntilThePaymentIsMarkedPaid() throws Exception {
        // First attempt: the only saved card cannot pay yet, so the gateway answers with a dialog
        // instead of finishing the screen.
        wallet.findViewById(R.id.add_money).performClick();
        AddMoneyActivityNew addMoney = next(wallet, AddMoneyActivityNew.class);
        payByCard(addMoney, "1000");
        idleUntil("the gateway's answer", () -> dialog() instanceof AlertDialog && dialog().isShowing());
        // The payment intent stays "processing", and neither the balance nor the transaction list
        // changes.
        assertEquals("processing", server().state().list("stripe_payment_intents").getJSONObject(0).getString("status"));
        assertEquals("2500", row("drivers", "driver_id", "1").optString("d_wallet"));
        assertEquals(2, server().state().list("transactions").length());

        dialog().dismiss();
        // Marks the saved card as able to pay. Idling two seconds of main-looper time lets any
        // delayed work left by the first attempt run before the second attempt starts.
        State.put(row("stripe_payment_methods", "id", "pm_TonCab1Visa"), "pays", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        payByCard(addMoney, "1000");
        idleUntil("the top-up", addMoney::isFinishing);
        // The second attempt books the top-up: 2500 + 1000 = 3500.
        assertEquals("3500", row("drivers", "driver_id", "1").optString("d_wallet"));
        back(wallet, addMoney);
        idleUntil("the new balance", () -> text(wallet, R.id.wallet_balance).equals(controller().formatAmountWithCurrencyUnit("3500")));
        idleUntil("the new transaction", () -> transactions().size() == 3);
        assertEquals("Recharge", transactions().get(0).getTransType());
        // The new Recharge row records the 1000 under d_card.
        assertEquals("1000", transactions().get(0).getdCard());
    }

    @Test
    public void aFlexPayPaymentIsBookedWhenFlexPayCallsBackPaid() throws Exception {
        // The pre-transaction of a top-up as AddMoneyActivityNew.preTransApi stores it, and the
        // gateway screen as BasePaymentGatewayActivity.startFlexPaymentGatewayActivity opens it.
        JSONObject trans = new JSONObject().put("total_amt", "1500.0").put("driver_id", "1").put("city_id", "1").put("trans_desc", "Recharge");
        // preTrans is the row object that the state holds, so the poll below sees the payment data
        // the screen stores on it. trans_json and the intent both carry the same amount, 1500.
        JSONObject preTrans = server().state().add("pre_trans", "pre_trans_id", new JSONObject().put("driver_id", "1")
                .put("unqiue_identifier", "Ab12Cd34Ef56Gh7").put("trans_json", trans.toString())
                .put("end_point_url", "https://apis.cabservice.example/api/v1/tronsactionapi/addtranswithouttrip"));
        // The PreTrans extra is parsed with Gson from that same row, so the screen refers to the
        // stored pre-transaction.
        Intent intent = new Intent(controller(), FlexPaymentActivity.class).putExtra("payAmount", "1500.0").putExtra("currency", "XAF")
                .putExtra("preTrans", new Gson().fromJson(preTrans.toString(), PreTrans.class));
        FlexPaymentActivity pay = Robolectric.buildActivity(FlexPaymentActivity.class, intent).setup().get();
        ((TextInputLayout) pay.findViewById(R.id.tilMobile)).getEditText().setText("690000001");
        // Paying with the typed mobile number makes the screen store payment_gateway_json on the
        // pre-transaction.
        pay.findViewById(R.id.btnPay).performClick();
        idleUntil("the pending payment", () -> preTrans.has("payment_gateway_json"));
        // Ten seconds pass with no callback, and the screen stays open, waiting on the pending
        // payment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(pay.isFinishing());
        // The server's callback marks payment FP1 with code "0". The screen then finishes with a
        // response holding that code, and the balance becomes 2500 + 1500 = 4000.
        FlexPayApi.callBack(server(), "FP1", "0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idleUntil("the payment's end", pay::isFinishing);
        assertTrue(shadowOf(pay).getResultIntent().getStringExtra("response").contains("\"code\":\"0\""));
        assertEquals("4000", row("drivers", "driver_id", "1").optString("d_wallet"));
    }

    @Test
    public void aPayoutWithinTheBalanceIsStoredAndOneOverItRefused() throws Exception {
        // The wait lets the screen's loading dialog close before any field is typed into.
        PayoutActivity payout = Robolectric.buildActivity(PayoutActivity.class).setup().get();
        idleUntil("the last payout", () -> dialog() == null || !dialog().isShowing());
        // 3000 is over the 2500 balance and is refused with the not-enough key.
        type(payout, R.id.etPayoutAmount, "3000");
        payout.findViewById(R.id.btnPayout).performClick();
        assertEquals("k_r16_s7_nt_engh_wallet", toastKey());
        type(payout, R.id.etPayoutAmount, "1000");
        payout.findViewById(R.id.btnPayout).performClick();
        // A stored request shows the recent-payout layout. The test then checks for exactly one
        // payout of 1000 with status "request".
        idleUntil("the payout request", () -> payout.findViewById(R.id.layoutRecentPayout).getVisibility() == View.VISIBLE);
        JSONArray payouts = server().state().list("payouts");
        assertEquals(1, payouts.length());
        assertEquals("1000", payouts.getJSONObject(0).getString("amount"));
        assertEquals("request", payouts.getJSONObject(0).getString("status"));
        // With a request pending, the amount field is disabled and a second tap is refused as
        // already requested.
        assertFalse(payout.findViewById(R.id.etPayoutAmount).isEnabled());
        payout.findViewById(R.id.btnPayout).performClick();
        assertEquals("k_r16_s7_alrdy_rqstd_pyot", toastKey());
    }

    @Test
    public void theStripeBankAccountFlowStoresTheAccountState() throws Exception {
        // Tapping the bank-account row makes home start several activities. The loop drains each
        // started intent and keeps the one for StripeAccountLinkActivity, skipping the others.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layoutStripeBankAccount).performClick();
        Intent[] started = new Intent[1];
        idleUntil("the account link page", () -> {
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (new ComponentName(home, StripeAccountLinkActivity.class).equals(next.getComponent())) started[0] = next;
            }
            return started[0] != null;
        });
        // The page is built from the intent home started, and its WebView loads the url of the
        // first stored account link.
        StripeAccountLinkActivity page = Robolectric.buildActivity(StripeAccountLinkActivity.class, started[0]).setup().get();
        JSONObject link = server().state().list("stripe_account_links").getJSONObject(0);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(link.getString("url"), shadowOf(web).getLastLoadedUrl());
        // The driver fills in Stripe's own page: the account is onboarded, and Stripe goes back.
        State.put(State.put(row("stripe_accounts", "id", "acct_TonCab1"), "details_submitted", true), "charges_enabled", true);
        // Sending the return_url through the page's WebView client acts as Stripe's redirect back
        // to the app. The page then checks the account and stores the result.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.getString("return_url"));
        idleUntil("the stored state", page::isFinishing);
        // The completed account is stored as is_dev_acc_comp "1" on the driver and as the
        // controller's flag.
        assertEquals("1", row("drivers", "driver_id", "1").optString("is_dev_acc_comp"));
        assertTrue(controller().getIsStripeAccountCompleted());
    }

    /** Taps the index-th transaction of the list. */
    private WalletDetailsActivityNew openDetails(int index) {
        ListView list = wallet.findViewById(R.id.listtransaction);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == transactions().get(index)) list.performItemClick(null, i, i);
        }
        return next(wallet, WalletDetailsActivityNew.class);
    }

    /** Enters the amount, goes through the card choice (the one card) and pays. */
    private void payByCard(AddMoneyActivityNew addMoney, String amount) {
        type(addMoney, R.id.amount, amount);
        addMoney.findViewById(R.id.add_money).performClick();
        idleUntil("the card choice", () -> shadowOf(addMoney).peekNextStartedActivityForResult() != null);
        PaymentMethodsActivity methods = next(addMoney, PaymentMethodsActivity.class);
        idleUntil("the cards", () -> ((RecyclerView) methods.findViewById(R.id.listPaymentMethods)).getAdapter().getItemCount() == 1);
        methods.findViewById(R.id.btnContinue).performClick();
        back(addMoney, methods);
    }

    /** Enters the code and amount on the transfer screen (opened from the wallet when null) and sends. */
    private TransferMoneyActivity transfer(TransferMoneyActivity transfer, String code, String amount) {
        if (transfer == null) {
            wallet.findViewById(R.id.transfer_money).performClick();
            transfer = next(wallet, TransferMoneyActivity.class);
        }
        ShadowToast.reset();
        type(transfer, R.id.toRefId, code);
        type(transfer, R.id.amount, amount);
        transfer.findViewById(R.id.transfer_money).performClick();
        return transfer;
    }

    /** The key of the latest toast's localised text. */
    private static String toastKey() {
        String text = ShadowToast.getTextOfLatestToast();
        for (String key : new String[]{"k_30_s2_invalid_refrel", "k_r16_s7_nt_engh_wallet", "k_30_s2_transfer_to_ur_slf_vld",
                "k_s2_invalid_tr_driver", "k_r16_s7_alrdy_rqstd_pyot", "k_r1_s6_please_enter_amount"}) {
            if (Localizer.getLocalizerString(key).equals(text)) return key;
        }
        return text;
    }

    /** The activity the screen started for a result last, started with its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void back(Activity to, Activity finished) {
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * Keeps only NewTransaction items, in list order; other items the adapter may hold are
     * skipped.
     */
    private List<NewTransaction> transactions() {
        ListView list = wallet.findViewById(R.id.listtransaction);
        List<NewTransaction> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof NewTransaction) rows.add((NewTransaction) list.getItemAtPosition(i));
        }
        return rows;
    }

    /**
     * Returns the server's stored row itself, so the tests can read it after the app has updated
     * it.
     */
    private static JSONObject row(String list, String field, String value) {
        return server().state().find(list, field, value);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
