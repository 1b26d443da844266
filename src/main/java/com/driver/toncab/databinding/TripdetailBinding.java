/*
 * Gives typed access to the views of the R.layout.tripdetail layout, so callers need no lookups of
 * their own. Callers either use one of the two inflate methods, which build the tree and hand its
 * root to bind, or pass an already inflated root straight to bind. bind resolves twenty-nine child
 * views by id in a fixed order. It builds an instance only when every one is found; otherwise it
 * throws a NullPointerException naming the first id it could not find. Once built, the binding
 * holds only the final view references set by the private constructor.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class TripdetailBinding implements ViewBinding {
  /**
   * The root element of the layout, typed RelativeLayout because bind casts the view it receives
   * to that type. It is kept private and reached only through getRoot, unlike the child views,
   * which are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once by the constructor. Because bind constructs an
   * instance only after every lookup has succeeded, none of these fields is ever null for the life
   * of the binding.
   */
  @NonNull
  public final CardView addressDetails;

  @NonNull
  public final LinearLayout addressLayoutMap;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView canceledIcon;

  @NonNull
  public final TextView carName;

  @NonNull
  public final MaterialTextView costLabel;

  @NonNull
  public final ImageView destLoc;

  @NonNull
  public final MaterialTextView detaildate;

  @NonNull
  public final MaterialTextView detaildrop1;

  @NonNull
  public final MaterialTextView detailpickup1;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final MaterialTextView distanceLabel;

  @NonNull
  public final SimpleDraweeView driverProfile;

  @NonNull
  public final RelativeLayout driverProfileLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView linePic;

  @NonNull
  public final FrameLayout maplayout;

  @NonNull
  public final MaterialTextView msaTvDrop;

  @NonNull
  public final MaterialTextView msaTvPickup;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView picLoc;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final MaterialTextView taxAmt;

  @NonNull
  public final LinearLayout taxLay;

  @NonNull
  public final MaterialTextView textView14;

  @NonNull
  public final MaterialTextView totalAmount;

  @NonNull
  public final MaterialTextView tripDistance;

  @NonNull
  public final MaterialTextView tripTimeLabel;

  @NonNull
  public final MaterialTextView tripempty;

  private TripdetailBinding(@NonNull RelativeLayout rootView, @NonNull CardView addressDetails,
      @NonNull LinearLayout addressLayoutMap, @NonNull ImageView cancel,
      @NonNull ImageView canceledIcon, @NonNull TextView carName,
      @NonNull MaterialTextView costLabel, @NonNull ImageView destLoc,
      @NonNull MaterialTextView detaildate, @NonNull MaterialTextView detaildrop1,
      @NonNull MaterialTextView detailpickup1, @NonNull LinearLayout details,
      @NonNull MaterialTextView distanceLabel, @NonNull SimpleDraweeView driverProfile,
      @NonNull RelativeLayout driverProfileLayout, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView linePic, @NonNull FrameLayout maplayout,
      @NonNull MaterialTextView msaTvDrop, @NonNull MaterialTextView msaTvPickup,
      @NonNull TextView name, @NonNull ImageView picLoc, @NonNull ImageView recancel,
      @NonNull MaterialTextView taxAmt, @NonNull LinearLayout taxLay,
      @NonNull MaterialTextView textView14, @NonNull MaterialTextView totalAmount,
      @NonNull MaterialTextView tripDistance, @NonNull MaterialTextView tripTimeLabel,
      @NonNull MaterialTextView tripempty) {
    this.rootView = rootView;
    this.addressDetails = addressDetails;
    this.addressLayoutMap = addressLayoutMap;
    this.cancel = cancel;
    this.canceledIcon = canceledIcon;
    this.carName = carName;
    this.costLabel = costLabel;
    this.destLoc = destLoc;
    this.detaildate = detaildate;
    this.detaildrop1 = detaildrop1;
    this.detailpickup1 = detailpickup1;
    this.details = details;
    this.distanceLabel = distanceLabel;
    this.driverProfile = driverProfile;
    this.driverProfileLayout = driverProfileLayout;
    this.headerLayout = headerLayout;
    this.linePic = linePic;
    this.maplayout = maplayout;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.name = name;
    this.picLoc = picLoc;
    this.recancel = recancel;
    this.taxAmt = taxAmt;
    this.taxLay = taxLay;
    this.textView14 = textView14;
    this.totalAmount = totalAmount;
    this.tripDistance = tripDistance;
    this.tripTimeLabel = tripTimeLabel;
    this.tripempty = tripempty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same view that was passed to bind, typed as RelativeLayout so callers need no cast when
    // they attach or display it.
    return rootView;
  }

  @NonNull
  public static TripdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the root element's layout_ attributes and attaches
    // nothing, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater builds the root's layout params for that container;
    // attaching is always deferred to the explicit addView below. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.tripdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripdetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing one.
    int id;
    missingId: {
      id = R.id.address_details;
      // findChildViewById is generic, so this assignment carries an implicit cast: a view with
      // this id but of a class other than CardView throws ClassCastException here rather than
      // being reported as missing.
      CardView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.address_layout_map;
      LinearLayout addressLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (addressLayoutMap == null) {
        break missingId;
      }

      // Example: if the layout lacked only R.id.cancel, the first two lookups succeed, id becomes
      // R.id.cancel, this lookup returns null, and control jumps to the throw with id still
      // R.id.cancel. Later ids are never checked, so when several views are missing only the first
      // one in this order is reported.
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.canceled_icon;
      ImageView canceledIcon = ViewBindings.findChildViewById(rootView, id);
      if (canceledIcon == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.cost_label;
      MaterialTextView costLabel = ViewBindings.findChildViewById(rootView, id);
      if (costLabel == null) {
        break missingId;
      }

      id = R.id.dest_loc;
      ImageView destLoc = ViewBindings.findChildViewById(rootView, id);
      if (destLoc == null) {
        break missingId;
      }

      id = R.id.detaildate;
      MaterialTextView detaildate = ViewBindings.findChildViewById(rootView, id);
      if (detaildate == null) {
        break missingId;
      }

      id = R.id.detaildrop1;
      MaterialTextView detaildrop1 = ViewBindings.findChildViewById(rootView, id);
      if (detaildrop1 == null) {
        break missingId;
      }

      id = R.id.detailpickup1;
      MaterialTextView detailpickup1 = ViewBindings.findChildViewById(rootView, id);
      if (detailpickup1 == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.distance_label;
      MaterialTextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.driver_profile;
      SimpleDraweeView driverProfile = ViewBindings.findChildViewById(rootView, id);
      if (driverProfile == null) {
        break missingId;
      }

      id = R.id.driver_profile_layout;
      RelativeLayout driverProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverProfileLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.line_pic;
      ImageView linePic = ViewBindings.findChildViewById(rootView, id);
      if (linePic == null) {
        break missingId;
      }

      id = R.id.maplayout;
      FrameLayout maplayout = ViewBindings.findChildViewById(rootView, id);
      if (maplayout == null) {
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
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pic_loc;
      ImageView picLoc = ViewBindings.findChildViewById(rootView, id);
      if (picLoc == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.tax_amt;
      MaterialTextView taxAmt = ViewBindings.findChildViewById(rootView, id);
      if (taxAmt == null) {
        break missingId;
      }

      id = R.id.tax_lay;
      LinearLayout taxLay = ViewBindings.findChildViewById(rootView, id);
      if (taxLay == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.total_amount;
      MaterialTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.trip_distance;
      MaterialTextView tripDistance = ViewBindings.findChildViewById(rootView, id);
      if (tripDistance == null) {
        break missingId;
      }

      id = R.id.trip_time_label;
      MaterialTextView tripTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripTimeLabel == null) {
        break missingId;
      }

      id = R.id.tripempty;
      MaterialTextView tripempty = ViewBindings.findChildViewById(rootView, id);
      if (tripempty == null) {
        break missingId;
      }

      // Every local here was checked non-null above. The cast assumes the layout's root element is
      // a RelativeLayout and throws ClassCastException for any other root passed to bind.
      return new TripdetailBinding((RelativeLayout) rootView, addressDetails, addressLayoutMap,
          cancel, canceledIcon, carName, costLabel, destLoc, detaildate, detaildrop1,
          detailpickup1, details, distanceLabel, driverProfile, driverProfileLayout, headerLayout,
          linePic, maplayout, msaTvDrop, msaTvPickup, name, picLoc, recancel, taxAmt, taxLay,
          textView14, totalAmount, tripDistance, tripTimeLabel, tripempty);
    }
    // Reached only through a break, so id is the lookup that failed. getResourceName turns it into
    // the full resource name, ending in id/ and the entry name such as cancel, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
