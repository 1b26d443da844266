/*
 * Tests three driver flows against seeded trips: the ride-sharing sheet of HomeTripActivity,
 * accepting and rejecting a recurring request on ViewRecurringTripActivity, and booking a walk-in
 * rider on SingleModeBookingActivity with its SearchAddress step. The @Before method logs in
 * driver 1, stores the categories and grants location permissions. trip() builds a TripModel from
 * a stored trip joined with its rider and recurring series, which is passed to screens as the
 * request lists would pass it. DeviceGeocoder names any position with the line openBooking sets,
 * so the pickup is named without any network call. Outcomes are checked on the server's trips
 * rows.
 */
package com.driver.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.driver.toncab.activities.HomeTripActivity;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.modules.recurringModule.PassengersActivity;
import com.driver.toncab.modules.recurringModule.ViewRecurringTripActivity;
import com.driver.toncab.modules.recurringModule.adapter.WeekDaysAdapter;
import com.driver.toncab.modules.recurringModule.model.WeekDay;
import com.driver.toncab.modules.singleMode.SearchAddress;
import com.driver.toncab.modules.singleMode.SingleModeBookingActivity;
import com.driver.toncab.modules.singleMode.mapHelper.Route;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.webservice.model.AppData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Ride sharing, recurring trips and single-mode booking, behind the licence check with a logged-in driver. */
@Config(shadows = RidesTest.DeviceGeocoder.class)
public class RidesTest extends AppTestBase {

    /** The device's geocoder (a platform service backed by Google's servers) names the place set here. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so one value serves every Geocoder; openBooking sets it before building the
         * booking screen, and until then it is null.
         */
        static String addressLine;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, addressLine);
            return Collections.singletonList(address);
        }
    }

    @Before
    public void loggedInDriver() throws Exception {
        Utils.setupInitialData(controller());
        logIn("1");
        // the home screen stores the categories (categoryapi/getcategories) before any of these jobs
        controller().pref.setCategoryResponse(new JSONObject().put("response", server().state().list("categories")).toString());
        // Background location is left out here; only the sharing test, which opens the trip
        // screen, grants it.
        shadowOf(controller()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    /** A stored trip as the server lists it: with its rider and its recurring series. */
    private static TripModel trip(String tripId) throws Exception {
        // The stored row is copied through a string, so adding the rider and the series leaves it
        // untouched; putOpt leaves RecurringTrip out when the lookup gives null, as for a trip
        // without a series.
        JSONObject trip = server().state().find("trips", "trip_id", tripId);
        return TripModel.parseJson(new JSONObject(trip.toString())
                .put("User", server().state().find("users", "user_id", trip.getString("user_id")))
                .putOpt("RecurringTrip", server().state().find("recurring_trips", "recurring_trip_id", trip.optString("recurring_trip_id"))).toString());
    }

    private static RecyclerView list(Fragment page) {
        // The requests page and the current-trips page both list their trips in req_listView.
        return page.getView().findViewById(R.id.req_listView);
    }

    // During a shared trip, the ride-sharing sheet of the trip screen

    @Test
    public void aSharedRequestIsListedInTheSheetAndAcceptingItMakesItACurrentTrip() throws Exception {
        // the driver, online at his position, is on the shared trip 100 (begun)
        server().state().find("drivers", "driver_id", "1").put("d_is_available", "1");
        // The driver and his preferences are set to trip 100 in the "Pick" state, so the trip
        // screen opens straight onto that running trip.
        server().state().find("trips", "trip_id", "100").put("driver_id", "1").put("trip_status", "begin");
        logIn("1");
        shadowOf(controller()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        controller().pref.setlocation("4.0511", "9.7679", "0");
        AppData.getInstance(controller()).setTripModel(trip("100")).saveTripTrip();
        controller().pref.setTripId("100");
        controller().pref.setLocalTripState("Pick");
        HomeTripActivity screen = Robolectric.buildActivity(HomeTripActivity.class).setup().get();

        // The toggle adds the sheet fragment tagged "RideSharing"; idling lets that transaction
        // commit before the lookup.
        screen.findViewById(R.id.btn_toggle_rs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("RideSharing");
        ((ViewPager2) sheet.getView().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // ViewPager2's fragment adapter tags each page "f" plus its item id, so with default ids
        // the requests page at position 1 is "f1" and the current page "f0".
        idleUntil("the requests page", () -> sheet.getChildFragmentManager().findFragmentByTag("f1") != null);
        RecyclerView requests = list(sheet.getChildFragmentManager().findFragmentByTag("f1"));
        idleUntil("the shared requests", () -> requests.getAdapter().getItemCount() > 0);
        // Only shared trip 101 is offered as a request.
        assertEquals(1, requests.getAdapter().getItemCount());
        View row = requests.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(row).contains("Chantal Essomba"));

        row.findViewById(R.id.layoutAccept).performClick();
        JSONObject accepted = server().state().find("trips", "trip_id", "101");
        idleUntil("the acceptance", () -> "accept".equals(accepted.optString("trip_status")));
        assertEquals("1", accepted.getString("driver_id"));
        ((ViewPager2) sheet.getView().findViewById(R.id.viewpager)).setCurrentItem(0, false);
        RecyclerView current = list(sheet.getChildFragmentManager().findFragmentByTag("f0"));
        // After accepting 101, the current-trips page lists both 100 and 101.
        idleUntil("the current trips", () -> current.getAdapter().getItemCount() == 2);
    }

    // A recurring request as the request list hands it to ViewRecurringTripActivity

    private ViewRecurringTripActivity openRecurring(String tripId) throws Exception {
        // The trip goes in the "tripModel" extra, the way the request list opens this screen.
        Intent intent = new Intent(controller(), ViewRecurringTripActivity.class).putExtra("tripModel", trip(tripId));
        return Robolectric.buildActivity(ViewRecurringTripActivity.class, intent).setup().get();
    }

    @Test
    public void aRecurringRequestShowsItsDaysAndPassengersAndAcceptingAssignsTheSeries() throws Exception {
        ViewRecurringTripActivity screen = openRecurring("102");
        List<Integer> days = new ArrayList<>();
        RecyclerView weekDays = screen.findViewById(R.id.rvWeekDays);
        // The indexes of the checked week days are collected in adapter order; the series repeats
        // on days 1, 3 and 5.
        for (WeekDay day : ((WeekDaysAdapter) weekDays.getAdapter()).getWeekDays()) if (day.isCheck()) days.add(day.getIndex());
        assertEquals(Arrays.asList(1, 3, 5), days);

        TextView passengers = screen.findViewById(R.id.tvPassengers);
        assertTrue(passengers.getText().toString().endsWith(": 2"));
        passengers.performClick();
        // Clicking the passenger count starts PassengersActivity; it is built from that recorded
        // intent, and its first row shows the first passenger.
        Activity list = Robolectric.buildActivity(PassengersActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertTrue(texts(list.findViewById(R.id.rvPassengers)).get(0).startsWith("Lucie Kamga"));

        screen.findViewById(R.id.btnContinue).performClick();
        idleUntil("the assignment", screen::isFinishing);
        // Accepting assigns the whole series, so both 102 and 103 become "assigned" to driver 1.
        for (String tripId : new String[]{"102", "103"}) {
            JSONObject trip = server().state().find("trips", "trip_id", tripId);
            assertEquals("assigned", trip.getString("trip_status"));
            assertEquals("1", trip.getString("driver_id"));
        }
    }

    @Test
    public void aRejectedRecurringRequestIsNotOfferedAgainAndOneTakenMeanwhileIsRefused() throws Exception {
        ViewRecurringTripActivity screen = openRecurring("102");
        screen.findViewById(R.id.btnReject).performClick();
        idleUntil("the rejection", screen::isFinishing);
        // Rejecting records driver 1 in rejected_by and closes the screen.
        assertEquals("[\"1\"]", server().state().find("trips", "trip_id", "102").getJSONArray("rejected_by").toString());

        // Trip 103 is given to driver 2 before its screen opens, so the server refuses the
        // acceptance.
        server().state().find("trips", "trip_id", "103").put("trip_status", "assigned").put("driver_id", "2");
        ViewRecurringTripActivity taken = openRecurring("103");
        taken.findViewById(R.id.btnContinue).performClick();
        idleUntil("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("This trip is no longer available", ShadowToast.getTextOfLatestToast());
        // The refused screen stays open and trip 103 keeps driver 2.
        assertFalse(taken.isFinishing());
        assertEquals("2", server().state().find("trips", "trip_id", "103").getString("driver_id"));
    }

    // A walk-in rider booked from the drawer's single-mode screen

    /** The booking screen with the device at the pickup the geocoder names. */
    private SingleModeBookingActivity openBooking() {
        // The address line is set before the screen is built, so the first geocoding already names
        // the pickup.
        DeviceGeocoder.addressLine = "Makepe, Douala, Cameroun";
        SingleModeBookingActivity screen = Robolectric.buildActivity(SingleModeBookingActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(4.0720);
        fix.setLongitude(9.7570);
        // Only the elapsed-realtime stamp is set on this fix; no accuracy or wall time.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) controller().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The pickup counts as chosen once the controller's pick/drop observer reports it.
        idleUntil("the pickup", () -> controller().getPickDropSelectionModelObserver().isPickUpSelected);
        return screen;
    }

    /** Searches the drop on SearchAddress, picks the first prediction and hands the result back. */
    private void searchDrop(SingleModeBookingActivity screen, String query) {
        screen.findViewById(R.id.etDestination).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        SearchAddress search = Robolectric.buildActivity(SearchAddress.class, request.intent).setup().get();
        ((EditText) search.findViewById(R.id.msa_ed_pickup)).setText(query);
        // One second of looper time lets delayed work started by the typing run before the
        // predictions are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView results = search.findViewById(R.id.searchResultLV);
        idleUntil("the predictions", () -> results.getAdapter() != null && !results.getAdapter().isEmpty());
        // Clicking position 0 with a null view picks the first prediction; the search screen then
        // finishes with its result.
        results.performItemClick(null, 0, 0);
        idleUntil("the place", search::isFinishing);
        // The search screen's result code and intent go back to the booking screen as its activity
        // result.
        shadowOf(screen).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    private static void swipe(View button) {
        long now = SystemClock.uptimeMillis();
        // Down at x 1 and up at the button's full width, both at the same moment, make a
        // horizontal swipe across the whole button.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, button.getWidth(), 1, 0));
    }

    @Test
    public void aWalkInRiderIsBookedWithTheEstimateFromTheRatesAndTheTripScreenStarts() throws Exception {
        SingleModeBookingActivity screen = openBooking();
        searchDrop(screen, "aéroport");
        TextView price = screen.findViewById(R.id.tvPriceValue);
        // The price leaves the zero amount once the route is known.
        idleUntil("the estimate", () -> !price.getText().toString().equals(controller().formatAmountWithCurrencyUnit(0f)));
        // Eco: 500 + 250 a km + 20 a minute, over the route's length and time
        Route route = controller().getPickDropSelectionModelObserver().getRoutePolyline().get(0);
        // The distance is rounded to two decimals of a kilometre and the minutes rounded up; for
        // 5234 m and 754 s this is 500 + 250 × 5.23 + 20 × 13 = 2067.5, shown as 2068.
        double fare = 500 + 250 * Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", route.distance.value / 1000.0))
                + 20 * Math.ceil(route.duration.value / 60.0);
        assertEquals(controller().formatAmountWithCurrencyUnit((float) Math.round(fare)), price.getText().toString());

        ((EditText) screen.findViewById(R.id.etMobile)).setText("670000011");
        TextView name = screen.findViewById(R.id.etName);
        // Typing the mobile number makes the screen look up the rider and fill in the name.
        idleUntil("the rider's name", () -> name.getText().toString().equals("Brice Kamga"));
        swipe(screen.findViewById(R.id.btnContinue));
        idleUntil("the trip screen", screen::isFinishing);

        JSONArray trips = server().state().list("trips");
        // The booking adds its trip as the last row; it is a begun single ride of driver 1 for
        // user 1 to the chosen drop.
        JSONObject trip = trips.getJSONObject(trips.length() - 1);
        assertEquals(Arrays.asList("single-ride", "begin", "1", "1", "Aéroport International de Douala, Douala, Cameroun"),
                Arrays.asList(trip.getString("trip_type"), trip.getString("trip_status"), trip.getString("driver_id"),
                        trip.getString("user_id"), trip.getString("trip_to_loc")));
        idleUntil("the route data", () -> trip.has("req_route_data"));
        // The route data is written later than the trip itself, so it is awaited; it must equal
        // the route's encoded points.
        assertEquals(route.encodedPoints, trip.getString("req_route_data"));
        assertEquals(HomeTripActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutADropTheSwipeBooksNothing() throws Exception {
        SingleModeBookingActivity screen = openBooking();
        // The trip count before the swipe is kept, so the test can show that no row was added.
        int trips = server().state().list("trips").length();
        ((EditText) screen.findViewById(R.id.etMobile)).setText("670000011");
        idleUntil("the rider's name", () -> ((TextView) screen.findViewById(R.id.etName)).getText().length() > 0);
        swipe(screen.findViewById(R.id.btnContinue));
        shadowOf(Looper.getMainLooper()).idle();
        // Without a drop the swipe starts nothing: the screen stays, no activity starts and the
        // trip count is unchanged.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(trips, server().state().list("trips").length());
    }
}
