/*
 * Builds a radio list of the subscription plans of the logged-in driver's category and hands the
 * chosen plan to SubscriptionActivity for payment. onCreateView looks up the category, reads its
 * "sub_amount" JSON into plans, adds one radio button per plan and preselects the first. The
 * selected field, set by select, is what the pay button sends, and select also updates the summary
 * line. The pay button casts its host to SubscriptionActivity, so the dialog must be shown from
 * that activity.
 */
package com.driver.toncab.modules.subscriptionModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.SubsDialogLayoutBinding;
import com.driver.toncab.model.CategoryActors;
import com.driver.toncab.utils.Localizer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The plan picker of SubscriptionActivity: lists the plans of the driver's category (its
 * "sub_amount" plans) and hands the chosen one to the activity's paymentForSubscription.
 */
public class SubscriptionDialog extends DialogFragment {

    /**
     * One plan: its price, its length in days and the text that names it in the transaction.
     */
    public static class PriceData {
        /**
         * Read from the plan's "amount", shown with two decimals and passed on as the payment
         * amount.
         */
        public double amount;
        public int days;
        public String desc;
    }

    private SubsDialogLayoutBinding binding;
    private final List<PriceData> plans = new ArrayList<>();
    /**
     * Null until a plan is chosen. It stays null when the category has no readable plans, and then
     * the pay button does nothing.
     */
    private PriceData selected;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SubsDialogLayoutBinding.inflate(inflater, container, false);
        Controller controller = Controller.getInstance();
        CategoryActors category = controller.getCategoryById(controller.getLoggedDriver().getCategory_id());
        String currency = controller.getMyCityCurrency();

        binding.textDiscription.setText(Localizer.getLocalizerString("k_4_s10_subscription"));
        binding.tvFWPayMethod.setText(Localizer.getLocalizerString("k_4_s10_renew_now"));
        // Must run before the loop below, which builds one button per entry of plans.
        readPlans(category);

        RadioGroup group = new RadioGroup(requireContext());
        for (int i = 0; i < plans.size(); i++) {
            PriceData plan = plans.get(i);
            RadioButton button = new RadioButton(requireContext());
            // Each button gets a fresh id so the RadioGroup can keep exactly one of them checked.
            button.setId(View.generateViewId());
            button.setText(String.format(Locale.ENGLISH, "%s - %s %.2f", plan.desc, currency, plan.amount));
            button.setOnClickListener(v -> select(plan, currency));
            group.addView(button);
            // The first plan is checked and selected up front, so the summary line and the pay
            // button work without a tap.
            if (i == 0) {
                button.setChecked(true);
                select(plan, currency);
            }
        }
        // Index 1 places the group right after the first child of layoutView.
        binding.layoutView.addView(group, 1);

        binding.upBtPayment.setOnClickListener(v -> {
            if (selected == null || category == null) {
                return;
            }
            // The dialog closes before the activity's payment flow starts.
            dismiss();
            ((SubscriptionActivity) requireActivity()).paymentForSubscription(selected.amount, category, selected);
        });
        return binding.getRoot();
    }

    private void select(PriceData plan, String currency) {
        selected = plan;
        binding.textDiscription1.setText(String.format(Locale.ENGLISH, "%s %.2f / %s", currency, plan.amount, plan.desc));
    }

    private void readPlans(CategoryActors category) {
        plans.clear();
        // A missing category or plan list leaves plans empty, so no buttons are shown and nothing
        // is selected.
        if (category == null || category.getSub_amount() == null) {
            return;
        }
        try {
            // Example: [{"days":30,"amount":9.5}] gives one plan labelled "30 days", whose button
            // reads "30 days - " followed by the currency and 9.50.
            JSONArray array = new JSONArray(category.getSub_amount());
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject, getInt and getDouble throw on a missing or unreadable field. The
                // catch then stops reading, and plans added before that entry stay listed.
                JSONObject object = array.getJSONObject(i);
                PriceData plan = new PriceData();
                plan.days = object.getInt("days");
                plan.amount = object.getDouble("amount");
                plan.desc = plan.days + " days";
                plans.add(plan);
            }
        } catch (Exception ignored) {
        }
    }
}
