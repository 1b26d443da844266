/*
 * Binds the wallet_layout_new_2 layout, whose root is a ConstraintLayout, to typed references to
 * its image, text and container views. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already-inflated view to bind. Both paths end in bind, which looks
 * up each child by id and hands all of them to the private constructor. Every lookup must succeed,
 * so a built binding never holds a null view; a missing id stops construction with an exception
 * instead.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class WalletLayoutNew2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCash;

  @NonNull
  public final SimpleDraweeView ivOpsProfile;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final ImageView ivTransDirection;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final LinearLayout layoutTransfer;

  /**
   * Exposes the layout root under its layout id; it is rootView itself, not a child found by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvOpsName;

  @NonNull
  public final TextView tvTransAmount;

  @NonNull
  public final TextView tvTransDesc;

  @NonNull
  public final TextView tvTransId;

  @NonNull
  public final TextView tvTransTime;

  @NonNull
  public final TextView tvTransType;

  @NonNull
  public final TextView tvTripId;

  /**
   * Private so that instances come only from bind, which checks every view first; the arguments
   * are stored as passed.
   */
  private WalletLayoutNew2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCard,
      @NonNull ImageView ivCash, @NonNull SimpleDraweeView ivOpsProfile,
      @NonNull ImageView ivRightIcon, @NonNull ImageView ivTransDirection,
      @NonNull ImageView ivWallet, @NonNull LinearLayout layoutTransfer,
      @NonNull ConstraintLayout root, @NonNull TextView tvOpsName, @NonNull TextView tvTransAmount,
      @NonNull TextView tvTransDesc, @NonNull TextView tvTransId, @NonNull TextView tvTransTime,
      @NonNull TextView tvTransType, @NonNull TextView tvTripId) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivCash = ivCash;
    this.ivOpsProfile = ivOpsProfile;
    this.ivRightIcon = ivRightIcon;
    this.ivTransDirection = ivTransDirection;
    this.ivWallet = ivWallet;
    this.layoutTransfer = layoutTransfer;
    this.root = root;
    this.tvOpsName = tvOpsName;
    this.tvTransAmount = tvTransAmount;
    this.tvTransDesc = tvTransDesc;
    this.tvTransId = tvTransId;
    this.tvTransTime = tvTransTime;
    this.tvTransType = tvTransType;
    this.tvTripId = tvTripId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletLayoutNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters are built from the root's XML and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletLayoutNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so the
    // parent is used only to build layout params; when attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.wallet_layout_new_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletLayoutNew2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves the
    // id of the first view not found for the error message below; lookups run in field order, so
    // with ivCard and ivCash both absent only ivCard is reported.
    missingId: {
      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivCash;
      ImageView ivCash = ViewBindings.findChildViewById(rootView, id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.ivOpsProfile;
      SimpleDraweeView ivOpsProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivOpsProfile == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.ivTransDirection;
      ImageView ivTransDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivTransDirection == null) {
        break missingId;
      }

      id = R.id.ivWallet;
      ImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.layoutTransfer;
      LinearLayout layoutTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransfer == null) {
        break missingId;
      }

      // The root is taken by casting rootView instead of a lookup; a rootView that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvOpsName;
      TextView tvOpsName = ViewBindings.findChildViewById(rootView, id);
      if (tvOpsName == null) {
        break missingId;
      }

      id = R.id.tvTransAmount;
      TextView tvTransAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransAmount == null) {
        break missingId;
      }

      id = R.id.tvTransDesc;
      TextView tvTransDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransDesc == null) {
        break missingId;
      }

      id = R.id.tvTransId;
      TextView tvTransId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransId == null) {
        break missingId;
      }

      id = R.id.tvTransTime;
      TextView tvTransTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransTime == null) {
        break missingId;
      }

      id = R.id.tvTransType;
      TextView tvTransType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransType == null) {
        break missingId;
      }

      id = R.id.tvTripId;
      TextView tvTripId = ViewBindings.findChildViewById(rootView, id);
      if (tvTripId == null) {
        break missingId;
      }

      return new WalletLayoutNew2Binding((ConstraintLayout) rootView, ivCard, ivCash, ivOpsProfile,
          ivRightIcon, ivTransDirection, ivWallet, layoutTransfer, root, tvOpsName, tvTransAmount,
          tvTransDesc, tvTransId, tvTransTime, tvTransType, tvTripId);
    }
    // getResourceName turns the numeric id into a name of the form package:id/tvTripId, so the
    // missing view is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
