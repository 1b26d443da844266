/*
 * Shows the logged-in driver's subscription status for their vehicle category and takes payment to
 * renew it. On creation it fills the localized labels and the wallet checkbox, then draws the
 * status from the cached category. It then refreshes the category list from the server and
 * redraws. Renewal goes through paymentForSubscription: a wallet that covers the price pays at
 * once, and otherwise the base payment activity takes over and calls back into the success
 * handlers here. Those handlers post to the subscription endpoint and then record the transaction
 * or reload the driver profile. The handlers read the categoryActors and priceDataObject fields,
 * which paymentForSubscription must set first.
 */
package com.driver.toncab.modules.subscriptionModule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;

import com.driver.toncab.R;
import com.driver.toncab.activities.DocUploadActivity;
import com.driver.toncab.activities.WebPageActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivitySubscriptionBinding;
import com.driver.toncab.grepixutils.CloudResponse;
import com.driver.toncab.grepixutils.ErrorJsonParsing;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.CategoryActors;
import com.driver.toncab.model.Driver;
import com.driver.toncab.modules.paymentModule.BasePaymentActivity;
import com.driver.toncab.modules.paymentModule.BasePaymentGatewayActivity;
import com.driver.toncab.modules.paymentModule.PreTrans;
import com.driver.toncab.modules.paymentModule.PreTransResponse;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.MyClickableSpan;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.webservice.ServerApiCall;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment flows come from BasePaymentActivity; this class overrides its success and error
 * callbacks to finish the subscription on the server.
 */
public class SubscriptionActivity extends BasePaymentActivity {
    private Controller controller;
    private static final String TAG = SubscriptionActivity.class.getSimpleName();
    /**
     * The driver's category, replaced by onResume, by each category refresh and by
     * paymentForSubscription; the payment success handlers read its id and attach the new
     * subscription to it.
     */
    private CategoryActors categoryActors;
    private ActivitySubscriptionBinding binding;

    /**
     * Paints two fields: the formatted driver id, and a status line. With no category, no
     * subscription model or an empty date, the status line reads "no subscription" in the normal
     * colour. Otherwise it shows the days left or "expired".
     */
    private void setDataOnUi(CategoryActors categoryActors) {
        binding.tilCustomerId.getEditText().setText(String.format("%s", controller.getLoggedDriver().getFormattedDriverId()));

        if (categoryActors == null || categoryActors.getDriverSubscriptionModel() == null) {
            binding.tilSubscription.getEditText().setText(Localizer.getLocalizerString("k_4_s10_no_sbscrptn"));
            binding.tilSubscription.getEditText().setTextColor(getResources().getColor(R.color.text_color_normal));

        } else {
            DriverSubscriptionModel driverSubscriptionModel = categoryActors.getDriverSubscriptionModel();
            SubCalculater subCalculater = new SubCalculater();


            // Both dates must be non-empty, yet only the end date feeds the remaining-days check.
            if (!driverSubscriptionModel.getStart_date().equalsIgnoreCase("") && !driverSubscriptionModel.getEnd_date().equalsIgnoreCase("")) {
                SubCalculater.SubData dayRemaining = subCalculater.dateCheck(driverSubscriptionModel.getEnd_date());
                if (dayRemaining.isExpired) {
                    binding.tilSubscription.getEditText().setText(Localizer.getLocalizerString("k_4_s10_expired").toUpperCase());
                    binding.tilSubscription.getEditText().setTextColor(Color.RED);

                } else {
                    // Seven days or fewer is near expiry: daysInt 7 turns the text red, while 8 or
                    // more turns it green.
                    if (dayRemaining.daysInt <= 7) {
                        binding.tilSubscription.getEditText().setTextColor(Color.RED);

                    } else {
                        binding.tilSubscription.getEditText().setTextColor(getResources().getColor(R.color.green));
                    }
                    // The text shows the days string, while the numeric daysInt alone picks the
                    // colour above.
                    binding.tilSubscription.getEditText().setText(String.format("%s %s", dayRemaining.days, Localizer.getLocalizerString("k_4_s10_days_left")));
                }

            } else {

                binding.tilSubscription.getEditText().setText(Localizer.getLocalizerString("k_4_s10_no_sbscrptn"));
                binding.tilSubscription.getEditText().setTextColor(getResources().getColor(R.color.text_color_normal));
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // Must be assigned before setWalletDetails and setDataOnUi, which both read the logged
        // driver through it.
        controller = Controller.getInstance();

        binding.textView1.setText(Localizer.getLocalizerString("k_4_s10_subscription"));

        setWalletDetails();
        binding.tilCustomerId.setHint(Localizer.getLocalizerString("k_9_s11_driver_id"));
        binding.tilSubscription.setHint(Localizer.getLocalizerString("k_4_s10_sub_status"));
        binding.tvSubMsg.setText(HtmlCompat.fromHtml(Localizer.getLocalizerString("k_2_s4_subs_info_text"), 0));
        binding.tvSubMsg.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvupgrade.setText(Localizer.getLocalizerString("k_4_s10_renew_now"));

        // The two localized titles appear verbatim inside this sentence; customTextView finds
        // those same strings and attaches the matching span to each. The arrays' order pairs terms
        // with the first span and privacy with the second.
        String termsPrivacyText = String.format("%s %s %s %s", getString(R.string.app_name), Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), Localizer.getLocalizerString("k_2_s4_and"), Localizer.getLocalizerString("k_2_s4_privacy"));
        Utils.customTextView(binding.tvmsg1, termsPrivacyText, new String[]{Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), Localizer.getLocalizerString("k_2_s4_privacy")},
                new MyClickableSpan[]{new MyClickableSpan(true, false, getResources().getColor(R.color.theme)) {
                    @Override
                    public void onClick(View view) {
                        // The span acts only when it reports itself clickable.
                        if (isClickable()) {
                            showTermsConditions();
                        }
                    }
                }, new MyClickableSpan(true, false, getResources().getColor(R.color.theme)) {
                    @Override
                    public void onClick(View view) {
                        if (isClickable()) {
                            showPrivacyPolicy();
                        }
                    }
                }});


        // Lookup by the driver's category id from the cached list; null when the driver has no
        // known category, which the renew button handles below.
        categoryActors = controller.getCategoryById(controller.getLoggedDriver().getCategory_id());
        setDataOnUi(categoryActors);
        binding.tvupgrade.setOnClickListener(view -> {
            // Without a category there is nothing to subscribe to, so the driver is sent toward
            // document upload instead of the price dialog.
            if (categoryActors == null) {
                showMissingVehiclePopup();
             return;
            }
            SubscriptionDialog subscriptionDialog = new SubscriptionDialog();
            FragmentManager fm = getSupportFragmentManager();
            subscriptionDialog.show(fm, "");
        });

        // The listener does nothing; the checkbox state is read only when a payment starts, in
        // paymentForSubscription.
        binding.cbAdjustWallet.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });

        binding.recancel.setOnClickListener(v -> {
            onBackPressed();
        });

        // True makes the request show the progress bar and its callback hide it; refreshes after a
        // payment pass false.
        getCarCategoryApi(true);
    }

    /**
     * Parses the driver's d_wallet string. The checkbox is shown only for a positive balance and
     * is unchecked on every call, so after a profile reload the driver must opt in again. For a
     * balance of 12.5, the label is the formatted amount, a line break, then the "use wallet
     * balance" text, with the amount styled green.
     */
    private void setWalletDetails() {
        double driverWalletAmount = Double.parseDouble(controller.getLoggedDriver().getD_wallet());
        binding.cbAdjustWallet.setVisibility(driverWalletAmount > 0 ? View.VISIBLE : View.GONE);

        binding.cbAdjustWallet.setChecked(false);

        String walletAmtText = controller.formatAmountWithCurrencyUnit((float) driverWalletAmount);
        String walletBalanceText = String.format("%s\n%s", walletAmtText, Localizer.getLocalizerString("k_2_s4_use_wb"));
        Utils.customTextView(binding.cbAdjustWallet, walletBalanceText, walletAmtText, new MyClickableSpan(true, false, getResources().getColor(R.color.green)) {
            @Override
            public void onClick(View widget) {

            }
        });
    }

    /**
     * Opens the in-app web page with the URL held under the "enable_pp" settings key.
     */
    private void showPrivacyPolicy() {
        startActivity(new Intent(this, WebPageActivity.class)
                .putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("enable_pp"))
                .putExtra("title", Localizer.getLocalizerString("k_2_s4_privacy"))
        );
    }

    /**
     * Same as the privacy page, but the URL comes from the "tnc" settings key.
     */
    private void showTermsConditions() {
        startActivity(new Intent(this, WebPageActivity.class)
                .putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("tnc"))
                .putExtra("title", Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"))
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is overwritten even when the lookup is null, which makes the renew button show
        // the vehicle popup. The displayed status is then left as it was, because setDataOnUi runs
        // only for a found category.
        categoryActors = controller.getCategoryById(controller.getLoggedDriver().getCategory_id());
        if (categoryActors != null)
            setDataOnUi(categoryActors);
    }


    /**
     * Fetches the categories for the driver's city. On a true status it caches the raw JSON in
     * preferences and the parsed list in the controller, then re-resolves this driver's category
     * and redraws the status.
     */
    private void getCarCategoryApi(boolean isfromOnCreate) {

        Driver driver = controller.getLoggedDriver();
        // With no logged driver, no request is made and the progress bar is never shown.
        if (controller == null || driver == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("city_id", driver.getCity_id());
        if (isfromOnCreate){
            showProgressBar();
        }
        ServerApiCall.callWithApiKeyAndDriverId(this, params, "https://api.cabservice.example/api/v1/categoryapi/getcategories?", (data, isUpdate, error) -> {
            if (isfromOnCreate){
                hideProgressBar();
            }
            if (isUpdate) {
                String response = data.toString();
                ErrorJsonParsing parser = new ErrorJsonParsing();
                CloudResponse res = parser.getCloudResponse("" + response);

                // A false status leaves both caches and the screen unchanged.
                if (res.isStatus()) {
                    controller.pref.setCategoryResponse(response);
                    controller.setCategoryResponseList(CategoryActors.parseCarCategoriesResponse(response));
                    categoryActors = controller.getCategoryById(driver.getCategory_id());
                    setDataOnUi(categoryActors);
                }
            }

        });


    }


    /**
     * Records the payment on the server, using the new subscription id as the reference. It reads
     * priceDataObject, so it must follow paymentForSubscription. Amounts use Locale.ENGLISH with
     * two decimals, so 9.5 becomes "9.50" with a dot whatever the device locale.
     */
    private void addTransaction(String paymentResponse, String subscription_id, double walletPaidAmount, double cardPaidAmount) {

        Driver driver = controller.getLoggedDriver();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", driver.getApiKey());
        params.put("driver_id", driver.getDriverId());
        params.put("city_id", driver.getCity_id());
        params.put("total_amt", String.format(Locale.ENGLISH, "%.02f", priceDataObject.amount));
        params.put("trans_desc", "Subscription for " + priceDataObject.desc);
        params.put("trans_type", "Subscription");
        params.put("pay_response", paymentResponse);
        params.put("d_curr", controller.getMyCityCurrency());
        params.put("d_wallet_amt", "" + String.format(Locale.ENGLISH, "%.02f", walletPaidAmount));
        params.put("d_card_amt", "" + String.format(Locale.ENGLISH, "%.02f", cardPaidAmount));
        params.put("ref_id", subscription_id);
        params.put("ref_type", "Subscription");

        WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/tronsactionapi/addtranswithouttrip", (data, isUpdate, error) -> {
            hideProgressBar();
            if (isUpdate) {

                // On success the progress bar stays up until the profile reload hides it; a failed
                // request only hides it above.
                getDriverProfile();

            }
        });
    }


    /**
     * Kept so repeated taps on renew reuse the showing dialog instead of stacking new ones.
     */
    private AlertDialog missingVehiclePopup = null;

    private void showMissingVehiclePopup() {
        if (missingVehiclePopup!=null && missingVehiclePopup.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the driver must pick upload or cancel to leave it.
        builder.setCancelable(false);
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        builder.setMessage(Localizer.getLocalizerString("k_2_s7_plz_add_vhcl_info_frst"));
        builder.setPositiveButton(Localizer.getLocalizerString("k_3_s6_upload_doc"), (dialog, which) -> {
            dialog.dismiss();
            Intent intent=new Intent(this, DocUploadActivity.class);
            startActivity(intent);
        });
        builder.setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialogInterface, i) -> dialogInterface.dismiss());
        missingVehiclePopup = builder.create();
        missingVehiclePopup.show();
    }

    /**
     * Chosen plan (amount, days, description); null until paymentForSubscription runs, and every
     * request builder below dereferences it.
     */
    private SubscriptionDialog.PriceData priceDataObject;

    /**
     * The balance comes from controller.getWalletBalance, not from the d_wallet string. For a
     * price of 15 with the box checked and a balance of 20, the wallet pays 15 and the card 0,
     * with no gateway. With a balance of 10, or with the box unchecked, the base class receives
     * the wallet choice and then runs its own payment with both amounts.
     */
    public void paymentForSubscription(double amount, CategoryActors categoryActors, SubscriptionDialog.PriceData priceDataObject) {
        this.priceDataObject = priceDataObject;
        this.categoryActors = categoryActors;
        double driverWalletAmount = controller.getWalletBalance();

        if (binding.cbAdjustWallet.isChecked() && driverWalletAmount >= amount) {
            processSubscriptionPaymentNew("Wallet", "", amount, 0d);
        } else {
            setUseWalletBalance(binding.cbAdjustWallet.isChecked());
            subscriptionPayment(amount, driverWalletAmount);
        }
    }


    /**
     * Confirms the subscription: it sends the category, pay mode, non-recurring flag, days and
     * amount. From the "response" object it builds the new subscription model and attaches it to
     * the category. It then records the transaction with the split passed in and refreshes
     * categories without the progress bar.
     */
    @Override
    protected void processSubscriptionPaymentNew(String payMode, String paymentResponse, double walletPaidAmount, double cardPaidAmount) {

        Controller controller = Controller.getInstance();
        Driver driver = controller.getLoggedDriver();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", driver.getApiKey());
        params.put("driver_id", driver.getDriverId());
        params.put("cat_id", categoryActors.getCategory_id());
        params.put("pay_mode", payMode);
        params.put("is_recurring", "false");
        params.put("days", "" + priceDataObject.days);
        params.put("amount", String.format(Locale.ENGLISH, "%.2f", priceDataObject.amount));
        WebService.executeRequest(getApplicationContext(), params, "https://api.cabservice.example/api/v1/subscriptionapi/success", (data, isUpdate,
                                                                                             error) -> {
            if (isUpdate) {
                try {

                    // A malformed body or a missing "response" key ends up in the catch below,
                    // which hides the progress bar and shows a payment-failed message.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    DriverSubscriptionModel driverSubscriptionModel = new DriverSubscriptionModel(jsonObject.getJSONObject("response"));
                    categoryActors.setDriverSubscriptionModel(driverSubscriptionModel);
                    addTransaction(paymentResponse, driverSubscriptionModel.getSubscription_id(), walletPaidAmount, cardPaidAmount);
                    getCarCategoryApi(false);

                } catch (JSONException e) {
                    hideProgressBar();
                    Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.getMessage(), e);
                    showMessage(e.getMessage(),Localizer.getLocalizerString("k_r35_s1_payment_failed"));
                }
                // Placed after the try, so the thank-you toast appears whenever the request
                // returned, whether or not parsing succeeded.
                Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_4_s10_tnks_fr_sbscrptn"), Toast.LENGTH_LONG).show();
            } else {
                hideProgressBar();
                Toast.makeText(controller, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
            }

        });
    }

    @Override
    protected void onAppPaymentSuccess(String response, double transAmount) {
        // Gateway path: the wallet share comes from the base class's getWalletAmount and the card
        // share from the gateway's transaction amount.
        processSubscriptionPaymentNew("Card", response, getWalletAmount(), transAmount);
    }

    @Override
    protected void onAppPaymentError(String error) {
        // Hidden here because the gateway flow leaves the progress bar up until a result arrives.
        hideProgressBar();
        showMessage(error,Localizer.getLocalizerString("k_r35_s1_payment_failed"));
    }

    @Override
    protected void onPreTransPaymentSuccess(String response, double transAmount, PreTrans preTrans) {
        // Unlike the card path, no addTransaction follows. preTransApi registers the transaction
        // endpoint as end_point_url with the pre-transaction.
        processSubscriptionPaymentNewPreTrans();
    }

    /**
     * Splits the price between wallet and card, registers a pre-transaction, then opens the
     * gateway with it. For a price of 50, a balance of 45 and a city minimum of 10, the card share
     * would be 5, below the minimum, so the wallet pays 40 and the card 10. With a balance of 20,
     * the wallet pays 20 and the card 30.
     */
    private void preTransApi(double payAmount, double driverAmount, boolean isUseWallet) {
        Driver driver = controller.getLoggedDriver();

        double driverWalletAmount = driverAmount;
        double newTotalFare = payAmount;
        // When the wallet covers the full price, no pre-transaction is made; the subscription is
        // confirmed directly as a wallet payment.
        if (isUseWallet && driverWalletAmount >= newTotalFare) {
            processSubscriptionPaymentNew("Wallet", "", payAmount, 0d);
            return;
        }
        // The condition reduces to a positive balance; with zero, the full price stays on the
        // card.
        if (!(driverWalletAmount < 0) && driverWalletAmount > 0) {
            if (isUseWallet) {
                double minCardAmount = Double.parseDouble(controller.getCityMinOnlinePayAmount());
                double tempFare = newTotalFare - driverWalletAmount;

                // keep the card part at least at the city's minimum online payment
                if (tempFare < minCardAmount) {
                    driverWalletAmount = newTotalFare - minCardAmount;
                    tempFare = minCardAmount;

                }

                newTotalFare = tempFare;
            }


        }
        Map<String, String> params = new HashMap<>();
        // A 15-character random reference, sent as the unique identifier and handed to the gateway
        // so the payment can be matched to this pre-transaction.
        String referenceId = BasePaymentGatewayActivity.Companion.randomStringByKotlinRandom(15);
        params.put("api_key", driver.getApiKey());
        JSONObject objParams=new JSONObject();
        try{
            params.put("api_key", driver.getApiKey());
            params.put("driver_id", driver.getDriverId());
            params.put("city_id", driver.getCity_id());
            params.put("total_amt", String.format(Locale.ENGLISH, "%.02f", priceDataObject.amount));
            params.put("trans_desc", "Subscription for " + priceDataObject.desc);
            params.put("trans_type", "Subscription");
            params.put("d_curr", controller.getMyCityCurrency());
            params.put("d_wallet_amt", "" + String.format(Locale.ENGLISH, "%.02f", driverWalletAmount));
            params.put("d_card_amt", "" + String.format(Locale.ENGLISH, "%.02f", newTotalFare));
            // Sent as an empty JSON object.
            params.put("trans_json", objParams.toString());

        }catch (Exception e){
            Log.e(TAG, "preTransApi: "+e.getMessage(),e );
        }

        params.put("unqiue_identifier", referenceId);
        params.put("end_point_url", "https://api.cabservice.example/api/v1/tronsactionapi/addtranswithouttrip");
        showProgressBar();
        WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/commonapi/addpretrans", (data, isUpdate, error) -> {
            hideProgressBar();
            if (isUpdate && data != null) {

                try {
                    PreTransResponse preTransResponse = new Gson().fromJson(data.toString(), PreTransResponse.class);
                    if (preTransResponse != null) {
                        // A pre_trans_id is required to open the gateway; without one the server's
                        // message is shown instead.
                        if (preTransResponse.getResponse() != null && preTransResponse.getResponse().getPre_trans_id() != null) {
                            preTransPaymentGateway("" + driver, preTransResponse, referenceId, "Sub");
                        } else {
                            showMessage("" + preTransResponse.getMessage(), "");
                        }

                    }
                } catch (Exception e) {
                    Log.e(TAG, "preTransApi: " + e.getMessage(), e);
                }
            } else {
                Toast.makeText(this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();


            }
        });

    }

    /**
     * Confirms a pre-transaction payment with pay_mode fixed to "Card", using the same plan fields
     * as processSubscriptionPaymentNew. On success it reloads the driver profile, which hides the
     * progress bar and redraws the wallet, then silently refreshes categories.
     */
    protected void processSubscriptionPaymentNewPreTrans() {

        Controller controller = Controller.getInstance();
        Driver driver = controller.getLoggedDriver();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", driver.getApiKey());
        params.put("driver_id", driver.getDriverId());
        params.put("cat_id", categoryActors.getCategory_id());
        params.put("pay_mode", "Card");
        params.put("is_recurring", "false");
        params.put("days", "" + priceDataObject.days);
        params.put("amount", String.format(Locale.ENGLISH, "%.2f", priceDataObject.amount));
        WebService.executeRequest(getApplicationContext(), params, "https://api.cabservice.example/api/v1/subscriptionapi/success", (data, isUpdate,
                                                                                             error) -> {
            if (isUpdate) {
                try {

                    JSONObject jsonObject = new JSONObject(data.toString());
                    DriverSubscriptionModel driverSubscriptionModel = new DriverSubscriptionModel(jsonObject.getJSONObject("response"));
                    categoryActors.setDriverSubscriptionModel(driverSubscriptionModel);
                    getDriverProfile();

                    getCarCategoryApi(false);

                } catch (JSONException e) {
                    hideProgressBar();
                    Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.getMessage(), e);
                    // Shows the failure dialog only when the exception carries a message.
                    if (e.getMessage() != null) {
                        showMessage(e.getMessage(),Localizer.getLocalizerString("k_r35_s1_payment_failed"));
                    }
                }
                Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_4_s10_tnks_fr_sbscrptn"), Toast.LENGTH_LONG).show();
            } else {
                hideProgressBar();
                Toast.makeText(controller, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
            }

        });
    }


    /**
     * Reloads the driver from the server. On a true status it saves the parsed driver and rebuilds
     * the wallet checkbox from the new balance. It hides the progress bar in every outcome, which
     * is what ends the progress started by the payment flows.
     */
    private void getDriverProfile() {

        controller.getDriverProfile((data, isUpdate, error) -> {
            if (isUpdate) {
                String response = data.toString();
                ErrorJsonParsing parser = new ErrorJsonParsing();
                CloudResponse res = parser.getCloudResponse("" + response);

                if (res.isStatus()) {
                    // A null parse result leaves the saved driver and the wallet display
                    // unchanged.
                    Driver driver = Driver.parseJsonAfterLogin(response);
                    if (driver != null) {
                        controller.saveDriver(driver);
                        setWalletDetails();
                    }
                }
            }
            hideProgressBar();
        });
    }
}
