/*
 * Lets a logged-in driver start a ride on the spot for a walk-in passenger: the driver enters the
 * passenger's phone, name and destination, the screen finds a route, asks the server for a fare
 * estimate, and a confirming swipe saves the trip and opens the trip screen. A destination picked
 * in SearchAddress sets the drop data on the shared PickDropSelectionModel and starts
 * DirectionFinder, whose success callback stores the routes and calls checkValidate, then
 * fareEstimate, then calculateFare. Pickup data comes from location fixes through reverse
 * geocoding. The swipe runs validateData and callTripApi, which stores the new trip in AppData and
 * preferences before clearing the task. The flags isEstimateLoading and isCalling allow at most
 * one estimate request and one save request at a time.
 */
package com.driver.toncab.modules.singleMode;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;

import com.driver.toncab.activities.HomeTripActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivitySingleModeBookingBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.CategoryActors;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.PickDropSelectionModel;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.model.User;
import com.driver.toncab.modules.singleMode.FareEstimate.EstimateFareModel;
import com.driver.toncab.modules.singleMode.FareEstimate.ExcDt;
import com.driver.toncab.modules.singleMode.mapHelper.DirectionFinder;
import com.driver.toncab.modules.singleMode.mapHelper.DirectionFinderListener;
import com.driver.toncab.modules.singleMode.mapHelper.Route;
import com.driver.toncab.utils.AppUtil;
import com.driver.toncab.utils.BetterActivityResult;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.custom.ccp.CountryCodePicker;
import com.driver.toncab.utils.custom.proswipebutton.ProSwipeButton;
import com.driver.toncab.webservice.model.AppData;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the route callbacks of DirectionFinderListener, it overrides location callbacks that
 * keep the pickup point current.
 */
public class SingleModeBookingActivity extends BaseActivity implements DirectionFinderListener {

    private final static String TAG = SingleModeBookingActivity.class.getSimpleName();

    /**
     * Supplies the api key, driver id and city for every request; onCreate stops early when it is
     * null.
     */
    private Driver loggedDriver;

    private ActivitySingleModeBookingBinding binding;
    private ArrayList<String> deliveryImages = new ArrayList<>();
    private HashMap<String, String> deliveryImagesPerOrder = new HashMap<>();

    private boolean flag = false;
    /**
     * True from the moment an estimate request is sent until its callback runs; fareEstimate
     * returns at once while it is set, so repeated route results cannot stack requests.
     */
    private boolean isEstimateLoading;
    /**
     * Set just before the save-trip request and cleared first thing in its callback, so a second
     * swipe cannot save the same ride twice.
     */
    private boolean isCalling = false;

    public CountryCodePicker ccp;
    /**
     * Comes from the logged driver; it is sent as city_id and is passed as both the rider and the
     * driver city in the currency calls of fareEstimate.
     */
    private String city_id = null;

    /**
     * Last parsed estimate, null until the first estimate request succeeds; the swipe does nothing
     * while it is null, and calculateFare then shows 0.
     */
    private EstimateFareModel estimateFareModel;

    /**
     * Shared instance held by Controller, so pickup, drop and route state live in the application
     * object; this screen only updates it and never resets it.
     */
    private PickDropSelectionModel pickDropModel = null;

    private CategoryActors category;

    private AlertDialog completePopup = null;
    private AlertDialog negaviteBalancePopup = null;

    /**
     * Static, so other classes can check it; it is true only between onResume and onPause.
     */
    public static boolean isActivityOpened = false;

    public Controller controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySingleModeBookingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();
        pickDropModel = controller.getPickDropSelectionModelObserver();
        loggedDriver = controller.getLoggedDriver();

        if (loggedDriver == null) {
            controller.forceLogout(this);
            return;
        }

        this.city_id = loggedDriver.getCity_id();
        this.category = controller.getMyCategory();

        if (city_id == null || category == null) {
            finish();
            return;
        }

        binding.notiBack.setOnClickListener(v -> {
            onBackPressed();
        });

        getAllView();
        setLocalizeData();

        binding.etDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the field stops a second tap from opening another search;
                // processSearchAddressRequest enables it again whatever the result. Without
                // location permission the field stays enabled.
                if (Utils.hasLocationPermission(SingleModeBookingActivity.this)) {
                    binding.etDestination.setEnabled(false);
                }

                Intent i = new Intent(SingleModeBookingActivity.this, SearchAddress.class);
                activityLauncher.launch(i, new BetterActivityResult.OnActivityResult<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        processSearchAddressRequest(result);
                    }
                });
            }
        });

        calculateFare();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // estimate the fare only when pickup, drop and route are all available
    private void checkValidate() {
        boolean isDateValid = false;
        // The pickup flag is set by onLocationChanged, the drop flag by the search result and the
        // route by onDirectionFinderSuccess; until all three exist this returns quietly.
        if (pickDropModel.isPickUpSelected && pickDropModel.isDropSelected
                && pickDropModel.isRouteAvailable()) {
            isDateValid = true;
        }

        if (!isDateValid) {
            return;
        }
        fareEstimate();
    }

    // request the fare estimate for the selected route
    protected void fareEstimate() {
        // Besides the loading flag, a missing route or city also returns without a request or a
        // progress bar.
        if (isEstimateLoading || pickDropModel == null)
            return;

        if (!pickDropModel.isRouteAvailable() || city_id == null) return;

        // Only the first route is used. Duration is divided by 60 to get minutes and distance is
        // multiplied by 0.001 to get kilometres, e.g. 5400 becomes 5.4 km before it is converted
        // to the city's distance unit.
        Route route = pickDropModel.getRoutePolyline().get(0);

        final double minuts = route.duration.value / 60.0;
        double distanceInUnit = controller.convertDistanceKmToUnit(route.distance.value * 0.001);

        showProgressBar();

        Map<String, String> params = new HashMap<>();

        params.put("api_key", loggedDriver.getApiKey());
        params.put("driver_id", loggedDriver.getDriver_id());
        params.put("trip_distance", controller.formatDistanceValueForServer(distanceInUnit));
        params.put("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
        params.put("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
        params.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
        params.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
        params.put("trip_to_loc", pickDropModel.dropAddress);
        params.put("trip_from_loc", pickDropModel.pickUpAddress);
        params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());

        // The encoded path is sent only when it holds real data, skipping an empty value or the
        // literal text "null".
        if (route.encodedPoints != null && !route.encodedPoints.isEmpty()
                && !route.encodedPoints.equalsIgnoreCase("null")) {
            params.put("polyline", route.encodedPoints);
        }

        // round partial minutes up
        double eta = minuts;
        // A fractional part rounds up to the next whole minute: 125 s gives 2.083 min and is sent
        // as 3, while 120 s gives exactly 2.0 and stays 2.
        if (eta - (int) eta > 0) {
            eta = (int) eta + 1;
        }
        params.put("trip_hrs", controller.formatTimeValueForServer(eta));
        params.put("city_id", city_id);

        params.put("is_share", pickDropModel.getIsRideSharing());
        params.put("seats", "" + pickDropModel.getSeats());

        // get category fare detail
        isEstimateLoading = true;
        // The callback always clears the loading flag and ends with calculateFare, so the shown
        // amount refreshes even when the request or parsing fails; a failure leaves the previous
        // estimate in place.
        WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/tripapi/estimatetripfare?", (res, isUpdate, error) -> {
            hideProgressBar();
            isEstimateLoading = false;
            if (isUpdate) {
                try {
                    JSONObject jsonRootObject = new JSONObject(res.toString());

                    JSONObject jsonObject = jsonRootObject.getJSONObject("response");
                    // The rider's currency city is set to the driver's own city, so the conversion
                    // and exchange rate below are computed between the same city.
                    String payCurrency = city_id;

                    // The response holds one entry per category id; only the driver's category is
                    // parsed with Gson, and a missing key throws into the outer catch, keeping the
                    // old estimate.
                    String jsonObjCatStr = jsonObject.getString(category.getCategory_id());
                    estimateFareModel = new Gson().fromJson(jsonObjCatStr, EstimateFareModel.class);

                    if (estimateFareModel != null) {
                        // The pay amount must be a numeric string, or parseDouble throws and the
                        // estimate is left without rider amount or exchange details.
                        double amountToPay = controller.getUserPriceAfterCurrencyRateApplied(
                                Double.parseDouble(estimateFareModel.getTripPayAmount()), city_id, payCurrency);

                        estimateFareModel.setrCurr(controller.pgCurrencyUnit(payCurrency));
                        estimateFareModel.setRiderAmt("" + amountToPay);
                        estimateFareModel.setCurrMultiplier("" + controller.getExchangeRate(payCurrency, city_id));

                        try {
                            // The exchange details are built as JSON and read back with Gson, so
                            // these keys must match the field names of ExcDt; a failure here is
                            // only logged and the estimate is kept without them.
                            JSONObject obj = new JSONObject();
                            obj.put("u_pg_currency", controller.pgCurrencyUnit(payCurrency));
                            obj.put("u_currency", controller.currencyUnit(payCurrency));
                            obj.put("u_city_id", payCurrency);
                            obj.put("pg_currency", controller.pgCurrencyUnit(city_id));
                            obj.put("city_id", city_id);
                            obj.put("currency", controller.currencyUnit(city_id));
                            obj.put("exchange_rate", controller.getExchangeRate(payCurrency, city_id));
                            obj.put("rider_amt", amountToPay);

                            estimateFareModel.setExcDt(new Gson().fromJson(obj.toString(), ExcDt.class));
                        } catch (Exception e) {
                            Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
                        }
                    }

                } catch (Exception e) {
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
            calculateFare();
        });
    }

    // set localized texts and country picker defaults
    private void setLocalizeData() {
        // Every visible text and hint comes from Localizer keys, so this must run after the
        // binding is inflated.
        binding.textView14.setText(Localizer.getLocalizerString("k_14_s4_a1_single_mode"));
        binding.btnContinue.setText(Localizer.getLocalizerString("k_s4_st_begin_ride"));
        binding.etMobile.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.etName.setHint(Localizer.getLocalizerString("k_r6_s2_enter_name"));
        binding.etDestination.setHint(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));

        binding.tvPriceLabel.setText(Localizer.getLocalizerString("k_r19_s3_est_fare") + ": ");

        // The country picker starts from a fixed name code but is allowed to auto-detect the
        // country.
        binding.ccp.setDefaultCountryUsingNameCode("CM");
        binding.ccp.setAutoDetectedCountry(true);
    }

    // get listener of all view
    private void getAllView() {

        // The maximum phone length comes from a server constant; it must parse as an integer or
        // parseInt throws while the screen is created.
        binding.etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});

        binding.etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable etd) {
                // A lookup is sent after each edit that leaves 9 to 12 trimmed characters, so
                // typing inside that range sends one request per keystroke.
                if (isPhoneValid()) {
                    checkUserWithPhone();
                }
            }
        });


        //Button
        binding.btnContinue.setOnSwipeListener(new ProSwipeButton.OnSwipeListener() {
            @Override
            public void onSwipeConfirm() {
                // The swipe button is reset first so it can be swiped again after any early return
                // or failed validation.
                binding.btnContinue.reset();
                // A swipe before an estimate and a route exist is ignored without any message.
                if (estimateFareModel == null || !pickDropModel.isRouteAvailable())
                    return;

                if (validateData()) {
                    callTripApi();
                }
            }
        });
    }

    /**
     * Returns the first reverse-geocoded address with its lines joined by newlines and trimmed.
     * Lines run from 0 to getMaxAddressLineIndex inclusive. Any exception, including get(0) on an
     * empty result list, is caught and yields an empty string.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder();
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdd.trim();
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast or a field error and
     * returns false. A country code of 0 means none is selected. The phone must have 5 to 12
     * trimmed characters, a wider range than the 9 to 12 that triggers the name lookup.
     */
    public boolean validateData() {

        if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
            Toast.makeText(this, Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (binding.etMobile.getText().toString().trim().length() > 4 && binding.etMobile.getText().toString().trim().length() <= 12) {
            // mobile number length is valid
        } else {
            binding.etMobile.setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
            return false;
        }

        if (binding.etName.getText().toString().trim().length() == 0) {
            binding.etName.setError(Localizer.getLocalizerString("k_3_s21_pls_ntr_vld_name"));
            return false;
        }

        if (binding.etDestination.getText().toString().trim().length() == 0) {
            binding.etDestination.setError(Localizer.getLocalizerString("k_3_s21_pls_ntr_vld_dest"));
            return false;
        }

        // The destination text alone is not enough; a non-empty route list must also be stored, or
        // the save request would have no route to read.
        if (!pickDropModel.isRouteAvailable() || pickDropModel.getRoutePolyline() == null || pickDropModel.getRoutePolyline().isEmpty()) {
            Toast.makeText(this, Localizer.getLocalizerString("k_3_s21_pls_ntr_vld_dest"), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
    

    public void addView() {
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setMargins(0, 20, 0, 0);
    }

    /**
     * Runs when SearchAddress returns. The destination field is re-enabled first so it works again
     * after a cancel; a cancel or missing data leaves the earlier drop data untouched.
     */
    private void processSearchAddressRequest(ActivityResult result) {
        binding.etDestination.setEnabled(true);

        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Intent data = result.getData();

            String destination = data.getStringExtra("destination");
            String latitude = data.getStringExtra("latitude");
            String longitude = data.getStringExtra("longitude");

            // set drop info from the selected address
            pickDropModel.setDropData(true, destination, new LatLng(Utils.stringToDouble(latitude),
                    Utils.stringToDouble(longitude)));

            binding.etDestination.setText(destination);
            binding.etDestination.setError(null);

            try {
                Log.d("pickup", "" + pickDropModel.pickUpAddress);
                Log.d("dropLocation", "" + pickDropModel.dropAddress);
                showProgressBar();
                // The route is requested by address text, not coordinates, so it depends on the
                // pickup address set by onLocationChanged; its result arrives in
                // onDirectionFinderSuccess and any exception from starting it is only printed.
                new DirectionFinder(this, this, pickDropModel.pickUpAddress, pickDropModel.dropAddress).execute();
            } catch (Exception e) {

                e.printStackTrace();

            }
        }
    }

    @Override
    public void onLocationChanged(Location mCurrentLocation) {
        if(mCurrentLocation==null){
            return;
        }
        pickDropModel.setPickData(true, getCompleteAddressString(mCurrentLocation.getLatitude(),
                mCurrentLocation.getLongitude()), new LatLng(mCurrentLocation.getLatitude(),
                mCurrentLocation.getLongitude()));
    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        hideProgressBar();
    }

    @Override
    public void onDirectionFinderStart() {
        hideProgressBar();
    }

    @Override
    public void onDirectionFinderSuccess(List<Route> route) {
        hideProgressBar();
        if (pickDropModel != null) {
            pickDropModel.setRoutePolyline(route);
        }
        checkValidate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;
        // The swipe button is re-enabled every time the screen comes back to the front.
        binding.btnContinue.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
    }

    /**
     * Both amounts come from the estimate's trip pay amount; with no estimate they stay 0, and a
     * non-numeric amount is only logged, leaving the old text. The summary uses Locale.ENGLISH, so
     * a value of 12.5 is formatted with the same separators on every device.
     */
    private void calculateFare() {
        try {

            float finalAmount = 0;
            if (estimateFareModel != null) {
                finalAmount = Float.parseFloat(estimateFareModel.getTripPayAmount());
            }

            float payAmount = 0;
            if (estimateFareModel != null) {
                payAmount = Float.parseFloat(estimateFareModel.getTripPayAmount());
            }
            String priceText = "<font color=#000000> " + controller.currencyUnit() + "</font>" + "<font color=#179a31>" + controller.formatAmountValue(payAmount) + "</font>";

            binding.tvPriceValue.setText(controller.formatAmountWithCurrencyUnit(finalAmount));
            binding.totalAmount.setText(String.format(Locale.ENGLISH,"%s: %s%s", Localizer.getLocalizerString("k_r19_s3_est_fare"), controller.currencyUnit(city_id),
                    controller.formatAmountValue(finalAmount)));
        } catch (Exception e) {
            Log.d("Exception : ", "" + e);

        }
    }

    // for get username using phone number
    private void checkUserWithPhone() {

        Map<String, String> params = new HashMap<>();

        params.put("api_key", loggedDriver.getApi_key());
        params.put("u_phone", binding.etMobile.getText().toString());
        params.put("c_code", binding.ccp.getSelectedCountryCode());

        WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/userapi/getusers?", false, (res, isUpdate, error) -> {
            if (isUpdate) {
                try {
                    JSONObject jsonRootObject = new JSONObject(res.toString());
                    if (jsonRootObject.has("response") && !jsonRootObject.isNull("response")) {
                        JSONObject jsonObject = null;
                        // The response may be one object or an array; only the first element of a
                        // non-empty array is used, and an empty array or any parse error leaves
                        // the name field as it is.
                        if (jsonRootObject.get("response") instanceof JSONObject) {
                            jsonObject = jsonRootObject.getJSONObject("response");
                        } else if (jsonRootObject.get("response") instanceof JSONArray) {
                            if (jsonRootObject.getJSONArray("response").length() > 0) {
                                jsonObject = jsonRootObject.getJSONArray("response").getJSONObject(0);
                            }
                        }
                        if (jsonObject != null) {
                            User user = User.parseModel(jsonObject.toString(), User.class);
                            if (user != null) {
                                binding.etName.setText(user.getU_name(true));
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                }
            }
        });
    }

    private boolean isPhoneValid() {
        // True for 9 to 12 characters after trimming; it only decides when the name lookup runs.
        return binding.etMobile.getText().toString().trim().length() > 8 && binding.etMobile.getText().toString().trim().length() <= 12;
    }

    // returns true when there is no active network
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // callTripApi relies on this inverted meaning: true means offline.
        return cm.getActiveNetworkInfo() == null;
    }

    /**
     * The progress bar is shown before the checks, and each early return hides it again. Only the
     * offline case shows a message among the first checks.
     */
    private void callTripApi() {

        boolean isNetworkConnect = isNetworkConnected();

        showProgressBar();

        if (isNetworkConnect || pickDropModel == null || category == null || estimateFareModel == null) {
            if (isNetworkConnect) {
                Toast.makeText(this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            }
            hideProgressBar();
            return;
        }

        // The pickup check applies only when the pickup flag is set; then both coordinates and
        // address must be present.
        if (pickDropModel.isPickUpSelected && (pickDropModel.pickUpLatLng == null ||
                Utils.isNullOrEmpty(pickDropModel.pickUpAddress))) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"),
                    Toast.LENGTH_SHORT).show();
            hideProgressBar();
            return;
        }

        // When a drop is set it also needs a route and a base fare that is neither empty nor zero,
        // so an estimate without fare data cannot be saved.
        if (pickDropModel.isDropSelected && (pickDropModel.dropUpLatLng == null ||
                Utils.isNullOrEmpty(pickDropModel.dropAddress) || !pickDropModel.isRouteAvailable()
                || Utils.isNullOrEmptyOrZero(estimateFareModel.getTripBaseFare()))) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"),
                    Toast.LENGTH_SHORT).show();
            hideProgressBar();
            return;
        }

        if (isCalling) return;

        isCalling = true;

        Map<String, String> params = new HashMap<>();

        params.put("api_key", loggedDriver.getApiKey());
        params.put("driver_id", loggedDriver.getDriver_id());
        params.put("u_name", binding.etName.getText().toString());
        params.put("u_phone", binding.etMobile.getText().toString());
        params.put("c_code", binding.ccp.getSelectedCountryCode());
        params.put("city_id", city_id);
        params.put("category_id", category.getCategory_id());
        params.put("cat_name", category.getCat_name());
        // This request always sends is_delivery and is_share as 0, the trip type single-ride and
        // the status begin, so the trip is saved as already started.
        params.put("is_delivery", "0");
        params.put("is_share", "0");
        params.put("seats", "" + pickDropModel.getSeats());

        params.put("trip_type", "single-ride");
        params.put("trip_status", "begin");
        // Drop fields are sent only when a drop point exists; the destination address fills all
        // three address keys.
        if (pickDropModel.isDropSelected && pickDropModel.dropUpLatLng != null) {
            params.put("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
            params.put("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
            params.put("trip_search_result_addr", pickDropModel.dropAddress);
            params.put("trip_searched_addr", pickDropModel.dropAddress);
            params.put("trip_to_loc", pickDropModel.dropAddress);
        }
        params.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
        params.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
        params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        params.put("trip_from_loc", pickDropModel.pickUpAddress);

        // Because the ride starts at once, the actual pickup time and place are the same as the
        // scheduled ones.
        params.put("trip_pickup_time", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        params.put("trip_actual_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
        params.put("trip_actual_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
        params.put("actual_from_loc", pickDropModel.pickUpAddress);

        // Promo fields are sent only when the estimate carries a promo code.
        if (estimateFareModel.getPromoCode() != null) {
            params.put("promo_id", estimateFareModel.getPromoId());
            params.put("trip_promo_code", estimateFareModel.getPromoCode());
            params.put("trip_promo_amt", estimateFareModel.getTripPromoAmt());
        }
        params.put("tax_amt", estimateFareModel.getTaxAmt());
        params.put("trip_base_fare", estimateFareModel.getTripBaseFare());
        params.put("trip_pay_amount", estimateFareModel.getTripPayAmount());
        params.put("trip_comp_commision", estimateFareModel.getTripCompCommission());
        params.put("trip_driver_commision", estimateFareModel.getTripDriverCommission());
        params.put("trip_currency", controller.currencyUnit());

        // Total time uses the same first route and the same round-up rule as fareEstimate, so 125
        // s is again sent as 3 minutes.
        Route route = pickDropModel.getRoutePolyline().get(0);
        double minuts = route.duration.value / 60.0;
        double eta = minuts;
        if (eta - (int) eta > 0) {
            eta = (int) eta + 1;
        }
        params.put("trip_total_time", controller.formatTimeValueForServer(eta));

        double distanceInUnit = controller.convertDistanceKmToUnit(route.distance.value * 0.001);
        String distanceUnit = controller.checkCityDistanceUnit();

        params.put("trip_distance", controller.formatDistanceValueForServer(distanceInUnit));
        params.put("trip_dunit", distanceUnit);

        // The whole estimate is sent as JSON in est_data; if Gson fails the value stays "{}".
        String objEstString = "{}";

        try {
            objEstString = new Gson().toJson(estimateFareModel);
        } catch (Exception e) {
            Log.e(TAG, "callTripApi: " + e.getMessage(), e);
        }

        params.put("est_data", objEstString);


        WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/tripapi/saverideviadrv?", (res, isUpdate, error) -> {
            // The flag is cleared before anything else so a failed save can be retried with
            // another swipe.
            isCalling = false;
            if (isUpdate) {
                try {
                    JSONObject jsonRootObject = new JSONObject(res.toString());

                    TripModel tripModel = null;
                    // The saved trip may come back as an object or as a non-empty array, and in an
                    // array only the first entry is used.
                    if (jsonRootObject.get("response") instanceof JSONArray) {
                        JSONArray tripsArray = jsonRootObject.getJSONArray("response");
                        if (tripsArray.length() > 0) {
                            tripModel = TripModel.parseJson(tripsArray.getJSONObject(0).toString());
                        }
                    } else if (jsonRootObject.get("response") instanceof JSONObject) {
                        tripModel = TripModel.parseJson(jsonRootObject.getJSONObject("response").toString());
                    }

                    // On success the first route is stored under the new trip id, the trip id,
                    // status and otp are copied up from the nested trip, and the model is saved to
                    // AppData and the preferences before leaving.
                    if (tripModel != null && tripModel.trip != null) {

                        if (pickDropModel.isRouteAvailable()) {
                            controller.addTripRoute(tripModel.trip.getTrip_id(),
                                    pickDropModel.getRoutePolyline().get(0).encodedPoints);
                        }

                        tripModel.tripId = tripModel.trip.getTrip_id();
                        tripModel.tripStatus = tripModel.trip.getTrip_status();
                        tripModel.otp = tripModel.trip.getOtp();

                        AppData.getInstance(getApplicationContext()).setTripModel(tripModel).saveTripTrip();

                        controller.pref.setTripIds(tripModel.tripId);
                        controller.pref.setTripId(tripModel.tripId);

                        // The local trip state follows the returned status: begin maps to Pick,
                        // arrive to Go and anything else to No.
                        if (tripModel.tripStatus.equalsIgnoreCase("begin")) {
                            controller.pref.setLocalTripState("Pick");
                        } else if (tripModel.tripStatus.equalsIgnoreCase("arrive")) {
                            controller.pref.setLocalTripState("Go");
                        } else {
                            controller.pref.setLocalTripState("No");
                        }

                        controller.pref.setTripStartTime(AppUtil.getCurrentDateInGMTZeroInServerFormat());

                        controller.createReferenceForTripChat(tripModel);

                        hideProgressBar();
                        Intent intent = new Intent(SingleModeBookingActivity.this, HomeTripActivity.class);
                        // Clearing the task removes this screen and the ones below it, so going
                        // back from the trip screen cannot return to this booking form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        hideProgressBar();
                    }

                } catch (JSONException e) {
                    hideProgressBar();

                    Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                    Toast.makeText(controller, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                hideProgressBar();
                // A failure with no error object is shown as a connection message; a failure that
                // has one shows nothing here.
                if (error == null) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
