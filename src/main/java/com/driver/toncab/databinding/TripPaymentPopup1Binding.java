/*
 * Binds the views of the trip_payment_popup_1 layout to typed, non-null fields. Either inflate
 * overload inflates the layout and hands the root to bind. bind finds all thirteen required
 * children by ID, in declaration order, and then either builds the binding through the private
 * constructor or throws, naming the first ID it could not find. Unlike the other two popup
 * bindings here, no field aliases the root, so it is reachable only through getRoot.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

public final class TripPaymentPopup1Binding implements ViewBinding {
  /**
   * Cast to RelativeLayout in bind, so a root of another class fails there with
   * ClassCastException, after every lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatButton btnPayChangeInCash;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText etChangeAmount;

  @NonNull
  public final ImageView ivCashIcon;

  @NonNull
  public final LinearLayout layoutCashLabel;

  @NonNull
  public final ConstraintLayout layoutChange;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvCashAmtLabel;

  @NonNull
  public final TextView tvCashLabel;

  @NonNull
  public final TextView tvChangeLabel;

  /**
   * Declared and looked up as AppCompatButton, so the view under this ID must be that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton tvPayChangeToWallet;

  @NonNull
  public final TextView tvTPPTitle;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field is ever null.
   */
  private TripPaymentPopup1Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatButton btnPayChangeInCash,
      @NonNull ImageView close, @NonNull EditText etChangeAmount, @NonNull ImageView ivCashIcon,
      @NonNull LinearLayout layoutCashLabel, @NonNull ConstraintLayout layoutChange,
      @NonNull View separator, @NonNull TextView tvCashAmtLabel, @NonNull TextView tvCashLabel,
      @NonNull TextView tvChangeLabel, @NonNull AppCompatButton tvPayChangeToWallet,
      @NonNull TextView tvTPPTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnPayChangeInCash = btnPayChangeInCash;
    this.close = close;
    this.etChangeAmount = etChangeAmount;
    this.ivCashIcon = ivCashIcon;
    this.layoutCashLabel = layoutCashLabel;
    this.layoutChange = layoutChange;
    this.separator = separator;
    this.tvCashAmtLabel = tvCashAmtLabel;
    this.tvCashLabel = tvCashLabel;
    this.tvChangeLabel = tvChangeLabel;
    this.tvPayChangeToWallet = tvPayChangeToWallet;
    this.tvTPPTitle = tvTPPTitle;
  }

  /**
   * Narrows ViewBinding's View return type to the RelativeLayout stored by the constructor.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent, so nothing is attached and the root gets
   * no parent-based layout params.
   */
  @NonNull
  public static TripPaymentPopup1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripPaymentPopup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout root rather than parent; parent is
    // passed only to shape the root's layout params.
    View root = inflater.inflate(R.layout.trip_payment_popup_1, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripPaymentPopup1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The check order fixes which ID is reported: with btnContinue and tvTPPTitle both absent,
      // the message names btnContinue.
      id = R.id.btnContinue;
      // A view found under the ID but of a different class is not treated as missing; the
      // assignment throws ClassCastException instead.
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnPayChangeInCash;
      AppCompatButton btnPayChangeInCash = ViewBindings.findChildViewById(rootView, id);
      if (btnPayChangeInCash == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.etChangeAmount;
      EditText etChangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (etChangeAmount == null) {
        break missingId;
      }

      id = R.id.ivCashIcon;
      ImageView ivCashIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCashIcon == null) {
        break missingId;
      }

      id = R.id.layoutCashLabel;
      LinearLayout layoutCashLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashLabel == null) {
        break missingId;
      }

      id = R.id.layoutChange;
      ConstraintLayout layoutChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutChange == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvCashAmtLabel;
      TextView tvCashAmtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAmtLabel == null) {
        break missingId;
      }

      id = R.id.tvCashLabel;
      TextView tvCashLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCashLabel == null) {
        break missingId;
      }

      id = R.id.tvChangeLabel;
      TextView tvChangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLabel == null) {
        break missingId;
      }

      id = R.id.tvPayChangeToWallet;
      AppCompatButton tvPayChangeToWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvPayChangeToWallet == null) {
        break missingId;
      }

      id = R.id.tvTPPTitle;
      TextView tvTPPTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTPPTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast is the last check that can
      // still fail.
      return new TripPaymentPopup1Binding((RelativeLayout) rootView, btnContinue,
          btnPayChangeInCash, close, etChangeAmount, ivCashIcon, layoutCashLabel, layoutChange,
          separator, tvCashAmtLabel, tvCashLabel, tvChangeLabel, tvPayChangeToWallet, tvTPPTitle);
    }
    // Resolves the int ID to its resource name for the message; this runs only on the failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
