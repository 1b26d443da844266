/*
 * Lets the logged-in driver ask for a payout from their wallet balance. onCreate sets the
 * localized labels and shows the balance, then fetches the driver's most recent payout request.
 * The payoutRequest field is shared by that fetch callback, the submit handler and
 * setupPayoutRequest. Its status decides whether the amount field is editable and whether a new
 * request may be sent. Submitting checks the typed amount against the wallet balance, posts it,
 * and replaces payoutRequest with the server's reply.
 */
package com.driver.toncab.modules.payoutModule;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityPayoutBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.custom.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

public class PayoutActivity extends BaseCompatActivity {
    private ActivityPayoutBinding binding;
    private CustomProgressDialog progressDialog;
    private Controller controller;
    /**
     * Null means no recent request has been loaded. A status equal to "request", ignoring case,
     * counts as pending and blocks a new submission.
     */
    private PayoutRequest payoutRequest = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressDialog = new CustomProgressDialog(this);
        controller = (Controller) getApplicationContext();

        binding.recancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel control uses the same back handling as the system back key.
                onBackPressed();
            }
        });

        binding.btnPayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMoneyWitoutTrip();
            }
        });

        // Keeps at most two decimal places and prefixes a leading "." with "0"
        binding.etPayoutAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Works on a copy, so the field is rewritten only when something changes. setText
                // re-enters this watcher, but the second pass needs no change, so it stops there.
                String tempText = s.toString();
                if (tempText.contains(".")) {
                    if (tempText.startsWith(".")) {
                        tempText = "0" + tempText;
                    }
                    // For "12.345" the split gives "12" and "345". For "0." split drops the
                    // trailing empty piece, leaving one element, so afterDecimal stays "".
                    String[] textSplit = tempText.split("\\.");
                    String beforeDecimal = textSplit[0];
                    String afterDecimal = "";
                    if (textSplit.length > 1) {
                        afterDecimal = textSplit[1];
                    }
                    if (afterDecimal.length() > 2) {
                        // "12.345" becomes "12.34". The cursor is then moved to the end, because
                        // setText would otherwise put it back at the start.
                        tempText = beforeDecimal + "." + afterDecimal.substring(0, 2);
                        binding.etPayoutAmount.setText(tempText);
                        binding.etPayoutAmount.setSelection(tempText.length());
                    } else if (s.toString().startsWith(".")) {
                        binding.etPayoutAmount.setText(tempText);
                        binding.etPayoutAmount.setSelection(tempText.length());
                    }

                }


            }
        });

        Driver userData = controller.getLoggedDriver();
        String wallet = userData.getD_wallet();

        // The wallet arrives as text and is parsed once here for display. It is parsed again as a
        // double when a payout is submitted.
        float Clientwallet = Float.parseFloat(wallet);
        binding.tvPayoutLable.setText(Localizer.getLocalizerString("k_2_s10_payout_amount"));
        binding.text.setText(Localizer.getLocalizerString("k_2_s10_current_bal"));
        binding.textView1.setText(Localizer.getLocalizerString("k_4_s10_payout"));
        binding.btnPayout.setText(Localizer.getLocalizerString("k_4_s10_payout"));
        binding.etPayoutAmount.setHint(Localizer.getLocalizerString("k_3_s18_entr_amt"));
        try {
            binding.walletBalance.setText(controller.formatAmountWithCurrencyUnitOnly(Clientwallet, controller.currencyUnit()));
            // A zero or positive balance is shown in green, a negative one in red. Any exception
            // from formatting or colouring is ignored and leaves the view as it was.
            if (Clientwallet >= 0) {
                binding.walletBalance.setTextColor(Color.rgb(34, 139, 34));
            } else {
                binding.walletBalance.setTextColor(Color.RED);
            }
        } catch (Exception ex) {
        }

        // Runs after the labels are set. Its callback always ends in setupPayoutRequest.
        getRecentPayoutRequest(userData);
    }

    private void getRecentPayoutRequest(Driver userData) {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", userData.getApiKey());
        params.put("driver_id", userData.getDriverId());

        // The progress dialog is hidden in the callback on both success and failure.
        showProgressBar();
        WebService.executeRequest(this, params, "https://api.ridehail.example/api/v1/driverpayoutapi/getpayouts", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean flag, VolleyError error) {
                hideProgressBar();
                if (flag) {
                    payoutRequest = PayoutRequest.parseResponseModel(response.toString(), PayoutRequest.class);
                } else {
                    // On failure payoutRequest keeps its earlier value, null at start. The setup
                    // call below then hides the recent-payout panel and enables input.
                    Toast.makeText(PayoutActivity.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
                }
                setupPayoutRequest();
            }
        });
    }

    /**
     * With no request, the panel is hidden and input is allowed. Otherwise the field is disabled
     * only while the status is pending. The panel shows the amount, the status text as returned,
     * and the server date converted to local time.
     */
    private void setupPayoutRequest() {
        if (payoutRequest == null) {
            binding.layoutRecentPayout.setVisibility(View.GONE);
            binding.etPayoutAmount.setEnabled(true);
        } else {
            binding.etPayoutAmount.setEnabled(!payoutRequest.getStatus().equalsIgnoreCase("request"));
            binding.tvAmount.setText(controller.formatAmountWithCurrencyUnit(payoutRequest.getAmount()));
            binding.tvStatus.setText(payoutRequest.getStatus());
            binding.tvDate.setText(Utils.convertServerDateToAppLocalDate(payoutRequest.getCreated()));

            binding.tvAmountLabel.setText(Localizer.getLocalizerString("k_3_s5_amount"));
            binding.tvStatusLabel.setText(Localizer.getLocalizerString("k_r16_s7_status"));
            binding.tvDateLabel.setText(Localizer.getLocalizerString("k_r16_s7_date"));
            binding.tvLastPayoutTitle.setText(Localizer.getLocalizerString("k_r16_s7_lst_payout_rqst"));
            binding.layoutRecentPayout.setVisibility(View.VISIBLE);
        }
    }

    private void addMoneyWitoutTrip() {
        // Checks run in a fixed order: pending request, then empty or "0" entry, then negative
        // balance, then insufficient balance. Each failing check shows a message and stops before
        // any network call.
        if (payoutRequest != null && payoutRequest.getStatus().equalsIgnoreCase("request")) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r16_s7_alrdy_rqstd_pyot"), Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the exact text "0" is matched here. Any other entry goes on to the numeric parse
        // below.
        if (binding.etPayoutAmount.getText().length() != 0 && !binding.etPayoutAmount.getText().toString().equals("0")) {
            Driver userData = controller.getLoggedDriver();
            String currentbal = userData.getD_wallet();
            double Balance = Double.parseDouble(currentbal);
            double etamount = Double.parseDouble(binding.etPayoutAmount.getText().toString());
            if (Balance < 0) {
                Toast.makeText(this, Localizer.getLocalizerString("k_r16_s7_outstnd_wallet_blnc"), Toast.LENGTH_SHORT).show();
                return;
            } else if (Balance < etamount) {
                Toast.makeText(this, Localizer.getLocalizerString("k_r16_s7_nt_engh_wallet"), Toast.LENGTH_SHORT).show();
                return;
            } else {
                Map<String, String> params = new HashMap<>();
                // Sends the field's text as typed, already limited to two decimals by the watcher,
                // not the parsed number.
                params.put("amount", binding.etPayoutAmount.getText().toString());
                params.put("api_key", userData.getApiKey());
                params.put("driver_id", userData.getDriverId());
                showProgressBar();

                WebService.executeRequest(this, params, "https://api.ridehail.example/api/v1/driverpayoutapi/addpayout", new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object response, boolean flag, VolleyError error) {
                        hideProgressBar();
                        if (flag) {
                            Toast.makeText(PayoutActivity.this, Localizer.getLocalizerString("k_r16_s7_payout_scs"), Toast.LENGTH_SHORT).show();

                            // Clearing the field passes through the watcher without change. The
                            // reply is parsed as the new payout request, so the panel appears. It
                            // is disabled from further edits if the status is "request".
                            binding.etPayoutAmount.setText("");
                            payoutRequest = PayoutRequest.parseResponseModel(response.toString(), PayoutRequest.class);
                            setupPayoutRequest();
                        } else {
                            // On failure the typed amount and the earlier payoutRequest are both
                            // kept.
                            Toast.makeText(PayoutActivity.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } else {
            Toast.makeText(this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default behaviour, which the cancel button also uses.
        super.onBackPressed();
    }
}
