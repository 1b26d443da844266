/*
 * Binds the views of the delivery request layout to typed, non-null fields under a RelativeLayout
 * root. The inflate overloads inflate that layout and pass the root to bind. bind looks up
 * seventeen required child views by id, among them three AppCompatButtons, several LinearLayouts,
 * MaterialTextViews for addresses, distance, amounts and labels, an ImageView and a plain View. It
 * passes them, with the cast root, to the private constructor. The first absent view aborts
 * binding with a NullPointerException that names its resource. The object only holds these
 * references, which never change after construction.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Because construction goes only through bind, any instance guarantees that all seventeen views
 * exist. Callers can use the fields without null checks.
 */
public final class ActivityDeliveryRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton accept;

  @NonNull
  public final AppCompatButton btnShowDetails;

  @NonNull
  public final LinearLayout destinationLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final MaterialTextView paidBy;

  @NonNull
  public final LinearLayout paymentDetailsLayout;

  @NonNull
  public final MaterialTextView pickupAddress;

  @NonNull
  public final MaterialTextView pickupDistance;

  @NonNull
  public final LinearLayout pickupLayout;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final AppCompatButton reject;

  @NonNull
  public final MaterialTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final MaterialTextView tripAmount;

  @NonNull
  public final MaterialTextView tvPaidByLabel;

  @NonNull
  public final MaterialTextView tvTotalLabel;

  /**
   * Typed as plain View, so callers get only View methods unless they cast it themselves.
   */
  @NonNull
  public final View view;

  /**
   * The order is alphabetical by field name and must match the call in bind. accept,
   * btnShowDetails and reject share the AppCompatButton type, so swapping them would compile yet
   * wire the wrong buttons.
   */
  private ActivityDeliveryRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton accept, @NonNull AppCompatButton btnShowDetails,
      @NonNull LinearLayout destinationLayout, @NonNull LinearLayout layoutInternetError1,
      @NonNull MaterialTextView paidBy, @NonNull LinearLayout paymentDetailsLayout,
      @NonNull MaterialTextView pickupAddress, @NonNull MaterialTextView pickupDistance,
      @NonNull LinearLayout pickupLayout, @NonNull ImageView recancel,
      @NonNull AppCompatButton reject, @NonNull MaterialTextView textView14,
      @NonNull RelativeLayout topLayout, @NonNull MaterialTextView tripAmount,
      @NonNull MaterialTextView tvPaidByLabel, @NonNull MaterialTextView tvTotalLabel,
      @NonNull View view) {
    this.rootView = rootView;
    this.accept = accept;
    this.btnShowDetails = btnShowDetails;
    this.destinationLayout = destinationLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.paidBy = paidBy;
    this.paymentDetailsLayout = paymentDetailsLayout;
    this.pickupAddress = pickupAddress;
    this.pickupDistance = pickupDistance;
    this.pickupLayout = pickupLayout;
    this.recancel = recancel;
    this.reject = reject;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tripAmount = tripAmount;
    this.tvPaidByLabel = tvPaidByLabel;
    this.tvTotalLabel = tvTotalLabel;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from the inflated root.
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation, and the next step decides whether
    // to attach. With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_delivery_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryRequestBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id set.
    int id;
    // A return from inside this block means every lookup succeeded. Breaking out leaves id holding
    // the id of the view that was not found.
    missingId: {
      id = R.id.accept;
      AppCompatButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.btnShowDetails;
      AppCompatButton btnShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetails == null) {
        break missingId;
      }

      id = R.id.destinationLayout;
      LinearLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayout == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.paid_by;
      MaterialTextView paidBy = ViewBindings.findChildViewById(rootView, id);
      if (paidBy == null) {
        break missingId;
      }

      id = R.id.paymentDetailsLayout;
      LinearLayout paymentDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsLayout == null) {
        break missingId;
      }

      id = R.id.pickupAddress;
      MaterialTextView pickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddress == null) {
        break missingId;
      }

      id = R.id.pickupDistance;
      MaterialTextView pickupDistance = ViewBindings.findChildViewById(rootView, id);
      if (pickupDistance == null) {
        break missingId;
      }

      id = R.id.pickup_layout;
      LinearLayout pickupLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupLayout == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.reject;
      AppCompatButton reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tripAmount;
      MaterialTextView tripAmount = ViewBindings.findChildViewById(rootView, id);
      if (tripAmount == null) {
        break missingId;
      }

      id = R.id.tvPaidByLabel;
      MaterialTextView tvPaidByLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidByLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      MaterialTextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.view;
      // The lookup is typed as View, so any kind of view with this id is accepted, and only
      // absence can fail it.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a RelativeLayout throws ClassCastException even
      // when every child was found.
      return new ActivityDeliveryRequestBinding((RelativeLayout) rootView, accept, btnShowDetails,
          destinationLayout, layoutInternetError1, paidBy, paymentDetailsLayout, pickupAddress,
          pickupDistance, pickupLayout, recancel, reject, textView14, topLayout, tripAmount,
          tvPaidByLabel, tvTotalLabel, view);
    }
    // The message names only the first missing view in lookup order. For example, if both accept
    // and reject are absent, the walk stops at accept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
