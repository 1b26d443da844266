/*
 * Shows one trip to the driver in a dialog. The dialog fills in ids, status, service name, fares,
 * tax, tip, toll, waiting time, promo, the passenger's rating and name, pickup and drop texts, and
 * an ordered list of stops. onCreate inflates the binding, routes close and back to dismiss, calls
 * showTripDetails and then builds the stop list. showTripDetails also starts a transaction lookup,
 * and its result drives the pay-mode label through the shared transaction and isLoadingTransaction
 * fields. Tapping the change button opens TripChangePaymentView, which calls back into
 * onProcessChangePayment. After the driver confirms, the change amount is posted, the driver
 * profile is refreshed, and the trip is fetched again and redrawn. getTripRoute separately draws a
 * trip's recorded route on a GoogleMap that the caller passes in.
 */
package com.driver.toncab.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.driver.toncab.R;
import com.driver.toncab.activities.FareDetailsActivity;
import com.driver.toncab.adaptor.StopsListAdapter;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityTripDetailsBinding;
import com.driver.toncab.databinding.SomeoneElseDialogBinding;
import com.driver.toncab.grepixutils.CloudResponse;
import com.driver.toncab.grepixutils.ErrorJsonParsing;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.BookingStopLocation;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.modules.recurringModule.PassengersActivity;
import com.driver.toncab.modules.walletNewModule.NewTransaction;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.custom.CustomProgressDialog;
import com.driver.toncab.views.TripChangePaymentView;
import com.driver.toncab.webservice.ServerApiCall;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Non-cancelable dialog that is its own TripChangePaymentView callback, so the payment view
 * reports confirm and cancel straight back to it.
 */
public class TripDetailsDialog extends AppCompatDialog implements TripChangePaymentView.TripChangePaymentViewCallBack {
    private static final String TAG = TripDetailsDialog.class.getSimpleName();
    /**
     * Created in onCreate. Every view update goes through it, so showTripDetails and the
     * transaction callbacks only work once onCreate has run.
     */
    private ActivityTripDetailsBinding binding;
    Controller controller;
    private TripChangePaymentView tripChangePaymentView;
    private CustomProgressDialog progressDialog;
    /**
     * Kept so that onProcessChangePayment can refuse to build a second confirmation popup while
     * the first is still on screen.
     */
    AlertDialog changePaymentConfirmationPopup = null;
    /**
     * True from the moment the transaction request is sent until its response arrives. It stops
     * duplicate requests and makes the pay-mode area show a spinner in place of text.
     */
    boolean isLoadingTransaction = false;
    SupportMapFragment mapFragment;
    /**
     * Chooses the layout: true shows the id section and plain car name, false shows the trip date
     * and the car name with the trip number.
     */
    private boolean isFromReview = true;
    Activity activity;
    /**
     * Replaced by a freshly parsed model after a successful change-amount request, so listeners
     * that read this field see the new trip.
     */
    TripModel tripHistory;
    /**
     * Either passed in by the first constructor or filled by getTransactionForTrip from the first
     * item of the server list. It stays null if none is found.
     */
    NewTransaction transaction;

    /**
     * May be null; it is only called after getTripByID has parsed a refreshed trip.
     */
    private TripUpdateCallBack tripUpdateCallBack;

    private StopsListAdapter stopsListAdapter;


    /**
     * Use this constructor when the transaction is already known. showTripDetails then skips the
     * network lookup and labels the pay mode at once.
     */
    public TripDetailsDialog(Activity activity, TripModel tripModel, NewTransaction transaction, boolean isFromReview, TripUpdateCallBack tripUpdateCallBack) {
        super(activity, R.style.MaterialDialogSheet);
        this.activity = activity;
        this.tripHistory = tripModel;
        this.transaction = transaction;
        this.isFromReview = isFromReview;
        this.tripUpdateCallBack = tripUpdateCallBack;
    }

    /**
     * Leaves transaction null, so the first showTripDetails call requests it from the server.
     */
    public TripDetailsDialog(Activity activity, TripModel tripModel, boolean isFromReview, TripUpdateCallBack tripUpdateCallBack) {
        super(activity, R.style.MaterialDialogSheet);
        this.activity = activity;
        this.tripHistory = tripModel;
        this.isFromReview = isFromReview;
        this.tripUpdateCallBack = tripUpdateCallBack;
    }

    /**
     * Width in pixels of the default display, read into a temporary Point.
     */
    public static int getScreenWidth(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * Height in pixels of the default display, measured the same way as the width.
     */
    public static int getScreenHeight(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.y;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before any listener or view text below is set.
        binding = ActivityTripDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Taps outside and the system cancel do not close the dialog. Closing happens only through
        // the close button and the back callback below.
        setCancelable(false);
        controller = Controller.getInstance();
        // The payment view is created later, inside showTripDetails, so a tap does nothing until
        // the trip is loaded and the view exists. A tap also does nothing while the view is
        // already showing.
        binding.layoutChangeButton.setOnClickListener(view -> {
            if (tripHistory != null && tripHistory.trip != null && tripChangePaymentView != null && (!tripChangePaymentView.isShowing())) {
                tripChangePaymentView.show(tripHistory);
            }
        });
        showTripDetails();
        binding.close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Because the dialog is not cancelable, back presses are sent explicitly to dismiss.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dismiss();
            }
        };
        getOnBackPressedDispatcher().addCallback(TripDetailsDialog.this, onBackPressedCallback);
        // Row order is pickup first, then the trip's intermediate stops, then the drop if there is
        // one. For example, two intermediate stops plus a drop give four rows. The pickup and drop
        // rows both use zero coordinates and the same "Stop_0" tag; only their text differs.
        List<BookingStopLocation> stopLocation = new ArrayList<>();

        stopLocation.add(new BookingStopLocation(0, 0, Utils.getFromLocationText(tripHistory), "", "Stop_0"));
        stopLocation.addAll(tripHistory.trip.getStopsList());
        if (Utils.isDropAvailable(tripHistory)) {
            stopLocation.add(new BookingStopLocation(0, 0, Utils.getToLocationText(tripHistory), "", "Stop_0"));
        }
        stopsListAdapter = new StopsListAdapter(activity, stopLocation, tripHistory);
        // The list uses a fixed-size vertical layout and is made visible only after its adapter is
        // set.
        binding.recyclerStops.setHasFixedSize(true);
        binding.recyclerStops.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerStops.setAdapter(stopsListAdapter);
        binding.recyclerStops.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onCreate and again after getTripByID replaces tripHistory. It rewrites every
     * field from the current model each time.
     */
    private void showTripDetails() {
        if (tripHistory != null) {
            // Started first, so the pay-mode label shows its loading state while the rest of the
            // fields are filled.
            getTransactionForTrip(tripHistory.trip.getTrip_id());
            binding.tvEarnedText.setText(Localizer.getLocalizerString("k_27_s40_earned"));
            binding.tvPayModeLbl.setText(Localizer.getLocalizerString("k_1_s8_pay_mode"));
            setLocalizeStrings();
            // Created only once and reused across refreshes. show() on the change button passes
            // the current tripHistory in.
            if (tripChangePaymentView == null) {
                tripChangePaymentView = new TripChangePaymentView(activity, this, tripHistory, binding.tripChangePaymentIncludeId);
            }
            binding.tripid.setText(tripHistory.trip.getTrip_id());
            binding.driverid.setText(tripHistory.user.getUserId());
            // The passenger-details link is hidden only when both the customer details and the
            // trip members are null.
            if (tripHistory.trip.getTrip_customer_details() == null && tripHistory.trip.getTrip_members() == null) {
                binding.passengerDetails.setVisibility(View.GONE);
            } else {
                binding.passengerDetails.setVisibility(View.VISIBLE);
                binding.passengerDetails.setText(Localizer.getLocalizerString("k_s3_passenger_details"));

            }
            binding.passengerDetails.setOnClickListener(v -> showPassengerDetails(tripHistory));

            binding.tripStatus.setText(Utils.getTextForStatus(tripHistory.trip.getTrip_status(), tripHistory.trip.getTrip_pay_status()));
            binding.tripStatus.setTextColor(Utils.getTextColorForStatus(tripHistory.trip.getTrip_status(), activity));
            // A trip counts as cancelled if its status says so or its cancel flag is "1". Such a
            // trip hides distance and the change button.
            if (Utils.isTripCancelled(tripHistory.trip.getTrip_status()) || tripHistory.trip.getIsCancelled().equalsIgnoreCase("1")) {
                binding.distance.setVisibility(View.GONE);
                binding.disLine.setVisibility(View.GONE);
                binding.layoutChangeButton.setVisibility(View.GONE);

            } else {
                // The change button appears only for a non-single trip that is paid, has a
                // positive wallet balance, allows change payment, and has no change amount yet.
                // For example, status "Paid", wallet "12.5" and an empty change amount make it
                // visible; wallet "0" hides it.
                if (!tripHistory.trip.isSingleTrip()) {
                    String tripPayStatus = tripHistory.trip.getTrip_pay_status();
                    if (!Utils.isNullOrEmpty(tripPayStatus) && tripPayStatus.equalsIgnoreCase("Paid")) {
                        float totalAmount = Float.parseFloat(controller.getLoggedDriver().getD_wallet());
                        boolean canPay = Utils.canPayChangeAmount(tripHistory.trip.getTrip_pay_date(), tripHistory.trip.getTrip_pay_mode());
                        boolean walletEnabled = (canPay && totalAmount > 0 && Utils.isNullOrEmptyOrZero(tripHistory.trip.getChange_amt()));
                        binding.layoutChangeButton.setVisibility(walletEnabled ? View.VISIBLE : View.GONE);
                    } else {
                        binding.layoutChangeButton.setVisibility(View.GONE);
                    }
                } else {
                    binding.layoutChangeButton.setVisibility(View.GONE);
                }
            }

            // Any parse failure, including a null tax value, falls back to showing zero, and so
            // does a tax of zero or below.
            try {


                final double tax = Double.parseDouble(tripHistory.trip.getTrip_tax_amt());
                if (tax > 0) {

                    binding.taxAmount1.setText(controller.formatAmountWithCurrencyUnit(tripHistory.trip.getTrip_tax_amt()));
                } else {
                    binding.taxAmount1.setText(controller.formatAmountWithCurrencyUnit("0"));
                }
            } catch (Exception e) {
                binding.taxAmount1.setText(controller.formatAmountWithCurrencyUnit("0"));
            }


            if (Utils.isDropAvailable(tripHistory)) {
                binding.lin.setVisibility(View.GONE);
                binding.droplay.setVisibility(View.GONE);
            } else {
                binding.lin.setVisibility(View.GONE);
                binding.droplay.setVisibility(View.GONE);
            }
            // INVISIBLE, unlike GONE, keeps the toll row's space in the layout when it is hidden.
            binding.layoutToll.setVisibility(WebService.check("eat") ? View.VISIBLE : View.INVISIBLE);
            // Tip and toll are parsed once here and reused below in the earnings sum.
            float tripTip = Float.parseFloat(tripHistory.trip.getTrip_tip());
            float tollCharge = Float.parseFloat(tripHistory.trip.getToll_charges());


            binding.tip.setText(controller.formatAmountWithCurrencyUnit(tripTip));

            binding.tollLabel.setText(Localizer.getLocalizerString("k_4_s11_toll_chrg"));
            binding.toll.setText(controller.formatAmountWithCurrencyUnit(tollCharge));

            // Seat count is shown only for share trips.
            if (tripHistory.trip.isShare()) {
                binding.layoutService.tvSeats.setText(String.format("%s", tripHistory.trip.getSeats()));
                binding.layoutService.layoutSeats.setVisibility(View.VISIBLE);
            } else {
                binding.layoutService.layoutSeats.setVisibility(View.GONE);
            }
            binding.layoutService.tvTripHistoryServiceName.setText(tripHistory.trip.getCat_name());
            // Outstation shows "type (one-way or round trip) - category". Rental shows "type
            // (package) - category". Any other non-share trip shows "type - category". Share trips
            // show the pool label, plus the master trip id when one exists. For example, an
            // outstation trip with is_oneway "1" and category Sedan reads "type (single trip) -
            // Sedan".
            if (tripHistory.trip.getTrip_type().equalsIgnoreCase("outstation")) {
                binding.layoutService.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s", Utils.getTextForTripType(tripHistory.trip.getTrip_type()), tripHistory.trip.getIs_oneway().equalsIgnoreCase("1") ? Localizer.getLocalizerString("k_1_s40_sngl_trp") : Localizer.getLocalizerString("k_1_s40_rnd_trp"), tripHistory.trip.getCat_name()));
            } else if (tripHistory.trip.getTrip_type().equalsIgnoreCase("rental")) {
                binding.layoutService.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s", Utils.getTextForTripType(tripHistory.trip.getTrip_type()), tripHistory.trip.getPkg_cat_name(), tripHistory.trip.getCat_name()));
            } else if (!tripHistory.trip.isShare()) {
                binding.layoutService.tvTripHistoryServiceName.setText(String.format("%s - %s", Utils.getTextForTripType(tripHistory.trip.getTrip_type()), tripHistory.trip.getCat_name()));
            } else if (tripHistory.trip.getM_trip_idNull() != null) {
                binding.layoutService.tvTripHistoryServiceName.setText(String.format("%s - %s (%s #%s)", Localizer.getLocalizerString("k_r25_s3_pool_rqst"), tripHistory.trip.getCat_name(), Localizer.getLocalizerString("k_27_s40_id"), tripHistory.trip.getM_trip_id()));
            } else {
                binding.layoutService.tvTripHistoryServiceName.setText(String.format("%s - %s", Localizer.getLocalizerString("k_r25_s3_pool_rqst"), tripHistory.trip.getCat_name()));
            }
            String waitTime = tripHistory.trip.getWait_duration();
            // Without extra charges the wait charge defaults to "0".
            String waitCharge = tripHistory.trip.getExtraCharges() != null ? tripHistory.trip.getExtraCharges().getWaitCharges() : "0";
            // Null, empty or the literal "null" shows "--" with a zero amount. Zero minutes shows
            // "--" with the charge. Otherwise it shows the minutes, with singular or plural unit
            // and the charge: "1" uses the singular key, "5" the plural one.
            if (waitTime == null || waitTime.equals("") || waitTime.equalsIgnoreCase("null")) {
                binding.tvWaitingTime.setText(String.format(Locale.getDefault(), "--/%s", controller.formatAmountWithCurrencyUnit("0")));
            } else {
                if (Integer.parseInt(waitTime) != 0) {
                    binding.tvWaitingTime.setText(String.format(Locale.getDefault(), "%d%s/%s", Integer.parseInt(waitTime), Localizer.getLocalizerString(Integer.parseInt(waitTime) > 1 ? "k_17_s4_mins" : "k_17_s4_min"), controller.formatAmountWithCurrencyUnit(waitCharge)));
                } else {
                    binding.tvWaitingTime.setText(String.format(Locale.getDefault(), "--/%s", controller.formatAmountWithCurrencyUnit(waitCharge)));
                }
            }

            // A zero rating hides the numeric label, but the rating bar is still set. The "##.#"
            // pattern drops a trailing zero, so 4.0 prints as "4".
            float passengerRating = Float.parseFloat(tripHistory.user.getRating());

            binding.userAverageRating.setVisibility(passengerRating == 0 ? View.GONE : View.VISIBLE);
            binding.userAverageRating.setText(new DecimalFormat("##.#").format(passengerRating));
            binding.ratingBar1.setRating(Float.parseFloat(tripHistory.user.getRating()));
            binding.userName.setText(tripHistory.user.getU_name(false));
            // Review mode hides the trip date and shows the id block; history mode does the
            // reverse and adds the trip number to the car name.
            if (isFromReview) {
                binding.layoutTripDate.setVisibility(View.GONE);
                binding.idDetails.setVisibility(View.VISIBLE);
                binding.carName.setText(tripHistory.trip.getCat_name());
            } else {
                binding.idDetails.setVisibility(View.GONE);
                binding.layoutTripDate.setVisibility(View.VISIBLE);
                binding.carName.setText(String.format("%s (%s #%s)", tripHistory.trip.getCat_name(), Localizer.getLocalizerString("k_8_s11_trip"), tripHistory.trip.getTrip_id()));
            }
            // when a trip is one way then don't show end date
            String tripDate;
            // A round-trip outstation with an end date shows start and end date-times. Every other
            // trip shows the start date only. Any exception while formatting falls back to the
            // date-only form.
            try {
                if (tripHistory.trip.getTrip_type().equalsIgnoreCase("outstation") && tripHistory.trip.getIs_oneway().equalsIgnoreCase("0") && tripHistory.trip.getTrip_end_date() != null) {
                    tripDate = String.format("%s \n%s %s", Utils.convertServerDateToAppLocalDate(tripHistory.trip.getTrip_date()), Localizer.getLocalizerString("to"), Utils.convertServerDateToAppLocalDate(tripHistory.trip.getTrip_end_date()));
                } else {
                    tripDate = Utils.convertServerDateToAppLocalDateOnly(tripHistory.trip.getTrip_date());
                }
            } catch (Exception ignored) {
                tripDate = Utils.convertServerDateToAppLocalDateOnly(tripHistory.trip.getTrip_date());
            }
            binding.detaildate.setText(tripDate);
            binding.distance.setText(controller.formatDistanceWithUnit(tripHistory.trip.getTrip_distance()));


            // Null, blank or the literal "null" promo code shows a zero amount; otherwise the code
            // is followed by the discount.
            if (tripHistory.trip.getTrip_promo_code() == null || tripHistory.trip.getTrip_promo_code().trim().length() == 0 || tripHistory.trip.getTrip_promo_code().equals("null")) {
                binding.promoAmount.setText(controller.formatAmountWithCurrencyUnit(String.valueOf(0)));
            } else {
                binding.promoAmount.setText(String.format("%s %s", tripHistory.trip.getTrip_promo_code(), controller.formatAmountWithCurrencyUnit(tripHistory.trip.getTrip_promo_amt())));
            }

            // Earnings are driver commission plus tip plus toll. For example, commission -3, tip 1
            // and toll 0.5 give -1.5: the total turns red and shows -1.5. A commission of 10 gives
            // 11.5, and the total then shows the paid amount.
            float payAmount = Float.parseFloat(tripHistory.trip.getTrip_pay_amount());
            float totalEarning = Float.parseFloat(tripHistory.trip.getTrip_driver_commision()) + tripTip + tollCharge;

            if (totalEarning < 0) {
                binding.totalAmount.setTextColor(Color.RED);
                binding.totalAmount.setText(controller.formatAmountWithCurrencyUnit(String.valueOf(totalEarning)));
            } else {
                binding.totalAmount.setText(controller.formatAmountWithCurrencyUnit(String.valueOf(payAmount)));
            }
            binding.tvEarnedAmt.setText(controller.formatAmountWithCurrencyUnit(totalEarning));


            binding.detailpickup1.setText(Utils.getFromLocationText(tripHistory));
            binding.detaildrop1.setText(Utils.getToLocationText(tripHistory));
            // The time is appended to the pickup label only when the converted time is present.
            // The same rule applies to the drop label below.
            if (Utils.convertServerDateToAppLocalTime(tripHistory.trip.getTrip_pickup_time()) == null || Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.trip.getTrip_pickup_time()).equalsIgnoreCase("nul")) {
                binding.msaTvPickup.setText(Localizer.getLocalizerString("k_20_s4_pick"));
            } else {
                binding.msaTvPickup.setText(Localizer.getLocalizerString("k_20_s4_pick") + " @ " + Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.trip.getTrip_pickup_time()));
            }
            if (Utils.convertServerDateToAppLocalTime(tripHistory.trip.getTrip_drop_time()) == null || Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.trip.getTrip_drop_time()).equalsIgnoreCase("nul")) {
                binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop"));
            } else {
                binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop") + " @ " + Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.trip.getTrip_drop_time()));
            }
            // The profile image address is the fixed base followed by the user's image path.
            binding.driverProfile.setImageURI("https://images.ridehub.example/originals/" + tripHistory.user.getUProfileImagePath());

            binding.tvPayAmountLabel.setText(Localizer.getLocalizerString("k_1_s8_amount_paid"));
            binding.tvPayAmount.setText(controller.formatAmountWithCurrencyUnit(String.valueOf(payAmount)));
            binding.payableLayout.setVisibility(View.GONE);
            binding.oldFareInfo.setVisibility(View.VISIBLE);
            // The trip is stored as the icon's tag and read back in the click handler to build the
            // fare-details intent. NEW_TASK is added because the activity is started from this
            // dialog's stored activity reference.
            binding.ivFareDetails.setTag(tripHistory);
            binding.ivFareDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TripModel tripModel = (TripModel) v.getTag();
                    Intent intent = new Intent(activity, FareDetailsActivity.class);
                    intent.putExtra("tripHistory", tripModel);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * A negative earning always shows the wallet label. Otherwise the label comes from the
     * transaction, which may be null: a spinner replaces it while a request is pending, and it
     * shows once loading ends or a transaction exists.
     */
    private void setTransactionTypeTextAndState() {

        // Recomputes the same earnings sum as showTripDetails, so both decide on the same sign.
        float tripTip = Float.parseFloat(tripHistory.trip.getTrip_tip());
        float tollCharge = Float.parseFloat(tripHistory.trip.getToll_charges());
        float totalEarning = Float.parseFloat(tripHistory.trip.getTrip_driver_commision()) + tripTip + tollCharge;
        if (totalEarning < 0) {
            binding.pbPayMode.setVisibility(View.GONE);
            binding.tvPayMode.setVisibility(View.VISIBLE);
            binding.tvPayMode.setText(Localizer.getLocalizerString("k_r39_s9_wallet"));
        } else {
            binding.tvPayMode.setText(Utils.getTextForTripPayMode(transaction));
            if (transaction == null) {
                if (isLoadingTransaction) {
                    binding.pbPayMode.setVisibility(View.VISIBLE);
                    binding.tvPayMode.setVisibility(View.GONE);
                } else {
                    binding.pbPayMode.setVisibility(View.GONE);
                    binding.tvPayMode.setVisibility(View.VISIBLE);
                }
            } else {
                binding.pbPayMode.setVisibility(View.GONE);
                binding.tvPayMode.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests data only when no transaction is held and none is pending; in every other case it
     * just re-renders the label. The limit is 1 and only the first item is used.
     */
    private void getTransactionForTrip(String tripId) {
        if (transaction == null && !isLoadingTransaction) {
            Map<String, String> params = new HashMap<>();
            params.put("trip_id", tripId);
            params.put("limit", String.valueOf(1));
            // The flag is set before the first render so that render shows the spinner.
            isLoadingTransaction = true;
            setTransactionTypeTextAndState();
            ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(getContext(), params, "https://apis.ridehub.example/api/v1/tronsactionapi/gettransactions", new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object object, boolean isSuccess, VolleyError error) {
                    // The flag is cleared before re-rendering. On failure or an empty list,
                    // transaction stays null and the label shows without a spinner.
                    isLoadingTransaction = false;
                    List<NewTransaction> transactiLists = new ArrayList<>();
                    if (isSuccess) {
                        transactiLists = NewTransaction.parseResponseModelList(object.toString(), NewTransaction.class);
                    }

                    if (!transactiLists.isEmpty()) {
                        transaction = transactiLists.get(0);
                    }
                    setTransactionTypeTextAndState();
                }
            });
        } else {
            setTransactionTypeTextAndState();
        }
    }

    /**
     * Recurring trips open the passengers screen. Other trips get a small dialog filled from the
     * customer-details JSON.
     */
    private void showPassengerDetails(TripModel tripModel) {
        if (tripModel != null && tripModel.trip != null) {
            if (tripModel.trip.getTrip_type().equalsIgnoreCase("recurring")) {
                showPassengersPage(tripModel);
            } else {
                Dialog dialogPassengerDetails = new Dialog(activity);
                SomeoneElseDialogBinding dialogPassengerDetailBinding = SomeoneElseDialogBinding.inflate(getLayoutInflater());
                dialogPassengerDetails.setCancelable(true);
                dialogPassengerDetails.setContentView(dialogPassengerDetailBinding.getRoot());

                dialogPassengerDetailBinding.passengerTitle.setText(Localizer.getLocalizerString("k_s3_passenger_details"));
                String details = tripModel.trip.getTrip_customer_details();
                JSONObject jsonObject;
                try {
                    // Null details become an empty object, leaving name and phone untouched.
                    // Malformed JSON is only printed, and the dialog still opens.
                    jsonObject = new JSONObject(details != null ? details : "{}");
                    if (jsonObject.has("p_name")) {
                        dialogPassengerDetailBinding.passengerName.setText(jsonObject.getString("p_name"));
                    }
                    if (jsonObject.has("p_phone")) {
                        dialogPassengerDetailBinding.passengerMobile.setText(jsonObject.getString("p_phone"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialogPassengerDetailBinding.passengerNameTv.setText(Localizer.getLocalizerString("k_s3_passenger_name"));
                dialogPassengerDetailBinding.passengerMobileTv.setText(Localizer.getLocalizerString("k_s3_passenger_phone"));
                dialogPassengerDetailBinding.closeButton.setOnClickListener(view -> dialogPassengerDetails.dismiss());
                // Dials whatever number is currently in the mobile field. ACTION_DIAL only opens
                // the dialer, and it is not started when no app can handle it.
                dialogPassengerDetailBinding.ivCall.setOnClickListener(view -> {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + dialogPassengerDetailBinding.passengerMobile.getText().toString()));
                    if (callIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(callIntent);
                    }
                });

                dialogPassengerDetails.show();
            }
        }
    }

    /**
     * Sends the trip's member data to the passengers screen under "passengerData".
     */
    public void showPassengersPage(TripModel tripHistory) {
        Intent intent = new Intent(activity, PassengersActivity.class);
        intent.putExtra("passengerData", tripHistory.trip.getTrip_members());
        activity.startActivity(intent);
    }

    /**
     * The pickup and drop labels set here are later overwritten with times by showTripDetails
     * whenever a time is available.
     */
    private void setLocalizeStrings() {
        binding.tripidtext.setText(Localizer.getLocalizerString("k_8_s11_trip_id"));
        binding.driveridtext.setText(Localizer.getLocalizerString("k_9_s11_user_id"));
        binding.msaTvPickup.setText(Localizer.getLocalizerString("k_20_s4_pick"));
        binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop"));
        binding.waitingLabel.setText(Localizer.getLocalizerString("k_3_s11_wait_time"));
        binding.promoLabel.setText(Localizer.getLocalizerString("k_4_s11_promo"));
        binding.costLabel.setText(Localizer.getLocalizerString("k_7_s11_ride_cost"));
        binding.tipLabel.setText(Localizer.getLocalizerString("k_16_s8_tip"));
        binding.taxLayout.setText(Localizer.getLocalizerString("k_6_s11_taxes"));
        binding.btnChangePayment.setText(Localizer.getLocalizerString("k_s7_chge_amt"));
        binding.tvChangeBtnText.setText(Localizer.getLocalizerString("k_s7_chge_btn_txt"));
    }


    /**
     * Does nothing unless a driver is logged in. The response must hold a non-empty array whose
     * first item has the same trip_id. Its route_data is itself a JSON string holding lat/lng
     * objects.
     */
    public void getTripRoute(String tripId, GoogleMap googleMap) {
        if (controller != null && controller.getLoggedDriver() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("trip_id", tripId);
            params.put("api_key", controller.getLoggedDriver().getApiKey());
            params.put("user_id", controller.getLoggedDriver().getDriverId());

            WebService.executeRequest(activity, params, "https://apis.ridehub.example/api/v1/tripdataapi/gettripdata", true, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object object, boolean isSuccess, VolleyError error) {

                    if (isSuccess) {
                        try {
                            JSONObject obj = new JSONObject(String.valueOf(object));
                            if (obj.has("response")) {
                                if (obj.get("response") instanceof JSONArray) {
                                    if (obj.getJSONArray("response").length() > 0) {
                                        JSONObject JObResponse = obj.getJSONArray("response").getJSONObject(0);
                                        if (JObResponse.has("trip_id") && tripId.equals(JObResponse.getString("trip_id"))) {
                                            if (JObResponse.has("route_data")) {
                                                JSONArray routesJson = new JSONArray(JObResponse.getString("route_data"));
                                                ArrayList<LatLng> latLngs = new ArrayList<>();
                                                // All points are parsed before the map is touched,
                                                // so a bad point throws into the outer catch and
                                                // leaves the map unchanged.
                                                for (int i = 0; i < routesJson.length(); i++) {

                                                    JSONObject objLatLng = routesJson.getJSONObject(i);
                                                    latLngs.add(new LatLng(Double.parseDouble(objLatLng.getString("lat")), Double.parseDouble(objLatLng.getString("lng"))));
                                                }
                                                // At least two points are needed for a line with
                                                // distinct start and end markers. The map is cleared
                                                // first, so earlier drawings are removed.
                                                if (latLngs.size() > 1) {
                                                    if (googleMap != null) {
                                                        googleMap.clear();
                                                        PolylineOptions lineOptions = new PolylineOptions();

                                                        // Adding all the points in the route to LineOptions
                                                        lineOptions.addAll(latLngs);
                                                        lineOptions.width(8);
                                                        lineOptions.color(Color.BLACK);
                                                        lineOptions.jointType(JointType.ROUND).startCap(new RoundCap()).endCap(new RoundCap());
                                                        lineOptions.geodesic(true);
                                                        lineOptions.zIndex(4);
                                                        Polyline polyline = googleMap.addPolyline(lineOptions);
                                                        polyline.setJointType(JointType.ROUND);
                                                        // Start and end markers use the source and
                                                        // destination drawables at the first and last route
                                                        // points.
                                                        Bitmap bitmapSrc = BitmapFactory.decodeResource(activity.getResources(), R.drawable.source11);
                                                        Bitmap bitmapDes = BitmapFactory.decodeResource(activity.getResources(), R.drawable.destination11);
                                                        googleMap.addMarker(new MarkerOptions().position(latLngs.get(0)).icon(BitmapDescriptorFactory.fromBitmap(bitmapSrc)));
                                                        googleMap.addMarker(new MarkerOptions().position(latLngs.get(latLngs.size() - 1)).icon(BitmapDescriptorFactory.fromBitmap(bitmapDes)));
                                                        // The camera move is delayed 500 ms and wrapped in
                                                        // try/catch. newLatLngBounds with only padding
                                                        // throws if the map has not been laid out yet.
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    // The loop already covers the first and last points,
                                                                    // so including them again does not change the
                                                                    // bounds. The padding is 150 pixels.
                                                                    LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                                                                    bounds.include(latLngs.get(0));
                                                                    for (LatLng ltln : latLngs) {
                                                                        bounds.include(ltln);
                                                                    }
                                                                    bounds.include(latLngs.get(latLngs.size() - 1));
                                                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 150));
                                                                }
                                                                catch (Exception ex) {
                                                                    Log.e(TAG, "onUpdateDeviceTokenOnServer: " + ex.getMessage(), ex);
                                                                }
                                                            }
                                                        }, 500);
                                                    }

                                                }
                                            }


                                        }
                                    }
                                }
                            }
                        }
                        catch (Exception ex) {
                            // Any JSON or number parse error is only logged, and no route is
                            // drawn.
                            Log.e(TAG, "onUpdateDeviceTokenOnServer: " + ex.getMessage(), ex);
                        }


                    }
                }
            });
        }
    }

    /**
     * Returns early while a confirmation popup is visible. Otherwise it asks for confirmation only
     * when the trip is loaded and the driver is logged in.
     */
    @Override
    public void onProcessChangePayment(String balanceAmount, boolean payInCash) {
        if (changePaymentConfirmationPopup != null) {
            if (changePaymentConfirmationPopup.isShowing()) {
                return;
            }
        }
        if (tripHistory != null && tripHistory.trip != null) {
            if (controller.isLoggedIn()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
                builder.setMessage(Localizer.getLocalizerString("k_s29_chng_pymnt_cnfrmtn_alert"));
                builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Re-checked because the trip or login state may change while the popup is
                        // open.
                        if (tripHistory != null && tripHistory.trip != null && controller.isLoggedIn()) {
                            Map<String, String> params = new HashMap<String, String>();
                            // Only the api key, trip id and change amount are sent; payInCash is
                            // not part of the request.
                            params.put("api_key", controller.getLoggedDriver().getApi_key());
                            params.put("trip_id", tripHistory.trip.getTrip_id());
                            params.put("change_amt", balanceAmount);

                            // The progress dialog stays up on success. getTripByID shows it again
                            // through the same instance and hides it when the trip response
                            // arrives.
                            showProgressBar();
                            WebService.executeRequest(activity, params, "https://apis.ridehub.example/api/v1/tronsactionapi/addchangepaymenttrans", (object, isSuccess, error) -> {

                                // On success the payment view is hidden and two independent
                                // requests start: one refreshes the driver profile, and one
                                // re-fetches this trip so the wallet and change button redraw.
                                if (isSuccess) {
                                    if (tripChangePaymentView != null)
                                        tripChangePaymentView.hide();
                                    reLogin();
                                    getTripByID(tripHistory.trip.getTrip_id());
                                } else {
                                    hideProgressBar();
                                }
                            });
                        }
                    }
                });
                builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();


                    }
                });
                changePaymentConfirmationPopup = builder.create();
                changePaymentConfirmationPopup.show();
            }
        }
    }

    @Override
    public void onChangePaymentCanceled() {
        if (tripChangePaymentView != null)
            tripChangePaymentView.hide();
    }

    /**
     * Hides progress on any response. tripHistory is replaced, the owner notified and the view
     * redrawn only when parsing succeeds; otherwise the old trip stays.
     */
    private void getTripByID(String tripId) {
        showProgressBar();
        Driver driver = controller.getLoggedDriver();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", driver.getApiKey());
        params.put("driver_id", driver.getDriver_id());
        params.put("trip_id", tripId);

        WebService.executeRequest(activity, params, "https://apis.ridehub.example/api/v1/tripapi/gettrips?", true, "getTrips", (object, isSuccess, error) -> {
            hideProgressBar();
            if (isSuccess) {
                TripModel tripModel = new TripModel();
                boolean isParseRe = TripModel.parseJsonWithTripModel(object.toString(), tripModel);
                if (isParseRe) {
                    tripHistory = tripModel;
                    if (tripUpdateCallBack != null) {
                        tripUpdateCallBack.tripUpdated();
                    }
                    // showTripDetails requests a transaction only while transaction is null, so a
                    // transaction that was already loaded stays in use.
                    showTripDetails();
                }
            }
        });

    }


    /**
     * Runs only when online. A successful status parses and saves the driver; a failed status
     * shows the server's error as a toast. A failed request shows nothing.
     */
    private void reLogin() {
        if (controller.isOnline(activity)) {
            controller.getDriverProfile((object, isSuccess, error) -> {
                if (isSuccess && object != null) {
                    String response = object.toString();
                    ErrorJsonParsing errorParsing = new ErrorJsonParsing();
                    CloudResponse res = errorParsing.getCloudResponse("" + response);
                    if (res.isStatus()) {
                        Driver driver = Driver.parseJsonAfterLogin(response);
                        if (driver != null) {
                            controller.saveDriver(driver);
                        }


                    } else {
                        Toast.makeText(controller, "" + res.getError(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

    }

    /**
     * The progress dialog is created lazily once and reused. Exceptions while showing it are
     * ignored.
     */
    public void showProgressBar() {
        try {
            if (progressDialog == null) {
                progressDialog = new CustomProgressDialog(activity);
            }
            progressDialog.showDialog();
        } catch (Exception ignored) {
        }

    }

    /**
     * A no-op when the progress dialog was never created. Exceptions are ignored.
     */
    public void hideProgressBar() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Lets the opener react once a trip has been re-fetched after a change-amount payment.
     */
    public interface TripUpdateCallBack {
        void tripUpdated();
    }

}
