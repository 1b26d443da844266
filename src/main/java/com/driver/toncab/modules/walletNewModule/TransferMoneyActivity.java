/*
 * Lets the logged-in driver move money from their wallet to the holder of a referral id. A tap
 * runs local checks in this order: amount present and numeric, wallet balance at least the amount,
 * id not the driver's own, and id non-empty and without the app prefix. It then asks the server to
 * validate the referral, and transferMoney posts the transfer only when the returned user's city
 * matches the driver's. Each request shows the progress bar and hides it in its callback. A
 * successful transfer sets RESULT_OK and finishes the activity.
 */
package com.driver.toncab.modules.walletNewModule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityTransferMoneyBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.User;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TransferMoneyActivity extends BaseCompatActivity {


    private static final String TAG = TransferMoneyActivity.class.getSimpleName();
    private ActivityTransferMoneyBinding binding;
    /**
     * The application object, which supplies the logged-in driver, configured constants and
     * currency conversion to both requests.
     */
    private Controller controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransferMoneyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The cast throws ClassCastException unless the application class is Controller.
        controller = (Controller) getApplicationContext();

        binding.recancel.setOnClickListener(view -> onBackPressed());

        // Set localized strings to UI components
        binding.textView14.setText(Localizer.getLocalizerString("k_4_s10_transfer_money"));
        binding.toRefId.setHint(Localizer.getLocalizerString("k_15_s2_to_referral_id"));
        binding.amount.setHint(Localizer.getLocalizerString("k_3_s5_amount"));
        binding.transferMoney.setText(Localizer.getLocalizerString("k_3_s5_transfer_money"));

        binding.transferMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is not trimmed. Text that does not parse as a number is refused
                // before any request is made.
                String amount = binding.amount.getText().toString();
                // The referral id is trimmed, so stray spaces do not defeat the self-transfer and
                // prefix comparisons below.
                String ref_id = binding.toRefId.getText().toString().trim();

                if(!amount.isEmpty()) {
                    double enteredAmount;
                    try {
                        // For example, "12.5" parses, while "abc" or "1,5" throws and ends the
                        // click with the enter-amount message.
                        enteredAmount = Double.parseDouble(amount);
                    } catch (NumberFormatException e) {
                        Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Driver loggedDriver = controller.getLoggedDriver();
                    // Equal values pass the check, so a wallet balance of 50 allows a transfer of
                    // exactly 50.
                    if(Double.parseDouble(loggedDriver.getD_wallet()) >=enteredAmount ){
                        // The driver's own referral id is the app_prefix constant followed by
                        // their driver id, so prefix "P" and id 42 give "P42". The match ignores
                        // case.
                        if(ref_id.equalsIgnoreCase(String.format("%s%s", controller.getConstantsValueForKeyEmpty("app_prefix"),loggedDriver.getDriverId()))){
                            Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_transfer_to_ur_slf_vld"), Toast.LENGTH_SHORT).show();
                        }else {
                            // Referral ids carrying the app prefix belong to drivers and cannot receive transfers
                            if(!ref_id.isEmpty() && !ref_id.toUpperCase().startsWith(controller.getConstantsValueForKeyEmpty("app_prefix"))) {
                                Map<String, String> params = new HashMap<>();
                                params.put("ref_id", ref_id);
                                showProgressBar();
                                WebService.executeRequest(TransferMoneyActivity.this, params, "https://apis.service.example/api/v1/constantapi/validatereferral?", true, new WebService.WebRequestResponseListener() {
                                    @Override
                                    public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                                        // The bar is hidden first, so it clears whether the reply
                                        // succeeds, is rejected or throws while being parsed.
                                        hideProgressBar();
                                        if (isUpdate) {
                                            try {
                                            JSONObject obj = new JSONObject(String.valueOf(data));
                                            // The referral counts as valid only when "response"
                                            // exists, is not JSON null and is an object. A string
                                            // or array there, or any parse exception, ends in the
                                            // invalid-referral toast.
                                            if (obj.has("response") && !obj.isNull("response") && obj.get("response") instanceof JSONObject) {
                                                    User user = User.parseJson(obj.getJSONObject("response").toString());
                                                    if(user!=null) {
                                                        // The recipient is refused when the Utils check
                                                        // flags their city id or when it differs from the
                                                        // driver's city id, compared ignoring case.
                                                        if(!Utils.isNullOrEmptyOrZero(user.getCity_id()) && user.getCity_id().equalsIgnoreCase(loggedDriver.getCity_id())) {
                                                            // The amount goes on as the untrimmed text the
                                                            // driver typed, not as the parsed double.
                                                            transferMoney(ref_id,amount,user,loggedDriver);
                                                        }else{
                                                            Toast.makeText(controller, Localizer.getLocalizerString("k_30_s2_invalid_refrel_city"), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }else{
                                                        Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_invalid_refrel"), Toast.LENGTH_SHORT).show();
                                                    }
                                                }else{
                                                    Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_invalid_refrel"), Toast.LENGTH_SHORT).show();
                                                }

                                        } catch (Exception e) {
                                            Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_invalid_refrel"), Toast.LENGTH_SHORT).show();
                                        }
                                        }else{
                                            Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_invalid_refrel"), Toast.LENGTH_SHORT).show();
                                            // Only the HTTP body, when there is one, is logged;
                                            // the user sees the invalid-referral toast either way.
                                            if(error!=null && error.networkResponse !=null) {
                                                Log.d(TAG, "onUpdateDeviceTokenOnServer: ValideRefIdError: " + new String(error.networkResponse.data));
                                            }
                                        }
                                    }
                                });
                            }else{
                                Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_s2_invalid_tr_driver"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else{
                        Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_r16_s7_nt_engh_wallet"), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Posts the transfer with the driver's id, api key, city and currency, plus the recipient's
     * currency, the converted amount and the exchange rate. The referral id identifies the
     * recipient.
     */
    private void transferMoney(String ref_id,String amount, User user,Driver loggedDriver) {


        Map<String,String> params =new HashMap<>();
        params.put("amount",amount);
        params.put("driver_id",loggedDriver.getDriver_id());
        params.put("api_key",loggedDriver.getApi_key());
        params.put("city_id",loggedDriver.getCity_id());
        params.put("d_curr",controller.currencyUnit());
        params.put("trans_type","Transfer");
        params.put("ref_id",ref_id);
        // Converts the typed amount using the driver's and the recipient's city ids. The caller
        // has already required these two ids to match, ignoring case.
        double amountToPay =  controller.getUserPriceAfterCurrencyRateApplied(
                Double.parseDouble(amount),
                loggedDriver.getCity_id(),
                user.getCity_id());

        params.put("r_curr",controller.currencyUnit(user.getCity_id()));
        // Numbers are turned into text by concatenation, so 12.5 is sent as "12.5" and 10 as
        // "10.0".
        params.put("rider_amt",""+amountToPay);
        params.put("curr_multiplier",""+controller.getUserExchangeRate(loggedDriver.getCity_id(),user.getCity_id()));

        showProgressBar();
        WebService.executeRequest(TransferMoneyActivity.this, params, "https://apis.service.example/api/v1/tronsactionapi/transferamount", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgressBar();
                if (isUpdate) {
                    try {
                        JSONObject obj = new JSONObject(String.valueOf(data));
                        // Success needs "response" to be a JSON object. Any other reply, or a
                        // parse exception, shows the failure toast and leaves the screen open.
                        if (obj.has("response") && !obj.isNull("response") && obj.get("response") instanceof JSONObject) {
                            Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_transfer_success"), Toast.LENGTH_SHORT).show();
                            // setResult comes before finish so that the launching screen receives
                            // RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_transfer_failed"), Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {

                        Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_transfer_failed"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
