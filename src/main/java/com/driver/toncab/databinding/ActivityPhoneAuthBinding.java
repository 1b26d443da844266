/*
 * Binds the activity_phone_auth layout: a LinearLayout root that holds one ViewPager2. With only
 * one child to find, bind uses a single null check instead of a labelled block. When that view is
 * absent it throws a NullPointerException with the id's resource name.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.driver.toncab.R;

/**
 * @noinspection all
 */
public final class ActivityPhoneAuthBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * ViewPager2 found beneath the root. This class only stores it and leaves adapter setup to
     * callers.
     */
    @NonNull
    public final ViewPager2 vpPager;

    private ActivityPhoneAuthBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 vpPager) {
        this.rootView = rootView;
        this.vpPager = vpPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent whenever attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_phone_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneAuthBinding bind(@NonNull View rootView) {
        int id = R.id.vpPager;
        ViewPager2 vpPager = ViewBindings.findChildViewById(rootView, id);
        if (vpPager == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout, or this cast throws a ClassCastException.
        return new ActivityPhoneAuthBinding((LinearLayout) rootView, vpPager);
    }
}
