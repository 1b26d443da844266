/*
 * Drives HomeActivity for the server's driver 1 and checks both the screen and the rows the app
 * stores on the server. Each test seeds or edits rows through State, calls openHome, then clicks
 * views, feeds location fixes or pushes, and asserts on views and stored rows. openHome must come
 * first, since it sets the home field that requests(), clickRequest and markers() read. Tests that
 * need the request list call driveTo so Home's LocationService runs and reports a position before
 * the list is polled. Timing comes only from moving the main looper, by fixed spans with wait or
 * until a condition holds with idleUntil.
 */
package com.driver.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.activities.HomeActivity;
import com.driver.toncab.activities.HomeTripActivity;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.modules.deliveryModule.DeliveryRequestActivity;
import com.driver.toncab.service.LocationService;
import com.driver.toncab.service.MyFirebaseMessagingService;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.custom.toggle.widget.LabeledSwitch;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import standin.host.PlayServices;
import standin.server.State;

/** The home screen of a logged-in driver (the server's driver 1). */
public class HomeTest extends AppTestBase {
    /**
     * Set by openHome; the view helpers dereference it, so they fail with a NullPointerException
     * in a test that has not opened Home.
     */
    private HomeActivity home;

    /** The host's part, the driver stored as after a sign-in, and Home as the splash opens it. */
    private void openHome(String available) {
        // The availability goes on the server's driver row before anything else runs; with "0" the
        // switch starts off and the offline banner shows, as the first test checks.
        State.put(driver(), "d_is_available", available);
        Utils.setupInitialData(controller());
        logIn("1");
        Application app = RuntimeEnvironment.getApplication();
        // The grants must be in place before buildActivity, because setup() runs Home's create,
        // start and resume in one call.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        PlayServices.install(app);
        // Every data source gets an empty MediaInfo, so ShadowMediaPlayer can prepare whatever
        // sound Home plays instead of rejecting an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home's start sends the driver's profile; the stored device type turning to "Android"
        // marks that round-trip as done, so each test begins after it.
        idleUntil("the profile sent", () -> "Android".equals(controller().getLoggedDriver().getD_device_type()));
    }

    /** Runs the location service Home started (as the system would) and gives it a fix at the seeded driver's place. */
    private void driveTo(double lat, double lng) {
        Intent started;
        // Robolectric only records startService calls; this loop drains every recorded intent and
        // builds a service only for those aimed at LocationService, calling onStartCommand with
        // flags 0 and startId 1. Each intent is consumed, so a second call finds none left.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(LocationService.class.getName())) {
                Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
            }
        }
        // The wait compares the server's d_lat with String.valueOf(lat), so for 4.0511 it ends
        // once d_lat reads "4.0511".
        fix(lat, lng);
        idleUntil("the position on the server", () -> String.valueOf(lat).equals(driver().optString("d_lat")));
    }

    /** A GPS fix as the device's location manager gives it. */
    private static void fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        // Both clocks are stamped with the current time, so the fix reads as current by wall time
        // and by elapsed realtime.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow hands the fix to the listeners registered on the manager, as a real GPS
        // update would arrive.
        shadowOf(manager).simulateLocation(fix);
    }

    private static JSONObject driver() {
        // The row is looked up again on each call, so every assertion sees what the app's requests
        // last wrote.
        return server().state().find("drivers", "driver_id", "1");
    }

    private static JSONObject trip(String id) {
        return server().state().find("trips", "trip_id", id);
    }

    private static void wait(int seconds) {
        // Advances the main looper's clock and runs every task that falls due in that span; work
        // posted with a delay, such as repeated polls, runs only when the clock is moved this way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private RecyclerView requests() {
        return home.findViewById(R.id.req_listView);
    }

    private void clickRequest(String tripId, int button) {
        RecyclerView list = requests();
        // Rows outside the viewport have no view holder, so each position is scrolled to and the
        // looper idled for layout before its holder is looked up; a holder that is still null is
        // skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // The button's tag carries its row's TripModel, which is how a row is matched to a
            // trip id.
            if (row != null && ((TripModel) row.itemView.findViewById(button).getTag()).trip.getTrip_id().equals(tripId)) {
                // Asserting visibility first makes a hidden button fail the test instead of being
                // clicked unseen.
                assertTrue(row.itemView.findViewById(button).isShown());
                row.itemView.findViewById(button).performClick();
                return;
            }
        }
        throw new AssertionError("no row of trip " + tripId);
    }

    private String startedActivity() {
        // Intents without a component are skipped; null means no activity start is pending. Each
        // call consumes what it reads, so later calls see only newer starts.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeOpensAndTheSwitchStoresTheAvailability() {
        openHome("0");
        LabeledSwitch available = home.findViewById(R.id.available_switch_main_Screen);
        assertFalse(available.isOn());
        assertEquals(View.VISIBLE, home.findViewById(R.id.offlineNotiText).getVisibility());

        available.performClick();
        // Going online is seen by the offline banner hiding; the stored flag and the app's driver
        // are then checked against it.
        idleUntil("online", () -> home.findViewById(R.id.offlineNotiText).getVisibility() == View.GONE);
        assertEquals("1", driver().optString("d_is_available"));
        assertTrue(available.isOn() && controller().getLoggedDriver().isDriverAvailable());

        available.performClick();
        idleUntil("offline", () -> "0".equals(driver().optString("d_is_available")));
        // Index 1 is the second logged activity, written when the driver goes offline again.
        assertEquals("Logout", server().state().list("activity_logs").optJSONObject(1).optString("type"));
    }

    @Test
    public void aRefusedAvailabilityChangeTurnsTheSwitchBack() {
        openHome("0");
        // the documents were refused meanwhile, so the server keeps the driver offline
        State.put(driver(), "d_is_verified", "0");
        LabeledSwitch available = home.findViewById(R.id.available_switch_main_Screen);
        assertTrue(available.isShown());
        available.performClick();
        // The server's refusal comes back as a toast, and the wait ends on that exact text.
        idleUntil("the refusal", () -> "Your documents are not verified yet".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the switch is back off, the app's driver stays unavailable and the
        // banner still shows.
        assertFalse(available.isOn());
        assertFalse(controller().getLoggedDriver().isDriverAvailable());
        assertEquals(View.VISIBLE, home.findViewById(R.id.offlineNotiText).getVisibility());
    }

    @Test
    public void anUnverifiedDriverStaysOffline() {
        // Set before openHome, so Home starts with the account-status panel showing.
        State.put(driver(), "d_is_verified", "0");
        openHome("0");
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutAccountStatus).getVisibility());
        assertTrue(texts(home.findViewById(R.id.layoutAccountStatus)).contains(Localizer.getLocalizerString("k_1_s5_unverified_driver")));

        LabeledSwitch available = home.findViewById(R.id.available_switch_main_Screen);
        available.performClick();
        // There is no condition to wait for, so two seconds of looper time pass; afterwards the
        // stored flag is still "0" and no activity was logged.
        wait(2);
        assertFalse(available.isOn());
        assertEquals("0", driver().optString("d_is_available"));
        assertEquals(0, server().state().list("activity_logs").length());
    }

    @Test
    public void aLocationFixReachesTheServerAndNearbyRidersShowOnTheMap() {
        openHome("1");
        driveTo(4.0511, 9.7679);
        wait(10);
        // After ten seconds the batched positions are checked for the fix's longitude text.
        idleUntil("the batched positions", () -> driver().optString("driver_next_locations").contains("9.7679"));
        wait(30);
        // Thirty more seconds let the rider lookup run; markers() formats each position as
        // latitude,longitude, so these two strings are the riders' markers.
        idleUntil("the riders' markers", () -> markers().containsAll(List.of("4.056,9.771", "4.046,9.762")));
    }

    @Test
    public void anOfflineDriversOwnFixesMoveTheCarOnTheMap() {
        openHome("0");
        // No driveTo here, so LocationService never runs; the fix alone moves the car marker.
        fix(4.0511, 9.7679);
        idleUntil("the car", () -> markers().contains("4.0511,9.7679"));
    }

    /** The positions of the markers on Home's map. */
    private List<String> markers() {
        // A one-element array lets the callback lambda store the map; getMapAsync delivers it
        // through the looper, so the idle must come before map[0] is read or it is still null.
        GoogleMap[] map = {null};
        ((SupportMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // The coordinates use Double's own text form, so a marker at 4.0511, 9.7679 reads
        // "4.0511,9.7679".
        return map[0].getMarkers().stream().map(m -> m.getPosition().latitude + "," + m.getPosition().longitude).collect(Collectors.toList());
    }

    @Test
    public void pollingListsTheRequestsNearbyAndAPushedOneIsAdded() throws Exception {
        openHome("1");
        driveTo(4.0511, 9.7679);
        wait(30);
        // Thirty seconds of looper time let the request poll run; four seeded trips are listed.
        idleUntil("the requests", () -> requests().getAdapter().getItemCount() == 4);

        // The copy goes through a string, so changing its id to 200 and its user to 2 leaves the
        // stored trip 100 untouched.
        JSONObject booked = new JSONObject(trip("100").toString()).put("trip_id", "200").put("user_id", "2");
        server().state().list("trips").put(booked);
        // The push carries a request status, the trip id, a price text and the trip JSON with its
        // user embedded.
        RemoteMessage push = new RemoteMessage.Builder("driver").addData("trip_status", "request").addData("trip_id", "200")
                .addData("price", "New ride").addData("data", new JSONObject(booked.toString()).put("User", server().state().find("users", "user_id", "2")).toString()).build();
        // The messaging service is built and handed the message directly, as a delivered push
        // would reach it; the list grows from four to five.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(push);
        idleUntil("the pushed request", () -> requests().getAdapter().getItemCount() == 5);
    }

    @Test
    public void decliningARequestRemovesItAndAcceptingOneStartsTheTripScreenUnlessTakenMeanwhile() throws Exception {
        // An extra copy of trip 100 with id 200, seeded before Home opens, makes the poll list
        // five requests.
        server().state().list("trips").put(new JSONObject(trip("100").toString()).put("trip_id", "200"));
        openHome("1");
        driveTo(4.0511, 9.7679);
        wait(30);
        idleUntil("the requests", () -> requests().getAdapter().getItemCount() == 5);

        clickRequest("101", R.id.request_reject);
        idleUntil("the declined request gone", () -> requests().getAdapter().getItemCount() == 4);
        // Declining records driver 1 in the trip's rejected_by array.
        assertEquals("[\"1\"]", trip("101").optJSONArray("rejected_by").toString());

        // State.put returns the row, so the calls chain. Trip 200 is given to driver 2 after Home
        // listed it, so the row still shows while the server has it taken.
        State.put(State.put(trip("200"), "trip_status", "accept"), "driver_id", "2");
        clickRequest("200", R.id.layoutAccept);
        // A dialog shows while the acceptance is sent; once it closes no screen was started and
        // trip 200 still belongs to driver 2.
        assertTrue(dialog().isShowing());
        idleUntil("the refusal", () -> !dialog().isShowing());
        assertEquals(null, startedActivity());
        assertEquals("2", trip("200").optString("driver_id"));

        clickRequest("100", R.id.layoutAccept);
        idleUntil("the trip screen", () -> HomeTripActivity.class.getName().equals(startedActivity()));
        assertEquals("accept", trip("100").optString("trip_status"));
        assertEquals("1", trip("100").optString("driver_id"));
        // The accepted trip's id is kept in the preferences as the current trip ids.
        assertEquals("100", controller().pref.geTripIds());
    }

    @Test
    public void aDriverWithADecimalWalletBalanceAcceptsARequest() throws Exception {
        State.put(driver(), "d_wallet", "10.5");
        openHome("1");
        // The constant is added after Home opened and then handed to the controller directly, so
        // its list holds the extra entry before any request is accepted.
        server().state().list("constants").put(new JSONObject().put("ckey", "driver_wallet_cons").put("cvalue", "1"));
        // the start loads the server's constants (commonapi/getallinone)
        controller().setConstantsList(server().state().list("constants").toString());
        driveTo(4.0511, 9.7679);
        wait(30);
        idleUntil("the requests", () -> requests().getAdapter().getItemCount() == 4);
        clickRequest("100", R.id.layoutAccept);
        idleUntil("the trip screen", () -> HomeTripActivity.class.getName().equals(startedActivity()));
        assertEquals("1", trip("100").optString("driver_id"));
    }

    @Test
    public void aDeliveryAcceptedOnItsRequestScreenIsAcceptedForTheDriver() throws Exception {
        // Trips 112 and 113 are reset to unassigned requests, so the poll lists six rows.
        for (String id : new String[]{"112", "113"}) State.put(State.put(trip(id), "trip_status", "request"), "driver_id", "");
        openHome("1");
        driveTo(4.0511, 9.7679);
        wait(30);
        idleUntil("the requests", () -> requests().getAdapter().getItemCount() == 6);
        // Clicking the row's delivery view starts DeliveryRequestActivity for a result rather than
        // accepting in place.
        clickRequest("112", R.id.isDelivery);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        DeliveryRequestActivity request = Robolectric.buildActivity(DeliveryRequestActivity.class, started.intent).setup().get();
        View accept = request.findViewById(R.id.accept);
        assertTrue(accept.isShown());
        accept.performClick();
        // The request screen's result code and intent are handed back to Home, which Robolectric
        // delivers as onActivityResult.
        shadowOf(home).receiveResult(started.intent, shadowOf(request).getResultCode(), shadowOf(request).getResultIntent());
        idleUntil("the trip screen", () -> HomeTripActivity.class.getName().equals(startedActivity()));
        // Accepting the delivery leaves both 112 and 113 accepted by driver 1.
        assertEquals(List.of("accept", "1", "accept", "1"), List.of(trip("112").optString("trip_status"), trip("112").optString("driver_id"),
                trip("113").optString("trip_status"), trip("113").optString("driver_id")));
    }

    @Test
    public void aRideLaterIsAssignedAndTheUpcomingTabCancelsOrStartsIt() {
        // Trip 100 becomes a ride-later, non-shared request; 101 is already assigned to driver 1,
        // so three requests are listed.
        State.put(State.put(trip("100"), "is_ride_later", "1"), "is_share", "0");
        State.put(State.put(State.put(trip("101"), "is_share", "0"), "driver_id", "1"), "trip_status", "assigned");
        openHome("1");
        driveTo(4.0511, 9.7679);
        wait(30);
        idleUntil("the requests", () -> requests().getAdapter().getItemCount() == 3);
        // Accepting a ride-later only assigns it: the status becomes "assigned" and no trip screen
        // is awaited.
        clickRequest("100", R.id.layoutAccept);
        idleUntil("assigned", () -> "assigned".equals(trip("100").optString("trip_status")));
        assertEquals("1", trip("100").optString("driver_id"));

        TabLayout tabs = home.findViewById(R.id.tabs);
        // Tab 1 is the upcoming list; its ListView appears only once that tab's content is shown,
        // hence the wait.
        tabs.getTabAt(1).select();
        idleUntil("the upcoming tab", () -> home.findViewById(R.id.asigned_req_listView) != null);
        ListView upcoming = home.findViewById(R.id.asigned_req_listView);
        idleUntil("the upcoming trips", () -> rows(upcoming) == 2);
        // Rejecting an upcoming trip asks for confirmation; the positive button cancels trip 101
        // and leaves one row.
        upcomingRow(upcoming, "101").findViewById(R.id.request_reject).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("cancelled", () -> "cancel".equals(trip("101").optString("trip_status"))
                && rows(upcoming) == 1);

        // Accepting the remaining upcoming trip 100 starts the trip screen and sets its status to
        // "accept".
        upcomingRow(upcoming, "100").findViewById(R.id.layoutAccept).performClick();
        idleUntil("the trip screen", () -> HomeTripActivity.class.getName().equals(startedActivity()));
        assertEquals("accept", trip("100").optString("trip_status"));
    }

    private static int rows(ListView list) {
        // Header and footer views count in getCount, so a count of 4 with one header and one
        // footer gives 2 rows.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View upcomingRow(ListView list, String tripId) {
        // populateItems lays out the children; child i shows adapter position
        // getFirstVisiblePosition() + i, so only laid-out rows are searched.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof TripModel && ((TripModel) item).trip.getTrip_id().equals(tripId)) return list.getChildAt(i);
        }
        throw new AssertionError("no upcoming trip " + tripId);
    }

    @Test
    public void aRunningTripOnTheServerIsResumedAtStart() {
        // A begun trip of driver 1 on the server makes Home open the trip screen at start, storing
        // 101 as the current trip and "Pick" as its local state.
        State.put(State.put(trip("101"), "driver_id", "1"), "trip_status", "begin");
        openHome("1");
        idleUntil("the trip screen", () -> HomeTripActivity.class.getName().equals(startedActivity()));
        assertEquals("101", controller().pref.geTripIds());
        assertEquals("Pick", controller().pref.getLocalTripState());
    }
}
