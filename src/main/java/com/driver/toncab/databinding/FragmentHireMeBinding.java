/*
 * Turns the hire-me layout into one object holding typed references to sixteen views: a bank-info
 * card, a country code picker, a next button, eleven text-input layouts and two text views. Both
 * inflate overloads inflate R.layout.fragment_hire_me and pass the root to bind. bind looks up the
 * views by id one after another and throws NullPointerException naming the first id it cannot
 * find. When bind succeeds every view field is non-null and final, and getRoot returns the
 * scroll-view root.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.ccp.CountryCodePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the 16 views of R.layout.fragment_hire_me that RegisterFragment uses, under a
 * NestedScrollView root.
 */
public final class FragmentHireMeBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns it already typed as
     * NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each public view field is final and set once from bind after its null check, so callers may
     * use it directly without guarding against null.
     */
    @NonNull
    public final CardView bankInfoCard;

    /**
     * Declared as the app's own CountryCodePicker class, so the view with id ccp in the layout
     * must be that class or a subclass, or the lookup in bind fails with ClassCastException.
     */
    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final AppCompatButton next;

    @NonNull
    public final TextInputLayout tilBankAccNum;

    @NonNull
    public final TextInputLayout tilBankIFSCCode;

    @NonNull
    public final TextInputLayout tilBankName;

    @NonNull
    public final TextInputLayout tilBankUserName;

    @NonNull
    public final TextInputLayout tilConfirmPassword;

    @NonNull
    public final TextInputLayout tilEmail;

    @NonNull
    public final TextInputLayout tilFirstName;

    @NonNull
    public final TextInputLayout tilLastName;

    @NonNull
    public final TextInputLayout tilMobile;

    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final TextInputLayout tilRefId;

    @NonNull
    public final MaterialTextView tvBankInfo;

    @NonNull
    public final MaterialTextView tvTermsConditions;

    /**
     * Private, so instances come only from bind. Eleven parameters share the type TextInputLayout,
     * so swapping two arguments here or in bind would still compile yet wire a field to the wrong
     * input.
     */
    private FragmentHireMeBinding(@NonNull NestedScrollView rootView,
            @NonNull CardView bankInfoCard, @NonNull CountryCodePicker ccp,
            @NonNull AppCompatButton next, @NonNull TextInputLayout tilBankAccNum,
            @NonNull TextInputLayout tilBankIFSCCode, @NonNull TextInputLayout tilBankName,
            @NonNull TextInputLayout tilBankUserName, @NonNull TextInputLayout tilConfirmPassword,
            @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFirstName,
            @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilMobile,
            @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilRefId,
            @NonNull MaterialTextView tvBankInfo, @NonNull MaterialTextView tvTermsConditions) {
        this.rootView = rootView;
        this.bankInfoCard = bankInfoCard;
        this.ccp = ccp;
        this.next = next;
        this.tilBankAccNum = tilBankAccNum;
        this.tilBankIFSCCode = tilBankIFSCCode;
        this.tilBankName = tilBankName;
        this.tilBankUserName = tilBankUserName;
        this.tilConfirmPassword = tilConfirmPassword;
        this.tilEmail = tilEmail;
        this.tilFirstName = tilFirstName;
        this.tilLastName = tilLastName;
        this.tilMobile = tilMobile;
        this.tilPassword = tilPassword;
        this.tilRefId = tilRefId;
        this.tvBankInfo = tvBankInfo;
        this.tvTermsConditions = tvTermsConditions;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHireMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; with no parent, the inflater does not turn the root's layout_
        // attributes into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHireMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with false, so the parent only supplies layout params and the returned
        // view is the layout's root rather than the parent. A true attachToParent with a null
        // parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_hire_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHireMeBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first null, so when several views are
            // missing only the earliest in this order is reported.
            id = R.id.bankInfoCard;
            CardView bankInfoCard = ViewBindings.findChildViewById(rootView, id);
            if (bankInfoCard == null) {
                break missingId;
            }

            id = R.id.ccp;
            CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
            if (ccp == null) {
                break missingId;
            }

            id = R.id.next;
            AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.tilBankAccNum;
            TextInputLayout tilBankAccNum = ViewBindings.findChildViewById(rootView, id);
            if (tilBankAccNum == null) {
                break missingId;
            }

            id = R.id.tilBankIFSCCode;
            TextInputLayout tilBankIFSCCode = ViewBindings.findChildViewById(rootView, id);
            if (tilBankIFSCCode == null) {
                break missingId;
            }

            id = R.id.tilBankName;
            TextInputLayout tilBankName = ViewBindings.findChildViewById(rootView, id);
            if (tilBankName == null) {
                break missingId;
            }

            id = R.id.tilBankUserName;
            TextInputLayout tilBankUserName = ViewBindings.findChildViewById(rootView, id);
            if (tilBankUserName == null) {
                break missingId;
            }

            id = R.id.tilConfirmPassword;
            // findChildViewById searches the views below rootView for this id, so a null means no
            // descendant of the root carries R.id.tilConfirmPassword.
            TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilConfirmPassword == null) {
                break missingId;
            }

            id = R.id.tilEmail;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }

            id = R.id.tilFirstName;
            TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
            if (tilFirstName == null) {
                break missingId;
            }

            id = R.id.tilLastName;
            TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
            if (tilLastName == null) {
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

            id = R.id.tilRefId;
            TextInputLayout tilRefId = ViewBindings.findChildViewById(rootView, id);
            if (tilRefId == null) {
                break missingId;
            }

            id = R.id.tvBankInfo;
            MaterialTextView tvBankInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvBankInfo == null) {
                break missingId;
            }

            id = R.id.tvTermsConditions;
            MaterialTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsConditions == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed; the cast then fails with
            // ClassCastException if rootView is not a NestedScrollView.
            return new FragmentHireMeBinding((NestedScrollView) rootView, bankInfoCard, ccp, next,
                    tilBankAccNum, tilBankIFSCCode, tilBankName, tilBankUserName,
                    tilConfirmPassword, tilEmail, tilFirstName, tilLastName, tilMobile,
                    tilPassword, tilRefId, tvBankInfo, tvTermsConditions);
        }
        // Runs only after a break, with id holding the first missing view's id. For example, if
        // bankInfoCard through tilMobile are found but tilPassword is not, the message ends with a
        // name of the form package:id/tilPassword. In that case tilRefId, tvBankInfo and
        // tvTermsConditions are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
