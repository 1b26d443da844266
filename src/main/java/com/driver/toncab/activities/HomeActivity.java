/*
 * Runs the driver's home screen: an availability switch, a map, and a panel listing trip requests.
 * It turns actions from the request lists (accept, assign, reject, cancel, call, view on map) into
 * server calls. Each onStart reloads the driver profile and syncs availability, then looks for an
 * active trip in local storage or on the server. A trip that is not yet paid and completed is
 * saved to AppData and prefs, and the screen hands over to HomeTripActivity in a fresh task. All
 * assign and accept requests share the isTripStatusUpdating guard, and availability changes are
 * guarded by isCalling. Rider push notifications follow assign, accept and driver cancel.
 */
package com.driver.toncab.activities;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.driver.toncab.R;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityHomeBinding;
import com.driver.toncab.fragments.AsignedRequestFragment;
import com.driver.toncab.fragments.RequestFragment;
import com.driver.toncab.fragments.TripRequestFragment;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.grepixutils.CloudResponse;
import com.driver.toncab.grepixutils.ErrorJsonParsing;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.CategoryActors;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.DriverConstants;
import com.driver.toncab.model.Request;
import com.driver.toncab.model.Trip;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.model.mapHelper.NavigationApps;
import com.driver.toncab.model.mapHelper.track_route.TrackRouteSaveData;
import com.driver.toncab.modules.deliveryModule.DeliveryDetailsActivity;
import com.driver.toncab.modules.deliveryModule.DeliveryRequestActivity;
import com.driver.toncab.modules.newAuthModule.main.ProfileActivity;
import com.driver.toncab.modules.recurringModule.PassengersActivity;
import com.driver.toncab.modules.recurringModule.ViewRecurringTripActivity;
import com.driver.toncab.modules.rideSharingModule.RideSharingRequestFragment;
import com.driver.toncab.modules.subscriptionModule.DriverSubscriptionModel;
import com.driver.toncab.modules.subscriptionModule.SubCalculater;
import com.driver.toncab.modules.subscriptionModule.SubscriptionActivity;
import com.driver.toncab.modules.walletNewModule.AddMoneyActivityNew;
import com.driver.toncab.utils.AppUtil;
import com.driver.toncab.utils.BetterActivityResult;
import com.driver.toncab.utils.DebouncedOnClickListener;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.UtilsKt;
import com.driver.toncab.utils.custom.toggle.interfaces.OnToggledListener;
import com.driver.toncab.utils.custom.toggle.model.ToggleableView;
import com.driver.toncab.webservice.DeviceTokenService;
import com.driver.toncab.webservice.ServerApiCall;
import com.driver.toncab.webservice.model.AppData;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.FirebaseMessaging;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements RequestFragment.ClickListenerCallback, so the request-list fragments call back here
 * for each trip action. Map, location, drawer, progress-bar and launcher members used without a
 * declaration here are inherited from BaseHomeActivity.
 */
public class HomeActivity extends BaseHomeActivity implements RequestFragment.ClickListenerCallback {

    /**
     * Static and assigned in onCreate from the application context. It is null until the first
     * onCreate, which is why some callbacks null-check it.
     */
    public static Controller controller;
    private static final String TAG = HomeActivity.class.getSimpleName();
    public static String dropAddress = "";
    /**
     * True only between onResume and onPause. It is static, so it can be read without an instance
     * of this activity.
     */
    public static boolean isActivityOpened = false;
    private AlertDialog gpsDialog;
    private int width;
    private int height;
    private Call<ResponseBody> callTripApi;
    private ActivityHomeBinding binding;
    private Toolbar toolbar;
    /**
     * The TripRequestFragment that setupTripRequestFragment places into R.id.fragment.
     */
    private TripRequestFragment myFrag;
    public String paymentNotificationMessage = "";
    /**
     * Each reference lets its show method return early while that dialog is already showing, so
     * repeated checks never stack copies of the same popup.
     */
    AlertDialog incompleteProfilePopupDialog = null, unavailablePopupDialog = null, allowOverlayPopup = null;
    NavigationApps navigationApps;
    /**
     * False means the request panel uses the reduced height (screen height / 1.75). True means
     * full screen height. Only the btnChange listener flips it.
     */
    private boolean status = false;

    /**
     * onCreate sets up the UI. It does not itself decide whether a trip is active; that happens in
     * onStart through reLogin and getTrip.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as the content view before any binding field is
        // touched below.
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Assigned before getCarCategoryApi and profileDetails, both of which read the controller.
        controller = (Controller) getApplicationContext();
        binding.availableSwitchMainScreen.setLabelOn(Localizer.getLocalizerString("k_1_s5_onlne"));
        binding.availableSwitchMainScreen.setLabelOff(Localizer.getLocalizerString("k_1_s5_oflne"));
        getCarCategoryApi();
        navigationApps = new NavigationApps(HomeActivity.this);
        toolbar = null;
        // toolbar is null here, so no toolbar view is set as the action bar. The same null is
        // later passed to addDraweToggleListener in reLogin.
        setSupportActionBar(toolbar);
        binding.drawerLayout.setScrimColor(getResources().getColor(R.color.nearTransparent));
        binding.rvRequest.setVisibility(View.VISIBLE);
        // Refresh finishes this activity and starts it again with the same intent. Passing 0,0 to
        // overridePendingTransition on both steps removes the animations, so it looks like an
        // in-place reload that reruns onCreate and onStart.
        binding.tvAccountStatusRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        });
        binding.tvEditProfile.setText(Localizer.getLocalizerString("k_15_s6_edit_profile"));


        // A debounced listener, so a quick double tap opens ProfileActivity only once.
        binding.tvEditProfile.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
            }
        });

        // Display size in pixels is kept in width and height because the panel toggle listener
        // resizes from these values later.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        // Initial panel height is the screen height divided by 1.75. For example, 1920 px gives
        // 1097.14, truncated by the int cast to 1097.
        resizeFragment(binding.rvRequest, width, (int) (height / 1.75));
        // Uses fragMan.replace, so whatever was in R.id.fragment is swapped for a fresh
        // TripRequestFragment.
        setupTripRequestFragment();

        binding.btnChange.setOnClickListener(listener);
        // Recentres the map at zoom 16 only when a location exists and neither coordinate is
        // exactly 0. A 0 latitude or longitude counts as no fix. Any exception, such as a null
        // map, is only logged.
        binding.imgMyLocation.setOnClickListener(v -> {
            try {
                if (myCurrentLocation != null && myCurrentLocation.getLatitude() != 0 && myCurrentLocation.getLongitude() != 0) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(myCurrentLocation.getLatitude(), myCurrentLocation.getLongitude()), 16.0f);
                    mGoogleMap.animateCamera(cameraUpdate);
                }
            } catch (Exception e) {
                Log.e(TAG, "onClick: " + e.getMessage(), e);
            }
        });
        profileDetails();

        // Replaces the main thread's StrictMode policy with one that permits every operation, so
        // disk or network work on this thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        binding.tvCheckStripeBankAccount.setText(Localizer.getLocalizerString("k_s12_bank_acc"));
        binding.layoutStripeBankAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStripeBankAccountPage();
            }
        });
        // The drawer is built here from the cached driver. reLogin rebuilds it after the profile
        // is refreshed from the server.
        setUpSideDrawer(binding.drawerLayout, binding.rv, binding.listSlidermenu);
        setLocalizeData();
        // If the app is not exempt from battery optimisation, this opens the system request screen
        // on every onCreate.
        openAllowBatteryOptimizationDialog();


        // The token is fetched asynchronously. On success it is sent to the server. On failure the
        // exception is only logged and nothing retries.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // Get new FCM registration token
                        Log.d(TAG, "onComplete: NewToken received");
                        String refreshedToken = task.getResult();
                        DeviceTokenService.sendDeviceTokenToServer(Controller.getInstance(), refreshedToken);
                    } else {
                        Log.e(TAG, "onComplete: " + task.getException().getMessage(), task.getException());
                    }
                });
    }

    /**
     * The transaction is not added to the back stack. A commit failure, such as committing after
     * the state was saved, is logged and the panel stays empty.
     */
    private void setupTripRequestFragment() {

        FragmentManager fragMan = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragMan.beginTransaction();

        myFrag = new TripRequestFragment();
        try {
            fragTransaction.replace(R.id.fragment, myFrag);
            fragTransaction.commit();
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage(), e);
        }
    }


    /**
     * Not an in-app dialog: it starts the system settings activity directly. It does nothing when
     * the package is already exempt.
     */
    public void openAllowBatteryOptimizationDialog() {
        Intent intent = new Intent();
        String packageName = getPackageName();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            // App doesn't have battery optimization permission, so try to get it.
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The request action expects the target package as a package: URI.
            intent.setData(Uri.parse("package:" + packageName));
            startActivity(intent);
        }
    }


    /**
     * Fetches one trip by id (limit 1) and resumes it. Offline or an empty id returns silently,
     * with no progress bar and no message.
     */
    private void getNewTrip(final String tripId) {
        if (!controller.isOnline(this)) {
            return;
        }
        if (Utils.isNullOrEmpty(tripId)) {
            return;
        }

        final Driver driver = controller.getLoggedDriver();

        Map<String, String> params = new HashMap<>();
        params.put("api_key", driver.getApiKey());
        params.put("driver_id", driver.getDriverId());
        params.put("trip_id", tripId);
        params.put("limit", "1");

        // The progress bar shown here is hidden at the start of the callback, whatever the
        // outcome.
        showProgressBar();
        WebService.executeRequest(HomeActivity.this, params, "https://apis.ridehub.example/api/v1/tripapi/gettrips?", true, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgressBar();
                // When isUpdate is false, nothing beyond hiding the progress bar happens, so a
                // failed lookup leaves the driver on the home screen.
                if (isUpdate) {

                    try {

                        JSONObject jsonRootObject = new JSONObject(data.toString());
                        // The server may send something other than an array under "response". Only
                        // an array is processed. A missing key throws JSONException, which is
                        // printed below.
                        if (jsonRootObject.get("response") instanceof JSONArray) {

                            JSONArray tripsArray = jsonRootObject.getJSONArray("response");
                            ArrayList<TripModel> tripModels = new ArrayList<>();
                            // Every element is parsed, but only the first trip is acted on.
                            for (int i = 0; i < tripsArray.length(); i++) {
                                JSONObject childObject = tripsArray.getJSONObject(i);
                                TripModel tripModel = TripModel.parseJson(childObject.toString());
                                Log.e("tripId", "" + tripModel.trip.getTrip_id());
                                tripModels.add(tripModel);
                            }

                            if (tripModels.size() > 0) {

                                TripModel firstTrip = tripModels.get(0);
                                if (firstTrip != null && firstTrip.trip != null) {
                                    // A trip that is already paid and completed is not resumed.
                                    if (!isTripPaidCompleted(firstTrip)) {

                                        // Copies id, status and OTP from the nested trip into the
                                        // TripModel top-level fields that the trip screen reads.
                                        firstTrip.tripId = firstTrip.trip.getTrip_id();
                                        firstTrip.tripStatus = firstTrip.trip.getTrip_status();
                                        firstTrip.otp = firstTrip.trip.getOtp();
                                        // Maps server status to local state, ignoring case.
                                        // "begin" becomes "Pick", "arrive" becomes "Go", and any
                                        // other status, such as "accept", becomes "No".
                                        if (firstTrip.tripStatus.equalsIgnoreCase("begin")) {
                                            controller.pref.setLocalTripState("Pick");
                                        } else if (firstTrip.tripStatus.equalsIgnoreCase("arrive")) {
                                            controller.pref.setLocalTripState("Go");
                                        } else {
                                            controller.pref.setLocalTripState("No");
                                        }

                                        // The start time is set to the current time (GMT zero,
                                        // server format) at resume, not to a time from the server.
                                        controller.pref.setTripStartTime(AppUtil.getCurrentDateInGMTZeroInServerFormat());
                                        controller.createReferenceForTripChat(firstTrip);
                                        AppData.getInstance(getApplicationContext())
                                                .setTripModel(firstTrip)
                                                .saveTripTrip();
                                        // The id is written through both setTripIds and setTripId.
                                        controller.pref.setTripIds(firstTrip.tripId);
                                        controller.pref.setTripId(firstTrip.tripId);
                                        // The back stack is emptied before startHomeTripActivity,
                                        // which clears the task and finishes this activity.
                                        clearFragments();
                                        startHomeTripActivity();
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Same flow as getNewTrip, but it asks the server for the driver's pending trip instead of a
     * given id. It also hides the request panel before handing over, and it saves to AppData
     * before setting the local trip state.
     */
    private void getPendingTrip() {

        if (!controller.isOnline(this)) {
            return;
        }

        final Driver loggedDriver = controller.getLoggedDriver();

        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedDriver.getApiKey());
        params.put("driver_id", loggedDriver.getDriverId());
        params.put("limit", "1");

        showProgressBar();
        WebService.executeRequest(HomeActivity.this, params, "https://apis.ridehub.example/api/v1/tripapi/getpendingtrips?", true, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgressBar();
                if (isUpdate) {

                    try {

                        JSONObject jsonRootObject = new JSONObject(data.toString());
                        if (jsonRootObject.get("response") instanceof JSONArray) {

                            JSONArray tripsArray = jsonRootObject.getJSONArray("response");
                            ArrayList<TripModel> tripModels = new ArrayList<>();
                            for (int i = 0; i < tripsArray.length(); i++) {
                                JSONObject childObject = tripsArray.getJSONObject(i);
                                TripModel tripModel = TripModel.parseJson(childObject.toString());
                                Log.e("tripId", "" + tripModel.trip.getTrip_id());
                                tripModels.add(tripModel);
                            }

                            if (tripModels.size() > 0) {

                                TripModel firstTrip = tripModels.get(0);
                                if (firstTrip != null && firstTrip.trip != null) {
                                    if (!isTripPaidCompleted(firstTrip)) {

                                        // Hidden right away, so the request list is not shown
                                        // during the switch to the trip screen.
                                        binding.rvRequest.setVisibility(View.GONE);

                                        firstTrip.tripId = firstTrip.trip.getTrip_id();
                                        firstTrip.tripStatus = firstTrip.trip.getTrip_status();
                                        firstTrip.otp = firstTrip.trip.getOtp();

                                        AppData.getInstance(getApplicationContext())
                                                .setTripModel(firstTrip)
                                                .saveTripTrip();
                                        controller.pref.setTripIds(firstTrip.tripId);
                                        controller.pref.setTripId(firstTrip.tripId);
                                        if (firstTrip.tripStatus.equalsIgnoreCase("begin")) {
                                            controller.pref.setLocalTripState("Pick");
                                        } else if (firstTrip.tripStatus.equalsIgnoreCase("arrive")) {
                                            controller.pref.setLocalTripState("Go");
                                        } else {
                                            controller.pref.setLocalTripState("No");
                                        }

                                        controller.pref.setTripStartTime(AppUtil.getCurrentDateInGMTZeroInServerFormat());
                                        controller.createReferenceForTripChat(firstTrip);
                                        clearFragments();
                                        startHomeTripActivity();
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Sets localized labels and click handlers for the account-status area. It runs once from
     * onCreate.
     */
    private void setLocalizeData() {
        binding.tvDocumentAlert.setText(Localizer.getLocalizerString("k_28_s4_doc_nt_uploaded"));
        binding.textView14.setText(Localizer.getLocalizerString("k_29_s4_trip_requests"));
        binding.tvUnverifiedTitle.setText(Localizer.getLocalizerString("k_1_s5_unverified_driver"));
        binding.tvReasonTitle.setText(Localizer.getLocalizerString("k_1_s5_due_to_reason"));
        binding.tvCheckDocuments.setText(Localizer.getLocalizerString("k_1_s5_doc_upload"));
        binding.btnContactUs.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));

        // Shows a fixed version such as "v1.0.4". Locale.ENGLISH keeps the format
        // locale-independent. driverTokenUpateProfile puts the same literal under app_ver, so the
        // two should change together.
        binding.tvVersion.setText(String.format(Locale.ENGLISH, "v%s", "1.0.4"));
        // The offline notice is two localized strings joined by a newline, so it shows as two
        // lines.
        binding.offlineNotiText.setText(String.format("%s\n%s",
                Localizer.getLocalizerString("k_1_s14_you_are_offline"),
                Localizer.getLocalizerString("k_2_s14_go_online_accept_ride"))
        );
        binding.accountOnHoldAlertText.setText(Localizer.getLocalizerString("k_1_s5_driver_verification"));

        binding.layoutCheckDocuments.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The document-update flag is set on the controller before DocUploadActivity
                // opens.
                controller.setDocUpdate(true);
                Intent intent = new Intent(HomeActivity.this, DocUploadActivity.class);
                startActivity(intent);
            }
        });

        binding.btnContactUs.setOnClickListener(view -> onSupportButtonClicked());

        binding.tvAccountStatusRefresh.setText(Localizer.getLocalizerString("k_1_s5_refresh_status"));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Inherited map state is saved under the keys "v" and "latLngPublishRelay". On restore,
        // the bundle is handed to the base-class location helper.
        outState.putFloat("v", v);
        outState.putParcelableArrayList("latLngPublishRelay", latLngPublishRelay);
    }



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        checkAndSetCurrentLocationFromSavedInstanceState(savedInstanceState);
    }


    /**
     * Wires the drawer icon to open the rv panel and returns the layout for
     * addDraweToggleListener. reLogin calls it each time, and setOnClickListener replaces the
     * previous handler.
     */
    private DrawerLayout setupDrawerLayout() {
        binding.icdrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(binding.rv);
            }
        });
        return binding.drawerLayout;
    }

    /**
     * Toggles the request panel between full height and height / 1.75, and swaps the arrow icon to
     * match. On a 1920 px screen that is 1920 when expanded and 1097 when collapsed.
     */
    private final View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (status == false) {
                status = true;
                binding.btnChange.setBackground(getResources().getDrawable(R.drawable.down_arrow));
                resizeFragment(binding.rvRequest, width, height);
            } else {
                status = false;
                binding.btnChange.setBackground(getResources().getDrawable(R.drawable.up_arrow));
                resizeFragment(binding.rvRequest, width, (int) (height / 1.75));
            }
        }
    };

    /**
     * The view argument is only null-checked. The new params always go to binding.rvRequest.
     */
    private void resizeFragment(View view, int newWidth, int newHeight) {
        if (view == null) return;
        RelativeLayout.LayoutParams layoutParams;
        // A new params object replaces the old one, so only the size and ALIGN_PARENT_BOTTOM apply
        // afterwards.
        layoutParams = new RelativeLayout.LayoutParams(newWidth, newHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rvRequest.setLayoutParams(layoutParams);
        binding.rvRequest.requestLayout();
    }


    /**
     * Reloads the driver profile from the server, then reconciles drawer, availability,
     * settlement, subscription and profile popups. Offline returns at once, with no logout or
     * redirect.
     */
    private void reLogin() {
        if (!controller.isOnline(HomeActivity.this)) {
            return;
        }
        showProgressBar();
        controller.getDriverProfile((data, isUpdate, error) -> {

            hideProgressBar();
            // Only a successful response with a true status replaces the stored driver. A false
            // status shows the server error. A failed request shows nothing, and the code below
            // continues with the cached driver.
            if (isUpdate) {
                String response = data.toString();
                ErrorJsonParsing parser = new ErrorJsonParsing();
                CloudResponse res = parser.getCloudResponse("" + response);
                if (res.isStatus()) {
                    Driver driver = Driver.parseJsonAfterLogin(response);
                    if (driver != null) {
                        controller.saveDriver(driver);
                    }
                } else {
                    Toast.makeText(controller, "" + res.getError(), Toast.LENGTH_LONG).show();
                }
            }

            // Whichever driver is stored after the refresh decides the path. A null driver means
            // nobody is logged in, and the else branch logs out.
            Driver driver = controller.getLoggedDriver();
            if (driver != null) {
                profileDetails();
                setUpSideDrawer(binding.drawerLayout, binding.rv, binding.listSlidermenu);
                addDraweToggleListener(setupDrawerLayout(), toolbar, binding.drawerLayout);

                // A verified driver keeps the stored availability, unless location permissions are
                // missing or location is off. In that case "0" is sent instead.
                if (driver.isDocVerified()) {
                    toggleLocationService();
                    if (!Utils.hasAllLocationPermissions(this) || !UtilsKt.Companion.isLocationEnabled(this)) {
                        driverTokenUpateProfile("0", true);
                    } else {
                        driverTokenUpateProfile(driver.getD_is_available(), true);
                    }

                    // Checked after the availability update, so a driver over the settlement limit
                    // gets a second update forcing "0", plus the settlement dialog.
                    boolean maxSettleAmtReached = com.driver.toncab.utils.Utils.checkMaxSettleAmtReached();
                    if (maxSettleAmtReached) {
                        driverTokenUpateProfile("0", true);
                        shownSettlementDialog();
                    }

                    // isCheckedSubscription limits this check to once per activity instance.
                    // Turning the switch on checks again.
                    if (WebService.check("eds") && !isCheckedSubscription) {
                        isCheckedSubscription = true;
                        checkSubscription(driver);
                    }

                    if (WebService.check("endemo")) {
                        checkDriverProfile(driver);
                    }

                } else {
                    toggleLocationService();
                    driverTokenUpateProfile("0", true);
                }

            } else {
                // No stored driver: location recording stops, the session is cleared, and the auth
                // screen opens with CLEAR_TOP and SINGLE_TOP. finishAffinity closes this task's
                // activities.
                controller.stopLocationRecordService();
                controller.logout();
                Intent intent = new Intent(HomeActivity.this, Utils.getAuthActivity());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(HomeActivity.this, R.anim.trans_right_in,
                                R.anim.trans_right_out).toBundle();
                startActivity(intent, bndlanimation);
                finishAffinity();
            }

        });
    }

    /**
     * Only a verified driver gets popups. An incomplete profile shows that popup. A complete but
     * unavailable profile shows the availability popup. A null or unverified driver gets both
     * hidden. The incomplete branch does not hide the availability popup.
     */
    private void checkDriverProfile(Driver driver) {
        if (driver != null && driver.isDocVerified()) {
            if (driver.isProfileIncomplete()) {
                showIncompleteProfilePopup();
            } else {
                hideIncompleteProfile();
                if (!driver.isDriverAvailable()) {
                    showDriverUnavilablePopup();
                } else {
                    hideDriverUnavilableProfile();
                }
            }
        } else {
            hideIncompleteProfile();
            hideDriverUnavilableProfile();
        }
    }

    /**
     * Errors from dismiss, such as the window already being gone, are swallowed.
     */
    private void hideIncompleteProfile() {
        try {
            if (this.incompleteProfilePopupDialog != null
                    && this.incompleteProfilePopupDialog.isShowing()) {
                this.incompleteProfilePopupDialog.dismiss();
            }
        } catch (Exception e) { }
    }
    /**
     * Non-cancelable, so OK is the only way out, and OK opens ProfileActivity. While the dialog
     * shows, repeat calls return early.
     */
    private void showIncompleteProfilePopup() {
        if (this.incompleteProfilePopupDialog != null
                && this.incompleteProfilePopupDialog.isShowing()) {
            return;
        }

        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
            alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_s4_ncmplt_prfl"));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, id) -> {
                dialog.dismiss();
                startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
            });

            alertDialogBuilder.setCancelable(false);
            this.incompleteProfilePopupDialog = alertDialogBuilder.create();
            this.incompleteProfilePopupDialog.show();
        } catch (Exception e) { }
    }

    private void hideDriverUnavilableProfile() {
        try {
            if (this.unavailablePopupDialog != null && unavailablePopupDialog.isShowing()) {
                this.unavailablePopupDialog.dismiss();
            }
        } catch (Exception e) { }
    }

    /**
     * Non-cancelable. OK simulates a tap on the main availability switch, so the switch's own
     * handling runs. Cancel only closes the dialog.
     */
    private void showDriverUnavilablePopup() {
        if (this.unavailablePopupDialog != null && unavailablePopupDialog.isShowing()) {
            return;
        }

        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
            alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_s4_plz_mk_drvr_avlbl"));

            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, id) -> {
                dialog.dismiss();
                binding.availableSwitchMainScreen.performClick();
            });

            alertDialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"),
                    (dialog, which) -> dialog.dismiss());

            alertDialogBuilder.setCancelable(false);
            unavailablePopupDialog = alertDialogBuilder.create();
            unavailablePopupDialog.show();

        } catch (Exception e) { }
    }

    /**
     * Non-cancelable single-button notice. It is not kept in a field, so repeated calls can stack
     * dialogs.
     */
    private void shownTwentyTripDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setCancelable(false);
        builder.setMessage(Localizer.getLocalizerString("k_18_s4_txf_20trp_cmplt"));
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Kept so shownSettlementDialog can return early while one is already on screen.
     */
    private AlertDialog settlementDialog = null;
    /**
     * Pay opens AddMoneyActivityNew with isFromWallet false. Skip only closes the dialog. Callers
     * have already kept the driver offline.
     */
    private void shownSettlementDialog() {
        if (settlementDialog != null && settlementDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setCancelable(false);
        builder.setMessage(Localizer.getLocalizerString("k_18_s4_txf_rchng_mx_coms_stlmnt"));
        builder.setPositiveButton(Localizer.getLocalizerString("k_4_s10_pay_cmsn"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(HomeActivity.this,
                        AddMoneyActivityNew.class).putExtra("isFromWallet",false));
            }
        });

        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s8_skip"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        settlementDialog = builder.create();
        settlementDialog.show();
    }


    /**
     * Kept so showSubscriptionDialog can return early while one is showing.
     */
    private AlertDialog subscriptionDialog = null;
    /**
     * Decides from the driver's category whether to warn about the subscription. A missing
     * category or subscription model warns as expired with 0 days.
     */
    private void checkSubscription(Driver loggedDriver) {
        CategoryActors categoryActors = controller.getCategoryById(loggedDriver.getCategory_id());

        if (categoryActors != null && categoryActors.getDriverSubscriptionModel() != null) {
            DriverSubscriptionModel driverSubscriptionModel = categoryActors.getDriverSubscriptionModel();

            SubCalculater subCalculater = new SubCalculater();
            boolean dontShowSubscriptionDialog = false;
            boolean isExpired = true;
            long days = 0;

            // A blank start or end date skips the date check and keeps the defaults (expired, 0
            // days), so the dialog is shown.
            if (!(driverSubscriptionModel.getStart_date().equalsIgnoreCase("") || driverSubscriptionModel.getEnd_date().equalsIgnoreCase(""))) {
                SubCalculater.SubData dayRemaining = subCalculater.dateCheck(driverSubscriptionModel.getEnd_date());
                days = dayRemaining.daysInt;
                isExpired = dayRemaining.isExpired;

                // Shown when fewer than 7 days remain or the plan has expired. For example, 10
                // days left and not expired shows nothing. 3 days left shows the dialog with a
                // "skip" button.
                dontShowSubscriptionDialog = !((dayRemaining.daysInt < 7) || dayRemaining.isExpired);
            }

            if (!dontShowSubscriptionDialog) showSubscriptionDialog(isExpired, days);
        } else {
            showSubscriptionDialog(true, 0); // Not found subscription details
        }
    }

    /**
     * Set only in reLogin. The switch-on path calls checkSubscription without it.
     */
    private boolean isCheckedSubscription = false;
    /**
     * The days argument does not affect the dialog. isExpired only picks the negative-button
     * label: pay-as-you-go when expired, skip otherwise. Both labels just cancel. Renew opens
     * SubscriptionActivity.
     */
    private void showSubscriptionDialog(boolean isExpired, long days) {

        if (subscriptionDialog != null && subscriptionDialog.isShowing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setTitle(Localizer.getLocalizerString("k_4_s10_subscription_msg"));

        String negText =
                Localizer.getLocalizerString(isExpired ? "k_4_s10_pay_as_u_go" : "k_22_s8_skip");
        builder.setCancelable(false).setPositiveButton(Localizer.getLocalizerString("k_4_s10_sub_renew"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(HomeActivity.this, SubscriptionActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).setNegativeButton(negText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });


        try {
            subscriptionDialog = builder.create();
            subscriptionDialog.show();
        } catch (Exception e) { }
    }


    /**
     * updating driver profile or driver token to server
     */
    private void driverTokenUpateProfile(final String available, final boolean updateAvailability) {
        // Availability is added only when updateAvailability is true. The saved token is added
        // only when non-null, and the device type always.
        Request.UpdateProfile profile = new Request.UpdateProfile();

        String token = Controller.getSaveDiceToken();
        if (updateAvailability) profile.addIsAvailable(available);

        profile.addDviceType();
        if (token != null) {
            profile.addDviceToken(token);
        }

        Map<String, String> params = profile.build();
        // dev_type is brand, product and model joined by single spaces. os_ver is the SDK integer
        // as text.
        params.put("dev_type", android.os.Build.BRAND + " " + android.os.Build.PRODUCT + " " + android.os.Build.MODEL);
        params.put("os_ver", "" + android.os.Build.VERSION.SDK_INT);
        params.put("app_ver", "1.0.4");
        if (updateAvailability) {
            params.put("d_is_verified", controller.getLoggedDriver().getD_is_verified());
        }
        // This call does not show a progress bar, but the callback hides one anyway.
        ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(this, profile.build(), "https://apis.ridehub.example/api/v1/driverapi/updatedriverprofile?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgressBar();
                if (isUpdate) {
                    // On success the local driver is updated with the same values and saved. The
                    // location service and the switch are then resynced from it.
                    Driver driver = controller.getLoggedDriver();
                    if (driver != null) {
                        if (updateAvailability) driver.setD_is_available(available);
                        if (token != null) driver.setD_device_token(token);
                        driver.setD_device_type("Android");
                        controller.saveDriver(driver);
                        toggleLocationService();
                        checkOfflineStatus();
                    } else {
                        ErrorJsonParsing parser = new ErrorJsonParsing();
                        CloudResponse res = parser.getCloudResponse(data.toString());
                        Toast.makeText(HomeActivity.this, res.getError(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * this methos is  for setting trip id  if we received into trip notification
     */
    private void handleIntentForPushNotification() {
        // Only when a trip_status extra is present does this store a TripModel built from just the
        // id and status extras.
        Intent intent = getIntent();
        if (intent != null) {
            String noTiTripSatus = intent.getStringExtra("trip_status");
            if (noTiTripSatus != null) {
                String tripId = intent.getStringExtra("trip_id");
                String tripStatus = intent.getStringExtra("trip_status");
                TripModel tripModel = new TripModel();
                tripModel.tripId = tripId;
                tripModel.tripStatus = tripStatus;
                AppData.getInstance(getApplicationContext())
                        .setTripModel(tripModel)
                        .saveTripTrip();
            }
        }
    }



    private AlertDialog cancelAssignedTripPopup = null;
    /**
     * Confirmation step for cancelling an assigned trip. Yes runs callCancelAssignedTrip, and No
     * only closes the dialog.
     */
    private void showCancelAssignedTripPopup(TripModel tripModel, Fragment requestFragment) {
        if (cancelAssignedTripPopup != null && cancelAssignedTripPopup.isShowing()) {
            return;
        }

        AlertDialog.Builder cancelAssignedTripPopupBuilder = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                .setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        callCancelAssignedTrip(tripModel, requestFragment);
                    }
                }).setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        cancelAssignedTripPopupBuilder
                .setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));
        cancelAssignedTripPopup = cancelAssignedTripPopupBuilder.create();
        cancelAssignedTripPopup.show();
    }

    /**
     * Refreshes the assigned list and tells the rider only when the cancel succeeded.
     */
    private void callCancelAssignedTrip(TripModel tripModel, final Fragment requestFragment) {
        // Only trip_id is put here. The ServerApiCall helper variant used below is the one whose
        // name carries API key and driver id.
        final Map<String, String> params = new HashMap<>();
        params.put("trip_id", tripModel.trip.getTrip_id());
        showProgressBar();
        ServerApiCall.callWithApiKeyAndDriverId(this, params, "https://apis.ridehub.example/api/v1/tripapi/drivercancel", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgressBar();
                // The assigned list refreshes on both success and failure, so it always matches
                // the server afterwards.
                if (requestFragment instanceof AsignedRequestFragment) {
                    ((AsignedRequestFragment) requestFragment).onRefresh();
                }
                if (isUpdate) {
                    // The rider push uses status "p_cancel". sendNotificationToUser always sends
                    // the driver-cancelled message.
                    sendNotificationToUser(tripModel, "p_cancel");
                }
            }
        });
    }


    /**
     * INVISIBLE rather than GONE keeps the account-status area's space in the layout for verified
     * drivers.
     */
    private void checkIsVerified(Driver loggedDriver) {
        if (!loggedDriver.isDocVerified()) {
            binding.layoutAccountStatus.setVisibility(View.VISIBLE);
            updateUnverifiedChecks();
        } else {
            binding.layoutAccountStatus.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Colours the checklist icons: color_call means done, counter_text_bg means pending. The
     * document item counts as done once a category id is set and is not "0".
     */
    private void updateUnverifiedChecks() {
        Driver driver = controller.getLoggedDriver();
        if (driver != null) {
            if (!Utils.isNullOrEmpty(driver.getCategory_id())
                    && !driver.getCategory_id().equalsIgnoreCase("0")) {
                binding.ivCheckDocuments.setColorFilter(ContextCompat.getColor(this, R.color.color_call), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                binding.ivCheckDocuments.setColorFilter(ContextCompat.getColor(this, R.color.counter_text_bg), android.graphics.PorterDuff.Mode.SRC_IN);
            }

            // The bank-account row appears only when both the "est" and "esp" flags are on. Its
            // icon colour follows the controller's account-details check.
            if (WebService.check("est") && WebService.check("esp")) {
                if (controller.checkStripeAccountDetails() == false) {
                    binding.ivCheckStripeBankAccount.setColorFilter(ContextCompat.getColor(this, R.color.counter_text_bg), android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    binding.ivCheckStripeBankAccount.setColorFilter(ContextCompat.getColor(this, R.color.color_call), android.graphics.PorterDuff.Mode.SRC_IN);
                }
                binding.layoutStripeBankAccount.setVisibility(View.VISIBLE);
            } else {
                binding.layoutStripeBankAccount.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Broadcasts "refresh_request_list" for page 0 with the given trip id, which may be null, to
     * any receiver registered for that action.
     */
    public void tripRequestsRequest(String tripId) {
        Intent intent = new Intent("refresh_request_list");
        intent.putExtra("page", 0);
        intent.putExtra("trip_id", tripId);
        CentralisedBroadcastManager.INSTANCE.sendBroadcast(intent);
    }

    /**
     * Makes the UI match the stored availability, where "1" means online. Any exception is printed
     * and the rest is skipped.
     */
    private void checkOfflineStatus() {
        Driver loggedDriver = controller.getLoggedDriver();
        if (loggedDriver == null) return;
        try {
            boolean isAvailable = (loggedDriver.getD_is_available()).equals("1");

            // The toggle listener is detached while setOn runs, so a programmatic change does not
            // trigger a server update. It is re-attached at the end.
            binding.availableSwitchMainScreen.setOnToggledListener(null);
            binding.availableSwitchMainScreen.setOn(isAvailable);
            checkIsVerified(loggedDriver);
            // Sent on every sync, whether or not availability actually changed.
            CentralisedBroadcastManager.INSTANCE.sendBroadcast(new Intent("AVAILABILITY_CHANGED_RECEIVER"));
            // Online shows the request list and hides the offline notice. Offline does the
            // reverse.
            binding.offlineNotiText.setVisibility(isAvailable == true ? View.GONE : View.VISIBLE);
            binding.rvRequest.setVisibility(isAvailable == true ? View.VISIBLE : View.GONE);
            binding.availableSwitchMainScreen.setVisibility(View.VISIBLE);
            if (isAvailable) {
                hideDriverUnavilableProfile();
            }
            binding.availableSwitchMainScreen.setOnToggledListener(availabilityCheckChangeListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Going online passes through gates in order: notification permission (Android 13+), location
     * permissions and location on, verified documents, then the settlement limit. Going offline
     * sends "0" with no checks.
     */
    private final OnToggledListener availabilityCheckChangeListener = new OnToggledListener() {
        @Override
        public void onSwitched(ToggleableView toggleableView, boolean isOn) {
            if (isOn) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !UtilsKt.Companion.hasNotificationPermission(HomeActivity.this)) {
                    // A failed gate disables the switch for 500 ms. The delayed run re-enables it
                    // and calls checkOfflineStatus, which flips it back to the stored offline
                    // state before asking for the permission.
                    binding.availableSwitchMainScreen.setEnabled(false);
                    // The no-argument Handler posts to the calling thread's looper, here the main
                    // thread, so the delayed UI work runs on it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.availableSwitchMainScreen.setEnabled(true);
                            checkOfflineStatus();
                            requestNotificationPermission();
                        }
                    }, 500);
                } else {
                    if (!Utils.hasAllLocationPermissions(HomeActivity.this) || !UtilsKt.Companion.isLocationEnabled(HomeActivity.this)) {
                        binding.availableSwitchMainScreen.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.availableSwitchMainScreen.setEnabled(true);
                                checkOfflineStatus();
                                callBackgroundLocationPermission();
                            }
                        }, 500);
                    } else {
                        Driver loggedDriver = controller.getLoggedDriver();
                        if (loggedDriver.isDocVerified()) {
                            boolean maxSettleAmtReached = com.driver.toncab.utils.Utils.checkMaxSettleAmtReached();
                            if (maxSettleAmtReached) {
                                binding.availableSwitchMainScreen.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.availableSwitchMainScreen.setEnabled(true);
                                        checkOfflineStatus();
                                    }
                                }, 500);
                                // The settlement dialog appears at once, while the switch is
                                // reverted 500 ms later.
                                shownSettlementDialog();
                            } else {
                                // All gates passed. The request goes to the server, and while
                                // "eds" is on the subscription is checked on every switch-on.
                                driverUpdateActivity("1");
                                if (WebService.check("eds")) { checkSubscription(loggedDriver); }
                            }
                        } else {
                            // Unverified drivers cannot go online. The switch just reverts after
                            // 500 ms, with no message.
                            binding.availableSwitchMainScreen.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.availableSwitchMainScreen.setEnabled(true);
                                    checkOfflineStatus();
                                }
                            }, 500);
                        }
                    }
                }

            } else
                driverUpdateActivity("0");
        }
    };
//    =============================================================
//                  Update UI related functions
//    =============================================================

    private void profileDetails() {
        // Fills the drawer header from the stored driver. The image URL is a fixed base followed
        // by the stored relative path. Nothing changes when no driver is stored.
        Driver driver = controller.getLoggedDriver();
        if (driver != null) {
            binding.tvDrawerProfileName.setText(driver.getD_name(false));
            binding.tvMobile.setText(Utils.getUserPhoneEmail(driver));
            String fullpath =  "https://images.ridehub.example/originals/" + driver.getD_profile_image_path();
            binding.draweeView.setImageURI(fullpath);
        }
    }

    /**
     * Marks the activity as not in the foreground and drops any progress bar, so it does not stay
     * visible behind other screens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
        hideProgressBar();
    }

    /**
     * Clears every map overlay, then clears the base class's driver car marker, so a fresh marker
     * is drawn later.
     */
    @Override
    protected void onClearMap() {
        if (mGoogleMap != null) {
            mGoogleMap.clear();
            removeMarkerDriverCarD();
        }
    }


    /**
     * Runs on every return to the screen: map controls and camera are set up again, the header and
     * switch are refreshed, and the car animation replays from the inherited latLngPublishRelay
     * points.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;

        setupMapHome();
        profileDetails();
        checkOfflineStatus();
        animateCarOnMap(latLngPublishRelay);
    }

    private void setupMapHome() {

        layoutZoomControlOnMap();
        animateCameraAndLocation();

    }

    /**
     * Opens the details screen for a request unless the wallet gate blocks it. The key match here
     * is case-sensitive, and the first "driver_wallet_cons" entry found wins. The default "0"
     * turns the gate off.
     */
    @Override
    public void onTripDetail(TripModel tripModel) {
        if (tripModel == null || tripModel.trip == null) {
            return;
        }

        final List<DriverConstants> constantList = controller.getConstantsList();
        String driver_wallet_cons = "0";
        String wallet_amt = controller.getLoggedDriver().getD_wallet();
        for (DriverConstants constants : constantList) {

            if (constants.getCkey().equals("driver_wallet_cons")) {
                Log.e(TAG, "constants.getConstant_value()" + constants.getCvalue());
                driver_wallet_cons = constants.getCvalue();
                break;
            }
        }


        // The wallet gate applies only when the driver_wallet_cons constant is "1" and the balance
        // parses to 0 or below; a blank or null balance skips the gate, and a decimal balance such
        // as "10.5" is read as one.
        if (driver_wallet_cons.equals("1") && wallet_amt != null && !wallet_amt.trim().equals("") && Double.parseDouble(wallet_amt) <= 0) {
            // For example, a balance of "-2.5" with the constant at "1" shows only this add-money
            // notice, and no details screen opens.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(Localizer.getLocalizerString("k_67_s4_plz_add_mney"));
            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();

        } else {

            Intent can = new Intent(this, DeliveryRequestActivity.class);
            can.putExtra("trip_history", tripModel);
            // activityLauncher is inherited. Its callback runs when DeliveryRequestActivity
            // returns.
            activityLauncher.launch(can, new BetterActivityResult.OnActivityResult<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Accept on the details screen hands the trip back; it is accepted as from the list.
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        // A null fragment is passed, so processAfterTripAccept refreshes the lists
                        // by broadcast instead of calling a fragment.
                        onAcceptTripNew((TripModel) result.getData().getSerializableExtra("trip_history"), null);
                    }
                }
            });
        }


    }

    /**
     * Accepts a trip that was already assigned to this driver, through the update-trip endpoint.
     * Unlike onAcceptTripNew, it checks the constants list for null or empty and shows no progress
     * bar.
     */
    @Override
    public void onAcceptAssignedTrip(final TripModel tempTripModel, final Fragment fragment) {
        final Driver loggedDriver = controller.getLoggedDriver();
        if (loggedDriver == null) return;

        final List<DriverConstants> constantList = controller.getConstantsList();
        String driver_wallet_cons = "0";
        String wallet_amt = loggedDriver.getD_wallet();

        if (constantList != null && constantList.size() != 0) {
            for (DriverConstants constants : constantList) {
                if (constants.getCkey().equalsIgnoreCase("driver_wallet_cons")) {
                    driver_wallet_cons = constants.getCvalue();
                    break;
                }
            }
        }

        // Same wallet gate as onTripDetail: constant "1" plus a balance of 0 or below blocks the
        // accept.
        if (driver_wallet_cons.equals("1") && wallet_amt != null && !wallet_amt.trim().equals("") && Double.parseDouble(wallet_amt) <= 0) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(Localizer.getLocalizerString("k_67_s4_plz_add_mney"));
            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();

        } else {

            // The model's top-level id and status are filled from the nested trip before the
            // request, so processAfterTripAccept can use them.
            tempTripModel.tripId = tempTripModel.trip.getTrip_id();
            tempTripModel.tripStatus = tempTripModel.trip.getTrip_status();
            // While another assign or accept request is outstanding, this tap is ignored without
            // feedback. The flag is cleared in the callback whether or not the request succeeded.
            if (!isTripStatusUpdating) {
                isTripStatusUpdating = true;

                HashMap<String, String> params = new HashMap<>();
                params.put("trip_id", tempTripModel.tripId);
                params.put("trip_status", "accept");
                params.put("api_key", loggedDriver.getApiKey());
                params.put("tm_acc", AppUtil.getCurrentDateInGMTZeroInServerFormat());

                // m_trip_id is sent only when the null-aware getter returns a value.
                if (tempTripModel.trip.getM_trip_idNull() != null) {
                    params.put("m_trip_id", tempTripModel.trip.getM_trip_id());
                }
                // The OTP is made on the device and sent to the server. On success the same string
                // is stored on the trip, so both sides hold one code.
                String otp = genrateOtp();
                params.put("otp", otp);

                ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(this, params,
                        "https://apis.ridehub.example/api/v1/tripapi/updatetrip?", new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                        isTripStatusUpdating = false;
                        if (isUpdate) {
                            processAfterTripAccept(fragment, tempTripModel, otp);
                        }
                    }
                });
            }
        }

    }

    /**
     * Assigns a request trip to this driver. On success it refreshes the list, opens the trip chat
     * reference and pushes an "assigned" notice to the rider in the rider's language.
     */
    @Override
    public void onAssignTrip(final TripModel tripModel, Fragment requestFragment) {
        final Driver loggedDriver = controller.getLoggedDriver();
        if (!(requestFragment instanceof RequestFragment)) return;
        if (loggedDriver == null) return;

        final RequestFragment fragment = (RequestFragment) requestFragment;

        // Shares the isTripStatusUpdating guard with the accept paths, so only one of these
        // requests runs at a time.
        if (!isTripStatusUpdating) {
            HashMap<String, String> params = new HashMap<>();
            params.put("trip_id", tripModel.trip.getTrip_id());
            params.put("trip_status", "assigned");
            params.put("driver_id", loggedDriver.getDriverId());
            params.put("api_key", loggedDriver.getApiKey());
            // User fields are added only when the trip carries a user.
            if (tripModel.user != null) {
                params.put("user_id", tripModel.user.getUserId());
                params.put("u_email", tripModel.user.getU_email());
                params.put("u_name", tripModel.user.getU_name(true));
            }
            isTripStatusUpdating = true;
            showProgressBar();
            ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(this, params,
                    "https://apis.ridehub.example/api/v1/tripapi/tripassigned", new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                    isTripStatusUpdating = false;
                    hideProgressBar();
                    if (isUpdate) {

                        if (requestFragment != null) {
                            fragment.onRefresh();
                        }

                        controller.createReferenceForTripChat(tripModel);

                        if (tripModel.user != null && tripModel.user.getU_device_type() != null) {
                            String u_device_type = tripModel.user.getU_device_type();
                            Map<String, String> params = new HashMap<>();
                            String notificationMessage = Localizer.getLocalizerString("k_10_s14_trip_request_assign", tripModel.user.getU_lang());

                            params.put("message", notificationMessage);
                            params.put("trip_id", tripModel.trip.getTrip_id());
                            // Delivery trips also send the trip id as delivery_id.
                            if (tripModel.trip.isDelivery()) {
                                params.put("delivery_id", tripModel.trip.getTrip_id());
                            }
                            final String tripStatus = "assigned";
                            params.put("trip_status", tripStatus);

                            // A sound file is attached only when the rider's isEvn flag is set.
                            if (tripModel.user.isEvn()) {
                                params.put("sound", com.driver.toncab.utils.Utils.getSoundFileFromStatus(tripStatus));
                            }
                            // A device type of "android", in any case, puts the token under
                            // "android". Any other type falls to "ios".
                            if (u_device_type.equalsIgnoreCase("android")) {
                                params.put("android", tripModel.user.getU_device_token());
                            } else {
                                params.put("ios", tripModel.user.getU_device_token());
                            }

                            Log.e("notificaitom", "" + params);
                            notificationStatusApiAfterTripBegin(params);

                        }
                    } else {
                        // A server error shows no message. Any other failure shows the
                        // internet-error toast.
                        if (error instanceof ServerError) {
                            String s = new String(error.networkResponse.data);
                            try {
                                JSONObject errorObject = new JSONObject(s);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }

    }

    /**
     * Same as onAssignTrip, but it also sends recurring_trip_id and calls the recurring-trip
     * accept endpoint.
     */
    @Override
    public void onAssignRecurringTrip(final TripModel tripModel, Fragment requestFragment) {
        final Driver loggedDriver = controller.getLoggedDriver();
        if (!(requestFragment instanceof RequestFragment)) return;
        if (loggedDriver == null) return;

        final RequestFragment fragment = (RequestFragment) requestFragment;

        if (!isTripStatusUpdating) {
            HashMap<String, String> params = new HashMap<>();
            params.put("trip_id", tripModel.trip.getTrip_id());
            params.put("recurring_trip_id", tripModel.trip.getRecurring_trip_id());
            params.put("trip_status", "assigned");
            params.put("driver_id", loggedDriver.getDriverId());
            params.put("api_key", loggedDriver.getApiKey());
            if (tripModel.user != null) {
                params.put("user_id", tripModel.user.getUserId());
                params.put("u_email", tripModel.user.getU_email());
                params.put("u_name", tripModel.user.getU_name(true));
            }
            isTripStatusUpdating = true;
            showProgressBar();
            ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(this, params,
                    "https://apis.ridehub.example/api/v1/recurringapi/acceptrecurringtrip?", new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                    isTripStatusUpdating = false;
                    hideProgressBar();
                    if (isUpdate) {

                        if (requestFragment != null) {
                            fragment.onRefresh();
                        }

                        controller.createReferenceForTripChat(tripModel);

                        if (tripModel.user != null && tripModel.user.getU_device_type() != null) {
                            String u_device_type = tripModel.user.getU_device_type();
                            Map<String, String> params = new HashMap<>();
                            String notificationMessage = Localizer.getLocalizerString("k_10_s14_trip_request_assign", tripModel.user.getU_lang());

                            params.put("message", notificationMessage);
                            params.put("trip_id", tripModel.trip.getTrip_id());
                            if (tripModel.trip.isDelivery()) {
                                params.put("delivery_id", tripModel.trip.getTrip_id());
                            }
                            final String tripStatus = "assigned";
                            params.put("trip_status", tripStatus);

                            if (tripModel.user.isEvn()) {
                                params.put("sound", com.driver.toncab.utils.Utils.getSoundFileFromStatus(tripStatus));
                            }
                            if (u_device_type.equalsIgnoreCase("android")) {
                                params.put("android", tripModel.user.getU_device_token());
                            } else {
                                params.put("ios", tripModel.user.getU_device_token());
                            }

                            Log.e("notificaitom", "" + params);
                            notificationStatusApiAfterTripBegin(params);

                        }
                    } else {
                        if (error instanceof ServerError) {
                            String s = new String(error.networkResponse.data);
                            try {
                                JSONObject errorObject = new JSONObject(s);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }

    }

    /**
     * Entry point from the lists. Only RequestFragment, AsignedRequestFragment and
     * RideSharingRequestFragment are accepted. Any other fragment, or a missing trip or driver, is
     * ignored.
     */
    @Override
    public void onAcceptTrip(final TripModel tempTripModel, final Fragment fragment) {

        if (controller == null) return;
        if (controller.getLoggedDriver() == null) return;

        if (tempTripModel == null || tempTripModel.trip == null) return;

        if (fragment instanceof RequestFragment || fragment instanceof AsignedRequestFragment
                || fragment instanceof RideSharingRequestFragment) {
            onAcceptTripNew(tempTripModel, fragment);
        }

    }

    /**
     * Public because onTripDetail also calls it, with a null fragment, after the details screen
     * returns an accept.
     */
    public void onAcceptTripNew(final TripModel tempTripModel, final Fragment fragment) {

        final Driver loggedDriver = controller.getLoggedDriver();
        if (controller == null) return;
        if (loggedDriver == null) return;
        if (tempTripModel == null || tempTripModel.trip == null) return;

        final List<DriverConstants> constantList = controller.getConstantsList();
        String driver_wallet_cons = "0";
        String wallet_amt = loggedDriver.getD_wallet();
        for (DriverConstants constants : constantList) {
            if (constants.getCkey().equalsIgnoreCase("driver_wallet_cons")) {
                driver_wallet_cons = constants.getCvalue();
                break;
            }
        }

        // Same wallet gate as the other accept paths; the balance is parsed as a decimal, so a
        // value such as "10.5" is accepted.
        if (driver_wallet_cons.equals("1") && wallet_amt != null &&
                !wallet_amt.trim().equals("") && Double.parseDouble(wallet_amt) <= 0) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(Localizer.getLocalizerString("k_67_s4_plz_add_mney"));

            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builder.show();

        } else {

            // The model's top-level id and status come from the nested trip before sending.
            // processAfterTripAccept later overwrites the status with "accept".
            tempTripModel.tripId = tempTripModel.trip.getTrip_id();
            tempTripModel.tripStatus = tempTripModel.trip.getTrip_status();
            if (!isTripStatusUpdating) {
                String otp = genrateOtp();
                HashMap<String, String> params = new HashMap<>();
                params.put("otp", otp);
                params.put("tm_acc", AppUtil.getCurrentDateInGMTZeroInServerFormat());
                if (tempTripModel.user != null) {
                    params.put("user_id", tempTripModel.user.getUserId());
                    // The email is sent only when non-empty, while u_name is always sent for a
                    // trip with a user.
                    if (!Utils.isNullOrEmpty(tempTripModel.user.getU_email())) {
                        params.put("u_email", tempTripModel.user.getU_email());
                    }
                    params.put("u_name", tempTripModel.user.getU_name(true));
                }

                if (tempTripModel.trip.getM_trip_idNull() != null) {
                    params.put("m_trip_id", tempTripModel.trip.getM_trip_id());
                }

                String url;
                // Deliveries are accepted by m_trip_id on the delivery endpoint with no trip_id.
                // Rides are accepted by trip_id on the trip endpoint. Both send trip_status
                // "accept".
                if (tempTripModel.trip.isDelivery()) {
                    // For deliveries m_trip_id is put unconditionally, overwriting the same key
                    // set a few lines above.
                    params.put("m_trip_id", tempTripModel.trip.getM_trip_id());
                    params.put("trip_status", "accept");

                    url = "https://apis.ridehub.example/api/v1/deliveryapi/mtripaccept?";
                } else {
                    params.put("trip_id", tempTripModel.tripId);
                    params.put("trip_status", "accept");

                    url = "https://apis.ridehub.example/api/v1/tripapi/tripaccept?";
                }

                showProgressBar();
                // The guard is set just before the request and cleared first thing in the
                // callback.
                isTripStatusUpdating = true;

                ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(this, params, url,
                        new WebService.WebRequestResponseListener() {
                            @Override
                            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                                isTripStatusUpdating = false;
                                hideProgressBar();
                                if (isUpdate) {
                                    processAfterTripAccept(fragment, tempTripModel, otp);
                                }
                            }
                        });
            }

        }

    }

    /**
     * Refreshes whichever list made the accept, or broadcasts a list refresh when there is no
     * known fragment. The model is then marked accepted with the OTP sent, logged, stored and
     * announced to the rider. Finally the trip screen opens.
     */
    private void processAfterTripAccept(Fragment fragment, TripModel tempTripModel, String otp) {
        if (fragment instanceof RequestFragment) {
            final RequestFragment requestFragment = (RequestFragment) fragment;
            requestFragment.onRefresh();

        } else if (fragment instanceof AsignedRequestFragment) {
            AsignedRequestFragment assignedRequstFragment = (AsignedRequestFragment) fragment;
            assignedRequstFragment.onRefresh();

        } else {
            tripRequestsRequest(null);
        }


        // Both the top-level fields and the nested trip get "accept" and the OTP, so whichever the
        // trip screen reads is current.
        tempTripModel.tripStatus = "accept";
        tempTripModel.trip.setTrip_status("accept");
        tempTripModel.otp = otp;
        tempTripModel.trip.setOtp(otp);
        controller.createReferenceForTripChat(tempTripModel);
        addLogData(tempTripModel, "accept", null);
        // Only setTripIds is written here, while the resume paths also call setTripId.
        controller.pref.setTripIds(tempTripModel.tripId);
        // The model is saved before startHomeTripActivity finishes this task, so the trip screen
        // can load it.
        AppData.getInstance(getApplicationContext())
                .setTripModel(tempTripModel)
                .saveTripTrip();
        sendNotification("accept", tempTripModel);
        startHomeTripActivity();
    }

    @Override
    public void onCurrentTripChange(TripModel tripModel, boolean isShareOrDeliveryTrip) {

    }

    /**
     * Kept so showAlertWithoutFunction never stacks a second copy.
     */
    private AlertDialog alertWithoutFunction = null;

    /**
     * One-button alert whose message is looked up from the given translation key. It is
     * cancelable, unlike most dialogs here.
     */
    private void showAlertWithoutFunction(String translation_key) {
        if (alertWithoutFunction != null && alertWithoutFunction.isShowing()) {
            return;
        }

        alertWithoutFunction = new AlertDialog.Builder(HomeActivity.this)
                .setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                .setMessage(Localizer.getLocalizerString(translation_key))
                .setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * popBackStack is asynchronous, so this queues one pop per entry counted now, and the entries
     * are removed later on the main thread.
     */
    public void clearFragments() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        for (int j = 0; j < count; j++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onAcceptRSTrip(TripModel tempTripModel, boolean isShareOrDeliveryTrip) {
        if (controller != null) {
            final Driver loggedDriver = controller.getLoggedDriver();
            if (loggedDriver == null) return;
        }
    }

    /**
     * Shared by every assign and accept path. Each sets it before its request and clears it in the
     * response callback.
     */
    private boolean isTripStatusUpdating = false;

    /**
     * Only the trip's member list is passed to PassengersActivity, not the whole model.
     */
    @Override
    public void showPassengersPage(TripModel tripModel) {
        Intent intent = new Intent(this, PassengersActivity.class);
        intent.putExtra("passengerData", tripModel.trip.getTrip_members());
        startActivity(intent);
    }

    /**
     * The whole TripModel goes as an extra, so it must be serializable or parcelable for the
     * intent.
     */
    @Override
    public void onViewRecurringTrip(TripModel tripModel) {
        Intent intent = new Intent(this, ViewRecurringTripActivity.class);
        intent.putExtra("tripModel", tripModel);
        startActivity(intent);
    }

    /**
     * A model without a nested trip is ignored and no screen opens.
     */
    @Override
    public void showDeliveryDetails(TripModel tripModel) {
        if (tripModel == null || tripModel.trip == null) return;
        Intent intent = new Intent(this, DeliveryDetailsActivity.class);
        intent.putExtra("tripModel", tripModel);
        startActivity(intent);
    }


    /**
     * Only checks that a trip is present. The cancel request itself waits for the confirmation
     * popup.
     */
    @Override
    public void onCancelAssignedTrip(TripModel tripModel, Fragment requestFragment) {
        if (tripModel == null || tripModel.trip == null) return;

        showCancelAssignedTripPopup(tripModel, requestFragment);
    }

    /**
     * Rejects a request from the assigned list only. Other fragments, a null controller or no
     * driver return with no request.
     */
    @Override
    public void onRejectTripLater(TripModel tripModel, Fragment fragment) {
        Driver loggedDriver = controller.getLoggedDriver();
        if (!(fragment instanceof AsignedRequestFragment)) {
            return;
        }
        if (controller == null) {
            return;
        }
        if (loggedDriver == null) {
            return;
        }

        final AsignedRequestFragment requestFragment = (AsignedRequestFragment) fragment;

        Map<String, String> params = new HashMap<>();
        params.put("driver_id", loggedDriver.getDriverId());
        params.put("api_key", loggedDriver.getApiKey());
        params.put("trip_id", tripModel.trip.getTrip_id());
        params.put("status", "reject");

        showProgressBar();
        WebService.executeRequest(HomeActivity.this, params, "https://apis.ridehub.example/api/v1/triprequestapi/rejecttriprequest", true,
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                        hideProgressBar();
                        // On success the assigned list reloads. On failure a short internet-error
                        // toast is shown.
                        if (isUpdate) {
                            if (requestFragment != null) {
                                requestFragment.onRefresh();
                            }
                        } else {
                            Toast.makeText(HomeActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Rejects a request from the normal or ride-sharing list. It uses the same reject endpoint and
     * status as onRejectTripLater.
     */
    @Override
    public void onRejectTrip(TripModel tripModel, final Fragment fragment, boolean isShareOrDeliveryTrip) {
        if (controller == null) return;

        final Driver loggedDriver = controller.getLoggedDriver();
        if (!(fragment instanceof RequestFragment) && !(fragment instanceof RideSharingRequestFragment))
            return;
        if (loggedDriver == null) return;


        Map<String, String> params = new HashMap<>();
        params.put("driver_id", loggedDriver.getDriverId());
        params.put("api_key", loggedDriver.getApiKey());
        params.put("trip_id", tripModel.trip.getTrip_id());
        params.put("status", "reject");

        showProgressBar();
        WebService.executeRequest(HomeActivity.this, params, "https://apis.ridehub.example/api/v1/triprequestapi/rejecttriprequest", true,
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                        hideProgressBar();
                        if (isUpdate) {
                            // The ride-sharing list refreshes with refresh(false), and the normal
                            // list with onRefresh.
                            if (fragment instanceof RideSharingRequestFragment) {
                                ((RideSharingRequestFragment) fragment).refresh(false);
                            }
                            if (fragment instanceof RequestFragment) {
                                ((RequestFragment) fragment).onRefresh();
                            }
                        } else {
                            Toast.makeText(HomeActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * && binds tighter than ||, so the direct call runs when "ech" is off and there is no
     * receiver, or when the status is "request". For example, "ech" on and status "accept" opens
     * the call action sheet, while status "request" always calls directly.
     */
    @Override
    public void onCallRider(final TripModel tripModel) {
        if (tripModel != null && tripModel.trip != null && tripModel.user != null) {

            if (!WebService.check("ech") && tripModel.trip.getReceiver() == null ||
                    tripModel.trip.getTrip_status().equalsIgnoreCase("request")) {
                callFunctionality(tripModel, false);
            } else {
                final CallActionSheetDialog callActionSheetDialog = new BaseHomeActivity.CallActionSheetDialog(this, tripModel);
                callActionSheetDialog.show(getSupportFragmentManager().beginTransaction(), "CallAction");
                callActionSheetDialog.setCancelable(false);
            }
        }
    }

    /**
     * A null number shows a toast. With "voip" on, the in-app call screen opens. Otherwise the
     * dialer opens prefilled without placing the call, and only if some app handles ACTION_DIAL.
     */
    @Override
    public void onCallPassenger(String phoneNo, String name) {
        if (phoneNo == null) {
            Toast.makeText(this, Localizer.getLocalizerString("k_43_s4_no_number"), Toast.LENGTH_SHORT).show();
        } else {
            if (WebService.check("voip")) {
                callActivity(phoneNo, name);
            } else {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phoneNo));
                if (callIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(callIntent);
                }
            }
        }
    }

    /**
     * Coordinates travel as strings, so the receiving screen must parse them back.
     */
    @Override
    public void viewOnMap(String type, String tripId, LatLng latLng, boolean isForPickup) {
        Intent intent = new Intent(getApplicationContext(), MainActivityFragment.class);
        intent.putExtra("latitude", String.valueOf(latLng.latitude));
        intent.putExtra("longitude", String.valueOf(latLng.longitude));
        intent.putExtra("type", type);
        intent.putExtra("trip_id", tripId);
        intent.putExtra("isForPickup", isForPickup);
        startActivity(intent);
    }

    /**
     * Sends both pickup and drop points, each coordinate as a string extra.
     */
    @Override
    public void viewOnMap(String type, String tripId, LatLng pickLatLng, LatLng dropLatLng, boolean isForPickup) {

        Intent intent = new Intent(getApplicationContext(), MainActivityFragment.class);
        intent.putExtra("latitude", String.valueOf(pickLatLng.latitude));
        intent.putExtra("longitude", String.valueOf(pickLatLng.longitude));
        intent.putExtra("droplatitude", String.valueOf(dropLatLng.latitude));
        intent.putExtra("droplongitude", String.valueOf(dropLatLng.longitude));
        intent.putExtra("trip_id", tripId);
        intent.putExtra("type", type);
        intent.putExtra("isForPickup", isForPickup);
        startActivity(intent);
    }

    /**
     * The Trip object itself is passed under "trip" instead of separate coordinates.
     */
    @Override
    public void viewOnMap(Trip trip) {
        Intent intent = new Intent(getApplicationContext(), MainActivityFragment.class);
        intent.putExtra("trip", trip);
        startActivity(intent);
    }

    /**
     * Runs on every start, including returns from other screens, so both the profile reload and
     * the trip lookup repeat each time. An empty id makes getTrip use the stored trip or the
     * pending lookup.
     */
    @Override
    public void onStart() {
        super.onStart();
        reLogin();
        getTrip("");
    }

    /**
     * Shown only when the overlay permission is missing. Check settings opens the overlay settings
     * for this package with request code 143, and Cancel only closes the dialog.
     */
    private void showAllowAllowOverlayPopup() {
        if (allowOverlayPopup != null && allowOverlayPopup.isShowing()) {
            return;
        }

        if (!Settings.canDrawOverlays(this)) {
            try {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setMessage(Localizer.getLocalizerString("Allow HireMe to open app when notification received important notifications, to make this possible please allow \"Display over other apps\" permission."));
                dialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_com_s18_check_setting"),  (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:com.driver.toncab"));
                    startActivityForResult(intent, 143);
                });

                dialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> dialog.dismiss());
                allowOverlayPopup = dialogBuilder.create();
                allowOverlayPopup.show();
            } catch (Exception e) { }
        }
    }

    /**
     * Hides any progress bar still showing when the activity leaves the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        hideProgressBar();
    }

    /**
     * super is not called, so Back never finishes this activity. It sends the user to the launcher
     * in a new task and leaves this screen in place.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Drops any earlier GPS dialog, then shows a non-cancelable one. Yes opens the location
     * settings screen, and No only cancels.
     */
    private void buildAlertMessageNoGps() {

        if (gpsDialog != null) {
            if (gpsDialog.isShowing()) {
                gpsDialog.hide();
            }
            gpsDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(Localizer.getLocalizerString("k_57_s4_gps_disabled"))
                .setCancelable(false)
                .setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        gpsDialog = builder.create();
        gpsDialog.show();
    }

    /**
     * Route tracking data is saved before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        TrackRouteSaveData.getInstance(getApplicationContext()).saveData();
        super.onDestroy();
    }

    /**
     * Left empty, so any setTitle call on this activity has no visible effect.
     */
    @Override
    public void setTitle(CharSequence title) {

    }

    /**
     * nextInt(9000) gives 0 to 8999. Adding 1000 makes it 1000 to 9999, so the OTP is always four
     * digits with no leading zero.
     */
    private String genrateOtp() {
        SecureRandom rand = new SecureRandom();
        int otpRandom = rand.nextInt(9000) + 1000;
        String otp = String.valueOf(otpRandom);
        return otp;
    }

    /**
     * Keeps a JSON log in prefs with one entry per status. A passed object is appended as is.
     * Otherwise an entry with the same status is moved to the end and refreshed. Trips without a
     * user are not logged.
     */
    private void addLogData(TripModel tripModel, String status, JSONObject objL) {
        if (tripModel == null || tripModel.trip == null || tripModel.user == null)
            return;

        try {
            JSONArray logData = controller.pref.getLogData();
            if (objL != null) {
                logData.put(objL);
            } else {
                Driver loggedDriver = controller.getLoggedDriver();
                String dLat = loggedDriver.getD_lat();
                String dLng = loggedDriver.getD_lng();
                // The driver position is the live location when known, otherwise the stored driver
                // coordinates.
                if (myCurrentLocation != null) {
                    dLat = "" + myCurrentLocation.getLatitude();
                    dLng = "" + myCurrentLocation.getLongitude();
                }

                if (logData.length() > 0) {
                    JSONObject logDataObj = null;
                    // The status match ignores case. For example, [accept, arrive] logged with
                    // "accept" becomes [arrive, accept], where the new accept holds the current
                    // timestamp and positions.
                    for (int j = 0; j < logData.length(); j++) {
                        JSONObject logDataObj1 = logData.getJSONObject(j);
                        if (logDataObj1.has("trip_status") && !logDataObj1.isNull("trip_status") && logDataObj1.getString("trip_status").equalsIgnoreCase(status)) {
                            logDataObj = logDataObj1;
                            logData.remove(j);
                            break;
                        }
                    }

                    // No entry with this status exists, so a new object is built and appended.
                    if (logDataObj == null) {
                        logDataObj = new JSONObject();
                    }
                    logDataObj.put("trip_status", status)
                            .put("timestamp", AppUtil.getCurrentDateInGMTZeroInServerFormat())
                            .put("u_lng", tripModel.user.getU_lng() + "")
                            .put("u_lat", tripModel.user.getU_lat() + "")
                            .put("d_lng", dLng)
                            .put("d_lat", dLat)
                            .put("driver_id", loggedDriver.getDriver_id());
                    logData.put(logDataObj);

                } else {
                    logData.put(new JSONObject()
                            .put("trip_status", status)
                            .put("timestamp", AppUtil.getCurrentDateInGMTZeroInServerFormat())
                            .put("u_lng", tripModel.user.getU_lng() + "")
                            .put("u_lat", tripModel.user.getU_lat() + "")
                            .put("d_lng", dLng)
                            .put("d_lat", dLat)
                            .put("driver_id", loggedDriver.getDriver_id()));
                }
            }
            // The whole array is written back as a string after any change.
            controller.pref.setLogData(logData.toString());
        } catch (JSONException e) {
            Log.e(TAG, "addLogData: " + e.getMessage(), e);
        }
    }

    /**
     * Lets the list fragments show the activity's progress bar.
     */
    @Override
    public void showProgress() {
        showProgressBar();
    }


    private void clearTripData() {
        controller.clearTripData(this);
    }


    /**
     * Guards driverUpdateActivity: a second availability change is ignored until the first
     * response or error resets it.
     */
    private boolean isCalling = false;
    private boolean isCancel = false;
    private boolean isAcceptingRSRTrip = false;

    /**
     * driver status updaating Api call either 1 or 0
     */
    private void driverUpdateActivity(final String is_available) {
        // Updates availability optimistically. The local driver is changed before the call and
        // reverted to the previous value on failure. It is saved only after a true server status.
        if (!isCalling) {
            try {

                showProgressBar();
                isCalling = true;
                Map<String, String> params = new HashMap<>();
                final Driver driver = controller.getLoggedDriver();

                params.put("d_is_available", is_available);
                final String previousAvailable = driver.getD_is_available();
                driver.setD_is_available(is_available);
                // "1" sends type Login, and any other value sends Logout.
                params.put("type", is_available.equals("1") ? "Login" : "Logout");
                // Any queued request with the same tag is cancelled before the new one. The
                // returned queue is kept for the next call.
                if (requestQueue != null) {
                    requestQueue.cancelAll("upudateProfileApiTag");
                }
                requestQueue = ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(this, params,
                        "https://apis.ridehub.example/api/v1/driverapi/updateactivitylog", "upudateProfileApiTag",
                        new WebService.WebRequestResponseListener() {
                            @Override
                            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                                isCalling = false;
                                hideProgressBar();
                                if (isUpdate) {
                                    String response = data.toString();
                                    ErrorJsonParsing parser = new ErrorJsonParsing();
                                    CloudResponse res = parser.getCloudResponse("" + response);
                                    // On success the driver is saved, the switch and location
                                    // service are resynced, and the request lists are told to
                                    // reload.
                                    if (res.isStatus()) {
                                        controller.saveDriver(driver);
                                        checkOfflineStatus();
                                        toggleLocationService();
                                        tripRequestsRequest(null);
                                    } else {
                                        // A false status reverts availability and resyncs the
                                        // switch, so it snaps back, then shows the server error.
                                        driver.setD_is_available(previousAvailable);
                                        checkOfflineStatus();
                                        Toast.makeText(getApplicationContext(), res.getError(), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    driver.setD_is_available(previousAvailable);
                                    checkOfflineStatus();
                                    Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            } catch (Exception e) {
                isCalling = false;
                hideProgressBar();
            }
        }
    }

    /**
     * Starts the trip screen in a new, cleared task, and finishAffinity closes this activity. Code
     * after a call to this must not expect this screen to stay.
     */
    private void startHomeTripActivity() {
        Intent intent = new Intent(getApplicationContext(), HomeTripActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
    }


    /**
     * fetching onggoing tirp from from local
     */
    public void getTrip(String tripId) {
        // With no stored model, no nested trip, or a paid and completed trip, local trip data is
        // cleared, then the given id is fetched or a pending trip is looked up. Otherwise the
        // stored trip is re-fetched by its own id and the argument is ignored.
        TripModel tripModel = AppData.getInstance(getApplicationContext()).getTripModel();
        if (tripModel == null || tripModel.trip == null || isTripPaidCompleted(tripModel)) {
            clearTripData();
            if (!Utils.isNullOrEmpty(tripId)) {
                getNewTrip(tripId);
            } else {
                getPendingTrip();
            }
        } else {
            getNewTrip(tripModel.trip.getTrip_id());
        }
    }

    /**
     * Needs the rider's device type and token, otherwise nothing is sent. The message is always
     * the driver-cancelled text, while tripStatus sets the status field and the sound.
     */
    private void sendNotificationToUser(TripModel tripModel, String tripStatus) {
        if (tripModel == null
                || tripModel.user == null
                || Utils.isNullOrEmpty(tripModel.user.getU_device_type())
                || Utils.isNullOrEmpty(tripModel.user.getU_device_token())) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        String notificationMessage = Localizer.getLocalizerString("k_5_s14_trip_cancelled_by_driver", tripModel.user.getU_lang());
        params.put("message", notificationMessage);
        params.put("trip_id", tripModel.trip.getTrip_id());
        params.put("trip_status", tripStatus);
        if (tripModel.user.isEvn()) {
            params.put("sound", com.driver.toncab.utils.Utils.getSoundFileFromStatus(tripStatus));
        }

        if (tripModel.user.getU_device_type().equalsIgnoreCase("android")) {
            params.put("android", tripModel.user.getU_device_token());
        } else {
            params.put("ios", tripModel.user.getU_device_token());
        }
        notificationStatusApi(params);
    }


    /**
     * Fire-and-forget push: the response is ignored, and the application context is used.
     */
    private void notificationStatusApi(Map<String, String> params) {
        WebService.executeRequest(getApplicationContext(), params, "https://apis.ridehub.example/api/v1/push2/rider-android-ios-push-notification", true, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {

            }
        });
    }

    /**
     * Picks the rider message from the status and the delivery flag. A status not listed keeps the
     * literal default text.
     */
    private void sendNotification(final String tripStatus, final TripModel tripModel) {
        if (tripModel == null || tripModel.trip == null || tripModel.user == null) {
            return;
        }
        String u_device_type = tripModel.user.getU_device_type();
        Map<String, String> params = new HashMap<>();
        String notificationMessage = "change message:";
        if (tripStatus.equalsIgnoreCase("accept")) {
            if (tripModel.trip.isDelivery()) {
                notificationMessage = Localizer.getLocalizerString("k_11_s14_delivery_request_confirm", tripModel.user.getU_lang());
            } else {
                notificationMessage = Localizer.getLocalizerString("k_1_s14_trip_confirm", tripModel.user.getU_lang());
            }
        } else if (tripStatus.equalsIgnoreCase("p_cancel_pickup")) {
            if (tripModel.trip.isDelivery()) {
                notificationMessage = Localizer.getLocalizerString("k_15_s14_driver_cancel_delivery", tripModel.user.getU_lang());
            } else {
                notificationMessage = Localizer.getLocalizerString("k_5_s14_trip_cancelled_by_driver", tripModel.user.getU_lang());
            }
        } else if (tripStatus.equalsIgnoreCase("go")) {
            if (tripModel.trip.isDelivery()) {
                notificationMessage = Localizer.getLocalizerString("k_17_s14_delivery_request_acept", tripModel.user.getU_lang());
            } else {
                notificationMessage = Localizer.getLocalizerString("k_7_s14_request_accept", tripModel.user.getU_lang());
            }
        } else if (tripStatus.equalsIgnoreCase("completed")
                || tripStatus.equalsIgnoreCase("p_cancel_drop")) {
            if (tripModel.trip.isDelivery()) {
                notificationMessage = Localizer.getLocalizerString("k_12_s14_delivery_complete_success", tripModel.user.getU_lang());
            } else {
                notificationMessage = Localizer.getLocalizerString("k_2_s14_trip_conplete", tripModel.user.getU_lang());
            }
        } else if (tripStatus.equalsIgnoreCase("arrive")) {
            if (tripModel.trip.isDelivery()) {
                notificationMessage = Localizer.getLocalizerString("k_6_s14_driver_arrived", tripModel.user.getU_lang());
            } else {
                notificationMessage = Localizer.getLocalizerString("k_3_s14_arrive_soon", tripModel.user.getU_lang());
            }
        } else if (tripStatus.equalsIgnoreCase("begin")) {
            if (tripModel.trip.isDelivery()) {
                notificationMessage = Localizer.getLocalizerString("k_14_s14_delivery_started", tripModel.user.getU_lang());
            } else {
                notificationMessage = Localizer.getLocalizerString("k_4_s14_trip_started", tripModel.user.getU_lang());
            }
        }
        if (tripModel.user.isEvn()) {
            // For deliveries the sound key gets a "_delivery" suffix. For example, "accept"
            // becomes "accept_delivery".
            params.put("sound", com.driver.toncab.utils.Utils.getSoundFileFromStatus(tripStatus + (tripModel.trip.isDelivery() ? "_delivery" : "")));
        }
        params.put("message", notificationMessage);
        params.put("trip_id", tripModel.trip.getTrip_id());
        params.put("trip_status", tripStatus);
        if (tripModel.trip.isDelivery()) {
            params.put("delivery_id", tripModel.trip.getTrip_id());
        }
        // With no rider device type, no token key is added.
        if (u_device_type != null) {
            if (u_device_type.equalsIgnoreCase("android")) {
                params.put("android", tripModel.user.getU_device_token());
            } else {
                params.put("ios", tripModel.user.getU_device_token());
            }
        }
        notificationStatusApi(params);
    }


    /**
     * Same push endpoint as notificationStatusApi, but it passes this activity and false as the
     * flag argument. Its response is also ignored.
     */
    private void notificationStatusApiAfterTripBegin(Map<String, String> params) {
        WebService.executeRequest(this, params, "https://apis.ridehub.example/api/v1/push2/rider-android-ios-push-notification", false, (data, isUpdate, error) -> {});
    }

}
