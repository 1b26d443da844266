/*
 * Starts the auth screens directly and walks each one with its view bindings: sign-in and
 * registration on a two-page pager, OTP entry, password reset and the phone-auth pager. Codes are
 * read from the last SMS the server sent to the number, and the next screen is built from the
 * intent the current one started. Results are checked in the server's driver rows, the
 * controller's logged driver and toasts.
 */
package com.driver.toncab.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.driver.toncab.AppTestBase;
import com.driver.toncab.R;
import com.driver.toncab.databinding.ActivityOtpBinding;
import com.driver.toncab.databinding.ActivityResetpasswordBinding;
import com.driver.toncab.databinding.ActivityUpdatePasswordBinding;
import com.driver.toncab.databinding.FragmentCompleteProfileOldBinding;
import com.driver.toncab.databinding.FragmentHireMeBinding;
import com.driver.toncab.databinding.FragmentIntroBinding;
import com.driver.toncab.databinding.FragmentOtpOldBinding;
import com.driver.toncab.databinding.FragmentPhoneAuthBinding;
import com.driver.toncab.databinding.FragmentSignInBinding;
import com.driver.toncab.modules.phoneAuthModule.PhoneAuthActivity;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The older auth screens, started directly (no current path opens them). */
public class LegacyAuthTest extends AppTestBase {
    @Before
    public void constants() {
        Utils.setupInitialData(controller());
    }

    /**
     * A null intent builds the activity with a default one.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The root of the activity's layout, for its binding. */
    private static View root(Activity activity) {
        // The first child of the content frame is the inflated layout, which the binding's bind
        // method expects.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The root view of the pager's page (its fragment is tagged "f" + page by the adapter). */
    private static View page(FragmentActivity activity, int page) {
        ((ViewPager2) activity.findViewById(R.id.vpPager)).setCurrentItem(page);
        idleUntil("page " + page, () -> activity.getSupportFragmentManager().findFragmentByTag("f" + page) != null);
        return activity.getSupportFragmentManager().findFragmentByTag("f" + page).requireView();
    }

    /** The intent that started the activity of this type from the screen (others are passed over). */
    private static Intent started(Activity activity, Class<?> type) {
        // Each poll consumes one started intent, so intents for other classes are dropped until
        // the wanted one appears.
        Intent[] next = new Intent[1];
        idleUntil(type.getSimpleName(), () -> {
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName());
        });
        return next[0];
    }

    /** The 4-digit code of the last SMS to the number. */
    private static String smsCode(String to) {
        // Callers pass the number with 237 in front of the nine digits typed on screen. The first
        // standalone four-digit run is taken as the code, and an empty string is returned if there
        // is none.
        idleUntil("the SMS to " + to, () -> server().lastMessageTo(to) != null);
        Matcher code = Pattern.compile("\\b\\d{4}\\b").matcher(server().lastMessageTo(to).optString("text"));
        return code.find() ? code.group() : "";
    }

    private static void toast(String text) {
        idleUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Page 0 of the pager is the sign-in form. The helper returns right after the tap, without
     * waiting for the server.
     */
    private static SignInSignUpMainActivity signIn(String password) {
        SignInSignUpMainActivity activity = start(SignInSignUpMainActivity.class, null);
        FragmentSignInBinding form = FragmentSignInBinding.bind(page(activity, 0));
        form.tilMobile.getEditText().setText("690000001");
        form.tilPassword.getEditText().setText(password);
        form.dones.performClick();
        return activity;
    }

    @Test
    public void signInWithPhoneAndPasswordOpensHome() {
        // Besides opening home, signing in with the right password marks driver 1 as available,
        // d_is_available "1".
        started(signIn("drive2024"), HomeActivity.class);
        assertEquals("1", controller().getLoggedDriver().getDriverId());
        assertEquals("1", server().state().find("drivers", "driver_id", "1").optString("d_is_available"));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        // A wrong password gets a toast and leaves no driver logged in.
        signIn("wrong-password");
        toast("Invalid password");
        assertNull(controller().getLoggedDriver());
    }

    /**
     * Page 1 is the registration form. It is filled in but not submitted, so each test can change
     * fields before tapping next.
     */
    private static FragmentHireMeBinding registerForm(SignInSignUpMainActivity activity, String phone) {
        FragmentHireMeBinding form = FragmentHireMeBinding.bind(page(activity, 1));
        form.tilFirstName.getEditText().setText("Paul");
        form.tilLastName.getEditText().setText("Etoa");
        form.tilMobile.getEditText().setText(phone);
        form.tilEmail.getEditText().setText("paul.etoa@mail.example");
        form.tilPassword.getEditText().setText("secret77");
        form.tilConfirmPassword.getEditText().setText("secret77");
        return form;
    }

    @Test
    public void registeringANewPhoneGoesThroughTheOtpToTheDocuments() {
        SignInSignUpMainActivity activity = start(SignInSignUpMainActivity.class, null);
        // A new phone leads to the OTP screen. Entering the texted code then opens document upload
        // with the driver stored and logged in.
        registerForm(activity, "690000077").next.performClick();
        OTPActivity otp = start(OTPActivity.class, started(activity, OTPActivity.class));
        ActivityOtpBinding.bind(root(otp)).otpView.setText(smsCode("237690000077"));
        started(otp, DocUploadActivity.class);
        assertEquals("secret77", server().state().find("drivers", "d_phone", "690000077").optString("d_password"));
        assertEquals("Paul", controller().getLoggedDriver().getD_fname());
    }

    @Test
    public void aTakenPhoneAnUnknownReferralOrAWrongCodeStopsTheRegistration() {
        SignInSignUpMainActivity activity = start(SignInSignUpMainActivity.class, null);
        FragmentHireMeBinding form = registerForm(activity, "690000001");
        form.next.performClick();
        // The taken phone 690000001 is refused with a toast. An unknown referral code is instead
        // shown as an error on its field.
        toast("Phone number already exists");
        form.tilMobile.getEditText().setText("690000078");
        form.tilRefId.getEditText().setText("TCD999");
        form.next.performClick();
        idleUntil("the referral refused", () -> Localizer.getLocalizerString("k_30_s2_invalid_refrel").equals(form.tilRefId.getEditText().getError()));
        form.tilRefId.getEditText().setText("TCD1");
        form.next.performClick();
        OTPActivity otp = start(OTPActivity.class, started(activity, OTPActivity.class));
        String code = smsCode("237690000078");
        // Chooses a code sure to differ from the one sent: 4321 if 1234 was sent, otherwise 1234.
        ActivityOtpBinding.bind(root(otp)).otpView.setText(code.equals("1234") ? "4321" : "1234");
        toast(Localizer.getLocalizerString("k_r12_s6_invalid_otp"));
        // With the OTP refused, no driver row exists for the phone, so the registration is stored
        // only after a correct code.
        assertNull(server().state().find("drivers", "d_phone", "690000078"));
    }

    @Test
    public void resetByPhoneStoresTheNewPassword() {
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, null);
        ActivityResetpasswordBinding form = ActivityResetpasswordBinding.bind(root(reset));
        form.tilMobile.getEditText().setText("690000001");
        form.reset.performClick();
        // Reset goes phone, then OTP, then new password, and returns to sign-in once the password
        // is saved.
        OTPActivity otp = start(OTPActivity.class, started(reset, OTPActivity.class));
        ActivityOtpBinding.bind(root(otp)).otpView.setText(smsCode("237690000001"));
        UpdatePassword update = start(UpdatePassword.class, started(otp, UpdatePassword.class));
        ActivityUpdatePasswordBinding fields = ActivityUpdatePasswordBinding.bind(root(update));
        fields.tilPassword.getEditText().setText("newpass9");
        fields.tilConfirmPassword.getEditText().setText("newpass9");
        fields.editBtSave.performClick();
        started(update, SignInSignUpMainActivity.class);
        assertEquals("newpass9", server().state().find("drivers", "driver_id", "1").optString("d_password"));
    }

    @Test
    public void anUnknownPhoneCannotBeReset() {
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, null);
        ActivityResetpasswordBinding form = ActivityResetpasswordBinding.bind(root(reset));
        form.tilMobile.getEditText().setText("690000099");
        form.reset.performClick();
        // A phone with no driver gets the does-not-exist toast, and no OTP screen is awaited.
        toast(Localizer.getLocalizerString("k_17_s3_phone_number_does_not_exists"));
    }

    /** Goes through the intro and phone pages, and enters the code sent to the phone. */
    private static PhoneAuthActivity phoneAuth(String phone) {
        PhoneAuthActivity activity = start(PhoneAuthActivity.class, null);
        FragmentIntroBinding.bind(page(activity, 0)).ivForward.performClick();
        FragmentPhoneAuthBinding phonePage = FragmentPhoneAuthBinding.bind(page(activity, 1));
        phonePage.tilMobile.getEditText().setText(phone);
        phonePage.ivForward.performClick();
        FragmentOtpOldBinding otp = FragmentOtpOldBinding.bind(page(activity, 2));
        otp.otpView.setText(smsCode("237" + phone));
        otp.ivForward.performClick();
        return activity;
    }

    @Test
    public void thePhoneAuthPagesReachTheProfilePageOfANewPhone() {
        PhoneAuthActivity activity = phoneAuth("690000055");
        // A phone with no driver moves on to page 3, the profile page.
        idleUntil("the profile page", () -> ((ViewPager2) activity.findViewById(R.id.vpPager)).getCurrentItem() == 3);
    }

    @Test
    public void aRegisteredPhoneSignsInThroughThePhoneAuthPages() {
        // A registered phone skips the profile page and opens home with driver 1 logged in.
        started(phoneAuth("690000001"), HomeActivity.class);
        assertEquals("1", controller().getLoggedDriver().getDriverId());
    }
}
