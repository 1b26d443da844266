/*
 * Binds the views of the back_to_orders_layout resource to typed final fields, so callers reach
 * the reason widgets without repeated lookups. The inflate overloads create the view tree and pass
 * it to bind; a caller can also hand an already inflated root straight to bind. bind casts the
 * root to RelativeLayout and checks the six required children in a fixed order. It builds the
 * binding only when all six are found, and otherwise throws a NullPointerException naming the
 * first missing id. All fields are set once in the private constructor and never change
 * afterwards.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.NDSpinner;
import com.google.android.material.textview.MaterialTextView;

public final class BackToOrdersLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backToOrdersLayoutId;

  @NonNull
  public final EditText etWhyNotValue11;

  @NonNull
  public final LinearLayout layoutOtherReason;

  @NonNull
  public final LinearLayout linearRootId;

  @NonNull
  public final AppCompatButton okButtonId11;

  @NonNull
  public final NDSpinner spReasons;

  @NonNull
  public final MaterialTextView tvWhyNot11;

  /**
   * Reached only from bind after every lookup succeeded, so no field of a built binding is null.
   */
  private BackToOrdersLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backToOrdersLayoutId, @NonNull EditText etWhyNotValue11,
      @NonNull LinearLayout layoutOtherReason, @NonNull LinearLayout linearRootId,
      @NonNull AppCompatButton okButtonId11, @NonNull NDSpinner spReasons,
      @NonNull MaterialTextView tvWhyNot11) {
    this.rootView = rootView;
    this.backToOrdersLayoutId = backToOrdersLayoutId;
    this.etWhyNotValue11 = etWhyNotValue11;
    this.layoutOtherReason = layoutOtherReason;
    this.linearRootId = linearRootId;
    this.okButtonId11 = okButtonId11;
    this.spReasons = spReasons;
    this.tvWhyNot11 = tvWhyNot11;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackToOrdersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout attributes on the root element are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackToOrdersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the new view, so the
    // view is inflated detached and added by hand; a true attachToParent with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.back_to_orders_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackToOrdersLayoutBinding bind(@NonNull View rootView) {
    // A root that is not a RelativeLayout fails here with ClassCastException, before any child
    // lookup.
    RelativeLayout backToOrdersLayoutId = (RelativeLayout) rootView;

    // Any missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.et_why_not_value11;
      EditText etWhyNotValue11 = ViewBindings.findChildViewById(rootView, id);
      if (etWhyNotValue11 == null) {
        break missingId;
      }

      id = R.id.layoutOtherReason;
      LinearLayout layoutOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherReason == null) {
        break missingId;
      }

      id = R.id.linear_root_id;
      LinearLayout linearRootId = ViewBindings.findChildViewById(rootView, id);
      if (linearRootId == null) {
        break missingId;
      }

      id = R.id.ok_button_id11;
      AppCompatButton okButtonId11 = ViewBindings.findChildViewById(rootView, id);
      if (okButtonId11 == null) {
        break missingId;
      }

      id = R.id.spReasons;
      NDSpinner spReasons = ViewBindings.findChildViewById(rootView, id);
      if (spReasons == null) {
        break missingId;
      }

      id = R.id.tv_why_not11;
      MaterialTextView tvWhyNot11 = ViewBindings.findChildViewById(rootView, id);
      if (tvWhyNot11 == null) {
        break missingId;
      }

      return new BackToOrdersLayoutBinding((RelativeLayout) rootView, backToOrdersLayoutId,
          etWhyNotValue11, layoutOtherReason, linearRootId, okButtonId11, spReasons, tvWhyNot11);
    }
    // id still holds the failed lookup: if spReasons is absent, the first four lookups pass and
    // the message ends in :id/spReasons, while tvWhyNot11 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
