/*
 * Binds the activity_payment_methods layout: a LinearLayout root, an included content section, a
 * recancel image and a title text. bind finds the root view of the include and wraps it with
 * ContentPaymentMethodsBinding.bind. It then looks up the two direct views and passes everything
 * to the private constructor. Callers reach the views of the included section through the nested
 * binding field.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * @noinspection all
 */
public final class ActivityPaymentMethodsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is a nested binding object, not a View; use its own getRoot to reach the included
     * view itself.
     */
    @NonNull
    public final ContentPaymentMethodsBinding contentPaymentMethodIncludeId;

    @NonNull
    public final ImageView recancel;

    @NonNull
    public final MaterialTextView title;

    private ActivityPaymentMethodsBinding(@NonNull LinearLayout rootView,
            @NonNull ContentPaymentMethodsBinding contentPaymentMethodIncludeId,
            @NonNull ImageView recancel, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.contentPaymentMethodIncludeId = contentPaymentMethodIncludeId;
        this.recancel = recancel;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent whenever attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_payment_methods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentMethodsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            id = R.id.content_payment_method_include_id;
            // Found as a plain View because only its id matters here; its typed children come from
            // the nested bind.
            View contentPaymentMethodIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (contentPaymentMethodIncludeId == null) {
                break missingId;
            }
            // The nested bind runs before recancel and title are checked, so the included layout
            // is bound even if a later lookup then fails.
            ContentPaymentMethodsBinding binding_contentPaymentMethodIncludeId = ContentPaymentMethodsBinding.bind(contentPaymentMethodIncludeId);

            id = R.id.recancel;
            ImageView recancel = ViewBindings.findChildViewById(rootView, id);
            if (recancel == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws a ClassCastException.
            return new ActivityPaymentMethodsBinding((LinearLayout) rootView,
                    binding_contentPaymentMethodIncludeId, recancel, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
