/*
 * Turns the intro layout into one object holding typed references to a back image, a forward
 * button, an intro image, a language-selection row and two text views. Both inflate overloads
 * inflate R.layout.fragment_intro and pass the root to bind. bind looks up the six views by id in
 * order and throws NullPointerException naming the first one it cannot find. On success every view
 * field is non-null and final, and getRoot returns the ConstraintLayout root.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the 6 views of R.layout.fragment_intro that OnBoardingFragment and IntroFragment use,
 * under a ConstraintLayout root.
 */
public final class FragmentIntroBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Declared as MaterialButton, so the layout's view with id ivForward must be one, or bind
     * fails with ClassCastException at its lookup.
     */
    @NonNull
    public final MaterialButton ivForward;

    /**
     * Typed as Fresco's SimpleDraweeView, so the same class check applies to the view with id
     * ivIntroImage.
     */
    @NonNull
    public final SimpleDraweeView ivIntroImage;

    @NonNull
    public final LinearLayout llSelectLang;

    @NonNull
    public final MaterialTextView tvLanguage;

    @NonNull
    public final MaterialTextView tvPageHeader;

    private FragmentIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull MaterialButton ivForward, @NonNull SimpleDraweeView ivIntroImage,
            @NonNull LinearLayout llSelectLang, @NonNull MaterialTextView tvLanguage,
            @NonNull MaterialTextView tvPageHeader) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivForward = ivForward;
        this.ivIntroImage = ivIntroImage;
        this.llSelectLang = llSelectLang;
        this.tvLanguage = tvLanguage;
        this.tvPageHeader = tvPageHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so the returned view is the layout's own root. Attaching happens
        // by hand, and true with a null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIntroBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivForward;
            MaterialButton ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.ivIntroImage;
            SimpleDraweeView ivIntroImage = ViewBindings.findChildViewById(rootView, id);
            if (ivIntroImage == null) {
                break missingId;
            }

            id = R.id.llSelectLang;
            LinearLayout llSelectLang = ViewBindings.findChildViewById(rootView, id);
            if (llSelectLang == null) {
                break missingId;
            }

            id = R.id.tvLanguage;
            MaterialTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tvPageHeader;
            MaterialTextView tvPageHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvPageHeader == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is not a ConstraintLayout, even
            // when all six views were found.
            return new FragmentIntroBinding((ConstraintLayout) rootView, ivBack, ivForward,
                    ivIntroImage, llSelectLang, tvLanguage, tvPageHeader);
        }
        // Only reached after a break. For example, if ivBack and ivForward are found but
        // ivIntroImage is not, id is R.id.ivIntroImage and the message ends with
        // package:id/ivIntroImage. The last three views are then never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
