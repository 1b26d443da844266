/*
 * Displays one trip's fare breakdown from a serialized TripModel passed in the intent. onCreate
 * finishes at once when the extra or its trip is missing; otherwise showFareDetails fills the
 * total, then one label and value pair per charge through showRow, and a promo block only for a
 * non-zero discount.
 */
package com.driver.toncab.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityFareDetailsBinding;
import com.driver.toncab.model.Trip;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.modules.singleMode.FareEstimate.ExtraChargesModel;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

/**
 * The fare breakdown of one trip (extra "tripHistory"): base fare, each extra charge the server
 * billed, the promo discount and the total. Rows whose amount is zero are hidden.
 */
public class FareDetailsActivity extends BaseCompatActivity {
    private ActivityFareDetailsBinding binding;
    private Controller controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFareDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        binding.backFare.setOnClickListener(v -> finish());
        binding.tvTitle.setText(Localizer.getLocalizerString("k_s8_fare_details"));
        binding.tvFarePolicy.setText(Localizer.getLocalizerString("k_s8_fare_policy"));

        TripModel tripHistory = (TripModel) getIntent().getSerializableExtra("tripHistory");
        if (tripHistory == null || tripHistory.trip == null) {
            finish();
            return;
        }
        showFareDetails(tripHistory.trip);
    }

    private void showFareDetails(Trip trip) {
        // The currency unit is the trip city's, not the driver's.
        binding.tvCurrency.setText(controller.currencyUnit(trip.getCity_id()));
        // The headline total comes from getTrip_pay_amountZero.
        binding.tvFare.setText(controller.formatAmountWithCurrencyUnit(trip.getTrip_pay_amountZero()));

        ExtraChargesModel charges = trip.getExtraCharges();
        // A trip without extra charges gets a new model, so the getters below are called on an
        // object rather than on null.
        if (charges == null) charges = new ExtraChargesModel();
        showRow(binding.tvBaseFareLabel, binding.tvBaseFare, "k_s8_base_fare", trip.getTrip_base_fare());
        showRow(binding.tvBookingFeeLabel, binding.tvBookingFee, "k_s8_booking_fee", charges.getBookingFee());
        showRow(binding.tvBookingFeeMLabel, binding.tvBookingFeeM, "k_s8_trans_fee", charges.getTransFee());
        showRow(binding.tvCTPLabel, binding.tvCTP, "k_s8_ctp", charges.getCTP());
        showRow(binding.tvCTPMLabel, binding.tvCTPM, "k_s8_airport_charges", charges.getAirportCharges());
        showRow(binding.tvGTLLabel, binding.tvGTL, "k_s8_govt_transport_levy", charges.getGovtTransportLevy());
        showRow(binding.tvGTLMLabel, binding.tvGTLM, "k_s8_wait_charges", charges.getWaitCharges());
        showRow(binding.tvServicesFeeLabel, binding.tvServicesFee, "k_s8_services_fee", charges.getExtraServiceCharges());

        String promoAmount = trip.getTrip_promo_amt();
        if (Utils.isNullOrEmptyOrZero(promoAmount)) {
            binding.layoutPromo.setVisibility(View.GONE);
        } else {
            binding.layoutPromo.setVisibility(View.VISIBLE);
            // The promo code appears in parentheses after the label only when it is set.
            binding.tvPromoLabel.setText(Utils.isNullOrEmpty(trip.getTrip_promo_code()) ? Localizer.getLocalizerString("k_s8_promo")
                    : String.format("%s (%s)", Localizer.getLocalizerString("k_s8_promo"), trip.getTrip_promo_code()));
            // Prefixed with a minus sign to read as a deduction from the total.
            binding.tvPromo.setText(String.format("- %s", controller.formatAmountWithCurrencyUnit(promoAmount)));
        }
    }

    /**
     * Hides both views of a row when the amount is null, empty or zero; the text is set even when
     * the row is hidden.
     */
    private void showRow(TextView label, TextView value, String labelKey, String amount) {
        int visibility = Utils.isNullOrEmptyOrZero(amount) ? View.GONE : View.VISIBLE;
        label.setVisibility(visibility);
        value.setVisibility(visibility);
        label.setText(Localizer.getLocalizerString(labelKey));
        value.setText(controller.formatAmountWithCurrencyUnit(amount));
    }
}
