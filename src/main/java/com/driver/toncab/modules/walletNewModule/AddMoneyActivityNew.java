/*
 * Screen where a logged-in driver enters an amount and optional description to add money to the
 * wallet, then reacts to payment callbacks from the payment base class. The add-money button hands
 * the raw amount text to the inherited rechargeAmount. The pre-transaction path checks the amount
 * is positive, registers a pre-transaction with the server, and passes the returned id to
 * preTransPaymentGateway. Both success callbacks end the same way: clear the fields, set RESULT_OK
 * and finish. The description field is read again each time a request is built, so whatever it
 * holds at that moment is what gets sent.
 */
package com.driver.toncab.modules.walletNewModule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.driver.toncab.databinding.ActivityAddMoneyBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.modules.paymentModule.BasePaymentActivity;
import com.driver.toncab.modules.paymentModule.BasePaymentGatewayActivity;
import com.driver.toncab.modules.paymentModule.PreTrans;
import com.driver.toncab.modules.paymentModule.PreTransResponse;
import com.driver.toncab.utils.DebouncedOnClickListener;
import com.driver.toncab.utils.Localizer;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddMoneyActivityNew extends BasePaymentActivity {
    private static final String TAG = AddMoneyActivityNew.class.getSimpleName();
    /**
     * Inflated in onCreate before any listener exists; the amount and desc views are read later,
     * inside network callbacks.
     */
    private ActivityAddMoneyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddMoneyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recancel.setOnClickListener(v -> {
            onBackPressed();
        });
        binding.textView14.setText(Localizer.getLocalizerString("k_4_s10_add_money"));
        binding.amount.setHint(Localizer.getLocalizerString("k_3_s5_amount"));
        binding.desc.setHint(Localizer.getLocalizerString("k_3_s5_desc"));
        binding.addMoney.setText(Localizer.getLocalizerString("k_3_s5_add_money"));

        // The listener is built with 1500 and passes the text unparsed, so rechargeAmount receives
        // empty or non-numeric input as is.
        binding.addMoney.setOnClickListener(new DebouncedOnClickListener(1500) {
            @Override
            public void onDebouncedClick(View v) {
                String amount = binding.amount.getText().toString();
                rechargeAmount(amount);
            }
        });
    }


    private void processWithPreTrans() {
        String amount = binding.amount.getText().toString();
        // Starts at 0 so that a parse failure falls into the check below: "abc" or "" gives 0 and
        // shows the toast, and "-5" is rejected too, while "12.5" goes on to preTransApi.
        double amountDouble = 0;
        try {
            amountDouble = Double.parseDouble(amount);
        } catch (Exception e){
            Log.e(TAG, "payWithCard: " + e.getMessage(), e);
        }
        if (amountDouble <= 0){
            Toast.makeText(this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
            return;
        }
        preTransApi(amountDouble);
    }

    private void preTransApi(double amountDouble) {
        Driver driver = controller.getLoggedDriver();
        Map<String, String> params = new HashMap<>();
        // Generated once and captured by the callback, so the same 15-character value is sent in
        // the request and later given to preTransPaymentGateway.
        final String unqiue_identifier = BasePaymentGatewayActivity.Companion.randomStringByKotlinRandom(15);
        params.put("api_key", driver.getApiKey());
        try {
            JSONObject objParams = new JSONObject();
            // String concatenation of the double, so an input of 50 is sent as "50.0".
            objParams.put("total_amt", "" +amountDouble);
            objParams.put("api_key", driver.getApiKey());
            objParams.put("driver_id", driver.getDriver_id());
            objParams.put("city_id", driver.getCity_id());
            objParams.put("d_curr", controller.currencyUnit(driver.getCity_id()));
            String description = binding.desc.getText().toString();
            // An empty description becomes "Recharge"; addMoneyWithoutTrip applies the same rule.
            if (description.isEmpty()) {
                objParams.put("trans_desc", "Recharge");
            } else {
                objParams.put("trans_desc", description);
            }
            // If building the JSON throws, trans_json is left out, but the request below is still
            // sent.
            params.put("trans_json", objParams.toString());
        } catch (Exception e){
            Log.e(TAG, "preTransApi: " + e.getMessage(), e);
        }
        params.put("unqiue_identifier", unqiue_identifier);
        // The same add-transaction URL that addMoneyWithoutTrip posts to directly, passed here as
        // a parameter value.
        params.put("end_point_url", "https://apis.cabservice.example/api/v1/tronsactionapi/addtranswithouttrip");
        // Every outcome in the callback hides this progress bar again before doing anything else.
        showProgressBar();
        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/commonapi/addpretrans", (data, isUpdate, error) -> {
            hideProgressBar();
            // A failed request and a success with null data both show the same connection toast.
            if (isUpdate && data != null) {
                try {
                    final PreTransResponse preTransResponse = new Gson().fromJson(data.toString(), PreTransResponse.class);
                    if (preTransResponse != null) {
                        // Only a response holding a pre_trans_id moves on to the gateway, with the
                        // amount as a string and the "Re" tag. Otherwise the server message is
                        // shown. A null parse result shows nothing.
                        if (preTransResponse.getResponse() != null && preTransResponse.getResponse().getPre_trans_id() != null) {
                            preTransPaymentGateway("" + amountDouble, preTransResponse, unqiue_identifier, "Re");
                        } else {
                            showMessage("" + preTransResponse.getMessage(), "");
                        }
                    }
                } catch (Exception e){
                    Log.e(TAG, "preTransApi: " + e.getMessage(), e);
                }
            } else {
                Toast.makeText(AddMoneyActivityNew.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports RESULT_OK to the launching activity and closes; the cleared fields only matter if
     * the finish does not follow.
     */
    @Override
    protected void onPreTransPaymentSuccess(String exePayResponse, double transAmount, PreTrans preTrans) {
        Toast.makeText(this, Localizer.getLocalizerString("k_1_s18_success_add_mney"), Toast.LENGTH_SHORT).show();
        binding.amount.setText("");
        binding.desc.setText("");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAppPaymentSuccess(String response, double transAmount) {
        addMoneyWithoutTrip(response, transAmount);
    }

    @Override
    public void onAppPaymentError(String error) {
        hideProgressBar();
        showMessage(error, Localizer.getLocalizerString("k_r35_s1_payment_failed"));
    }

    /**
     * Unlike preTransApi, the transaction fields are sent as flat form parameters, not wrapped in
     * trans_json, and the gateway's payment response goes along as pay_response.
     */
    private void addMoneyWithoutTrip(String paymentResponse, double transAmount) {
        Driver driver = controller.getLoggedDriver();
        Map<String, String> params = new HashMap<>();
        params.put("total_amt", "" +transAmount);
        params.put("api_key", driver.getApiKey());
        params.put("driver_id", driver.getDriver_id());
        params.put("city_id", driver.getCity_id());
        params.put("d_curr", controller.currencyUnit(driver.getCity_id()));
        params.put("pay_response", paymentResponse);
        String description = binding.desc.getText().toString();
        if (description.isEmpty()) {
            params.put("trans_desc", "Recharge");
        } else {
            params.put("trans_desc", description);
        }
        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/tronsactionapi/addtranswithouttrip", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgressBar();
                // Success is judged only by isUpdate. The outcome then matches
                // onPreTransPaymentSuccess: toast, clear the fields, RESULT_OK, finish.
                if (isUpdate) {
                    String response = data.toString();
                    Toast.makeText(AddMoneyActivityNew.this, Localizer.getLocalizerString("k_1_s18_success_add_mney"), Toast.LENGTH_SHORT).show();
                    binding.amount.setText("");
                    binding.desc.setText("");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(AddMoneyActivityNew.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
