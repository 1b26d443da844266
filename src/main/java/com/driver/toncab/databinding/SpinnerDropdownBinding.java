/*
 * Inflates or wraps a spinner dropdown row and gives typed access to its single text view. Both
 * inflate overloads end in bind. bind finds spinner_textview under the root and throws a
 * NullPointerException naming it when it is absent. bind also casts the root to LinearLayout, so a
 * root of another type fails there.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

/**
 * Binds the view of R.layout.spinner_dropdown that the two CustomSpinnerAdapter classes use, under
 * a LinearLayout root.
 */
public final class SpinnerDropdownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView spinnerTextview;

    /**
     * Only bind constructs this, after the text view was found, so spinnerTextview is never null.
     */
    private SpinnerDropdownBinding(@NonNull LinearLayout rootView,
            @NonNull TextView spinnerTextview) {
        this.rootView = rootView;
        this.spinnerTextview = spinnerTextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the row root, not the parent, reaches bind; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.spinner_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerDropdownBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        missingId: {
            // The id is kept in a local so that the throw after the block can report it by
            // resource name.
            id = R.id.spinner_textview;
            TextView spinnerTextview = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTextview == null) {
                break missingId;
            }

            return new SpinnerDropdownBinding((LinearLayout) rootView, spinnerTextview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
