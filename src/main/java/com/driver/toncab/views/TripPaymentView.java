/*
 * Shows a trip's payment details in a popup, with localized labels and the wallet and cash amounts
 * worked out from the current trip model. The constructor stores its collaborators and calls init
 * once. init sets the texts, wires the buttons and computes the first amounts. show later swaps in
 * a new model, makes the popup visible and recomputes the amounts. The receive and decline actions
 * only forward to the callback, while close just hides the layout, and the root layout's
 * visibility is the only showing state, read back by isShowing.
 */
package com.driver.toncab.views;

import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.driver.toncab.R;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.TripPaymentPopupBinding;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.utils.Localizer;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;

public class TripPaymentView {
    private final AppCompatActivity context;
    private final TripPaymentViewCallBack callback;
    private final TripPaymentPopupBinding tripPaymentPopupBinding;
    private final Controller controller;
    /**
     * Not final because show replaces it. isSingleModeTrip and setWalletAndCashText always read
     * whichever model was set last.
     */
    private TripModel tripModel;
    private final Typeface typeface;

    public TripPaymentView(AppCompatActivity context, TripPaymentViewCallBack callback, TripModel tripModel, TripPaymentPopupBinding tripPaymentPopupBinding) {
        this.tripPaymentPopupBinding = tripPaymentPopupBinding;
        this.tripPaymentPopupBinding.tripPaymentPopupLayoutId.setOnTouchListener((v, event) -> {
            //To safe Touch from passing to parent layout
            return true;
        });

        this.context = context;
        this.callback = callback;
        // The shared Controller instance supplies the assets, the currency conversion between
        // cities and the amount formatting used below.
        this.controller = Controller.getInstance();
        this.tripModel = tripModel;
        this.typeface = Typeface.createFromAsset(controller.getAssets(), "Karla-Bold.ttf");

        // init runs last because its listeners and the amount calculation read context, callback
        // and tripModel, so all of them must already be assigned.
        this.init();
    }

    private void init() {
        this.tripPaymentPopupBinding.tvCashNote.setText(Localizer.getLocalizerString("k_s7_collect_cash"));
        this.tripPaymentPopupBinding.layoutDecline.setText(Localizer.getLocalizerString("k_5_s19_dec_pymnt"));
        // For a single-ride trip the info icon is hidden and the description is null; otherwise
        // the icon shows and the short note appears in parentheses. These two settings are made
        // only here, from the constructor's model; show does not repeat them.
        this.tripPaymentPopupBinding.layoutDecline.setIconVisibility(!isSingleModeTrip());
        this.tripPaymentPopupBinding.layoutDecline.setTextColor(context.getResources().getColor(R.color.white));
        this.tripPaymentPopupBinding.layoutDecline.setDesc(isSingleModeTrip() ? null : String.format("(%s)", Localizer.getLocalizerString("k_5_s19_dec_pymnt_note")));
        this.tripPaymentPopupBinding.tvTPPTitle.setText(Localizer.getLocalizerString("k_s7_paymt_detls"));
        this.tripPaymentPopupBinding.btnCompletePayment.setText(Localizer.getLocalizerString("k_s8_revd_paymt"));
        this.tripPaymentPopupBinding.tvWalletText.setText(Localizer.getLocalizerString("k_r39_s9_wallet"));
        this.tripPaymentPopupBinding.tvCashText.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
        // Fills the amounts from the constructor's model; if that model, its trip or its user is
        // null, the amount views keep their layout defaults.
        setWalletAndCashText();

        // The popup stays visible after this tap; hiding it or moving on is left to the callback.
        this.tripPaymentPopupBinding.btnCompletePayment.setOnClickListener(v -> {
            this.callback.onReceivedPayment();
        });

        // Close only hides the popup and tells the callback nothing, so neither onDeclined nor
        // onReceivedPayment fires.
        this.tripPaymentPopupBinding.close.setOnClickListener(v -> {
            hide();
        });

        // The method reference binds the callback instance held now, and each tap on the decline
        // layout calls onDeclined on it.
        this.tripPaymentPopupBinding.layoutDecline.setOnLayoutClickListener(this.callback::onDeclined);

        // Each tap on the info icon builds a new balloon with the long decline note and shows it
        // below the tapped view. It dismisses itself after 5000 ms, or 5 seconds, and goes away
        // with the activity's lifecycle.
        this.tripPaymentPopupBinding.layoutDecline.setOnInfoClickListener(view -> {
            Balloon balloon = new Balloon.Builder(this.context)
                    .setWidth(Integer.MIN_VALUE)
                    .setHeight(Integer.MIN_VALUE)
                    .setText(Localizer.getLocalizerString("k_5_s19_dec_pymnt_note_long"))
                    .setTextColorResource(R.color.theme)
                    .setTextSize(15f)
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setArrowSize(10)
                    .setArrowPosition(0.5f)
                    .setPadding(12)
                    .setCornerRadius(5f)
                    .setAutoDismissDuration(5000L)
                    .setBackgroundColorResource(R.color.colorAccent)
                    .setLifecycleOwner(this.context)
                    .build();

            balloon.showAlignBottom((view));

        });
    }

    private boolean isSingleModeTrip() {
        // A null model or trip counts as not single-ride, and the comparison ignores case, so
        // "Single-Ride" also matches.
        return tripModel != null && tripModel.trip != null && tripModel.trip.getTrip_type().equalsIgnoreCase("single-ride");
    }

    public void hide() {
        tripPaymentPopupBinding.tripPaymentPopupLayoutId.setVisibility(View.GONE);
    }

    public void show(final TripModel tripModel, boolean isPaymentInitiated) {
        this.tripModel = tripModel;
        tripPaymentPopupBinding.tripPaymentPopupLayoutId.setVisibility(View.VISIBLE);
        // When payment is already initiated the close button is hidden, which leaves the popup
        // with no control that hides it.
        tripPaymentPopupBinding.close.setVisibility(isPaymentInitiated ? View.GONE : View.VISIBLE);
        setWalletAndCashText();
    }

    private void setWalletAndCashText() {
        // If any of the three parts is missing nothing is recomputed, and the wallet and cash
        // texts keep whatever they showed before.
        if (null != tripModel && null != tripModel.trip && null != tripModel.user) {

            // The wallet balance comes in as a string; Float.parseFloat throws on null or on text
            // that is not a number.
            float userWalletAmt = Float.parseFloat(tripModel.user.getU_wallet());
            // The balance is converted through the controller only when the trip and the user both
            // have a city id and the two ids differ; with the same city it is used as is.
            if (tripModel.trip.getCity_id() != null && tripModel.user != null && tripModel.user.getCity_id() != null && !tripModel.trip.getCity_id().equals(tripModel.user.getCity_id())) {
                userWalletAmt = (float) controller.getCityPriceAfterCurrencyRateApplied(userWalletAmt, tripModel.trip.getCity_id(), tripModel.user.getCity_id());
            }

            float tripPayAmount = Float.parseFloat(tripModel.trip.getTrip_pay_amountZero());

            // A flag of "1", in any case, turns wallet use on; any other value shows "--" and
            // leaves the full fare as cash.
            if (tripModel.trip.getIsUseWallet().equalsIgnoreCase("1")) {
                // use wallet ON
                String fullWalletTextWithAmount = controller.formatAmountWithCurrencyUnit(userWalletAmt);
                this.tripPaymentPopupBinding.tvWalletAmount.setText(fullWalletTextWithAmount);
                // Cash due is the fare minus the wallet balance, floored at zero when the
                // wallet is larger; e.g. fare 50 and wallet 80 give 0.
                tripPayAmount = Math.max(0f, tripPayAmount - userWalletAmt);
                this.tripPaymentPopupBinding.layoutWallet.setVisibility(View.VISIBLE);

            } else {
                this.tripPaymentPopupBinding.tvWalletAmount.setText("--");
                // Both branches make the wallet row visible; only its amount text differs.
                this.tripPaymentPopupBinding.layoutWallet.setVisibility(View.VISIBLE);

            }

            // With the wallet on, fare 50 and balance 20 give 30 cash here; with it off, the full
            // 50 shows.
            String fullCashTextWithAmount = controller.formatAmountWithCurrencyUnit(tripPayAmount);
            this.tripPaymentPopupBinding.tvCashAmount.setText(fullCashTextWithAmount);
        }


    }

    public boolean isShowing() {
        // Only VISIBLE counts as showing, so both GONE and INVISIBLE report false.
        return this.tripPaymentPopupBinding.tripPaymentPopupLayoutId.getVisibility() == View.VISIBLE;
    }

    /**
     * onDeclined is fired by a tap on the decline layout and onReceivedPayment by the
     * complete-payment button; a tap on close fires neither.
     */
    public interface TripPaymentViewCallBack {
        void onDeclined();

        void onReceivedPayment();
    }


}
