/*
 * Presents a recurring trip to the logged-in driver and lets the driver accept or reject it.
 * onCreate reads the TripModel extra, closes at once if it or its trip is missing, then wires the
 * buttons, applies localized labels and fills the route, rider, passenger count, fare, week days
 * and dates. Accepting posts an assigned status; on success it creates the trip chat reference,
 * pushes a notification to the rider's device and closes. Rejecting posts a reject status and
 * closes on success or shows an error toast.
 */
package com.driver.toncab.modules.recurringModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityViewRecurringTripBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.modules.recurringModule.adapter.WeekDaysAdapter;
import com.driver.toncab.modules.recurringModule.model.Passenger;
import com.driver.toncab.modules.recurringModule.model.WeekDay;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.webservice.ServerApiCall;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ViewRecurringTripActivity extends BaseCompatActivity {
    private static final String TAG = ViewRecurringTripActivity.class.getSimpleName();
    private ActivityViewRecurringTripBinding binding;
    public Controller controller;
    private TripModel tripHistory;
    private WeekDaysAdapter weekDaysAdapter;
    /**
     * Set while an accept request is in flight, so further accept taps are ignored; it is cleared
     * in the response callback. The reject path does not consult it.
     */
    private boolean isTripStatusUpdating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewRecurringTripBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();

        tripHistory = (TripModel) getIntent().getSerializableExtra("tripModel");
        // Everything below reads tripHistory.trip without further checks, so a missing model or
        // trip ends the screen instead.
        if (tripHistory != null && tripHistory.trip != null) {

            binding.notiBack.setOnClickListener(v -> onBackPressed());
            getAllView();
            setLocalizeData();

            // The change listener is empty, so the day row only displays the trip's schedule; its
            // selection is set further down from the trip's day count.
            weekDaysAdapter = new WeekDaysAdapter(Utils.getWeekDays(), this,false, new WeekDayChangeListener() {
                @Override
                public void onWeekDayChange(WeekDay weekDay) {

                }
            });
            binding.rvWeekDays.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.rvWeekDays.setItemAnimator(new DefaultItemAnimator());
            binding.rvWeekDays.setAdapter(weekDaysAdapter);

            // Rider photo and name are shown only when the trip carries a user; otherwise both
            // views are hidden.
            if (tripHistory.user != null) {
                // The image URL is the fixed base address followed directly by the user's stored
                // profile image path.
                binding.ivDriverProfile.setImageURI("https://images.rideapp.example/originals/" + tripHistory.user.getUProfileImagePath());
                binding.tvDriverName.setText(tripHistory.user.getU_name(false));
                binding.layoutProfile.setVisibility(View.VISIBLE);
                binding.tvDriverName.setVisibility(View.VISIBLE);
            }else {
                binding.layoutProfile.setVisibility(View.GONE);
                binding.tvDriverName.setVisibility(View.GONE);
            }


            binding.etPickupAddress.setText(Utils.getFromLocationText(tripHistory));
            binding.etDropAddress.setText(Utils.getToLocationText(tripHistory));

            binding.tvTripId.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_8_s11_r_trip_id"), tripHistory.trip.getRecurring_trip_id()));
            // If the trip members fail to parse to a non-null list, zero passengers are shown.
            List<Passenger> passengers = getPassengersFromData();
            binding.tvPassengers.setText(String.format(Locale.ENGLISH, "%s: %d", Localizer.getLocalizerString("k_5_s40_psngrs"), passengers == null ? 0 : passengers.size()));
            binding.tvCategory.setText(String.format(Locale.ENGLISH, "%s", tripHistory.trip.getCat_name()));
            // The fare reads as the amount formatted with the currency unit, a dash, then a
            // localized suffix.
            binding.tvEstFare.setText(String.format("%s - %s", controller.formatAmountWithCurrencyUnit(tripHistory.trip.getTrip_pay_amount()),Localizer.getLocalizerString("k_9_s40_pr_schld_dy")));
            // The adapter turns the recurring trip's no_of_days value into highlighted week days.
            weekDaysAdapter.setSelectedDaysFromNumDays(tripHistory.trip.getRecurringTrip().getNo_of_days());
            // set trip time
            binding.etTripTime.setText(Utils.convertServerDateToAppLocalTime(tripHistory.trip.getTrip_date()));
            // Start time and start date both derive from trip_date and the end date from
            // trip_end_date, each converted from server time to app local time.
            binding.etTripDate.setText(Utils.convertServerDateToAppLocalDateOnly(tripHistory.trip.getTrip_date()));
            binding.etTripEndDate.setText(Utils.convertServerDateToAppLocalDateOnly(tripHistory.trip.getTrip_end_date()));
            binding.etAddDetails.setText(tripHistory.trip.getTrip_add_details());



        }else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Fixed labels get a trailing ": " so the values set in onCreate read as label and value; the
     * accept button takes the assign label.
     */
    private void setLocalizeData() {

        binding.textView14.setText(Localizer.getLocalizerString("k_99_s4_ride_det"));
        binding.btnContinue.setText(Localizer.getLocalizerString("k_4_s9_assign"));
        binding.btnReject.setText(Localizer.getLocalizerString("k_10_s14_rerject"));
        binding.tvPickupAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_1_s11_pickup_n_loc")));
        binding.tvDropAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_11_s8_search_drop_location")));
        binding.tvTripDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_date")));
        binding.tvTripTimeLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_time")));
        binding.tvTripEndDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_4_s40_end_date")));
        binding.tvAddDetailsLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_4_s40_add_dtls")));
        binding.tvCategoryLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_31_s7_ctgry")));
        binding.tvEstFareLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_r19_s3_est_fare")));
        binding.tvWeekDaysLabel.setText(String.format("%s", Localizer.getLocalizerString("k_333_wk_dys")));
        binding.tvRecurringText.setText(String.format("%s", Localizer.getLocalizerString("k_9_s40_rcurng_trp")));
    }

    /**
     * Parses the trip_members string on every call; the same raw string is what the passengers
     * screen receives.
     */
    private List<Passenger> getPassengersFromData() {
        return Passenger.parseModelList(tripHistory.trip.getTrip_members(), Passenger.class);
    }

    /**
     * Wires the three click handlers; the passengers label hands the raw members string to
     * PassengersActivity, which parses it itself.
     */
    private void getAllView() {
        binding.tvPassengers.setOnClickListener(v -> {
            Intent intent = new Intent(ViewRecurringTripActivity.this, PassengersActivity.class);
            intent.putExtra("passengerData", tripHistory.trip.getTrip_members());
            startActivity(intent);
        });


        binding.btnContinue.setOnClickListener(v -> {
            // Accept Trip
            onAssignRecurringTrip(tripHistory);
        });

        binding.btnReject.setOnClickListener(v -> {
            // Reject Trip
            onRejectTrip(tripHistory);
        });
    }


    /**
     * Returns silently without a logged-in driver, and ignores calls while a previous accept is
     * still pending.
     */
    public void onAssignRecurringTrip(TripModel tripModel) {
        Driver driver = controller.getLoggedDriver();
        if (driver == null) {
            return;
        }
        if (!isTripStatusUpdating) {
            HashMap<String, String> params = new HashMap<>();
            params.put("trip_id", tripModel.trip.getTrip_id());
            params.put("recurring_trip_id", tripModel.trip.getRecurring_trip_id());
            params.put("trip_status", "assigned");
            params.put("driver_id", driver.getDriverId());
            params.put("api_key", driver.getApiKey());
            // Rider id, email and name are sent only when the trip has a user.
            if (tripModel.user != null) {
                params.put("user_id", tripModel.user.getUserId());
                params.put("u_email", tripModel.user.getU_email());
                params.put("u_name", tripModel.user.getU_name(false));
            }

            // The flag and progress bar are set before the call and both cleared first thing in
            // the callback, on success and failure alike, so a failed accept can be retried.
            isTripStatusUpdating = true;
            showProgressBar();

            ServerApiCall.callWithApiKeyAndDriverId(this, params, "https://apis.rideapp.example/api/v1/recurringapi/acceptrecurringtrip?", (data, isUpdate, error) -> {
                isTripStatusUpdating = false;
                hideProgressBar();
                // On failure nothing more happens and the screen stays open.
                if (isUpdate) {
                    // After a successful accept the trip's chat reference is created, then the
                    // rider is notified if possible.
                    controller.createReferenceForTripChat(tripModel);
                    // The push is sent only when a rider and its device type are known; the screen
                    // closes either way.
                    if (tripModel.user != null && tripModel.user.getU_device_type() != null) {
                        String u_device_type = tripModel.user.getU_device_type();
                        Map<String, String> params19 = new HashMap<>();
                       // The message is localized in the rider's language, not the driver's.
                       String notificationMessage = Localizer.getLocalizerString("k_10_s14_trip_request_assign", tripModel.user.getU_lang());

                        params19.put("message", notificationMessage);
                        params19.put("trip_id", tripModel.trip.getTrip_id());
                        String tripStatus = "assigned";
                        params19.put("trip_status", tripStatus);
                        // A status sound file is attached only when the rider's isEvn flag is
                        // true.
                        if (tripModel.user.isEvn()) {
                            params19.put("sound", Utils.getSoundFileFromStatus(tripStatus));
                        }
                        // Delivery trips also send the trip id under delivery_id.
                        if (tripModel.trip.isDelivery()) {
                            params19.put("delivery_id", tripModel.trip.getTrip_id());
                        }

                        // Device type "android" in any letter case sends the token under the
                        // android key; every other value sends it under ios.
                        if (u_device_type.equalsIgnoreCase("android")) {
                            params19.put("android", tripModel.user.getU_device_token());
                        } else {
                            params19.put("ios", tripModel.user.getU_device_token());
                        }
                        notificationStatusApiAfterTripBegin(params19);
                    }
                    // Closes after issuing any push request; the push response is not waited on.
                    finish();
                }
            });
        }
    }

    private void notificationStatusApiAfterTripBegin(Map<String, String> params) {
        // The response listener is empty, so a failed push is neither reported nor retried.
        WebService.executeRequest(this, params, "https://apis.rideapp.example/api/v1/push2/rider-android-ios-push-notification", false, (data, isUpdate, error) -> {});
    }


    /**
     * Returns without a request when there is no controller or logged-in driver. Only the trip id
     * and a reject status are sent, without the recurring trip id.
     */
    public void onRejectTrip(TripModel tripModel) {
        if (controller == null) {
            return;
        }
        Driver driver = controller.getLoggedDriver();
        if (controller == null || driver == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("driver_id", driver.getDriverId());
        params.put("api_key", driver.getApiKey());
        params.put("trip_id", tripModel.trip.getTrip_id());
        params.put("status", "reject");
        // The progress bar is hidden in the callback whatever the outcome.
        showProgressBar();
        WebService.executeRequest(this, params, "https://apis.rideapp.example/api/v1/triprequestapi/rejecttriprequest", true, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgressBar();
                // Success closes the screen; any failure shows the internet error toast and leaves
                // the trip open for another try.
                if (isUpdate) {
                    finish();
                } else {
                    Toast.makeText(ViewRecurringTripActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
