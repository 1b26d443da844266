/*
 * Runs phone sign-in and sign-up as a four-page pager that only code moves: intro, phone entry,
 * OTP and profile. The pages call onPhoneEntered, onValidOtpEntered and onProfileEntered in that
 * order. The first asks the server whether the phone is registered and keeps the answer in driver,
 * which later decides between signing in and registering. Sign-in saves the driver, logs into
 * Firebase, sends the device token and Firebase id, then opens home. Registration logs into
 * Firebase first, then registers and opens the document upload. Data reaches a page as a Bundle
 * through its incomingData.
 */
package com.driver.toncab.modules.phoneAuthModule;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.activities.DocUploadActivity;
import com.driver.toncab.activities.HomeActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityPhoneAuthBinding;
import com.driver.toncab.grepixutils.CloudResponse;
import com.driver.toncab.grepixutils.ErrorJsonParsing;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.modules.phoneAuthModule.pages.BaseFragment;
import com.driver.toncab.modules.phoneAuthModule.pages.IntroFragment;
import com.driver.toncab.modules.phoneAuthModule.pages.OTPFragment;
import com.driver.toncab.modules.phoneAuthModule.pages.PhoneAuthFragment;
import com.driver.toncab.modules.phoneAuthModule.pages.ProfileFragment;
import com.driver.toncab.utils.FirebaseLoginResponseListener;
import com.driver.toncab.webservice.DeviceTokenService;
import com.google.firebase.auth.FirebaseAuth;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The host of the phone-auth pages (modules/phoneAuthModule/pages), one after the other in a
 * pager: intro, phone number, OTP, profile. A registered phone signs in after the OTP and opens
 * home; a new one goes on to the profile page and registers, then opens the document upload.
 */
public class PhoneAuthActivity extends BaseCompatActivity {
    /**
     * Pager positions: 0 is the intro page, and PAGE_PROFILE is also the last index.
     */
    private static final int PAGE_PHONE = 1, PAGE_OTP = 2, PAGE_PROFILE = 3;

    private ActivityPhoneAuthBinding binding;
    // The driver the server knows by the entered phone; null when the phone is not registered.
    private Driver driver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Swiping is off, so pages change only through showPage, gotoNextPage and back.
        binding.vpPager.setUserInputEnabled(false);
        // A limit of 3 keeps all four pages created, so page() finds any of them by tag right
        // after the pager moves.
        binding.vpPager.setOffscreenPageLimit(PAGE_PROFILE);
        binding.vpPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case PAGE_PHONE:
                        return PhoneAuthFragment.newInstance("", "");
                    case PAGE_OTP:
                        return OTPFragment.newInstance("phone", "");
                    case PAGE_PROFILE:
                        return ProfileFragment.newInstance("", "");
                    default:
                        return IntroFragment.newInstance("", "");
                }
            }

            @Override
            public int getItemCount() {
                // Four pages, at positions 0 through PAGE_PROFILE.
                return PAGE_PROFILE + 1;
            }
        });
    }

    /** The page's fragment, by the tag the pager's adapter gives it. */
    private BaseFragment page(int position) {
        // The cast needs every page fragment to extend BaseFragment.
        return (BaseFragment) getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private void showPage(int position, Bundle data) {
        binding.vpPager.setCurrentItem(position);
        // The pager moves first and the page then gets its Bundle; gotoNextPage passes null.
        page(position).incomingData(data);
    }

    public void gotoNextPage() {
        showPage(binding.vpPager.getCurrentItem() + 1, null);
    }

    @Override
    public void onBackPressed() {
        int position = binding.vpPager.getCurrentItem();
        if (position > 0) {
            // The current page runs its own back handling before the pager steps back one page; on
            // the intro page, back leaves the activity.
            page(position).onBackPressed();
            binding.vpPager.setCurrentItem(position - 1);
        } else {
            super.onBackPressed();
        }
    }

    /** Asks the server whether the phone is registered, then sends the code to it. */
    public void onPhoneEntered(String phone, String cCode) {
        Map<String, String> params = new HashMap<>();
        params.put("d_phone", phone);
        params.put("c_code", cCode);
        showProgressBar();
        WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/driverapi/phdrivervalidate?", (data, isUpdate, error) -> {
            hideProgressBar();
            // Registered: the answer holds the driver. Not registered: status OK (response true).
            driver = isUpdate ? Driver.parseJsonAfterLogin(data.toString()) : null;
            // Stops when the phone is unknown and the answer is not a success; isSuccess has
            // already hidden the progress bar and shown the message.
            if (driver == null && !isSuccess(data)) return;
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            bundle.putString("cCode", cCode);
            // A four-digit code, 1000 plus 0 to 8999, so 1000 to 9999; it goes to the OTP page in
            // the Bundle.
            bundle.putString("otp", String.valueOf(1000 + new SecureRandom().nextInt(9000)));
            // is_test is "0" for a new phone and the driver's own flag otherwise.
            bundle.putString("is_test", driver == null ? "0" : driver.getIs_test());
            showPage(PAGE_OTP, bundle);
            // The code is sent only when the otp_off constant equals "0", ignoring case; otherwise
            // the OTP page gets the code but none is sent.
            if (getController().getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
                ((OTPFragment) page(PAGE_OTP)).sendOtp();
            }
        });
    }

    /** A registered driver signs in; a new one fills in the profile. */
    public void onValidOtpEntered(String phone, String cCode) {
        // driver, set by onPhoneEntered, decides the path: null means a new phone, so the profile
        // page gets the phone and country code and no server call is made.
        if (driver == null) {
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            bundle.putString("cCode", cCode);
            showPage(PAGE_PROFILE, bundle);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("d_phone", phone);
        params.put("c_code", cCode);
        showProgressBar();
        WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/driverapi/phlogin?", (data, isUpdate, error) -> {
            if (!isSuccess(data)) return;
            Driver loggedDriver = Driver.parseJsonAfterLogin(data.toString());
            getController().setDocUpdate(false);
            // The driver is saved here, before the Firebase step, and saved again once the server
            // accepts the update with fire_id set.
            getController().saveDriver(loggedDriver);
            String fireEmail = loggedDriver.getD_email();
            // With no email, the Firebase login uses an address built from the phone number and a
            // fixed domain.
            if (fireEmail == null || fireEmail.trim().isEmpty()) fireEmail = loggedDriver.getD_phone() + "@gmail.com";
            firebaseLogin(fireEmail, fireId -> {
                Map<String, String> update = new HashMap<>();
                String token = Controller.getSaveDiceToken();
                // The device token goes only when one is stored; fire_id is sent in every case.
                if (token != null) update.put("d_device_token", token);
                update.put("fire_id", fireId);
                update.put("fire_password", "FIREBASE_PASSWORD_PLACEHOLDER");
                loggedDriver.setFire_id(fireId);
                DeviceTokenService.sendDeviceTokenToServer(getController(), update, (response, isSuccess, err) -> {
                    hideProgressBar();
                    // On a failed update the progress bar is hidden and the screen stays; home
                    // does not open.
                    if (!isSuccess) return;
                    getController().saveDriver(loggedDriver);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so back from home does not
                    // return here.
                    startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                });
            });
        });
    }

    /** Registers the new driver with the profile page's params, then opens the document upload. */
    public void onProfileEntered(Map<String, String> params) {
        showProgressBar();
        // Firebase comes first because its uid goes into the registration params; if the Firebase
        // login fails, registration does not run.
        firebaseLogin(params.get("d_email"), fireId -> {
            params.put("fire_id", fireId);
            params.put("fire_password", "FIREBASE_PASSWORD_PLACEHOLDER");
            WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/driverapi/phregistration?", (data, isUpdate, error) -> {
                // On a failed answer, isSuccess has already hidden the progress bar and shown the
                // message.
                if (!isSuccess(data)) return;
                hideProgressBar();
                getController().saveDriver(Driver.parseJsonAfterLogin(data.toString()));
                Intent intent = new Intent(this, DocUploadActivity.class);
                intent.putExtra("isFromRegister", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // finishAffinity closes this activity and the ones beneath it in the task.
                finishAffinity();
            });
        });
    }

    /** An answer without status OK hides the progress and shows the server's message. */
    private boolean isSuccess(Object data) {
        CloudResponse cloudResponse = new ErrorJsonParsing().getCloudResponse(String.valueOf(data));
        // An answer whose parsed status is false counts as failure; the message toast is skipped
        // only when data is null.
        if (!cloudResponse.isStatus()) {
            hideProgressBar();
            if (data != null) Toast.makeText(this, cloudResponse.getError(), Toast.LENGTH_LONG).show();
        }
        return cloudResponse.isStatus();
    }

    private interface FireIdListener {
        void onFireId(String fireId);
    }

    private void firebaseLogin(String email, FireIdListener listener) {
        getController().firebaseLogin(email, new FirebaseLoginResponseListener() {
            @Override
            public void onResponseSuccess(FirebaseAuth firebaseAuth) {
                // The uid of the signed-in Firebase user becomes fire_id.
                listener.onFireId(firebaseAuth.getCurrentUser().getUid());
            }

            @Override
            public void onResponseFailure(Exception error) {
                // On failure the progress bar is hidden and the flow stops; the listener is not
                // called.
                hideProgressBar();
                Toast.makeText(PhoneAuthActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
