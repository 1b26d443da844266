/*
 * Binds the spinner_text_reason layout, a LinearLayout root holding one MaterialTextView with id
 * spinner_textview; inflate builds the tree and bind resolves that view or throws.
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

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class SpinnerTextReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as MaterialTextView, so the layout must use that class or a subclass at
   * spinner_textview.
   */
  @NonNull
  public final MaterialTextView spinnerTextview;

  private SpinnerTextReasonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView spinnerTextview) {
    this.rootView = rootView;
    this.spinnerTextview = spinnerTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root, not the parent; any attaching is done
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_text_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextReasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.spinner_textview;
      // The generic lookup is cast to MaterialTextView on assignment, so a plain TextView at this
      // id throws ClassCastException instead of reaching the null check.
      MaterialTextView spinnerTextview = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SpinnerTextReasonBinding((LinearLayout) rootView, spinnerTextview);
    }
    // Only one id is tried, so a failure here always names spinner_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
