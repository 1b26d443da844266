/*
 * Wraps the request_list_items layout, whose root is a LinearLayout, in a holder with one public
 * final field per required view. One of these fields is a nested LayoutDerviceDetailsBinding for
 * the subtree under layout_service_id. The inflate overloads produce the view tree and delegate to
 * bind. bind runs its lookups in a fixed order inside a labeled block and breaks out on the first
 * null; otherwise it passes every result, with the root, to the private constructor.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class RequestListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLayoutMap;

  /**
   * Barrier is a ConstraintLayout helper but still a View, so it is found and null-checked exactly
   * like the visible children.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final MaterialTextView callMe;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final ImageView carRoute;

  /**
   * Typed as a plain TextView rather than MaterialTextView, as is requestAccept. The lookup casts
   * to whichever type the field declares.
   */
  @NonNull
  public final TextView countDownTime;

  @NonNull
  public final MaterialTextView dateTrip;

  @NonNull
  public final LinearLayout destinationLayoutT;

  @NonNull
  public final MaterialTextView dropAddress;

  @NonNull
  public final ImageView dropAddressMap;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final MaterialTextView isDelivery;

  @NonNull
  public final LinearLayout layoutAccept;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Holds a nested binding rather than a View. bind passes the raw view found under
   * layout_service_id to LayoutDerviceDetailsBinding.bind and keeps only that result.
   */
  @NonNull
  public final LayoutDerviceDetailsBinding layoutServiceId;

  @NonNull
  public final MaterialTextView lin;

  @NonNull
  public final MaterialTextView lin1;

  @NonNull
  public final MaterialTextView msaTvDrop;

  @NonNull
  public final MaterialTextView msaTvPickup;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView passengerDetails;

  @NonNull
  public final MaterialTextView pickAddress;

  @NonNull
  public final ImageView pickupAddressMap;

  @NonNull
  public final LinearLayout pickuplay;

  /**
   * Same object as rootView, because bind casts the root into this field instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout reqLayou;

  @NonNull
  public final TextView requestAccept;

  @NonNull
  public final ImageView requestReject;

  @NonNull
  public final LinearLayout requestRsAccept;

  @NonNull
  public final ConstraintLayout revi;

  @NonNull
  public final MaterialTextView tripPayAmount;

  @NonNull
  public final MaterialTextView tripPayMode;

  @NonNull
  public final MaterialTextView tvContinue;

  @NonNull
  public final MaterialTextView tvTip;

  @NonNull
  public final MaterialTextView tvTripStatus;

  /**
   * Declared as plain View, so a view of any class under the view1 ID satisfies the lookup.
   */
  @NonNull
  public final View view1;

  /**
   * Private and reached only from bind, so each instance holds every view non-null. Arguments are
   * stored in declaration order with no checks of their own.
   */
  private RequestListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayoutMap, @NonNull Barrier barrier2,
      @NonNull MaterialTextView callMe, @NonNull ImageView carDest, @NonNull ImageView carRoute,
      @NonNull TextView countDownTime, @NonNull MaterialTextView dateTrip,
      @NonNull LinearLayout destinationLayoutT, @NonNull MaterialTextView dropAddress,
      @NonNull ImageView dropAddressMap, @NonNull SimpleDraweeView icon,
      @NonNull MaterialTextView isDelivery, @NonNull LinearLayout layoutAccept,
      @NonNull LinearLayout layoutButtons, @NonNull LayoutDerviceDetailsBinding layoutServiceId,
      @NonNull MaterialTextView lin, @NonNull MaterialTextView lin1,
      @NonNull MaterialTextView msaTvDrop, @NonNull MaterialTextView msaTvPickup,
      @NonNull MaterialTextView name, @NonNull MaterialTextView passengerDetails,
      @NonNull MaterialTextView pickAddress, @NonNull ImageView pickupAddressMap,
      @NonNull LinearLayout pickuplay, @NonNull LinearLayout reqLayou,
      @NonNull TextView requestAccept, @NonNull ImageView requestReject,
      @NonNull LinearLayout requestRsAccept, @NonNull ConstraintLayout revi,
      @NonNull MaterialTextView tripPayAmount, @NonNull MaterialTextView tripPayMode,
      @NonNull MaterialTextView tvContinue, @NonNull MaterialTextView tvTip,
      @NonNull MaterialTextView tvTripStatus, @NonNull View view1) {
    this.rootView = rootView;
    this.addressLayoutMap = addressLayoutMap;
    this.barrier2 = barrier2;
    this.callMe = callMe;
    this.carDest = carDest;
    this.carRoute = carRoute;
    this.countDownTime = countDownTime;
    this.dateTrip = dateTrip;
    this.destinationLayoutT = destinationLayoutT;
    this.dropAddress = dropAddress;
    this.dropAddressMap = dropAddressMap;
    this.icon = icon;
    this.isDelivery = isDelivery;
    this.layoutAccept = layoutAccept;
    this.layoutButtons = layoutButtons;
    this.layoutServiceId = layoutServiceId;
    this.lin = lin;
    this.lin1 = lin1;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.name = name;
    this.passengerDetails = passengerDetails;
    this.pickAddress = pickAddress;
    this.pickupAddressMap = pickupAddressMap;
    this.pickuplay = pickuplay;
    this.reqLayou = reqLayou;
    this.requestAccept = requestAccept;
    this.requestReject = requestReject;
    this.requestRsAccept = requestRsAccept;
    this.revi = revi;
    this.tripPayAmount = tripPayAmount;
    this.tripPayMode = tripPayMode;
    this.tvContinue = tvContinue;
    this.tvTip = tvTip;
    this.tvTripStatus = tvTripStatus;
    this.view1 = view1;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root's concrete
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone inflation with no parent, so the root's layout attributes are not turned into
   * LayoutParams against a container, and nothing is attached.
   */
  @NonNull
  public static RequestListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent lets the inflater build layout parameters for the root. Attaching is deferred
   * to addView, because inflating with attach set to true would return the parent instead of the
   * item root that bind needs. attachToParent true with a null parent fails at that addView.
   */
  @NonNull
  public static RequestListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.request_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestListItemsBinding bind(@NonNull View rootView) {
    // Each step stores the ID before its lookup, so after a break this still names the view that
    // was null.
    int id;
    missingId: {
      // Lookups run in this fixed order; when several views are absent, only the first in this
      // order is reported.
      id = R.id.address_layout_map;
      // findChildViewById is generic, so its result is cast to the declared variable type. A view
      // with the right ID but an incompatible class throws ClassCastException here rather than
      // yielding null.
      LinearLayout addressLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (addressLayoutMap == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.callMe;
      MaterialTextView callMe = ViewBindings.findChildViewById(rootView, id);
      if (callMe == null) {
        break missingId;
      }

      id = R.id.car_dest;
      ImageView carDest = ViewBindings.findChildViewById(rootView, id);
      if (carDest == null) {
        break missingId;
      }

      id = R.id.car_route;
      ImageView carRoute = ViewBindings.findChildViewById(rootView, id);
      if (carRoute == null) {
        break missingId;
      }

      id = R.id.countDownTime;
      TextView countDownTime = ViewBindings.findChildViewById(rootView, id);
      if (countDownTime == null) {
        break missingId;
      }

      id = R.id.date_trip;
      MaterialTextView dateTrip = ViewBindings.findChildViewById(rootView, id);
      if (dateTrip == null) {
        break missingId;
      }

      id = R.id.destinationLayoutT;
      LinearLayout destinationLayoutT = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayoutT == null) {
        break missingId;
      }

      id = R.id.drop_address;
      MaterialTextView dropAddress = ViewBindings.findChildViewById(rootView, id);
      if (dropAddress == null) {
        break missingId;
      }

      id = R.id.dropAddressMap;
      ImageView dropAddressMap = ViewBindings.findChildViewById(rootView, id);
      if (dropAddressMap == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.isDelivery;
      MaterialTextView isDelivery = ViewBindings.findChildViewById(rootView, id);
      if (isDelivery == null) {
        break missingId;
      }

      id = R.id.layoutAccept;
      LinearLayout layoutAccept = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccept == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_service_id;
      // Fetched as a plain View, because its concrete type matters only to the nested binding.
      View layoutServiceId = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceId == null) {
        break missingId;
      }
      // The subtree is bound right after its null check and before the remaining lookups, so
      // anything LayoutDerviceDetailsBinding.bind throws surfaces before the later IDs are
      // examined.
      LayoutDerviceDetailsBinding binding_layoutServiceId = LayoutDerviceDetailsBinding.bind(layoutServiceId);

      id = R.id.lin;
      MaterialTextView lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin1;
      MaterialTextView lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.msa_tv_drop;
      MaterialTextView msaTvDrop = ViewBindings.findChildViewById(rootView, id);
      if (msaTvDrop == null) {
        break missingId;
      }

      id = R.id.msa_tv_pickup;
      MaterialTextView msaTvPickup = ViewBindings.findChildViewById(rootView, id);
      if (msaTvPickup == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.passenger_details;
      MaterialTextView passengerDetails = ViewBindings.findChildViewById(rootView, id);
      if (passengerDetails == null) {
        break missingId;
      }

      id = R.id.pick_address;
      MaterialTextView pickAddress = ViewBindings.findChildViewById(rootView, id);
      if (pickAddress == null) {
        break missingId;
      }

      id = R.id.pickupAddressMap;
      ImageView pickupAddressMap = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressMap == null) {
        break missingId;
      }

      id = R.id.pickuplay;
      LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
      if (pickuplay == null) {
        break missingId;
      }

      // No lookup and no update to id here: the root itself fills reqLayou. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout reqLayou = (LinearLayout) rootView;

      id = R.id.request_accept;
      TextView requestAccept = ViewBindings.findChildViewById(rootView, id);
      if (requestAccept == null) {
        break missingId;
      }

      id = R.id.request_reject;
      ImageView requestReject = ViewBindings.findChildViewById(rootView, id);
      if (requestReject == null) {
        break missingId;
      }

      id = R.id.request_rs_accept;
      LinearLayout requestRsAccept = ViewBindings.findChildViewById(rootView, id);
      if (requestRsAccept == null) {
        break missingId;
      }

      id = R.id.revi;
      ConstraintLayout revi = ViewBindings.findChildViewById(rootView, id);
      if (revi == null) {
        break missingId;
      }

      id = R.id.trip_pay_amount;
      MaterialTextView tripPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tripPayAmount == null) {
        break missingId;
      }

      id = R.id.trip_pay_mode;
      MaterialTextView tripPayMode = ViewBindings.findChildViewById(rootView, id);
      if (tripPayMode == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      MaterialTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvTip;
      MaterialTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTripStatus;
      MaterialTextView tvTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTripStatus == null) {
        break missingId;
      }

      id = R.id.view1;
      // This is the last required view, so passing this check means every lookup succeeded.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and reqLayou refer to the
      // same object.
      return new RequestListItemsBinding((LinearLayout) rootView, addressLayoutMap, barrier2,
          callMe, carDest, carRoute, countDownTime, dateTrip, destinationLayoutT, dropAddress,
          dropAddressMap, icon, isDelivery, layoutAccept, layoutButtons, binding_layoutServiceId,
          lin, lin1, msaTvDrop, msaTvPickup, name, passengerDetails, pickAddress, pickupAddressMap,
          pickuplay, reqLayou, requestAccept, requestReject, requestRsAccept, revi, tripPayAmount,
          tripPayMode, tvContinue, tvTip, tvTripStatus, view1);
    }
    // Reached only through a break. getResourceName turns the saved integer ID into its
    // package:type/entry name for the message, so a missing tvTip is reported by that full
    // resource name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
