/*
 * Binds the spinner_text layout, a LinearLayout root that must contain one TextView with id
 * spinner_textview; inflate builds the tree and passes it to bind, which throws if that view is
 * absent.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

public final class SpinnerTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerTextview;

  /**
   * Called only from bind, which has already checked that the text view exists.
   */
  private SpinnerTextBinding(@NonNull LinearLayout rootView, @NonNull TextView spinnerTextview) {
    this.rootView = rootView;
    this.spinnerTextview = spinnerTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root comes back, not the parent; addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.spinner_textview;
      TextView spinnerTextview = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTextview == null) {
        break missingId;
      }

      // Binding a tree whose root is not a LinearLayout throws ClassCastException here.
      return new SpinnerTextBinding((LinearLayout) rootView, spinnerTextview);
    }
    // spinner_textview is the only id tried, so it is always the one named in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
