/*
 * Collects a phone number and its country calling code, validates them, and hands them to the
 * hosting PhoneAuthActivity through onPhoneEntered. onCreate fetches the shared Controller and
 * builds the progress dialog, onCreateView inflates the binding, and onViewCreated fills in the
 * localized texts and wires the back, support and continue buttons. incomingData resets the field
 * and brings back focus and the keyboard. showProgress and hideProgress let the activity toggle
 * the dialog while a request runs.
 */
package com.driver.toncab.modules.phoneAuthModule.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.driver.toncab.R;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.FragmentPhoneAuthBinding;
import com.driver.toncab.modules.phoneAuthModule.PhoneAuthActivity;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.custom.CustomProgressDialog;

import java.util.regex.Pattern;

public class PhoneAuthFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public PhoneAuthFragment() {
    }

    private FragmentPhoneAuthBinding binding;
    private CustomProgressDialog progressDialog;
    private Controller controller;


    public static PhoneAuthFragment newInstance(String param1, String param2) {
        PhoneAuthFragment fragment = new PhoneAuthFragment();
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
        progressDialog = new CustomProgressDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentPhoneAuthBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivForward.setText(Localizer.getLocalizerString("k_s10_contne"));
        binding.tvPageHeader.setText(Localizer.getLocalizerString("k_s6_ws_ur_phone"));
        binding.tvPageSubHeader.setText(String.format(Localizer.getLocalizerString("k_s7_sms_msg"), getString(R.string.app_name)));
        binding.tilMobile.setHint(Localizer.getLocalizerString(("k_2_s1_mobile_number_hint")));
        // Caps typed length at max_phone_length, the same upper bound checked on submit;
        // Integer.parseInt throws NumberFormatException if the constant is not a plain integer
        // string.
        binding.tilMobile.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});
        binding.tilMobile.setPlaceholderText(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));

        binding.ccp.setDefaultCountryUsingNameCode("CM");
        binding.ccp.setAutoDetectedCountry(true);


        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        binding.ivContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The support call happens only when the host is a PhoneAuthActivity; any other
                // host ignores the tap.
                if (getActivity() != null && getActivity() instanceof PhoneAuthActivity)
                    ((PhoneAuthActivity) getActivity()).onSupportButtonClicked();
            }
        });

        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {

                    // The typed text goes through two Utils helpers before any check, so the
                    // length and digit rules below apply to the normalized number, not to the raw
                    // input.
                    String phone = Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobile.getEditText().getText().toString()));
                    String cCode = binding.ccp.getSelectedCountryCode();

                    // matches() needs the whole string to be one or more digits, so "677" passes
                    // while "677 1" or an empty string fails.
                    Pattern pattern = Pattern.compile("\\d+");
                    // A code of 0 is treated as no country selected; the error is shown on the
                    // phone field and focus moves there.
                    if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
                        binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"));
                        binding.tilMobile.getEditText().requestFocus();
                        return;
                    } else if (phone.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) || phone.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) || !pattern.matcher(phone).matches()) {
                        binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
                        binding.tilMobile.getEditText().requestFocus();

                        return;

                    }
                    ((PhoneAuthActivity) getActivity()).onPhoneEntered(phone, cCode);
                }
            }

        });
    }

    @Override
    public void incomingData(Bundle bundle) {
        super.incomingData(bundle);
        // The bundle's contents are not read here; each call clears the field and shows the
        // keyboard on it.
        binding.tilMobile.getEditText().setText("");
        binding.tilMobile.getEditText().requestFocus();
        Utils.showKeyboard(getActivity(), binding.tilMobile.getEditText());
        try {
            // Request focus again once the page transition has settled
            Handler handler = new Handler(Looper.getMainLooper());
            // The inner try swallows errors from the delayed task, which runs later on the main
            // thread, such as when the field is no longer available.
            handler.postDelayed(() -> {
                try {
                    binding.tilMobile.getEditText().requestFocus();
                } catch (Exception ignored) {
                }
            }, 300);
        } catch (Exception e) {

        }

    }

    /**
     * Errors are swallowed, so calling this when the dialog cannot be shown has no effect.
     */
    public void showProgress() {
        try {
            progressDialog.showDialog();
        } catch (Exception e) {
        }

    }

    /**
     * Errors are swallowed, so hiding a dialog that is not showing has no effect.
     */
    public void hideProgress() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
