/*
 * Robolectric tests for the driver's trip history, a trip's details and its change payment, and
 * delivery requests with their details and parcel images. @Before logs in driver 1. The helpers
 * return live server trips, rebuild a TripModel with its rider, open activities from prepared
 * intents, read view texts, and give a GMT timestamp for the current moment. Each test edits the
 * server's data first, then opens a screen and waits for the app's requests before asserting on
 * views, started intents and server records.
 */
package com.driver.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.activities.FareDetailsActivity;
import com.driver.toncab.activities.HomeActivity;
import com.driver.toncab.activities.TripDetailsActivityKt;
import com.driver.toncab.activities.TripHistoryListActivity;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.modules.deliveryModule.DeliveryDetailsActivity;
import com.driver.toncab.modules.deliveryModule.DeliveryRequestActivity;
import com.driver.toncab.modules.deliveryModule.ViewImageActivity;
import com.driver.toncab.modules.recurringModule.PassengersActivity;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Trip history and trip details (with the change payment), delivery requests and details, with a logged-in driver. */
public class HistoryTest extends AppTestBase {

    @Before
    public void loggedInDriver() {
        Utils.setupInitialData(controller());
        logIn("1");
    }

    private static JSONObject trip(String tripId) {
        // Returns the server's live object, so a put on it changes what later requests from the
        // app will see.
        return server().state().find("trips", "trip_id", tripId);
    }

    /** The stored trip as gettrips answers it (with its rider). */
    private static TripModel tripModel(String tripId) throws Exception {
        // The copy made through toString keeps the added "User" out of the server record. The
        // rider is looked up by the trip's user_id.
        return TripModel.parseJson(new JSONObject(trip(tripId).toString())
                .put("User", server().state().find("users", "user_id", trip(tripId).getString("user_id"))).toString());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass points any intent at the wanted activity, including one another screen started.
        return Robolectric.buildActivity(type, intent.setClass(controller(), type)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String now() {
        // Gives the current time in "yyyy-MM-dd HH:mm:ss" in GMT. Used as trip_pay_date, it makes
        // a trip count as just paid.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    // The drawer's history and a trip's details

    @Test
    public void theHistoryListsTheFinishedTripsAndLoadsPageAfterPage() throws Exception {
        // 21 copies of trip 110 marked paid are added. The list then reaches 25 rows over three
        // pages: 10, then 20, then 25.
        for (int i = 0; i < 21; i++) {
            server().state().add("trips", "trip_id", new JSONObject(trip("110").toString()).put("trip_status", "paid"));
        }
        // An in-progress trip is also given to driver 1 while the finished list is built.
        trip("101").put("driver_id", "1").put("trip_status", "begin");
        TripHistoryListActivity screen = Robolectric.buildActivity(TripHistoryListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xListView);
        // The ListView wraps its adapter to add the footer, so rows are counted on the wrapped
        // adapter and the footer is not included.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        idleUntil("the first page", () -> rows.getCount() == 10);
        // both first-page answers of the opening (onCreate, onStart) are in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(10, rows.getCount());
        assertTrue(texts(rows.getView(0, null, list)).containsAll(Arrays.asList("Makepe, Douala, Cameroun", "Bonanjo, Douala, Cameroun")));
        // a tap on the footer at the end of the list asks for the next page, while the pages are whole
        loadMore(list);
        idleUntil("the second page", () -> rows.getCount() == 20);
        loadMore(list);
        idleUntil("the third page", () -> rows.getCount() == 25);
        // The last page held only 5 rows, fewer than 10, so the footer content is hidden and no
        // further page is offered.
        assertFalse(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.xlistview_footer_content).isShown());
        rows.getView(0, null, list).findViewById(R.id.revi).performClick();
        assertEquals(TripDetailsActivityKt.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // a delivery opens its own details
        rows.getView(2, null, list).findViewById(R.id.revi).performClick();
        // The row at index 2 opens DeliveryDetailsActivity, while the row at index 0 opened
        // TripDetailsActivityKt.
        assertEquals(DeliveryDetailsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static void loadMore(ListView list) {
        // The list scrolls to its last item, the footer, and idles; the footer content must be
        // shown before it is tapped.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertTrue(footer.findViewById(R.id.xlistview_footer_content).isShown());
        footer.performClick();
    }

    @Test
    public void withoutFinishedTripsTheHistorySaysSo() throws Exception {
        // The four trips are moved to driver 2, so driver 1 has none and the empty view shows the
        // localized text.
        for (String id : new String[]{"110", "111", "112", "113"}) trip(id).put("driver_id", "2");
        TripHistoryListActivity screen = Robolectric.buildActivity(TripHistoryListActivity.class).setup().get();
        idleUntil("the empty list", () -> screen.findViewById(R.id.listempty).getVisibility() == View.VISIBLE);
        assertEquals(Localizer.getLocalizerString("k_17_s10_no_trips_avail"), text(screen, R.id.listempty));
    }

    @Test
    public void aTripsDetailsShowItsFareRouteAndPayMode() throws Exception {
        // A transaction for trip 110 with r_cash set makes the pay mode cash. The screen then
        // shows total 3000.0, tax 150 and earned 2400, each formatted with the currency unit.
        server().state().add("transactions", "transaction_id", new JSONObject().put("driver_id", "1").put("trip_id", "110").put("r_cash", "3000"));
        TripDetailsActivityKt screen = open(TripDetailsActivityKt.class, new Intent().putExtra("tripHistory", tripModel("110")));
        idleUntil("the pay mode", () -> screen.findViewById(R.id.tvPayMode).getVisibility() == View.VISIBLE);
        assertEquals(Localizer.getLocalizerString("k_r39_s9_cash"), text(screen, R.id.tvPayMode));
        assertEquals(controller().formatAmountWithCurrencyUnit("3000.0"), text(screen, R.id.total_amount));
        assertEquals(controller().formatAmountWithCurrencyUnit("150"), text(screen, R.id.tax_amount1));
        assertEquals(controller().formatAmountWithCurrencyUnit(2400f), text(screen, R.id.tvEarnedAmt));
        assertEquals("Makepe, Douala, Cameroun", text(screen, R.id.detailpickup1));
        assertEquals("Bonanjo, Douala, Cameroun", text(screen, R.id.detaildrop1));
        RecyclerView route = screen.findViewById(R.id.recyclerStops);
        // The route list has two entries, pickup and drop.
        assertEquals(2, route.getAdapter().getItemCount());
        // paid more than two hours ago: no change to pay any more
        assertEquals(View.GONE, screen.findViewById(R.id.layoutChangeButton).getVisibility());
        screen.findViewById(R.id.ivFareDetails).performClick();
        assertEquals(FareDetailsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTripsPassengersAreShownAndARecurringTripListsItsMembers() throws Exception {
        // trip_customer_details is a JSON string whose name and phone both appear in the passenger
        // dialog.
        trip("110").put("trip_customer_details", "{\"p_name\":\"Awa Ndiaye\",\"p_phone\":\"670000099\"}");
        TripDetailsActivityKt screen = open(TripDetailsActivityKt.class, new Intent().putExtra("tripHistory", tripModel("110")));
        screen.findViewById(R.id.passenger_details).performClick();
        assertTrue(texts(dialog().findViewById(R.id.someoneElseRows)).containsAll(Arrays.asList("Awa Ndiaye", "670000099")));

        // For completed trip 102, the passenger button starts PassengersActivity, and the test
        // opens that intent to check the first member row.
        trip("102").put("driver_id", "1").put("trip_status", "completed");
        TripDetailsActivityKt recurring = open(TripDetailsActivityKt.class, new Intent().putExtra("tripHistory", tripModel("102")));
        recurring.findViewById(R.id.passenger_details).performClick();
        Activity members = open(PassengersActivity.class, shadowOf(recurring).getNextStartedActivity());
        assertTrue(texts(members.findViewById(R.id.rvPassengers)).get(0).startsWith("Lucie Kamga"));
    }

    @Test
    public void changingThePaymentPaysTheChangeIntoTheRidersWallet() throws Exception {
        // A pay date of now puts the trip inside the change window, so the change button is shown.
        trip("110").put("trip_pay_date", now());
        TripDetailsActivityKt screen = open(TripDetailsActivityKt.class, new Intent().putExtra("tripHistory", tripModel("110")));
        screen.findViewById(R.id.layoutChangeButton).performClick();
        View panel = screen.findViewById(R.id.trip_change_payment_include_id);
        assertEquals(View.VISIBLE, panel.getVisibility());
        EditText amount = panel.findViewById(R.id.etChangeAmount);
        amount.setText("3000");
        panel.findViewById(R.id.tvPayChangeToWallet).performClick();
        // An amount above what can be paid shows the insufficient-balance error, and no
        // confirmation dialog opens.
        assertEquals(Localizer.getLocalizerString("k_s7_insfcnt_blnc"), ((TextView) panel.findViewById(R.id.tvError)).getText().toString());
        assertNull(dialog());

        amount.setText("500");
        panel.findViewById(R.id.tvPayChangeToWallet).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the change paid", () -> screen.findViewById(R.id.layoutChangeButton).getVisibility() == View.GONE);
        assertEquals("500", trip("110").getString("change_amt"));
        assertEquals("2000", server().state().find("drivers", "driver_id", "1").getString("d_wallet"));
        assertEquals("1700", server().state().find("users", "user_id", "1").getString("u_wallet"));
        // The logged driver's wallet is refreshed from the server afterwards, so the test waits
        // for it to reach 2000.
        idleUntil("the new balance", () -> "2000".equals(controller().getLoggedDriver().getD_wallet()));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aCancelledTripShowsNoDistanceAndNoChangeToPay() throws Exception {
        // Even marked Paid with a pay date of now, trip 111 shows neither distance nor the change
        // button.
        trip("111").put("trip_pay_status", "Paid").put("trip_pay_date", now());
        TripDetailsActivityKt screen = open(TripDetailsActivityKt.class, new Intent().putExtra("tripHistory", tripModel("111")));
        assertEquals(View.GONE, screen.findViewById(R.id.distance).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layoutChangeButton).getVisibility());
    }

    // A delivery request with its drops, its details and the parcel's image

    @Test
    public void aDeliveryRequestShowsItsDropsAndOpeningAnImageShowsIt() throws Exception {
        // Trips 112 and 113 become open requests without a driver. The fixed driver location gives
        // a pickup distance that must match the formatted "6.78".
        for (String id : new String[]{"112", "113"}) trip(id).put("trip_status", "request").put("driver_id", "");
        controller().pref.setlocation("4.072", "9.757", "0");
        DeliveryRequestActivity request = open(DeliveryRequestActivity.class, new Intent().putExtra("trip_history", tripModel("112")));
        View drops = request.findViewById(R.id.destinationLayout);
        idleUntil("the drops", () -> texts(drops).contains("Logbessou, Douala, Cameroun"));
        assertTrue(texts(drops).contains("Bonanjo, Douala, Cameroun"));
        idleUntil("the pickup distance", () -> text(request, R.id.pickupDistance).length() > 0);
        assertEquals(controller().formatDistanceWithUnit("6.78"), text(request, R.id.pickupDistance));

        request.findViewById(R.id.accept).performClick();
        // Accept returns RESULT_OK with the trip model of 112 in "trip_history".
        assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());
        assertEquals("112", ((TripModel) shadowOf(request).getResultIntent().getSerializableExtra("trip_history")).tripId);

        request.findViewById(R.id.btnShowDetails).performClick();
        DeliveryDetailsActivity details = open(DeliveryDetailsActivity.class, shadowOf(request).getNextStartedActivity());
        RecyclerView list = details.findViewById(R.id.deliveryList);
        idleUntil("the deliveries", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The details screen shows the cost "3500.0", formatted, for the two deliveries.
        assertEquals(controller().formatAmountWithCurrencyUnit("3500.0"), text(details, R.id.cost_value));
        // The RecyclerView binds no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would otherwise return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(first).containsAll(Arrays.asList("Chantal Essomba", "Fragile", "Bonanjo, Douala, Cameroun")));
        first.findViewById(R.id.tvViewImage).performClick();
        // The viewer's start is read from the application's shadow rather than from the details
        // activity's.
        Intent shown = shadowOf(controller()).getNextStartedActivity();
        assertTrue(shown.getStringExtra("img_url").endsWith("/originals/parcels/5-1.jpg"));
        ViewImageActivity viewer = open(ViewImageActivity.class, shown);
        assertFalse(viewer.isFinishing());
        // a tap closes it
        ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aDeliveryRequestWithNoAmountYetShowsAZeroFareOnItAndItsDetails() throws Exception {
        // An empty trip_pay_amount is shown as a formatted zero on the request and on each
        // delivery row.
        for (String id : new String[]{"112", "113"}) trip(id).put("trip_status", "request").put("driver_id", "").put("trip_pay_amount", "");
        DeliveryRequestActivity request = open(DeliveryRequestActivity.class, new Intent().putExtra("trip_history", tripModel("112")));
        String zero = controller().formatAmountWithCurrencyUnit(0f);
        assertEquals(zero, text(request, R.id.tripAmount));
        assertTrue(request.findViewById(R.id.btnShowDetails).isShown());
        request.findViewById(R.id.btnShowDetails).performClick();
        DeliveryDetailsActivity details = open(DeliveryDetailsActivity.class, shadowOf(request).getNextStartedActivity());
        RecyclerView list = details.findViewById(R.id.deliveryList);
        idleUntil("the deliveries", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains(zero));
    }

    @Test
    public void aRejectedDeliveryRequestIsRememberedAndHomeOpens() throws Exception {
        DeliveryRequestActivity request = open(DeliveryRequestActivity.class, new Intent().putExtra("trip_history", tripModel("112")));
        // Reject stores the trip id as the rejected trip in prefs, starts HomeActivity and
        // finishes the request screen.
        request.findViewById(R.id.reject).performClick();
        assertEquals("112", controller().pref.getRejectedTrip());
        assertEquals(HomeActivity.class.getName(), shadowOf(request).getNextStartedActivity().getComponent().getClassName());
        assertTrue(request.isFinishing());
    }
}
