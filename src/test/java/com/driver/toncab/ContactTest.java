/*
 * Robolectric tests for contacting the rider from the trip screen, the chat that follows, the
 * in-app call, and the navigation-app sheet. @Before grants permissions; openTrip assigns trip 100
 * to driver 1, logs him in, saves the same trip locally and builds HomeTripActivity. Helpers tap
 * the call or navigation buttons and return the dialog fragment each one opens, found by its tag.
 * Results are read from the activities each tap starts, from values in the realtime database, and
 * from logs. Dialer and navigation apps are registered in the shadow package manager only in the
 * tests that need them, so the app's own checks for an installed handler can be exercised.
 */
package com.driver.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.activities.HomeActivity;
import com.driver.toncab.activities.HomeTripActivity;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.modules.chatModule.ChatActivity;
import com.driver.toncab.modules.voipModule.VoiceActivity;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.webservice.model.AppData;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Contacting the rider from the trip screen (call sheet, chat, navigation sheet), behind the licence check with a logged-in driver. */
public class ContactTest extends AppTestBase {
    private ActivityController<HomeTripActivity> tripScreen;
    private HomeTripActivity screen;

    @Before
    public void loggedInDriver() {
        Utils.setupInitialData(controller());
        // Location and notification permissions are granted up front, before any screen is built.
        shadowOf(controller()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    /** The trip screen on trip 100, accepted by the driver (with the features his data gives). */
    private void openTrip(String status) throws Exception {
        // The server's trip 100 gets driver 1 and the given status. The same record, with rider
        // user 1 attached under "User", is parsed into the TripModel saved locally, so the app and
        // the server agree on the trip.
        JSONObject trip = server().state().find("trips", "trip_id", "100").put("driver_id", "1").put("trip_status", status);
        logIn("1");
        controller().pref.setlocation("4.0511", "9.7679", "0");
        AppData.getInstance(controller()).setTripModel(TripModel.parseJson(new JSONObject(trip.toString())
                .put("User", server().state().find("users", "user_id", "1")).toString())).saveTripTrip();
        controller().pref.setTripId("100");
        // A status of "begin" maps to the local state "Pick", and any other status maps to
        // "Accept". The after-pickup navigation test depends on "begin".
        controller().pref.setLocalTripState("begin".equals(status) ? "Pick" : "Accept");
        tripScreen = Robolectric.buildActivity(HomeTripActivity.class).setup();
        screen = tripScreen.get();
    }

    /** Taps the rider's call button; the contact sheet it opens. */
    private View callSheet() {
        screen.findViewById(R.id.callRider).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the dialog fragment attach, so getView returns its inflated sheet
        // rather than null.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CallAction")).getView();
    }

    @Test
    public void aSheetOpenWhenTheScreenIsMadeAgainClosesAndOpensAgainOnATap() throws Exception {
        openTrip("accept");
        callSheet();
        navigationSheet();
        screen = tripScreen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Sheets that were open before the screen was rebuilt are not restored. A fresh tap
        // afterwards opens a working call sheet again.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("CallAction"));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("NavigationAction"));
        assertTrue(callSheet().findViewById(R.id.action_call).isShown());
    }

    /** The value stored at path in the realtime database. */
    private static Object stored(String path) {
        // The listener writes into an AtomicReference, and the value is read right after the main
        // looper idles. If the callback has not run by then, or onCancelled fires, the result is
        // null.
        AtomicReference<Object> value = new AtomicReference<>();
        controller().getmDatabase().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value.get();
    }

    @Test
    public void aChatMessageIsStoredUnderTheTripAndListedAndAnEmptyOneIsNotSent() throws Exception {
        openTrip("accept");
        callSheet().findViewById(R.id.action_chat).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("100", intent.getStringExtra("trip_id"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        EditText message = chat.findViewById(R.id.messageArea);
        message.setText("I am at the gate");
        chat.findViewById(R.id.sendButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Messages sit under ref_TripChat/<trip id>/messages, each under its own push key. The
        // driver's message carries is_user false.
        Map<?, ?> messages = (Map<?, ?>) stored("ref_TripChat/100/messages");
        assertEquals(1, messages.size());
        Map<?, ?> sent = (Map<?, ?>) messages.values().iterator().next();
        assertEquals("I am at the gate", sent.get("message"));
        assertEquals(false, sent.get("is_user"));
        RecyclerView list = chat.findViewById(R.id.messages_view);
        assertTrue(texts(list).contains("I am at the gate"));
        // the rider's answer, as the rider's app stores it
        controller().getmDatabase().child("ref_TripChat/100/messages").push().setValue(Map.of("message", "Coming", "user_name", "Brice Kamga", "is_user", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(list).contains("Coming"));

        // Whitespace-only text is not sent: the count stays at two, the driver's message and the
        // rider's.
        message.setText("   ");
        chat.findViewById(R.id.sendButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((Map<?, ?>) stored("ref_TripChat/100/messages")).size());
    }

    /** A dialer on the device: an activity for ACTION_DIAL tel: intents. */
    private static void dialerInstalled() {
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        // Registering both the activity and a DEFAULT-category tel: filter lets the app resolve a
        // dialer for ACTION_DIAL. A later test removes the same component to leave no dialer.
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        shadowOf(controller().getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(controller().getPackageManager()).addIntentFilterForActivity(dialer, filter);
    }

    private String dialled() {
        return dialled(screen);
    }

    private static String dialled(Activity from) {
        // Takes the next started activity from the given screen, asserts that it is a dial, and
        // returns its tel: URI.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void withVoipOffTheCallSheetDialsTheRider() throws Exception {
        dialerInstalled();
        openTrip("accept");
        View sheet = callSheet();
        // With the seeded features, a trip without a receiver hides the receiver button. The rider
        // is dialled as "tel:+" followed by country code and phone.
        assertEquals(View.GONE, sheet.findViewById(R.id.action_call_receiver).getVisibility());
        sheet.findViewById(R.id.action_call).performClick();
        assertEquals("tel:+237670000011", dialled());
    }

    @Test
    public void aRequestsCallButtonDialsTheRiderAtOnce() throws Exception {
        dialerInstalled();
        // An available driver with background location granted gets the request list on
        // HomeActivity. The call button on its first row dials the rider straight away.
        server().state().find("drivers", "driver_id", "1").put("d_is_available", "1");
        logIn("1");
        controller().pref.setlocation("4.0511", "9.7679", "0");
        shadowOf(controller()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView requests = home.findViewById(R.id.req_listView);
        idleUntil("the requests", () -> requests.getAdapter() != null && requests.getAdapter().getItemCount() > 0);
        requests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.callMe).performClick();
        assertEquals("tel:+237670000011", dialled(home));
    }

    @Test
    public void theReceiverIsDialledFromItsButtonAPassengerPhoneOfTheBookingWinsAndWithoutADialerNothingStarts() throws Exception {
        dialerInstalled();
        // The dialled number is built as plus, c_code, then u_phone of the trip's Receiver.
        server().state().find("trips", "trip_id", "100").put("Receiver", new JSONObject()
                .put("u_name", "Paul Ndzi").put("u_phone", "690000033").put("c_code", "237"));
        openTrip("accept");
        callSheet().findViewById(R.id.action_call_receiver).performClick();
        assertEquals("tel:+237690000033", dialled());

        // A passenger phone in trip_customer_details takes the place of the receiver's number and
        // is dialled as given.
        server().state().find("trips", "trip_id", "100").put("trip_customer_details", "{\"p_phone\":\"+237699000044\"}");
        openTrip("accept");
        callSheet().findViewById(R.id.action_call_receiver).performClick();
        assertEquals("tel:+237699000044", dialled());

        // With the dialer removed, the call tap starts nothing, which shows the app checks for a
        // handler before starting the intent.
        shadowOf(controller().getPackageManager()).removeActivity(new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity"));
        callSheet().findViewById(R.id.action_call).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withVoipOnTheCallAsksForTheMicrophoneThenFetchesItsTokenAndReachesTheTwilioSdk() throws Exception {
        JSONObject driver = server().state().find("drivers", "driver_id", "1");
        // This flips the voip flag inside the driver's stored feature string, which logIn in
        // openTrip then loads.
        driver.put("ucns", driver.getString("ucns").replace("\"voip\":\"0\"", "\"voip\":\"1\""));
        openTrip("accept");
        callSheet().findViewById(R.id.action_call).performClick();
        // The call tap first requests RECORD_AUDIO. The test grants it and delivers the result by
        // hand, after which VoiceActivity starts with the rider's number in callerId.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        shadowOf(controller()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(VoiceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("+237670000011", intent.getStringExtra("callerId"));
        // one call hung up before its token came (the server holds its answer), then one that waits for it: only the second is placed
        synchronized (server().state()) {
            // The first call is both built and hung up while the server is held, so its token
            // reply can arrive only after it has finished, and its isFinishing check drops that
            // reply.
            VoiceActivity hungUp = Robolectric.buildActivity(VoiceActivity.class, intent).setup().get();
            assertTrue(hungUp.findViewById(R.id.hangup_action_fab).isShown());
            hungUp.findViewById(R.id.hangup_action_fab).performClick();
        }
        VoiceActivity call = Robolectric.buildActivity(VoiceActivity.class, intent).setup().get();
        assertTrue(texts(call.getWindow().getDecorView()).contains("Brice Kamga"));
        Toolbar toolbar = call.findViewById(R.id.toolbar);
        // The subtitle leaves "connecting" only once the token answer has been handled, and here
        // it ends as "call failed".
        idleUntil("the call's outcome", () -> !Localizer.getLocalizerString("k_1_s44_connecting").equals(toolbar.getSubtitle()));
        assertEquals(Localizer.getLocalizerString("k_6_s44_call_failed"), toolbar.getSubtitle());
        // the token came and Voice.connect ran: it needs Twilio's native library, a device part
        assertTrue(ShadowLog.getLogsForTag("VoiceActivity").get(0).throwable.getMessage().contains("libtwilio_voice"));
        // Idling for about half a second (25 rounds of 20 ms) gives any late reply for the hung-up
        // call time to arrive. A single log entry then shows that only the second call reached
        // Voice.connect.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ShadowLog.getLogsForTag("VoiceActivity").size());
    }

    /** Taps the navigation button of the trip's location panel; the sheet it opens. */
    private View navigationSheet() {
        screen.findViewById(R.id.ivMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("NavigationAction")).getView();
    }

    private static void installed(String packageName) {
        // A PackageInfo holding only the package name is enough for the shadow package manager to
        // count the app as installed.
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(controller().getPackageManager()).installPackage(app);
    }

    @Test
    public void beforeThePickupGoogleMapsGuidesToThePickupAndOnlyInstalledAppsAreOffered() throws Exception {
        installed("com.google.android.apps.maps");
        openTrip("accept");
        View sheet = navigationSheet();
        // Only installed apps are offered: with just the maps package present, the other app's
        // action is hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.action_waze).getVisibility());
        sheet.findViewById(R.id.action_gmaps).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
        // Before pickup (status "accept"), the destination is the pickup's coordinates, with
        // dir_action set to navigate.
        assertEquals("4.072,9.757", intent.getData().getQueryParameter("destination"));
        assertEquals("navigate", intent.getData().getQueryParameter("dir_action"));
    }

    @Test
    public void afterThePickupWazeGuidesToTheDrop() throws Exception {
        installed("com.waze");
        openTrip("begin");
        navigationSheet().findViewById(R.id.action_waze).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.waze", intent.getPackage());
        // After pickup (status "begin"), the ll parameter carries the drop's coordinates.
        assertEquals("4.05,9.7", intent.getData().getQueryParameter("ll"));
    }
}
