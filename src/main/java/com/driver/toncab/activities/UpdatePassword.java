/*
 * Save first asks Validations to accept the new and confirm fields, and only then calls
 * updatePassword with the new password text. updatePassword builds a form from that password plus
 * the user_id and api_key extras, then sends it through WebService while a progress bar shows. The
 * callback always hides the bar and acts only on success. On success it toasts, optionally returns
 * to sign-in, and closes this screen.
 */
package com.driver.toncab.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.driver.toncab.databinding.ActivityUpdatePasswordBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Validations;

import java.util.HashMap;
import java.util.Map;

/**
 * The new password after a reset by phone (OTPActivity starts it with the driver's user_id and
 * api_key). Once saved, a reset begun from sign-in ("whologin" SingIn) goes back to sign-in.
 */
public class UpdatePassword extends BaseCompatActivity {
    private ActivityUpdatePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdatePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textView14.setText(Localizer.getLocalizerString("k_19_s6_update_password"));
        binding.tilPassword.setHint(Localizer.getLocalizerString("k_21_s6_new_password"));
        binding.tilConfirmPassword.setHint(Localizer.getLocalizerString("k_13_s2_confirm_password"));
        binding.editBtSave.setText(Localizer.getLocalizerString("k_34_s6_save"));
        binding.recancel.setOnClickListener(v -> onBackPressed());
        binding.editBtSave.setOnClickListener(v -> {
            // When validation fails, no request is sent and the form stays as typed.
            if (Validations.isValidateUpdatePassword(this, binding.tilPassword.getEditText(), binding.tilConfirmPassword.getEditText())) {
                updatePassword(binding.tilPassword.getEditText().getText().toString());
            }
        });
    }

    private void updatePassword(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("d_password", password);
        params.put("driver_id", getIntent().getStringExtra("user_id"));
        params.put("api_key", getIntent().getStringExtra("api_key"));
        params.put("is_password_required", "1");
        params.put("is_send_email", "0");
        // The bar is shown before the request and hidden first thing in the callback, whatever the
        // outcome.
        showProgressBar();
        WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/driverapi/updatedriverprofile?", (data, isUpdate, error) -> {
            hideProgressBar();
            // On failure the screen stays open with the typed passwords, so the driver can retry.
            if (!isUpdate) return;
            Toast.makeText(this, Localizer.getLocalizerString("k_r35_s1_updated_success"), Toast.LENGTH_LONG).show();
            if ("SingIn".equals(getIntent().getStringExtra("whologin"))) {
                // CLEAR_TOP with SINGLE_TOP brings back the existing sign-in screen and closes the
                // activities above it, instead of stacking a new one.
                startActivity(new Intent(this, SignInSignUpMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
            // Runs after every successful update, whether or not sign-in was started.
            finish();
        });
    }
}
