/*
 * Binds R.layout.activity_add_payment_method, a LinearLayout root, to final fields, and one of
 * those fields is itself a binding for an included layout. bind finds the included layout's root
 * view, hands it to ContentAddPaymentMethodBinding.bind, then resolves the remaining children.
 * inflate only creates the tree and calls bind.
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

public final class ActivityAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view: its own fields reach the included layout's children, and it is
   * built from the view found under content_layout.
   */
  @NonNull
  public final ContentAddPaymentMethodBinding contentLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final MaterialTextView title;

  private ActivityAddPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ContentAddPaymentMethodBinding contentLayout,
      @NonNull LinearLayout layoutInternetError1, @NonNull ImageView recancel,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.recancel = recancel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.content_layout;
      // Found as a plain View because only the nested binding needs its concrete type.
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // Runs before the later lookups, so an exception thrown while binding the included layout
      // propagates from here even if layoutInternetError1, recancel or title are also missing.
      ContentAddPaymentMethodBinding binding_contentLayout = ContentAddPaymentMethodBinding.bind(contentLayout);

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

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

      return new ActivityAddPaymentMethodBinding((LinearLayout) rootView, binding_contentLayout,
          layoutInternetError1, recancel, title);
    }
    // Names only the first failing id among this class's own lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
