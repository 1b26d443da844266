/*
 * Binds the activity_passengers layout, whose root is a RelativeLayout, to five typed child-view
 * fields. inflate builds the view tree detached, adds it to a parent only on request, then calls
 * bind. bind looks up header_layout, layoutInternetError1, recancel, rvPassengers and textView14
 * in that order. It builds the binding only if all five are present; otherwise it throws a
 * NullPointerException that names the first absent id.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * @noinspection all
 */
public final class ActivityPassengersBinding implements ViewBinding {

    /**
     * Private root, returned as a RelativeLayout by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final LinearLayout layoutInternetError1;

    @NonNull
    public final ImageButton recancel;

    /**
     * This class only stores the RecyclerView reference, so the caller sets up the adapter and
     * layout manager.
     */
    @NonNull
    public final RecyclerView rvPassengers;

    @NonNull
    public final MaterialTextView textView14;

    private ActivityPassengersBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout headerLayout, @NonNull LinearLayout layoutInternetError1,
            @NonNull ImageButton recancel, @NonNull RecyclerView rvPassengers,
            @NonNull MaterialTextView textView14) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.layoutInternetError1 = layoutInternetError1;
        this.recancel = recancel;
        this.rvPassengers = rvPassengers;
        this.textView14 = textView14;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPassengersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because addView is called on it without
     * a check.
     */
    @NonNull
    public static ActivityPassengersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_passengers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPassengersBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        // For example, a layout missing only rvPassengers still resolves the first three views
        // before breaking, and the error names rvPassengers.
        missingId: {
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

            id = R.id.rvPassengers;
            RecyclerView rvPassengers = ViewBindings.findChildViewById(rootView, id);
            if (rvPassengers == null) {
                break missingId;
            }

            id = R.id.textView14;
            MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other type makes this cast throw a
            // ClassCastException.
            return new ActivityPassengersBinding((RelativeLayout) rootView, headerLayout,
                    layoutInternetError1, recancel, rvPassengers, textView14);
        }
        // id still holds the id whose lookup returned null, because each step assigns it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
