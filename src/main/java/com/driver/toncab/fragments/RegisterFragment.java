/*
 * Runs the driver sign-up screen: it reads the form fields, checks them one at a time against
 * length limits fetched from the server, and checks any referral code with the server before
 * anything else. Once the form passes, it sends the country code, phone and email for a server
 * check. It then makes a four-digit code locally, texts it when the server constant "otp_off" is
 * "0", and opens the OTP screen with every entered value in a bundle. Two WebService flags control
 * the extra fields: "ebi" shows and requires the bank section, and "erf" shows the referral field.
 * afterFirebaseRegister posts a full registration for the signed-in Firebase user, stores the
 * returned driver and moves on to document upload.
 */
package com.driver.toncab.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.driver.toncab.R;
import com.driver.toncab.activities.DocUploadActivity;
import com.driver.toncab.activities.OTPActivity;
import com.driver.toncab.activities.WebPageActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.FragmentHireMeBinding;
import com.driver.toncab.grepixutils.CloudResponse;
import com.driver.toncab.grepixutils.ErrorJsonParsing;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.MyClickableSpan;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.UtilsKt;
import com.driver.toncab.utils.custom.CustomProgressDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends Fragment {
    protected static final String TAG = "RegisterFragment";


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onCreateView and used by every listener and validation step, so none of them may run
     * before the view is inflated.
     */
    private FragmentHireMeBinding binding;
    /**
     * Built once in onCreate and shown around each network request. Every response path dismisses
     * it.
     */
    private CustomProgressDialog dialog;
    /**
     * signUpDriver sends its validation request only while this is false. afterFirebaseRegister
     * clears it on each outcome.
     */
    private boolean isCalling;
    /**
     * Singleton that holds server constants such as the phone and password limits and "otp_off",
     * plus settings such as the policy URLs.
     */
    private Controller controller;
    public RegisterFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the two strings into the fragment's arguments bundle under the param1 and param2 keys.
     */
    public static RegisterFragment newInstance(String param1, String param2) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here, before the view exists, because setLocalizedData reads a phone-length
        // constant from it during onViewCreated.
        controller = Controller.getInstance();

        // Needs the host activity, so it is created here rather than at construction time.
        dialog = new CustomProgressDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHireMeBinding.inflate(inflater, container, false);

        // An empty referral code goes straight to signUpDriver. A non-empty one must first pass
        // the server check, and that listener calls signUpDriver only on success.
        binding.next.setOnClickListener(v -> {
            String ref_id = binding.tilRefId.getEditText().getText().toString().trim();

            if(!ref_id.isEmpty()){
                Map<String, String> params = new HashMap<>();
                params.put("ref_id",ref_id);

                WebService.executeRequest(getActivity(), params, "https://api.cabservice.example/api/v1/constantapi/validatereferral?", true, new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                        if (isUpdate) {
                            binding.tilRefId.getEditText().setError(null);
                            try {
                                JSONObject obj = new JSONObject(String.valueOf(data));
                                // Only a JSON object under "response" counts as valid. For
                                // example, {"response":{...}} passes, while {"response":null} or
                                // {"response":"no"} sets the invalid-referral error.
                                if (obj.has("response") && !obj.isNull("response") && obj.get("response") instanceof JSONObject) {
                                    signUpDriver(ref_id);
                                } else {
                                    binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                                }
                            } catch (Exception e) {
                                binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                            }
                        } else {
                            // A failed request also marks the code invalid. The server's raw error
                            // body is logged only when a network response exists.
                            binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                            if (error != null && error.networkResponse != null) {
                                Log.d(TAG, "onUpdateDeviceTokenOnServer: ValideRefIdError: " + new String(error.networkResponse.data));
                            }
                        }
                    }
                });

            }else{
                signUpDriver(ref_id);
            }



        });


        // Hides the bank card when the "ebi" flag is off. signUpDriver checks the same flag, so
        // the hidden empty bank fields never block sign-up.
        if (!WebService.check("ebi")) {
            binding.bankInfoCard.setVisibility(View.GONE);
        }

        // With the referral field hidden its text is normally empty, so the click handler skips
        // the referral request.
        if (!WebService.check("erf")) {
            binding.tilRefId.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Strips spaces from the password as the user types. The setText call fires the watchers
        // again, and that pass finds no spaces, so it stops. For example, "ab c" becomes "abc" and
        // shows the no-spaces error.
        binding.tilPassword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                if (str.length() > 0 && str.contains(" ")) {
                    binding.tilPassword.getEditText()
                            .setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    str = str.replaceAll(" ", "");

                    binding.tilPassword.getEditText().setText(str);
                }
            }
        });

        // Runs the same space check on the same field. Whichever watcher sees a space first
        // rewrites the text, and the rewritten text then passes both.
        binding.tilPassword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                if (str.length() > 0 && str.contains(" ")) {
                    binding.tilPassword.getEditText()
                            .setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    str = str.replaceAll(" ", "");
                    binding.tilPassword.getEditText().setText(str);
                }
            }
        });
        // Sets the picker's starting country by its ISO name code. Auto-detection is then turned
        // on and may pick a different country.
        binding.ccp.setDefaultCountryUsingNameCode("CM");
        binding.ccp.setAutoDetectedCountry(true);
        // Runs after the listeners are attached. It needs the binding and the controller constants
        // to be ready.
        setLocalizedData();
    }

    /**
     * Fills every label, hint and placeholder from Localizer keys, caps the phone field's length,
     * and builds the linked terms text.
     */
    private void setLocalizedData() {
        binding.tvBankInfo.setText(Localizer.getLocalizerString("k_2_s2_bank_info"));
        binding.next.setText(Localizer.getLocalizerString("k_16_s2_register"));

        binding.tilBankName.setHint(Localizer.getLocalizerString("k_2_s2_bank_name"));
        binding.tilBankUserName.setHint(Localizer.getLocalizerString("k_2_s2_bank_user_name"));
        binding.tilBankAccNum.setHint(Localizer.getLocalizerString("k_2_s2_bank_account_number"));
        binding.tilBankIFSCCode.setHint(Localizer.getLocalizerString("k_2_s2_bank_ifsc_code"));

        binding.tilBankName.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_bank_name_hint"));
        binding.tilBankUserName.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_bank_user_name"));
        binding.tilBankAccNum.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_bank_account_number_hint"));
        binding.tilBankIFSCCode.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_bank_ifsc_code_hint"));

        binding.tilFirstName.setHint(Localizer.getLocalizerString("k_1_s2_fname"));
        binding.tilLastName.setHint(Localizer.getLocalizerString("k_3_s2_lname"));
        binding.tilMobile.setHint(Localizer.getLocalizerString("k_2_s1_mobile_number_hint"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_r8_s2_email"));
        binding.tilPassword.setHint(Localizer.getLocalizerString("k_4_s1_enter_password_hint"));
        binding.tilConfirmPassword.setHint(Localizer.getLocalizerString("k_13_s2_confirm_password"));
        binding.tilRefId.setHint(Localizer.getLocalizerString("k_15_s2_referral_id"));

        // Caps how many characters the phone field accepts, using the server's "max_phone_length".
        // For example, "10" allows ten characters. A non-numeric constant makes parseInt throw
        // here. signUpDriver checks the length again after normalizing the number.
        binding.tilMobile.getEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});
        binding.tilFirstName.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_fname_hint"));
        binding.tilLastName.setPlaceholderText(Localizer.getLocalizerString("k_4_s2_lname_hint"));
        binding.tilEmail.setPlaceholderText(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setPlaceholderText(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.tilRefId.setPlaceholderText(Localizer.getLocalizerString("k_15_s2_referral_id"));
        binding.tilPassword.setPlaceholderText(Localizer.getLocalizerString("k_4_s1_enter_password_hint"));
        binding.tilConfirmPassword
                .setPlaceholderText(Localizer.getLocalizerString("k_14_s2_confirm_password_hint"));


        // Passes the full sentence of four localized parts joined by single spaces, the two
        // phrases to link, and one span per phrase in the same order.
        Utils.customTextView(binding.tvTermsConditions,
                String.format("%s %s %s %s",
                        Localizer.getLocalizerString("k_6_s12_terms_and_conditions"),
                        Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"),
                        Localizer.getLocalizerString("k_2_s4_and"),
                        Localizer.getLocalizerString("k_r2_s3_privacy_policy")),
                new String[]{
                        Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"),
                        Localizer.getLocalizerString("k_r2_s3_privacy_policy")}, new MyClickableSpan[]{
                        new MyClickableSpan(true, true,
                                getResources().getColor(R.color.theme)) {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Opens the page only when the span reports it is clickable.
                                if (isClickable()) {
                                    // Opens the terms page in WebPageActivity, with the URL taken
                                    // from the "tnc" setting.
                                    startActivity(new Intent(getContext(),
                                            WebPageActivity.class)
                                            .putExtra("title",
                                                    Localizer.getLocalizerString(
                                                            "k_6_s12_terms_and_conditions_title"))
                                            .putExtra("url", controller
                                                    .getSettingsValueForKeyEmpty("tnc")));
                                }
                            }
                        },
                        new MyClickableSpan(true, true,
                                getResources().getColor(R.color.theme)) {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (isClickable()) {
                                    // Same as the terms link, but the URL comes from the
                                    // "enable_pp" setting.
                                    startActivity(new Intent(getContext(),
                                            WebPageActivity.class)
                                            .putExtra("title",
                                                    Localizer.getLocalizerString(
                                                            "k_r2_s3_privacy_policy"))
                                            .putExtra("url", controller
                                                    .getSettingsValueForKeyEmpty("enable_pp")));
                                }
                            }
                        }});

    }



    /**
     * Checks the fields in a fixed order. The first failure sets an error on that field, focuses
     * it and ends the method with no request sent, so only one error shows at a time. When all
     * checks pass, it builds the optional bank JSON and asks the server to check the phone and
     * email.
     */
    private void signUpDriver(String ref_id) {
        final String f_name_, l_name_, email_, password_, con_password, mobileNo_;

        f_name_ = binding.tilFirstName.getEditText().getText().toString().trim();

        l_name_ = binding.tilLastName.getEditText().getText().toString().trim();
        email_ = binding.tilEmail.getEditText().getText().toString().trim();


        // The raw phone text is normalized by two Utils helpers. That normalized value is what the
        // length and digit checks see and what is sent and forwarded.
        mobileNo_ = Utils.removedFirstZeroMobileNumber(
                Utils.getUSNumberWithZero(binding.tilMobile.getEditText().getText().toString()));

        final String c_code =
                binding.ccp.getSelectedCountryCodeAsInt() + "";
        // Read without trim. The equality check below compares this untrimmed value with the
        // trimmed confirmation.
        password_ = binding.tilPassword.getEditText().getText().toString();
        con_password = binding.tilConfirmPassword.getEditText().getText()
                .toString().trim();

        final String bankName, bankUserName, bankAccountNumber, bankIFSCCode;
        bankName = binding.tilBankName.getEditText().getText().toString().trim();
        bankUserName = binding.tilBankUserName.getEditText().getText().toString().trim();
        bankAccountNumber = binding.tilBankAccNum.getEditText().getText().toString().trim();

        bankIFSCCode = binding.tilBankIFSCCode.getEditText().getText().toString().trim();
        // All three limits come from server constants. A missing or non-numeric value makes
        // parseInt throw before any field is checked.
        int minPass = Integer
                .parseInt(controller.getConstantsValueForKey("min_password_length"));
        int minPhone = Integer
                .parseInt(controller.getConstantsValueForKey("min_phone_length"));
        int maxPhone = Integer
                .parseInt(controller.getConstantsValueForKey("max_phone_length"));
        // Used with matches(), so the whole normalized number must be one or more digits. Any
        // space, plus sign or letter fails.
        Pattern pattern = Pattern.compile("\\d+");
        if (TextUtils.isEmpty(f_name_)) {
            binding.tilFirstName.getEditText()
                    .setError(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"));
            binding.tilFirstName.getEditText().requestFocus();
        } else if (f_name_.contains("  ")) {
            binding.tilFirstName.getEditText()
                    .setError(Localizer.getLocalizerString("k_32_s2_spaces"));
            binding.tilFirstName.getEditText().requestFocus();
        } else if (TextUtils.isEmpty(l_name_)) {
            binding.tilLastName.getEditText()
                    .setError(Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"));
            binding.tilLastName.getEditText().requestFocus();
        } else if (l_name_.contains("  ")) {
            binding.tilLastName.getEditText()
                    .setError(Localizer.getLocalizerString("k_32_s2_spaces"));
            binding.tilLastName.getEditText().requestFocus();
        } else if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
            binding.tilMobile.getEditText().setError(
                    Localizer.getLocalizerString("k_24_s2_select_contry_code"));
            binding.tilMobile.getEditText().requestFocus();
        } else if ((mobileNo_.length() < minPhone) || (mobileNo_.length() > maxPhone) || (!pattern
                .matcher(mobileNo_)
                .matches())) {
            binding.tilMobile.getEditText().setError(
                    Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
            binding.tilMobile.getEditText().requestFocus();
        } else if (email_.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS
                .matcher(email_)
                .matches()) {
            binding.tilEmail.getEditText()
                    .setError(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"));
            binding.tilEmail.getEditText().requestFocus();
        } else if (password_.trim().length() < minPass) {
            String message = String.format(Locale.ENGLISH,
                    Localizer.getLocalizerString(
                            "k_41_s6_Password_should_be_at_least_4_char"), minPass);
            binding.tilPassword.getEditText().setError(message);
            binding.tilPassword.getEditText().requestFocus();
        } else if (con_password.trim().length() < minPass) {
            binding.tilConfirmPassword.getEditText()
                    .setError(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"));
            binding.tilConfirmPassword.getEditText().requestFocus();
        } else if (!password_.equals(con_password)) {
            binding.tilConfirmPassword.getEditText()
                    .setError(Localizer.getLocalizerString("k_25_s2_password_not_match"));
            binding.tilConfirmPassword.getEditText().requestFocus();
        } else if (WebService.check("ebi") && bankName.length() == 0) {
            binding.tilBankName.getEditText().setError(
                    Localizer.getLocalizerString("k_2_s2_bank_name_hint"));
            binding.tilBankName.getEditText().requestFocus();
        } else if (WebService.check("ebi") && bankUserName.length() == 0) {
            binding.tilBankUserName.getEditText()
                    .setError(Localizer.getLocalizerString("k_2_s2_bank_user_name_hint"));
            binding.tilBankUserName.getEditText().requestFocus();
        } else if (WebService.check("ebi") && bankAccountNumber.length() == 0) {
            binding.tilBankAccNum.getEditText().setError(
                    Localizer.getLocalizerString("k_2_s2_bank_account_number_hint"));
            binding.tilBankAccNum.getEditText().requestFocus();
        } else if (WebService.check("ebi") && bankIFSCCode.length() == 0) {
            binding.tilBankIFSCCode.getEditText()
                    .setError(Localizer.getLocalizerString("k_2_s2_bank_ifsc_code_hint"));
            binding.tilBankIFSCCode.getEditText().requestFocus();
        } else {
            JSONObject objBankInfo;
            objBankInfo = null;
            // The bank object exists only when "ebi" is on. Otherwise it stays null and
            // openOtpPage leaves "d_bank_info" out of the bundle.
            if (WebService.check("ebi")) {
                objBankInfo = new JSONObject();
            }
            if (WebService.check("ebi")) {
                try {
                    objBankInfo.put("bank_name", bankName);
                    objBankInfo.put("user_name", bankUserName);
                    objBankInfo.put("account_number", bankAccountNumber);
                    objBankInfo.put("ifsc_code", bankIFSCCode);
                } catch (Exception e) {
                    Log.e(TAG, "updateProfileApi: " + e.getMessage(), e);
                }
            }
            // A final copy is needed because the response lambdas capture it.
            final JSONObject finalObjBankInfo = objBankInfo;
            if (!isCalling) {
                Map<String, String> params = new HashMap<>();
                // Only the country code, phone and email are sent at this stage. Names, password,
                // bank data and referral travel to the OTP screen instead.
                params.put("c_code",
                        binding.ccp.getSelectedCountryCodeAsInt() + "");
                params.put("d_phone", mobileNo_);
                params.put("d_email", email_);


                dialog.showDialog();
                Log.e("register params",""+params);
                WebService.executeRequest(getActivity(), params, "https://api.cabservice.example/api/v1/driverapi/phdrivervalidate?", new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                        // The dialog is dismissed on every response before the branch, so no
                        // outcome leaves it spinning.
                        dialog.dismiss();
                        if (isUpdate) {
                            String response = "" + data.toString();
                            ErrorJsonParsing parser = new ErrorJsonParsing();
                            CloudResponse cloudResponse = parser.getCloudResponse(
                                    "" + response);

                            dialog.dismiss();
                            // A true status means the server accepted the phone and email. A false
                            // one shows the server's error text in a toast.
                            if (cloudResponse.isStatus()) {
                                // The code is made locally and handed to the OTP screen in the
                                // bundle, whether or not an SMS is sent.
                                String otp = genrateOtp();

                                // Only the exact value "0", in any letter case, triggers the SMS.
                                // Any other value skips straight to the OTP screen.
                                if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
                                    dialog.showDialog();
                                    // The recipient is the country code followed directly by the
                                    // number, with no plus sign. For example, "91" and
                                    // "9876543210" give "919876543210".
                                    String to = c_code + mobileNo_;
                                    String body = otpMessage(otp);
                                    Map<String, String> params = new HashMap<>();
                                    // "e" carries the current GMT time in milliseconds, from the
                                    // Kotlin utility.
                                    params.put("e", UtilsKt.Companion.getCurrentGMTTimeInMills());
                                    params.put("msg", body);
                                    params.put("ph", to);

                                    WebService.executeRequest(getActivity(), params, "https://api.cabservice.example/api/v1/tw_sms", true, (data1, isUpdate1, error1) -> {
                                        dialog.dismiss();
                                        // The OTP screen opens only after the SMS request
                                        // succeeds. On failure the dialog closes and the user
                                        // stays on this form.
                                        if (isUpdate1) {
                                            Toast.makeText(controller, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                                            openOtpPage(otp, finalObjBankInfo, f_name_, l_name_, email_, c_code, mobileNo_, password_, ref_id);
                                        }
                                    });


                                } else {
                                    openOtpPage(otp, finalObjBankInfo, f_name_, l_name_, email_, c_code, mobileNo_, password_, ref_id);
                                }

                            } else {
                                Toast.makeText(getActivity(), cloudResponse.getError(), Toast.LENGTH_LONG)
                                        .show();
                            }
                        } else {
                            // Server errors are not shown to the user. Other failures show the
                            // internet-error toast, but only while the controller is set.
                            if (error instanceof ServerError) {
                                String res = new String(error.networkResponse.data);
                                try {
                                    JSONObject errorResponse = new JSONObject(res);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (controller != null) {
                                Toast.makeText(controller, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Packs the code and every entered value into the extras for OTPActivity. "d_bank_info" is the
     * bank JSON as a string and is added only when the bank object exists.
     */
    private void openOtpPage(String otp, JSONObject finalObjBankInfo, String f_name_, String l_name_, String email_, String c_code, String finalMobileNo_, String password_, String ref_id) {
        Intent intent = new Intent(getActivity(), OTPActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("otp", otp);
        if (finalObjBankInfo != null) {
            bundle.putString("d_bank_info", finalObjBankInfo.toString());
        }
        bundle.putString("u_fname", f_name_);
        bundle.putString("u_lname", l_name_);

        bundle.putString("u_email", email_);
        bundle.putString("u_country_code", c_code);
        bundle.putString("u_phone", finalMobileNo_);
        bundle.putString("u_password", password_);
        bundle.putString("ref_id", ref_id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Needs a signed-in Firebase user. It adds that user's id and a fixed password to the given
     * params and posts the registration. With no user it only resets the state.
     */
    private void afterFirebaseRegister(FirebaseAuth mAuth, Map<String, String> params) {
        FirebaseUser user = mAuth.getCurrentUser();
        if (user != null) {
            params.put("fire_password", "FIREBASE_PASSWORD_PLACEHOLDER");
            params.put("fire_id", user.getUid());
            WebService.executeRequest(getActivity(), params, "https://api.cabservice.example/api/v1/driverapi/registration?", (data, isUpdate, error) -> {
                dialog.dismiss();
                // Cleared on every response, success or failure, so a later sign-up attempt is not
                // blocked.
                isCalling = false;
                if (isUpdate) {
                    String response = "" + data.toString();
                    ErrorJsonParsing parser = new ErrorJsonParsing();
                    CloudResponse cloudResponse = parser.getCloudResponse(
                            "" + response);

                    if (cloudResponse.isStatus()) {
                        // A response that parses to no driver ends here quietly, with the dialog
                        // already closed.
                        Driver driver = Driver.parseJsonAfterLogin(
                                response);
                        if (driver != null) {
                            controller.saveDriver(driver);
                            Intent main = new Intent(
                                    getActivity(),
                                    DocUploadActivity.class);
                            main.putExtra("isFromRegister", true);
                            // The clear-top and new-task flags, together with finishAffinity
                            // below, remove the sign-up screens from the back stack.
                            main.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                            Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(main);
                            getActivity().finishAffinity();
                        }
                    } else {
                        Toast.makeText(Controller.getInstance(),
                                cloudResponse.getError(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            // Resets the same state as the response path, so the form stays usable when no
            // Firebase user exists.
            isCalling = false;
            dialog.dismiss();
            Log.d(TAG, "onComplete: no user logged in");
        }
    }


    /**
     * Fills the localized template with the code first and the app name second, so the template's
     * placeholders must come in that order.
     */
    private String otpMessage(String otp) {
        return String
                .format(Localizer.getLocalizerString("k_r25_s2_otp_message"), otp,
                        getString(R.string.app_name));
    }



    // Four-digit code between 1000 and 9999
    private String genrateOtp() {
        SecureRandom random = new SecureRandom();
        // nextInt(9000) gives 0 to 8999. For example, 0 becomes "1000" and 8999 becomes "9999", so
        // the result never has a leading zero.
        int otp = 1000 + random.nextInt(9000);
        return String.valueOf(otp);
    }

}
