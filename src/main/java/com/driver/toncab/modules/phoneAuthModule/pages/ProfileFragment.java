/*
 * Collects the driver's first name, last name, email and optional referral id, checks them, and
 * passes a sign-up parameter map to PhoneAuthActivity.onProfileEntered. The phone number and
 * country code arrive earlier through incomingData and are held in fields until submit. On submit,
 * a non-empty referral id is first checked with a server request and signUpDriver runs only if the
 * reply holds a JSON object under "response"; an empty id goes straight to signUpDriver.
 * WebService.check flags decide whether the referral field and the terms section are shown.
 * setLocalizedData fills in all texts, including a terms line with two clickable links that open
 * WebPageActivity.
 */
package com.driver.toncab.modules.phoneAuthModule.pages;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.driver.toncab.R;
import com.driver.toncab.activities.WebPageActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.FragmentCompleteProfileOldBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.modules.phoneAuthModule.PhoneAuthActivity;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.MyClickableSpan;
import com.driver.toncab.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProfileFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected static final String TAG = "ProfileFragment";

    private String mParam1;
    private String mParam2;

    public ProfileFragment() {
    }

    private FragmentCompleteProfileOldBinding binding;
    private Controller controller;
    /**
     * Both stay null until incomingData receives a non-null bundle; phone is put into the map even
     * when null, while cCode is added only when set.
     */
    private String phone = null;
    private String cCode = null;

    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCompleteProfileOldBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the "erf" flag is off the referral field is hidden; incomingData clears it, so
        // submit takes the empty-id path and skips server validation.
        if (!WebService.check("erf")) binding.tilRefId.setVisibility(View.GONE);
        else binding.tilRefId.setVisibility(View.VISIBLE);

        // signUpDriver checks the same "tnc" flag, so hiding the checkbox also drops the
        // requirement to tick it.
        binding.layoutTermsConditions.setVisibility(WebService.check("tnc") ? View.VISIBLE : View.GONE);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });


        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    // Trimmed, so an entry of only spaces counts as empty and skips the server
                    // check.
                    String ref_id = binding.tilRefId.getEditText().getText().toString().trim();
                    if (ref_id.isEmpty())
                        signUpDriver(ref_id);
                    else {
                        // Validate the referral id on the server before signing up
                        Map<String, String> params = new HashMap<>();
                        params.put("ref_id", ref_id);
                        // The request is asynchronous; sign-up proceeds only from inside this
                        // callback once the id has been accepted.
                        WebService.executeRequest(getActivity(), params, "https://api.rideapp.example/api/v1/constantapi/validatereferral?", true, new WebService.WebRequestResponseListener() {

                            @Override
                            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                                if (isSuccess) {
                                    // Any earlier error is cleared on a successful call before the
                                    // body is inspected.
                                    binding.tilRefId.getEditText().setError(null);
                                    try {
                                        JSONObject jsonObject = new JSONObject(String.valueOf(response));
                                        // Accepts only a present, non-null "response" that is a
                                        // JSON object: {"response":{...}} passes, while
                                        // {"response":false} or {"response":null} marks the id
                                        // invalid.
                                        if (jsonObject.has("response") && !jsonObject.isNull("response") && jsonObject.get("response") instanceof JSONObject)
                                            signUpDriver(ref_id);
                                        else
                                            binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                                    } catch (Exception enx) {
                                        // A body that is not valid JSON is treated the same as an
                                        // invalid id.
                                        binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                                    }
                                } else {
                                    binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                                    // The body of an HTTP error reply is logged as text; a failure
                                    // without a network response only shows the message.
                                    if (error != null && error.networkResponse != null) {
                                        String accountValidationError = new String(error.networkResponse.data);
                                        Log.d(TAG, "onUpdateDeviceTokenOnServer: ValideRefIdError: " + accountValidationError);
                                    }

                                }
                            }
                        });

                    }

                }
            }
        });
        setLocalizedData();
    }

    /**
     * Checks run in order (first name, last name, email, terms) and only the first failure is
     * reported; ref_id is passed along so an id the server has accepted ends up in the map.
     */
    private void signUpDriver(String ref_id) {

        String f_name_ = binding.tilFirstName.getEditText().getText().toString().trim();
        String l_name_ = binding.tilLastName.getEditText().getText().toString().trim();
        String email_ = binding.tilEmail.getEditText().getText().toString().trim();


        if (f_name_.length() == 0) {
            binding.tilFirstName.getEditText().setError(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"));
            binding.tilFirstName.requestFocus();
        } else if (l_name_.length() == 0) {
            binding.tilLastName.getEditText().setError(Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"));
            binding.tilLastName.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email_).matches()) {
            binding.tilEmail.getEditText().setError(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"));
            binding.tilEmail.requestFocus();
        } else if (WebService.check("tnc") && !binding.cbTermsConditions.isChecked()) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_6_s12_please_terms_and_conditions"), Toast.LENGTH_LONG).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("d_fname", f_name_);
            params.put("d_lname", l_name_);
            params.put("d_email", email_);
            params.put("d_phone", phone);
            if (cCode != null)
                params.put("c_code", cCode);

            // Device type and token are added together, and only when a saved token exists.
            String refreshedToken = Controller.getSaveDiceToken();
            if (refreshedToken != null) {
                params.put("d_device_type", "Android");
                params.put("d_device_token", refreshedToken);
            }
            // An empty id is left out of the map instead of being sent as an empty value.
            if (ref_id != null && !ref_id.isEmpty()) {
                params.put("ref_id", ref_id);

            }
            // Builds a single device description by joining brand, product and model with spaces;
            // os_ver is the SDK level as a string.
            params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
            params.put("os_ver", Build.VERSION.SDK_INT + "");
            params.put("app_ver", "1.0.4");
            ((PhoneAuthActivity) getActivity()).onProfileEntered(params);
        }
    }

    private void setLocalizedData() {
        binding.tilFirstName.setHint(Localizer.getLocalizerString("k_1_s2_fname"));
        binding.tilLastName.setHint(Localizer.getLocalizerString("k_3_s2_lname"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_r8_s2_email"));
        binding.tilRefId.setHint(Localizer.getLocalizerString("k_15_s2_referral_id"));

        binding.ivForward.setText(Localizer.getLocalizerString("k_16_s2_register"));

        binding.tvPageHeader.setText(Localizer.getLocalizerString("k_s7_get_strd"));
        binding.tvPageSubHeader.setText(Localizer.getLocalizerString("k_s7_get_crt_acount_txt"));
        binding.tilFirstName.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_fname_hint"));
        binding.tilLastName.setPlaceholderText(Localizer.getLocalizerString("k_4_s2_lname_hint"));
        binding.tilEmail.setPlaceholderText(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilRefId.setPlaceholderText(Localizer.getLocalizerString("k_15_s2_referral_id"));


        // The sentence is made of four localized parts, and the two strings in the array are
        // paired by position with the two spans: the terms title opens the "tnc" setting URL and
        // the privacy policy title opens the "enable_pp" one.
        Utils.customTextView(binding.tvTermsConditions, String.format("%s %s %s %s", Localizer.getLocalizerString("k_6_s12_terms_and_conditions"), Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), Localizer.getLocalizerString("k_2_s4_and"), Localizer.getLocalizerString("k_r2_s3_privacy_policy")), new String[]{Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), Localizer.getLocalizerString("k_r2_s3_privacy_policy")}, new MyClickableSpan[]{new MyClickableSpan(true, true, getResources().getColor(R.color.theme)) {
            @Override
            public void onClick(View abc) {
                // Opens the page only while the span reports itself clickable.
                if (isClickable())
                    startActivity(new Intent(getContext(), WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")).putExtra("url", controller.getSettingsValueForKeyEmpty("tnc")));
            }
        }, new MyClickableSpan(true, true, getResources().getColor(R.color.theme)) {
            @Override
            public void onClick(View abc) {
                if (isClickable())
                    startActivity(new Intent(getContext(), WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_r2_s3_privacy_policy")).putExtra("url", controller.getSettingsValueForKeyEmpty("enable_pp")));
            }
        }});
    }

    private void showTermsConditions() {

    }

    @Override
    public void incomingData(Bundle bundle) {
        super.incomingData(bundle);
        // A null bundle leaves any earlier phone, code and field contents untouched.
        if (bundle != null) {
            phone = bundle.getString("phone");
            cCode = bundle.getString("cCode");
            try {
                // Clearing the fields means a page shown again starts without earlier entries; the
                // surrounding try swallows exceptions, such as when this runs before the view and
                // binding exist.
                binding.tilFirstName.getEditText().setText("");
                binding.tilLastName.getEditText().setText("");
                binding.tilEmail.getEditText().setText("");
                binding.tilRefId.getEditText().setText("");
                if (binding.tilFirstName.getEditText() != null) {
                    binding.tilFirstName.getEditText().requestFocus();
                    Utils.showKeyboard(getActivity(), binding.tilFirstName.getEditText());
                }
            } catch (Exception e) {

            }
        }
    }
}
