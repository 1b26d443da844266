/*
 * Covers the driver's paid and social screens against the server's rows: subscription plans bought
 * and renewed from the wallet and by card, the earnings totals, the referral screen, and the
 * notifications list and push. Before each test the initial data is seeded and driver 1 is logged
 * in. Each test builds its screen, acts through helpers such as buyPlan and payByCard, and waits
 * with idleUntil for the asynchronous result. It then checks both what the screen shows and the
 * rows the server stored, found through row(). Dates are written and compared in GMT, as the
 * server stores them.
 */
package com.driver.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.driver.toncab.activities.HomeActivity;
import com.driver.toncab.modules.MyEarningActvity;
import com.driver.toncab.modules.notificationsModule.NotificationActivity;
import com.driver.toncab.modules.notificationsModule.NotificationDetailsActivity;
import com.driver.toncab.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.driver.toncab.modules.referralModule.ReferEarnActivity;
import com.driver.toncab.modules.referralModule.Referral;
import com.driver.toncab.modules.subscriptionModule.SubscriptionActivity;
import com.driver.toncab.modules.subscriptionModule.SubscriptionDialog;
import com.driver.toncab.service.MyFirebaseMessagingService;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import standin.server.State;

/** Subscription plans, earnings and referrals, notifications. */
public class SubscriptionTest extends AppTestBase {

    /**
     * There is no launch flow here: the initial data is seeded directly, then driver 1 logs in,
     * and every test acts as that driver.
     */
    @Before
    public void logInTheDriver() {
        Utils.setupInitialData(controller());
        logIn("1");
    }

    // Subscription plans

    @Test
    public void aPlanPaidFromTheWalletIsStoredAndDebited() throws Exception {
        // With no subscription, the status shows the no-subscription text. The wallet holds 2500
        // and plan 0 costs 1500, so the wallet pays it all. The new row runs from day(0) to
        // day(30), the status shows 30 days left, and a Subscription transaction of -1500 leaves
        // 1000.
        SubscriptionActivity subscription = openSubscription();
        assertEquals(Localizer.getLocalizerString("k_4_s10_no_sbscrptn"), status(subscription));
        buyPlan(subscription, 0);
        idleUntil("the subscription", () -> status(subscription).equals("30 " + Localizer.getLocalizerString("k_4_s10_days_left")));
        JSONObject stored = row("subscriptions", "driver_id", "1");
        assertEquals(day(0), stored.getString("start_date"));
        assertEquals(day(30), stored.getString("end_date"));
        assertEquals("1", stored.getString("cat_id"));
        // The debit row is awaited separately, keyed by the new row's subscription_id.
        idleUntil("the debit", () -> row("transactions", "ref_id", stored.optString("subscription_id")) != null);
        assertEquals("1000", row("drivers", "driver_id", "1").optString("d_wallet"));
        JSONObject paid = row("transactions", "ref_id", stored.getString("subscription_id"));
        assertEquals("Subscription", paid.getString("trans_type"));
        assertEquals("-1500", paid.getString("d_wallet"));
    }

    @Test
    public void aRenewalStartsWhereTheRunningSubscriptionEnds() throws Exception {
        // Seeds a running plan for driver 1, from 20 days ago to 10 days ahead, so the screen
        // shows 10 days left. Buying plan 0 again starts the new row where the running one ends,
        // at day(10), so 10 + 30 gives 40 days left. The seeded row holds the first
        // subscription_id, so the renewal is expected under "2".
        server().state().add("subscriptions", "subscription_id", new JSONObject().put("driver_id", "1").put("cat_id", "1")
                .put("start_date", day(-20)).put("end_date", day(10)));
        SubscriptionActivity subscription = openSubscription();
        idleUntil("the running subscription", () -> status(subscription).equals("10 " + Localizer.getLocalizerString("k_4_s10_days_left")));
        buyPlan(subscription, 0);
        idleUntil("the renewal", () -> status(subscription).equals("40 " + Localizer.getLocalizerString("k_4_s10_days_left")));
        assertEquals(day(10), row("subscriptions", "subscription_id", "2").getString("start_date"));
    }

    @Test
    public void aWalletPlanTheStoredBalanceDoesNotCoverIsRefused() throws Exception {
        // The screen still holds the 2500 it read on opening, but the server row now has 1000,
        // less than the 1500 of plan 0. The server refuses with the not-enough-wallet toast,
        // stores no subscription and leaves the balance as it was.
        SubscriptionActivity subscription = openSubscription();
        // the balance went down since the app read it (2500)
        State.put(row("drivers", "driver_id", "1"), "d_wallet", "1000");
        buyPlan(subscription, 0);
        idleUntil("the refusal", () -> ShadowToast.showedToast(Localizer.getLocalizerString("k_r16_s7_nt_engh_wallet")));
        assertEquals(0, server().state().list("subscriptions").length());
        assertEquals("1000", row("drivers", "driver_id", "1").optString("d_wallet"));
        assertEquals(Localizer.getLocalizerString("k_4_s10_no_sbscrptn"), status(subscription));
    }

    @Test
    public void aPlanOverTheBalanceWaitsForTheCardToPayTheRest() throws Exception {
        // Plan 1 costs more than the 2500 in the wallet, so with the wallet ticked the rest goes
        // to the card. On the first try the gateway's payment intent stays processing: the app
        // shows the answer in a dialog, stores no subscription and leaves the wallet untouched.
        SubscriptionActivity subscription = openSubscription();
        buyPlan(subscription, 1);
        payByCard(subscription);
        idleUntil("the gateway's answer", () -> dialog() instanceof AlertDialog && dialog().isShowing());
        assertEquals("processing", server().state().list("stripe_payment_intents").getJSONObject(0).getString("status"));
        assertEquals(0, server().state().list("subscriptions").length());
        assertEquals("2500", row("drivers", "driver_id", "1").optString("d_wallet"));

        dialog().dismiss();
        // Makes the one saved card pay. The two seconds let the main looper's pending work run
        // before the retry.
        State.put(row("stripe_payment_methods", "id", "pm_TonCab1Visa"), "pays", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        buyPlan(subscription, 1);
        payByCard(subscription);
        // The second try succeeds with 90 days left. One transaction splits the price: -2500 from
        // the wallet and -1500 from the card, which empties the wallet.
        idleUntil("the subscription", () -> status(subscription).equals("90 " + Localizer.getLocalizerString("k_4_s10_days_left")));
        idleUntil("the payment", () -> row("transactions", "trans_type", "Subscription") != null);
        JSONObject paid = row("transactions", "trans_type", "Subscription");
        assertEquals("-2500", paid.getString("d_wallet"));
        assertEquals("-1500", paid.getString("d_card"));
        assertEquals("0", row("drivers", "driver_id", "1").optString("d_wallet"));
    }

    @Test
    public void homeOffersARenewalWithoutARunningSubscription() {
        // Driver 1 has no subscription, so the home screen offers one. Several dialogs can be
        // shown at once, so each is searched for the offer's text. The one-element array carries
        // the match out of the lambda.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog[] offer = new AlertDialog[1];
        idleUntil("the renewal offer", () -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && texts(shown.getWindow().getDecorView()).contains(Localizer.getLocalizerString("k_4_s10_subscription_msg"))) {
                    offer[0] = (AlertDialog) shown;
                }
            }
            return offer[0] != null;
        });
        offer[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the subscription screen", () -> {
            // Drains the started intents until the queue is empty, since the home screen can start
            // others before the subscription screen.
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (SubscriptionActivity.class.getName().equals(next.getComponent().getClassName())) return true;
            }
            return false;
        });
    }

    // Earnings, referral code and referrals

    @Test
    public void theEarningsAreTheFinishedTripsOfTodayThisWeekAndThisMonth() throws Exception {
        // Seeds four paid, completed trips for driver 1, at now and 2, 9 and 40 days back. They
        // earn 1000, 2000, 3000 and 4000, and the newest also has a 100 tip. The cancelled 700
        // trip dated now must not be counted.
        long now = System.currentTimeMillis();
        long dayMs = 24L * 60 * 60 * 1000;
        long[] dates = {now, now - 2 * dayMs, now - 9 * dayMs, now - 40 * dayMs};
        for (int i = 0; i < dates.length; i++) {
            server().state().add("trips", "trip_id", new JSONObject().put("driver_id", "1").put("trip_status", "completed")
                    .put("trip_pay_status", "Paid").put("trip_date", gmt(dates[i])).put("trip_driver_commision", String.valueOf(1000 * (i + 1)))
                    .put("trip_tip", i == 0 ? "100" : "0"));
        }
        server().state().add("trips", "trip_id", new JSONObject().put("driver_id", "1").put("trip_status", "cancel")
                .put("trip_date", gmt(now)).put("trip_driver_commision", "700"));
        MyEarningActvity earnings = Robolectric.buildActivity(MyEarningActvity.class).setup().get();
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Sets the calendar to today's midnight in GMT, which is the start of the today period.
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DATE), 0, 0, 0);
        start.set(Calendar.MILLISECOND, 0);
        long today = start.getTimeInMillis();
        // Finds Monday 00:00 GMT of this week. DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (d
        // + 5) % 7 gives the days since Monday: Wednesday 4 gives 2, and Sunday 1 gives 6.
        long monday = today - ((start.get(Calendar.DAY_OF_WEEK) + 5) % 7) * dayMs;
        // The same calendar moved to the first of the month at 00:00, the start of the month
        // period.
        start.set(Calendar.DATE, 1);
        // Each entry pairs a period start with the ids of that period's total view and count view.
        long[][] periods = {{today, R.id.tvTotalToday, R.id.tvTotalCountToday}, {monday, R.id.tvTotalThisWeek, R.id.tvTotalCountThisWeek},
                {start.getTimeInMillis(), R.id.tvTotalThisMonth, R.id.tvTotalCountThisMonth}};
        for (long[] period : periods) {
            int total = 0, count = 0;
            for (int i = 0; i < dates.length; i++) {
                // Compares each trip time at whole seconds, as its GMT string stores it, and skips
                // trips before the period start.
                if (dates[i] / 1000 * 1000 < period[0]) continue;
                // On a Wednesday, for example, today counts one trip worth 1000 + 100 = 1100. The
                // week also counts the trip from two days back, a Monday, which gives 3100 from
                // two trips.
                total += 1000 * (i + 1) + (i == 0 ? 100 : 0);
                count++;
            }
            // Formatted by the app's own currency formatter, so the expected text matches whatever
            // currency unit is set.
            String amount = controller().formatAmountWithCurrencyUnit(String.valueOf(total));
            idleUntil("the total " + amount, () -> amount.equals(text(earnings, (int) period[1])));
            assertEquals(String.valueOf(count), text(earnings, (int) period[2]));
        }
    }

    @Test
    public void theReferralScreenSharesTheCodeAndListsWhoJoinedWithIt() throws Exception {
        // ViewPager2's fragment adapter tags its pages f0, f1 and so on by position. Page f0 shows
        // the driver's code TCD1, and its share text ends with that code.
        ReferEarnActivity refer = Robolectric.buildActivity(ReferEarnActivity.class).setup().get();
        idleUntil("the code page", () -> refer.getSupportFragmentManager().findFragmentByTag("f0") != null);
        View code = refer.getSupportFragmentManager().findFragmentByTag("f0").getView();
        assertEquals("TCD1", ((TextView) code.findViewById(R.id.tvRefCode)).getText().toString());
        code.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" TCD1"));

        ((ViewPager2) refer.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        idleUntil("the referrals page", () -> refer.getSupportFragmentManager().findFragmentByTag("f1") != null);
        ListView referrals = refer.getSupportFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.lvReferrals);
        int[] row = new int[1];
        // The list can hold items that are not Referral rows. row[0] stops at the first Referral,
        // so the lambda reports where it found it.
        idleUntil("the referral", () -> {
            for (row[0] = 0; row[0] < referrals.getCount(); row[0]++) {
                if (referrals.getItemAtPosition(row[0]) instanceof Referral) return true;
            }
            return false;
        });
        assertEquals("2", ((Referral) referrals.getItemAtPosition(row[0])).getToId());
        // The row view is built straight from the adapter, with no layout needed. It shows the
        // joined driver's name and the joined label.
        View joined = referrals.getAdapter().getView(row[0], null, referrals);
        assertTrue(texts(joined).contains("Chantal"));
        assertTrue(texts(joined).contains(Localizer.getLocalizerString("k_9_s4_joined")));
    }

    // Notifications

    @Test
    public void theNotificationsListTheStoredOnesNewestFirstAndOpenADetail() throws Exception {
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.not_rec);
        // The two stored notifications of driver 1 load asynchronously.
        idleUntil("the notifications", () -> rows.getAdapter().getItemCount() == 2);
        // A RecyclerView creates its view holders only when it is laid out, so it is measured and
        // laid out by hand before position 0 is read.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        View newest = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("New fares in Douala", texts(newest).get(0));
        // Tapping the newest starts the detail screen. It shows the title and loads the message
        // HTML through loadDataWithBaseURL.
        newest.performClick();
        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("New fares in Douala", text(details, R.id.title_not));
        WebView web = details.findViewById(R.id.webView);
        assertEquals("<p>From June the Eco base fare is 500 FCFA.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aGeneralPushOpensTheNotificationsAndReloadsTheOpenList() throws Exception {
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.not_rec);
        idleUntil("the notifications", () -> rows.getAdapter().getItemCount() == 2);
        // A third notification is stored before the push, so the reload it triggers finds three.
        server().state().add("notifications", "notification_id", new JSONObject().put("driver_id", "1")
                .put("title", "Bonus weekend").put("message", "Double bonus this weekend").put("created", gmt(System.currentTimeMillis())));
        // the default notification sound, which the push plays, as a sound the host can play
        Settings.System.putString(controller().getContentResolver(), Settings.System.NOTIFICATION_SOUND, "android.resource://com.driver.toncab/raw/request_sound");
        // The shadow media player needs media info for any source it prepares, so an empty one is
        // given for every source and the push's sound can play.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo());
        // A data message of type notif whose text travels in the price field, delivered to the
        // service as it would arrive.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("driver")
                .addData("type", "notif").addData("price", "Double bonus this weekend").build());
        NotificationManager manager = (NotificationManager) controller().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The notification posted under id 144 opens NotificationActivity when tapped.
        Intent opens = shadowOf(shadowOf(manager).getNotification(144).contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), opens.getComponent().getClassName());
        // The push also reloads the open list to three rows and shows its message in a dialog.
        idleUntil("the reloaded list", () -> rows.getAdapter().getItemCount() == 3);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown.isShowing()
                && texts(shown.getWindow().getDecorView()).contains("Double bonus this weekend")));
    }

    private SubscriptionActivity openSubscription() {
        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Waits until the driver's category is loaded, so the screen's data is in place before a
        // test acts on it.
        idleUntil("the categories", () -> controller().getMyCategory() != null);
        return subscription;
    }

    /** Ticks "use the wallet", taps renew and pays the index-th plan of the picker. */
    private static void buyPlan(SubscriptionActivity subscription, int index) {
        ((CheckBox) subscription.findViewById(R.id.cbAdjustWallet)).setChecked(true);
        subscription.findViewById(R.id.tvupgrade).performClick();
        SubscriptionDialog[] picker = new SubscriptionDialog[1];
        // The picker is a fragment on the subscription screen. It is polled until it is added and
        // its view exists, and the array carries it out of the lambda.
        idleUntil("the plans", () -> (picker[0] = (SubscriptionDialog) subscription.getSupportFragmentManager().findFragmentByTag("")) != null
                && picker[0].getView() != null);
        ViewGroup layout = picker[0].getView().findViewById(R.id.layout_view);
        // Clicks the index-th child of every RadioGroup in the picker's layout. An index past the
        // last child gets null from getChildAt, and the click throws.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof RadioGroup) ((RadioGroup) layout.getChildAt(i)).getChildAt(index).performClick();
        }
        picker[0].getView().findViewById(R.id.up_bt_payment).performClick();
    }

    /** Goes through the card choice (the one card) to the gateway. */
    private static void payByCard(SubscriptionActivity subscription) {
        // The card choice is started for a result. It is only peeked at while waiting, so the next
        // line can take it.
        idleUntil("the card choice", () -> shadowOf(subscription).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(subscription).getNextStartedActivityForResult();
        PaymentMethodsActivity methods = Robolectric.buildActivity(PaymentMethodsActivity.class, started.intent).setup().get();
        idleUntil("the cards", () -> ((RecyclerView) methods.findViewById(R.id.listPaymentMethods)).getAdapter().getItemCount() == 1);
        methods.findViewById(R.id.btnContinue).performClick();
        // Robolectric does not pass results between activities, so the card screen's result code
        // and data are handed back to the subscription screen by hand, matched by the intent that
        // started it.
        shadowOf(subscription).receiveResult(methods.getIntent(), shadowOf(methods).getResultCode(), shadowOf(methods).getResultIntent());
    }

    private static String status(SubscriptionActivity subscription) {
        // Either the no-subscription text or the number of days followed by the localized
        // days-left label.
        return ((TextInputLayout) subscription.findViewById(R.id.tilSubscription)).getEditText().getText().toString();
    }

    /** Today plus days, as the server dates a subscription (GMT). */
    private static String day(int days) {
        // Today's date plus days, in GMT. The offset is computed in long to avoid int overflow:
        // day(30) adds 30 × 86 400 000 ms to the current time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(System.currentTimeMillis() + days * 24L * 60 * 60 * 1000);
    }

    private static String gmt(long time) {
        // A timestamp to the second in GMT, the form used for the trip and notification dates
        // seeded here.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(time);
    }

    private static JSONObject row(String list, String field, String value) {
        // The matching row of list, or null when none matches, which is what the waits check for.
        return server().state().find(list, field, value);
    }

    private static String text(Activity activity, int id) {
        // The text of the TextView with that id, as a String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
