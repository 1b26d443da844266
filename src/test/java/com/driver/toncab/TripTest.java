package com.driver.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.driver.toncab.activities.FareSummaryActivity;
import com.driver.toncab.activities.HomeTripActivity;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.service.PreferencesUtils;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.webservice.model.AppData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J17 running an accepted trip, behind the licence check with a logged-in driver. */
public class TripTest extends AppTestBase {

    @Before
    public void driverWithAnAcceptedTrip() throws Exception {
        server().state().find("constants", "ckey", "otp_start").put("cvalue", "1");
        Utils.setupInitialData(controller());
        // the start loads the server's constants (commonapi/getallinone)
        controller().setConstantsList(server().state().list("constants").toString());
        logIn("1");
        shadowOf(controller()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        JSONObject trip = server().state().find("trips", "trip_id", "100")
                .put("driver_id", "1").put("trip_status", "accept").put("otp", "4821").put("is_share", "0");
        // as HomeActivity stores an accepted trip before it starts the trip screen
        AppData.getInstance(controller()).setTripModel(TripModel.parseJson(new JSONObject(trip.toString())
                .put("User", server().state().find("users", "user_id", "1")).toString())).saveTripTrip();
        controller().pref.setTripId("100");
        controller().pref.setLocalTripState("No");
    }

    private static JSONObject stored() {
        return server().state().find("trips", "trip_id", "100");
    }

    private static void swipe(View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, button.getWidth(), 1, 0));
    }

    /** Until the server stored the status and the app saved the trip it answered. */
    private static void awaitStatus(String status) {
        idleUntil("trip status " + status, () -> status.equals(stored().optString("trip_status"))
                && status.equals(AppData.getInstance(controller()).getTripModel().tripStatus));
    }

    @Test
    public void theTripRunsFromArrivalThroughTheRiderOtpToItsEnd() throws Exception {
        HomeTripActivity screen = Robolectric.buildActivity(HomeTripActivity.class).setup().get();
        assertTrue(texts(screen.findViewById(R.id.rider_info)).contains("Brice Kamga"));
        assertTrue(texts(screen.findViewById(R.id.location_layout_include_id)).contains("Makepe, Douala, Cameroun"));

        swipe(screen.findViewById(R.id.btnArrivePickup));
        awaitStatus("arrive");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutOtp).getVisibility());

        TextView otp = screen.findViewById(R.id.otpView1);
        otp.setText("1111");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutOtp).getVisibility());
        swipe(screen.findViewById(R.id.btnBeginEnd));
        assertEquals(View.GONE, screen.findViewById(R.id.pickup_layout_include_id).getVisibility());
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
        assertEquals(4.2, trip.getDouble("trip_distance"), 0.001);
        double fare = 500 + 250 * 4.2 + 20 * trip.getDouble("trip_total_time") + 10 * trip.getDouble("wait_duration");
        assertEquals(Math.round(fare), trip.getLong("trip_pay_amount"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FareSummaryActivity.class.getName(), next.getComponent().getClassName());
    }
}
