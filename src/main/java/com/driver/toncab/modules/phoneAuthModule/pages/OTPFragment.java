/*
 * Verifies the SMS code for the phone-auth flow. The host passes the phone number, country code,
 * expected code and test flag through incomingData. That call resets the entry box and starts two
 * timers whose start times are kept in preferences: a five-minute page limit that sends the user
 * back, and a 30-second countdown after which a resend is offered. Each resend lowers a counter
 * that starts at two; when none are left, an issue dialog returns the user to the phone page.
 * Verification compares the entry locally and, in "phone" mode, reports success to
 * PhoneAuthActivity.
 */
package com.driver.toncab.modules.phoneAuthModule.pages;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.driver.toncab.R;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.FragmentOtpOldBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.modules.phoneAuthModule.PhoneAuthActivity;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.MyClickableSpan;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.UtilsKt;
import com.driver.toncab.utils.custom.CustomProgressDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class OTPFragment extends BaseFragment {

    /**
     * Five minutes (300,000 ms) to enter the code before the page sends the user back.
     */
    private static final long TIME_TO_FILL_OTP = (long) (1000 * 60 * 5);
    /**
     * Thirty seconds (30,000 ms) before a resend is offered; showCountDown assumes this same
     * value.
     */
    private static final long timeCountInMilliSeconds = (long) (1000 * 30);
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1, mParam2;
    private FragmentOtpOldBinding binding;
    private Controller controller;
    private CountDownTimer countDownTimer;
    private CountDownTimer otpPageTimer;
    private CustomProgressDialog progressDialog;
    String phone = null;
    String cCode = null;
    String otp = null, email = null;
    String is_test = "0";
    /**
     * Resends left. It is reset to 2 for each new code, so the user gets two resends before the
     * issue dialog.
     */
    private int otpCounter = 2;
    private AlertDialog otpIssueDialog = null;

    public OTPFragment() {
        // Required empty public constructor
    }

    public static OTPFragment newInstance(String param1, String param2) {
        OTPFragment fragment = new OTPFragment();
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
        progressDialog = new CustomProgressDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOtpOldBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The resend link is a clickable span inside the sentence, and isClickable() gates it so
        // taps count only when the span allows them.
        Utils.customTextView(binding.reSendOtp, String.format("%s %s", Localizer.getLocalizerString("k_s7_sms_did_sent"), Localizer.getLocalizerString("k_7_s12_resend_code")), Localizer.getLocalizerString("k_7_s12_resend_code"), new MyClickableSpan(true, false, getResources().getColor(R.color.theme)) {
            @Override
            public void onClick(@NonNull View view) {
                if (isClickable()) {
                    onResendCodeButtonTap();
                }
            }
        });

        binding.tvPageHeader.setText(Localizer.getLocalizerString("k_s7_vfy_phone"));
        binding.ivForward.setText(Localizer.getLocalizerString("k_s7_verfy"));
        binding.tvSmsIssue.setText(Localizer.getLocalizerString("k_2_s12_sms_contct"));
        binding.tvContactUs.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));
        binding.tvContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The instanceof check makes the cast safe to perform only on the expected host.
                if (getActivity() != null && getActivity() instanceof PhoneAuthActivity) {
                    ((PhoneAuthActivity) getActivity()).onSupportButtonClicked();
                }
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateOtp();
            }
        });

        binding.reSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResendCodeButtonTap();
            }
        });
    }

    private void validateOtp() {
        if (getActivity() != null) {
            // The typed code is normalised with Utils.getUSNumberWithZero before the comparison.
            String otpViewText = Utils.getUSNumberWithZero(binding.otpView.getText().toString());
            // is_test may arrive null from the bundle, so it is reset to "0" before use.
            if (Utils.isNullOrEmpty(is_test))
                is_test = "0";
            // the fixed test code is accepted when OTP is switched off or for test accounts
            if (otpViewText != null && (otpViewText.equalsIgnoreCase(otp) ||
                    (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("1") || is_test.equalsIgnoreCase("1")) && otpViewText.equalsIgnoreCase("9009"))) {
                // Because && binds tighter than ||, the entry passes if it equals the sent code,
                // or if it equals the fixed code while OTP is off or the account is a test one.
                // Only "phone" mode is handed to the activity; for any other mParam1, a valid code
                // does nothing. mParam1 must be non-null here.
                if (mParam1.equalsIgnoreCase("phone")) {
                    ((PhoneAuthActivity) getActivity()).onValidOtpEntered(phone, cCode);
                }
            } else {
                Toast.makeText(controller, Localizer.getLocalizerString("k_r12_s6_invalid_otp"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void sendOtp() {
        // Builds the SMS text locally from the code received in incomingData and posts it with the
        // current GMT time and the full number, country code first with no separator. Success only
        // shows a toast; a failure just hides the progress dialog.
        String otpMessage = otpMessage(otp);
        Map<String, String> params = new HashMap<>();
        params.put("e", UtilsKt.Companion.getCurrentGMTTimeInMills());
        params.put("msg", otpMessage);
        params.put("ph", cCode + phone);
        progressDialog.showDialog();
        WebService.executeRequest(getActivity(), params, "https://apis.ridehail.example/api/v1/tw_sms", true, (data, isUpdate, error) -> {
            progressDialog.dismiss();
            if (isUpdate) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String otpMessage(String otp) {
        // The localized template takes the code and the app name, in that order.
        return String.format(Localizer.getLocalizerString("k_r25_s2_otp_message"), otp, getString(R.string.app_name));
    }

    @Override
    public void incomingData(Bundle bundle) {
        // The host calls this with each new code. The binding must already exist, so this works
        // only after onCreateView. It stores the phone number, country code, code, email and test
        // flag, clears and focuses the entry box, and resets the resend allowance.
        super.incomingData(bundle);
        if (bundle != null) {
            phone = bundle.getString("phone");
            cCode = bundle.getString("cCode");
            otp = bundle.getString("otp");
            email = bundle.getString("email");
            is_test = bundle.getString("is_test");
            otpCounter = 2;
            binding.otpView.setText("");
            binding.otpView.requestFocus();
            Utils.showKeyboard(getActivity(), binding.otpView);

            Utils.customTextView(binding.tvPageSubHeader, String.format("%s +%s", Localizer.getLocalizerString("k_s7_sms_sent_msg"), cCode + phone), cCode + phone, new MyClickableSpan(false, false, getResources().getColor(R.color.hint_text_color)) {
            });

            // Start times are stored in preferences so the timers measure elapsed time from them,
            // not from their own start; pausing and resuming does not extend either deadline. The
            // resend countdown runs only in "phone" mode.
            controller.pref.setOtpPageStartTime(Calendar.getInstance().getTimeInMillis());
            startOTPPageTimer();
            if (mParam1.equalsIgnoreCase("phone")) {
                controller.pref.setOtpStartTime(Calendar.getInstance().getTimeInMillis());
                startCountDownTimer();
            }

            // With OTP switched off, no SMS is sent and the expected code is filled in after one
            // second.
            if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("1")) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        binding.otpView.setText(otp);
                    }
                }, 1000);
            }
        }

    }

    private void startCountDownTimer() {
        // Any running countdown is cancelled first, so at most one drives the label.
        stopCountDownTimer();

        try {
            showCountDown(timeCountInMilliSeconds);
        } catch (Exception e) {
        }

        // Ticks every 500 ms, but the shown time comes from the stored start time. For example,
        // 12,500 ms elapsed leaves 17,500 ms, shown as 00:17. Once more than 30 s have passed, or
        // if reading the time fails, the resend option replaces the countdown.
        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    Calendar dateNoti = Calendar.getInstance();
                    dateNoti.setTimeInMillis(controller.pref.getOtpStartTime());
                    Calendar dateNow = Calendar.getInstance();

                    long timeInterval = Utils.getDateIntervalMiliSecond(dateNoti.getTime(), dateNow.getTime());

                    if (timeInterval > timeCountInMilliSeconds) {
                        showResendOtpButton();
                        stopCountDownTimer();
                    } else {
                        showCountDown(timeInterval);
                    }
                } catch (Exception e) {
                    showResendOtpButton();
                    stopCountDownTimer();
                }
            }

            @Override
            public void onFinish() {
                showResendOtpButton();
                stopCountDownTimer();
            }
        };

        countDownTimer.start();
    }

    private void startOTPPageTimer() {
        stopOTPPageTimer();

        // Checks every second whether more than five minutes have passed since the stored page
        // start, and if so leaves the page; the timer's own onFinish only stops it.
        otpPageTimer = new CountDownTimer(TIME_TO_FILL_OTP, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    Calendar dateNoti = Calendar.getInstance();
                    dateNoti.setTimeInMillis(controller.pref.getOtpPageStartTime());
                    Calendar dateNow = Calendar.getInstance();

                    long timeInterval = Utils.getDateIntervalMiliSecond(dateNoti.getTime(), dateNow.getTime());
                    if (timeInterval > TIME_TO_FILL_OTP) {
                        stopOTPPageTimer();
                        goBackToPhonePage();
                    }
                } catch (Exception e) {
                    // A failure here stops the timer without leaving the page.
                    stopOTPPageTimer();
                }
            }

            @Override
            public void onFinish() {
                stopOTPPageTimer();
            }
        };

        otpPageTimer.start();
    }

    private void stopOTPPageTimer() {
        if (otpPageTimer != null) {
            otpPageTimer.cancel();
            otpPageTimer = null;
        }
    }

    private void showResendOtpButton() {
        binding.tvResendTimer.setVisibility(View.GONE);
        // With otpCounter at 2 or 1, the resend link is shown; at 0, after both resends are used,
        // the issue dialog is shown instead.
        if (otpCounter >= 1) {
            binding.reSendOtp.setVisibility(View.VISIBLE);
        } else {
            showOtpIssueDialog();
        }
    }

    private void showOtpIssueDialog() {
        // Stops a second dialog from stacking on one that is already visible.
        if (otpIssueDialog != null && otpIssueDialog.isShowing())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(Localizer.getLocalizerString("k_2_s12_isu_rtry"));
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Clearing the field before leaving makes the 3-second auto-close below do
                // nothing, so the page is left only once.
                otpIssueDialog = null;
                goBackToPhonePage();
            }
        });
        // Any dismissal clears the field, which also cancels the delayed auto-return.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                otpIssueDialog = null;
            }
        });
        otpIssueDialog = builder.create();
        otpIssueDialog.show();

        // If the user doesn't tap OK within 3 seconds, the dialog closes itself and the page goes
        // back.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (otpIssueDialog != null) {
                    otpIssueDialog.dismiss();
                    otpIssueDialog = null;
                    goBackToPhonePage();
                }
            }
        }, 3000);
    }

    private void goBackToPhonePage() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void showCountDown(long timeInterval) {
        // Turns elapsed milliseconds into zero-padded mm:ss remaining out of 30,000 ms. For
        // example, 5,000 ms elapsed leaves 25,000 ms, shown as 00:25. The line also shows the
        // resends left.
        long timeInInteger = 30000 - timeInterval;
        String min, sec;
        long seconds = (timeInInteger / 1000);
        long minutes = seconds / 60;
        seconds = seconds - (minutes * 60);

        min = (minutes < 10) ? "0" + minutes : minutes + "";
        sec = (seconds < 10) ? "0" + seconds : seconds + "";

        binding.tvResendTimer.setText(String.format("%s %s:%s \n(%d %s)", Localizer.getLocalizerString("k_s7_timer_msg"), min, sec,  otpCounter, Localizer.getLocalizerString("k_2_s12_atmp_reming")));
        binding.reSendOtp.setVisibility(View.GONE);
        binding.tvResendTimer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timers stop in onPause and restart here. Because they read stored start times, the
        // remaining time picks up from real elapsed time rather than starting over.
        startOTPPageTimer();
        if (mParam1.equalsIgnoreCase("phone")) {
            startCountDownTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCountDownTimer();
        stopOTPPageTimer();
    }

    public void onResendCodeButtonTap() {
        // Each tap uses one resend. An SMS is sent only when otp_off is "0", and the resend
        // countdown restarts from now either way.
        otpCounter--;
        if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
            sendOtp();
        }
        controller.pref.setOtpStartTime(Calendar.getInstance().getTimeInMillis());
        startCountDownTimer();
    }
}
