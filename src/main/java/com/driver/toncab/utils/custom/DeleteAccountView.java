/*
 * Drives an inline confirmation panel for deleting an account. The converted input must match the
 * end of the logged-in driver's phone number before the callback fires. init sets the localised
 * texts and wires the verify and close buttons. show and hide switch the panel's visibility, clear
 * the input and handle keyboard focus after a delay. DeleteAccountWOPView reuses this callback
 * interface.
 */
package com.driver.toncab.utils.custom;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.LayoutDeleteProfileConfirmBinding;
import com.driver.toncab.model.Driver;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

public class DeleteAccountView {

    private final Activity activity;
    private final LayoutDeleteProfileConfirmBinding binding;
    private final TripOtpViewCallBack callback;

    /**
     * init runs from the constructor, so the binding must already be inflated when it is passed
     * in.
     */
    public DeleteAccountView(Activity context, TripOtpViewCallBack callback, LayoutDeleteProfileConfirmBinding binding) {
        this.activity = context;
        this.callback = callback;
        this.binding = binding;
        init();
    }

    private void init() {

        binding.tvTPPTitle.setText(Localizer.getLocalizerString("k_s7_mo_verfy"));
        binding.btnVerifyOtp.setText(Localizer.getLocalizerString("k_s7_verfy"));
        binding.tvOtpLabel.setText(HtmlCompat.fromHtml(Localizer.getLocalizerString("k_s7_ms_last4"), HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.tvOtpLabel.setMovementMethod(LinkMovementMethod.getInstance());
        binding.btnVerifyOtp.setOnClickListener(v -> {
            String otpViewText = binding.otpView.getText().toString();
            String userInputPhoneNumber = Utils.getUSNumberWithZero(otpViewText);
            Driver driver = Controller.getInstance().getLoggedDriver();
            // If there is no logged-in driver or no phone number on record, the tap does nothing
            // and no message is shown.
            if (driver == null || Utils.isNullOrEmpty(driver.getD_phone())) {
                return;
            }
            String driverPhoneNumber = driver.getD_phone();
            // the input must match the end of the driver's phone number
            if (Utils.isNullOrEmpty(userInputPhoneNumber) || !driverPhoneNumber.endsWith(userInputPhoneNumber)) {
                // Any non-empty converted input that is a suffix of the stored phone passes, and
                // its length is not checked. Otherwise this toast shows and the callback is
                // skipped.
                Toast.makeText(activity, Localizer.getLocalizerString("k_s7_vld_last4"), Toast.LENGTH_SHORT).show();
                return;
            }
            // A valid entry only fires the callback. The panel does not hide itself or clear the
            // input here.
            callback.onValidInputEnteredForDeleteAccount();
        });
        binding.ivClose.setOnClickListener(v -> this.hide());
    }

    public void hide() {
        // The keyboard is hidden at once and again 250 ms later, after the panel is gone.
        // Exceptions in the delayed call are ignored.
        Utils.hideKeyboard(activity);
        binding.otpView.setText("");
        binding.otpView.clearFocus();
        binding.getRoot().setVisibility(View.GONE);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (this.activity != null) {
                    Utils.hideKeyboard(this.activity);
                }
            } catch (Exception ignored) {
            }
        }, 250);
    }

    public void show() {
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.otpView.setText("");
        // Focus and the keyboard are requested 500 ms after the panel is made visible, not at
        // once. A failure in that delayed step is ignored.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (this.activity != null) {
                    binding.otpView.requestFocus();
                    Utils.showKeyboard(this.activity, binding.otpView);
                }
            } catch (Exception ignored) {
            }
        }, 500);
    }

    /**
     * The root view's visibility is the only state kept, so INVISIBLE counts as not showing.
     */
    public boolean isShowing() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    public interface TripOtpViewCallBack {
        void onValidInputEnteredForDeleteAccount();
    }
}
