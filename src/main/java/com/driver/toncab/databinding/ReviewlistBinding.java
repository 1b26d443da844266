/*
 * Holds typed references to the views of the reviewlist layout, so callers read them as fields
 * instead of looking each one up. inflate creates the layout and hands its root to bind. bind
 * looks up twenty-one child ids in a fixed order and wraps the included layout_service_id view in
 * its own nested binding. The object is built only when every lookup succeeds; the first id that
 * cannot be found stops bind and is reported by resource name in a NullPointerException. All
 * fields are final, and getRoot returns the same RelativeLayout that was passed to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.BTextView;
import com.google.android.material.textview.MaterialTextView;

public final class ReviewlistBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot. bind casts the view it is given to
   * RelativeLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addressLayoutMap;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final ImageView carDest1;

  @NonNull
  public final ImageView carRoute;

  @NonNull
  public final MaterialTextView dropLocation;

  @NonNull
  public final LinearLayout droplay;

  /**
   * Stores the binding of the included layout rather than the raw View, so that layout's children
   * are reached through this nested object.
   */
  @NonNull
  public final LayoutDerviceDetailsBinding layoutServiceId;

  @NonNull
  public final LinearLayout layoutTimeStatus;

  @NonNull
  public final MaterialTextView lin;

  @NonNull
  public final MaterialTextView lin1;

  @NonNull
  public final BTextView lin2;

  @NonNull
  public final BTextView lin3;

  @NonNull
  public final MaterialTextView msaTvDrop;

  @NonNull
  public final MaterialTextView msaTvPickup;

  @NonNull
  public final MaterialTextView pickupLocation;

  @NonNull
  public final LinearLayout pickuplay;

  @NonNull
  public final RelativeLayout revi;

  @NonNull
  public final ImageView sourceImage;

  @NonNull
  public final BTextView stopsCount;

  @NonNull
  public final MaterialTextView timestamp;

  @NonNull
  public final MaterialTextView tripStatus;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ReviewlistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addressLayoutMap, @NonNull ImageView carDest,
      @NonNull ImageView carDest1, @NonNull ImageView carRoute,
      @NonNull MaterialTextView dropLocation, @NonNull LinearLayout droplay,
      @NonNull LayoutDerviceDetailsBinding layoutServiceId,
      @NonNull LinearLayout layoutTimeStatus, @NonNull MaterialTextView lin,
      @NonNull MaterialTextView lin1, @NonNull BTextView lin2, @NonNull BTextView lin3,
      @NonNull MaterialTextView msaTvDrop, @NonNull MaterialTextView msaTvPickup,
      @NonNull MaterialTextView pickupLocation, @NonNull LinearLayout pickuplay,
      @NonNull RelativeLayout revi, @NonNull ImageView sourceImage, @NonNull BTextView stopsCount,
      @NonNull MaterialTextView timestamp, @NonNull MaterialTextView tripStatus) {
    this.rootView = rootView;
    this.addressLayoutMap = addressLayoutMap;
    this.carDest = carDest;
    this.carDest1 = carDest1;
    this.carRoute = carRoute;
    this.dropLocation = dropLocation;
    this.droplay = droplay;
    this.layoutServiceId = layoutServiceId;
    this.layoutTimeStatus = layoutTimeStatus;
    this.lin = lin;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.pickupLocation = pickupLocation;
    this.pickuplay = pickuplay;
    this.revi = revi;
    this.sourceImage = sourceImage;
    this.stopsCount = stopsCount;
    this.timestamp = timestamp;
    this.tripStatus = tripStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root, which bind needs.
    // Passing parent still lets that root take layout params from the container.
    View root = inflater.inflate(R.layout.reviewlist, parent, false);
    // Attaching afterwards keeps the returned root intact. A true attachToParent with a null
    // parent throws at addView, so callers must pass a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewlistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // The lookups run in the order below and stop at the first null, so only that id is reported
    // and later ids are never checked. For example, if drop_location is absent, the four ids
    // before it have passed and id holds R.id.drop_location at the break.
    missingId: {
      id = R.id.address_layout_map;
      LinearLayout addressLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (addressLayoutMap == null) {
        break missingId;
      }

      id = R.id.car_dest;
      ImageView carDest = ViewBindings.findChildViewById(rootView, id);
      if (carDest == null) {
        break missingId;
      }

      id = R.id.car_dest1;
      ImageView carDest1 = ViewBindings.findChildViewById(rootView, id);
      if (carDest1 == null) {
        break missingId;
      }

      id = R.id.car_route;
      ImageView carRoute = ViewBindings.findChildViewById(rootView, id);
      if (carRoute == null) {
        break missingId;
      }

      id = R.id.drop_location;
      MaterialTextView dropLocation = ViewBindings.findChildViewById(rootView, id);
      if (dropLocation == null) {
        break missingId;
      }

      id = R.id.droplay;
      LinearLayout droplay = ViewBindings.findChildViewById(rootView, id);
      if (droplay == null) {
        break missingId;
      }

      id = R.id.layout_service_id;
      // The include is looked up as a plain View, because its children are bound separately.
      View layoutServiceId = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceId == null) {
        break missingId;
      }
      // The found include root is handed to that layout's own bind, and the resulting binding, not
      // the View, goes to the constructor.
      LayoutDerviceDetailsBinding binding_layoutServiceId = LayoutDerviceDetailsBinding.bind(layoutServiceId);

      id = R.id.layoutTimeStatus;
      LinearLayout layoutTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeStatus == null) {
        break missingId;
      }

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

      id = R.id.lin2;
      BTextView lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.lin3;
      BTextView lin3 = ViewBindings.findChildViewById(rootView, id);
      if (lin3 == null) {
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

      id = R.id.pickup_location;
      MaterialTextView pickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocation == null) {
        break missingId;
      }

      id = R.id.pickuplay;
      LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
      if (pickuplay == null) {
        break missingId;
      }

      id = R.id.revi;
      RelativeLayout revi = ViewBindings.findChildViewById(rootView, id);
      if (revi == null) {
        break missingId;
      }

      id = R.id.sourceImage;
      ImageView sourceImage = ViewBindings.findChildViewById(rootView, id);
      if (sourceImage == null) {
        break missingId;
      }

      id = R.id.stopsCount;
      BTextView stopsCount = ViewBindings.findChildViewById(rootView, id);
      if (stopsCount == null) {
        break missingId;
      }

      id = R.id.timestamp;
      MaterialTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tripStatus;
      MaterialTextView tripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tripStatus == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The root itself is cast rather than
      // looked up, and a non-RelativeLayout root throws ClassCastException here.
      return new ReviewlistBinding((RelativeLayout) rootView, addressLayoutMap, carDest, carDest1,
          carRoute, dropLocation, droplay, binding_layoutServiceId, layoutTimeStatus, lin, lin1,
          lin2, lin3, msaTvDrop, msaTvPickup, pickupLocation, pickuplay, revi, sourceImage,
          stopsCount, timestamp, tripStatus);
    }
    // Runs only after a break, because the block above ends in a return. It turns the id that was
    // last assigned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
