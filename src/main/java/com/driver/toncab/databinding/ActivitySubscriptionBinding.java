/*
 * Binds the activity_subscription layout to typed references for its thirteen views and its
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass a view that is already inflated straight to bind. bind looks
 * up each view by id in a fixed order. It then either builds the instance through the private
 * constructor or throws, naming the first id it could not find, so any instance it returns has
 * every field set. All fields are final, so the references stay fixed for the life of the binding.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * getRoot gives the top of the inflated tree typed as ConstraintLayout, and each public field
 * gives one named view inside that tree.
 */
@SuppressWarnings("ALL")
public final class ActivitySubscriptionBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the same object bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null by construction: bind throws before reaching the constructor if any view is
     * missing.
     */
    @NonNull
    public final MaterialCheckBox cbAdjustWallet;

    /**
     * Field names follow the ids with underscores turned into camel case, so header_layout becomes
     * headerLayout and layout_termCondition becomes layoutTermCondition.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final LinearLayout layoutInternetError1;

    @NonNull
    public final LinearLayout layoutTermCondition;

    @NonNull
    public final LinearLayout linearaboutme;

    @NonNull
    public final ImageButton recancel;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MaterialTextView textView1;

    @NonNull
    public final TextInputLayout tilCustomerId;

    @NonNull
    public final TextInputLayout tilSubscription;

    @NonNull
    public final TextView tvSubMsg;

    @NonNull
    public final TextView tvmsg1;

    @NonNull
    public final TextView tvupgrade;

    /**
     * Private, so bind is the only way to build an instance. It stores its arguments without
     * checks of its own because bind has already rejected every null.
     */
    private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCheckBox cbAdjustWallet, @NonNull RelativeLayout headerLayout,
            @NonNull LinearLayout layoutInternetError1, @NonNull LinearLayout layoutTermCondition,
            @NonNull LinearLayout linearaboutme, @NonNull ImageButton recancel,
            @NonNull NestedScrollView scrollView, @NonNull MaterialTextView textView1,
            @NonNull TextInputLayout tilCustomerId, @NonNull TextInputLayout tilSubscription,
            @NonNull TextView tvSubMsg, @NonNull TextView tvmsg1, @NonNull TextView tvupgrade) {
        this.rootView = rootView;
        this.cbAdjustWallet = cbAdjustWallet;
        this.headerLayout = headerLayout;
        this.layoutInternetError1 = layoutInternetError1;
        this.layoutTermCondition = layoutTermCondition;
        this.linearaboutme = linearaboutme;
        this.recancel = recancel;
        this.scrollView = scrollView;
        this.textView1 = textView1;
        this.tilCustomerId = tilCustomerId;
        this.tilSubscription = tilSubscription;
        this.tvSubMsg = tvSubMsg;
        this.tvmsg1 = tvmsg1;
        this.tvupgrade = tvupgrade;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes have no parent to produce
     * layout params from, and the tree is left detached.
     */
    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so the parent, if given, only supplies layout
     * params and the inflater returns the layout's own root rather than the parent. Attaching is
     * then done by hand with addView. When attachToParent is true, parent must not be null,
     * because addView is called on it.
     */
    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout, including one inflated elsewhere. The cast at
     * the end requires rootView itself to be a ConstraintLayout; otherwise a ClassCastException
     * follows.
     */
    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        // The order of the checks decides which id is reported when several are absent. For
        // example, with header_layout and tvupgrade both missing, the error names header_layout,
        // because it is checked first.
        missingId: {
            id = R.id.cbAdjustWallet;
            // findChildViewById searches below rootView and returns null rather than throwing when
            // no view has the id.
            MaterialCheckBox cbAdjustWallet = ViewBindings.findChildViewById(rootView, id);
            if (cbAdjustWallet == null) {
                break missingId;
            }

            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.layoutInternetError1;
            LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInternetError1 == null) {
                break missingId;
            }

            id = R.id.layout_termCondition;
            LinearLayout layoutTermCondition = ViewBindings.findChildViewById(rootView, id);
            if (layoutTermCondition == null) {
                break missingId;
            }

            id = R.id.linearaboutme;
            LinearLayout linearaboutme = ViewBindings.findChildViewById(rootView, id);
            if (linearaboutme == null) {
                break missingId;
            }

            id = R.id.recancel;
            ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
            if (recancel == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.textView1;
            MaterialTextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.tilCustomerId;
            TextInputLayout tilCustomerId = ViewBindings.findChildViewById(rootView, id);
            if (tilCustomerId == null) {
                break missingId;
            }

            id = R.id.tilSubscription;
            TextInputLayout tilSubscription = ViewBindings.findChildViewById(rootView, id);
            if (tilSubscription == null) {
                break missingId;
            }

            id = R.id.tvSubMsg;
            TextView tvSubMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvSubMsg == null) {
                break missingId;
            }

            id = R.id.tvmsg1;
            TextView tvmsg1 = ViewBindings.findChildViewById(rootView, id);
            if (tvmsg1 == null) {
                break missingId;
            }

            id = R.id.tvupgrade;
            TextView tvupgrade = ViewBindings.findChildViewById(rootView, id);
            if (tvupgrade == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed. The arguments are passed in the
            // same order as the constructor's parameters.
            return new ActivitySubscriptionBinding((ConstraintLayout) rootView, cbAdjustWallet,
                    headerLayout, layoutInternetError1, layoutTermCondition, linearaboutme,
                    recancel, scrollView, textView1, tilCustomerId, tilSubscription, tvSubMsg,
                    tvmsg1, tvupgrade);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/entry name so the message is readable, and it throws
        // Resources.NotFoundException if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here reports a layout that lacks a required view at bind time, instead of
        // leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
