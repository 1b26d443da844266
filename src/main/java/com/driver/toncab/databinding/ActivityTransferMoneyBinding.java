/*
 * Binds the activity_transfer_money layout, whose root is a LinearLayout, to typed references for
 * its eight views, among them three EditText inputs and an AppCompatButton. Both inflate methods
 * hand the inflated root to bind. bind resolves every id in a fixed order and either constructs
 * the binding or throws, naming the first id it could not resolve. As a result, every field of an
 * existing instance holds a non-null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("ALL")
public final class ActivityTransferMoneyBinding implements ViewBinding {
    /**
     * The same object passed to bind, cast to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText amount;

    @NonNull
    public final EditText desc;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final LinearLayout layoutInternetError1;

    @NonNull
    public final ImageButton recancel;

    @NonNull
    public final MaterialTextView textView14;

    @NonNull
    public final EditText toRefId;

    @NonNull
    public final AppCompatButton transferMoney;

    /**
     * Private: only bind calls it, after checking each view, so it stores its arguments without
     * checks.
     */
    private ActivityTransferMoneyBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
            @NonNull EditText desc, @NonNull RelativeLayout headerLayout,
            @NonNull LinearLayout layoutInternetError1, @NonNull ImageButton recancel,
            @NonNull MaterialTextView textView14, @NonNull EditText toRefId,
            @NonNull AppCompatButton transferMoney) {
        this.rootView = rootView;
        this.amount = amount;
        this.desc = desc;
        this.headerLayout = headerLayout;
        this.layoutInternetError1 = layoutInternetError1;
        this.recancel = recancel;
        this.textView14 = textView14;
        this.toRefId = toRefId;
        this.transferMoney = transferMoney;
    }

    /**
     * Returns the root typed as LinearLayout instead of plain View, so no cast is needed by
     * callers.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent leaves the tree detached, and the root's layout_ attributes get no
     * parent to produce layout params from.
     */
    @NonNull
    public static ActivityTransferMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that the layout root, not the parent, is what gets
     * bound. Attaching afterwards with addView needs a non-null parent whenever attachToParent is
     * true.
     */
    @NonNull
    public static ActivityTransferMoneyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_transfer_money, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, since it is cast to one when the binding is built; any
     * other root type raises ClassCastException.
     */
    @NonNull
    public static ActivityTransferMoneyBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        // Checks run in field order, so if amount and transfer_money are both absent, the error
        // names amount.
        missingId: {
            id = R.id.amount;
            EditText amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.desc;
            EditText desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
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

            id = R.id.recancel;
            ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
            if (recancel == null) {
                break missingId;
            }

            id = R.id.textView14;
            MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.toRefId;
            EditText toRefId = ViewBindings.findChildViewById(rootView, id);
            if (toRefId == null) {
                break missingId;
            }

            // The id transfer_money maps to the field transferMoney, following the
            // underscore-to-camel-case naming used for every field here.
            id = R.id.transfer_money;
            AppCompatButton transferMoney = ViewBindings.findChildViewById(rootView, id);
            if (transferMoney == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view.
            return new ActivityTransferMoneyBinding((LinearLayout) rootView, amount, desc,
                    headerLayout, layoutInternetError1, recancel, textView14, toRefId,
                    transferMoney);
        }
        // The failed id is converted to its package:type/entry name for the message; an id unknown
        // to the resources makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
