/*
 * Turns the reset-password layout into one object holding typed references to its continue button,
 * back image, two password input layouts and a title. Both inflate overloads inflate
 * R.layout.fragment_reset_password and pass the root to bind. bind looks up the five views by id
 * in order and throws NullPointerException naming the first one missing. On success each view
 * field is non-null and final, and getRoot returns the NestedScrollView root.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the 5 views of R.layout.fragment_reset_password that ResetPasswordFragment uses, under a
 * NestedScrollView root.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialButton btnContinue;

    @NonNull
    public final ImageView ivBack;

    /**
     * tilConfirmPassword and tilPassword share a type, so the constructor's argument order is the
     * only thing keeping each field on its own input.
     */
    @NonNull
    public final TextInputLayout tilConfirmPassword;

    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final MaterialTextView tvTitle;

    private FragmentResetPasswordBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialButton btnContinue, @NonNull ImageView ivBack,
            @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputLayout tilPassword,
            @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.ivBack = ivBack;
        this.tilConfirmPassword = tilConfirmPassword;
        this.tilPassword = tilPassword;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so the layout's own root comes back rather than the parent.
        // Attaching happens by hand, and true with a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        missingId: {
            id = R.id.btnContinue;
            MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tilConfirmPassword;
            TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilConfirmPassword == null) {
                break missingId;
            }

            id = R.id.tilPassword;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast fails with ClassCastException
            // if rootView is not a NestedScrollView.
            return new FragmentResetPasswordBinding((NestedScrollView) rootView, btnContinue,
                    ivBack, tilConfirmPassword, tilPassword, tvTitle);
        }
        // Only reached after a break. For example, if btnContinue and ivBack are found but
        // tilConfirmPassword is not, the message ends with package:id/tilConfirmPassword, and
        // tilPassword and tvTitle are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
