/*
 * Shows one wallet transaction handed over in the launching intent, and lets the driver refund a
 * recent incoming transfer. onCreate fills every view from that transaction. The sign of the
 * summed wallet, cash and card parts sets the amount colour and decides whether a refund is
 * possible. A refund needs a positive "Transfer" flagged refundable and still inside the time
 * window. refundTransfer then calls the server, and on success returns RESULT_OK and closes the
 * screen.
 */
package com.driver.toncab.modules.walletNewModule;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.driver.toncab.R;
import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityWalletDetailsNewBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class WalletDetailsActivityNew extends BaseCompatActivity {

    private static final String TAG = WalletDetailsActivityNew.class.getSimpleName();

    private ActivityWalletDetailsNewBinding binding;
    private Controller controller;
    /**
     * Read once in onCreate and used again by refundTransfer for the transaction id.
     */
    private NewTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletDetailsNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = Controller.getInstance();

        // Get transaction from intent
        transaction = (NewTransaction) getIntent().getSerializableExtra("transaction");

        // Without an extra there is nothing to show, and every later line reads transaction, so
        // the screen closes before any of them run.
        if (transaction == null) {
            finish();
            return;
        }

        // Back button
        binding.ivBack.setOnClickListener(v -> onBackPressed());

        // ---- Static labels ----
        binding.tvTitle.setText(Localizer.getLocalizerString("k_19_s8_trnsctn_dtls"));
        binding.tvRefundText.setText(Localizer.getLocalizerString("k_19_s8_rfnd_txt"));
        binding.btnRefund.setText(Localizer.getLocalizerString("k_19_s8_rfnd"));

        // ---- Transaction info ----
        binding.tvTransId.setText(String.format("#%s", transaction.getTransactionId()));
        binding.tvTransType.setText(Utils.getTextForTransType(transaction.getTransType()));
        binding.tvTransDesc.setText(transaction.getTransDesc());

        // Ref ID / Trip ID / Change Payment
        if (transaction.getTransType().equalsIgnoreCase("Refund Transfer")) {
            binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_2_s6_ref_id"), transaction.getRefId()));
        } else if (transaction.getTransType().equalsIgnoreCase("Trip")) {
            binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_27_s40_id"), transaction.getTripId()));
        } else if (transaction.getTransType().equalsIgnoreCase("Change Payment")) {
            binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_r2_s8_ride"), transaction.getTripId()));
        } else {
            binding.tvTripId.setText("");
        }

        binding.tvTransTime.setText(Utils.convertServerDateToAppLocalDate(transaction.getTransDate()));

        // ---- User info ----
        if (transaction.getUser() != null) {
            binding.ivOpsProfile.setImageURI("https://images.ride.example/originals/" + transaction.getUser().getUProfileImagePath());
            binding.tvOpsName.setText(transaction.getUser().getU_name(false));
        } else {
            binding.ivOpsProfile.setImageURI((Uri) null);
            binding.tvOpsName.setText("");
        }

        // Visible for exactly the three types that got text above, so the empty text of other
        // types is never left taking space.
        binding.tvTripId.setVisibility(transaction.getTransType().equalsIgnoreCase("Trip") || transaction.getTransType().equalsIgnoreCase("Change Payment") || transaction.getTransType().equalsIgnoreCase("Refund Transfer") ? View.VISIBLE : View.GONE);

        binding.layoutTransfer.setVisibility(transaction.getTransType().equalsIgnoreCase("Transfer") ? View.VISIBLE : View.GONE);
        binding.layoutTrip.setVisibility(transaction.getTransType().equalsIgnoreCase("Trip") ? View.VISIBLE : View.GONE);

        // ---- Amount and card ----
        boolean isRefundable = false;
        // Each part must be a numeric string, or parseFloat throws and onCreate fails. Example:
        // wallet "-5.00", cash "0", card "0" gives -5, so the fare is red.
        float transAmount = Float.parseFloat(transaction.getdWallet()) + Float.parseFloat(transaction.getdCash()) + Float.parseFloat(transaction.getdCard());
        binding.tvFare.setTextColor(controller.getResources().getColor(transAmount >= 0 ? R.color.green : R.color.red));

        // The colour is already set from the signed value, so flipping to the absolute value keeps
        // the direction visible. The -5 example is shown as 5 in red.
        if (transAmount < 0) {
            transAmount *= -1;

        } else if (transaction.getTransType().equalsIgnoreCase("Transfer")) {

            // Only a non-negative transfer lands here. It is relabelled as received with a left
            // arrow, and only this branch can make the entry refundable.
            binding.tvTransType.setText(Utils.getTextForTransType("Received"));
            binding.ivTransDirection.setImageResource(R.drawable.ic_left_arrow_grad);

            isRefundable = transaction.getIsRefund().equalsIgnoreCase("1");
        }
        binding.tvFare.setText(controller.formatAmountWithCurrencyUnitManual(transAmount, transaction.getdCurr()));
        // Each payment icon shows only for a part that is not null, empty or zero.
        binding.ivCard.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getdCard()) ? View.GONE : View.VISIBLE);
        binding.ivWallet.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getdWallet()) ? View.GONE : View.VISIBLE);
        binding.ivCash.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getdCash()) ? View.GONE : View.VISIBLE);

        // ---- Refund Section ----
        if (isRefundable) {
            // The time check runs only for transfers already flagged refundable.
            isRefundable = checkRefundTime(transaction.getTransDate());
        }
        binding.layoutRefund.setVisibility(isRefundable ? View.VISIBLE : View.GONE);
        // Disabling the row stops a second tap from sending a duplicate request while one is in
        // flight. The failure path of refundTransfer enables it again.
        binding.layoutRefund.setOnClickListener(v -> {
            binding.layoutRefund.setEnabled(false);
            refundTransfer();
        });
    }

    /**
     * Sends the driver's api key and the transaction id, and shows a progress bar until the
     * callback fires.
     */
    private void refundTransfer() {

        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedDriver().getApiKey());
        params.put("transaction_id", transaction.getTransactionId());

        showProgressBar();
        WebService.executeRequest(this, params, "https://apis.ride.example/api/v1/tronsactionapi/refundtransferamount", (data, isUpdate, error) -> {
            hideProgressBar();

            // On success the caller gets RESULT_OK, which it can use to reload its list.
            if (isUpdate) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_19_s8_rfnd_scs_msg"), Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();

            } else {
                binding.layoutRefund.setEnabled(true);
            }
        });
    }

    // A transfer can be refunded only if it happened within the last day
    private boolean checkRefundTime(String transDateStr) {
        try {
            Calendar transDate = Calendar.getInstance();
            // A date that cannot be parsed lands in the catch below and makes the transfer not
            // refundable.
            transDate.setTime(Utils.convertServerDateToAppLocalDateType(transDateStr));

            Calendar todayDate = Calendar.getInstance();
            // The cutoff is now minus one calendar day. Example: now is 09:00 today and the
            // transfer was at 10:00 yesterday, so the cutoff is 09:00 yesterday. 10:00 is later,
            // so the refund is allowed.
            todayDate.add(Calendar.DAY_OF_YEAR, -1);

            // The comparison is strict, so a transfer exactly at the cutoff is refused.
            return transDate.getTimeInMillis() > todayDate.getTimeInMillis();

        } catch (Exception e) {
            Log.e(TAG, "checkRefundTime: " + e.getMessage(), e);
        }
        return false;
    }
}
