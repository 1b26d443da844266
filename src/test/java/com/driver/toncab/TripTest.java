/*
 * Robolectric tests that run trip 100 through HomeTripActivity and FareSummaryActivity against the
 * test server's state, starting each time from driver 1 logged in with the trip accepted and a
 * rider OTP required. onTrip writes a trip status into the app's saved trip model and preferences,
 * and tripScreen then builds a fresh trip screen that reads them. The tests act through swipes,
 * clicks, pushes and location broadcasts, wait with idleUntil for the server records and the
 * screens to change, then check the stored status, fare, transactions, wallets and pushes.
 * stored() is the server's record, so a put on it before onTrip reaches both the server and the
 * app's copy.
 */
package com.driver.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.driver.toncab.activities.FareSummaryActivity;
import com.driver.toncab.activities.HomeActivity;
import com.driver.toncab.activities.HomeTripActivity;
import com.driver.toncab.activities.TripDetailsActivityKt;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.service.PreferencesUtils;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.webservice.model.AppData;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Running an accepted trip, behind the licence check with a logged-in driver. */
public class TripTest extends AppTestBase {

    @Before
    public void driverWithAnAcceptedTrip() throws Exception {
        // The otp_start constant is changed before the constants list is handed to the app, so the
        // app gets the value that makes the rider OTP step appear after arrival.
        server().state().find("constants", "ckey", "otp_start").put("cvalue", "1");
        Utils.setupInitialData(controller());
        // the start loads the server's constants (commonapi/getallinone)
        controller().setConstantsList(server().state().list("constants").toString());
        logIn("1");
        // Location permissions are granted before any trip screen is built, so each test's screen
        // starts with them in place.
        shadowOf(controller()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Trip 100 is given to driver 1 with OTP 4821, which the begin step later has to match.
        server().state().find("trips", "trip_id", "100").put("driver_id", "1").put("otp", "4821").put("is_share", "0");
        onTrip("accept", "No");
    }

    /** The trip 100 in this status, stored as HomeActivity stores a running trip before it starts the trip screen. */
    private static void onTrip(String status, String localState) throws Exception {
        JSONObject trip = stored().put("trip_status", status);
        // The stored trip is copied through its string form before User is added, so the rider's
        // record goes only into the parsed model and the server's trip record does not gain a User
        // field.
        AppData.getInstance(controller()).setTripModel(TripModel.parseJson(new JSONObject(trip.toString())
                .put("User", server().state().find("users", "user_id", "1")).toString())).saveTripTrip();
        // The local state strings are paired with the statuses as the tests use them: accept with
        // "No", arrive with "Go", begin with "Pick".
        controller().pref.setTripIds("100");
        controller().pref.setTripId("100");
        controller().pref.setLocalTripState(localState);
    }

    private static HomeTripActivity tripScreen() {
        // Each call builds and sets up a new HomeTripActivity, which reads the trip that onTrip
        // saved.
        return Robolectric.buildActivity(HomeTripActivity.class).setup().get();
    }

    private static JSONObject stored() {
        return server().state().find("trips", "trip_id", "100");
    }

    private static void swipe(View button) {
        // Down and up share one timestamp and there is no ACTION_MOVE; the drag runs from x=1 to
        // the button's full width.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, button.getWidth(), 1, 0));
    }

    /** Until the server stored the status and the app saved the trip it answered. */
    private static void awaitStatus(String status) {
        // The server and the app must both hold the status; checking only the server could pass
        // before the app has saved the trip from the server's answer.
        idleUntil("trip status " + status, () -> status.equals(stored().optString("trip_status"))
                && status.equals(AppData.getInstance(controller()).getTripModel().tripStatus));
    }

    @Test
    public void theTripRunsFromArrivalThroughTheRiderOtpToItsEnd() throws Exception {
        HomeTripActivity screen = tripScreen();
        assertTrue(texts(screen.findViewById(R.id.rider_info)).contains("Brice Kamga"));
        assertTrue(texts(screen.findViewById(R.id.location_layout_include_id)).contains("Makepe, Douala, Cameroun"));

        swipe(screen.findViewById(R.id.btnArrivePickup));
        awaitStatus("arrive");
        // The OTP layout shows only after arrival, because the setup turned otp_start on.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutOtp).getVisibility());

        TextView otp = screen.findViewById(R.id.otpView1);
        // A wrong OTP keeps the OTP layout shown, and the begin swipe that follows does not bring
        // up the pickup confirmation.
        otp.setText("1111");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutOtp).getVisibility());
        swipe(screen.findViewById(R.id.btnBeginEnd));
        assertEquals(View.GONE, screen.findViewById(R.id.pickup_layout_include_id).getVisibility());
        // Entering the trip's OTP hides the OTP layout, and only then does the swipe reach the
        // pickup confirmation that btn_yes answers.
        otp.setText("4821");
        assertEquals(View.GONE, screen.findViewById(R.id.layoutOtp).getVisibility());
        swipe(screen.findViewById(R.id.btnBeginEnd));
        screen.findViewById(R.id.pickup_layout_include_id).findViewById(R.id.btn_yes).performClick();
        awaitStatus("begin");

        // the location service recorded 4.2 km
        PreferencesUtils.setFloat(controller(), R.string.recorded_distance, 4200f);
        swipe(screen.findViewById(R.id.btnBeginEnd));
        idleUntil("the fare summary", screen::isFinishing);
        JSONObject trip = stored();
        // The recorded 4200 metres are stored as 4.2 km.
        assertEquals(4.2, trip.getDouble("trip_distance"), 0.001);
        // The expected fare is 500 plus 250 per km, 20 per unit of trip_total_time and 10 per unit
        // of wait_duration; for 4.2 km the fixed and distance parts come to 500 + 1050 = 1550, and
        // the time and waiting parts are read back from what the server stored.
        double fare = 500 + 250 * 4.2 + 20 * trip.getDouble("trip_total_time") + 10 * trip.getDouble("wait_duration");
        assertEquals(Math.round(fare), trip.getLong("trip_pay_amount"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FareSummaryActivity.class.getName(), next.getComponent().getClassName());
        // the rider was told of each step
        idleUntil("the pushes", () -> server().state().list("pushes").length() == 3);
        assertEquals(Arrays.asList("arrive", "begin", "completed"), pushes());
    }

    private static List<String> pushes() throws Exception {
        List<String> told = new ArrayList<>();
        JSONArray pushes = server().state().list("pushes");
        // The pushes are read in the order the list holds them, which the assertion compares
        // against arrive, begin, completed.
        for (int i = 0; i < pushes.length(); i++) told.add(pushes.getJSONObject(i).getString("trip_status"));
        return told;
    }

    /** Ends the begun trip on its screen and opens the fare summary that the screen starts, once it shows the fare. */
    private static FareSummaryActivity endTheRide(HomeTripActivity screen) {
        swipe(screen.findViewById(R.id.btnBeginEnd));
        idleUntil("the fare summary", screen::isFinishing);
        // The summary is built from the exact intent the trip screen started, so it gets whatever
        // extras the screen put in.
        FareSummaryActivity summary = Robolectric.buildActivity(FareSummaryActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView cost = summary.findViewById(R.id.cost_text);
        // The wait ends once the cost text equals the stored fare formatted with the currency
        // unit.
        idleUntil("the fare", () -> cost.getText().toString().equals(controller().formatAmountWithCurrencyUnit(stored().optString("trip_pay_amount"))));
        return summary;
    }

    @Test
    public void theFareSummaryShowsTheFareAndCollectingCashPaysTheTripThenTheRiderIsRated() throws Exception {
        // Starting at begin with "Pick" skips arrival and the OTP, so the swipe in endTheRide ends
        // the ride straight away.
        onTrip("begin", "Pick");
        FareSummaryActivity summary = endTheRide(tripScreen());
        long fare = stored().getLong("trip_pay_amount");
        // For example, a fare of 1600 shows here as 1600, and the driver's share below as 1600 -
        // 160 = 1440.
        assertEquals(controller().formatAmountWithCurrencyUnit((float) fare), ((TextView) summary.findViewById(R.id.tv_rider_amount_value)).getText().toString());
        // the driver's share: the fare less the city's 10 % commission
        assertEquals(controller().formatAmountWithCurrencyUnit((float) (fare - Math.round(fare * 0.1))),
                ((TextView) summary.findViewById(R.id.tv_your_payment_value_id)).getText().toString());

        // Cash must be chosen before the complete button is clicked; click fails the test if
        // either view is not shown.
        click(summary.findViewById(R.id.fare_recieved_cash_button));
        click(summary.findViewById(R.id.btnCompletePayment));
        idleUntil("the payment", () -> "Paid".equals(stored().optString("trip_pay_status")));
        JSONArray transactions = server().state().list("transactions");
        // The newest transaction is the last in the list, and both its total and its cash are the
        // whole fare.
        JSONObject transaction = transactions.getJSONObject(transactions.length() - 1);
        assertEquals(Arrays.asList("100", "Trip", "Cash", String.valueOf(fare), String.valueOf(fare)), Arrays.asList(transaction.getString("trip_id"),
                transaction.getString("trans_type"), transaction.getString("trans_pay_mode"), transaction.getString("total_amt"), transaction.getString("d_cash")));
        // the cash stays with the driver, whose wallet pays the company's commission
        assertEquals(String.valueOf(2500 - Math.round(fare * 0.1)), server().state().find("drivers", "driver_id", "1").getString("d_wallet"));

        View rating = summary.findViewById(R.id.frameRating);
        idleUntil("the rating", () -> rating.getVisibility() == View.VISIBLE);
        // Once the rating frame shows, the cash button is no longer shown.
        assertFalse(summary.findViewById(R.id.fare_recieved_cash_button).isShown());
        ((RatingBar) summary.findViewById(R.id.fare_ratingbar)).setRating(4);
        ((EditText) summary.findViewById(R.id.feedback)).setText("Kind");
        click(summary.findViewById(R.id.fare_rating_done));
        idleUntil("the rating stored", () -> stored().has("user_rating"));
        // The rating of 4 is stored as the string "4.0", next to the feedback text.
        assertEquals(Arrays.asList("4.0", "Kind"), Arrays.asList(stored().getString("user_rating"), stored().getString("trip_feedback")));
        idleUntil("the home button", () -> summary.findViewById(R.id.home_button).isShown());
        click(summary.findViewById(R.id.home_button));
        assertEquals(HomeActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());

        // the trip's details then name the cash it was paid in
        TripDetailsActivityKt details = Robolectric.buildActivity(TripDetailsActivityKt.class, new Intent().putExtra("tripHistory",
                TripModel.parseJson(new JSONObject(stored().toString()).put("User", server().state().find("users", "user_id", "1")).toString()))).setup().get();
        // The details screen gets a model parsed from the paid server record with the rider added,
        // as onTrip builds its model.
        TextView payMode = details.findViewById(R.id.tvPayMode);
        idleUntil("the pay mode", () -> payMode.isShown());
        // The pay mode is compared with the localized cash label, not a fixed string.
        assertEquals(Localizer.getLocalizerString("k_r39_s9_cash"), payMode.getText().toString());
    }

    /** A tap on a view the driver sees. */
    private static void click(View view) {
        // The visibility check comes first because performClick by itself would also fire on a
        // hidden view.
        assertTrue(view.isShown());
        view.performClick();
    }

    @Test
    public void theRiderWalletPaysFirstAndTollsAndWaitingAreBilled() throws Exception {
        // The wallet flag is set on the server record before onTrip copies it, so the app's trip
        // model carries it too.
        stored().put("is_use_wallet", "1");
        onTrip("begin", "Pick");
        HomeTripActivity screen = tripScreen();
        screen.findViewById(R.id.waiting).performClick();
        // Waiting starts only after a reason is confirmed in the layout that the first tap on
        // waiting opens.
        screen.findViewById(R.id.start_waiting_reason_include_id).findViewById(R.id.ad_bt_yes).performClick();
        // three minutes pass on the wall clock the app reads
        controller().pref.setWaitingStartTime(controller().pref.getWaitingStartTime() - Duration.ofMinutes(3).toMillis());
        screen.findViewById(R.id.waiting).performClick();
        screen.findViewById(R.id.tvAddToll).performClick();
        ((EditText) screen.findViewById(R.id.etTollAmount)).setText("1000");
        // The toll of 1000 is added before the ride ends, so it is in the fare that endTheRide
        // waits for.
        screen.findViewById(R.id.btnAddTollAmount).performClick();
        FareSummaryActivity summary = endTheRide(screen);
        long fare = stored().getLong("trip_pay_amount");
        // Three minutes at 10 each give WaitCharges 30, kept in extra_charges alongside the toll
        // and the wait duration.
        assertEquals(Arrays.asList("1000", "3", "{\"WaitCharges\":\"30\"}"), Arrays.asList(stored().getString("toll_charges"),
                stored().getString("wait_duration"), stored().get("extra_charges").toString()));
        // The expected fare has no distance part because this test records no distance; the 1000
        // toll and the 30 of waiting are added to the base and time parts.
        assertEquals(Math.round(500 + 20 * stored().getDouble("trip_total_time") + 10 * 3 + 1000), fare);

        click(summary.findViewById(R.id.fare_recieved_cash_button));
        click(summary.findViewById(R.id.btnCompletePayment));
        idleUntil("the payment", () -> "Paid".equals(stored().optString("trip_pay_status")));
        // the rider's 1200 went first, the rest in cash
        assertEquals("0", server().state().find("users", "user_id", "1").getString("u_wallet"));
        JSONArray transactions = server().state().list("transactions");
        // The cash taken is the fare less the 1200; a fare of 1530 would leave 330 in cash.
        assertEquals(String.valueOf(fare - 1200), transactions.getJSONObject(transactions.length() - 1).getString("d_cash"));
    }

    @Test
    public void aCancelBeforeThePickupWithAReasonCancelsTheTrip() throws Exception {
        // Starting at arrive with "Go" puts the cancel button for before pickup on screen.
        onTrip("arrive", "Go");
        HomeTripActivity screen = tripScreen();
        screen.findViewById(R.id.btnCancelRidePickup).performClick();
        Spinner reasons = screen.findViewById(R.id.spReasons);
        reasons.setSelection(1);
        // The reason is read back from the spinner, so the assertion uses whatever text sits at
        // index 1.
        String reason = reasons.getSelectedItem().toString();
        screen.findViewById(R.id.ok_button_id11).performClick();
        idleUntil("the cancel", screen::isFinishing);
        // A cancel before pickup is stored as p_cancel_pickup, with the chosen reason and the
        // driver as the canceller.
        assertEquals(Arrays.asList("p_cancel_pickup", reason, "driver"), Arrays.asList(stored().getString("trip_status"),
                stored().getString("trip_reason"), stored().getString("trip_cancelled_by")));
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A rental begun on its trip screen with the start reading 1200, after an empty reading was refused. */
    private static HomeTripActivity rentalBegunAt1200() throws Exception {
        // The trip type is set on the server record before onTrip copies it into the app's model.
        stored().put("trip_type", "rental");
        onTrip("arrive", "Go");
        HomeTripActivity screen = tripScreen();
        ((TextView) screen.findViewById(R.id.otpView1)).setText("4821");
        swipe(screen.findViewById(R.id.btnBeginEnd));
        screen.findViewById(R.id.pickup_layout_include_id).findViewById(R.id.btn_yes).performClick();
        // For a rental, confirming the pickup opens the meter form instead of beginning the trip.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutMeterInfo).getVisibility());
        // Submitting with no reading leaves the trip at arrive on the server.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("arrive", stored().getString("trip_status"));
        ((EditText) screen.findViewById(R.id.etMeterNumber)).setText("1200");
        click(screen.findViewById(R.id.btnSubmit));
        awaitStatus("begin");
        // The accepted start reading is stored as sr_meter.
        assertEquals("1200", stored().getString("sr_meter"));
        return screen;
    }

    @Test
    public void aRentalTakesTheMeterReadingAtBeginAndAHigherOneAtTheEnd() throws Exception {
        HomeTripActivity screen = rentalBegunAt1200();
        swipe(screen.findViewById(R.id.btnBeginEnd));
        ((EditText) screen.findViewById(R.id.etMeterNumber)).setText("1100");
        // A reading of 1100, below the start reading of 1200, keeps the meter form open and does
        // not end the trip.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutMeterInfo).getVisibility());
        ((EditText) screen.findViewById(R.id.etMeterNumber)).setText("1250");
        screen.findViewById(R.id.btnSubmit).performClick();
        idleUntil("the end", screen::isFinishing);
        // A reading of 1250, above 1200, completes the trip and is stored as er_meter.
        assertEquals(Arrays.asList("completed", "1250"), Arrays.asList(stored().getString("trip_status"), stored().getString("er_meter")));
    }

    @Test
    public void aRentalCancelledAfterThePickupSendsNoEndReading() throws Exception {
        HomeTripActivity screen = rentalBegunAt1200();
        // After pickup the cancel goes through btnCancelRide, not the pickup cancel button.
        click(screen.findViewById(R.id.btnCancelRide));
        ((Spinner) screen.findViewById(R.id.spReasons)).setSelection(1);
        click(screen.findViewById(R.id.ok_button_id11));
        idleUntil("the cancel", screen::isFinishing);
        assertEquals("p_cancel_drop", stored().getString("trip_status"));
        // optString gives "" when the key is absent, so this passes whether er_meter is missing or
        // empty.
        assertEquals("", stored().optString("er_meter"));
    }

    /**
     * A push about the trip, as MyFirebaseMessagingService hands it to the open screens once it has
     * shown the notification (whose sound needs the device's default ringtone).
     */
    private static void push(String status, String message) {
        // The push is handed over with its message, its status and trip id 100, the same three
        // values the notification carries.
        controller().displayMessageOnScreen(controller(), message, status, "100");
        // Idling the main looper runs the posted work before the caller asserts on the screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRiderCancellingTheTripTakesTheDriverHome() throws Exception {
        onTrip("arrive", "Go");
        HomeTripActivity screen = tripScreen();
        // The server record is switched to cancel before the push arrives, so the push and the
        // server agree.
        stored().put("trip_status", "cancel");
        push("cancel", "Brice cancelled the trip");
        AlertDialog notice = (AlertDialog) dialog();
        assertEquals("Brice cancelled the trip", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("home", screen::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Confirming the notice clears the app's saved trip model as well as leaving the trip
        // screen.
        assertNull(AppData.getInstance(controller()).getTripModel());
    }

    @Test
    public void theRiderChoosingCashOpensThePaymentPanelAndADeclinedPaymentIsStored() throws Exception {
        onTrip("begin", "Pick");
        FareSummaryActivity summary = endTheRide(tripScreen());
        // The Cash push reaches the summary screen that endTheRide left open.
        push("Cash", "Brice pays in cash");
        View panel = summary.findViewById(R.id.trip_payment_popup_include_id);
        idleUntil("the payment panel", () -> panel.getVisibility() == View.VISIBLE);
        assertTrue(texts(summary.findViewById(R.id.payment_layout_id)).contains("Brice pays in cash"));

        summary.findViewById(R.id.layoutDecline).findViewById(R.id.clickableContainer).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the declined payment", () -> "Failed".equals(stored().optString("trip_pay_status")));
        idleUntil("the rating", () -> summary.findViewById(R.id.frameRating).getVisibility() == View.VISIBLE);
        // After the decline the rating frame shows and the payment panel is hidden.
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** A fix of the device, as the location service hands it to the screens. */
    private static void fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix travels by the same broadcast action and extra key that the trip screen listens
        // on.
        CentralisedBroadcastManager.INSTANCE.sendBroadcast(new Intent("com.technosavy.showmedistance.LOCATION_ACTION").putExtra("mCurrentLocation", fix));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStopTheRiderAddsIsTakenOnAndMarkedReachedNearIt() throws Exception {
        JSONObject driver = server().state().find("drivers", "driver_id", "1");
        // The ucns field is a JSON string, so it is parsed, given ems "1" and written back as a
        // string.
        driver.put("ucns", new JSONObject(driver.getString("ucns")).put("ems", "1").toString());
        // Logging in again after the change lets the app see the driver's updated record; the
        // setup's login came before it.
        logIn("1");
        onTrip("begin", "Pick");
        HomeTripActivity screen = tripScreen();
        // A first fix is sent before the stop arrives, so the screen has a position when the new
        // route is offered.
        fix(4.072, 9.757);
        // The stop arrives with status request and becomes active once the driver takes it on.
        stored().put("stops", "[{\"id\":\"Stop_1\",\"lat\":4.061,\"lng\":9.73,\"address\":\"Bonamoussadi\",\"status\":\"request\"}]");
        push("add_stop", "");
        View change = screen.findViewById(R.id.activity_destination_include_id);
        idleUntil("the stop offered", () -> change.getVisibility() == View.VISIBLE);
        change.findViewById(R.id.ad_bt_yes).performClick();
        idleUntil("the stop taken on", () -> stored().optString("stops").contains("\"active\""));

        // the driver moves about near the stop until the new route is in and the screen asks
        View reached = screen.findViewById(R.id.stop_reach_layout_include_id);
        // A one-element array holds the counter because the lambda may only capture effectively
        // final locals.
        int[] fixes = {0};
        idleUntil("the stop reached asked", () -> {
            // Each evaluation of the condition sends another fix, alternating latitude between
            // 4.0612 and 4.0615 (about 33 m apart) beside the stop at 4.061, 9.73, so successive
            // fixes differ.
            fix(4.0612 + 0.0003 * (fixes[0]++ % 2), 9.7302);
            return reached.getVisibility() == View.VISIBLE;
        });
        reached.findViewById(R.id.btn_yes).performClick();
        idleUntil("the stop reached", () -> stored().optString("stops").contains("\"completed\""));
        // Reaching a stop leaves the trip itself at begin.
        assertEquals("begin", stored().getString("trip_status"));
    }

    @Test
    public void aStepOfATripTheRiderCancelledMeanwhileIsRefused() throws Exception {
        HomeTripActivity screen = tripScreen();
        // The server moves the trip to cancel after the screen was built from the accepted trip,
        // so the screen still offers arrival.
        stored().put("trip_status", "cancel");
        swipe(screen.findViewById(R.id.btnArrivePickup));
        idleUntil("the refusal", () -> ShadowToast.getLatestToast() != null);
        // The refusal names both statuses, and the stored status stays at cancel.
        assertEquals("The trip cannot go from cancel to arrive", ShadowToast.getTextOfLatestToast());
        assertEquals("cancel", stored().getString("trip_status"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnArrivePickup).getVisibility());
        // No push is sent for the refused step.
        assertTrue(pushes().isEmpty());
    }
}
