/*
 * Lets a driver reset a password by phone number: the screen shows only the phone field with a
 * country picker, and the reset button checks the number against the configured length limits
 * before asking the server to look it up. When the lookup returns a driver object, a four-digit
 * code is made on the device, sent by SMS only when the "otp_off" constant is "0", and then passed
 * with the driver id, API key and phone to OTPActivity. The isCalling flag is set before the
 * lookup and cleared in its callback, so taps during a lookup do nothing. A separate email path
 * posts an address and closes the screen when a JSON reply arrives.
 */
package com.driver.toncab.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.driver.toncab.R;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityResetpasswordBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.UtilsKt;
import com.driver.toncab.utils.custom.CustomProgressDialog;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view binding, one progress dialog reused by both requests, and the in-flight flag for
 * the phone lookup.
 */
public class ResetPasswordActivity extends BaseCompatActivity {
    protected static final String TAG = ResetPasswordActivity.class.getSimpleName();
    private ActivityResetpasswordBinding binding;
    private CustomProgressDialog progressDialog;
    private boolean isCalling;

    public ResetPasswordActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResetpasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getActionBar() != null)
            getActionBar().hide();

        progressDialog = new CustomProgressDialog(this);

        binding.reset.setOnClickListener(this::onRestPassordButtonClicked);
        binding.recancel.setOnClickListener(this::onBackButtonClicked);
        setLocalizerString();
        // The email layout is hidden and the phone layout shown, so only the phone path can be
        // reached from the UI.
        binding.layoutEmail.setVisibility(View.GONE);
        binding.layoutPhone.setVisibility(View.VISIBLE);
        binding.ccp.setDefaultCountryUsingNameCode("CM");
        binding.ccp.setAutoDetectedCountry(true);
    }

    private void setLocalizerString() {
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_r8_s2_email"));
        binding.tilMobile.setHint(Localizer.getLocalizerString("k_2_s1_mobile_number_hint"));
        binding.tvForgotPassword.setText(Localizer.getLocalizerString("k_1_s3_forgot_password"));
        binding.reset.setText(Localizer.getLocalizerString("k_4_s3_reset_password"));
        // The input is capped at the "max_phone_length" constant, which must parse as an integer
        // or Integer.parseInt throws here.
        binding.tilMobile.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(Controller.getInstance().getConstantsValueForKey("max_phone_length")))});
        binding.tilEmail.setPlaceholderText(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setPlaceholderText(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
    }

    public void onBackButtonClicked(View view) {
        onBackPressed();
    }

    /**
     * Method is used to check all valid validations
     *
     * @param view holds current View.
     */
    public void onRestPassordButtonClicked(View view) {
        // Ignores taps while a lookup is in flight, because isCalling stays true until the server
        // callback runs.
        if (!isCalling) {
            String ph = binding.tilMobile.getEditText().getText().toString().trim();
            Pattern pattern = Pattern.compile("\\d+");
            // The number is passed through the two Utils helpers first, so the length and digit
            // checks below apply to the normalized form.
            ph = Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(ph));
            // A selected country code of 0 is treated as no country chosen.
            if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
                binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_15_s3_select_country_code"));
                binding.tilMobile.getEditText().requestFocus();

            } else if (!(ph.length() >= Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_phone_length")) && ph.length() <= Integer.parseInt(Controller.getInstance().getConstantsValueForKey("max_phone_length")) && pattern.matcher(ph).matches())) {
                // Reached when ph is shorter than "min_phone_length", longer than
                // "max_phone_length", or has a non-digit; with limits 8 and 10, "12345" fails on
                // length and "12a45678" on the \d+ match.
                binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
                binding.tilMobile.getEditText().requestFocus();
            } else {
                resetPasswordWithPhoneAuth(ph);
            }

        }
    }

    /**
     * Validates the phone number on the server and starts the OTP verification.
     *
     * @param ph phone number without country code
     */
    private void resetPasswordWithPhoneAuth(String ph) {
        Map<String, String> map = new HashMap<>();
        map.put("d_phone", ph);
        map.put("c_code", "" + binding.ccp.getSelectedCountryCodeAsInt());
        // Set before the request and cleared first thing in the callback, whatever the outcome.
        isCalling = true;
        progressDialog.showDialog();
        WebService.executeRequest(this, map, "https://api.cab-service.example/api/v1/driverapi/phdrivervalidate?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object responseObject, boolean isResponseUpdated, VolleyError error) {
                isCalling = false;
                progressDialog.dismiss();
                if (isResponseUpdated) {
                    try {
                        JSONObject obj = new JSONObject(responseObject.toString());
                        String status = obj.has("status") ? obj.getString("status") : "";

                        if (status != null) status = status.trim();

                        // True only when "response" is a JSON boolean true; with status "OK" this
                        // is reported as a phone number that does not exist.
                        boolean is_available = obj.has("response") && !obj.isNull("response") && obj.get("response") instanceof Boolean && obj.getBoolean("response");
                        String responObj = "";
                        // responObj stays empty unless "response" is a JSON object, so only that
                        // shape leads to a code being sent.
                        if (obj.has("response") && !obj.isNull("response") && obj.get("response") instanceof JSONObject) {
                            responObj = obj.getJSONObject("response").toString();
                        }

                        if (status != null && status.equalsIgnoreCase("OK") && is_available) {
                            Toast.makeText(ResetPasswordActivity.this, Localizer.getLocalizerString("k_17_s3_phone_number_does_not_exists"), Toast.LENGTH_SHORT).show();
                        } else if (!responObj.isEmpty()) {
                            // A registered phone is answered with its driver, whatever the status;
                            // any other answer sends no code.
                            String otp = genrateOtp();

                            if (Controller.getInstance().getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
                                progressDialog.showDialog();

                                // Country code and number are joined with no separator, e.g. code
                                // 237 and "612345678" give "237612345678".
                                String phoneNumber = binding.ccp.getSelectedCountryCodeAsInt() + ph;
                                String message = otpMessage(otp);

                                /* Prepare parameters */
                                Map<String, String> map = new HashMap<>();
                                // "e" carries the current GMT time in milliseconds from UtilsKt.
                                map.put("e", UtilsKt.Companion.getCurrentGMTTimeInMills());
                                map.put("msg", message);
                                map.put("ph", phoneNumber);

                                WebService.executeRequest(ResetPasswordActivity.this, map, "https://api.cab-service.example/api/v1/tw_sms", true,
                                        (responseObjOfSendOtp, isResponseUpdatedSndOtp, errorSndOtp) -> {
                                            progressDialog.dismiss();
                                            // If the SMS request fails, the dialog is dismissed
                                            // but the OTP page is not opened.
                                            if (isResponseUpdatedSndOtp) {
                                                Toast.makeText(ResetPasswordActivity.this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                                                // The whole lookup reply is passed on, not only its
                                                // "response" object, because openOtpPage parses the
                                                // full JSON.
                                                openOtpPage(obj, otp, ph);
                                            }
                                        });
                            } else {
                                openOtpPage(obj, otp, ph);
                            }
                        }

                    } catch (Exception e) {
                        // Any failure while parsing or preparing the SMS is only logged; the user
                        // sees no message.
                        Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.getMessage(), e);
                    }
                } else {
                    // The network toast appears only when there is no VolleyError; with one,
                    // nothing is shown here.
                    if (error == null)
                        Toast.makeText(ResetPasswordActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    private void openOtpPage(JSONObject obj, String otp, String ph) {
        // If the reply does not parse to a driver with an id, nothing happens and no message is
        // shown.
        Driver driver = Driver.parseJsonAfterLogin(obj.toString());
        if (driver != null && driver.getDriverId() != null) {

            Intent intent = new Intent(ResetPasswordActivity.this, OTPActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("otp", otp);
            bundle.putString("user_id", driver.getDriverId());
            bundle.putString("api_key", driver.getApiKey());
            bundle.putString("u_country_code", "" + binding.ccp.getSelectedCountryCodeAsInt());
            bundle.putString("u_phone", ph);
            bundle.putBoolean("isFromResetPassword", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private String otpMessage(String otp) {
        String message = Localizer.getLocalizerString("k_r25_s2_reset_otp_message");
        // The localized template gets the code as its first format argument and the app name as
        // its second.
        return String.format(message, otp, getString(R.string.app_name));
    }

    /**
     * @return random number for otp
     */
    private String genrateOtp() {
        // nextInt(9000) yields 0 to 8999, so adding 1000 gives 1000 to 9999, always four digits.
        int num = new SecureRandom().nextInt(9000) + 1000;
        return String.valueOf(num);
    }

    /**
     * Method is used to restPassword
     *
     * @param email holds current email.
     */
    private void sendRestPasswordToEmailId(String email) {
        Map<String, String> map = new HashMap<>();
        map.put("d_email", email);
        // This request does not use isCalling, so it is not guarded against repeated calls.
        progressDialog.showDialog();
        WebService.executeRequest(this, map, "https://api.cab-service.example/api/v1/driverapi/forgetpassword?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object responseObject, boolean isResponseUpdated, VolleyError error) {
                progressDialog.dismiss();
                if (isResponseUpdated) {
                    try {
                        // A reply that is not JSON only prints a stack trace; the screen stays
                        // open.
                        JSONObject jsonObject = new JSONObject(responseObject.toString());
                        String response = jsonObject.optString("response");
                        if (response != null) {
                            Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_24_s3_forgot_password_link"), Toast.LENGTH_SHORT).show();
                            ResetPasswordActivity.this.finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
