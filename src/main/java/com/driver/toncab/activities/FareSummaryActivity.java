/*
 * Runs the end of a trip for the driver: it shows the computed fare, collects or declines payment,
 * offers change on a paid cash trip, takes the rider's rating and returns home. The trip id comes
 * from the intent or the trip cached in AppData, and the cached trip is dropped when its id
 * differs. getTripById reloads the trip and showFareSummary redraws the screen from it, and each
 * successful payment action reloads the trip afterwards. Payment pushes arrive through the intent,
 * onNewIntent or a broadcast; they set pendingPaymentStatus, which showPaymentState turns into the
 * payment panel once the trip is loaded and unpaid.
 */
package com.driver.toncab.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityFareSummaryBinding;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.grepixutils.CloudResponse;
import com.driver.toncab.grepixutils.ErrorJsonParsing;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.Trip;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.views.TripChangePaymentView;
import com.driver.toncab.views.TripPaymentView;
import com.driver.toncab.webservice.Constants;
import com.driver.toncab.webservice.ServerApiCall;
import com.driver.toncab.webservice.model.AppData;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * After the ride: the fare the server computed for the trip, collecting it (cash and the rider's
 * wallet, through TripPaymentView) or marking it declined, the change owed on a cash payment,
 * then rating the rider with feedback, and home. The payment pushes (Cash, Initiated,
 * accept_payment_promo) open it with extras trip_status, message, paymentNotificationMessage and
 * trip_id.
 */
public class FareSummaryActivity extends BaseCompatActivity implements TripPaymentView.TripPaymentViewCallBack, TripChangePaymentView.TripChangePaymentViewCallBack {
    /**
     * Localizer keys for the checkable chips; the localized text of the checked chips, not these
     * keys, is what submitRating sends.
     */
    private static final String[] FEEDBACK_KEYS = {"k_s8_fb_polite", "k_s8_fb_on_time", "k_s8_fb_clean", "k_s8_fb_late", "k_s8_fb_rude"};
    private ActivityFareSummaryBinding binding;
    private Controller controller;
    private TripModel tripModel;
    /**
     * Set in onCreate and not changed by onNewIntent, so later pushes and reloads keep targeting
     * this trip.
     */
    private String tripId;
    /**
     * Both panels are created on the first showFareSummary, so they are null until a trip is
     * known; the click handlers check for that.
     */
    private TripPaymentView tripPaymentView;
    private TripChangePaymentView tripChangePaymentView;
    /**
     * Set by a successful rating or by Skip; with the trip settled it swaps the rating frame for
     * the Home button.
     */
    private boolean isRatingDone = false;
    /**
     * The payment push to act on once the trip is loaded.
     */
    private String pendingPaymentStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFareSummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        tripModel = AppData.getInstance(this).getTripModel();
        tripId = getIntent().getStringExtra("trip_id");
        // The intent's id comes first; the cached trip's id is only the fallback.
        if (Utils.isNullOrEmpty(tripId) && tripModel != null && tripModel.trip != null) tripId = tripModel.trip.getTrip_id();
        // A cached entry with no trip or a different id is discarded, so nothing from another trip
        // is drawn before the reload.
        if (tripModel != null && (tripModel.trip == null || !tripModel.trip.getTrip_id().equals(tripId))) tripModel = null;
        // With no id from either source nothing can be loaded, so the screen goes home.
        if (Utils.isNullOrEmpty(tripId)) {
            goToHome();
            return;
        }
        setLocalizeData();
        setListeners();
        // A kept cached trip is drawn at once while getTripById fetches the fresh one.
        if (tripModel != null) showFareSummary();
        // Runs after the first draw, so a payment push found here waits for the reloaded trip's
        // showPaymentState to open the panel.
        handleIntent(getIntent());
        getTripById();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the latest push.
        setIntent(intent);
        handleIntent(intent);
        getTripById();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // In-app pushes are received only between onStart and onStop.
        CentralisedBroadcastManager.INSTANCE.registerReceiver(messageReceiver, new IntentFilter("com.driver.toncab.DISPLAY_MESSAGE"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(messageReceiver);
    }

    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only pushes for this trip are handled; calling equals on tripId, which is never null
            // here, tolerates a push with no trip_id extra.
            if (tripId.equals(intent.getStringExtra("trip_id"))) {
                handlePaymentStatus(intent.getStringExtra("trip_status"), intent.getStringExtra("message"));
                getTripById();
            }
        }
    };

    private void handleIntent(Intent intent) {
        String message = intent.getStringExtra("paymentNotificationMessage");
        handlePaymentStatus(intent.getStringExtra("trip_status"), message);
    }

    /**
     * The rider chose cash, or started a payment the driver must confirm: the payment panel opens
     * (without a close button once initiated) when the trip is loaded.
     */
    private void handlePaymentStatus(String status, String message) {
        // A message shows the notification panel even when the status is not a payment one.
        if (!Utils.isNullOrEmpty(message)) {
            binding.paymentLayoutId.tvNotification1.setText(message);
            binding.paymentLayoutId.getRoot().setVisibility(View.VISIBLE);
        }
        // Only these three statuses are kept; any other status leaves a previous pending value in
        // place.
        if (status != null && (status.equalsIgnoreCase("Cash") || status.equalsIgnoreCase(Constants.TripStatus.INITIATED) || status.equalsIgnoreCase("accept_payment_promo"))) {
            pendingPaymentStatus = status;
        }
    }

    private void setLocalizeData() {
        binding.tvTitle.setText(Localizer.getLocalizerString("k_s8_fare_summary"));
        binding.btvFareSummaryDistance.setText(Localizer.getLocalizerString("k_s8_distance"));
        binding.btvFareSummaryDuration.setText(Localizer.getLocalizerString("k_s8_duration"));
        binding.msaTvPickup.setText(Localizer.getLocalizerString("k_20_s4_pick"));
        binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop"));
        binding.tvRiderAmount.setText(Localizer.getLocalizerString("k_s7_collect_cash"));
        binding.tvYourPayment.setText(Localizer.getLocalizerString("k_27_s40_earned"));
        binding.fareRecievedCashButton.setText(Localizer.getLocalizerString("k_s7_collect_cash"));
        binding.btnChangePayment.setText(Localizer.getLocalizerString("k_s7_chge_amt"));
        binding.tvChangeBtnText.setText(Localizer.getLocalizerString("k_s7_chge_btn_txt"));
        binding.tvFareReview.setText(Localizer.getLocalizerString("k_s8_rate_rider"));
        binding.tvRatingDesc.setText(Localizer.getLocalizerString("k_s8_rate_rider_desc"));
        binding.comment.setText(Localizer.getLocalizerString("k_s8_feedback"));
        binding.feedback.setHint(Localizer.getLocalizerString("k_s8_feedback"));
        binding.fareRatingDone.setText(Localizer.getLocalizerString("k_s4_submit"));
        binding.fareRatingSkip.setText(Localizer.getLocalizerString("k_s8_skip"));
        binding.homeButton.setText(Localizer.getLocalizerString("k_s8_home"));
        binding.paymentLayoutId.yesBtn1.setText(Localizer.getLocalizerString("k_r8_s8_ok"));
        // The offline and paid-cancelled buttons stay hidden on this screen.
        binding.btnOfflineId.setVisibility(View.GONE);
        binding.farePaidCancelledButton.setVisibility(View.GONE);
        // Chips are created here, so this runs once from onCreate; each further call would add
        // another set.
        for (String key : FEEDBACK_KEYS) {
            Chip chip = new Chip(this);
            chip.setText(Localizer.getLocalizerString(key));
            chip.setCheckable(true);
            binding.cgFeedbackOptions.addView(chip);
        }
    }

    private void setListeners() {
        binding.paymentLayoutId.yesBtn1.setOnClickListener(v -> binding.paymentLayoutId.getRoot().setVisibility(View.GONE));
        binding.fareRecievedCashButton.setOnClickListener(v -> {
            // Opened by the driver in the not-initiated mode, unlike the INITIATED push handled in
            // showPaymentState.
            if (tripPaymentView != null && !tripPaymentView.isShowing()) tripPaymentView.show(tripModel, false);
        });
        binding.layoutChangeButton.setOnClickListener(v -> {
            if (tripChangePaymentView != null && !tripChangePaymentView.isShowing()) tripChangePaymentView.show(tripModel);
        });
        binding.ivFareDetails.setOnClickListener(v -> {
            if (tripModel == null) return;
            // FareDetailsActivity reads the trip back under the same key.
            startActivity(new Intent(this, FareDetailsActivity.class).putExtra("tripHistory", tripModel));
        });
        binding.fareRatingDone.setOnClickListener(v -> submitRating());
        // Skip counts as done without any request.
        binding.fareRatingSkip.setOnClickListener(v -> {
            isRatingDone = true;
            showPaymentState();
        });
        binding.homeButton.setOnClickListener(v -> {
            // Clears the controller's trip data before going home.
            controller.clearTripData(this);
            goToHome();
        });
    }

    private boolean isPaid() {
        // Both status checks compare the trip's pay status without case and are called only once
        // tripModel is set.
        return "Paid".equalsIgnoreCase(tripModel.trip.getTrip_pay_status());
    }

    private boolean isPaymentDeclined() {
        return Constants.TripStatus.DECLINED_PAYMENT.equalsIgnoreCase(tripModel.trip.getTrip_pay_status());
    }

    private void showFareSummary() {
        Trip trip = tripModel.trip;
        // The panels are made once with the first trip; later trips reach them through their show
        // calls.
        if (tripPaymentView == null) {
            tripPaymentView = new TripPaymentView(this, this, tripModel, binding.tripPaymentPopupIncludeId);
            tripChangePaymentView = new TripChangePaymentView(this, this, tripModel, binding.tripChangePaymentIncludeId);
        }
        binding.tvFareSummaryId.setText(String.format("%s #%s", Localizer.getLocalizerString("k_8_s11_trip_id"), trip.getTrip_id()));
        binding.costText.setText(controller.formatAmountWithCurrencyUnit(trip.getTrip_pay_amountZero()));
        binding.distance.setText(controller.formatDistanceWithUnit(trip.getTrip_distance()));
        // The total time is parsed and rounded before formatting; an unparsable value shows as
        // zero.
        binding.duration.setText(Utils.getDurationText(Math.round(parseAmount(trip.getTripTotalTime()))));
        binding.pickuploc.setText(Utils.getFromLocationText(tripModel));
        binding.droploc.setText(Utils.getToLocationText(tripModel));
        binding.droplay.setVisibility(Utils.isDropAvailable(tripModel) ? View.VISIBLE : View.GONE);

        // split[0] is the cash to collect and split[1] the wallet part; the wallet line stays
        // blank when nothing comes from the wallet.
        float[] split = getCashAndWallet();
        binding.tvRiderAmountValue.setText(controller.formatAmountWithCurrencyUnit(split[0]));
        binding.tvRiderAmountValue1.setText(split[1] > 0 ? String.format("%s %s", Localizer.getLocalizerString("k_r39_s9_wallet"), controller.formatAmountWithCurrencyUnit(split[1])) : "");
        // The driver's share as in the trip details: commission plus tip plus tolls.
        float earned = parseAmount(trip.getTrip_driver_commision()) + parseAmount(trip.getTrip_tip()) + parseAmount(trip.getToll_charges());
        // Example: commission 8.50, tip 2 and a null toll value give 10.50, since parseAmount
        // turns null or bad text into 0.
        binding.tvYourPaymentValueId.setText(controller.formatAmountWithCurrencyUnit(earned));
        boolean hasPromo = !Utils.isNullOrEmptyOrZero(trip.getTrip_promo_amt());
        binding.tvPromoCodeApplied.setVisibility(hasPromo ? View.VISIBLE : View.GONE);
        binding.promoCodeDescription.setVisibility(hasPromo ? View.VISIBLE : View.GONE);
        binding.tvPromoCodeApplied.setText(String.format("%s %s", Localizer.getLocalizerString("k_s8_promo"), Utils.isNullOrEmpty(trip.getTrip_promo_code()) ? "" : trip.getTrip_promo_code()));
        // The promo text is set even while the views are hidden.
        binding.promoCodeDescription.setText(String.format("- %s", controller.formatAmountWithCurrencyUnit(trip.getTrip_promo_amt())));
        boolean hasTip = parseAmount(trip.getTrip_tip()) > 0;
        binding.addedTipText.setVisibility(hasTip ? View.VISIBLE : View.GONE);
        binding.addedTipText.setText(String.format("%s %s", Localizer.getLocalizerString("k_16_s8_tip"), controller.formatAmountWithCurrencyUnit(trip.getTrip_tip())));
        // The rider's rating is shown only when the trip carries a user.
        if (tripModel.user != null) binding.ratingBarUser.setRating(parseAmount(tripModel.user.getRating()));
        showPaymentState();
    }

    /**
     * Unpaid: the collect button (and a pending payment push opens the panel). Paid or declined:
     * the change button where change can still be given, then the rating, then home.
     */
    private void showPaymentState() {
        // Paid and declined both end collection; declined gets no change button, since that needs
        // Paid.
        boolean isSettled = isPaid() || isPaymentDeclined();
        binding.layoutPaymentButtons.setVisibility(isSettled ? View.GONE : View.VISIBLE);
        binding.alreadyPaid.setVisibility(View.VISIBLE);
        // The status line checks completed, then declined, then falls back to payment awaited.
        binding.alreadyPaid.setText(Localizer.getLocalizerString(isPaid() ? "k_com_18_completed" : isPaymentDeclined() ? "k_5_s19_dec_pymnt" : "k_con_21_trip_payment_awaited"));
        binding.layoutChangeButton.setVisibility(isPaid() && canGiveChange() ? View.VISIBLE : View.GONE);
        // The rating shows after settlement until rated or skipped, and the Home button replaces
        // it afterwards.
        binding.frameRating.setVisibility(isSettled && !isRatingDone ? View.VISIBLE : View.GONE);
        binding.layoutCashHome.setVisibility(isSettled && isRatingDone ? View.VISIBLE : View.GONE);
        // Settlement closes an open payment panel and drops any pending push; otherwise a pending
        // push opens the panel once, in initiated mode only for INITIATED, and is then cleared.
        if (isSettled) {
            if (tripPaymentView.isShowing()) tripPaymentView.hide();
            pendingPaymentStatus = null;
        } else if (pendingPaymentStatus != null) {
            tripPaymentView.show(tripModel, pendingPaymentStatus.equalsIgnoreCase(Constants.TripStatus.INITIATED));
            pendingPaymentStatus = null;
        }
    }

    /**
     * Same rule as the trip details: a cash payment still within its change window, a driver
     * wallet above zero, and no change given yet.
     */
    private boolean canGiveChange() {
        Driver driver = controller.getLoggedDriver();
        // The driver's wallet is parsed like any amount, so a missing value counts as 0 and blocks
        // change.
        return driver != null && parseAmount(driver.getD_wallet()) > 0
                && Utils.canPayChangeAmount(tripModel.trip.getTrip_pay_date(), tripModel.trip.getTrip_pay_mode())
                && Utils.isNullOrEmptyOrZero(tripModel.trip.getChange_amt());
    }

    /**
     * {cash, wallet}: with the wallet in use, the rider's wallet (in the trip city's currency)
     * pays first, up to the fare.
     */
    private float[] getCashAndWallet() {
        // Example: fare 20 and rider wallet 25 in the same city cap the wallet at 20, giving {0,
        // 20}; a wallet of 5 gives {15, 5}; a negative wallet is raised to 0, giving {20, 0}.
        float total = parseAmount(tripModel.trip.getTrip_pay_amountZero());
        float wallet = 0;
        // Without a user, or with wallet use off, the whole fare is cash.
        if (tripModel.user != null && tripModel.trip.getIsUseWallet().equalsIgnoreCase("1")) {
            wallet = parseAmount(tripModel.user.getU_wallet());
            String tripCity = tripModel.trip.getCity_id(), userCity = tripModel.user.getCity_id();
            if (tripCity != null && userCity != null && !tripCity.equals(userCity)) {
                // A rider from another city has the wallet converted by the controller's rate for
                // the two cities before the cap is applied.
                wallet = (float) controller.getCityPriceAfterCurrencyRateApplied(wallet, tripCity, userCity);
            }
            wallet = Math.max(0, Math.min(wallet, total));
        }
        return new float[]{total - wallet, wallet};
    }

    private static float parseAmount(String value) {
        // Null, empty or non-numeric text all give 0, so the sums and comparisons above never
        // throw.
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0f;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Payment

    /**
     * The driver received the cash part: the trip's transaction is recorded and the trip is paid.
     */
    @Override
    public void onReceivedPayment() {
        // Nothing is sent before a trip has loaded.
        if (tripModel == null) return;
        float[] split = getCashAndWallet();
        Map<String, String> params = new HashMap<>();
        params.put(Constants.Keys.TRIP_ID, tripModel.trip.getTrip_id());
        params.put("trans_type", "Trip");
        // Cash when any cash is due, otherwise Wallet, meaning the wallet covered the whole fare.
        params.put("trans_pay_mode", split[0] > 0 ? "Cash" : "Wallet");
        params.put(Constants.Keys.TRIP_PAY_STATUS, "Paid");
        params.put(Constants.Keys.TRIP_PAY_MODE, split[0] > 0 ? "Cash" : "Wallet");
        // The pay amount and the total are the full fare, the sum of both parts; r_cash and
        // r_wallet carry the split.
        params.put(Constants.Keys.TRIP_PAY_AMOUNT, controller.formatAmountValueForServer(split[0] + split[1]));
        params.put("total_amt", controller.formatAmountValueForServer(split[0] + split[1]));
        params.put("r_cash", controller.formatAmountValueForServer(split[0]));
        params.put("r_wallet", controller.formatAmountValueForServer(split[1]));
        showProgressBar();
        ServerApiCall.callWithApiKeyAndDriverId(this, params, Constants.Urls.ADD_TRANS_WITH_TRIP_NEW, (data, isUpdate, error) -> {
            hideProgressBar();
            if (isUpdate) {
                tripPaymentView.hide();
                // The driver is refreshed because the wallet changed, and the reloaded trip's Paid
                // status moves the screen on to the rating.
                reLogin();
                getTripById();
            }
        });
    }

    /**
     * The rider did not pay: the trip's payment is marked failed.
     */
    @Override
    public void onDeclined() {
        // Confirmation comes first; No sends nothing.
        new AlertDialog.Builder(this)
                .setMessage(Localizer.getLocalizerString("k_5_s19_dec_pymnt_note_long"))
                .setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> {
                    Map<String, String> params = new HashMap<>();
                    params.put(Constants.Keys.TRIP_ID, tripModel.trip.getTrip_id());
                    params.put(Constants.Keys.TRIP_PAY_STATUS, Constants.TripStatus.DECLINED_PAYMENT);
                    showProgressBar();
                    ServerApiCall.callWithApiKeyAndDriverId(this, params, Constants.Urls.UPDATE_TRIP_URL, (data, isUpdate, error) -> {
                        hideProgressBar();
                        if (isUpdate) {
                            tripPaymentView.hide();
                            // The reload brings the declined status, which hides the payment
                            // buttons and shows the rating.
                            getTripById();
                        }
                    });
                })
                .setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onProcessChangePayment(String balanceAmount, boolean changeInCash) {
        Map<String, String> params = new HashMap<>();
        // This request goes through WebService with the api key added by hand, unlike the
        // ServerApiCall requests above.
        params.put("api_key", controller.getLoggedDriver().getApi_key());
        params.put(Constants.Keys.TRIP_ID, tripModel.trip.getTrip_id());
        // balanceAmount is sent as given; changeInCash does not enter the request.
        params.put("change_amt", balanceAmount);
        showProgressBar();
        WebService.executeRequest(this, params, Constants.Urls.ADD_TRANS_TRIP_CHANGE, (data, isUpdate, error) -> {
            hideProgressBar();
            if (isUpdate) {
                tripChangePaymentView.hide();
                // A successful change refreshes the driver and the trip; a change amount on the
                // trip then hides the change button.
                reLogin();
                getTripById();
            }
        });
    }

    @Override
    public void onChangePaymentCanceled() {
        tripChangePaymentView.hide();
    }

    // ---------------------------------------------------------------------------------------
    // Rating

    /**
     * The driver's rating of the rider and the chosen feedback go on the trip.
     */
    private void submitRating() {
        float rating = binding.fareRatingbar.getRating();
        // A zero rating is refused, with the rating prompt shown as a toast.
        if (rating <= 0) {
            Toast.makeText(this, Localizer.getLocalizerString("k_s8_rate_rider"), Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> feedback = new ArrayList<>();
        // Checked chips are read in chip order and typed text goes last, joined with commas; chips
        // A and B plus text T give "A, B, T".
        for (int i = 0; i < binding.cgFeedbackOptions.getChildCount(); i++) {
            View child = binding.cgFeedbackOptions.getChildAt(i);
            if (child instanceof Chip && ((Chip) child).isChecked()) feedback.add(((Chip) child).getText().toString());
        }
        String text = binding.feedback.getText().toString().trim();
        if (!text.isEmpty()) feedback.add(text);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.Keys.TRIP_ID, tripModel.trip.getTrip_id());
        // Sent as the float's text, so four stars become "4.0".
        params.put("user_rating", String.valueOf(rating));
        params.put("trip_feedback", android.text.TextUtils.join(", ", feedback));
        showProgressBar();
        ServerApiCall.callWithApiKeyAndDriverId(this, params, Constants.Urls.UPDATE_TRIP_URL, (data, isUpdate, error) -> {
            hideProgressBar();
            if (isUpdate) {
                // Only a successful update marks the rating done; on failure the form stays for
                // another try.
                isRatingDone = true;
                showPaymentState();
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Server

    /**
     * Loads the trip with its computed fare (tripapi/gettrips) and shows it.
     */
    private void getTripById() {
        Driver driver = controller.getLoggedDriver();
        // Without a logged-in driver nothing loads and the screen keeps its current state.
        if (driver == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("api_key", driver.getApiKey());
        params.put("driver_id", driver.getDriver_id());
        params.put(Constants.Keys.TRIP_ID, tripId);
        WebService.executeRequest(this, params, Constants.Urls.URL_GET_TRIPS, true, "getTrips", (data, isUpdate, error) -> {
            if (!isUpdate) return;
            TripModel fresh = new TripModel();
            // Only a reply that parses replaces the trip; otherwise the current one stays.
            if (TripModel.parseJsonWithTripModel("" + data, fresh)) {
                // An otp known from the earlier trip is kept when the reply lacks one.
                if (tripModel != null && Utils.isNullOrEmpty(fresh.otp)) fresh.otp = tripModel.otp;
                tripModel = fresh;
                // Saved to AppData so a recreated screen finds this trip again in onCreate.
                AppData.getInstance(getApplicationContext()).setTripModel(tripModel).saveTripTrip();
                showFareSummary();
            }
        });
    }

    /**
     * The driver's wallet changed with the payment; the stored driver is refreshed.
     */
    private void reLogin() {
        controller.getDriverProfile((data, isUpdate, error) -> {
            // Failures are ignored; the stored driver changes only on a reply whose status is
            // true.
            if (!isUpdate || data == null) return;
            CloudResponse res = new ErrorJsonParsing().getCloudResponse("" + data);
            if (res.isStatus()) {
                Driver driver = Driver.parseJsonAfterLogin(data.toString());
                if (driver != null) controller.saveDriver(driver);
            }
        });
    }

    private void goToHome() {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // NEW_TASK with CLEAR_TASK leaves Home as the only activity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
