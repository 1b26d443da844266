/*
 * Wraps the activity_main_fragment layout so callers get its root LinearLayout and its two
 * required children as typed fields. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each child by id and either returns a complete binding or throws, naming the
 * first id it could not find.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

public final class ActivityMainFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameFragment;

    @NonNull
    public final LinearLayout layoutInternetError1;

    /**
     * Private so that instances only come from bind, which has already checked that every argument
     * was found.
     */
    private ActivityMainFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameFragment, @NonNull LinearLayout layoutInternetError1) {
        this.rootView = rootView;
        this.frameFragment = frameFragment;
        this.layoutInternetError1 = layoutInternetError1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the parent to supplying layout parameters only, and the next line
        // does the attaching. A null parent with attachToParent true fails there with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in `id` for the error below.
        int id;
        missingId: {
            id = R.id.frame_fragment;
            FrameLayout frameFragment = ViewBindings.findChildViewById(rootView, id);
            if (frameFragment == null) {
                break missingId;
            }

            id = R.id.layoutInternetError1;
            LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInternetError1 == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityMainFragmentBinding((LinearLayout) rootView, frameFragment,
                    layoutInternetError1);
        }
        // Example: if frame_fragment is found but layoutInternetError1 is not, id still holds
        // R.id.layoutInternetError1, so the message ends with that name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
