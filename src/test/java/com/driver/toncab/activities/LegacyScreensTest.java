/*
 * Builds auth-free screens directly, after seeding the app's initial data, and checks each against
 * the server's rows or what it displays. The tests cover a splash that ends on a network-error
 * dialog, the rating view, a profile save and a trip reset back to "request".
 */
package com.driver.toncab.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.driver.toncab.AppTestBase;
import com.driver.toncab.databinding.ActivityProfileLayoutBinding;
import com.driver.toncab.databinding.ActivityTripTestBinding;
import com.driver.toncab.databinding.StarRatingLayoutBinding;
import com.driver.toncab.utils.Utils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The first-commit screens no current path opens, started directly. */
public class LegacyScreensTest extends AppTestBase {
    @Before
    public void constants() {
        Utils.setupInitialData(controller());
    }

    /**
     * Returns the root of the activity's layout, which each test hands to its binding's bind
     * method.
     */
    private static View start(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theOlderSplashEndsAtTheRefusedLicenceCheck() {
        start(SplashScreenActivity.class);
        // The splash's check is refused, and the screen shows a dialog whose texts include
        // "Network Error!".
        idleUntil("the network-issue dialog", () -> dialog() != null && dialog().isShowing());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Network Error!"));
    }

    @Test
    public void theRatingScreenShowsTheDriversRating() {
        logIn("1");
        StarRatingLayoutBinding rating = StarRatingLayoutBinding.bind(start(RatingActivity.class));
        // The rating is compared within 0.5 of 4.8, and the count text carries a leading space.
        assertEquals(4.8f, rating.ratingBar1.getRating(), 0.5f);
        assertEquals(" 25", rating.ratingCount.getText().toString());
    }

    @Test
    public void theOlderProfileScreenSavesTheNames() {
        logIn("1");
        ActivityProfileLayoutBinding profile = ActivityProfileLayoutBinding.bind(start(DriverProfileActivity.class));
        profile.tilFirstName.getEditText().setText("Ahmadou");
        profile.btnChange.performClick();
        // The save must reach both the server row and the controller's logged driver.
        idleUntil("the saved name", () -> "Ahmadou".equals(server().state().find("drivers", "driver_id", "1").optString("d_fname"))
                && "Ahmadou".equals(controller().getLoggedDriver().getD_fname()));
    }

    @Test
    public void theTripTestScreenSetsItsTripBackToRequest() throws Exception {
        logIn("1");
        // Copies trip 100 through toString into a new row, trip 2950, for driver 1 in status
        // "begin". Tapping accept should set it back to "request".
        JSONObject trip = new JSONObject(server().state().find("trips", "trip_id", "100").toString());
        server().state().list("trips").put(trip.put("trip_id", "2950").put("driver_id", "1").put("trip_status", "begin"));
        ActivityTripTestBinding screen = ActivityTripTestBinding.bind(start(TripTestActivity.class));
        screen.testBtAccept.performClick();
        idleUntil("the trip back at request", () -> "request".equals(server().state().find("trips", "trip_id", "2950").optString("trip_status")));
    }
}
