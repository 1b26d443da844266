/*
 * Signs a driver in with a country code, mobile number and password, then links the account to a
 * Firebase login before opening the home screen. signInPhoneAuth checks the input and posts it to
 * the phone login endpoint. A status-true reply is parsed into a Driver, saved in the shared
 * Controller and handed to updateprofile, which signs in to Firebase. afterFirebaseSignIn then
 * sends availability, device token and the Firebase uid to the server. Only when that succeeds
 * does login_Progress save the driver again, apply its language and start HomeActivity, with one
 * progress dialog shown and dismissed around each network step.
 */
package com.driver.toncab.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.driver.toncab.R;
import com.driver.toncab.activities.HomeActivity;
import com.driver.toncab.activities.ResetPasswordActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.FragmentSignInBinding;
import com.driver.toncab.grepixutils.CloudResponse;
import com.driver.toncab.grepixutils.ErrorJsonParsing;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.Request;
import com.driver.toncab.utils.FirebaseLoginResponseListener;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.MyClickableSpan;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.custom.CustomProgressDialog;
import com.driver.toncab.webservice.DeviceTokenService;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class SignInFragment extends Fragment {
    private static final String TAG = SignInFragment.class.getSimpleName();
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreateView and read by the click handler, the text watcher and every response
     * callback that touches the form fields.
     */
    private FragmentSignInBinding binding;
    private Controller controller;
    /**
     * Built in onViewCreated, so signInPhoneAuth and the callbacks assume the view already exists;
     * the same dialog is reused across the chained login, Firebase and token requests.
     */
    private CustomProgressDialog progressDialog;

    public SignInFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SignInFragment.
     */
    public static SignInFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments bundle, which the framework keeps when it recreates
        // the fragment.
        SignInFragment fragment = new SignInFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here and used later by the response callbacks to save the driver, run the
        // Firebase login and read constants.
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSignInBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the hosting activity, so it is created once the view exists rather than in the
        // constructor.
        progressDialog = new CustomProgressDialog(getActivity());
        // Only the phone layout is shown and the email field is hidden, matching the Done button,
        // which calls the phone-based sign-in.
        binding.tilEmail.setVisibility(View.GONE);
        binding.layoutPhone.setVisibility(View.VISIBLE);
        binding.dones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInPhoneAuth();
            }
        });

        binding.tilPassword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String pwd = editable.toString();
                // Strips every space as it is typed: "ab c" shows the error and becomes "abc".
                // Calling setText re-enters this watcher, but the second pass finds no space, so
                // it stops after one extra call.
                if (pwd.length() > 0 && pwd.contains(" ")) {
                    binding.tilPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    pwd = pwd.replaceAll(" ", "");
                    binding.tilPassword.getEditText().setText(pwd);
                }

            }
        });
        setLocalizeData();
    }

    private void setLocalizeData() {
        binding.forgotpsw.setText(Localizer.getLocalizerString("k_5_s1_forgot_password"));
        binding.dones.setText(Localizer.getLocalizerString("k_6_s1_login"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_r8_s2_email"));
        binding.tilMobile.setHint(Localizer.getLocalizerString("k_2_s1_mobile_number_hint"));
        binding.tilPassword.setHint(Localizer.getLocalizerString("k_4_s1_enter_password_hint"));
        // The maximum length comes from the Controller constants under "max_phone_length";
        // Integer.parseInt throws NumberFormatException if that value is null or not numeric.
        binding.tilMobile.getEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});
        binding.tilEmail.setPlaceholderText(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setPlaceholderText(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.tilPassword.setPlaceholderText(Localizer.getLocalizerString("k_4_s1_enter_password_hint"));
        // Sets a fixed starting country, but with auto-detection enabled the picker may replace it
        // with a detected one.
        binding.ccp.setDefaultCountryUsingNameCode("CM");
        binding.ccp.setAutoDetectedCountry(true);
        // The whole forgot-password text is made the clickable span, so a tap anywhere on it opens
        // ResetPasswordActivity, but only while isClickable() reports true.
        Utils.customTextView(binding.forgotpsw, Localizer.getLocalizerString("k_5_s1_forgot_password"), Localizer.getLocalizerString("k_5_s1_forgot_password"),
                new MyClickableSpan(true, true,
                        getResources().getColor(R.color.theme)) {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (isClickable()) {
                            Intent i = new Intent(getActivity(), ResetPasswordActivity.class);
                            startActivity(i);
                        }

                    }

                });
    }

    private void signInPhoneAuth() {
        // The number is normalised by two Utils helpers before validation, so the length and digit
        // checks apply to the normalised form, not to the raw text.
        String mobileNo = binding.tilMobile.getEditText().getText().toString();
        mobileNo = Utils.getUSNumberWithZero(mobileNo);
        mobileNo = Utils.removedFirstZeroMobileNumber(mobileNo);
        String password = binding.tilPassword.getEditText().getText().toString();
        // matches() requires the whole string to be one or more digits: "0612a" and "" are both
        // rejected.
        Pattern ps = Pattern.compile("\\d+");
        // A selected code of 0 is treated as no country chosen, and the form stops at the first
        // failing check.
        if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
            binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"));
            binding.tilMobile.getEditText().requestFocus();
        } else if (mobileNo.length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_phone_length"))
                || mobileNo.length() > Integer.parseInt(Controller.getInstance().getConstantsValueForKey("max_phone_length"))
                || !ps.matcher(mobileNo).matches()) {
            // Lengths are inclusive bounds: if the constants were min 8 and max 10, then 8-, 9-
            // and 10-digit numbers pass, while 7 or 11 digits land here.
            binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_8_s1_plz_enter_mobile"));
            binding.tilMobile.getEditText().requestFocus();
        } else if (password.length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            binding.tilPassword.getEditText().setError(Localizer.getLocalizerString("k_22_s2_plz_enter_valid_password"));
            binding.tilPassword.getEditText().requestFocus();
        } else {
            // The normalised number, raw password and selected country code are the only fields
            // sent to the phone login endpoint.
            final Map<String, String> params = new HashMap<>();
            params.put("d_phone", mobileNo);
            params.put("d_password", password);
            params.put("c_code", binding.ccp.getSelectedCountryCode());
            progressDialog.showDialog();
            WebService.executeRequest(getActivity(), params, "https://api.cabservice.example/api/v1/driverapi/phlogin?", new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object response, boolean update_status, VolleyError error) {
                    // A false update_status means the request itself failed; only the dialog is
                    // dismissed and no message is shown.
                    if (update_status) {
                        String paresedResponse = response.toString();
                        Log.e("response", "" + paresedResponse);
                        ErrorJsonParsing errorObj = new ErrorJsonParsing();
                        CloudResponse error_model = errorObj.getCloudResponse("" + paresedResponse);
                        // On success the dialog is left open; updateprofile shows it again and the
                        // Firebase callbacks close it.
                        if (error_model.isStatus()) {
                            Driver driver = Driver.parseJsonAfterLogin(paresedResponse);
                            controller.setDocUpdate(false);
                            controller.saveDriver(driver);
                            updateprofile(paresedResponse, driver);
                        } else {
                            // Any exception from dismiss is swallowed so the server's error text
                            // is still shown in the toast.
                            try {
                                progressDialog.dismiss();
                            } catch (Exception e) {
                            }
                            Toast.makeText(getActivity(), error_model.getError(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Email-based variant: the address is lowercased before the Patterns.EMAIL_ADDRESS check, and
     * the request also marks the driver available with d_is_available "1".
     */
    private void signInNow() {
        String email = binding.tilEmail.getEditText().getText().toString().toLowerCase();
        String password = binding.tilPassword.getEditText().getText().toString();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.tilEmail.getEditText().setError(Localizer.getLocalizerString("k_11_s1_plz_enter_valid_email"));
            binding.tilEmail.getEditText().requestFocus();
        } else if (password.length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            binding.tilPassword.getEditText().setError(Localizer.getLocalizerString("k_22_s2_plz_enter_valid_password"));
            binding.tilPassword.getEditText().requestFocus();
        } else {
            final Map<String, String> params = new HashMap<>();
            params.put("d_email", email);
            params.put("d_password", password);
            params.put("d_is_available", "1");
            progressDialog.showDialog();
            WebService.executeRequest(getActivity(), params, "https://api.cabservice.example/api/v1/driverapi/login?", new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object response, boolean update_status, VolleyError error) {
                    if (update_status) {
                        String paresedResponse = response.toString();
                        Log.e("response", "" + paresedResponse);
                        ErrorJsonParsing errorObj = new ErrorJsonParsing();
                        CloudResponse error_model = errorObj.getCloudResponse("" + paresedResponse);
                        // The doc-update flag is cleared whatever the status, before the reply is
                        // checked.
                        controller.setDocUpdate(false);
                        if (error_model.isStatus()) {
                            Driver driver = Driver.parseJsonAfterLogin(paresedResponse);
                            controller.setDocUpdate(false);
                            controller.saveDriver(driver);
                            updateprofile(paresedResponse, driver);
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), error_model.getError(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Continues the login once the server reply is parsed; a null driver means the reply could not
     * be turned into a Driver, so its error text is shown instead.
     */
    private void updateprofile(String paresedResponse, Driver driver) {
        if (driver != null) {
            // Captured before the Firebase login so the callback can pass it on to
            // afterFirebaseSignIn.
            String deviceToken = Controller.getSaveDiceToken();
            progressDialog.showDialog();
            String fireEmail = driver.getD_email();
            // A missing, blank or literal "null" email is replaced by the phone number plus a
            // fixed mail domain, so drivers registered only by phone still get a Firebase login
            // address.
            if (fireEmail == null || fireEmail.trim().isEmpty() || fireEmail.equalsIgnoreCase("null")) {
                fireEmail = driver.getD_phone() + "@gmail.com";
            }
            controller.firebaseLogin(fireEmail, new FirebaseLoginResponseListener() {
                @Override
                public void onResponseSuccess(FirebaseAuth fAuth) {
                    // Dismissed before afterFirebaseSignIn, which shows the dialog again for the
                    // token request.
                    progressDialog.dismiss();
                    afterFirebaseSignIn(fAuth, deviceToken, paresedResponse, driver);
                }

                @Override
                public void onResponseFailure(Exception exc) {
                    progressDialog.dismiss();
                    if (exc != null) {
                        Log.e(TAG, "onComplete: " + exc.getMessage(), exc);
                    }
                    // Passes controller as the Context rather than the activity, and shows a fixed
                    // message instead of the exception text.
                    Toast.makeText(controller, "Authentication failed.",
                            Toast.LENGTH_SHORT).show();
                }
            });


        } else {
            progressDialog.dismiss();
            ErrorJsonParsing errorObj = new ErrorJsonParsing();
            CloudResponse error_model = errorObj.getCloudResponse("" + paresedResponse);
            Toast.makeText(getActivity(), error_model.getError(), Toast.LENGTH_LONG).show();
        }
    }

    private void afterFirebaseSignIn(FirebaseAuth mAuth, String deviceToken, String paresedResponse, Driver driver) {
        // Depends on the Firebase login having set a current user; if none is set, the case is
        // only logged and the screen stays as it is.
        FirebaseUser user = mAuth.getCurrentUser();

        if (user != null) {

            // User is signed in
            Request.UpdateProfile updateProfile = new Request.UpdateProfile();
            // The saved token is added to the builder and to the driver. The deviceToken argument
            // is then put afterwards, so it replaces any d_device_token entry the builder
            // produced.
            final String DEVICE_TOKEN = Controller.getSaveDiceToken();
            updateProfile.addIsAvailable(String.valueOf(1)).addDviceType();
            driver.setD_is_available("1");
            if (DEVICE_TOKEN != null) {
                updateProfile.addDviceToken(DEVICE_TOKEN);
                driver.setD_device_token(DEVICE_TOKEN);
            }
            Map<String, String> params = updateProfile.build();
            if (deviceToken != null) {
                params.put("d_device_token", deviceToken);
            }
            params.put("fire_password", "YOUR_FIREBASE_PASSWORD");
            // The Firebase uid is sent as fire_id and also stored on the driver, so the copy saved
            // in login_Progress carries it.
            params.put("fire_id", user.getUid());
            driver.setFire_id(user.getUid());
            progressDialog.showDialog();
            // On failure the dialog is closed but no message is shown, and the driver stays on
            // this screen.
            DeviceTokenService.sendDeviceTokenToServer(controller, params, (response, isSuccess, error) -> {
                progressDialog.dismiss();
                if (isSuccess) {
                    login_Progress(paresedResponse, driver);
                }
            });


        } else {
            Log.d(TAG, "onComplete: " + "no user logged in");

        }

    }

    /**
     * Saves the driver again, now with availability, device token and fire_id set. It applies the
     * driver's language if one is present, then starts HomeActivity and finishes the host activity
     * so Back does not return to sign-in.
     */
    public void login_Progress(String paresedResponse, Driver driver) {
        if (driver != null) {
            controller.saveDriver(driver);
            if (driver != null && driver.getD_lang() != null) {
                onSusscessSavedLanguageToServer(driver.getD_lang());
            }
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        } else {
            ErrorJsonParsing errorObj = new ErrorJsonParsing();
            CloudResponse error_model = errorObj.getCloudResponse("" + paresedResponse);
            Toast.makeText(getActivity(), error_model.getError(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the language in preferences first, because Utils.applyAppLanguage is then run against
     * the activity.
     */
    private void onSusscessSavedLanguageToServer(String selLang) {
        Controller.getInstance().pref.setSelectedLanguage(selLang);
        Utils.applyAppLanguage(getActivity());

    }

}
