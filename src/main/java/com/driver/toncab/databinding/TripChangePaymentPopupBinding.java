/*
 * Binds the views of the trip_change_payment_popup layout to typed, non-null fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each required child by ID
 * and then either builds the binding through the private constructor or throws, naming the first
 * ID it could not find. Callers may also call bind on a root inflated elsewhere, provided it is a
 * RelativeLayout.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.proswipebutton.ProSwipeButton;

public final class TripChangePaymentPopupBinding implements ViewBinding {
  /**
   * Same object as tripChangePaymentPopupLayoutId, because bind casts the one root view for both
   * arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProSwipeButton btnPayChangeInCash;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText etChangeAmount;

  @NonNull
  public final View separator;

  @NonNull
  public final RelativeLayout tripChangePaymentPopupLayoutId;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvChangeLabel;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPayChangeToWallet;

  @NonNull
  public final TextView tvTPPDescription;

  @NonNull
  public final TextView tvTPPTitle;

  /**
   * Private, so bind is the only way to obtain an instance, and bind never passes null here.
   */
  private TripChangePaymentPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ProSwipeButton btnPayChangeInCash, @NonNull ImageView close,
      @NonNull EditText etChangeAmount, @NonNull View separator,
      @NonNull RelativeLayout tripChangePaymentPopupLayoutId, @NonNull TextView tvBalance,
      @NonNull TextView tvChangeLabel, @NonNull TextView tvError,
      @NonNull TextView tvPayChangeToWallet, @NonNull TextView tvTPPDescription,
      @NonNull TextView tvTPPTitle) {
    this.rootView = rootView;
    this.btnPayChangeInCash = btnPayChangeInCash;
    this.close = close;
    this.etChangeAmount = etChangeAmount;
    this.separator = separator;
    this.tripChangePaymentPopupLayoutId = tripChangePaymentPopupLayoutId;
    this.tvBalance = tvBalance;
    this.tvChangeLabel = tvChangeLabel;
    this.tvError = tvError;
    this.tvPayChangeToWallet = tvPayChangeToWallet;
    this.tvTPPDescription = tvTPPDescription;
    this.tvTPPTitle = tvTPPTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static TripChangePaymentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, or parent.addView throws NullPointerException.
   */
  @NonNull
  public static TripChangePaymentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout root rather than parent. Passing
    // parent still lets the inflater build the root's layout params for it, and the attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.trip_change_payment_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripChangePaymentPopupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both btnPayChangeInCash and tvError are missing, the
      // exception names btnPayChangeInCash.
      id = R.id.btnPayChangeInCash;
      // findChildViewById is generic, so a view under this ID with another class fails with
      // ClassCastException at this assignment instead of being reported as missing.
      ProSwipeButton btnPayChangeInCash = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Uses the root itself with no lookup, so this step cannot trigger the break. A root that is
      // not a RelativeLayout throws ClassCastException here, only after the first four lookups
      // have succeeded.
      RelativeLayout tripChangePaymentPopupLayoutId = (RelativeLayout) rootView;

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvChangeLabel;
      TextView tvChangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLabel == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvPayChangeToWallet;
      TextView tvPayChangeToWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvPayChangeToWallet == null) {
        break missingId;
      }

      id = R.id.tvTPPDescription;
      TextView tvTPPDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTPPDescription == null) {
        break missingId;
      }

      id = R.id.tvTPPTitle;
      TextView tvTPPTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTPPTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views.
      return new TripChangePaymentPopupBinding((RelativeLayout) rootView, btnPayChangeInCash,
          close, etChangeAmount, separator, tripChangePaymentPopupLayoutId, tvBalance,
          tvChangeLabel, tvError, tvPayChangeToWallet, tvTPPDescription, tvTPPTitle);
    }
    // Converts the int ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
