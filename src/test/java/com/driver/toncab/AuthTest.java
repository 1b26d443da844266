/*
 * Robolectric tests that drive the driver sign-in flows of MainActivity's navigation graph against
 * the test server that AppTestBase provides. openLogin builds the launcher, sets the features JSON
 * and jumps straight to the login destination; it fills the launcher, activity and nav fields that
 * every helper reads, so each test must call it first. Tests then type into fields, tap buttons
 * and wait with at() for the next destination. They check both the app side (logged driver,
 * started activities, toasts, snackbars) and the server side (stored driver records and the SMS
 * outbox). SMS codes are read back from the last message the server holds for the phone.
 */
package com.driver.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.driver.toncab.activities.DocUploadActivity;
import com.driver.toncab.activities.HomeActivity;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.modules.newAuthModule.main.MainActivity;
import com.driver.toncab.modules.newAuthModule.ui.CompleteProfileFragment;
import com.driver.toncab.modules.newAuthModule.ui.LoginFragmentArgs;
import com.driver.toncab.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** From the login screen of the graph, behind the refused licence check. */
public class AuthTest extends AppTestBase {
    /**
     * Signing in with this phone is expected to log in driver id "1"; it also has a stored
     * password for the password step.
     */
    private static final String SEEDED = "690000001";
    private ActivityController<MainActivity> launcher;
    private MainActivity activity;
    private NavController nav;

    /** The launcher past the licence check at the phone login screen; features as the licence gives them. */
    private void openLogin(String features) {
        // setup() runs the create, start and resume steps first. The initial data and feature
        // string are set afterwards, and navigation then jumps to the login destination without
        // passing through the screens before it.
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        activity = launcher.get();
        Utils.setupInitialData(controller());
        WebService.setUcns(features);
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        nav.navigate(R.id.loginFragment, new LoginFragmentArgs("phone", false).toBundle());
        at(R.id.loginFragment);
    }

    private void at(int destination) {
        // There are two waits because the nav controller can report a destination before that
        // destination's fragment has a view. The wait label uses the resource entry name, so a
        // timeout names the screen it was waiting for.
        idleUntil("destination " + activity.getResources().getResourceEntryName(destination), () -> nav.getCurrentDestination().getId() == destination);
        idleUntil("its view", () -> current().getView() != null);
    }

    private Fragment current() {
        // findFragmentById returns the NavHostFragment, not the screen. The visible screen is the
        // primary navigation fragment of the host's child manager.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View view(int id) {
        return current().requireView().findViewById(id);
    }

    private void type(int id, String text) {
        // A TextInputLayout holds the real EditText inside it, so the text goes to that child;
        // plain TextViews, such as the OTP view, take it directly.
        View field = view(id);
        ((TextView) (field instanceof TextInputLayout ? ((TextInputLayout) field).getEditText() : field)).setText(text);
    }

    private void click(int id) {
        view(id).performClick();
    }

    /** The code of the last SMS the app sent to this phone (Cameroon, +237). */
    private String smsCode(String phone) {
        // The lookup key is "237" followed by the phone, and the code is the first run of four
        // digits in that message's text. The test fails if the message has no such run.
        Matcher code = Pattern.compile("\\d{4}").matcher(server().lastMessageTo("237" + phone).optString("text"));
        assertTrue(code.find());
        return code.group();
    }

    /** Enters the phone at the login screen and waits for the OTP screen; returns the code the SMS carried. */
    private String phoneToOtp(String phone) {
        type(R.id.tilMobileNo, phone);
        click(R.id.btnContinue1);
        at(R.id.otpFragment);
        return smsCode(phone);
    }

    /** The activity the app started next of this class (other starts, e.g. MainActivity again, are passed over). */
    private Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        idleUntil(type.getSimpleName() + " started", () -> {
            // This drains every queued start and keeps the last one of the wanted class. Earlier
            // unrelated starts are consumed, so a later call sees only newer starts.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private JSONObject stored(String phone) {
        // Returns the server's live driver record whose d_phone equals the given phone, as the
        // server holds it at this moment.
        return server().state().find("drivers", "d_phone", phone);
    }

    @Test
    public void phoneSignInWithTheSmsCodeStoresTheDriverAndStartsHome() {
        // With the features "{}", a known phone goes to the OTP step rather than the password
        // step.
        openLogin("{}");
        type(R.id.otpView, phoneToOtp(SEEDED));
        click(R.id.btnContinue);
        started(HomeActivity.class);
        assertEquals("1", controller().getLoggedDriver().getDriverId());
        // A successful sign-in must also have written a non-empty fire_id onto the server's driver
        // record.
        assertFalse(stored(SEEDED).optString("fire_id").isEmpty());
    }

    @Test
    public void aWrongCodeAndAnEmptyPhoneAreRefused() {
        openLogin("{}");
        // An empty phone is refused with the snackbar message, and the outbox must stay empty, so
        // no SMS was sent.
        click(R.id.btnContinue1);
        idleUntil("the snackbar", () -> texts(activity.getWindow().getDecorView()).contains("Please enter a valid mobile number"));
        assertTrue(server().outbox().isEmpty());

        phoneToOtp(SEEDED);
        // A wrong code is refused with a toast; the screen stays on OTP and no driver is logged
        // in.
        type(R.id.otpView, "0000");
        click(R.id.btnContinue);
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.otpFragment, nav.getCurrentDestination().getId());
        assertFalse(controller().isLoggedIn());
    }

    /** With password sign-in on, a registered phone goes on to the password step. */
    private void toPasswordStep() {
        openLogin("{\"epwld\":\"1\"}");
        type(R.id.tilMobileNo, SEEDED);
        click(R.id.btnContinue1);
        at(R.id.loginStep2Fragment);
    }

    @Test
    public void passwordSignInStartsHomeAndAWrongPasswordIsRefused() {
        toPasswordStep();
        type(R.id.tilPassword, "wrong-pass");
        click(R.id.btnContinue);
        // The refusal toast arrives only after the server answers, so the test waits for it
        // instead of asserting at once.
        idleUntil("the refusal", () -> "Invalid password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(controller().isLoggedIn());

        // A correct password on the same screen still succeeds after a refusal.
        type(R.id.tilPassword, "drive2024");
        click(R.id.btnContinue);
        started(HomeActivity.class);
        assertEquals("1", controller().getLoggedDriver().getDriverId());
    }

    @Test
    public void anUnknownPhoneRegistersTheDriverAndStartsTheDocuments() {
        openLogin("{}");
        // A phone the server does not know leads, after OTP, to the complete-profile screen
        // instead of home. The server already holds a record for it by then, and its driver_id is
        // read for the later checks.
        type(R.id.otpView, phoneToOtp("690000002"));
        click(R.id.btnContinue);
        at(R.id.completeProfileFragment);
        String id = stored("690000002").optString("driver_id");
        type(R.id.tilFirstName, "Paul");
        type(R.id.tilLastName, "Biya");
        type(R.id.tilEmail, "paul.biya@mail.example");
        // The photo as the picker hands it over.
        ((CompleteProfileFragment) current()).baseViewModel.setPictureBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ((CheckBox) view(R.id.cbTermsConditions)).setChecked(true);
        click(R.id.btnContinue);
        // Registration ends in DocUploadActivity with isFromRegister set. The server record gets
        // the first name and a non-empty profile image path, which shows the bitmap was uploaded.
        assertTrue(started(DocUploadActivity.class).getBooleanExtra("isFromRegister", false));
        JSONObject driver = server().state().find("drivers", "driver_id", id);
        assertEquals("Paul", driver.optString("d_fname"));
        assertFalse(driver.optString("d_profile_image_path").isEmpty());
        assertEquals(id, controller().getLoggedDriver().getDriverId());
    }

    @Test
    public void resetPasswordByPhoneChangesTheStoredPassword() {
        toPasswordStep();
        // The forgot-password screen sends its SMS to the same phone, and the code from that
        // message leads on to the reset screen.
        click(R.id.tvForgotPassword);
        at(R.id.forgotPasswordFragment);
        click(R.id.btnContinue);
        at(R.id.otpFragment);
        type(R.id.otpView, smsCode(SEEDED));
        click(R.id.btnContinue);
        at(R.id.resetPasswordFragment);
        type(R.id.tilPassword, "newpass77");
        type(R.id.tilConfirmPassword, "newpass77");
        click(R.id.btnContinue);
        // The test waits for two things: the server's d_password to change and navigation to leave
        // the reset screen. Both happen only after the save request completes.
        idleUntil("the stored password and the step left", () -> "newpass77".equals(stored(SEEDED).optString("d_password"))
                && nav.getCurrentDestination().getId() != R.id.resetPasswordFragment);
    }

    @Test
    public void theSupportSheetStillOpensTheEmailAfterTheScreenIsMadeAgain() throws Exception {
        // Chat is switched on at the server. The constants list is also loaded into the controller
        // after the login screen opens, and the contact icon must then be shown.
        server().state().find("constants", "ckey", "enable_chat").put("cvalue", "1");
        openLogin("{}");
        controller().setConstantsList(server().state().list("constants").toString());
        assertTrue(view(R.id.ivContactUs).isShown());
        click(R.id.ivContactUs);
        // recreate() destroys and rebuilds MainActivity as a configuration change would. The
        // fragment manager restores the sheet under the "SupportOptions" tag, and idling lets it
        // attach its view.
        activity = launcher.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SupportOptions")).requireView();
        assertTrue(sheet.findViewById(R.id.action_email).isShown());
        // The restored sheet reaches the new activity, whose email support starts a chooser
        // intent.
        sheet.findViewById(R.id.action_email).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
