/*
 * Binds the views of the delivery details layout to typed, non-null fields under a
 * ConstraintLayout root. The inflate overloads inflate that layout and pass the root to bind. bind
 * looks up seventeen required child views by id in a fixed order: a card, a list, a toolbar-like
 * RelativeLayout, several LinearLayouts, an ImageView and many MaterialTextViews for names, labels
 * and cost. It hands them to the private constructor together with the cast root. The first absent
 * view stops binding with a NullPointerException naming its resource. An instance holds these
 * references and nothing else.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The constructor is private, so bind is the only way to get an instance, and holding one means
 * all seventeen views were found. Fields are final, so the references never change after
 * construction.
 */
public final class ActivityDeliveryDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addressDetails;

  @NonNull
  public final MaterialTextView costValue;

  @NonNull
  public final LinearLayout deliveryCommon;

  /**
   * This code only locates the list. It sets no adapter or layout manager, so the caller must
   * attach both before items can appear.
   */
  @NonNull
  public final RecyclerView deliveryList;

  @NonNull
  public final MaterialTextView driverNameDelivery;

  @NonNull
  public final LinearLayout driverProfileLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final MaterialTextView pickupNameDelivery;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final MaterialTextView senderNameDelivery;

  @NonNull
  public final MaterialTextView serviceNameDelivery;

  @NonNull
  public final MaterialTextView textView14;

  @NonNull
  public final RelativeLayout tooolbar;

  @NonNull
  public final MaterialTextView tvCategoryLabel;

  @NonNull
  public final MaterialTextView tvDriverNameLabel;

  @NonNull
  public final MaterialTextView tvPickupdeliveryLabel;

  @NonNull
  public final MaterialTextView tvSenderNameLabel;

  /**
   * Parameters follow the field order, which is alphabetical by field name. Most of them share the
   * MaterialTextView type, so bind must pass them in exactly this order: swapping two of them
   * would still compile but would wire the wrong text view to a field.
   */
  private ActivityDeliveryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addressDetails, @NonNull MaterialTextView costValue,
      @NonNull LinearLayout deliveryCommon, @NonNull RecyclerView deliveryList,
      @NonNull MaterialTextView driverNameDelivery, @NonNull LinearLayout driverProfileLayout,
      @NonNull LinearLayout layoutInternetError1, @NonNull MaterialTextView pickupNameDelivery,
      @NonNull ImageView recancel, @NonNull MaterialTextView senderNameDelivery,
      @NonNull MaterialTextView serviceNameDelivery, @NonNull MaterialTextView textView14,
      @NonNull RelativeLayout tooolbar, @NonNull MaterialTextView tvCategoryLabel,
      @NonNull MaterialTextView tvDriverNameLabel, @NonNull MaterialTextView tvPickupdeliveryLabel,
      @NonNull MaterialTextView tvSenderNameLabel) {
    this.rootView = rootView;
    this.addressDetails = addressDetails;
    this.costValue = costValue;
    this.deliveryCommon = deliveryCommon;
    this.deliveryList = deliveryList;
    this.driverNameDelivery = driverNameDelivery;
    this.driverProfileLayout = driverProfileLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.pickupNameDelivery = pickupNameDelivery;
    this.recancel = recancel;
    this.senderNameDelivery = senderNameDelivery;
    this.serviceNameDelivery = serviceNameDelivery;
    this.textView14 = textView14;
    this.tooolbar = tooolbar;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvDriverNameLabel = tvDriverNameLabel;
    this.tvPickupdeliveryLabel = tvPickupdeliveryLabel;
    this.tvSenderNameLabel = tvSenderNameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout params, and attaching happens in the next
    // step. A true attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_delivery_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryDetailsBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id set.
    int id;
    // Falling out of this labeled block means one lookup returned null, since success returns from
    // inside it. Each lookup assigns id before searching, so the catch-all below always knows
    // which id failed.
    missingId: {
      id = R.id.address_details;
      CardView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.cost_value;
      MaterialTextView costValue = ViewBindings.findChildViewById(rootView, id);
      if (costValue == null) {
        break missingId;
      }

      id = R.id.delivery_common;
      LinearLayout deliveryCommon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCommon == null) {
        break missingId;
      }

      // The field name deliveryList keeps the camel-case id as written, while most other ids use
      // underscores that become camel case in their field names.
      id = R.id.deliveryList;
      RecyclerView deliveryList = ViewBindings.findChildViewById(rootView, id);
      if (deliveryList == null) {
        break missingId;
      }

      id = R.id.driver_name_delivery;
      MaterialTextView driverNameDelivery = ViewBindings.findChildViewById(rootView, id);
      if (driverNameDelivery == null) {
        break missingId;
      }

      id = R.id.driver_profile_layout;
      LinearLayout driverProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverProfileLayout == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.pickup_name_delivery;
      MaterialTextView pickupNameDelivery = ViewBindings.findChildViewById(rootView, id);
      if (pickupNameDelivery == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.sender_name_delivery;
      MaterialTextView senderNameDelivery = ViewBindings.findChildViewById(rootView, id);
      if (senderNameDelivery == null) {
        break missingId;
      }

      id = R.id.service_name_delivery;
      MaterialTextView serviceNameDelivery = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameDelivery == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tooolbar;
      RelativeLayout tooolbar = ViewBindings.findChildViewById(rootView, id);
      if (tooolbar == null) {
        break missingId;
      }

      id = R.id.tvCategoryLabel;
      MaterialTextView tvCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLabel == null) {
        break missingId;
      }

      id = R.id.tvDriverNameLabel;
      MaterialTextView tvDriverNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverNameLabel == null) {
        break missingId;
      }

      id = R.id.tvPickupdeliveryLabel;
      MaterialTextView tvPickupdeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupdeliveryLabel == null) {
        break missingId;
      }

      id = R.id.tvSenderNameLabel;
      MaterialTextView tvSenderNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderNameLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seventeen lookups succeed. A root of
      // another type throws ClassCastException here rather than the NullPointerException below.
      return new ActivityDeliveryDetailsBinding((ConstraintLayout) rootView, addressDetails,
          costValue, deliveryCommon, deliveryList, driverNameDelivery, driverProfileLayout,
          layoutInternetError1, pickupNameDelivery, recancel, senderNameDelivery,
          serviceNameDelivery, textView14, tooolbar, tvCategoryLabel, tvDriverNameLabel,
          tvPickupdeliveryLabel, tvSenderNameLabel);
    }
    // Only the first failure is reported. For example, if cost_value and tvSenderNameLabel are
    // both absent, the walk breaks at cost_value, and the message names just that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
