package com.driver.toncab;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.driver.toncab.modules.subscriptionModule.SubscriptionActivity;
import com.driver.toncab.modules.subscriptionModule.SubscriptionDialog;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** J28-J30: subscription plans, earnings and referrals, notifications. */
public class SubscriptionTest extends AppTestBase {

    @Before
    public void logInTheDriver() {
        Utils.setupInitialData(controller());
        logIn("1");
    }

    @Test
    public void aPlanPaidFromTheWalletIsStoredAndDebited() throws Exception {
        SubscriptionActivity subscription = openSubscription();
        assertEquals(Localizer.getLocalizerString("k_4_s10_no_sbscrptn"), status(subscription));
        buyPlan(subscription, 0);
        idleUntil("the subscription", () -> status(subscription).equals("30 " + Localizer.getLocalizerString("k_4_s10_days_left")));
        JSONObject stored = row("subscriptions", "driver_id", "1");
        assertEquals(day(0), stored.getString("start_date"));
        assertEquals(day(30), stored.getString("end_date"));
        assertEquals("1", stored.getString("cat_id"));
        idleUntil("the debit", () -> row("transactions", "ref_id", stored.optString("subscription_id")) != null);
        assertEquals("1000", row("drivers", "driver_id", "1").optString("d_wallet"));
        JSONObject paid = row("transactions", "ref_id", stored.getString("subscription_id"));
        assertEquals("Subscription", paid.getString("trans_type"));
        assertEquals("-1500", paid.getString("d_wallet"));
    }

    private SubscriptionActivity openSubscription() {
        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        idleUntil("the categories", () -> controller().getMyCategory() != null);
        return subscription;
    }

    /** Ticks "use the wallet", taps renew and pays the index-th plan of the picker. */
    private static void buyPlan(SubscriptionActivity subscription, int index) {
        ((CheckBox) subscription.findViewById(R.id.cbAdjustWallet)).setChecked(true);
        subscription.findViewById(R.id.tvupgrade).performClick();
        SubscriptionDialog[] picker = new SubscriptionDialog[1];
        idleUntil("the plans", () -> (picker[0] = (SubscriptionDialog) subscription.getSupportFragmentManager().findFragmentByTag("")) != null
                && picker[0].getView() != null);
        RadioGroup plans = findGroup(picker[0].getView());
        plans.getChildAt(index).performClick();
        picker[0].getView().findViewById(R.id.up_bt_payment).performClick();
    }

    private static RadioGroup findGroup(android.view.View root) {
        android.view.ViewGroup layout = root.findViewById(R.id.layout_view);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof RadioGroup) return (RadioGroup) layout.getChildAt(i);
        }
        throw new AssertionError("no plans");
    }

    private static String status(SubscriptionActivity subscription) {
        return ((TextInputLayout) subscription.findViewById(R.id.tilSubscription)).getEditText().getText().toString();
    }

    /** Today plus days, as the server dates a subscription (GMT). */
    private static String day(int days) {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        day.add(Calendar.DATE, days);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(day.getTime());
    }

    private static JSONObject row(String list, String field, String value) {
        return server().state().find(list, field, value);
    }
}
