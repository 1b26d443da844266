package com.driver.toncab.activities;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.driver.toncab.app.Controller;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.modules.chatModule.ChatActivity;
import com.driver.toncab.modules.newAuthModule.ui.SupportActionSheetDialog;
import com.driver.toncab.utils.BetterActivityResult;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.custom.CustomProgressDialog;
import com.driver.toncab.utils.imagePicker.NewPickerWrapper;

import java.util.Map;

/**
 * Base of the app's activities: the progress overlay, the activity-result and permission
 * launchers (registered at construction, as the registry requires), the picker, and the
 * contact-support and trip-chat entries.
 */
public class BaseCompatActivity extends AppCompatActivity {

    /**
     * These are field initializers, so every launcher is registered once per activity instance,
     * before onCreate runs.
     */
    protected final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);
    protected final BetterActivityResult<String, Boolean> singlePermissionLauncher =
            BetterActivityResult.registerForActivityResult(this, new ActivityResultContracts.RequestPermission());
    protected final BetterActivityResult<String[], Map<String, Boolean>> multiPermissionLauncher =
            BetterActivityResult.registerForActivityResult(this, new ActivityResultContracts.RequestMultiplePermissions());
    protected final NewPickerWrapper newPickerWrapper = new NewPickerWrapper(this, 2);
    protected RequestQueue requestQueue;
    private CustomProgressDialog customProgressDialog;

    public Controller getController() {
        return Controller.getInstance();
    }

    public void showProgressBar() {
        // The dialog is built on the first show and reused after that. A hide before any show does
        // nothing.
        if (customProgressDialog == null) customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.showDialog();
    }

    public void hideProgressBar() {
        if (customProgressDialog != null) customProgressDialog.dismiss();
    }

    /**
     * With chat support on (constant enable_chat "1") the driver chooses e-mail or chat; otherwise
     * the e-mail opens at once.
     */
    public void onSupportButtonClicked() {
        // Only "1", compared without case, offers the choice. Any other value goes straight to
        // e-mail.
        if (getController().getConstantsValueForKey("enable_chat").equalsIgnoreCase("1")) {
            new SupportActionSheetDialog(this).show(getSupportFragmentManager(), "SupportOptions");
        } else {
            startEmailSupport();
        }
    }

    public void startEmailSupport() {
        // ACTION_SENDTO with a mailto: URI limits the handlers to e-mail apps. The support_email
        // constant is the recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getController().getConstantsValueForKeyEmpty("support_email")));
        intent.putExtra(Intent.EXTRA_SUBJECT, Localizer.getLocalizerString("k_9_s5_support_driver_subject"));
        // The chooser asks every time instead of using a default mail app.
        startActivity(Intent.createChooser(intent, Localizer.getLocalizerString("k_11_s4_email_us")));
    }

    /**
     * The chat page is the web page named by setting enable_chat.
     */
    public void startChatSupportPage() {
        Intent intent = new Intent(this, WebPageActivity.class);
        // Here enable_chat is read from the settings, not the constants checked in
        // onSupportButtonClicked. This value is the page URL.
        intent.putExtra("url", getController().getSettingsValueForKeyEmpty("enable_chat"));
        intent.putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us"));
        startActivity(intent);
    }

    /**
     * Opens the chat of the trip, under the id its chat reference is kept by.
     */
    public void chatActivity(TripModel tripModel) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("trip_id", getController().getTripIdForChatReference(tripModel));
        intent.putExtra("trip_status", tripModel.tripStatus);
        startActivity(intent);
    }
}
