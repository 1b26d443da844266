/*
 * Lets the logged-in driver edit their name, email and password, bank details and profile photo,
 * and delete their account. onCreate fills the form from the controller's cached Driver and wires
 * the listeners. The save button runs isValidateUpdateProfile, then validateBankInfo, then
 * updateProfileApi; on success updateProfileApi writes the accepted values back into the cached
 * Driver and refills the form. A picked photo goes from the inherited picker callbacks through
 * cropImage to onCropImageResult, then to profileImageUpload, and reLogin then reloads the driver.
 * The isUpdatingProfile flag is shared by the profile update and the delete request, so only one
 * of them runs at a time.
 */
package com.driver.toncab.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityProfileLayoutBinding;
import com.driver.toncab.grepixutils.CloudResponse;
import com.driver.toncab.grepixutils.ErrorJsonParsing;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.grepixutils.WebServiceHelper;
import com.driver.toncab.model.Driver;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.custom.CustomProgressDialog;
import com.driver.toncab.utils.custom.DeleteAccountView;
import com.driver.toncab.utils.custom.DeleteAccountWOPView;
import com.driver.toncab.webservice.ServerApiCall;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The activity is passed as the callback to both delete views. A delete request is only sent from
 * onValidInputEnteredForDeleteAccount, after a view reports valid input.
 */
public class DriverProfileActivity extends BasePickerCompatActivity implements DeleteAccountView.TripOtpViewCallBack {

    /**
     * Log tag used when the saved bank-info JSON cannot be read or built.
     */
    private static final String TAG = DriverProfileActivity.class.getSimpleName();
    /**
     * Inflated in onCreate, and every method reads its views through it, so nothing here may run
     * before onCreate has set it.
     */
    private ActivityProfileLayoutBinding binding;
    private Controller controller;
    /**
     * Shown and dismissed around the profile-update and photo-upload requests; the delete request
     * and reLogin use the inherited showProgressBar and hideProgressBar instead.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Both delete views are built in onCreate. showDeleteAccountPopup chooses which one to show,
     * and onBackPressed hides whichever is open.
     */
    private DeleteAccountView deleteAccountView;
    private DeleteAccountWOPView deleteAccountWOPView;

    /**
     * Checks fields in a fixed order and returns false at the first failure, putting an error on
     * that field. Fields that passed before it have their errors cleared. Password rules apply
     * only while the change-password switch is on.
     */
    public boolean isValidateUpdateProfile(Switch switchChngPswd) {
        // Only the raw length is tested, so a name of just spaces passes here, although
        // updateProfileApi later sends it trimmed.
        if (binding.tilFirstName.getEditText().getText().toString().length() == 0) {
            binding.tilFirstName.getEditText().setError(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"));
            return false;
        } else {
            binding.tilFirstName.getEditText().setError(null);
        }

        if (binding.tilLastName.getEditText().getText().toString().length() == 0) {
            binding.tilLastName.getEditText().setError(Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"));
            return false;
        } else {
            binding.tilLastName.getEditText().setError(null);
        }

        String email_ = binding.tilEmail.getEditText().getText().toString();
        if (email_.trim().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email_).matches()) {
            binding.tilEmail.getEditText().setError(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"));
            return false;
        } else {
            binding.tilEmail.getEditText().setError(null);
        }

        if (binding.switchChngPswd.isChecked()) {
            // The minimum comes from the "min_password_length" constant, parsed as an int on each
            // check. If it is "6", a current password "abc" (length 3) fails, and the message is
            // formatted with 6.
            if (binding.tilCurrentPassword.getEditText().getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
                binding.tilCurrentPassword.getEditText().setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char") , Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
                return false;
            } else {
                binding.tilCurrentPassword.getEditText().setError(null);
            }

            if (binding.tilNewPassword.getEditText().getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
                binding.tilNewPassword.getEditText().setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char") , Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
                return false;
            } else {
                binding.tilNewPassword.getEditText().setError(null);
            }

            // The confirm field first gets its own length check with a "please enter" message; the
            // equality test follows.
            if (binding.tilConfirmPassword.getEditText().getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
                binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"));
                return false;
            } else {
                binding.tilConfirmPassword.getEditText().setError(null);
            }
            // Example: new "abcd12" and confirm "abcd13" both pass the length checks, then fail
            // here with the mismatch message.
            if (!binding.tilNewPassword.getEditText().getText().toString().equals(binding.tilConfirmPassword.getEditText().getText().toString())) {
                binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_25_s2_password_not_match"));
                return false;
            } else {
                binding.tilConfirmPassword.getEditText().setError(null);
            }
        }
        return true;
    }

    /**
     * Passes at once when the WebService check for this key fails or the bank switch is off.
     * Otherwise each trimmed bank field must be non-empty; the first empty one gets a toast and
     * focus, and the method returns false.
     */
    private boolean validateBankInfo(Switch switch_bank_info) {
        if (!WebService.check("ebi"))
            return true;

        if (!binding.switchBankInfo.isChecked())
            return true;

        final String bankName = binding.tilBankName.getEditText().getText().toString().trim();
        final String bankUserName = binding.tilBankUserName.getEditText().getText().toString().trim();
        final String bankAccountNumber = binding.tilBankAccNum.getEditText().getText().toString().trim();
        final String bankIFSCCode = binding.tilBankIFSCCode.getEditText().getText().toString().trim();

        if (bankName.length() == 0) {
            Toast.makeText(this, Localizer.getLocalizerString("k_2_s2_bank_name_hint"), Toast.LENGTH_LONG).show();
            binding.tilBankName.requestFocus();
            return false;
        }
        if (bankUserName.length() == 0) {
            Toast.makeText(this, Localizer.getLocalizerString("k_2_s2_bank_user_name_hint"), Toast.LENGTH_LONG).show();
            binding.tilBankUserName.requestFocus();
            return false;
        }

        if (bankAccountNumber.length() == 0) {
            Toast.makeText(this, Localizer.getLocalizerString("k_2_s2_bank_account_number_hint"), Toast.LENGTH_LONG).show();
            binding.tilBankAccNum.requestFocus();
            return false;
        }

        if (bankIFSCCode.length() == 0) {
            Toast.makeText(this, Localizer.getLocalizerString("k_2_s2_bank_ifsc_code_hint"), Toast.LENGTH_LONG).show();
            binding.tilBankIFSCCode.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The binding must exist before setContentView and before any listener or fill step below
        // touches a view.
        binding = ActivityProfileLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        progressDialog = new CustomProgressDialog(this);
        // Assigned before setLocalizerString and fillDriverDetails, because filling reads the
        // logged driver from it.
        controller = (Controller) getApplicationContext();
        binding.refId.setVisibility(!WebService.check("erf") ? View.GONE : View.VISIBLE);
        // Builds the referral line as the localized label, a space, the app prefix and the driver
        // id. With prefix "TC" and id "42" it ends in " TC42".
        binding.refId.setText(String.format(Localizer.getLocalizerString("k_2_s6_referral_id_col") + " %s%s", controller.getConstantsValueForKeyEmpty("app_prefix"), controller.getLoggedDriver().getDriver_id()));
        binding.recancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Finish app activity
                finish();
            }
        });
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The mobile field is disabled because the phone is shown but never sent by
        // updateProfileApi.
        binding.layoutPassword.setVisibility(View.GONE);
        binding.tilMobile.setEnabled(false);
        setLocalizerString();
        fillDriverDetails();

        binding.profileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        binding.profileImageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        //update Password
        binding.switchChngPswd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Shows the password fields only while the switch is on. Validation and
                // updateProfileApi read this same switch to decide whether to send a password
                // change.
                if (binding.switchChngPswd.isChecked()) {
                    binding.linearChangePswd.setVisibility(View.VISIBLE);
                } else {
                    binding.linearChangePswd.setVisibility(View.GONE);
                }
            }
        });

        binding.switchBankInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only toggles visibility; updateProfileApi may still send the bank fields while
                // this section is hidden.
                if (binding.switchBankInfo.isChecked()) {
                    binding.layoutBankInfo.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutBankInfo.setVisibility(View.GONE);
                }
            }
        });

        binding.tilCurrentPassword.getEditText().addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Strips every space from the current password as it is typed. The setText call
            // triggers this watcher again, but that second pass finds no space and stops. For
            // example, "ab c" becomes "abc" and the error is shown.
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.length() > 0 && str.contains(" ")) {
                    binding.tilCurrentPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    str = str.replaceAll(" ", "");
                    binding.tilCurrentPassword.getEditText().setText(str);
                }
            }
        });

        binding.tilNewPassword.getEditText().addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Same space stripping for the new password, so the length and match checks never
            // count spaces.
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.length() > 0 && str.contains(" ")) {
                    binding.tilNewPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    str = str.replaceAll(" ", "");
                    binding.tilNewPassword.getEditText().setText(str);
                }
            }
        });

        binding.tilConfirmPassword.getEditText().addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Same space stripping for the confirm field, which keeps it comparable with the new
            // password.
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.length() > 0 && str.contains(" ")) {
                    binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    str = str.replaceAll(" ", "");
                    binding.tilConfirmPassword.getEditText().setText(str);
                }
            }
        });

        // Hides the whole bank section when the check for this key fails. validateBankInfo and
        // updateProfileApi test the same key, so hidden bank data is neither validated nor sent.
        if (!WebService.check("ebi")) {
            binding.layoutBankParnetInfo.setVisibility(View.GONE);
        }
        binding.btnChange.setOnClickListener(changProfile);

        binding.tvUploadDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the controller's document-update flag before opening DocUploadActivity;
                // this screen then finishes rather than staying on the back stack.
                controller.setDocUpdate(true);
                Intent intent = new Intent(getApplicationContext(), DocUploadActivity.class);
                startActivity(intent);
                finish();
            }
        });

        binding.btnDeleteAccount.setText(Localizer.getLocalizerString("k_s7_dte_ac"));
        // Each delete view is bound to its own included layout, with this activity as both context
        // and callback.
        deleteAccountView = new DeleteAccountView(this, this, binding.deleteProfileConfirmIncludeId);
        deleteAccountWOPView = new DeleteAccountWOPView(this, this, binding.deleteAccountLayoutWOPInclude);

        binding.btnDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteAccountPopup();
            }
        });
    }

    /**
     * Shows a non-cancelable yes/no dialog. On yes, a driver with no phone gets the password view
     * and a driver with a phone gets the PIN view. If there is no logged driver, nothing more
     * happens.
     */
    public void showDeleteAccountPopup() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_s7_dte_ac_alrt"));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                Driver driver = controller.getLoggedDriver();
                if (driver != null) {
                    if (Utils.isNullOrEmpty(driver.getD_phone())) {
                        // no mobile,ask for password
                        if (deleteAccountWOPView != null) {
                            deleteAccountWOPView.show();
                        }
                    } else {
                        // show pin for delete.
                        if (deleteAccountView != null) {
                            deleteAccountView.show();
                        }
                    }
                }
            }
        });
        alertDialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    @Override
    public void onValidInputEnteredForDeleteAccount() {
        // Shares the guard with updateProfileApi, so a delete cannot start while a profile update
        // is in flight, or twice at once.
        if (isUpdatingProfile) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        Driver driver = controller.getLoggedDriver();
        params.put("api_key", driver.getApiKey());
        params.put("driver_id", driver.getDriver_id());
        // The delete goes through the profile-update endpoint with is_delete set to "1", plus the
        // driver's api key and id taken directly from the cached Driver.
        params.put("is_delete", "1");

        showProgressBar();
        isUpdatingProfile = true;
        WebService.executeRequest(this, params, "https://api.fleetride.example/api/v1/driverapi/updatedriverprofile?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgressBar();
                isUpdatingProfile = false;
                if (isUpdate) {
                    // A successful delete forces a logout through the controller.
                    controller.forceLogout();
                } else {
                    try {
                        // Reads the error body as JSON and takes its "message", falling back to
                        // the localized internet-error text. Any parsing exception is caught and
                        // only printed.
                        String d = new String(error.networkResponse.data);
                        JSONObject jso = new JSONObject(d);
                        String message = jso.optString("message", Localizer.getLocalizerString("k_28_s2_internet_error"));
                        if (message != null) {
                            // The server message is used as a Localizer key, so a known key shows
                            // its translation.
                            Toast.makeText(DriverProfileActivity.this, Localizer.getLocalizerString("" + message), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever delete view is open, in PIN-then-password order, and leaves
        // the screen only when neither is showing.
        if (deleteAccountView != null && deleteAccountView.isShowing()) {
            deleteAccountView.hide();
        } else if (deleteAccountWOPView != null && deleteAccountWOPView.isShowing()) {
            deleteAccountWOPView.hide();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets every label, hint and placeholder from Localizer keys. It is called once in onCreate,
     * before the fields are filled.
     */
    private void setLocalizerString() {
        binding.btnChange.setText(Localizer.getLocalizerString("k_34_s6_save"));
        binding.textView14.setText(Localizer.getLocalizerString("k_1_s6_edit_profile"));
        binding.tvUploadDocuments.setText(Localizer.getLocalizerString("k_3_s6_upload_doc"));
        binding.tvUpdatePassword.setText(Localizer.getLocalizerString("k_19_s6_update_password"));
        binding.tilFirstName.setHint(Localizer.getLocalizerString("k_1_s2_fname"));
        binding.tilLastName.setHint(Localizer.getLocalizerString("k_3_s2_lname"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_r8_s2_email"));
        binding.tilMobile.setHint(Localizer.getLocalizerString("k_2_s1_mobile_number_hint"));
        binding.tilFirstName.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_fname_hint"));
        binding.tilLastName.setPlaceholderText(Localizer.getLocalizerString("k_4_s2_lname_hint"));
        binding.tilEmail.setPlaceholderText(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setPlaceholderText(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.tilBankName.setHint(Localizer.getLocalizerString("k_2_s2_bank_name"));
        binding.tilBankUserName.setHint(Localizer.getLocalizerString("k_2_s2_bank_user_name"));
        binding.tilBankAccNum.setHint(Localizer.getLocalizerString("k_2_s2_bank_account_number"));
        binding.tilBankIFSCCode.setHint(Localizer.getLocalizerString("k_2_s2_bank_ifsc_code"));
        binding.tilBankName.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_bank_name_hint"));
        binding.tilBankUserName.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_bank_user_name"));
        binding.tilBankAccNum.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_bank_account_number_hint"));
        binding.tilBankIFSCCode.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_bank_ifsc_code_hint"));
        binding.tilCurrentPassword.setHint(Localizer.getLocalizerString("k_20_s6_current_password"));
        binding.tilNewPassword.setHint(Localizer.getLocalizerString("k_21_s6_new_password"));
        binding.tilConfirmPassword.setHint(Localizer.getLocalizerString("k_13_s2_confirm_password"));
        binding.tilCurrentPassword.setPlaceholderText(Localizer.getLocalizerString("k_20_s6_current_password"));
        binding.tilNewPassword.setPlaceholderText(Localizer.getLocalizerString("k_21_s6_new_password"));
        binding.tilConfirmPassword.setPlaceholderText(Localizer.getLocalizerString("k_13_s2_confirm_password"));
        binding.tvBankInfo.setText(Localizer.getLocalizerString("k_2_s2_bank_info"));
    }

    /**
     * Copies the cached driver into the form. It runs from onCreate and again after a successful
     * update, so it also restores the saved values.
     */
    private void fillDriverDetails() {
        Driver driver = controller.getLoggedDriver();
        binding.tilFirstName.getEditText().setText(driver.getD_fname());
        binding.tilLastName.getEditText().setText(driver.getD_lname());
        binding.emailadd.setText(driver.getD_name(true));
        // Example: country code "91" and phone "9876543210" display as "+919876543210".
        binding.tilMobile.getEditText().setText(String.format(Locale.ENGLISH, "+%s%s", driver.getC_code(), driver.getD_phone()));
        binding.tilEmail.getEditText().setText(driver.getD_email());

        final String driver_info = driver.getD_bank_info();
        if (driver_info != null) {
            try {
                // getString throws if a key is missing, and the catch logs it. Fields set before
                // the missing key keep their new text and the rest keep whatever they held.
                JSONObject objBankInfo = new JSONObject(driver_info);
                binding.tilBankName.getEditText().setText(objBankInfo.getString("bank_name"));
                binding.tilBankUserName.getEditText().setText(objBankInfo.getString("user_name"));
                binding.tilBankAccNum.getEditText().setText(objBankInfo.getString("account_number"));
                binding.tilBankIFSCCode.getEditText().setText(objBankInfo.getString("ifsc_code"));
            } catch (Exception e) {
                Log.e(TAG, "updateProfileApi: " + e.getMessage(), e);
            }
        }

        String driver_rating = Objects.requireNonNull(driver).getD_rating();
        // The rating bar is only set for a non-empty rating string; for example, "4.5" gives four
        // and a half stars.
        if (driver_rating != null && driver_rating.length() != 0) {
            float rating = Float.parseFloat(driver_rating);
            binding.ratingBar1.setRating(rating);
        }
        // The image URL is the fixed base followed by the stored path; reLogin builds it the same
        // way.
        String fullpath = "https://images.fleetride.example/originals/" + driver.getD_profile_image_path();
        binding.profileImg.setImageURI(fullpath);
    }

    /**
     * Set true just before a profile-update or delete request and reset to false first thing in
     * that request's callback. While it is true, both request methods return immediately.
     */
    private boolean isUpdatingProfile = false;

    /**
     * Builds the request from the trimmed form fields. Whenever the bank check passes, bank
     * details go as a JSON string, even with the bank switch off; they then carry the values
     * fillDriverDetails loaded.
     */
    private void updateProfileApi() {
        if (isUpdatingProfile) {
            return;
        }

        final String bankName = binding.tilBankName.getEditText().getText().toString().trim();
        final String bankUserName = binding.tilBankUserName.getEditText().getText().toString().trim();
        final String bankAccountNumber = binding.tilBankAccNum.getEditText().getText().toString().trim();
        final String bankIFSCCode = binding.tilBankIFSCCode.getEditText().getText().toString().trim();

        final Map<String, String> params = new HashMap<String, String>();
        params.put("d_fname", binding.tilFirstName.getEditText().getText().toString().trim());
        params.put("d_lname", binding.tilLastName.getEditText().getText().toString().trim());
        params.put("d_email", binding.tilEmail.getEditText().getText().toString().trim());
        final JSONObject objBankInfo = new JSONObject();
        if (WebService.check("ebi")) {
            try {
                objBankInfo.put("bank_name", bankName);
                objBankInfo.put("user_name", bankUserName);
                objBankInfo.put("account_number", bankAccountNumber);
                objBankInfo.put("ifsc_code", bankIFSCCode);
            } catch (Exception e) {
                Log.e(TAG, "updateProfileApi: " + e.getMessage(), e);
            }
            params.put("d_bank_info", objBankInfo.toString());
        }

        String url = "https://api.fleetride.example/api/v1/driverapi/updatedriverprofile?";

        // With the switch on, the request goes to the password endpoint and carries the current
        // and new passwords; the profile fields are still included.
        if (binding.switchChngPswd.isChecked()) {
            params.put("d_password", binding.tilCurrentPassword.getEditText().getText().toString());
            params.put("new_password", binding.tilNewPassword.getEditText().getText().toString());
            url = "https://api.fleetride.example/api/v1/driverapi/updatedriverpassword?";
        }

        // Device brand, product and model joined by spaces, plus the SDK level, go with every
        // update.
        params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
        params.put("os_ver", "" + Build.VERSION.SDK_INT);
        params.put("app_ver", "1.0.4");

        progressDialog.showDialog();
        isUpdatingProfile = true;
        ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(this, params, url, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                progressDialog.dismiss();
                isUpdatingProfile = false;
                // On success, the cached Driver takes the same trimmed values that were sent,
                // including the bank JSON when the bank check passes. It is then saved and
                // redisplayed before the toast.
                if (isUpdate) {
                    Driver driver = controller.getLoggedDriver();
                    if (driver != null) {
                        driver.setD_fname(binding.tilFirstName.getEditText().getText().toString().trim());
                        driver.setD_lname(binding.tilLastName.getEditText().getText().toString().trim());
                        driver.setD_name(driver.getD_name(true));
                        driver.setD_email(binding.tilEmail.getEditText().getText().toString().trim());

                        if (WebService.check("ebi")) {
                            driver.setD_bank_info(objBankInfo.toString());
                        }

                        controller.saveDriver(driver);
                        fillDriverDetails();
                        if (binding.switchChngPswd.isChecked()) {
                            Toast.makeText(getApplication(), Localizer.getLocalizerString("k_c_s1_update_password"), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplication(), Localizer.getLocalizerString("k_24_s6_profile_updated_sucessfully"), Toast.LENGTH_LONG).show();
                        }
                    }
                    // The password fields are emptied after a successful change, but the switch
                    // stays on, so the section remains visible.
                    if (binding.switchChngPswd.isChecked()) {
                        binding.tilNewPassword.getEditText().setText("");
                        binding.tilCurrentPassword.getEditText().setText("");
                        binding.tilConfirmPassword.getEditText().setText("");
                    }
                } else {

                    try {
                        // A "Password Not Match" message, in any letter case, maps to the
                        // wrong-old-password text. Any other message is used as a Localizer key.
                        // With no message, a toast appears only when a password change was
                        // attempted.
                        String message = WebServiceHelper.INSTANCE.getVolleyErrorMsg(error);
                        if (message != null) {

                            if (message.equalsIgnoreCase("Password Not Match")) {
                                Toast.makeText(DriverProfileActivity.this, Localizer.getLocalizerString("k_43_s6_old_Password_is_not_currect"), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(DriverProfileActivity.this, Localizer.getLocalizerString("" + message), Toast.LENGTH_LONG).show();
                            }

                        } else if (binding.switchChngPswd.isChecked()) {
                            Toast.makeText(DriverProfileActivity.this, Localizer.getLocalizerString("k_43_s6_old_Password_is_not_currect"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Validation short-circuits: bank toasts appear only after the name, email and password checks
     * all pass, and the request is sent only if both validations succeed.
     */
    private final View.OnClickListener changProfile = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isValidateUpdateProfile(binding.switchChngPswd)) {
                if (validateBankInfo(binding.switchBankInfo)) {
                    updateProfileApi();
                }
            }
        }
    };

    /**
     * Sends the bitmap as a base64 JPEG string to the profile endpoint. It does not use the
     * isUpdatingProfile guard. The progress dialog is dismissed on every path.
     */
    private void profileImageUpload(Bitmap bitmapValue) {
        progressDialog.showDialog();
        String bitmap64 = Utils.getEncoded64ImageStringFromBitmap(bitmapValue, Bitmap.CompressFormat.JPEG);
        Map<String, String> params = new HashMap<String, String>();
        params.put("image_type", "jpg");
        params.put("driver_image", bitmap64);
        params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
        params.put("os_ver", "" + Build.VERSION.SDK_INT);
        params.put("app_ver", "1.0.4");

        ServerApiCall.callWithApiKeyAndDriverId(this, params, "https://api.fleetride.example/api/v1/driverapi/updatedriverprofile?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                if (isUpdate) {
                    progressDialog.dismiss();
                    String response = data.toString();
                    ErrorJsonParsing errorJsonParsing = new ErrorJsonParsing();
                    CloudResponse res = errorJsonParsing.getCloudResponse("" + response);
                    // A status-true response triggers reLogin, which fetches the driver again so
                    // the stored image path matches the server. Otherwise the server's error text
                    // is toasted.
                    if (res.isStatus()) {
                        reLogin();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), res.getError(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Does nothing when the controller reports no connection. On a status-true reply it parses a
     * fresh Driver, saves it and shows its new image; a null parse result leaves the cache
     * unchanged.
     */
    private void reLogin() {
        if (controller.isOnline(this)) {
            showProgressBar();
            controller.getDriverProfile((data, isUpdate, error) -> {
                hideProgressBar();
                if (isUpdate) {
                    final String response = data.toString();
                    ErrorJsonParsing parser = new ErrorJsonParsing();
                    CloudResponse res = parser.getCloudResponse("" + response);
                    if (res.isStatus()) {
                        Driver newDriver = Driver.parseJsonAfterLogin(response);
                        if (newDriver != null) {
                            controller.saveDriver(newDriver);
                            String fullpath = "https://images.fleetride.example/originals/" + newDriver.getD_profile_image_path();
                            binding.profileImg.setImageURI(fullpath);
                        }
                    } else {
                        Toast.makeText(controller, "" + res.getError(), Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
    }

    @Override
    public void onStorageImageResult(final Uri pictureUri) {
        // Gallery picks are cropped only when the inherited view model already holds a bitmap,
        // passing false and the picked URI.
        if (baseViewModel.getPictureBitmap() != null) {
            cropImage(false, pictureUri);
        }
    }

    @Override
    public void onCameraImageResult() {
        // Camera shots also need the temp file path, since cropImage is called with true and no
        // URI.
        if (baseViewModel.getPictureBitmap() != null && baseViewModel.getTempCameraImagePath() != null) {
            cropImage(true, null);
        }
    }

    @Override
    public void onCropImageResult() {
        // After cropping, the image at the temp path is shown at once, and the bitmap is then
        // uploaded through profileImageUpload.
        if (baseViewModel.getPictureBitmap() != null && baseViewModel.getTempCameraImagePath() != null) {
            binding.profileImg.setImageURI(Uri.fromFile(new File(baseViewModel.getTempCameraImagePath())));
            profileImageUpload(baseViewModel.getPictureBitmap());
        }
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the superclass behavior.
        super.onResume();
    }

}
