/*
 * Binds the activity_payout layout, which has a LinearLayout root, to seventeen child views. They
 * are a button, an EditText, a RelativeLayout, a CardView, an ImageButton, a LinearLayout and
 * eleven MaterialTextViews. The inflate overloads build the tree detached, attach it only on
 * request, then delegate to bind. bind resolves each id in a fixed order and builds the binding
 * only after all seventeen lookups succeed. The first missing id aborts binding with a
 * NullPointerException that names it.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * @noinspection all
 */
public final class ActivityPayoutBinding implements ViewBinding {

    /**
     * Private root returned by getRoot. Each public field is found somewhere beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with this id in the layout must be an AppCompatButton or a subclass, or the
     * assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final AppCompatButton btnPayout;

    /**
     * Plain EditText. This binding only holds the reference and does no parsing or validation of
     * its text.
     */
    @NonNull
    public final EditText etPayoutAmount;

    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * Held as a CardView. Like every field, it is found by id anywhere below the root, not only
     * among the root's direct children.
     */
    @NonNull
    public final CardView layoutRecentPayout;

    @NonNull
    public final ImageButton recancel;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final MaterialTextView text;

    @NonNull
    public final MaterialTextView textView1;

    @NonNull
    public final MaterialTextView tvAmount;

    @NonNull
    public final MaterialTextView tvAmountLabel;

    @NonNull
    public final MaterialTextView tvDate;

    @NonNull
    public final MaterialTextView tvDateLabel;

    @NonNull
    public final MaterialTextView tvLastPayoutTitle;

    /**
     * tvPayoutLable is spelled exactly as the id R.id.tvPayoutLable used in bind. Renaming the
     * field does not change which view it binds to.
     */
    @NonNull
    public final MaterialTextView tvPayoutLable;

    @NonNull
    public final MaterialTextView tvStatus;

    @NonNull
    public final MaterialTextView tvStatusLabel;

    @NonNull
    public final MaterialTextView walletBalance;

    /**
     * Private constructor; bind is its only caller and passes views that were already checked for
     * null.
     */
    private ActivityPayoutBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnPayout, @NonNull EditText etPayoutAmount,
            @NonNull RelativeLayout headerLayout, @NonNull CardView layoutRecentPayout,
            @NonNull ImageButton recancel, @NonNull LinearLayout secondLayout,
            @NonNull MaterialTextView text, @NonNull MaterialTextView textView1,
            @NonNull MaterialTextView tvAmount, @NonNull MaterialTextView tvAmountLabel,
            @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvDateLabel,
            @NonNull MaterialTextView tvLastPayoutTitle, @NonNull MaterialTextView tvPayoutLable,
            @NonNull MaterialTextView tvStatus, @NonNull MaterialTextView tvStatusLabel,
            @NonNull MaterialTextView walletBalance) {
        this.rootView = rootView;
        this.btnPayout = btnPayout;
        this.etPayoutAmount = etPayoutAmount;
        this.headerLayout = headerLayout;
        this.layoutRecentPayout = layoutRecentPayout;
        this.recancel = recancel;
        this.secondLayout = secondLayout;
        this.text = text;
        this.textView1 = textView1;
        this.tvAmount = tvAmount;
        this.tvAmountLabel = tvAmountLabel;
        this.tvDate = tvDate;
        this.tvDateLabel = tvDateLabel;
        this.tvLastPayoutTitle = tvLastPayoutTitle;
        this.tvPayoutLable = tvPayoutLable;
        this.tvStatus = tvStatus;
        this.tvStatusLabel = tvStatusLabel;
        this.walletBalance = walletBalance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true. The inflater gets the
     * parent with attach set to false, so layout params come from the parent while the view stays
     * detached until addView.
     */
    @NonNull
    public static ActivityPayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_payout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing id throws with the root already added to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityPayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        // The order of checks decides which error is reported. For example, with both tvDate and
        // walletBalance absent, tvDate is checked first and is the id reported, and the ten views
        // found before it are discarded.
        missingId: {
            id = R.id.btnPayout;
            AppCompatButton btnPayout = ViewBindings.findChildViewById(rootView, id);
            if (btnPayout == null) {
                break missingId;
            }

            id = R.id.etPayoutAmount;
            EditText etPayoutAmount = ViewBindings.findChildViewById(rootView, id);
            if (etPayoutAmount == null) {
                break missingId;
            }

            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.layoutRecentPayout;
            CardView layoutRecentPayout = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecentPayout == null) {
                break missingId;
            }

            id = R.id.recancel;
            ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
            if (recancel == null) {
                break missingId;
            }

            id = R.id.second_layout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.text;
            MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.textView1;
            MaterialTextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            MaterialTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvAmountLabel;
            MaterialTextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountLabel == null) {
                break missingId;
            }

            id = R.id.tvDate;
            MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDateLabel;
            MaterialTextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDateLabel == null) {
                break missingId;
            }

            id = R.id.tvLastPayoutTitle;
            MaterialTextView tvLastPayoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPayoutTitle == null) {
                break missingId;
            }

            id = R.id.tvPayoutLable;
            MaterialTextView tvPayoutLable = ViewBindings.findChildViewById(rootView, id);
            if (tvPayoutLable == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvStatusLabel;
            MaterialTextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusLabel == null) {
                break missingId;
            }

            id = R.id.wallet_balance;
            MaterialTextView walletBalance = ViewBindings.findChildViewById(rootView, id);
            if (walletBalance == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Most arguments are
            // MaterialTextViews, so a swap would still compile and bind the wrong views. The cast
            // throws a ClassCastException if the root is not a LinearLayout.
            return new ActivityPayoutBinding((LinearLayout) rootView, btnPayout, etPayoutAmount,
                    headerLayout, layoutRecentPayout, recancel, secondLayout, text, textView1,
                    tvAmount, tvAmountLabel, tvDate, tvDateLabel, tvLastPayoutTitle, tvPayoutLable,
                    tvStatus, tvStatusLabel, walletBalance);
        }
        // Reached only through a break, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
