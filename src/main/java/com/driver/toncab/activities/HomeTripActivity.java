/*
 * Runs one trip on the driver's screen from arrival at the pickup through begin to end or cancel.
 * Each step goes through updateTripStatus. That method builds the request from TripModel.getParams
 * plus the step's own extras and picks an endpoint. On success it replaces the local model with
 * the server's answer, saves it, logs the step, tells the rider and then runs the step's
 * follow-up. The saved local state string and tripModel.tripStatus together decide which panels
 * updateTripUI shows and where drawTripRoute leads. Waiting intervals, tolls and the status log
 * build up as JSON in preferences and are sent together with the end. Pushes go through
 * handlePushStatus, which may reload the trip, ask about a change, or leave for the fare summary
 * or the home screen.
 */
package com.driver.toncab.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.driver.toncab.R;
import com.driver.toncab.adaptor.ReasonsAdapter;
import com.driver.toncab.fragments.RequestFragment;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.BookingStopLocation;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.Trip;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.model.mapHelper.GoogleSDRoute;
import com.driver.toncab.modules.deliveryModule.DeliveryDetailsActivity;
import com.driver.toncab.modules.recurringModule.PassengersActivity;
import com.driver.toncab.modules.recurringModule.ViewRecurringTripActivity;
import com.driver.toncab.modules.rideSharingModule.RideSharingFragment;
import com.driver.toncab.modules.rideSharingModule.RideSharingRequestFragment;
import com.driver.toncab.databinding.ActivityHomeTripBinding;
import com.driver.toncab.service.PreferencesUtils;
import com.driver.toncab.utils.AppUtil;
import com.driver.toncab.utils.BaseConstants;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.TripFareCalculator;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.custom.proswipebutton.ProSwipeButton;
import com.driver.toncab.views.WaitingLayoutView;
import com.driver.toncab.webservice.Constants;
import com.driver.toncab.webservice.ServerApiCall;
import com.driver.toncab.webservice.model.AppData;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The running trip: arrive at the pickup (swipe), check the rider's OTP, begin (swipe), waiting
 * time, tolls, meter readings, stops reached, end (swipe) and cancel with a reason. Each step is
 * sent to the server, saved in AppData and the local trip state (No / Go / Pick), and pushed to
 * the rider. The end hands over to FareSummaryActivity. Pushes for the trip arrive through the
 * DISPLAY_MESSAGE broadcast or as intent extras (trip_status, message, trip_id).
 */
public class HomeTripActivity extends BaseHomeActivity implements RequestFragment.ClickListenerCallback, WaitingLayoutView.WaitingLayoutViewCallBack {

    private ActivityHomeTripBinding binding;
    private WaitingLayoutView waitingLayoutView;
    /**
     * Guards both updateTripStatus and onAcceptTrip so that only one of these calls is in flight
     * at a time. It is set just before the request and cleared first thing in its callback. A
     * swipe made while it is true is dropped without any message.
     */
    private boolean isTripStatusUpdating = false;
    /**
     * Kept only in memory, so a recreated activity asks for the start OTP again.
     * onCurrentTripChange resets it when another trip takes the screen.
     */
    private boolean isStartOtpVerified = false;
    /**
     * Set by verifyEndOtp, which then calls onEndSwiped again so the end gate passes. It is reset
     * together with the start flag when the trip on screen changes.
     */
    private boolean isEndOtpVerified = false;
    /**
     * The step the meter panel was opened for: "begin" or "completed".
     */
    private String meterStep;
    /**
     * The last cropped meter photo. putMeterParams sends it base64-encoded with the next reading,
     * and showMeterInfo or a cancel after the begin clears it.
     */
    private Bitmap meterImage;
    /**
     * The stop the driver already answered about, so the reached-stop panel asks once per stop.
     */
    private String askedStopId;
    /**
     * The push status, change of destination or stop added, that acceptTripChange acts on once the
     * driver answers yes.
     */
    private String tripChangeStatus;
    /**
     * Rebuilt each time the cancel panel opens. Its last entry is the free-text choice, and
     * submitCancel reads the list by the spinner position.
     */
    private List<String> cancelReasons;
    /**
     * Bound to the main looper so timerRunnable can write to the views directly.
     */
    private final Handler timerHandler = new Handler(Looper.getMainLooper());

    /**
     * True when both are the same trip (ride sharing lists mark the one on screen).
     */
    public static boolean isTripOngoingCurrently(TripModel currentTrip, TripModel tripModel) {
        // A null on either side, or a missing trip id on the current trip, gives false rather than
        // a match.
        return currentTrip != null && currentTrip.trip != null && tripModel != null && tripModel.trip != null
                && currentTrip.trip.getTrip_id() != null && currentTrip.trip.getTrip_id().equals(tripModel.trip.getTrip_id());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeTripBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The trip comes from AppData. Without one there is nothing to run, so the driver is sent
        // to the home screen before any view is wired.
        tripModel = AppData.getInstance(this).getTripModel();
        if (tripModel == null || tripModel.trip == null) {
            goToHome();
            return;
        }
        // Stops are parsed first, because updateTripUI, the route and the stop prompt all read the
        // parsed list rather than the raw string.
        applyStops(tripModel);
        waitingLayoutView = new WaitingLayoutView(this, binding.startWaitingReasonIncludeId);
        waitingLayoutView.setWaitingLayoutViewCallBack(this);
        binding.icdrawer.setOnClickListener(v -> binding.drawerLayout.openDrawer(binding.rv));
        setUpSideDrawer(binding.drawerLayout, binding.rv, binding.listSlidermenu);
        setLocalizeData();
        setListeners();
        profileDetails();
        // A trip already ended or cancelled at the drop goes straight to the fare summary, and no
        // trip panels are set up.
        if (isTripEnded()) {
            openFareSummary(tripModel.tripStatus, null);
            return;
        }
        updateTripUI();
        // A push that launched this activity is handled only after the panels match the current
        // step, because its handling may replace them.
        handlePushIntent(getIntent());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after the base class's own map callback, so mGoogleMap is set by then.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The route is drawn once the map is ready; drawTripRoute itself returns early while there
        // is no location fix yet.
        if (mapFragment != null) mapFragment.getMapAsync(googleMap -> drawTripRoute());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the newest push before it is handled.
        setIntent(intent);
        handlePushIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so DISPLAY_MESSAGE pushes are handled only
        // while the screen is started.
        CentralisedBroadcastManager.INSTANCE.registerReceiver(messageReceiver, new IntentFilter("com.driver.toncab.DISPLAY_MESSAGE"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(messageReceiver);
        // A progress bar left open by a request still in flight is hidden when the screen stops.
        hideProgressBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tripModel is null once a cancel push has cleared the trip, so nothing is restarted.
        if (tripModel == null) return;
        // The location service runs only with every location permission granted; otherwise the
        // permission request is shown instead.
        if (Utils.hasAllLocationPermissions(this)) toggleLocationService();
        else callBackgroundLocationPermission();
        // Starts the one-second loop, which onPause stops with removeCallbacks, so exactly one
        // loop runs per resume.
        timerHandler.post(timerRunnable);
        // The base class cleared the map; the route is drawn again.
        mRouteResponse = null;
        drawTripRoute();
        animateCarOnMap(latLngPublishRelay);
    }

    @Override
    protected void onPause() {
        super.onPause();
        timerHandler.removeCallbacks(timerRunnable);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept across recreation under these keys; latLngPublishRelay is the same list passed to
        // animateCarOnMap.
        outState.putFloat("v", v);
        outState.putParcelableArrayList("latLngPublishRelay", latLngPublishRelay);
    }

    @Override
    protected void onClearMap() {
        // Besides the map, both marker maps are emptied so the next route draws fresh pickup, drop
        // and stop markers.
        if (mGoogleMap != null) {
            mGoogleMap.clear();
            removeMarkerDriverCarD();
        }
        destinationMarker.clear();
        stopsMarkers.clear();
    }

    /**
     * Back leaves the trip running and sends the app to the home screen.
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the activity stays alive with the trip running; only the
        // launcher comes to the front.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // ---------------------------------------------------------------------------------------
    // Screen

    private void setLocalizeData() {
        // Only fixed labels are set here. The begin/end text, the pick/drop title and the waiting
        // text change with the step and are set in updateTripUI.
        binding.btnArrivePickup.setText(Localizer.getLocalizerString("k_98_s4_arrive"));
        binding.tvOtpLabel.setText(Localizer.getLocalizerString("k_s10_contne_wth_otp"));
        binding.tvOtpText1.setText(Localizer.getLocalizerString("k_r25_s2_otp_message"));
        binding.layoutTripOtpIncludeId.tvTPPTitle.setText(Localizer.getLocalizerString("k_s4_end_otp"));
        binding.layoutTripOtpIncludeId.tvOtpLabel.setText(Localizer.getLocalizerString("k_r25_s2_otp_message"));
        binding.layoutTripOtpIncludeId.btnVerifyOtp.setText(Localizer.getLocalizerString("k_s4_verify"));
        binding.tvCancelRidePickup.setText(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));
        binding.btnCancelRide.setText(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));
        binding.tvAddToll.setText(Localizer.getLocalizerString("k_4_s11_toll_chrg"));
        binding.tvTollAmountLabel.setText(Localizer.getLocalizerString("k_4_s11_toll_chrg"));
        binding.btnAddTollAmount.setText(Localizer.getLocalizerString("k_s4_add"));
        binding.tvMeterInfo.setText(Localizer.getLocalizerString("k_s4_meter_info"));
        binding.tvMeterNumberLabel.setText(Localizer.getLocalizerString("k_s4_meter_reading"));
        binding.bbMeterImage.setText(Localizer.getLocalizerString("k_s4_meter_photo"));
        binding.btnSubmit.setText(Localizer.getLocalizerString("k_s4_submit"));
        binding.pickupLayoutIncludeId.tvClientPickedUp.setText(Localizer.getLocalizerString("k_s4_client_picked_up"));
        binding.pickupLayoutIncludeId.btnYes.setText(Localizer.getLocalizerString("k_21_s4_yes"));
        binding.pickupLayoutIncludeId.btnNo.setText(Localizer.getLocalizerString("k_22_s4_no"));
        binding.stopReachLayoutIncludeId.btnYes.setText(Localizer.getLocalizerString("k_21_s4_yes"));
        binding.stopReachLayoutIncludeId.btnNo.setText(Localizer.getLocalizerString("k_22_s4_no"));
        binding.activityDestinationIncludeId.adBtYes.setText(Localizer.getLocalizerString("k_21_s4_yes"));
        binding.activityDestinationIncludeId.adBtNo.setText(Localizer.getLocalizerString("k_22_s4_no"));
        binding.backToOrdersIncludeId.tvWhyNot11.setText(Localizer.getLocalizerString("k_s4_cancel_reason"));
        binding.backToOrdersIncludeId.okButtonId11.setText(Localizer.getLocalizerString("k_r8_s8_ok"));
        binding.layoutRecentMessageId.tvChatReply.setText(Localizer.getLocalizerString("k_s5_chat_with_rider"));
        binding.riderInfo.tvMessages.setText(Localizer.getLocalizerString("k_s5_chat_with_rider"));
        binding.riderInfo.passengerDetails.setText(Localizer.getLocalizerString("k_s3_passenger_details"));
        binding.riderInfo.tvDeliveryDetails.setText(Localizer.getLocalizerString("k_r9_s3_details"));
        binding.tvEditProfile.setText(Localizer.getLocalizerString("k_15_s6_edit_profile"));
        binding.tvVersion.setText(String.format(Locale.ENGLISH, "v%s", "1.0.4"));
    }

    private void profileDetails() {
        // The drawer header shows the logged-in driver and stays empty when there is none.
        Driver driver = controller.getLoggedDriver();
        if (driver != null) {
            binding.tvDrawerProfileName.setText(driver.getD_name(false));
            binding.tvMobile.setText(Utils.getUserPhoneEmail(driver));
            binding.draweeView.setImageURI("https://images.ridehub.example/originals/" + driver.getD_profile_image_path());
        }
    }

    private void setListeners() {
        // Each swipe button is reset at once, so it can be swiped again if the server call fails
        // or is skipped by the busy guard.
        binding.btnArrivePickup.setOnSwipeListener(new ProSwipeButton.OnSwipeListener() {
            @Override
            public void onSwipeConfirm() {
                binding.btnArrivePickup.reset();
                arriveAtPickup();
            }
        });
        binding.btnBeginEnd.setOnSwipeListener(new ProSwipeButton.OnSwipeListener() {
            @Override
            public void onSwipeConfirm() {
                binding.btnBeginEnd.reset();
                // One button serves both steps: isBegun picks end after the begin and begin before
                // it.
                if (isBegun()) onEndSwiped();
                else onBeginSwiped();
            }
        });
        // A completed start OTP is checked locally as soon as its last digit is typed.
        binding.otpView1.setOtpCompletionListener(this::verifyStartOtp);
        binding.layoutTripOtpIncludeId.btnVerifyOtp.setOnClickListener(v -> verifyEndOtp());
        binding.layoutTripOtpIncludeId.ivClose.setOnClickListener(v -> binding.layoutTripOtpIncludeId.layoutTripOtpLayout.setVisibility(View.GONE));

        // Confirming the pickup opens the meter panel for metered trips, whose submit calls
        // beginTrip; other trips begin at once.
        binding.pickupLayoutIncludeId.btnYes.setOnClickListener(v -> {
            binding.pickupLayoutIncludeId.pickedUpLayoutId.setVisibility(View.GONE);
            if (needsMeterReading()) showMeterInfo(Constants.TripStatus.BEGIN);
            else beginTrip();
        });
        binding.pickupLayoutIncludeId.btnNo.setOnClickListener(v -> binding.pickupLayoutIncludeId.pickedUpLayoutId.setVisibility(View.GONE));
        binding.pickupLayoutIncludeId.ivClose.setOnClickListener(v -> binding.pickupLayoutIncludeId.pickedUpLayoutId.setVisibility(View.GONE));

        // Yes marks the active stop completed and sends the stop list. No only hides the panel,
        // and the same stop is not asked about again, because askedStopId holds it.
        binding.stopReachLayoutIncludeId.btnYes.setOnClickListener(v -> {
            binding.stopReachLayoutIncludeId.pickedUpLayoutId.setVisibility(View.GONE);
            completeActiveStop();
        });
        binding.stopReachLayoutIncludeId.btnNo.setOnClickListener(v -> binding.stopReachLayoutIncludeId.pickedUpLayoutId.setVisibility(View.GONE));
        binding.stopReachLayoutIncludeId.ivClose.setOnClickListener(v -> binding.stopReachLayoutIncludeId.pickedUpLayoutId.setVisibility(View.GONE));

        // Yes applies the rider's change; No and close leave the trip as it is.
        binding.activityDestinationIncludeId.adBtYes.setOnClickListener(v -> acceptTripChange());
        binding.activityDestinationIncludeId.adBtNo.setOnClickListener(v -> binding.activityDestinationIncludeId.activityDestinationLayoutId.setVisibility(View.GONE));
        binding.activityDestinationIncludeId.ivClose.setOnClickListener(v -> binding.activityDestinationIncludeId.activityDestinationLayoutId.setVisibility(View.GONE));

        // Both cancel buttons, before and after the pickup, open the same reasons panel;
        // submitCancel picks the path from the current step.
        binding.btnCancelRidePickup.setOnClickListener(v -> showCancelReasons());
        binding.btnCancelRide.setOnClickListener(v -> showCancelReasons());
        binding.backToOrdersIncludeId.okButtonId11.setOnClickListener(v -> submitCancel());

        // Waiting is a toggle. Stopping is immediate, while starting asks first through
        // waitingLayoutView, whose yes lands in onYESButtonCliked.
        binding.waiting.setOnClickListener(v -> {
            if (controller.pref.getIsWaiting()) stopWaiting();
            else waitingLayoutView.show();
        });
        binding.tvAddToll.setOnClickListener(v -> binding.layoutAddToll.setVisibility(View.VISIBLE));
        binding.ivCloseAddToll.setOnClickListener(v -> binding.layoutAddToll.setVisibility(View.GONE));
        binding.btnAddTollAmount.setOnClickListener(v -> addToll());

        // The photo comes back through onCropImageResult.
        binding.bbMeterImage.setOnClickListener(v -> selectImage());
        binding.ivCloseMeterInfo.setOnClickListener(v -> binding.layoutMeterInfo.setVisibility(View.GONE));
        binding.btnSubmit.setOnClickListener(v -> submitMeterReading());

        binding.riderInfo.callRider.setOnClickListener(v -> onCallRider(tripModel));
        binding.riderInfo.tvMessages.setOnClickListener(v -> chatActivity(tripModel));
        binding.riderInfo.tvDeliveryDetails.setOnClickListener(v -> showDeliveryDetails(tripModel));
        binding.riderInfo.passengerDetails.setOnClickListener(v -> showPassengerDetails());
        binding.layoutRecentMessageId.tvChatReply.setOnClickListener(v -> {
            binding.layoutRecentMessage.setVisibility(View.GONE);
            chatActivity(tripModel);
        });
        binding.locationLayoutIncludeId.ivMore.setOnClickListener(v ->
                new NavigationActionSheetDialog(this, tripModel).show(getSupportFragmentManager().beginTransaction(), "NavigationAction"));
        // The camera moves only with a real fix, not one at 0,0.
        binding.imgMyLocation.setOnClickListener(v -> {
            if (mGoogleMap != null && myCurrentLocation != null && !Utils.isLatLngZero(myCurrentLocation)) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myCurrentLocation.getLatitude(), myCurrentLocation.getLongitude()), 16.0f));
            }
        });
        // The sheet gets the trip's delivery and sharing flags, which decide the lists it shows.
        binding.btnToggleRs.setOnClickListener(v -> {
            RideSharingFragment sheet = RideSharingFragment.newInstance(tripModel.trip.isDelivery(), tripModel.trip.isShare());
            if (!sheet.isAdded()) sheet.show(getSupportFragmentManager(), "RideSharing");
        });
    }

    private boolean isBegun() {
        // True when either the saved local state is "Pick" or the model's status is begin, so
        // either source alone is enough to show the ride as begun.
        return controller.pref.getLocalTripState().equalsIgnoreCase("Pick") || Constants.TripStatus.BEGIN.equalsIgnoreCase(tripModel.tripStatus);
    }

    private boolean isArrived() {
        // Can be true at the same time as isBegun, for example with state "Go" and status begin;
        // updateTripUI and the timer therefore test isBegun first.
        return controller.pref.getLocalTripState().equalsIgnoreCase("Go") || Constants.TripStatus.ARRIVE.equalsIgnoreCase(tripModel.tripStatus);
    }

    private boolean isTripEnded() {
        // Both the normal end and the cancel at the drop count as ended, and both lead to the fare
        // summary.
        return Constants.TripStatus.END.equalsIgnoreCase(tripModel.tripStatus) || Constants.TripStatus.DRIVER_CANCEL_AT_DROP.equalsIgnoreCase(tripModel.tripStatus);
    }

    /**
     * Rental and outstation rides are billed on the vehicle's meter, read at begin and end.
     */
    private boolean needsMeterReading() {
        // Every trip that is not a normal one takes a start and an end reading.
        return !tripModel.trip.isNormalTrip();
    }

    /**
     * Shows the panels of the current step: arrive before the pickup, OTP / begin / pickup cancel
     * after arriving, end / waiting / tolls / ride cancel once begun.
     */
    private void updateTripUI() {
        Trip trip = tripModel.trip;
        // begun wins over arrived, so exactly one of the three steps (before arrival, arrived,
        // begun) gets its panels.
        boolean isBegin = isBegun();
        boolean isArrive = !isBegin && isArrived();
        if (tripModel.user != null) {
            binding.riderInfo.riderName.setText(tripModel.user.getU_name(false));
            binding.riderInfo.riderProfile.setImageURI("https://images.example/originals/" + tripModel.user.getUProfileImagePath());
        }
        // Passenger details show when either customer details or trip members are present.
        binding.riderInfo.passengerDetails.setVisibility(Utils.isNullOrEmpty(trip.getTrip_customer_details()) && trip.getTrip_members() == null ? View.GONE : View.VISIBLE);
        binding.riderInfo.tvDeliveryDetails.setVisibility(trip.isDelivery() ? View.VISIBLE : View.GONE);
        binding.riderInfo.tvMessages.setVisibility(WebService.check("ech") ? View.VISIBLE : View.GONE);

        // The arrive swipe shows only before arrival; the begin layout takes its place afterwards.
        binding.btnArrivePickup.setVisibility(!isBegin && !isArrive ? View.VISIBLE : View.GONE);
        binding.beginLayout.setVisibility(isBegin || isArrive ? View.VISIBLE : View.GONE);
        binding.btnBeginEnd.setText(Localizer.getLocalizerString(isBegin ? "k_34_s4_end_ride" : "k_s4_st_begin_ride"));
        // The start OTP panel needs all three: arrived, OTP enabled for the trip, and not yet
        // verified in this activity.
        binding.layoutOtp.setVisibility(isArrive && Utils.isTripOtpEnabled(tripModel) && !isStartOtpVerified ? View.VISIBLE : View.GONE);
        // The arrival timer, filled in by timerRunnable, is shown only while waiting at the
        // pickup.
        binding.layoutArriveTimer.setVisibility(isArrive ? View.VISIBLE : View.GONE);
        binding.btnCancelRidePickup.setVisibility(isBegin ? View.GONE : View.VISIBLE);
        binding.btnCancelRide.setVisibility(isBegin ? View.VISIBLE : View.GONE);
        binding.tollWaitButton.setVisibility(isBegin ? View.VISIBLE : View.GONE);
        binding.tvAddToll.setVisibility(WebService.check("eat") ? View.VISIBLE : View.GONE);
        binding.distanceTimeLayoutIncludeId.distanceTimeLayoutId.setVisibility(isBegin ? View.VISIBLE : View.GONE);
        binding.btnToggleRs.setVisibility(trip.isShare() || trip.isDelivery() ? View.VISIBLE : View.GONE);
        binding.availableSwitchMainScreen.setVisibility(View.GONE);

        binding.locationLayoutIncludeId.tvLocationTitle.setText(Localizer.getLocalizerString(isBegin ? "k_10_s8_drop" : "k_20_s4_pick"));
        // Once begun, the address is the drop with the stops on the way; before that it is the
        // pickup.
        binding.locationLayoutIncludeId.tvLocationAddress.setText(isBegin ? Utils.getToLocationTextMultiStop(tripModel) : Utils.getFromLocationText(tripModel));
        binding.waiting.setText(Localizer.getLocalizerString(controller.pref.getIsWaiting() ? "k_s4_stop_waiting" : "k_s4_start_waiting"));
        // Tolls stay hidden until their total is above zero.
        showTollCharges();
    }

    /**
     * Once a second: the time waited since arriving, and the waiting time of the ride.
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop keeps running while tripModel is null and simply writes nothing.
            if (tripModel != null && tripModel.trip != null) {
                if (!isBegun() && isArrived()) {
                    Date arrived = Utils.stringToDate(controller.pref.getTmArriveTime());
                    // Seconds since arrival, clamped at zero when the device clock is behind and
                    // shown as 0 when no arrival time is saved. For example 725 seconds shows as
                    // 12:05, and 6000 seconds as 100:00.
                    long seconds = arrived == null ? 0 : Math.max(0, Utils.getDateIntervalSeconds(arrived, new Date()));
                    binding.tmArrWaiting.setText(String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60));
                }
                if (isBegun()) {
                    // Shows the closed waiting intervals plus the one still open, so the figure
                    // grows while waiting is on.
                    binding.waitingTimeView.setText(String.format(Locale.ENGLISH, "%s %s", Localizer.getLocalizerString("k_3_s11_wait_time"),
                            controller.formatTimeValue(getTotalWaitingMinutes())));
                }
            }
            // Reposts itself every second until onPause removes it.
            timerHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Distance covered, time since the pickup and the clock, on each fix of a begun trip; near an
     * active stop it asks whether the stop is reached.
     */
    @Override
    protected void showDistanceAndTimeView() {
        // The base class may call this before the binding or trip exist.
        if (binding == null || tripModel == null) return;
        // recorded_distance is kept in meters. For example 2500 becomes 2.5 km, which the
        // controller converts to the unit shown.
        binding.distanceTimeLayoutIncludeId.tvDistanceValue.setText(controller.formatMeterToDistanceWithUnit(getCoveredDistanceInUnit()));
        binding.distanceTimeLayoutIncludeId.tvTimeValue.setText(tripTime);
        binding.distanceTimeLayoutIncludeId.tvCuTimeValue.setText(Utils.timeFormat(new Date()));
        // Checked only for multi-stop trips while near the active stop.
        if (isMultiStopEnabled && isNearStopLocation()) {
            BookingStopLocation activeStop = tripModel.trip.getActiveStop();
            // askedStopId limits the prompt to once per stop. It lives only in memory, so a
            // recreated screen asks again.
            if (activeStop != null && !activeStop.getId().equals(askedStopId)) {
                askedStopId = activeStop.getId();
                binding.stopReachLayoutIncludeId.tvClientPickedUp.setText(String.format("%s\n%s", Localizer.getLocalizerString("k_s4_stop_reached"), activeStop.getAddress()));
                binding.stopReachLayoutIncludeId.pickedUpLayoutId.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The same figure, in the display unit, is sent as the trip distance at the end.
     */
    private double getCoveredDistanceInUnit() {
        return controller.convertDistanceKmToUnit(PreferencesUtils.getFloat(this, R.string.recorded_distance) / 1000d);
    }

    // ---------------------------------------------------------------------------------------
    // Route

    /**
     * Without a route yet, the first fix fetches one; afterwards the base class follows the
     * driver and re-routes.
     */
    @Override
    protected void checkOffRouteAndRedrwaRoute(Location location) {
        // Until a first route exists, every fix tries to fetch one; after that the base class's
        // off-route check takes over.
        if (mRouteResponse == null) drawTripRoute();
        else super.checkOffRouteAndRedrwaRoute(location);
    }

    /**
     * Fetches and draws the route from the driver to the pickup, or to the drop through the
     * active stops once begun. Near the pickup only its marker is shown.
     */
    private void drawTripRoute() {
        // Nothing to draw without a map, a trip or a real fix. The next fix calls this again
        // through checkOffRouteAndRedrwaRoute.
        if (mGoogleMap == null || tripModel == null || tripModel.trip == null || myCurrentLocation == null || Utils.isLatLngZero(myCurrentLocation)) return;
        Trip trip = tripModel.trip;
        boolean isBegin = isBegun();
        // A begun trip with no drop has no destination to route to.
        if (isBegin && !trip.hasDropLocation()) return;
        LatLng origin = new LatLng(myCurrentLocation.getLatitude(), myCurrentLocation.getLongitude());
        LatLng destination;
        // The coordinates are strings; if one is missing or not a number the route is skipped
        // without an error.
        try {
            destination = isBegin ? new LatLng(Double.parseDouble(trip.getTrip_scheduled_drop_lat()), Double.parseDouble(trip.getTrip_scheduled_drop_lng()))
                    : new LatLng(Double.parseDouble(trip.getTrip_scheduled_pick_lat()), Double.parseDouble(trip.getTrip_scheduled_pick_lng()));
        } catch (Exception e) {
            return;
        }
        // Before the begin, when the driver is 150 or less from the pickup as Utils.distance
        // measures it, only the pickup marker is drawn and no route is fetched.
        if (!isBegin && Utils.distance(origin, destination) <= 150) {
            showMarkerForPickupLessThan150(destination.latitude, destination.longitude);
            return;
        }
        // Waypoints for the stops are used only once begun, since the pickup route goes straight
        // there.
        googleSDRoute = new GoogleSDRoute(getApplicationContext(), origin, destination, isBegin ? trip.getAllStopsWayPoint() : "");
        googleSDRoute.getRoute(routeResponse -> {
            // The answer arrives later, so the map and trip are checked again; a null answer
            // leaves mRouteResponse empty and the next fix retries.
            if (routeResponse == null || mGoogleMap == null || tripModel == null) return;
            mRouteResponse = routeResponse;
            clearCoveredRouteD();
            // The previous route line is cleared first, so only one line is drawn; the active
            // stops passed in get markers along it.
            coverRoutePolyLineD = routeResponse.addRouteOnMap(mGoogleMap, false, 16, isBegin ? 2 : 1, isNotRideSharingTripRunning(), destinationMarker, tripModel.trip.getListOfActiveStops());
            handleStopsMarkers();
            animateCarOnMap(latLngPublishRelay);
        });
    }

    /**
     * After a step that changes where the driver goes, the route is fetched again.
     */
    private void resetRoute() {
        // Emptying mRouteResponse also makes the next fix fetch again if this attempt fails.
        mRouteResponse = null;
        googleSDRoute = null;
        clearCoveredRouteD();
        if (mGoogleMap != null) {
            // Markers are removed from the map before the map of them is emptied, otherwise they
            // would stay on screen with nothing holding them.
            for (String key : destinationMarker.keySet()) {
                if (destinationMarker.get(key) != null) destinationMarker.get(key).remove();
            }
        }
        destinationMarker.clear();
        drawTripRoute();
    }

    // ---------------------------------------------------------------------------------------
    // Steps

    private void arriveAtPickup() {
        // The same timestamp is sent as tm_arr and saved locally, and the arrival timer and the
        // wait sent at the begin are both measured from the saved copy.
        String now = AppUtil.getCurrentDateInGMTZeroInServerFormat();
        Map<String, String> params = new HashMap<>();
        params.put("tm_arr", now);
        // The local state moves to "Go" only after the server accepts; on failure the arrive swipe
        // stays.
        updateTripStatus(Constants.TripStatus.ARRIVE, params, () -> {
            controller.pref.setLocalTripState("Go");
            controller.pref.setTM_ArriveTime(now);
            tripModel.trip.setTmArr(now);
        });
    }

    private void onBeginSwiped() {
        // With trip OTP on, the begin is refused until the rider's code has been verified.
        if (Utils.isTripOtpEnabled(tripModel) && !isStartOtpVerified) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r25_s2_otp_message"), Toast.LENGTH_SHORT).show();
            return;
        }
        binding.pickupLayoutIncludeId.pickedUpLayoutId.setVisibility(View.VISIBLE);
    }

    /**
     * The rider tells the driver the trip's OTP; a wrong one is refused and cleared.
     */
    private void verifyStartOtp(String otp) {
        // The code is compared locally with the trip's OTP; no server call is made.
        if (isTripOtp(otp)) {
            isStartOtpVerified = true;
            binding.layoutOtp.setVisibility(View.GONE);
            Toast.makeText(this, Localizer.getLocalizerString("k_r11_s6_valid_otp"), Toast.LENGTH_SHORT).show();
        } else {
            binding.otpView1.setText("");
            Toast.makeText(this, Localizer.getLocalizerString("k_r12_s6_invalid_otp"), Toast.LENGTH_SHORT).show();
        }
    }

    private void verifyEndOtp() {
        // A null text counts as empty, which never matches.
        String otp = binding.layoutTripOtpIncludeId.otpView.getText() == null ? "" : binding.layoutTripOtpIncludeId.otpView.getText().toString();
        if (isTripOtp(otp)) {
            isEndOtpVerified = true;
            binding.layoutTripOtpIncludeId.layoutTripOtpLayout.setVisibility(View.GONE);
            // Calls onEndSwiped again, which now passes the OTP gate and goes on to the meter
            // panel or the end.
            onEndSwiped();
        } else {
            binding.layoutTripOtpIncludeId.otpView.setText("");
            Toast.makeText(this, Localizer.getLocalizerString("k_r12_s6_invalid_otp"), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isTripOtp(String otp) {
        // The model's own otp is preferred and the trip's is used when it is empty, so a value
        // kept from an earlier answer still counts.
        String tripOtp = !Utils.isNullOrEmpty(tripModel.otp) ? tripModel.otp : tripModel.trip.getOtp();
        return !Utils.isNullOrEmpty(otp) && otp.equals(tripOtp);
    }

    /**
     * Sends the minutes waited at the pickup and, for metered rides, the start reading.
     */
    private void beginTrip() {
        Map<String, String> params = new HashMap<>();
        Date arrived = Utils.stringToDate(controller.pref.getTmArriveTime());
        // Whole minutes since arrival, clamped at zero; without a saved arrival time no wait is
        // sent.
        if (arrived != null) params.put("trip_wait_time", String.valueOf(Math.max(0, Utils.getDateIntervalMinute(arrived, new Date()))));
        // Reads the reading still in the meter field, so submitMeterReading must not clear it
        // before calling beginTrip.
        putMeterParams(params, "sr_meter");
        // On success the start time is saved for the fare's minutes, the start reading is kept for
        // the end comparison, distance recording is switched on and the route switches to the
        // drop.
        updateTripStatus(Constants.TripStatus.BEGIN, params, () -> {
            String now = AppUtil.getCurrentDateInGMTZeroInServerFormat();
            controller.pref.setLocalTripState("Pick");
            controller.pref.setTripStartTime(now);
            tripModel.trip.setTrip_pickup_time(now);
            if (params.containsKey("sr_meter")) tripModel.trip.setSr_meter(params.get("sr_meter"));
            PreferencesUtils.setBoolean(this, R.string.is_recording_start, true);
            resetRoute();
        });
    }

    private void onEndSwiped() {
        // With end OTP on, the OTP panel opens empty and the end waits for verifyEndOtp.
        if (Utils.isTripEndOtpEnabled(tripModel) && !isEndOtpVerified) {
            binding.layoutTripOtpIncludeId.otpView.setText("");
            binding.layoutTripOtpIncludeId.layoutTripOtpLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (needsMeterReading()) showMeterInfo(Constants.TripStatus.END);
        else endTrip(Constants.TripStatus.END);
    }

    /**
     * Ends the ride ("completed", or "p_cancel_drop" when cancelled after the pickup) with what
     * the fare is computed from: distance covered, minutes, waiting, tolls, meter, stops.
     */
    private void endTrip(String status) {
        // An open waiting interval is closed first, so it is counted in both waiting_json and
        // wait_duration.
        if (controller.pref.getIsWaiting()) stopWaiting();
        double distance = getCoveredDistanceInUnit();
        // The calculator is used here only for the total minutes of the ride; the fare itself is
        // shown on the summary screen.
        TripFareCalculator fareCalculator = new TripFareCalculator(controller, distance, null, tripModel.trip.getCategory_id());
        // Waiting minutes are rounded to whole minutes, for example 4.6 becomes 5.
        fareCalculator.calculateFare((int) Math.round(getTotalWaitingMinutes()), 0, tripModel.trip.getTrip_pickup_time());

        Map<String, String> params = new HashMap<>();
        params.put(Constants.Keys.TRIP_DISTANCE, controller.formatDistanceValueForServer(distance));
        params.put(Constants.Keys.TRIP_DISTANCE_UNIT, controller.checkCityDistanceUnit());
        params.put("trip_total_time", controller.formatTimeValueForServer(fareCalculator.getTotalMinutes()));
        // Rounded the same way as for the calculator, so 4.4 is sent as 4.
        params.put("wait_duration", String.valueOf(Math.round(getTotalWaitingMinutes())));
        // The waiting intervals, tolls and status log from preferences go as JSON strings and are
        // cleared only after a successful end, by endTripData.
        params.put("waiting_json", controller.pref.getWaitingJSON().toString());
        params.put("toll_charges", controller.formatAmountValueForServer(getTotalToll()));
        params.put("toll_json", controller.pref.getTollJson().toString());
        params.put("log_data", controller.pref.getLogData().toString());
        // Stops are sent with their statuses only when the trip has any.
        if (!tripModel.trip.getStopsList().isEmpty()) params.put("stops", new Gson().toJson(tripModel.trip.getStopsList()));
        putMeterParams(params, "er_meter");
        // openFareSummary finishes the activity, which is why updateTripStatus skips its own
        // updateTripUI call afterwards.
        updateTripStatus(status, params, () -> {
            controller.endTripData(this);
            controller.pref.setLocalTripState("No");
            openFareSummary(status, null);
        });
    }

    // ---------------------------------------------------------------------------------------
    // Meter

    private void showMeterInfo(String step) {
        // Reading and photo are cleared each time, so nothing from the start step is reused at the
        // end; meterStep decides what the submit does.
        meterStep = step;
        meterImage = null;
        binding.etMeterNumber.setText("");
        binding.ivMeterImage.setImageDrawable(null);
        binding.layoutMeterInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCropImageResult() {
        // The cropped photo from the base class's picker becomes the meter photo for this step.
        meterImage = baseViewModel.getPictureBitmap();
        binding.ivMeterImage.setImageBitmap(meterImage);
    }

    /**
     * The end reading must be above the start; one 500 or more above it is confirmed first.
     */
    private void submitMeterReading() {
        // An empty reading is refused at either step.
        String reading = binding.etMeterNumber.getText().toString().trim();
        if (reading.isEmpty()) {
            Toast.makeText(this, Localizer.getLocalizerString("k_s4_entr_meter_reading"), Toast.LENGTH_SHORT).show();
            return;
        }
        // At the begin the reading is not compared with anything; beginTrip picks it up from the
        // field.
        if (Constants.TripStatus.BEGIN.equals(meterStep)) {
            binding.layoutMeterInfo.setVisibility(View.GONE);
            beginTrip();
            return;
        }
        // Trip.isMeterReadingCorrect decides against the start reading; a refused reading leaves
        // the panel open.
        if (!tripModel.trip.isMeterReadingCorrect(reading)) {
            Toast.makeText(this, Localizer.getLocalizerString("k_s4_meter_reading_less"), Toast.LENGTH_SHORT).show();
            return;
        }
        // A large jump is confirmed first, showing the difference from the start; No keeps the
        // panel open to correct it.
        if (tripModel.trip.isMeterReadingGreaterThan500(reading)) {
            new AlertDialog.Builder(this)
                    .setMessage(String.format(Locale.ENGLISH, "%s %.0f", Localizer.getLocalizerString("k_s4_meter_reading_high"), tripModel.trip.getSr_meter_difference(reading)))
                    .setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> {
                        binding.layoutMeterInfo.setVisibility(View.GONE);
                        endTrip(Constants.TripStatus.END);
                    })
                    .setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> dialog.dismiss())
                    .show();
            return;
        }
        binding.layoutMeterInfo.setVisibility(View.GONE);
        endTrip(Constants.TripStatus.END);
    }

    /**
     * Adds key, sr_meter at the begin or er_meter at the end, plus key_image with image_type when
     * a photo was taken. For example a begin with a photo adds sr_meter, sr_meter_image and
     * image_type.
     */
    private void putMeterParams(Map<String, String> params, String key) {
        if (!needsMeterReading()) return;
        String reading = binding.etMeterNumber.getText().toString().trim();
        // An empty field sends no reading, as after a cancel that cleared it.
        if (!reading.isEmpty()) params.put(key, reading);
        if (meterImage != null) {
            params.put(key + "_image", Utils.getEncoded64ImageStringFromBitmap(meterImage));
            params.put("image_type", "jpg");
        }
    }

    // ---------------------------------------------------------------------------------------
    // Waiting and tolls

    @Override
    public void onYESButtonCliked() {
        // Only the start time in milliseconds is stored; stopWaiting turns the interval into
        // minutes.
        waitingLayoutView.hide();
        controller.pref.setIsWaiting(true);
        controller.pref.setWaitingStartTime(Calendar.getInstance().getTimeInMillis());
        updateTripUI();
    }

    @Override
    public void onNOButtonClicked() {
    }

    /**
     * Adds the interval to the waiting list and its minutes to the total.
     */
    private void stopWaiting() {
        // For example a start 210000 ms before the stop adds 3.5 minutes to the total and one
        // start/stop entry in milliseconds to the list.
        long start = controller.pref.getWaitingStartTime();
        long stop = Calendar.getInstance().getTimeInMillis();
        controller.pref.setWaitingStopTime(stop);
        // If writing the JSON fails, the minutes are still added to the total below.
        try {
            JSONArray waitingJson = controller.pref.getWaitingJSON();
            waitingJson.put(new JSONObject().put("start", start).put("stop", stop));
            controller.pref.setWaitingJSON(waitingJson.toString());
        } catch (Exception e) {
            Log.e(TAG, "stopWaiting: " + e.getMessage(), e);
        }
        controller.pref.setWaitingTime(controller.pref.getWaitingTime() + (stop - start) / 60000d);
        controller.pref.setIsWaiting(false);
        updateTripUI();
    }

    /**
     * The stored minutes plus the interval still open. For example 3.5 stored and 2 minutes
     * running give 5.5.
     */
    private double getTotalWaitingMinutes() {
        double minutes = controller.pref.getWaitingTime();
        if (controller.pref.getIsWaiting()) {
            minutes += (Calendar.getInstance().getTimeInMillis() - controller.pref.getWaitingStartTime()) / 60000d;
        }
        return minutes;
    }

    private void addToll() {
        float amount;
        try {
            // Text that is not a number counts as 0 and is refused together with negative amounts.
            amount = Float.parseFloat(binding.etTollAmount.getText().toString().trim());
        } catch (Exception e) {
            amount = 0;
        }
        if (amount <= 0) {
            Toast.makeText(this, Localizer.getLocalizerString("k_s7_entr_vld_amt"), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONArray tollJson = controller.pref.getTollJson();
            // Each toll is stored with its time and, when there is a fix, the place it was added.
            JSONObject toll = new JSONObject().put("amount", controller.formatAmountValueForServer(amount))
                    .put("time", AppUtil.getCurrentDateInGMTZeroInServerFormat());
            if (myCurrentLocation != null) toll.put("lat", myCurrentLocation.getLatitude()).put("lng", myCurrentLocation.getLongitude());
            tollJson.put(toll);
            controller.pref.setTollJson(tollJson.toString());
        } catch (Exception e) {
            Log.e(TAG, "addToll: " + e.getMessage(), e);
        }
        binding.etTollAmount.setText("");
        binding.layoutAddToll.setVisibility(View.GONE);
        showTollCharges();
    }

    /**
     * Entries with no amount, or one that does not parse, count as 0. For example two entries of
     * 2.5 and 1 give 3.5.
     */
    private double getTotalToll() {
        double total = 0;
        JSONArray tollJson = controller.pref.getTollJson();
        for (int i = 0; i < tollJson.length(); i++) {
            total += tollJson.optJSONObject(i) == null ? 0 : tollJson.optJSONObject(i).optDouble("amount", 0);
        }
        return total;
    }

    private void showTollCharges() {
        double total = getTotalToll();
        binding.tvTollCharges.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        binding.tvTollCharges.setText(String.format("%s %s", Localizer.getLocalizerString("k_4_s11_toll_chrg"), controller.formatAmountWithCurrencyUnit((float) total)));
    }

    // ---------------------------------------------------------------------------------------
    // Stops and changes pushed by the rider

    /**
     * The trip's "stops" field: a JSON array of stops (id "Stop_n", lat, lng, address, status).
     */
    private static void applyStops(TripModel model) {
        String stops = model.trip.getStops();
        // Only a string that starts with "[" is parsed; otherwise the model keeps whatever list it
        // already has.
        if (Utils.isNullOrEmpty(stops) || !stops.trim().startsWith("[")) return;
        try {
            List<BookingStopLocation> list = new Gson().fromJson(stops, new TypeToken<ArrayList<BookingStopLocation>>() {
            }.getType());
            for (BookingStopLocation stop : list) {
                // A stop without a status counts as requested, which is what hasRequestStop and
                // acceptTripChange look for.
                if (stop.getStatus() == null) stop.setStatus("request");
            }
            // If parsing fails, the error is logged and the model's list is left as it was.
            model.trip.setStopsList(list);
        } catch (Exception e) {
            Log.e(TAG, "applyStops: " + e.getMessage(), e);
        }
    }

    private void completeActiveStop() {
        BookingStopLocation activeStop = tripModel.trip.getActiveStop();
        // Nothing happens when no stop is active.
        if (activeStop == null) return;
        tripModel.trip.updateStopStatus(activeStop.getId(), "completed");
        saveStops();
    }

    /**
     * Sends the stops as they now stand, keeping the trip's status.
     */
    private void saveStops() {
        // The list is written back into the stops string before sending, so the saved trip matches
        // what was sent.
        tripModel.trip.setStops(new Gson().toJson(tripModel.trip.getStopsList()));
        Map<String, String> params = new HashMap<>();
        params.put(Constants.Keys.TRIP_ID, tripModel.trip.getTrip_id());
        // Sends the current status, so only the stops change on the server.
        params.put(Constants.Keys.TRIP_STATUS, tripModel.tripStatus);
        params.put("stops", tripModel.trip.getStops());
        ServerApiCall.callWithApiKeyAndDriverId(this, params, Constants.Urls.UPDATE_TRIP_URL, (data, isUpdate, error) -> {
            // Only a successful update saves the trip, rebuilds the route past the completed or
            // activated stops and refreshes the panels.
            if (isUpdate) {
                saveTrip();
                resetRoute();
                updateTripUI();
            }
        });
    }

    /**
     * The rider changed the destination or added a stop: the trip is reloaded and the driver is
     * asked to go along.
     */
    private void showTripChange(String status, String message) {
        // The question is shown only after a successful reload. If the reload fails nothing is
        // shown, and if the trip turns out ended the fare summary opens instead.
        tripChangeStatus = status;
        refreshTrip(() -> {
            binding.activityDestinationIncludeId.titleText.setText(Utils.isNullOrEmpty(message)
                    ? Localizer.getLocalizerString(Constants.TripStatus.ADD_STOP.equalsIgnoreCase(status) ? "k_s4_stop_added" : "k_s4_dest_changed") : message);
            binding.activityDestinationIncludeId.activityDestinationLayoutId.setVisibility(View.VISIBLE);
        });
    }

    /**
     * New stops become active and are sent back; a changed destination only needs a new route.
     */
    private void acceptTripChange() {
        binding.activityDestinationIncludeId.activityDestinationLayoutId.setVisibility(View.GONE);
        // New stops still in request status become active and are sent back. Any other change, or
        // an added stop with none pending, only needs a new route.
        if (Constants.TripStatus.ADD_STOP.equalsIgnoreCase(tripChangeStatus) && tripModel.trip.hasRequestStop()) {
            tripModel.trip.updateAllStopsStatusActive();
            saveStops();
        } else {
            resetRoute();
            updateTripUI();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Cancel

    private void showCancelReasons() {
        // Four fixed reasons; the fourth is typed by the driver.
        cancelReasons = new ArrayList<>(Arrays.asList(
                Localizer.getLocalizerString("k_s4_rsn_rider_not_here"),
                Localizer.getLocalizerString("k_s4_rsn_rider_asked"),
                Localizer.getLocalizerString("k_s4_rsn_wrong_address"),
                Localizer.getLocalizerString("k_s4_rsn_other")));
        binding.backToOrdersIncludeId.spReasons.setAdapter(new ReasonsAdapter(this, R.layout.spinner_text, cancelReasons));
        binding.backToOrdersIncludeId.spReasons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The last reason is "other": the driver types it.
                binding.backToOrdersIncludeId.layoutOtherReason.setVisibility(position == cancelReasons.size() - 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.backToOrdersIncludeId.etWhyNotValue11.setText("");
        binding.backToOrdersIncludeId.backToOrdersLayoutId.setVisibility(View.VISIBLE);
    }

    /**
     * Before the pickup the trip is cancelled at the pickup (a walk-in trip through its own
     * endpoint); after it, the ride ends as cancelled at the drop and is billed like an end.
     */
    private void submitCancel() {
        int position = binding.backToOrdersIncludeId.spReasons.getSelectedItemPosition();
        // getSelectedItemPosition can be -1 with nothing selected, and the clamp uses the first
        // reason then. For example position 3 takes the typed text, and position 1 takes the
        // second reason.
        String reason = position == cancelReasons.size() - 1 ? binding.backToOrdersIncludeId.etWhyNotValue11.getText().toString().trim()
                : cancelReasons.get(Math.max(position, 0));
        if (reason.isEmpty()) {
            Toast.makeText(this, Localizer.getLocalizerString("k_s4_cancel_reason"), Toast.LENGTH_SHORT).show();
            return;
        }
        binding.backToOrdersIncludeId.backToOrdersLayoutId.setVisibility(View.GONE);
        // Set on the model before the call; updateTripStatus clears it after a successful update.
        tripModel.trip_reason = reason;
        if (isBegun()) {
            // Unless the end meter panel was already opened, the field still holds the start
            // reading or nothing; it is cleared so that value is not sent as er_meter.
            if (!Constants.TripStatus.END.equals(meterStep)) {
                meterImage = null;
                binding.etMeterNumber.setText("");
            }
            // A cancel after the pickup goes the whole end path: fare data, transaction endpoint
            // and fare summary.
            endTrip(Constants.TripStatus.DRIVER_CANCEL_AT_DROP);
        } else {
            // Before the pickup, a successful cancel clears the trip data and returns home.
            updateTripStatus(Constants.TripStatus.DRIVER_CANCEL_AT_PICKUP, new HashMap<>(), () -> {
                controller.clearTripData(this);
                goToHome();
            });
        }
    }

    // ---------------------------------------------------------------------------------------
    // Server

    /**
     * Moves the trip to status on the server (TripModel.getParams plus extraParams); on success
     * the answer's trip (when it holds one) replaces the local one, the status is saved, logged
     * and pushed to the rider, then onUpdated runs. Deliveries go through their multi-trip
     * endpoint, the end of a ride through the one that also records its transaction, the cancel
     * of a walk-in trip through its own.
     */
    private void updateTripStatus(final String status, Map<String, String> extraParams, final Runnable onUpdated) {
        // A call made while another is in flight is ignored, and its onUpdated never runs.
        if (isTripStatusUpdating) return;
        boolean isDropStep = Constants.TripStatus.END.equals(status) || Constants.TripStatus.DRIVER_CANCEL_AT_DROP.equals(status);
        String currentStatus = tripModel.tripStatus;
        // getParams is built while the model holds the new status, which is then put back, so a
        // failed call leaves the model as it was.
        tripModel.tripStatus = status;
        // Without a fix yet (0,0) no position is sent.
        Location fix = myCurrentLocation != null && !Utils.isLatLngZero(myCurrentLocation) ? myCurrentLocation : null;
        Map<String, String> params = tripModel.getParams(isDropStep ? TripModel.POINT_DROP : TripModel.POINT_PICKUP, getAddress(fix), fix);
        tripModel.tripStatus = currentStatus;
        // The step's extras go in last, so they win over getParams keys of the same name.
        params.putAll(extraParams);

        // The checks run in order, so a delivery always uses the multi-trip endpoint, even for its
        // end or cancel.
        String url;
        if (tripModel.trip.isDelivery()) url = Constants.Urls.UPDATE_MULTI_TRIP_URL;
        else if (isDropStep) url = Constants.Urls.ADD_TRANS_WITH_TRIP_NEW_NEW;
        else if (Constants.TripStatus.DRIVER_CANCEL_AT_PICKUP.equals(status) && tripModel.trip.isSingleTrip()) url = Constants.Urls.CANCEL_SINGLE_MODE_TRIP_URL;
        else url = Constants.Urls.UPDATE_TRIP_URL;

        isTripStatusUpdating = true;
        showProgressBar();
        ServerApiCall.callWithApiKeyAndDriverId(this, params, url, (data, isUpdate, error) -> {
            // Cleared on success and failure alike, so the next swipe can try again.
            isTripStatusUpdating = false;
            hideProgressBar();
            // On failure nothing is saved or sent and the screen keeps its step.
            if (!isUpdate) return;
            TripModel answer = new TripModel();
            // The answer replaces the model only when it parses and carries a trip id. Its OTP,
            // user and stops fall back to the local ones when missing, so a thin answer does not
            // drop them.
            if (data != null && TripModel.parseJsonWithTripModel(data.toString(), answer) && answer.trip.getTrip_id() != null) {
                answer.otp = Utils.isNullOrEmpty(answer.otp) ? tripModel.otp : answer.otp;
                if (answer.user == null) answer.user = tripModel.user;
                if (answer.trip.getStopsList().isEmpty()) answer.trip.setStopsList(tripModel.trip.getStopsList());
                tripModel = answer;
            }
            // The new status is set whether or not the answer held a trip.
            tripModel.tripStatus = status;
            tripModel.trip.setTrip_status(status);
            tripModel.trip_reason = null;
            // Logging and saving come before onUpdated, because onUpdated may leave the activity
            // or clear the trip data.
            addLogData(status);
            saveTrip();
            sendNotification(status);
            onUpdated.run();
            // Skipped when onUpdated has cleared the trip or finished the activity, as the end and
            // the pickup cancel do.
            if (tripModel != null && !isFinishing()) updateTripUI();
        });
    }

    private void saveTrip() {
        // AppData holds the trip that onCreate reads back when the screen is opened again.
        AppData.getInstance(getApplicationContext()).setTripModel(tripModel).saveTripTrip();
    }

    /**
     * Reloads the trip from the server (tripapi/gettrips), keeps the local state in step with its
     * status and runs then afterwards.
     */
    private void refreshTrip(Runnable then) {
        // Without a logged-in driver or a trip there is nothing to ask for.
        Driver driver = controller.getLoggedDriver();
        if (driver == null || tripModel == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("api_key", driver.getApiKey());
        params.put("driver_id", driver.getDriverId());
        params.put(Constants.Keys.TRIP_ID, tripModel.trip.getTrip_id());
        // Asks for just this trip.
        params.put(Constants.Keys.LIMIT, "1");
        WebService.executeRequest(this, params, Constants.Urls.URL_GET_TRIPS, false, "getTrips", (data, isUpdate, error) -> {
            if (!isUpdate || tripModel == null) return;
            TripModel fresh = new TripModel();
            // An answer that does not parse leaves everything as it was, and then is not run.
            if (!TripModel.parseJsonWithTripModel(data.toString(), fresh)) return;
            // The known OTP is kept when the reload lacks one.
            if (Utils.isNullOrEmpty(fresh.otp)) fresh.otp = tripModel.otp;
            applyStops(fresh);
            tripModel = fresh;
            String status = fresh.tripStatus == null ? "" : fresh.tripStatus;
            // The local state follows the server: begin gives "Pick", arrive gives "Go", and any
            // other status gives "No".
            if (status.equalsIgnoreCase(Constants.TripStatus.BEGIN)) controller.pref.setLocalTripState("Pick");
            else if (status.equalsIgnoreCase(Constants.TripStatus.ARRIVE)) controller.pref.setLocalTripState("Go");
            else controller.pref.setLocalTripState("No");
            saveTrip();
            // An ended trip leaves for the fare summary, and then is not run.
            if (isTripEnded()) {
                openFareSummary(status, null);
                return;
            }
            updateTripUI();
            if (then != null) then.run();
        });
    }

    /**
     * Tells the rider about the step (push2), in the rider's language.
     */
    private void sendNotification(String tripStatus) {
        // Without a device type there is no way to reach the rider, so nothing is sent.
        if (tripModel == null || tripModel.trip == null || tripModel.user == null || Utils.isNullOrEmpty(tripModel.user.getU_device_type())) return;
        boolean isDelivery = tripModel.trip.isDelivery();
        String key;
        // The text is chosen from status and trip kind; any status other than arrive, begin, end
        // or cancel at the drop gets the cancelled-by-driver text.
        if (tripStatus.equalsIgnoreCase(Constants.TripStatus.ARRIVE)) key = isDelivery ? "k_6_s14_driver_arrived" : "k_3_s14_arrive_soon";
        else if (tripStatus.equalsIgnoreCase(Constants.TripStatus.BEGIN)) key = isDelivery ? "k_14_s14_delivery_started" : "k_4_s14_trip_started";
        else if (tripStatus.equalsIgnoreCase(Constants.TripStatus.END) || tripStatus.equalsIgnoreCase(Constants.TripStatus.DRIVER_CANCEL_AT_DROP))
            key = isDelivery ? "k_12_s14_delivery_complete_success" : "k_2_s14_trip_conplete";
        else key = isDelivery ? "k_15_s14_driver_cancel_delivery" : "k_5_s14_trip_cancelled_by_driver";

        Map<String, String> params = new HashMap<>();
        // Localised in the rider's language rather than the driver's.
        params.put("message", Localizer.getLocalizerString(key, tripModel.user.getU_lang()));
        params.put("trip_id", tripModel.trip.getTrip_id());
        params.put("trip_status", tripStatus);
        if (isDelivery) params.put("delivery_id", tripModel.trip.getTrip_id());
        if (tripModel.user.isEvn()) params.put("sound", Utils.getSoundFileFromStatus(tripStatus + (isDelivery ? "_delivery" : "")));
        // The device token goes under "android" or under "ios"; any type other than android is
        // sent as ios.
        params.put(tripModel.user.getU_device_type().equalsIgnoreCase("android") ? "android" : "ios", tripModel.user.getU_device_token());
        // The answer is ignored, so a failed push does not affect the trip step.
        WebService.executeRequest(getApplicationContext(), params, BaseConstants.URL_COMMAN_NOTIFICATION, false, (data, isUpdate, error) -> {
        });
    }

    /**
     * One log entry per status, with the time and both positions, sent with the end of the ride.
     */
    private void addLogData(String status) {
        try {
            JSONArray logData = controller.pref.getLogData();
            // Positions are stored as strings, the driver's only with a fix and the rider's only
            // with a user.
            JSONObject entry = new JSONObject().put("trip_status", status).put("timestamp", AppUtil.getCurrentDateInGMTZeroInServerFormat());
            if (myCurrentLocation != null) entry.put("d_lat", "" + myCurrentLocation.getLatitude()).put("d_lng", "" + myCurrentLocation.getLongitude());
            if (tripModel.user != null) entry.put("u_lat", tripModel.user.getU_lat() + "").put("u_lng", tripModel.user.getU_lng() + "");
            logData.put(entry);
            controller.pref.setLogData(logData.toString());
        } catch (Exception e) {
            Log.e(TAG, "addLogData: " + e.getMessage(), e);
        }
    }

    private String getAddress(Location location) {
        if (location == null) return "";
        try {
            // The first line of the first match; no fix, no match or an error all give an empty
            // string.
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) return addresses.get(0).getAddressLine(0);
        } catch (Exception e) {
            Log.e(TAG, "getAddress: " + e.getMessage(), e);
        }
        return "";
    }

    // ---------------------------------------------------------------------------------------
    // Pushes

    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries the same three extras as a push intent.
            handlePushStatus(intent.getStringExtra("trip_status"), intent.getStringExtra("message"), intent.getStringExtra("trip_id"));
        }
    };

    private void handlePushIntent(Intent intent) {
        if (intent != null && intent.hasExtra("trip_status")) {
            String status = intent.getStringExtra("trip_status");
            // The extra is removed once read, so a later call on the same intent does nothing.
            intent.removeExtra("trip_status");
            handlePushStatus(status, intent.getStringExtra("message"), intent.getStringExtra("trip_id"));
        }
    }

    /**
     * What the rider or the office did to this trip: cancelled it (with or without a fee), paid,
     * changed the destination or stops, moved its status, or wrote in the chat. Pushes for other
     * trips are left to the ride-sharing sheet.
     */
    private void handlePushStatus(String status, String message, String tripId) {
        // Ignored without a status, or once the trip has been cleared.
        if (Utils.isNullOrEmpty(status) || tripModel == null || tripModel.trip == null) return;
        // A push naming another trip is ignored here; one without a trip id is taken as being for
        // this trip.
        if (!Utils.isNullOrEmpty(tripId) && !tripId.equals(tripModel.trip.getTrip_id())) return;
        // Cancelled: the trip data is cleared first, and the dialog cannot be dismissed except
        // through OK, which goes home.
        if (status.equalsIgnoreCase(Constants.TripStatus.CANCEL)) {
            controller.clearTripData(this);
            tripModel = null;
            new AlertDialog.Builder(this).setCancelable(false)
                    .setMessage(Utils.isNullOrEmpty(message) ? Localizer.getLocalizerString("k_r8_s10_cancelled") : message)
                    .setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> goToHome())
                    .show();
        } else if (status.equalsIgnoreCase(Constants.TripStatus.CANCEL_RIDER)) {
            // The pay mode is read before the trip is cleared, because the paid-cancel popup needs
            // it.
            String payMode = tripModel.trip.getTrip_pay_mode();
            controller.clearTripData(this);
            tripModel = null;
            showPopupForTripPaymentOfPaidCancel(payMode, message);
            // When the popup was shown, home waits for its dismissal; otherwise the driver goes
            // home at once.
            if (popupForTripPaymentOfPaidCancel != null) {
                popupForTripPaymentOfPaidCancel.setOnDismissListener(dialog -> {
                    popupForTripPaymentOfPaidCancel = null;
                    goToHome();
                });
            } else {
                goToHome();
            }
        } else if (status.equalsIgnoreCase("Cash") || status.equalsIgnoreCase(Constants.TripStatus.INITIATED) || status.equalsIgnoreCase("accept_payment_promo")) {
            // Payment statuses go to the fare summary with the push's message.
            openFareSummary(status, message);
        } else if (status.equalsIgnoreCase(Constants.TripStatus.CHANGE_DESTINATION) || status.equalsIgnoreCase(Constants.TripStatus.ADD_STOP)) {
            showTripChange(status, message);
        } else if (status.equalsIgnoreCase(Constants.TripStatus.CHAT)) {
            // The chat banner shows the rider's name and message until the driver replies or
            // leaves.
            binding.layoutRecentMessageId.tvChatUsername.setText(tripModel.user != null ? tripModel.user.getU_name(false) : "");
            binding.layoutRecentMessageId.tvChatMessage.setText(message);
            binding.layoutRecentMessage.setVisibility(View.VISIBLE);
        } else if (Utils.isOngoingTrip(status) || status.equalsIgnoreCase(Constants.TripStatus.END)) {
            // Other ongoing statuses and the end reload the trip, which may itself open the fare
            // summary.
            refreshTrip(null);
        }
    }

    private void openFareSummary(String status, String message) {
        Intent intent = new Intent(this, FareSummaryActivity.class);
        // Reads tripModel, so it must not be called after a cancel has cleared it.
        intent.putExtra("trip_id", tripModel.trip.getTrip_id());
        intent.putExtra("trip_status", status);
        if (message != null) {
            intent.putExtra("message", message);
            // The same message goes under both keys.
            intent.putExtra("paymentNotificationMessage", message);
        }
        // Clearing the task leaves the summary as the only screen, so back cannot return to the
        // trip.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void goToHome() {
        // Clears the task, like the fare summary, so the trip screen cannot be reached again with
        // back.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void showPassengerDetails() {
        // Recurring trips list their members on their own page.
        if (tripModel.trip.getTrip_type().equalsIgnoreCase("recurring")) {
            showPassengersPage(tripModel);
            return;
        }
        String name = "", phone = "";
        // Bad or missing JSON leaves the name and phone empty; the dialog still opens, and calling
        // then shows the no-number message.
        try {
            JSONObject details = new JSONObject(tripModel.trip.getTrip_customer_details());
            name = details.optString("p_name");
            phone = details.optString("p_phone");
        } catch (Exception e) {
            Log.e(TAG, "showPassengerDetails: " + e.getMessage(), e);
        }
        final String passengerName = name, passengerPhone = phone;
        new AlertDialog.Builder(this).setTitle(Localizer.getLocalizerString("k_s3_passenger_details"))
                .setMessage(String.format("%s\n%s", name, phone))
                .setPositiveButton(Localizer.getLocalizerString("k_s5_call_rider"), (dialog, which) -> onCallPassenger(passengerPhone, passengerName))
                .setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> dialog.dismiss())
                .show();
    }

    // ---------------------------------------------------------------------------------------
    // Ride-sharing sheet (RequestFragment.ClickListenerCallback)

    /**
     * Another shared ride or delivery taken on during this trip; the trip on screen stays.
     */
    @Override
    public void onAcceptTrip(TripModel newTrip, Fragment fragment) {
        Driver driver = controller.getLoggedDriver();
        // Uses the same busy flag as the status steps, so an accept cannot overlap a swipe.
        if (driver == null || newTrip == null || newTrip.trip == null || isTripStatusUpdating) return;
        // Four digits from 1000 to 9999: nextInt(9000) gives 0 to 8999, so 0 becomes 1000 and 8999
        // becomes 9999.
        String otp = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
        Map<String, String> params = new HashMap<>();
        params.put("otp", otp);
        params.put("tm_acc", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        params.put(Constants.Keys.TRIP_STATUS, Constants.TripStatus.ACCEPT);
        if (newTrip.user != null) {
            params.put("user_id", newTrip.user.getUserId());
            if (!Utils.isNullOrEmpty(newTrip.user.getU_email())) params.put("u_email", newTrip.user.getU_email());
            params.put("u_name", newTrip.user.getU_name(true));
        }
        String url;
        // Deliveries are accepted by their multi-trip id on their own endpoint, and rides by their
        // trip id.
        if (newTrip.trip.isDelivery()) {
            params.put(Constants.Keys.M_TRIP_ID, newTrip.trip.getM_trip_id());
            url = Constants.Urls.URL_ACCEPT_M_TRIP_REQUEST;
        } else {
            params.put(Constants.Keys.TRIP_ID, newTrip.trip.getTrip_id());
            url = Constants.Urls.URL_ACCEPT_TRIP_REQUEST;
        }
        isTripStatusUpdating = true;
        showProgressBar();
        // The no-alert variant is used, so a failure only clears the flag and the progress bar.
        ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(this, params, url, (data, isUpdate, error) -> {
            isTripStatusUpdating = false;
            hideProgressBar();
            if (!isUpdate) return;
            // The chat reference for the new trip is created only after the server accepts.
            controller.createReferenceForTripChat(newTrip);
            sendAcceptNotification(newTrip);
            // The sheet's pages reload: the request leaves one list and joins the current trips.
            CentralisedBroadcastManager.INSTANCE.sendBroadcast(new Intent("refreshRideSharingFragments"));
        });
    }

    private void sendAcceptNotification(TripModel acceptedTrip) {
        // Like sendNotification, nothing is sent without a device type, and the token goes under
        // "android" or "ios".
        if (acceptedTrip.user == null || Utils.isNullOrEmpty(acceptedTrip.user.getU_device_type())) return;
        Map<String, String> params = new HashMap<>();
        params.put("message", Localizer.getLocalizerString(acceptedTrip.trip.isDelivery() ? "k_11_s14_delivery_request_confirm" : "k_1_s14_trip_confirm", acceptedTrip.user.getU_lang()));
        params.put("trip_id", acceptedTrip.trip.getTrip_id());
        params.put("trip_status", Constants.TripStatus.ACCEPT);
        params.put(acceptedTrip.user.getU_device_type().equalsIgnoreCase("android") ? "android" : "ios", acceptedTrip.user.getU_device_token());
        WebService.executeRequest(getApplicationContext(), params, BaseConstants.URL_COMMAN_NOTIFICATION, false, (data, isUpdate, error) -> {
        });
    }

    @Override
    public void onAcceptRSTrip(TripModel trip, boolean isAllScheduleRide) {
        // Goes through the same accept path; isAllScheduleRide is not used, and no fragment is
        // passed.
        onAcceptTrip(trip, null);
    }

    @Override
    public void onRejectTrip(TripModel trip, Fragment fragment, boolean isCurrentTrip) {
        Driver driver = controller.getLoggedDriver();
        if (driver == null || trip == null || trip.trip == null) return;
        Map<String, String> params = new HashMap<>();
        // The status is sent as reject.
        params.put("driver_id", driver.getDriverId());
        params.put("api_key", driver.getApiKey());
        params.put(Constants.Keys.TRIP_ID, trip.trip.getTrip_id());
        params.put("status", "reject");
        WebService.executeRequest(this, params, Constants.Urls.URL_REJECT_REQUEST, true, (data, isUpdate, error) -> {
            // Only the request page reloads after a reject; other callers get nothing back.
            if (isUpdate && fragment instanceof RideSharingRequestFragment) ((RideSharingRequestFragment) fragment).refresh(false);
        });
    }

    /**
     * A row of the current-trips page becomes the trip on screen.
     */
    @Override
    public void onCurrentTripChange(TripModel trip, boolean forNewRequest) {
        // Choosing the trip already on screen does nothing.
        if (trip == null || trip.trip == null || isTripOngoingCurrently(tripModel, trip)) return;
        // The id and status the rest of this class reads are copied from the inner trip, as is the
        // OTP when the model lacks one.
        trip.tripId = trip.trip.getTrip_id();
        trip.tripStatus = trip.trip.getTrip_status();
        if (Utils.isNullOrEmpty(trip.otp)) trip.otp = trip.trip.getOtp();
        applyStops(trip);
        tripModel = trip;
        // The saved trip ids point at the new trip, and the local state is derived from its status
        // the same way refreshTrip derives it.
        controller.pref.setTripIds(trip.tripId);
        controller.pref.setTripId(trip.tripId);
        controller.pref.setLocalTripState(Constants.TripStatus.BEGIN.equalsIgnoreCase(trip.tripStatus) ? "Pick"
                : Constants.TripStatus.ARRIVE.equalsIgnoreCase(trip.tripStatus) ? "Go" : "No");
        saveTrip();
        // OTPs verified for the previous trip do not carry over.
        isStartOtpVerified = false;
        isEndOtpVerified = false;
        Fragment sheet = getSupportFragmentManager().findFragmentByTag("RideSharing");
        // The sheet closes so the chosen trip is visible at once.
        if (sheet instanceof RideSharingFragment) ((RideSharingFragment) sheet).dismiss();
        resetRoute();
        updateTripUI();
    }

    @Override
    public void onCallRider(TripModel trip) {
        if (trip == null || trip.trip == null || trip.user == null) return;
        // Without the check and without a receiver, the call goes straight out; otherwise the
        // driver chooses in the call sheet.
        if (!WebService.check("ech") && trip.trip.getReceiver() == null) {
            callFunctionality(trip, false);
        } else {
            CallActionSheetDialog callActionSheetDialog = new CallActionSheetDialog(this, trip);
            callActionSheetDialog.show(getSupportFragmentManager().beginTransaction(), "CallAction");
        }
    }

    @Override
    public void onCallPassenger(String phone, String name) {
        // An empty number only shows a message.
        if (Utils.isNullOrEmpty(phone)) {
            Toast.makeText(this, Localizer.getLocalizerString("k_43_s4_no_number"), Toast.LENGTH_SHORT).show();
        } else if (WebService.check("voip")) {
            callActivity(phone, name);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            if (callIntent.resolveActivity(getPackageManager()) != null) startActivity(callIntent);
        }
    }

    @Override
    public void viewOnMap(String type, String tripId, LatLng pickupCoord, LatLng dropCoord, boolean isForPickup) {
        // Coordinates go as strings in separate extras for the pickup and the drop.
        startActivity(new Intent(this, MainActivityFragment.class)
                .putExtra("latitude", String.valueOf(pickupCoord.latitude)).putExtra("longitude", String.valueOf(pickupCoord.longitude))
                .putExtra("droplatitude", String.valueOf(dropCoord.latitude)).putExtra("droplongitude", String.valueOf(dropCoord.longitude))
                .putExtra("type", type).putExtra("trip_id", tripId).putExtra("isForPickup", isForPickup));
    }

    @Override
    public void viewOnMap(String type, String tripId, LatLng pickupCoord, boolean isForPickup) {
        // The same as above, without a drop.
        startActivity(new Intent(this, MainActivityFragment.class)
                .putExtra("latitude", String.valueOf(pickupCoord.latitude)).putExtra("longitude", String.valueOf(pickupCoord.longitude))
                .putExtra("type", type).putExtra("trip_id", tripId).putExtra("isForPickup", isForPickup));
    }

    @Override
    public void viewOnMap(Trip trip) {
        startActivity(new Intent(this, MainActivityFragment.class).putExtra("trip", trip));
    }

    @Override
    public void onTripDetail(TripModel trip) {
        // Only deliveries have a details screen; other trips do nothing here.
        if (trip != null && trip.trip != null && trip.trip.isDelivery()) showDeliveryDetails(trip);
    }

    @Override
    public void showPassengersPage(TripModel trip) {
        // The members are passed as the trip holds them.
        startActivity(new Intent(this, PassengersActivity.class).putExtra("passengerData", trip.trip.getTrip_members()));
    }

    @Override
    public void showDeliveryDetails(TripModel trip) {
        if (trip == null || trip.trip == null) return;
        startActivity(new Intent(this, DeliveryDetailsActivity.class).putExtra("tripModel", trip));
    }

    @Override
    public void onViewRecurringTrip(TripModel trip) {
        startActivity(new Intent(this, ViewRecurringTripActivity.class).putExtra("tripModel", trip));
    }

    /**
     * A ride-later request from the sheet is assigned to the driver for its time.
     */
    @Override
    public void onAssignTrip(TripModel trip, Fragment fragment) {
        // Assigning needs the rider's id, email and name, so a trip without a user is skipped.
        Driver driver = controller.getLoggedDriver();
        if (driver == null || trip == null || trip.trip == null || trip.user == null) return;
        Map<String, String> params = new HashMap<>();
        params.put(Constants.Keys.TRIP_ID, trip.trip.getTrip_id());
        params.put(Constants.Keys.TRIP_STATUS, Constants.TripStatus.ASSIGN);
        params.put("user_id", trip.user.getUserId());
        params.put("u_email", trip.user.getU_email());
        params.put("u_name", trip.user.getU_name(true));
        ServerApiCall.callWithApiKeyAndDriverId(this, params, Constants.Urls.URL_ASSIGN_TRIP_REQUEST, (data, isUpdate, error) -> {
            // As with reject, only the request page reloads after a successful assignment.
            if (isUpdate && fragment instanceof RideSharingRequestFragment) ((RideSharingRequestFragment) fragment).refresh(false);
        });
    }

    // The upcoming-trips tab (AssignedTripListAdaptor) is not shown on the trip screen, so its
    // three callbacks and the recurring assignment have no caller here.
    @Override
    public void onRejectTripLater(TripModel trip, Fragment fragment) {
    }

    @Override
    public void onCancelAssignedTrip(TripModel trip, Fragment fragment) {
    }

    @Override
    public void onAcceptAssignedTrip(TripModel trip, Fragment fragment) {
    }

    @Override
    public void onAssignRecurringTrip(TripModel trip, Fragment fragment) {
    }

    @Override
    public void showProgress() {
        // Lets the sheet's fragments show this activity's progress bar.
        showProgressBar();
    }
}
