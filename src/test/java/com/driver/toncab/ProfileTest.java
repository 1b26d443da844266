/*
 * Drives ProfileActivity and the DocUploadActivity it opens for driver 1, checking toasts,
 * snackbar text and the server's stored driver and asset rows. Each test logs in through the
 * @Before method, then openProfile builds the screen and waits for the stored first name to
 * appear. The activity field tracks the screen being tested; openDocuments moves it to the
 * document screen, so field, type, click and documentButton act there afterwards. Logout and
 * account deletion both end in backAtTheAuthScreen, which checks that the auth screen was started
 * and the driver is no longer logged in.
 */
package com.driver.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.driver.toncab.activities.DocUploadActivity;
import com.driver.toncab.modules.newAuthModule.main.MainActivity;
import com.driver.toncab.modules.newAuthModule.main.ProfileActivity;
import com.driver.toncab.modules.newAuthModule.ui.ProfileFragment;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.server.State;

/** The profile from Home's edit-profile entry, the vehicle and documents, delete account, logout. */
public class ProfileTest extends AppTestBase {
    /**
     * The screen field, type and click look views up on; openDocuments replaces it with the
     * document screen.
     */
    private Activity activity;

    @Before
    public void loggedInDriver() {
        Utils.setupInitialData(controller());
        logIn("1");
    }

    /** The profile screen once it has shown the driver getdrivers answered. */
    private void openProfile() {
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The profile loads the driver from the server, so the test waits until the first-name
        // field holds the stored first name.
        idleUntil("the driver", () -> "Amadou".equals(field(R.id.tilFirstName).getText().toString()));
    }

    private TextView field(int id) {
        View view = activity.findViewById(id);
        // Form fields are TextInputLayouts wrapping an EditText, whose inner field is returned;
        // any other id is cast to TextView, which fails for other view types.
        return view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (TextView) view;
    }

    private void type(int id, String text) {
        field(id).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private JSONObject stored() {
        // Looked up again on each call; it is null once the account is deleted, as the delete test
        // asserts.
        return server().state().find("drivers", "driver_id", "1");
    }

    private void toastSays(String text) {
        // ShadowToast keeps only the latest toast, so this waits until that one has the given
        // text.
        idleUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The auth screen, started on a new task after the stored driver was cleared. */
    private void backAtTheAuthScreen() {
        // The auth screen is started through the application, so its intent is read from the
        // application's shadow; each poll consumes one intent until a MainActivity start turns up.
        idleUntil("the auth screen", () -> {
            Intent next = shadowOf(controller()).getNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertFalse(controller().isLoggedIn());
    }

    @Test
    public void aNewNameIsStoredAndAnEmptyOneRefused() {
        openProfile();
        type(R.id.tilFirstName, "");
        click(R.id.btnSave);
        // An empty first name is refused with a snackbar, found by scanning every text under the
        // window's decor view.
        idleUntil("the snackbar", () -> texts(activity.getWindow().getDecorView()).contains(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name")));

        type(R.id.tilFirstName, "Moussa");
        click(R.id.btnSave);
        toastSays(Localizer.getLocalizerString("k_24_s6_profile_updated_sucessfully"));
        assertEquals("Moussa", stored().optString("d_fname"));
        // After the save the stored row and the app's logged driver both carry the new name.
        idleUntil("the driver kept", () -> "Moussa".equals(controller().getLoggedDriver().getD_fname()));
    }

    /** With bank info on (feature ebi) it is stored with the profile; a cropped photo becomes the driver's. */
    @Test
    public void bankInfoAndTheCroppedPhotoAreStored() throws Exception {
        // The stored feature string has "ebi" switched from "0" to "1", and logging in again makes
        // the app's driver carry that setting.
        State.put(stored(), "ucns", stored().optString("ucns").replace("\"ebi\":\"0\"", "\"ebi\":\"1\""));
        logIn("1");
        openProfile();
        ((CompoundButton) activity.findViewById(R.id.switch_bank_info)).setChecked(true);
        type(R.id.tilBankName, "Afriland");
        type(R.id.tilBankUserName, "Amadou Njoya");
        type(R.id.tilBankAccNum, "10005000");
        click(R.id.btnSave);
        // Saving without the bank code shows a snackbar with the bank-code hint text, and nothing
        // is confirmed.
        idleUntil("the snackbar", () -> texts(activity.getWindow().getDecorView()).contains(Localizer.getLocalizerString("k_2_s2_bank_ifsc_code_hint")));
        type(R.id.tilBankIFSCCode, "CCEICMCX");
        click(R.id.btnSave);
        toastSays(Localizer.getLocalizerString("k_24_s6_profile_updated_sucessfully"));
        // The bank info is stored as a JSON string, so it is parsed before ifsc_code is read.
        assertEquals("CCEICMCX", new JSONObject(stored().optString("d_bank_info")).optString("ifsc_code"));

        ProfileFragment profile = (ProfileFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
        // A bitmap and a temp file path are put on the fragment's view model, then
        // onCropImageResult runs as if the crop screen had returned.
        profile.baseViewModel.setPictureBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        profile.baseViewModel.setTempCameraImagePath(File.createTempFile("crop", ".jpg").getPath());
        profile.onCropImageResult();
        idleUntil("the photo", () -> !stored().optString("d_profile_image_path").isEmpty());
        // The app's logged driver must end up with the same image path the server stored.
        idleUntil("the driver kept", () -> stored().optString("d_profile_image_path").equals(controller().getLoggedDriver().getD_profile_image_path()));
    }

    /** The password section's feature code is blanked in the code, so it stays hidden; its views still work. */
    @Test
    public void aWrongOldPasswordIsRefusedAndTheRightOneChangesIt() {
        openProfile();
        ((CompoundButton) activity.findViewById(R.id.edit_switch)).setChecked(true);
        type(R.id.tilCurrentPassword, "wrong-pass");
        type(R.id.tilNewPassword, "newpass77");
        type(R.id.tilConfirmPassword, "newpass77");
        click(R.id.btnSave);
        toastSays("Password Not Match");
        // A wrong current password gives a "Password Not Match" toast and leaves the stored
        // password as it was.
        assertEquals("drive2024", stored().optString("d_password"));

        // Only the current password changes; the new and confirm fields keep "newpass77".
        type(R.id.tilCurrentPassword, "drive2024");
        click(R.id.btnSave);
        toastSays(Localizer.getLocalizerString("k_c_s1_update_password"));
        assertEquals("newpass77", stored().optString("d_password"));
    }

    /** Delete account: the last digits of the driver's own phone are asked for. */
    @Test
    public void wrongDigitsAreRefusedAndTheRightOnesDeleteTheAccount() {
        openProfile();
        // Delete asks for confirmation first; its positive button opens the panel asking for
        // digits.
        click(R.id.btnDeleteAccount);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View panel = activity.findViewById(R.id.deleteAccountLayoutInclude);
        idleUntil("the digits asked for", () -> panel.getVisibility() == View.VISIBLE);
        ((TextView) panel.findViewById(R.id.otpView)).setText("9999");
        // Wrong digits give the validation toast and the driver stays logged in.
        panel.findViewById(R.id.btnVerifyOtp).performClick();
        assertEquals(Localizer.getLocalizerString("k_s7_vld_last4"), ShadowToast.getTextOfLatestToast());
        assertTrue(controller().isLoggedIn());

        ((TextView) panel.findViewById(R.id.otpView)).setText("0001");
        // With the matching digits the driver row is deleted and the app returns to the auth
        // screen.
        panel.findViewById(R.id.btnVerifyOtp).performClick();
        backAtTheAuthScreen();
        assertNull(stored());
    }

    @Test
    public void logoutClearsTheDriverAndReturnsToTheAuthScreen() {
        openProfile();
        click(R.id.btnLogout);
        // The logout dialog uses a custom layout, so its yes_btn is clicked rather than a standard
        // dialog button.
        dialog().findViewById(R.id.yes_btn).performClick();
        backAtTheAuthScreen();
        // Index 0 is the first logged activity, which after logout is of type "Logout".
        assertEquals("Logout", server().state().list("activity_logs").optJSONObject(0).optString("type"));
    }

    /** The document screen from the profile; photos as the picker hands them over. */
    private DocUploadActivity openDocuments() {
        // the splash stores the cities (commonapi/getallinone): Douala asks for two documents
        controller().setCities(server().state().list("cities").toString());
        openProfile();
        click(R.id.btnUploadDocuments);
        // The profile starts DocUploadActivity; the recorded intent is used to build that screen,
        // so it gets the same extras.
        Intent next = shadowOf(activity).getNextStartedActivity();
        DocUploadActivity documents = Robolectric.buildActivity(DocUploadActivity.class, next).setup().get();
        activity = documents;
        // The spinner counting two categories shows the stored cities have been read.
        idleUntil("the categories", () -> ((Spinner) documents.findViewById(R.id.categorylist)).getCount() == 2);
        return documents;
    }

    private void pick(DocUploadActivity documents, View button) {
        // The button is clicked first so the screen knows which slot the picture fills; the bitmap
        // is then put on the view model and onCameraImageResult runs as a camera return.
        button.performClick();
        documents.baseViewModel.setPictureBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        documents.onCameraImageResult();
    }

    @Test
    public void theVehicleAndItsDocumentsAreStoredAndAMissingFieldRefused() {
        DocUploadActivity documents = openDocuments();
        type(R.id.tilCarName, "Toyota");
        type(R.id.tilCarModel, "Corolla");
        type(R.id.tilCarMFG, "2019");
        pick(documents, documents.findViewById(R.id.bbCarImage));
        pick(documents, documents.findViewById(R.id.bbCarImageBack));
        click(R.id.nextdoc);
        // A missing registration number is marked on its input layout, and the document rows stay
        // hidden.
        assertEquals(Localizer.getLocalizerString("k_12_s43_plz_enter_value"), ((TextInputLayout) documents.findViewById(R.id.tilCarRegNum)).getError());
        assertEquals(View.GONE, documents.findViewById(R.id.linear_root_documents).getVisibility());

        type(R.id.tilCarRegNum, "LT 123 AB");
        click(R.id.nextdoc);
        pick(documents, documentButton("Driving licence"));
        click(R.id.confirmdoc);
        // With only the licence picked, confirming is refused by a toast naming the insurance
        // document.
        assertEquals("Insurance: " + Localizer.getLocalizerString("k_28_s4_doc_nt_uploaded"), ShadowToast.getTextOfLatestToast());

        pick(documents, documentButton("Insurance"));
        click(R.id.confirmdoc);
        toastSays(Localizer.getLocalizerString("k_14_s43_docs_uploaded"));
        // The stored asset holds the registration number, a back image and two documents, and the
        // screen is finishing.
        JSONObject asset = server().state().find("driver_assets", "driver_id", "1");
        assertEquals("LT 123 AB", asset.optString("car_reg_num"));
        assertFalse(asset.optString("car_image_back").isEmpty());
        assertEquals(2, asset.optJSONObject("driver_docs").length());
        assertTrue(documents.isFinishing());
    }

    /** The button of the document rows showing this text. */
    private View documentButton(String text) {
        ViewGroup rows = activity.findViewById(R.id.linear_root_documents);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Document rows are Buttons inside linear_root_documents, matched by their text;
            // contentEquals compares the CharSequence text directly.
            if (rows.getChildAt(i) instanceof Button && text.contentEquals(((Button) rows.getChildAt(i)).getText())) return rows.getChildAt(i);
        }
        throw new AssertionError("no button " + text);
    }
}
