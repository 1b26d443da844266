/*
 * Shows the logged-in driver's wallet balance and a paged list of transactions, and opens the
 * add-money, transfer and detail screens. The balance is read from the driver cached in
 * Controller. refresh reloads that driver from the server and restarts the list at offset 0.
 * getTransactions fetches limit rows from an offset and either replaces the adapter's list (a
 * first page) or appends to it (load more), enabling load-more only after a full page. The
 * receiver is registered in onCreate and removed in onDestroy.
 */
package com.driver.toncab.modules.walletNewModule;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.driver.toncab.R;
import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityWalletNewBinding;
import com.driver.toncab.databinding.WalletLayoutNew2Binding;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.model.Driver;
import com.driver.toncab.utils.BaseConstants;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.custom.XListView.XListView;
import com.driver.toncab.webservice.Constants;
import com.driver.toncab.webservice.ServerApiCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver's wallet: balance and transactions in pages of limit rows, with add money, transfer
 * and a transaction's details. Each of those screens answers RESULT_OK when the balance changed,
 * and so does the "wallet_notif_receiver" broadcast; then balance and list are loaded again.
 */
public class WalletActivityNew extends BaseCompatActivity implements XListView.IXListViewListener {

    /**
     * Page size sent to the server, also used by the full-page test and by onLoadMore's offset
     * check, so changing it changes all three.
     */
    private final int limit = 10;
    private ActivityWalletNewBinding binding;
    private Controller controller;
    private TransactionAdapter transactionAdapter;

    /**
     * Reads the driver as already stored, without the server round trip that refresh makes.
     */
    private final BroadcastReceiver walletReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The push handler has already stored the refreshed driver.
            showBalance();
            // Offset 0 without load-more shows the progress bar and clears the list before the new
            // first page is added.
            getTransactions(0, false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();

        binding.textView14.setText(Localizer.getLocalizerString("k_1_s10_wallet"));
        binding.text.setText(Localizer.getLocalizerString("k_2_s10_wallet_balance"));
        binding.text1.setText(Localizer.getLocalizerString("k_3_s10_transactions"));
        binding.addMoney.setText(Localizer.getLocalizerString("k_4_s10_add_money"));
        binding.transferMoney.setText(Localizer.getLocalizerString("k_4_s10_transfer_money"));
        binding.recancel.setOnClickListener(v -> finish());
        binding.addMoney.setOnClickListener(v -> openForResult(new Intent(this, AddMoneyActivityNew.class)));
        binding.transferMoney.setOnClickListener(v -> openForResult(new Intent(this, TransferMoneyActivity.class)));

        transactionAdapter = new TransactionAdapter();
        binding.listtransaction.setAdapter(transactionAdapter);
        // The list's pull-to-refresh and load-more gestures call onRefresh and onLoadMore below.
        binding.listtransaction.setXListViewListener(this);
        // The list's header rows have no transaction, so the item is looked up through the list.
        binding.listtransaction.setOnItemClickListener((parent, view, position, id) -> {
            // The instanceof test below ignores any row whose item is not a transaction.
            Object transaction = parent.getItemAtPosition(position);
            if (transaction instanceof NewTransaction) {
                // The details screen can also change the balance, so it goes through openForResult
                // like the other screens.
                openForResult(new Intent(this, WalletDetailsActivityNew.class).putExtra("transaction", (NewTransaction) transaction));
            }
        });

        // The cached balance shows at once; refresh replaces it when the server answers.
        showBalance();
        refresh();
        // Registered after the first load and unregistered in onDestroy, so a broadcast cannot
        // reach a destroyed screen.
        CentralisedBroadcastManager.INSTANCE.registerReceiver(walletReceiver, new IntentFilter("wallet_notif_receiver"));
    }

    @Override
    protected void onDestroy() {
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(walletReceiver);
        super.onDestroy();
    }

    private void openForResult(Intent intent) {
        // Each launch replaces the launcher's single callback, so a result triggers the reload for
        // the latest screen opened.
        activityLauncher.launch(intent, result -> {
            // A cancelled screen leaves the balance and the list as they are.
            if (result.getResultCode() == Activity.RESULT_OK) {
                refresh();
            }
        });
    }

    private void showBalance() {
        Driver driver = controller.getLoggedDriver();
        // Without a logged-in driver, the balance text keeps whatever it showed before.
        if (driver != null) {
            binding.walletBalance.setText(controller.formatAmountWithCurrencyUnit(driver.getD_wallet()));
        }
    }

    /**
     * Loads the driver again for the balance, and the first page of transactions.
     */
    private void refresh() {
        // The profile answer is parsed and saved before showBalance, which reads the saved driver.
        // A failed or unparsable answer leaves the saved driver, and so the balance, unchanged.
        controller.getDriverProfile((data, isUpdate, error) -> {
            if (isUpdate) {
                Driver driver = Driver.parseJsonAfterLogin(data.toString());
                if (driver != null) {
                    controller.saveDriver(driver);
                }
                showBalance();
            }
        });
        // The first page is requested at once, alongside the profile request rather than after it.
        getTransactions(0, false);
    }

    private void getTransactions(int offset, boolean isLoadMore) {
        // Load-more leaves the full-screen progress bar hidden, because the list shows its own
        // loading footer.
        if (!isLoadMore) {
            showProgressBar();
        }
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        ServerApiCall.callWithApiKeyAndDriverId(this, params, Constants.Urls.GET_DRIVER_TRANSACTIONS_DETAILS_NEW, (data, isUpdate, error) -> {
            // All three loading indicators stop first, on success and failure alike.
            hideProgressBar();
            binding.listtransaction.stopRefresh();
            binding.listtransaction.stopLoadMore();
            // A failed call yields an empty page. A first-page load then empties the list, and a
            // load-more adds nothing.
            List<NewTransaction> page = new ArrayList<>();
            if (isUpdate) {
                page = NewTransaction.parseResponseModelList(data.toString(), NewTransaction.class);
            }
            if (!isLoadMore) {
                transactionAdapter.transactions.clear();
            }
            // With limit 10, rows 0-9 arrive first; onLoadMore then asks for offset 10 and appends
            // rows 10-19 here.
            transactionAdapter.transactions.addAll(page);
            transactionAdapter.notifyDataSetChanged();
            // A full page means there may be more.
            binding.listtransaction.setPullLoadEnable(page.size() == limit);
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        // A count that is a multiple of limit may have more rows behind it. For example, 20 rows
        // ask for offset 20, while 23 rows show the no-more-data toast. An empty list also passes
        // and asks for offset 0 again.
        if (transactionAdapter.getCount() % limit == 0) {
            getTransactions(transactionAdapter.getCount(), true);
        } else {
            // No request is made here, so the load-more indicator has to be stopped by hand.
            binding.listtransaction.stopLoadMore();
            Toast.makeText(this, Localizer.getLocalizerString("k_74_s4_no_mre_data_avail"), Toast.LENGTH_SHORT).show();
        }
    }

    private float parseAmount(String value) {
        // Values that Utils.isNullOrEmptyOrZero accepts count as 0. Any other text goes to
        // Float.parseFloat, which throws NumberFormatException on text it cannot read.
        return Utils.isNullOrEmptyOrZero(value) ? 0f : Float.parseFloat(value);
    }

    /**
     * One row per transaction: id, type, description, time, the amount (green in, red out) and the
     * ways it was paid; a transfer also shows the other party.
     */
    private class TransactionAdapter extends BaseAdapter {
        /**
         * Filled and cleared only by getTransactions. Its size also serves as the offset of the
         * next load-more.
         */
        final List<NewTransaction> transactions = new ArrayList<>();

        @Override
        public int getCount() {
            return transactions.size();
        }

        @Override
        public NewTransaction getItem(int position) {
            return transactions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are rebound, so every text and visibility below is set on each call;
            // otherwise an old row's state would show.
            WalletLayoutNew2Binding row = convertView == null
                    ? WalletLayoutNew2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : WalletLayoutNew2Binding.bind(convertView);
            NewTransaction transaction = getItem(position);
            row.tvTransId.setText(String.format("#%s", transaction.getTransactionId()));
            row.tvTransType.setText(Utils.getTextForTransType(transaction.getTransType()));
            row.tvTransDesc.setText(transaction.getTransDesc());
            row.tvTransTime.setText(Utils.convertServerDateToAppLocalDate(transaction.getTransDate()));
            boolean isTrip = "Trip".equalsIgnoreCase(transaction.getTransType());
            row.tvTripId.setVisibility(isTrip ? View.VISIBLE : View.GONE);
            row.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_27_s40_id"), transaction.getTripId()));

            // The signed parts are added together. For example, wallet "-5" plus cash "2" gives
            // -3, which shows in red as 3 in the transaction's currency.
            float amount = parseAmount(transaction.getdWallet()) + parseAmount(transaction.getdCash()) + parseAmount(transaction.getdCard());
            // A total of zero counts as incoming and shows green.
            row.tvTransAmount.setTextColor(getResources().getColor(amount >= 0 ? R.color.green : R.color.red));
            row.tvTransAmount.setText(controller.formatAmountWithCurrencyUnitManual(Math.abs(amount), transaction.getdCurr()));
            // Each payment icon shows only when its part is non-zero, so a mixed payment shows
            // several icons.
            row.ivCard.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getdCard()) ? View.GONE : View.VISIBLE);
            row.ivWallet.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getdWallet()) ? View.GONE : View.VISIBLE);
            row.ivCash.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getdCash()) ? View.GONE : View.VISIBLE);

            // A transfer without a user object hides the other-party block instead of calling
            // getUser() on null.
            boolean isTransfer = "Transfer".equalsIgnoreCase(transaction.getTransType()) && transaction.getUser() != null;
            row.layoutTransfer.setVisibility(isTransfer ? View.VISIBLE : View.GONE);
            if (isTransfer) {
                // The stored image path is appended to BaseConstants.HOST_IMAGES to form the full
                // address.
                row.ivOpsProfile.setImageURI(BaseConstants.HOST_IMAGES + transaction.getUser().getUProfileImagePath());
                row.tvOpsName.setText(transaction.getUser().getU_name(false));
            }
            return row.getRoot();
        }
    }
}
