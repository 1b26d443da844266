/*
 * Presents an incoming trip request to the driver, passed in as the "trip_history" extra, and lets
 * the driver accept it, reject it, or open map and detail screens. For a delivery trip it fetches
 * the master trip's stops from the server, adds one clickable destination row per stop and shows
 * the fare and payer; for a plain trip it adds a single row when a drop address exists. In
 * parallel, a Distance Matrix request from the driver's saved position to the pickup fills in the
 * pickup distance. Accepting returns the trip to the caller as the result; rejecting adds its id
 * to a comma-separated list kept in preferences and goes to the home screen. The canGopickMap and
 * canGoDropLocation flags keep repeated taps from opening a map screen twice, and onResume clears
 * them again.
 */
package com.driver.toncab.modules.deliveryModule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.activities.HomeActivity;
import com.driver.toncab.activities.MainActivityFragment;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityDeliveryRequestBinding;
import com.driver.toncab.databinding.LayoutDestinationViewBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.Trip;
import com.driver.toncab.model.TripMaster;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.model.mapHelper.distance_martix.DistanceMatrixResponse;
import com.driver.toncab.model.mapHelper.distance_martix.Element;
import com.driver.toncab.utils.AppUtil;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.webservice.ServerApiCall;
import com.driver.toncab.webservice.model.AppData;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class DeliveryRequestActivity extends BaseCompatActivity {
    private static final String TAG = DeliveryRequestActivity.class.getSimpleName();
    private ActivityDeliveryRequestBinding binding;
    /**
     * Set by handleDeliveryResponse from the server reply; it stays null for non-delivery trips.
     */
    TripMaster tripMaster;
    private Controller controller;
    /**
     * Retrofit call that cancelPreviousCallingTripApi cancels and clears when it is set.
     */
    private Call<ResponseBody> callTripApi;
    TripModel tripModel;
    View view;
    static int tripCounter = 0;
    /**
     * Cleared on the first pickup tap so a second tap before the map screen covers this one does
     * nothing; onResume sets it back to true.
     */
    boolean canGopickMap = true;
    /**
     * Opens the map screen centred on the scheduled pickup coordinates with a localized pickup
     * title.
     */
    private final View.OnClickListener pickup_layoutListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (canGopickMap) {
                canGopickMap = false;
                Intent intent = new Intent(getApplicationContext(), MainActivityFragment.class);
                intent.putExtra("latitude", tripModel.trip.getTrip_scheduled_pick_lat());
                intent.putExtra("longitude", tripModel.trip.getTrip_scheduled_pick_lng());
                intent.putExtra("type", Localizer.getLocalizerString("k_r72_s3_pikup_details"));
                startActivity(intent);
            }
        }
    };

    /**
     * Shared by both drop-off listeners, so one open drop-off map blocks the other until onResume
     * runs.
     */
    boolean canGoDropLocation = true;
    /**
     * Comma-separated trip ids the driver has turned down, loaded from preferences in onCreate and
     * written back on each rejection.
     */
    String rejectedTripIds = "";
    int maxRetries = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeliveryRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplicationContext();

        // The extra must be present: the code below dereferences tripModel.trip without a null
        // check.
        tripModel = (TripModel) getIntent().getSerializableExtra("trip_history");
        rejectedTripIds = controller.pref.getRejectedTrip();
        binding.pickupLayout.setOnClickListener(pickup_layoutListner);
        binding.recancel.setOnClickListener(v -> onBackPressed());

        binding.pickupAddress.setText(Utils.getFromLocationText(tripModel));
        // Delivery trips show the payment panel, and their destination rows come later from
        // getDeliveryRequests.
        if (tripModel.trip.isDelivery()) {
            getDeliveryRequests();
            binding.paymentDetailsLayout.setVisibility(View.VISIBLE);
            // A missing or empty amount shows as zero.
            float totalFare = Float.parseFloat(tripModel.trip.getTrip_pay_amountZero());
            binding.tripAmount.setText(controller.formatAmountWithCurrencyUnit(totalFare));
        } else {

            // A plain trip gets one destination row, and only when it has a drop address; its
            // listener reads the trip's own coordinates, so the row needs no tag.
            if (!Utils.isNullOrEmpty(Utils.getToLocationText(tripModel))) {
                binding.paymentDetailsLayout.setVisibility(View.GONE);
                LayoutDestinationViewBinding deliveryViewBinding = LayoutDestinationViewBinding.inflate(getLayoutInflater());
                DeliveryDestinationView delivery = new DeliveryDestinationView(getApplicationContext(), deliveryViewBinding, onClickListener1);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 20-pixel top margin spaces the row from whatever sits above it in the
                // destination layout.
                params.setMargins(0, 20, 0, 0);
                view = delivery.getView();
                view.setLayoutParams(params);
                binding.destinationLayout.addView(view);
                delivery.destinationViewBinding.deliveryAddress.setText(Utils.getToLocationText(tripModel));
            } else {
                binding.paymentDetailsLayout.setVisibility(View.GONE);
            }

        }

        // Rejecting stops the alert sound, records the trip locally and returns to the home screen
        // without calling the server.
        binding.reject.setOnClickListener(view -> {
            controller.stopNotificationSound();
            Toast.makeText(DeliveryRequestActivity.this, "you_rejected_trip_success", Toast.LENGTH_SHORT).show();

            String rejectedId = tripModel.trip.getTrip_id();

            // An empty or blank stored list takes the id as it is; otherwise it is appended after
            // a comma. For example, stored "12" and rejected "15" become "12,15", while a null
            // list becomes just "15".
            if (rejectedTripIds == null || rejectedTripIds.trim().length() == 0) {
                rejectedTripIds = rejectedId;
            } else {
                rejectedTripIds = rejectedTripIds + "," + rejectedId;
            }
            controller.pref.setRejectedTrip(rejectedTripIds);
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
            finish();
        });

        // Accepting hands the trip back as the activity result with RESULT_OK; only a caller that
        // started this screen for a result receives it.
        binding.accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.stopNotificationSound();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("trip_history", tripModel);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        // Both ends are "lat,lng" strings: the origin comes from the driver position saved in
        // preferences, the destination from the scheduled pickup.
        String origin = controller.pref.getDriver_Lat() + "," + controller.pref.getDriver_Lng();
        String destination = tripModel.trip.getTrip_scheduled_pick_lat() + "," + tripModel.trip.getTrip_scheduled_pick_lng();
        String url = calculateDistance(origin, destination);
        parseDistanceMatrixResponse(binding.pickupDistance, url);

        // The extra key "tripModel" is the one DeliveryDetailsActivity reads; without it that
        // screen closes at once.
        binding.btnShowDetails.setOnClickListener(v -> {
            Intent intent = new Intent(this, DeliveryDetailsActivity.class);
            intent.putExtra("tripModel", tripModel);
            startActivity(intent);
        });
        setLocalized();
    }

    private void setLocalized() {
        binding.textView14.setText(Localizer.getLocalizerString("k_r41_s3_dlvry_dtls"));
        binding.tvPaidByLabel.setText(Localizer.getLocalizerString("k_14_s8_pyd_by"));
        binding.tvTotalLabel.setText(Localizer.getLocalizerString("k_4_s21_total"));
        binding.btnShowDetails.setText(Localizer.getLocalizerString("k_r9_s3_details"));


    }


    /**
     * Used for the rows built from the server list. The tapped row's tag must hold the Trip set in
     * handleDeliveryResponse; a row without a tag is ignored.
     */
    View.OnClickListener onClickListener = view -> {
        Trip response = (Trip) view.getTag();
        if (response != null && canGoDropLocation) {
            canGoDropLocation = false;
            Intent intent = new Intent(getApplicationContext(), MainActivityFragment.class);
            intent.putExtra("latitude", response.getTrip_scheduled_pick_lat());
            intent.putExtra("longitude", response.getTrip_scheduled_pick_lng());
            intent.putExtra("droplatitude", response.getTrip_scheduled_drop_lat());
            intent.putExtra("droplongitude", response.getTrip_scheduled_drop_lng());
            intent.putExtra("trip_id", response.getTrip_id());
            intent.putExtra("type", Localizer.getLocalizerString("k_13_s11_drop_off_details"));
            intent.putExtra("isForPickup", false);
            startActivity(intent);
        }
    };
    /**
     * Used for the single row of a plain trip. It reads the trip's pickup and drop coordinates
     * directly and sets the guard before starting the map screen.
     */
    View.OnClickListener onClickListener1 = view -> {
        if (canGoDropLocation) {
            Intent intent = new Intent(getApplicationContext(), MainActivityFragment.class);
            intent.putExtra("latitude", tripModel.trip.getTrip_scheduled_pick_lat());
            intent.putExtra("longitude", tripModel.trip.getTrip_scheduled_pick_lng());
            intent.putExtra("droplatitude", tripModel.trip.getTrip_scheduled_drop_lat());
            intent.putExtra("droplongitude", tripModel.trip.getTrip_scheduled_drop_lng());
            intent.putExtra("trip_id", tripModel.trip.getTrip_id());
            intent.putExtra("type", Localizer.getLocalizerString("k_13_s11_drop_off_details"));
            intent.putExtra("isForPickup", false);
            canGoDropLocation = false;
            startActivity(intent);
        }
    };


    /**
     * Shows the image at the given address in a dialog with a transparent background, with an
     * ImageView filling the dialog. The address comes from the row image's content description.
     */
    public void showImage(String tag) {
        Dialog builder = new Dialog(DeliveryRequestActivity.this);
        builder.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        builder.setOnDismissListener(dialogInterface -> {
        });

        ImageView imageView = new ImageView(DeliveryRequestActivity.this);
        AppUtil.getImageLoaderInstanceForProfileImage(controller).displayImage(tag, imageView);
        builder.addContentView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        builder.show();
    }

    /**
     * Requests the Distance Matrix URL with a GET and a 60-second timeout, then writes the
     * distance into the given view. An INVALID_REQUEST status, any status other than OK, or an
     * error leaves the text unchanged.
     */
    public void parseDistanceMatrixResponse(TextView distance, String url) {


        WebService.executeRequestThirdParty(DeliveryRequestActivity.this, Request.Method.GET, null, url, 60 * 1000, "tag", true, false, null, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                if (isUpdate) {
                    DistanceMatrixResponse distanceMatrixResponse = new Gson().fromJson(data.toString(), DistanceMatrixResponse.class);
                    if (distanceMatrixResponse.getStatus().equalsIgnoreCase("INVALID_REQUEST")) {
                        return;
                    }
                    if (distanceMatrixResponse.getStatus().equalsIgnoreCase("OK")) {
                        try {
                            // With one origin there is a single row; its elements hold one entry
                            // per destination.
                            List<Element> elements = distanceMatrixResponse.getRows().get(0).getElements();
                            // Elements without a distance, or with status NOT_FOUND, are skipped.
                            // Every usable element overwrites the text, so the last usable one is
                            // what the driver sees.
                            for (Element e : elements) {
                                if (e != null && e.getDistance() != null) {
                                    if (e.getStatus().equalsIgnoreCase("NOT_FOUND")) {
                                        continue;
                                    }
                                    if (e.getDistance() != null && e.getDistance().getValue() != null) {
                                        Integer getLastDestToOriginDistance = e.getDistance().getValue();
                                        // The distance value is in metres and is turned into
                                        // kilometres before formatting; for example, 1000 becomes
                                        // 1.0.
                                        double distanceInKm = (getLastDestToOriginDistance * 0.001);
                                        distance.setText(controller.formatDistanceWithUnit("" + distanceInKm));
                                        continue;
                                    }
                                    continue;
                                } else {
                                    continue;
                                }
                            }
                            return;

                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }

            }
        });
    }

    /**
     * Builds a metric Distance Matrix URL with the configured "gkey" constant as the key. The
     * origin and destination strings are inserted exactly as given.
     */
    private String calculateDistance(String origins, String destinations) {
        String key = "&key=" + controller.getConstantsValueForKeyEmpty("gkey");
        String url = "https://maps.googleapis.com/maps/api/distancematrix/json?units=metric&origins=" + origins + "&destinations=" + destinations + key;
        return url;
    }

    private boolean isTripStatusUpdating = false;

    /**
     * Posts the trip id with the status "cancel" through ServerApiCall. Whatever the outcome, the
     * callback clears the updating flag, hides the progress bar and returns to the home screen.
     */
    private void updateTripStatusApi(String trip_status, String trip_cancel_reason, float distanceCv) {
        Map<String, String> params = new HashMap<>();
        params.put("trip_id", tripModel.trip.getTrip_id() + "");
        params.put("trip_status", "cancel");

        ServerApiCall.callWithApiKey(DeliveryRequestActivity.this, params, "https://apis.ridehail.example/api/v1/tripapi/updatetrip?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                isTripStatusUpdating = false;
                Toast.makeText(DeliveryRequestActivity.this, "rejected_trip_successfully", Toast.LENGTH_SHORT).show();
                hideProgressBar();
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                DeliveryRequestActivity.this.startActivity(intent);
                DeliveryRequestActivity.this.finish();
            }
        });
    }

    /**
     * Builds a push message telling the user the driver cancelled the trip. Delivery trips repeat
     * the trip id as "delivery_id", and a status-specific sound is added when the user's isEvn
     * flag is set.
     */
    private void sendNotificationToUser(String tripStatus) {
        Map<String, String> params = new HashMap<String, String>();
        String notificationMessage = Localizer.getLocalizerString("k_5_s14_trip_cancelled_by_driver");
        params.put("message", notificationMessage);
        params.put("trip_id", tripModel.trip.getTrip_id());
        params.put("trip_status", tripStatus);
        if(tripModel.trip.isDelivery()) {
            params.put("delivery_id", tripModel.trip.getTrip_id());
        }

        if (tripModel.user.isEvn()){
            params.put("sound", Utils.getSoundFileFromStatus(tripStatus));
        }
        notificationStatusApi(params);
    }

    /**
     * Sends the push parameters. Only a successful reply moves to the home screen; on failure the
     * driver stays here.
     */
    private void notificationStatusApi(Map<String, String> params) {

        WebService.executeRequest(DeliveryRequestActivity.this, params, "https://apis.ridehail.example/api/v1/push2/rider-android-ios-push-notification", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                if (isUpdate) {
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


    /**
     * Cancels any pending trip call and drops the reference, so a later call does nothing until a
     * new request is stored.
     */
    private void cancelPreviousCallingTripApi() {
        if (callTripApi != null) {
            callTripApi.cancel();
            callTripApi = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Shows the progress bar until the reply arrives and asks for all trips under this request's
     * master trip id; a successful reply is handed to handleDeliveryResponse.
     */
    private void getDeliveryRequests() {
        showProgressBar();
        Driver driver = controller.getLoggedDriver();
        Map<String, String> params = new HashMap<>();

        params.put("api_key", driver.getApiKey());
        params.put("m_trip_id", tripModel.trip.getM_trip_id());
        WebService.executeRequest(DeliveryRequestActivity.this, params, "https://apis.ridehail.example/api/v1/mtripapi/getmtrips?", true, (data, isUpdate, error) -> {
            hideProgressBar();

            if (isUpdate) {
                handleDeliveryResponse(data.toString());
            }
        });
    }

    /**
     * Builds one destination row per delivery from the server reply and fills in the payer. If the
     * reply has no "response" key, tripMaster keeps its previous value.
     */
    private void handleDeliveryResponse(String responseText) {
        try {
            JSONObject objResponse = new JSONObject(responseText);
            if (objResponse.has("response") && !objResponse.isNull("response")) {
                // "response" may be an object or an array. An array uses its first element; an
                // empty array or any other type clears tripMaster, and then no rows are built.
                if (objResponse.get("response") instanceof JSONObject) {
                    tripMaster = TripMaster.parseTripMaster(objResponse.getJSONObject("response").toString());
                } else if (objResponse.get("response") instanceof JSONArray && objResponse.getJSONArray("response").length() > 0) {
                    tripMaster = TripMaster.parseTripMaster(objResponse.getJSONArray("response").getJSONObject(0).toString());
                } else {
                    tripMaster = null;
                }
            }
            // Rows and saving happen only for a non-empty trip list. The payer text comes from the
            // first trip, on the assumption that it applies to all of them.
            if (tripMaster != null && tripMaster.getTrips() != null && tripMaster.getTrips().size() > 0) {
                // Stores the parsed master trip in AppData so other screens can read it.
                AppData.getInstance(DeliveryRequestActivity.this).setTripMaster(tripMaster).saveDelivery();
                binding.paidBy.setText(tripMaster.getTrips().get(0).getPaidBy());
                for (int i = 0; i < tripMaster.getTrips().size(); i++) {
                    LayoutDestinationViewBinding deliveryViewBinding = LayoutDestinationViewBinding.inflate(getLayoutInflater());

                    DeliveryDestinationView delivery = new DeliveryDestinationView(getApplicationContext(), deliveryViewBinding, onClickListener);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 20, 0, 0);
                    // The tag is what onClickListener reads to choose the drop-off coordinates for
                    // this row.
                    delivery.getView().setTag(tripMaster.getTrips().get(i));
                    delivery.destinationViewBinding.deliveryAddress.setText(Utils.getToLocationText(tripMaster.getTrips().get(i)));
                    delivery.destinationViewBinding.distance.setText(controller.formatDistanceWithUnit(tripMaster.getTrips().get(i).getTrip_distance()));

                    binding.destinationLayout.addView(delivery.getView());
                    if (tripMaster.getTrips().get(i).getImage() != null && tripMaster.getTrips().get(i).getImage().size() > 0) {

                        // Only the first attached image is loaded. The content description holds
                        // the text that showImage receives when the image is tapped.
                        AppUtil.getImageLoaderInstanceForProfileImage(controller).displayImage("https://images.ridehail.example/originals/" + tripMaster.getTrips().get(i).getImage().get(0).getImgPath(), delivery.destinationViewBinding.deliveryImage);
                        delivery.destinationViewBinding.deliveryImage.setVisibility(View.GONE);
                        delivery.destinationViewBinding.deliveryImage.setContentDescription("https://images.ridehail.example/originals/" + tripMaster.getTrips().get(i).getImage().get(0).getImgDescription());
                        if (delivery.viewImage != null) {
                            delivery.viewImage.setVisibility(View.GONE);
                        }
                    } else {
                        delivery.destinationViewBinding.deliveryImage.setVisibility(View.GONE);
                        if (delivery.viewImage != null) {
                            delivery.viewImage.setVisibility(View.GONE);
                        }
                    }
                    delivery.destinationViewBinding.deliveryImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImage(delivery.destinationViewBinding.deliveryImage.getContentDescription().toString());
                        }
                    });
                }
            }
            // The progress bar is hidden on both the success and the exception path. A parsing
            // error is logged, and any rows added before it stay on screen.
            hideProgressBar();
        } catch (Exception e) {
            hideProgressBar();
            Log.e(TAG, "handleDeliveryResponse: " + e.getMessage(), e);
        }

    }

    /**
     * Returning from a map screen re-enables both map buttons that the click guards disabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        canGopickMap = true;
        canGoDropLocation = true;
    }
}
