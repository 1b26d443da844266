/*
 * Binds the other_trip_details_dialog layout, rooted in a RelativeLayout, to eleven typed child
 * views: one ImageView and ten MaterialTextViews. The inflate overloads create the view tree and
 * pass it to bind. bind checks every child in a fixed order and either returns a binding holding
 * all of them or throws with the resource name of the first one missing. No field is ever null
 * once construction succeeds.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class OtherTripDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only ImageView; every other public field is a MaterialTextView.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialTextView dropAddress;

  @NonNull
  public final MaterialTextView dropAddressTv;

  @NonNull
  public final MaterialTextView passengerCount;

  @NonNull
  public final MaterialTextView passengerCountTv;

  @NonNull
  public final MaterialTextView passengerName;

  @NonNull
  public final MaterialTextView passengerNameTv;

  @NonNull
  public final MaterialTextView passengerTitle;

  @NonNull
  public final MaterialTextView pickupAddress;

  @NonNull
  public final MaterialTextView pickupAddressTv;

  @NonNull
  public final MaterialTextView switchToTrip;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found before
   * construction.
   */
  private OtherTripDetailsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull MaterialTextView dropAddress,
      @NonNull MaterialTextView dropAddressTv, @NonNull MaterialTextView passengerCount,
      @NonNull MaterialTextView passengerCountTv, @NonNull MaterialTextView passengerName,
      @NonNull MaterialTextView passengerNameTv, @NonNull MaterialTextView passengerTitle,
      @NonNull MaterialTextView pickupAddress, @NonNull MaterialTextView pickupAddressTv,
      @NonNull MaterialTextView switchToTrip) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dropAddress = dropAddress;
    this.dropAddressTv = dropAddressTv;
    this.passengerCount = passengerCount;
    this.passengerCountTv = passengerCountTv;
    this.passengerName = passengerName;
    this.passengerNameTv = passengerNameTv;
    this.passengerTitle = passengerTitle;
    this.pickupAddress = pickupAddress;
    this.pickupAddressTv = pickupAddressTv;
    this.switchToTrip = switchToTrip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout parameters from a container and is never
   * attached.
   */
  @NonNull
  public static OtherTripDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherTripDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the value returned is the layout root that bind
    // casts. Passing true here would return the parent instead.
    View root = inflater.inflate(R.layout.other_trip_details_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherTripDetailsDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its ID below.
    int id;
    // The eleven lookups run in declaration order, from close_button through switchToTrip. If
    // dropAddressTv and pickupAddress are both missing, dropAddress succeeds first, then the break
    // at dropAddressTv reports R.id.dropAddressTv and pickupAddress is never looked up.
    missingId: {
      // Resource ID close_button maps to field closeButton; the remaining IDs already match their
      // field names.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dropAddress;
      MaterialTextView dropAddress = ViewBindings.findChildViewById(rootView, id);
      if (dropAddress == null) {
        break missingId;
      }

      id = R.id.dropAddressTv;
      MaterialTextView dropAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (dropAddressTv == null) {
        break missingId;
      }

      id = R.id.passengerCount;
      MaterialTextView passengerCount = ViewBindings.findChildViewById(rootView, id);
      if (passengerCount == null) {
        break missingId;
      }

      id = R.id.passengerCountTv;
      MaterialTextView passengerCountTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerCountTv == null) {
        break missingId;
      }

      id = R.id.passengerName;
      MaterialTextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passengerNameTv;
      MaterialTextView passengerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameTv == null) {
        break missingId;
      }

      id = R.id.passengerTitle;
      MaterialTextView passengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      id = R.id.pickupAddress;
      MaterialTextView pickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddress == null) {
        break missingId;
      }

      id = R.id.pickupAddressTv;
      MaterialTextView pickupAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressTv == null) {
        break missingId;
      }

      id = R.id.switchToTrip;
      MaterialTextView switchToTrip = ViewBindings.findChildViewById(rootView, id);
      if (switchToTrip == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeed. The root is cast to RelativeLayout here, so
      // a root of another type fails with ClassCastException rather than the missing-view message.
      return new OtherTripDetailsDialogBinding((RelativeLayout) rootView, closeButton, dropAddress,
          dropAddressTv, passengerCount, passengerCountTv, passengerName, passengerNameTv,
          passengerTitle, pickupAddress, pickupAddressTv, switchToTrip);
    }
    // getResourceName gives the package:type/entry form of the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
