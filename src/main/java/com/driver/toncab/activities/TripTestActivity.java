/*
 * Test screen that shows the stored trip's status and, on button press, stores a trip with a fixed
 * id and status "request" and sends it to the trip update endpoint. The click listener saves that
 * trip before updateTripStatusApi reads the stored trip back, so the request is built from it.
 */
package com.driver.toncab.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.driver.toncab.databinding.ActivityTripTestBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.webservice.ServerApiCall;
import com.driver.toncab.webservice.model.AppData;

public class TripTestActivity extends BaseCompatActivity {
    private ActivityTripTestBinding binding;
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TripModel trip = new TripModel();
            trip.tripId = "2950";
            trip.tripStatus = "request";
            // setTripModel returns the same store, so the trip is set and then saved in one chain.
            AppData.getInstance(getApplicationContext()).setTripModel(trip).saveTripTrip();
            updateTripStatusApi();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTripTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.testBtAccept.setOnClickListener(onClickListener);

        // The label shows the status stored at creation and is not refreshed after an update.
        TripModel tripModel = AppData.getInstance(getApplicationContext()).getTripModel();
        if (tripModel != null) {
            binding.testTvCuurentTripStatus.setText("CTS : " + tripModel.tripStatus);
        } else {
            binding.testTvCuurentTripStatus.setText("NO TRIP");
        }
    }

    private void updateTripStatusApi() {
        // When no connection is reported, nothing is sent and no progress bar is shown.
        if (Utils.net_connection_check(this)) {
            TripModel tripModel = AppData.getInstance(getApplicationContext()).getTripModel();
            if (tripModel == null) {
                Log.d("TripTestActivity", "TripModel is Null");
                return;
            }
            tripModel.tripStatus = "request";
            // The reason is cleared before the request parameters are built.
            tripModel.trip_reason = "";
            showProgressBar();
            ServerApiCall.callWithApiKey(this, tripModel.getParams(1, "", null), "https://apis.taxiservice.example/api/v1/tripapi/updatetrip?", new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object response, boolean success, VolleyError errorMessage) {
                    // The progress bar is hidden on failure too; only a successful reply saves the
                    // trip again.
                    hideProgressBar();
                    if (success) {
                        tripModel.tripStatus = "request";
                        AppData.getInstance(getApplicationContext()).saveTripTrip();
                    }
                }
            });
        }
    }
}
