/*
 * Turns the sign-in layout into one object holding typed references to a country code picker, a
 * button, a text view, a phone row and three text-input layouts. Both inflate overloads inflate
 * R.layout.fragment_sign_in and pass the root to bind. bind looks up the seven views by id in
 * order and throws NullPointerException naming the first one missing. On success every view field
 * is non-null and final, and getRoot returns the NestedScrollView root.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.ccp.CountryCodePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the 7 views of R.layout.fragment_sign_in that SignInFragment uses, under a
 * NestedScrollView root.
 */
public final class FragmentSignInBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Typed as the app's CountryCodePicker class, so the view with id ccp in the layout must be
     * that class or a subclass, or its lookup in bind fails with ClassCastException.
     */
    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final AppCompatButton dones;

    @NonNull
    public final MaterialTextView forgotpsw;

    @NonNull
    public final LinearLayout layoutPhone;

    @NonNull
    public final TextInputLayout tilEmail;

    @NonNull
    public final TextInputLayout tilMobile;

    @NonNull
    public final TextInputLayout tilPassword;

    private FragmentSignInBinding(@NonNull NestedScrollView rootView,
            @NonNull CountryCodePicker ccp, @NonNull AppCompatButton dones,
            @NonNull MaterialTextView forgotpsw, @NonNull LinearLayout layoutPhone,
            @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilMobile,
            @NonNull TextInputLayout tilPassword) {
        this.rootView = rootView;
        this.ccp = ccp;
        this.dones = dones;
        this.forgotpsw = forgotpsw;
        this.layoutPhone = layoutPhone;
        this.tilEmail = tilEmail;
        this.tilMobile = tilMobile;
        this.tilPassword = tilPassword;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; with no parent, the inflater does not apply the root's layout_
        // attributes as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so the layout's own root comes back rather than the parent.
        // Attaching happens by hand, and true with a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignInBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        missingId: {
            id = R.id.ccp;
            // findChildViewById searches the views below rootView, not rootView itself, so an id
            // placed on the root would be reported as missing.
            CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
            if (ccp == null) {
                break missingId;
            }

            id = R.id.dones;
            AppCompatButton dones = ViewBindings.findChildViewById(rootView, id);
            if (dones == null) {
                break missingId;
            }

            id = R.id.forgotpsw;
            MaterialTextView forgotpsw = ViewBindings.findChildViewById(rootView, id);
            if (forgotpsw == null) {
                break missingId;
            }

            id = R.id.layoutPhone;
            LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhone == null) {
                break missingId;
            }

            id = R.id.tilEmail;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }

            id = R.id.tilMobile;
            TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
            if (tilMobile == null) {
                break missingId;
            }

            id = R.id.tilPassword;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is not a NestedScrollView, even
            // when all seven views were found.
            return new FragmentSignInBinding((NestedScrollView) rootView, ccp, dones, forgotpsw,
                    layoutPhone, tilEmail, tilMobile, tilPassword);
        }
        // Only reached after a break. For example, if ccp through layoutPhone are found but
        // tilEmail is not, the message ends with package:id/tilEmail, and tilMobile and
        // tilPassword are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
