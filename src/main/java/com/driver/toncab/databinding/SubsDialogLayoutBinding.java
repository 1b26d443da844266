/*
 * Binds the subs_dialog_layout tree, a RelativeLayout root with two LinearLayouts, a TextView and
 * two MaterialTextViews. inflate builds the tree and passes it to bind, which finds the five
 * children by id in field order and throws at the first absent one. textDiscription and
 * textDiscription1 have different declared classes, so the layout must use TextView or a subclass
 * for the first and MaterialTextView or a subclass for the second.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class SubsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutView;

  @NonNull
  public final TextView textDiscription;

  @NonNull
  public final MaterialTextView textDiscription1;

  @NonNull
  public final MaterialTextView tvFWPayMethod;

  @NonNull
  public final LinearLayout upBtPayment;

  /**
   * Stores the references as given; bind has already rejected any null child.
   */
  private SubsDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutView, @NonNull TextView textDiscription,
      @NonNull MaterialTextView textDiscription1, @NonNull MaterialTextView tvFWPayMethod,
      @NonNull LinearLayout upBtPayment) {
    this.rootView = rootView;
    this.layoutView = layoutView;
    this.textDiscription = textDiscription;
    this.textDiscription1 = textDiscription1;
    this.tvFWPayMethod = tvFWPayMethod;
    this.upBtPayment = upBtPayment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes create no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root and not the parent; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.subs_dialog_layout, parent, false);
    // Attaching requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup; if layout_view and text_discription exist but
    // text_discription1 does not, the break leaves id at R.id.text_discription1 and the message
    // names it.
    missingId: {
      id = R.id.layout_view;
      LinearLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.text_discription;
      TextView textDiscription = ViewBindings.findChildViewById(rootView, id);
      if (textDiscription == null) {
        break missingId;
      }

      id = R.id.text_discription1;
      MaterialTextView textDiscription1 = ViewBindings.findChildViewById(rootView, id);
      if (textDiscription1 == null) {
        break missingId;
      }

      id = R.id.tvFWPayMethod;
      MaterialTextView tvFWPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvFWPayMethod == null) {
        break missingId;
      }

      id = R.id.up_bt_payment;
      // The result is cast to LinearLayout on assignment, so another view class at up_bt_payment
      // throws ClassCastException rather than a missing-view error.
      LinearLayout upBtPayment = ViewBindings.findChildViewById(rootView, id);
      if (upBtPayment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a RelativeLayout.
      return new SubsDialogLayoutBinding((RelativeLayout) rootView, layoutView, textDiscription,
          textDiscription1, tvFWPayMethod, upBtPayment);
    }
    // Reached only through a break; the resource name of id identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
