/*
 * inflate builds the layout and passes it to bind, and bind casts the root to a FrameLayout and
 * wraps it. The one-argument inflate is the same path with no parent and no attaching.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.driver.toncab.R;

/**
 * Holds only the FrameLayout root of R.layout.activity_profile, which ProfileActivity inflates.
 * The root is the FrameLayout R.id.container that ProfileActivity puts ProfileFragment in.
 */
public final class ActivityProfileBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityProfileBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, then added below, so the caller decides
        // whether it joins the parent.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with a ClassCastException.
        return new ActivityProfileBinding((FrameLayout) rootView);
    }
}
