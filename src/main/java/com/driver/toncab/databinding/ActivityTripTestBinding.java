/*
 * Binds the activity_trip_test layout, a ConstraintLayout root holding one AppCompatButton and one
 * TextView, to typed references. inflate builds the tree and hands it to bind. bind resolves the
 * two ids in order and throws, naming the first missing one, so an existing binding never holds a
 * null view.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

@SuppressWarnings("ALL")
public final class ActivityTripTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton testBtAccept;

    @NonNull
    public final TextView testTvCuurentTripStatus;

    /**
     * Private, so it is reached only from bind once both views are found.
     */
    private ActivityTripTestBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton testBtAccept, @NonNull TextView testTvCuurentTripStatus) {
        this.rootView = rootView;
        this.testBtAccept = testBtAccept;
        this.testTvCuurentTripStatus = testTvCuurentTripStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTripTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so that bind gets the layout root. A true attachToParent calls
     * addView on parent, which must then be non-null.
     */
    @NonNull
    public static ActivityTripTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_trip_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTripTestBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        // With both views missing, test_bt_accept is reported, because it is looked up first.
        missingId: {
            id = R.id.test_bt_accept;
            AppCompatButton testBtAccept = ViewBindings.findChildViewById(rootView, id);
            if (testBtAccept == null) {
                break missingId;
            }

            id = R.id.test_tv_cuurent_trip_status;
            TextView testTvCuurentTripStatus = ViewBindings.findChildViewById(rootView, id);
            if (testTvCuurentTripStatus == null) {
                break missingId;
            }

            // The cast requires rootView to be a ConstraintLayout.
            return new ActivityTripTestBinding((ConstraintLayout) rootView, testBtAccept,
                    testTvCuurentTripStatus);
        }
        // Reached only through a break. It turns the failing int id into a readable resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
