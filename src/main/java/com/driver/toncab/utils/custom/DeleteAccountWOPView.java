/*
 * Drives an inline delete-account panel that is confirmed by typing a fixed phrase instead of
 * phone digits. init sets the localised texts and wires the buttons. A verify tap calls the shared
 * DeleteAccountView callback only when the input equals the phrase exactly. show and hide work
 * like those in DeleteAccountView: they switch the root's visibility, clear the field and handle
 * focus and the keyboard after a delay.
 */
package com.driver.toncab.utils.custom;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.driver.toncab.databinding.LayoutDeleteProfileWopConfirmBinding;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

public class DeleteAccountWOPView {

    private final Activity activity;
    private LayoutDeleteProfileWopConfirmBinding binding;
    private final DeleteAccountView.TripOtpViewCallBack callback;
    public DeleteAccountWOPView(Activity context, DeleteAccountView.TripOtpViewCallBack callback, LayoutDeleteProfileWopConfirmBinding binding) {
        this.activity = context;
        this.callback = callback;
        this.binding = binding;
        init();
    }

    private void init() {
        // The phrase is fixed in English whatever language is selected. The check is
        // case-sensitive and does not trim, so "Delete me" or a trailing space fails.
        final String DELETE_KEYWORD = "delete me";
        binding.tvTPPTitle.setText(Localizer.getLocalizerString("k_s7_dte_ac"));
        binding.btnVerifyOtp.setText(Localizer.getLocalizerString("k_r35_s1_delete"));
        binding.etInput.setHint(Localizer.getLocalizerString("k_s7_type"));
        binding.tvOtpLabel.setText(HtmlCompat.fromHtml(Localizer.getLocalizerString("k_s7_dte_me"), HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.tvOtpLabel.setMovementMethod(LinkMovementMethod.getInstance());
        binding.btnVerifyOtp.setOnClickListener(v -> {
            String input = binding.etInput.getText().toString();
            if (Utils.isNullOrEmpty(input) || !input.equals(DELETE_KEYWORD)) {
                // The failure toast reuses the instruction text from the label instead of a
                // separate error string.
                Toast.makeText(activity, Localizer.getLocalizerString("k_s7_dte_me"), Toast.LENGTH_SHORT).show();
                return;
            }
            // As in DeleteAccountView, a valid entry only fires the callback, and the panel stays
            // visible.
            callback.onValidInputEnteredForDeleteAccount();
        });
        binding.ivClose.setOnClickListener(view -> this.hide());
    }

    public void hide() {
        // Unlike DeleteAccountView, the field is cleared and the panel hidden before the first
        // keyboard hide. The keyboard is hidden again 250 ms later.
        binding.etInput.setText("");
        binding.etInput.clearFocus();
        binding.getRoot().setVisibility(View.GONE);
        Utils.hideKeyboard(activity);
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
        binding.etInput.setText("");
        // Focus and the keyboard wait 500 ms. A failure in that delayed step is ignored, which
        // leaves the panel shown without a keyboard.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (this.activity != null) {
                    binding.etInput.requestFocus();
                    Utils.showKeyboard(this.activity, binding.etInput);
                }
            } catch (Exception ignored) {
            }
        }, 500);
    }

    /**
     * Only VISIBLE counts as showing; INVISIBLE and GONE both return false.
     */
    public boolean isShowing() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

}
