/*
 * Lets a driver enter a card, turns it into a Stripe payment method, and attaches that method to
 * the driver's Stripe customer through a direct POST to the Stripe API. A tap on the add button
 * leads through stripe.createPaymentMethod to attachPaymentMethodToCustomer, whose outcome appears
 * in a dialog built by showMessage; only a successful attach finishes the screen from that dialog.
 * The isAddingPaymentMethod flag is shared by the button handler, the attach request, displayAlert
 * and PaymentResultCallback, and blocks a new creation while a request is in flight. When the
 * screen was opened with the addPaymentMethod extra, the new method id is also stored on the
 * logged-in driver.
 */
package com.driver.toncab.modules.paymentModule.stripeModule;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityAddPaymentMethodBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.utils.Localizer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPaymentMethodActivity extends BaseCompatActivity {

    private static final String TAG = AddPaymentMethodActivity.class.getSimpleName();
    /**
     * Built in onCreate; used both for creating payment methods and for handling activity results.
     */
    private Stripe stripe;
    /**
     * Set before each create or attach request and cleared in their callbacks; while it is true,
     * add taps and displayAlert retries return without sending anything.
     */
    private boolean isAddingPaymentMethod = false;
    private ActivityAddPaymentMethodBinding binding;
    private Controller controller;
    /**
     * Card parameters from the most recent add tap that produced valid input; displayAlert reuses
     * them to create a payment method again without reading the widget.
     */
    private PaymentMethodCreateParams params;
    /**
     * Guards updateProfile against overlapping requests; cleared when its response arrives.
     */
    private boolean isUpdateProfile;
    /**
     * Read from the launching intent's addPaymentMethod extra, false when absent; when true, a
     * successful attach also writes the new method id to the driver's pay_method.
     */
    private boolean addPaymentMethod = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAddPaymentMethodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The application object is cast to Controller, so the app has to run with that
        // Application class or this line throws.
        controller = (Controller) getApplication();

        addPaymentMethod = getIntent().getBooleanExtra("addPaymentMethod", false);

        binding.contentLayout.cardInputWidget.setPostalCodeEnabled(false);

        binding.title.setText(Localizer.getLocalizerString("k_r35_s1_add_payment_method"));
        binding.contentLayout.btnAdd.setText(Localizer.getLocalizerString("k_r35_s1_continue"));
        binding.contentLayout.btnUseTestCard.setText(Localizer.getLocalizerString("k_6_s4_clck_use_tst_card"));

        // Takes the publishable key already set on PaymentConfiguration, so PaymentConfiguration
        // has to be initialised before this screen opens.
        stripe = new Stripe(Controller.getInstance(), PaymentConfiguration.getInstance(this).getPublishableKey());

        binding.contentLayout.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The widget returns null while the card entry is incomplete or invalid, in which
                // case the tap does nothing.
                params = binding.contentLayout.cardInputWidget.getPaymentMethodCreateParams();
                if (params != null) {
                    // Repeated taps while a request is in flight are ignored.
                    if (isAddingPaymentMethod)
                        return;
                    isAddingPaymentMethod = true;
                    showProgressBar();
                    // On success the created method id goes straight to
                    // attachPaymentMethodToCustomer; the flag is cleared here and set again there,
                    // so the progress bar hides briefly between the two requests.
                    stripe.createPaymentMethod(
                            params,
                            new ApiResultCallback<PaymentMethod>() {
                                @Override
                                public void onSuccess(@NonNull PaymentMethod result) {
                                    isAddingPaymentMethod = false;
                                    hideProgressBar();
                                    Log.d(TAG, "onSuccess: " + result);
                                    if (result != null && result.id != null) {
                                        attachPaymentMethodToCustomer(result.id);
                                    }
                                }

                                @Override
                                public void onError(@NonNull Exception e) {
                                    isAddingPaymentMethod = false;
                                    hideProgressBar();
                                    Log.e(TAG, "onError: " + e.getMessage(), e);
                                    // The exception text becomes the dialog message and
                                    // finishActivity is false, so the screen stays open for
                                    // another attempt.
                                    showMessage(e.getMessage(), Localizer.getLocalizerString("k_r35_s1_payment_failed"), false, null);
                                }
                            }
                    );

                }

            }
        });

        binding.recancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.contentLayout.btnUseTestCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the widget with fixed test card values; this button is only visible when
                // the controller is not in live mode.
                binding.contentLayout.cardInputWidget.setCardNumber("4242424242424242");
                binding.contentLayout.cardInputWidget.setExpiryDate(12,25);
                binding.contentLayout.cardInputWidget.setCvcCode("123");
            }
        });

        // Test card details and the fill button show only in non-live mode and are hidden
        // otherwise.
        if(!controller.isStripeLive()){
            binding.contentLayout.btnUseTestCard.setVisibility(View.VISIBLE);
            binding.contentLayout.tvTestCardTitle.setVisibility(View.VISIBLE);
            binding.contentLayout.layoutTestCard.setVisibility(View.VISIBLE);
            binding.contentLayout.tvTestCardTitle.setText(Localizer.getLocalizerString("k_s12_test_crd_dts"));
            binding.contentLayout.tvTestCardLabel.setText(Localizer.getLocalizerString("k_s12_test_crd_cnum"));
            binding.contentLayout.tvExpiryLabel.setText(Localizer.getLocalizerString("k_s12_test_crd_expry"));
            binding.contentLayout.tvCVVLabel.setText(Localizer.getLocalizerString("k_s12_test_crd_cvv"));
            binding.contentLayout.tvPincodeLabel.setText(Localizer.getLocalizerString("k_s12_test_crd_pin"));
        }else{
            binding.contentLayout.btnUseTestCard.setVisibility(View.GONE);
            binding.contentLayout.tvTestCardTitle.setVisibility(View.GONE);
            binding.contentLayout.layoutTestCard.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Posts the driver's Stripe customer id as the customer form field to Stripe's attach endpoint
     * for the given method id, using the controller's Stripe auth header and a 60 * 1000 = 60000
     * ms timeout.
     */
    private void attachPaymentMethodToCustomer(String paymentMethodId) {
        isAddingPaymentMethod = true;
        showProgressBar();
        Map<String, String> params = new HashMap<>();
        params.put("customer", controller.getDriverStripeCusId());
        WebService.executeRequestThirdParty(this, Request.Method.POST, params,
                String.format("https://api.stripe.com/v1/payment_methods/%s/attach", paymentMethodId), 60 * 1000, "Stripe", true, false, controller.getStripeAuthHeader(), new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object response, boolean isSuccess, VolleyError volleyError) {
                        hideProgressBar();
                        isAddingPaymentMethod = false;

                        if (isSuccess) {
                            try {
                                // The body is parsed only to check that it is JSON; on a parse
                                // failure the error is logged, no dialog appears and the screen
                                // stays open.
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // finishActivity is true and the method id is passed, so the OK
                                // button finishes the screen and, in addPaymentMethod mode, saves
                                // the id on the driver.
                                showMessage(Localizer.getLocalizerString("k_r35_s1_payment_method_added_success"), Localizer.getLocalizerString("k_33_success"), true, paymentMethodId);
                            } catch (JSONException e) {
                                Log.e(TAG, "attachPaymentMethodToCustomer: onResponse: " + e.getMessage(), e);
                            }

                        } else {
                            try {
                                // Only an error carrying an HTTP response shows a dialog, with the
                                // raw response body as its message; a null error or one without
                                // networkResponse leaves the screen with no message once the
                                // progress bar hides.
                                if (volleyError != null && volleyError.networkResponse != null) {
                                    Log.d(TAG, "attachPaymentMethodToCustomer: onErrorResponse:data: " + new String(volleyError.networkResponse.data));
                                    showMessage(new String(volleyError.networkResponse.data), Localizer.getLocalizerString("k_r35_s1_payment_failed"), false, paymentMethodId);
                                }
                            } catch (Exception e) {
                                // Reached when decoding the body or building the dialog throws;
                                // shows a generic failure text followed by the exception message.
                                Log.e(TAG, "onErrorResponse: " + e.getMessage(), e);
                                showMessage(Localizer.getLocalizerString("k_r35_s1_payment_failed") + Localizer.getLocalizerString("k_r9_s6_plz_try_again") + "\n" + e.getMessage(), Localizer.getLocalizerString("k_r35_s1_payment_failed"), false, paymentMethodId);
                            }


                        }
                    }
                });

    }

    /**
     * Sends the selected method as pay_method along with the driver's api_key and driver_id to the
     * driver profile API. Returns at once when a previous call is still pending or no driver is
     * logged in.
     */
    private void updateProfile(String selectedMethod) {
        Driver driver = controller.getLoggedDriver();
        if (isUpdateProfile || driver == null) {
            return;
        }
        isUpdateProfile = true;
        showProgressBar();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", driver.getApiKey());
        params.put("driver_id", driver.getDriver_id());
        params.put("pay_method", selectedMethod);

        // The in-memory driver gets the new pay_method before the request; it is saved through the
        // controller only when the call succeeds with a non-null body, which also closes the
        // screen.
        driver.setPay_method(selectedMethod);
        showProgressBar();
        WebService.executeRequest(this, params, "https://api.taxi-service.example/api/v1/driverapi/updatedriverprofile?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object jsonObject, boolean responseType, VolleyError error) {
                isUpdateProfile = false;

                hideProgressBar();
                if (responseType) {
                    if (jsonObject != null) {
                        controller.saveDriver(driver);
                        finish();
                    } else {
                        Toast.makeText(getApplication(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_LONG).show();
                    }
                } else {

                    // A failed call shows the internet error toast only when no VolleyError is
                    // supplied; a failure with an error object shows nothing.
                    if (error == null) {

                        Toast.makeText(AddPaymentMethodActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();

                    }
                }
            }
        });


    }

    /**
     * Builds a dialog that only its OK button can close. The message is looked up through
     * Localizer as a key, and "" + message turns a null message into the text "null" before the
     * lookup. On OK with finishActivity true, paymentId is stored on the driver when
     * addPaymentMethod mode is on and the id is non-null; either way the screen then finishes.
     */
    private void showMessage(String message, String title, boolean finishActivity, String paymentId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddPaymentMethodActivity.this);
        builder.setCancelable(false);
        builder.setMessage(Localizer.getLocalizerString("" + message));
        builder.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (finishActivity) {
                    if (addPaymentMethod && paymentId != null) {
                        Driver driver = controller.getLoggedDriver();
                        driver.setPay_method(paymentId);
                        controller.saveDriver(driver);
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Every activity result is forwarded after the superclass call, whatever its requestCode; the
     * Stripe client decides whether it belongs to a payment flow and reports to a new
     * PaymentResultCallback.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handle the result of stripe.confirmPayment
        stripe.onPaymentResult(requestCode, data, new PaymentResultCallback(this));
    }

    /**
     * The message is only logged. With restartDemo false, title appears as a short toast. With
     * restartDemo true, a payment method is created again from the stored params and then
     * attached, unless a request is already running or no params were stored.
     */
    private void displayAlert(String title, @Nullable String message, boolean restartDemo) {
        Log.d(TAG, "displayAlert: " + message);

        if (restartDemo) {
            if (isAddingPaymentMethod)
                return;
            if (params != null) {
                isAddingPaymentMethod = true;
                showProgressBar();
                stripe.createPaymentMethod(
                        params,
                        new ApiResultCallback<PaymentMethod>() {
                            @Override
                            public void onSuccess(@NonNull PaymentMethod result) {
                                isAddingPaymentMethod = false;
                                hideProgressBar();
                                Log.d(TAG, "onSuccess: " + result);
                                if (result != null && result.id != null) {
                                    attachPaymentMethodToCustomer(result.id);
                                }
                            }

                            @Override
                            public void onError(@NonNull Exception e) {
                                // Unlike the add button path, a failure here only logs and shows
                                // no dialog.
                                isAddingPaymentMethod = false;
                                hideProgressBar();
                                Log.e(TAG, "onError: " + e.getMessage(), e);
                            }
                        }
                );

            }


        } else {
            Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Receives payment results from onActivityResult. As an inner class it clears the enclosing
     * activity's flag and hides its progress bar directly, then reaches the activity through the
     * weak reference for alerts and returns if it is gone.
     */
    private final class PaymentResultCallback
            implements ApiResultCallback<PaymentIntentResult> {
        @NonNull
        private final WeakReference<AddPaymentMethodActivity> activityRef;

        PaymentResultCallback(@NonNull AddPaymentMethodActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(@NonNull PaymentIntentResult result) {
            isAddingPaymentMethod = false;
            hideProgressBar();
            final AddPaymentMethodActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            final PaymentIntent paymentIntent = result.getIntent();
            final StripeIntent.Status status = paymentIntent.getStatus();
            // A Succeeded intent is pretty-printed as JSON, which only reaches the log, and
            // triggers displayAlert with restartDemo true, so a payment method is created and
            // attached from the stored params.
            if (status == StripeIntent.Status.Succeeded) {
                // Payment completed successfully
                final Gson gson = new GsonBuilder().setPrettyPrinting().create();
                activity.displayAlert("Payment completed", gson.toJson(paymentIntent), true);
            } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                // Payment failed
                activity.displayAlert(
                        "Payment failed",
                        Objects.requireNonNull(paymentIntent.getLastPaymentError()).getMessage(), false
                );
            }
        }

        @Override
        public void onError(@NonNull Exception e) {
            isAddingPaymentMethod = false;
            hideProgressBar();
            final AddPaymentMethodActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Payment request failed
            activity.displayAlert("Error", e.toString(), false);
        }
    }
}
