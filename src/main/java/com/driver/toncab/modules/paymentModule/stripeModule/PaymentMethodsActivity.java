/*
 * Lists the driver's saved cards from Stripe's REST API and lets the driver pick one by radio or
 * row tap, delete one by detaching it, or add one in another screen. The cards list and selectedId
 * are the shared state. loadCards refills the list and may pick the only card, the adapter draws a
 * row per entry and checks the one whose id equals selectedId, and taps change selectedId and
 * redraw. Continue is shown only when opened from a ride, and it returns selectedId only if that
 * id names a listed card.
 */
package com.driver.toncab.modules.paymentModule.stripeModule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityPaymentMethodsBinding;
import com.driver.toncab.databinding.PaymentMethodsListItemBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.utils.Localizer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The driver's saved Stripe cards (payment methods of the driver's Stripe customer). A card can be
 * added (AddPaymentMethodActivity) or swiped away and deleted; with "isFromRide" the chosen card's
 * id goes back to the payment screen as "paymentMethod" with RESULT_OK.
 */
public class PaymentMethodsActivity extends BaseCompatActivity {

    private ActivityPaymentMethodsBinding binding;
    private Controller controller;
    /**
     * Raw payment method objects in response order; loadCards clears and refills this list, and
     * the adapter reads it by position.
     */
    private final List<JSONObject> cards = new ArrayList<>();
    /**
     * Id of the chosen card; it may be null or name a card that is no longer listed, and findCard
     * then returns null.
     */
    private String selectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentMethodsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        // The card the driver chose last (AddPaymentMethodActivity stores it as pay_method).
        selectedId = controller.getLoggedDriver() == null ? null : controller.getLoggedDriver().getPay_method();

        binding.contentPaymentMethodIncludeId.btnAdd.setText(Localizer.getLocalizerString("k_r35_s1_add_payment_method"));
        binding.contentPaymentMethodIncludeId.btnContinue.setText(Localizer.getLocalizerString("k_r35_s1_continue"));
        binding.recancel.setOnClickListener(v -> onBackPressed());

        RecyclerView list = binding.contentPaymentMethodIncludeId.listPaymentMethods;
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; rows appear when loadCards answers.
        list.setAdapter(new CardAdapter());
        // loadCards stops this spinner in its callback, on success and on failure alike.
        binding.contentPaymentMethodIncludeId.srlRefresh.setOnRefreshListener(this::loadCards);

        binding.contentPaymentMethodIncludeId.btnAdd.setOnClickListener(v ->
                activityLauncher.launch(new Intent(this, AddPaymentMethodActivity.class).putExtra("addPaymentMethod", true), result -> {
                    // Reads the choice back from the logged driver after the add screen returns,
                    // then reloads so the new card shows.
                    selectedId = controller.getLoggedDriver().getPay_method();
                    loadCards();
                }));

        boolean isFromRide = getIntent().getBooleanExtra("isFromRide", false);
        binding.contentPaymentMethodIncludeId.btnContinue.setVisibility(isFromRide ? View.VISIBLE : View.GONE);
        binding.contentPaymentMethodIncludeId.btnContinue.setOnClickListener(v -> {
            // Rejects a null id or one not among the loaded cards, so a stale choice, such as a
            // deleted card, is not returned.
            if (findCard(selectedId) == null) {
                Toast.makeText(this, Localizer.getLocalizerString("k_r35_s1_select_payment_method"), Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("paymentMethod", selectedId));
            finish();
        });

        loadCards();
    }

    /**
     * Linear search on the "id" field; a null id never matches, since optString gives "" for a
     * missing id and "" never equals null.
     */
    private JSONObject findCard(String id) {
        for (JSONObject card : cards) {
            if (card.optString("id").equals(id)) return card;
        }
        return null;
    }

    /** Stripe REST: the customer's card payment methods. */
    private void loadCards() {
        showProgressBar();
        String url = String.format("https://api.stripe.com/v1/payment_methods?customer=%s&type=card", controller.getDriverStripeCusId());
        WebService.executeRequestThirdParty(this, Request.Method.GET, null, url, 60 * 1000, "Stripe", true, false,
                controller.getStripeAuthHeader(), (response, isSuccess, error) -> {
                    hideProgressBar();
                    binding.contentPaymentMethodIncludeId.srlRefresh.setRefreshing(false);
                    // On failure the list on screen stays as it was.
                    if (!isSuccess) return;
                    // Cleared before parsing, so if parsing throws halfway, the cards read so far
                    // stay and the rest are dropped.
                    cards.clear();
                    try {
                        JSONArray data = new JSONObject(response.toString()).getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) cards.add(data.getJSONObject(i));
                    } catch (Exception ignored) {
                    }
                    // With one card there is nothing to choose.
                    if (findCard(selectedId) == null && cards.size() == 1) selectedId = cards.get(0).optString("id");
                    // For example, after the chosen card is deleted and one card is left, the step
                    // above selects that card, and this redraw shows it checked.
                    binding.contentPaymentMethodIncludeId.listPaymentMethods.getAdapter().notifyDataSetChanged();
                });
    }

    /** Stripe REST: detaches the card from the customer, then lists the cards again. */
    private void deleteCard(String id) {
        showProgressBar();
        WebService.executeRequestThirdParty(this, Request.Method.POST, null,
                String.format("https://api.stripe.com/v1/payment_methods/%s/detach", id), 60 * 1000, "Stripe", true, false,
                controller.getStripeAuthHeader(), (response, isSuccess, error) -> {
                    hideProgressBar();
                    // Only a successful detach reloads. selectedId is kept, so if it named the
                    // deleted card, Continue refuses until another card is chosen or only one card
                    // remains.
                    if (isSuccess) loadCards();
                });
    }

    private class CardAdapter extends RecyclerView.Adapter<CardAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final PaymentMethodsListItemBinding row;

            Holder(PaymentMethodsListItemBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(PaymentMethodsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            JSONObject paymentMethod = cards.get(position);
            JSONObject card = paymentMethod.optJSONObject("card");
            String id = paymentMethod.optString("id");
            if (card != null) {
                // Upper-casing with Locale.ENGLISH keeps the brand letters the same whatever the
                // device locale is.
                holder.row.cardType.setText(card.optString("brand").toUpperCase(Locale.ENGLISH));
                holder.row.cardLastDigits.setText(String.format("**** **** **** %s", card.optString("last4")));
                // The month is padded to two digits, so exp_month 3 shows as "03/" followed by the
                // year.
                holder.row.cardExpDate.setText(String.format(Locale.ENGLISH, "%02d/%d", card.optInt("exp_month"), card.optInt("exp_year")));
            }
            // Checked only when this row's id equals selectedId; every rebind sets it again, so a
            // recycled row does not keep an old check.
            holder.row.radio1.setChecked(id.equals(selectedId));
            View.OnClickListener choose = v -> {
                selectedId = id;
                // Redraws every row so the radio of the earlier choice is unchecked.
                notifyDataSetChanged();
            };
            holder.row.radio1.setOnClickListener(choose);
            holder.row.frontLayout.setOnClickListener(choose);
            holder.row.tvDeleteCard.setText(Localizer.getLocalizerString("k_r35_s1_delete"));
            // Detaches at once, with no confirmation; the row goes away when the reload answers.
            holder.row.tvDeleteCard.setOnClickListener(v -> deleteCard(id));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }
}
