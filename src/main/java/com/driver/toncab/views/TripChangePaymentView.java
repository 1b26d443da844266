package com.driver.toncab.views;

import android.app.Activity;
import android.view.View;

import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.TripChangePaymentPopupBinding;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.custom.proswipebutton.ProSwipeButton;

/**
 * Overlay panel where the driver enters the change owed to the rider of a cash trip and either
 * pays it in cash (swipe) or puts it into the rider's wallet out of the driver's wallet balance.
 * The choice goes to the callback; the panel stays open until the caller hides it.
 */
public class TripChangePaymentView {
    private final TripChangePaymentViewCallBack callback;
    private final TripChangePaymentPopupBinding binding;
    private final Controller controller;

    public TripChangePaymentView(Activity context, TripChangePaymentViewCallBack callback, TripModel tripModel, TripChangePaymentPopupBinding binding) {
        this.binding = binding;
        // Consuming every touch keeps taps on the overlay from reaching views underneath.
        this.binding.tripChangePaymentPopupLayoutId.setOnTouchListener((v, event) -> true);
        this.callback = callback;
        this.controller = Controller.getInstance();
        init();
    }

    private void init() {
        binding.tvTPPTitle.setText(Localizer.getLocalizerString("k_s7_chge_amt"));
        binding.tvTPPDescription.setText(Localizer.getLocalizerString("k_s7_chge_amt_desc"));
        binding.tvChangeLabel.setText(Localizer.getLocalizerString("k_s7_chge_amt_lbl"));
        binding.tvPayChangeToWallet.setText(Localizer.getLocalizerString("k_s7_pay_chge_to_wallet"));
        binding.btnPayChangeInCash.setText(Localizer.getLocalizerString("k_s7_pay_chge_in_cash"));

        binding.close.setOnClickListener(v -> callback.onChangePaymentCanceled());
        binding.tvPayChangeToWallet.setOnClickListener(v -> {
            // Only the wallet path checks the amount against the driver's balance.
            String amount = getValidAmount(true);
            if (amount != null) callback.onProcessChangePayment(amount, false);
        });
        binding.btnPayChangeInCash.setOnSwipeListener(new ProSwipeButton.OnSwipeListener() {
            @Override
            public void onSwipeConfirm() {
                // Reset first, so the button can be swiped again even when the amount is rejected.
                binding.btnPayChangeInCash.reset();
                String amount = getValidAmount(false);
                if (amount != null) callback.onProcessChangePayment(amount, true);
            }
        });
    }

    /**
     * The driver's wallet balance, 0 when unknown.
     */
    private float getDriverBalance() {
        Driver driver = controller.getLoggedDriver();
        try {
            // A missing or unparsable wallet value counts as 0, so every wallet payment then fails
            // the balance check.
            return driver != null ? Float.parseFloat(driver.getD_wallet()) : 0f;
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Returns the entered amount, or shows why it can't be used and returns null. Paying into the
     * wallet is limited to the driver's balance.
     */
    private String getValidAmount(boolean toWallet) {
        String text = binding.etChangeAmount.getText().toString().trim();
        float amount;
        try {
            // Unparsable text counts as 0 and gets the enter-a-valid-amount error.
            amount = Float.parseFloat(text);
        } catch (Exception e) {
            amount = 0f;
        }
        String error = null;
        if (amount <= 0) {
            error = Localizer.getLocalizerString("k_s7_entr_vld_amt");
        } else if (toWallet && amount > getDriverBalance()) {
            error = Localizer.getLocalizerString("k_s7_insfcnt_blnc");
        }
        // Cleared on success so an earlier message does not stay on screen.
        binding.tvError.setText(error == null ? "" : error);
        binding.tvError.setVisibility(error == null ? View.GONE : View.VISIBLE);
        return error == null ? controller.formatAmountValueForServer(amount) : null;
    }

    /**
     * Shows the panel with an empty amount and the driver's current balance.
     */
    public void show(TripModel tripModel) {
        // Each show starts with an empty field and no error. The balance is read at show time.
        binding.etChangeAmount.setText("");
        binding.tvError.setVisibility(View.GONE);
        binding.tvBalance.setText(String.format("%s %s", Localizer.getLocalizerString("k_r39_s9_wallet"), controller.formatAmountWithCurrencyUnit(getDriverBalance())));
        binding.tripChangePaymentPopupLayoutId.setVisibility(View.VISIBLE);
    }

    public void hide() {
        binding.tripChangePaymentPopupLayoutId.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return binding.tripChangePaymentPopupLayoutId.getVisibility() == View.VISIBLE;
    }

    public interface TripChangePaymentViewCallBack {
        void onProcessChangePayment(String balanceAmount, boolean changeInCash);

        void onChangePaymentCanceled();
    }
}
