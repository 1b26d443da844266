/*
 * Maps the content_add_payment_method layout, a ConstraintLayout root, onto fifteen typed fields.
 * These are the add and test-card controls, a card input widget, layouts for the CVV, expiry and
 * test card, and their value and label text views. inflate creates the tree, and bind resolves
 * every field by id in the order the fields are declared. The first id with no matching child
 * aborts with a NullPointerException naming it, so a binding either holds all fifteen views or is
 * not created. The fields are final and set once by the private constructor, which only bind
 * calls.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.BTextView;
import com.google.android.material.textview.MaterialTextView;
import com.stripe.android.view.CardInputWidget;

public final class ContentAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as BTextView rather than a button class, so click handling must be attached to a text
   * view by callers.
   */
  @NonNull
  public final BTextView btnAdd;

  @NonNull
  public final BTextView btnUseTestCard;

  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final LinearLayout layoutCVV;

  @NonNull
  public final LinearLayout layoutExpiry;

  @NonNull
  public final ConstraintLayout layoutTestCard;

  @NonNull
  public final BTextView tvCVV;

  @NonNull
  public final BTextView tvCVVLabel;

  @NonNull
  public final BTextView tvExpiry;

  @NonNull
  public final BTextView tvExpiryLabel;

  @NonNull
  public final BTextView tvPincode;

  @NonNull
  public final BTextView tvPincodeLabel;

  /**
   * Unlike the other text fields, this one is a MaterialTextView. If the layout has a view of an
   * incompatible type at tvTestCard, bind fails with ClassCastException when assigning the lookup
   * result.
   */
  @NonNull
  public final MaterialTextView tvTestCard;

  @NonNull
  public final BTextView tvTestCardLabel;

  @NonNull
  public final BTextView tvTestCardTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private ContentAddPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull BTextView btnAdd, @NonNull BTextView btnUseTestCard,
      @NonNull CardInputWidget cardInputWidget, @NonNull LinearLayout layoutCVV,
      @NonNull LinearLayout layoutExpiry, @NonNull ConstraintLayout layoutTestCard,
      @NonNull BTextView tvCVV, @NonNull BTextView tvCVVLabel, @NonNull BTextView tvExpiry,
      @NonNull BTextView tvExpiryLabel, @NonNull BTextView tvPincode,
      @NonNull BTextView tvPincodeLabel, @NonNull MaterialTextView tvTestCard,
      @NonNull BTextView tvTestCardLabel, @NonNull BTextView tvTestCardTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnUseTestCard = btnUseTestCard;
    this.cardInputWidget = cardInputWidget;
    this.layoutCVV = layoutCVV;
    this.layoutExpiry = layoutExpiry;
    this.layoutTestCard = layoutTestCard;
    this.tvCVV = tvCVV;
    this.tvCVVLabel = tvCVVLabel;
    this.tvExpiry = tvExpiry;
    this.tvExpiryLabel = tvExpiryLabel;
    this.tvPincode = tvPincode;
    this.tvPincodeLabel = tvPincodeLabel;
    this.tvTestCard = tvTestCard;
    this.tvTestCardLabel = tvTestCardLabel;
    this.tvTestCardTitle = tvTestCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root matching layout params without attaching it. attachToParent true
    // requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.content_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There are fifteen lookups, in field order. If tvCVV and tvExpiry are both missing, id still
    // holds tvCVV's id when the block is left, so only tvCVV is named.
    missingId: {
      id = R.id.btnAdd;
      BTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnUseTestCard;
      BTextView btnUseTestCard = ViewBindings.findChildViewById(rootView, id);
      if (btnUseTestCard == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      CardInputWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.layoutCVV;
      LinearLayout layoutCVV = ViewBindings.findChildViewById(rootView, id);
      if (layoutCVV == null) {
        break missingId;
      }

      id = R.id.layoutExpiry;
      LinearLayout layoutExpiry = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpiry == null) {
        break missingId;
      }

      id = R.id.layoutTestCard;
      // This is the same type as the root but is found among the root's children, so it is a
      // separate view from rootView.
      ConstraintLayout layoutTestCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTestCard == null) {
        break missingId;
      }

      id = R.id.tvCVV;
      BTextView tvCVV = ViewBindings.findChildViewById(rootView, id);
      if (tvCVV == null) {
        break missingId;
      }

      id = R.id.tvCVVLabel;
      BTextView tvCVVLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCVVLabel == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      BTextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvExpiryLabel;
      BTextView tvExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryLabel == null) {
        break missingId;
      }

      id = R.id.tvPincode;
      BTextView tvPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.tvPincodeLabel;
      BTextView tvPincodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPincodeLabel == null) {
        break missingId;
      }

      // findChildViewById returns whatever view type it finds, and the assignment checks it
      // against MaterialTextView here.
      id = R.id.tvTestCard;
      MaterialTextView tvTestCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCard == null) {
        break missingId;
      }

      id = R.id.tvTestCardLabel;
      BTextView tvTestCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCardLabel == null) {
        break missingId;
      }

      id = R.id.tvTestCardTitle;
      BTextView tvTestCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCardTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ContentAddPaymentMethodBinding((ConstraintLayout) rootView, btnAdd, btnUseTestCard,
          cardInputWidget, layoutCVV, layoutExpiry, layoutTestCard, tvCVV, tvCVVLabel, tvExpiry,
          tvExpiryLabel, tvPincode, tvPincodeLabel, tvTestCard, tvTestCardLabel, tvTestCardTitle);
    }
    // The message carries the resource name of the first missing id, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
