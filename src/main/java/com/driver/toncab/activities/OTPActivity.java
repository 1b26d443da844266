/*
 * Runs the phone-verification screen that a driver reaches after entering sign-up or
 * password-reset details, comparing the typed code with the one passed in the launch extras. Two
 * countdown timers measure elapsed wall time from start times stored in controller.pref, so
 * pausing and resuming the screen does not reset them: a 5-minute page timer closes the screen,
 * and a 30-second timer gates the resend button. The otpCounter field limits resends before a
 * dialog sends the user back. A correct code either opens the password update screen or runs a
 * two-step registration: a Firebase login, then a registration request whose parsed Driver is
 * saved before document upload starts.
 */
package com.driver.toncab.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityOtpBinding;
import com.driver.toncab.databinding.FragContactUsActionsheetBinding;
import com.driver.toncab.grepixutils.CloudResponse;
import com.driver.toncab.grepixutils.ErrorJsonParsing;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.grepixutils.WebServiceHelper;
import com.driver.toncab.model.Driver;
import com.driver.toncab.utils.FirebaseLoginResponseListener;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.UtilsKt;
import com.driver.toncab.utils.custom.CustomProgressDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class OTPActivity extends BaseCompatActivity {

	private static final String TAG = OTPActivity.class.getSimpleName();

	private Controller controller;

	private CustomProgressDialog progressDialog;
	/**
	 * All filled from the launch extras in onCreate and left null when no extras are supplied; otp
	 * is the code the entered pin is checked against.
	 */
	private String otp, mobileNo_, u_country_code, city_id, f_name_, l_name_, email_, ref_id, d_bank_info, password_, user_id, api_key, is_test;
	private String fireId = "";
	private boolean isFromResetPassword = false;

	private CountDownTimer otpPageTimer, countDownTimer;
	/**
	 * Resends still allowed; it starts at 2 and is lowered by each resend tap, so the third expiry
	 * of the 30-second timer shows the issue dialog instead of the resend button.
	 */
	private int otpCounter = 2;
	private AlertDialog otpIssueDialog = null;
	/**
	 * Set while a registration is in flight so that repeated pin completions cannot start a second
	 * Firebase login and registration request.
	 */
	private boolean isCalling;

	/**
	 * Wait before the resend button appears; also the base that showCountDown subtracts the
	 * elapsed time from.
	 */
	private static final long timeCountInMilliSeconds = 30000;
	/**
	 * Five minutes, after which the page timer backs out of the screen.
	 */
	private static final long TIME_TO_FILL_OTP = 300000;

	private ActivityOtpBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityOtpBinding.inflate(getLayoutInflater());
		View view = binding.getRoot();
		setContentView(view);

		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			otp = bundle.getString("otp");
			mobileNo_ = bundle.getString("u_phone");
			u_country_code = bundle.getString("u_country_code");
			city_id = bundle.getString("city_id");
			f_name_ = bundle.getString("u_fname");
			l_name_ = bundle.getString("u_lname");
			email_ = bundle.getString("u_email");
			ref_id = bundle.getString("ref_id");
			d_bank_info = bundle.getString("d_bank_info");
			password_ = bundle.getString("u_password");
			user_id = bundle.getString("user_id");
			api_key = bundle.getString("api_key");
			isFromResetPassword = bundle.getBoolean("isFromResetPassword");
			is_test = bundle.getString("is_test");

			// Defaults the test flag so the comparison in onVerifyCodeButtonTap has a value when
			// the extra is absent or empty.
			if (Utils.isNullOrEmpty(is_test)) {
				is_test = "0";
			}
		}

		progressDialog = new CustomProgressDialog(this);

		controller = (Controller) getApplicationContext();
		binding.otpView.requestFocus();

		binding.tvSmsIssue.setText(Localizer.getLocalizerString("k_2_s12_sms_contct"));
		binding.tvContactUs.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));
		binding.tvContactUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		binding.backPress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		// The start times are saved before each timer is started because every tick recomputes
		// elapsed time from these stored values rather than from the timer's own countdown.
		controller.pref.setOtpPageStartTime(Calendar.getInstance().getTimeInMillis());
		startOTPPageTimer();

		controller.pref.setOtpStartTime(Calendar.getInstance().getTimeInMillis());
		startCountDownTimer();

		binding.reSendOtp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onResendCodeButtonTap();
			}
		});

		setLocalizeData();
		onPinFilled();

		// When the otp_off constant is "1", the received 4-character code is filled in after one
		// second so the user does not need to type it.
		if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("1")) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (OTPActivity.this.otp != null && OTPActivity.this.otp.length() == 4)
						OTPActivity.this.binding.otpView.setText(OTPActivity.this.otp);
				}
			}, 1000);
		}
	}

	private void setLocalizeData() {

		binding.backPress.setText(Localizer.getLocalizerString("k_r1_s6_verification"));
		binding.weHave.setText(Localizer.getLocalizerString("k_2_s12_we_have_sent_you_an_access_code"));
		binding.nverification.setText(Localizer.getLocalizerString("k_3_s12_via_sms_for_mobile_number_verification"));
		binding.enterSmsMessage.setText(Localizer.getLocalizerString("k_5_s12_by_entering_sms_code_i_agree_with"));
		binding.termsnconditions.setText(Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"));
		binding.reSendOtp.setText(Localizer.getLocalizerString("k_7_s12_resend_code"));
		binding.enterCode.setText(Localizer.getLocalizerString("k_4_s12_enter_code_here"));

		binding.termsnconditions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(OTPActivity.this, WebPageActivity.class)
						.putExtra("url", Controller.getInstance().getConstantsValueForKeyEmpty("tnc"))
						.putExtra("title", Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"))
				);
			}
		});
	}

	public void sendOtp(String otp) {
		Map<String, String> params = new HashMap<>();
		params.put("e", UtilsKt.Companion.getCurrentGMTTimeInMills());
		params.put("msg", otp);
		params.put("ph", u_country_code + mobileNo_);

		// Only a successful response is reported to the user; a failed send shows nothing here.
		WebService.executeRequest(OTPActivity.this, params, "https://api.rideapp.example/api/v1/tw_sms", true, (data, isUpdate, error) -> {
			if (isUpdate) {
				Toast.makeText(this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Both templates take the code first and the localized app title second.
	 */
	private String otpMessage(String otp) {
		if (isFromResetPassword) {
			return String.format(Localizer.getLocalizerString("k_r25_s2_reset_otp_message"), otp, Localizer.getLocalizerString("k_1_s1_app_title"));
		} else {
			return String.format(Localizer.getLocalizerString("k_r25_s2_otp_message"), otp, Localizer.getLocalizerString("k_1_s1_app_title"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate is followed by onResume, but each start method stops any running timer first,
		// so this does not create duplicates; elapsed time still counts from the stored start, so
		// time spent paused is included.
		startOTPPageTimer();
		startCountDownTimer();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopOTPPageTimer();
		stopCountDownTimer();
	}

	public void onResendCodeButtonTap() {
		String otp_message = otpMessage(otp);
		// The counter drops even when no SMS is sent because otp_off is not "0".
		--otpCounter;

		if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
			sendOtp(otp_message);
		}

		controller.pref.setOtpStartTime(Calendar.getInstance().getTimeInMillis());
		startCountDownTimer();
	}

	private void showResendOtpButton() {
		binding.tvResendTimer.setVisibility(View.INVISIBLE);
		// With otpCounter at 1 or 2 the resend button is shown; at 0 the retry dialog appears
		// instead.
		if (otpCounter >= 1)
			binding.resendCode.setVisibility(View.VISIBLE);
		else
			showOtpIssueDialog();
	}

	private void startOTPPageTimer() {
		stopOTPPageTimer();
		// Ticks once a second; each tick checks the stored page start time, so the screen closes
		// once five minutes have passed since the start time saved in onCreate, even after pauses.
		otpPageTimer = new CountDownTimer(TIME_TO_FILL_OTP, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				try {
					Calendar date_noti = Calendar.getInstance();
					date_noti.setTimeInMillis(controller.pref.getOtpPageStartTime());
					Calendar date_now = Calendar.getInstance();
					long timeInterval = Utils.getDateIntervalMiliSecond(date_noti.getTime(), date_now.getTime());
					if (timeInterval > TIME_TO_FILL_OTP) {
						stopOTPPageTimer();
						onBackPressed();
					}

				} catch (Exception e) {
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

	private void startCountDownTimer() {
		stopCountDownTimer();
		try {
			// Shows the full 30 seconds at once so the label does not wait for the first tick.
			showCountDown(timeCountInMilliSeconds);
		} catch (Exception e) {
		}

		// Ticks every 500 ms; each tick either shows the remaining time or, once 30 s have passed
		// since the stored start time, shows the resend button or the retry dialog.
		countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 500) {
			@Override
			public void onTick(long millisUntilFinished) {
				try {
					Calendar date_noti = Calendar.getInstance();
					date_noti.setTimeInMillis(controller.pref.getOtpStartTime());
					Calendar date_now = Calendar.getInstance();
					long timeInterval = Utils.getDateIntervalMiliSecond(date_noti.getTime(), date_now.getTime());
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

	private void stopCountDownTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	private void showCountDown(long timeInterval) {
		// timeInterval is elapsed time, so millis is what remains; for an elapsed 12,400 ms,
		// millis is 17,600, whole seconds 17, minutes 0, seconds 17, shown as "00:17".
		long millis = timeCountInMilliSeconds - timeInterval;
		long milliseconds = millis / 1000;
		long minutes = milliseconds / 60;
		long seconds = milliseconds - 60 * minutes;

		String min = "";
		if (minutes < 10)
			min += "0" + minutes;
		else
			min += minutes + "";

		String sec = "";
		if (seconds < 10)
			sec += "0" + seconds;
		else
			sec += seconds + "";

		// The label also shows the remaining resend count, and the resend button stays hidden
		// while the countdown runs.
		binding.tvResendTimer.setText(String.format("%s %s:%s \n(%d %s)",
				Localizer.getLocalizerString("k_s7_timer_msg"), min, sec, otpCounter,
				Localizer.getLocalizerString("k_2_s12_atmp_reming")));
		binding.resendCode.setVisibility(View.GONE);
		binding.tvResendTimer.setVisibility(View.VISIBLE);
	}

	public void onPinFilled() {
		// Verification starts as soon as the pin view reports that every box is filled; there is
		// no separate submit button.
		binding.otpView.setOtpCompletionListener(pin -> onVerifyCodeButtonTap());
	}

	private void showOtpIssueDialog() {
		// Prevents stacking a second dialog if expiry is handled again while one is showing.
		if (otpIssueDialog != null && otpIssueDialog.isShowing()) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(Localizer.getLocalizerString("k_2_s12_isu_rtry"));
		builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The dismiss listener clears the field too; clearing here as well means the
				// delayed runnable below finds null and does not leave the screen a second time.
				otpIssueDialog = null;
				onBackPressed();
			}
		});
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				otpIssueDialog = null;
			}
		});

		otpIssueDialog = builder.create();
		otpIssueDialog.show();

		// If the user does not press OK within 3 seconds, the dialog is closed and the screen is
		// left anyway.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (otpIssueDialog != null) {
					otpIssueDialog.dismiss();
					otpIssueDialog = null;
					onBackPressed();
				}
			}
		}, 3000);
	}

	private void onVerifyCodeButtonTap() {
		// The entered text is normalized by Utils.getUSNumberWithZero before the null check and
		// comparison.
		String pinValue = Utils.getUSNumberWithZero(binding.otpView.getText().toString());
		// Accepted if it equals the expected code ignoring case, or if it is "9009" while the
		// otp_off constant or the is_test extra is "1".
		if (pinValue != null && (
				pinValue.equalsIgnoreCase(otp)
						|| ((controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("1") || is_test.equalsIgnoreCase("1"))
						&& pinValue.equalsIgnoreCase("9009"))
		)) {
			Toast.makeText(this, Localizer.getLocalizerString("k_r11_s6_valid_otp"), Toast.LENGTH_LONG).show();
			// A password reset skips registration and passes the user id and API key on to the
			// password update screen.
			if (isFromResetPassword) {
				Intent main = new Intent(getApplicationContext(), UpdatePassword.class);
				main.putExtra("whologin", "SingIn");
				main.putExtra("user_id", user_id);
				main.putExtra("api_key", api_key);
				startActivity(main);
				finish();
			} else {
				registerUser();
			}
		} else {
			Toast.makeText(this, Localizer.getLocalizerString("k_r12_s6_invalid_otp"), Toast.LENGTH_LONG).show();
		}
	}

	private void registerUser() {
		if (!isCalling) {
			isCalling = true;
			// ------------------- Create auth user in Firebase ---------------------
			Map<String, String> params = new HashMap<>();
			params.put("d_fname", f_name_);
			params.put("d_lname", l_name_);
			params.put("d_phone", mobileNo_);
			params.put("c_code", u_country_code);
			params.put("d_password", password_);

			// Optional fields are sent only when present; email and referral id must also be
			// non-blank.
			if (d_bank_info != null) params.put("d_bank_info", d_bank_info);
			if (email_ != null && !email_.trim().isEmpty()) params.put("d_email", email_);
			if (ref_id != null && !ref_id.trim().isEmpty()) params.put("ref_id", ref_id);
			if (city_id != null) params.put("city_id", city_id);


			String refreshedToken = Controller.getSaveDiceToken();
			// Device type and token are added only together, when a saved token exists.
			if (refreshedToken != null) {
				params.put("d_device_type", "Android");
				params.put("d_device_token", refreshedToken);
			}

			params.put("dev_type", android.os.Build.BRAND + " " + android.os.Build.PRODUCT + " " + android.os.Build.MODEL);
			params.put("os_ver", "" + android.os.Build.VERSION.SDK_INT);
			params.put("app_ver", "1.0.4");

			progressDialog.showDialog();

			String loginEmail = email_;
			// Without an email, a login address is built from the phone number so the Firebase
			// step always has an identifier.
			if (loginEmail == null || loginEmail.trim().isEmpty()) loginEmail = mobileNo_ + "@gmail.com";

			controller.firebaseLogin(loginEmail, new FirebaseLoginResponseListener() {
				@Override
				public void onResponseSuccess(FirebaseAuth firebaseAuth) {
					// isCalling and the progress dialog stay active here; afterFirebaseRegister
					// clears them when the registration request finishes.
					afterFirebaseRegister(firebaseAuth, params);
				}

				@Override
				public void onResponseFailure(Exception error) {
					isCalling = false;
					progressDialog.dismiss();
					if (error != null) Log.e(TAG, "onComplete: " + error.getMessage(), error);
					Toast.makeText(controller, "Authentication failed.", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void afterFirebaseRegister(FirebaseAuth firebaseAuth, Map<String, String> params) {
		// Needs the user signed in by the Firebase step; its uid is sent as fire_id so the server
		// record can be linked to that account.
		FirebaseUser user = firebaseAuth.getCurrentUser();
		if (user != null) {
			params.put("fire_password", "<FIRE_PASSWORD>");
			params.put("fire_id", user.getUid());

			WebService.executeRequest(this, params, "https://api.rideapp.example/api/v1/driverapi/phregistration?", true, (data, isUpdate, error) -> {
				progressDialog.dismiss();
				// Cleared before the result is examined so a failed registration can be retried by
				// re-entering the pin.
				isCalling = false;
				if (isUpdate) {
					String response = data.toString();
					ErrorJsonParsing parser = new ErrorJsonParsing();
					CloudResponse res = parser.getCloudResponse("" + response);
					// The HTTP call can succeed while the server reports failure; status is read
					// from the parsed body, and on failure the server's error text is shown.
					if (res.isStatus()) {
						Driver driver = Driver.parseJsonAfterLogin(response);
						controller.saveDriver(driver);
						Intent main = new Intent(this, DocUploadActivity.class);
						main.putExtra("isFromRegister", true);
						// With finishAffinity, this clears the existing task so that Back from
						// document upload cannot return to the sign-up screens.
						main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(main);
						finishAffinity();
					} else {
						Toast.makeText(this, res.getError(), Toast.LENGTH_LONG).show();
					}
				} else if (error instanceof NoConnectionError) {
					Toast.makeText(this, Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT).show();
				} else if (error instanceof ServerError) {
					String message = WebServiceHelper.INSTANCE.getVolleyErrorMsg(error);
					Toast.makeText(this, Localizer.getLocalizerString("" + message), Toast.LENGTH_LONG).show();
				}
			});

		} else {
			isCalling = false;
			progressDialog.dismiss();
			Log.d(TAG, "onComplete: no user logged in");
		}
	}

	/**
	 * Contact-us action sheet; each action dismisses the sheet before handing off to the owning
	 * activity passed to the constructor.
	 */
	public static class ActionSheetDialog extends DialogFragment {
		private OTPActivity activity;

		public ActionSheetDialog(OTPActivity activity) {
			this.activity = activity;
		}

		@Nullable
		@Override
		public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			FragContactUsActionsheetBinding fragContactUsActionsheetBinding = FragContactUsActionsheetBinding.inflate(inflater, container, false);
			handleView(fragContactUsActionsheetBinding);
			return fragContactUsActionsheetBinding.getRoot();
		}

		public void handleView(FragContactUsActionsheetBinding fragContactUsActionsheetBinding) {
			fragContactUsActionsheetBinding.actionCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			fragContactUsActionsheetBinding.actionEmail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					activity.startEmailSupport();
				}
			});

			fragContactUsActionsheetBinding.actionChat.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					activity.startChatSupportPage();
				}
			});

			fragContactUsActionsheetBinding.btvNavigation.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));
			fragContactUsActionsheetBinding.actionEmail.setText(Localizer.getLocalizerString("k_11_s4_email_us"));
			fragContactUsActionsheetBinding.actionChat.setText(Localizer.getLocalizerString("k_11_s4_chat_us"));
			fragContactUsActionsheetBinding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
		}

		@Override
		public void onCreate(@Nullable Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Frameless translucent style so the sheet's own layout provides the whole appearance
			// over the activity.
			setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
			setCancelable(true);
		}
	}
}
