/*
 * Shows the details of a multi-stop delivery trip passed in through the "tripModel" intent extra,
 * and closes at once when that extra is absent. After the labels are localized, updateTripData
 * fills the sender, pickup, category and driver fields and, while the delivery list is still
 * unknown, asks the server for it through getDeliveries. That request's callback stores the parsed
 * TripMaster and calls updateTripData again, which then sums the fare and binds the list to a
 * DeliveryAdapter. currentTrip and tripMaster are the shared state that decides which branch each
 * refresh takes; the cancel button only closes the screen.
 */
package com.driver.toncab.modules.deliveryModule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityDeliveryDetailsBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.Trip;
import com.driver.toncab.model.TripMaster;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.modules.deliveryModule.adapter.DeliveryAdapter;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class DeliveryDetailsActivity extends BaseCompatActivity {
    private static final String TAG = DeliveryDetailsActivity.class.getSimpleName();
    public static Controller controller;
    private ActivityDeliveryDetailsBinding binding;
    TripModel currentTrip;
    TripMaster tripMaster;

    /**
     * Running total rebuilt on each refresh that has a delivery list; it starts at zero before the
     * first list arrives.
     */
    private double totalFare = 0.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeliveryDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();

        // The extra key must match the one DeliveryRequestActivity puts when its details button is
        // pressed.
        if (getIntent() != null && getIntent().hasExtra("tripModel")) {
            currentTrip = (TripModel) getIntent().getSerializableExtra("tripModel");
        }

        // Without a trip there is nothing to show, and the return keeps the click listener and the
        // refresh from running on a finishing screen.
        if (currentTrip == null) {
            finish();
            return;
        }
        setLocalized();
        updateTripData();

        binding.recancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setLocalized() {
        binding.tvSenderNameLabel.setText(Localizer.getLocalizerString("k_r11_s9_sender_name"));
        binding.tvCategoryLabel.setText(Localizer.getLocalizerString("k_31_s7_ctgry"));
        binding.tvDriverNameLabel.setText(Localizer.getLocalizerString("k_9_s11_driver_name"));
        binding.textView14.setText(Localizer.getLocalizerString("k_r41_s3_dlvry_dtls"));

    }

    /**
     * Posts the api key, trip id and driver id. On a successful parse that yields a trip, it
     * replaces currentTrip and then refreshes the fields and re-fetches the deliveries. Parse
     * failures and exceptions are only logged, and the previous trip stays in place.
     */
    private void getTripStatus() {
        if (currentTrip == null) {
            return;
        }
        Driver driver = controller.getLoggedDriver();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", driver.getApiKey());
        params.put("trip_id", currentTrip.trip.getTrip_id());
        params.put("driver_id", driver.getDriverId());
        System.out.println("GetTripByID : " + currentTrip.trip.getTrip_id());

        WebService.executeRequest(this, params, "https://apis.ridehail.example/api/v1/tripapi/gettrips?", (data, isUpdate, error) -> {
            if (isUpdate) {
                try {
                    TripModel tripHistory = new TripModel();
                    boolean isParseRe = TripModel.parseJsonWithTripModel(data.toString(), tripHistory);
                    if (isParseRe && tripHistory.trip != null) {
                        currentTrip = tripHistory;
                        updateTripData();
                        getDeliveries();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.getMessage(), e);
                }

            }
        });
    }

    /**
     * Loads the deliveries that belong to the current trip's master trip id. The parsed result
     * lands in tripMaster, and the callback re-enters updateTripData.
     */
    private void getDeliveries() {
        Driver loggedDriver = controller.getLoggedDriver();

        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedDriver.getApiKey());
        params.put("m_trip_id", currentTrip.trip.getM_trip_id());
        // The driver id is only sent when the trip already has a driver. For example, a trip
        // driver id of "0" or null leaves the parameter out, while "57" adds the logged-in
        // driver's own id rather than the trip's value.
        if (currentTrip.trip.getDriver_id() != null && !currentTrip.trip.getDriver_id().equalsIgnoreCase("0")) {
            params.put("driver_id", loggedDriver.getDriverId());
        }

        WebService.executeRequest(this, params, "https://apis.ridehail.example/api/v1/mtripapi/getmtrips", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                if (isUpdate) {
                    // A null result or a null trip list ends the cycle without another refresh, so
                    // the list stays empty instead of being requested again.
                    tripMaster = TripMaster.parseTripMaster(data.toString());
                    if (tripMaster != null && tripMaster.getTrips() != null) {
                        updateTripData();
                    }
                }
            }
        });
    }

    /**
     * Refreshes the screen. With no trip it fetches the trip status; with no trip master it
     * fetches the deliveries, which call back here once parsed with a trip list.
     */
    private void updateTripData() {
        if (currentTrip != null) {
            binding.deliveryList.setVisibility(View.VISIBLE);

            // The fare is summed from every delivery's pay amount. For example, amounts "10.5" and
            // "4.5" give 15.0. A missing or empty amount counts as 0.
            if (tripMaster != null && tripMaster.getTrips() != null) {
                // Reset before summing so that a second refresh with the same list does not add
                // the amounts twice.
                totalFare = 0.0;
                for (Trip delivery : tripMaster.getTrips()) {
                    totalFare += Double.parseDouble(delivery.getTrip_pay_amountZero());
                    // The text is rewritten on every pass, so the final write shows the full sum;
                    // with an empty list the cost text keeps whatever it held before.
                    binding.costValue.setText(controller.formatAmountWithCurrencyUnit(String.valueOf(totalFare)));
                }
                // Each refresh builds a new adapter and layout manager over the current list
                // rather than updating the old one.
                DeliveryAdapter deliveryAdapter = new DeliveryAdapter(tripMaster.getTrips(), getApplicationContext());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DeliveryDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
                binding.deliveryList.setLayoutManager(linearLayoutManager);
                binding.deliveryList.setAdapter(deliveryAdapter);

            } else {
                getDeliveries();
            }
            binding.senderNameDelivery.setText(currentTrip.user.getU_name(false));
            binding.pickupNameDelivery.setText(Utils.getFromLocationText(currentTrip));

            // A missing category name shows the "---" placeholder.
            if (currentTrip.trip.getCat_name() != null) {
                binding.serviceNameDelivery.setText(currentTrip.trip.getCat_name());
            } else {
                binding.serviceNameDelivery.setText(("---"));
            }

            // The driver name falls back to "---" when there is no driver object or the name read
            // from the trip is empty.
            if (currentTrip.driver != null && !currentTrip.trip.getDriver().getD_name(false).isEmpty()) {
                binding.driverNameDelivery.setText(currentTrip.driver.getD_name(false));
            } else {
                binding.driverNameDelivery.setText(("---"));
            }

        } else {

            getTripStatus();
        }
    }


}
