/*
 * Holds typed references to the required views of the fare_summary_activity layout, so callers use
 * fields instead of repeated findViewById calls. Both inflate overloads turn the layout resource
 * into a view tree and pass its root to bind. bind looks up 35 child IDs in a fixed order and
 * builds the binding only when every lookup succeeds. The first lookup that returns null stops the
 * search and an exception naming that ID is thrown, so a returned binding never holds a null
 * field. The binding only stores references: it sets no text or images and adds no listeners.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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

/**
 * Nothing can be changed after construction: every field is final and set once by the private
 * constructor, so instances come only from inflate or bind.
 */
public final class FareSummaryActivityBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot. bind casts the view it is given to
   * RelativeLayout, so a layout whose root is another class fails at that cast with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView addressDetails;

  @NonNull
  public final LinearLayout addressLayoutMap;

  @NonNull
  public final ImageView backFare;

  @NonNull
  public final MaterialTextView carName;

  @NonNull
  public final LinearLayout costDetails;

  @NonNull
  public final MaterialTextView costLabel;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final ImageView destLoc;

  @NonNull
  public final MaterialTextView distance;

  @NonNull
  public final MaterialTextView distanceLabel;

  @NonNull
  public final TextView driverAverageRating;

  @NonNull
  public final RelativeLayout driverProfileLayout;

  @NonNull
  public final MaterialTextView driverid;

  @NonNull
  public final MaterialTextView driveridtext;

  @NonNull
  public final MaterialTextView droploc;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final LinearLayout idDetails;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageView linePic;

  @NonNull
  public final MaterialTextView msaTvDrop;

  @NonNull
  public final MaterialTextView msaTvPickup;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView passengerDetails;

  @NonNull
  public final ImageView picLoc;

  @NonNull
  public final MaterialTextView pickuploc;

  @NonNull
  public final RatingBar rbReview;

  @NonNull
  public final RelativeLayout relativeRootOneId;

  @NonNull
  public final MaterialTextView taxAmount;

  @NonNull
  public final LinearLayout taxLayout;

  @NonNull
  public final MaterialTextView timeLabel;

  @NonNull
  public final MaterialTextView totalAmount;

  @NonNull
  public final MaterialTextView tripid;

  @NonNull
  public final MaterialTextView tripidtext;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Declared as plain View because the R.id.view lookup asks for no narrower class. A caller that
   * needs a subtype must cast the field itself.
   */
  @NonNull
  public final View view;

  /**
   * Private, so a binding is only built by bind after all lookups have passed. The constructor
   * makes no checks of its own; the non-null guarantee on every field comes from bind.
   */
  private FareSummaryActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView addressDetails, @NonNull LinearLayout addressLayoutMap,
      @NonNull ImageView backFare, @NonNull MaterialTextView carName,
      @NonNull LinearLayout costDetails, @NonNull MaterialTextView costLabel,
      @NonNull MaterialTextView date, @NonNull ImageView destLoc,
      @NonNull MaterialTextView distance, @NonNull MaterialTextView distanceLabel,
      @NonNull TextView driverAverageRating, @NonNull RelativeLayout driverProfileLayout,
      @NonNull MaterialTextView driverid, @NonNull MaterialTextView driveridtext,
      @NonNull MaterialTextView droploc, @NonNull SimpleDraweeView icon,
      @NonNull LinearLayout idDetails, @NonNull LinearLayout layoutInternetError1,
      @NonNull ImageView linePic, @NonNull MaterialTextView msaTvDrop,
      @NonNull MaterialTextView msaTvPickup, @NonNull MaterialTextView name,
      @NonNull MaterialTextView passengerDetails, @NonNull ImageView picLoc,
      @NonNull MaterialTextView pickuploc, @NonNull RatingBar rbReview,
      @NonNull RelativeLayout relativeRootOneId, @NonNull MaterialTextView taxAmount,
      @NonNull LinearLayout taxLayout, @NonNull MaterialTextView timeLabel,
      @NonNull MaterialTextView totalAmount, @NonNull MaterialTextView tripid,
      @NonNull MaterialTextView tripidtext, @NonNull MaterialTextView tvTitle, @NonNull View view) {
    // Assignments mirror the parameter list one to one. The parameter order must stay in step with
    // the argument order in bind.
    this.rootView = rootView;
    this.addressDetails = addressDetails;
    this.addressLayoutMap = addressLayoutMap;
    this.backFare = backFare;
    this.carName = carName;
    this.costDetails = costDetails;
    this.costLabel = costLabel;
    this.date = date;
    this.destLoc = destLoc;
    this.distance = distance;
    this.distanceLabel = distanceLabel;
    this.driverAverageRating = driverAverageRating;
    this.driverProfileLayout = driverProfileLayout;
    this.driverid = driverid;
    this.driveridtext = driveridtext;
    this.droploc = droploc;
    this.icon = icon;
    this.idDetails = idDetails;
    this.layoutInternetError1 = layoutInternetError1;
    this.linePic = linePic;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.name = name;
    this.passengerDetails = passengerDetails;
    this.picLoc = picLoc;
    this.pickuploc = pickuploc;
    this.rbReview = rbReview;
    this.relativeRootOneId = relativeRootOneId;
    this.taxAmount = taxAmount;
    this.taxLayout = taxLayout;
    this.timeLabel = timeLabel;
    this.totalAmount = totalAmount;
    this.tripid = tripid;
    this.tripidtext = tripidtext;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Returns RelativeLayout rather than View, so callers can use RelativeLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent LayoutParams to
   * resolve against, and the returned tree is detached.
   */
  @NonNull
  public static FareSummaryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it. When it is false, parent only supplies LayoutParams for the root.
   */
  @NonNull
  public static FareSummaryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate then returns the layout's own
    // root rather than parent. The addView call below does the attaching by hand.
    View root = inflater.inflate(R.layout.fare_summary_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a view is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Can be called directly on a view inflated elsewhere from this layout. rootView must be a
   * RelativeLayout whose descendants carry all 35 IDs with the matching view classes.
   */
  @NonNull
  public static FareSummaryActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    // The labeled block turns each failed lookup into a jump. A successful lookup falls through to
    // the next one. A break skips the return and lands on the throw below, with id still set to
    // the lookup that failed, because id is reassigned just before each search.
    missingId: {
      // Lookups stop at the first null. For example, if both car_name and date were absent, only
      // car_name would be reported, since the date lookup is never reached.
      id = R.id.address_details;
      // findChildViewById returns a generic type, so this assignment casts implicitly. A view that
      // has this ID but a different class fails here with ClassCastException and never reaches the
      // null check.
      CardView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.address_layout_map;
      LinearLayout addressLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (addressLayoutMap == null) {
        break missingId;
      }

      id = R.id.back_fare;
      ImageView backFare = ViewBindings.findChildViewById(rootView, id);
      if (backFare == null) {
        break missingId;
      }

      id = R.id.car_name;
      MaterialTextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.cost_Details;
      LinearLayout costDetails = ViewBindings.findChildViewById(rootView, id);
      if (costDetails == null) {
        break missingId;
      }

      id = R.id.cost_label;
      MaterialTextView costLabel = ViewBindings.findChildViewById(rootView, id);
      if (costLabel == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dest_loc;
      ImageView destLoc = ViewBindings.findChildViewById(rootView, id);
      if (destLoc == null) {
        break missingId;
      }

      id = R.id.distance;
      MaterialTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_label;
      MaterialTextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.driver_average_rating;
      // Looked up as a plain TextView, unlike the MaterialTextView fields around it. The field
      // type must match what the layout declares for this ID, or the implicit cast throws.
      TextView driverAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (driverAverageRating == null) {
        break missingId;
      }

      id = R.id.driver_profile_layout;
      RelativeLayout driverProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverProfileLayout == null) {
        break missingId;
      }

      id = R.id.driverid;
      MaterialTextView driverid = ViewBindings.findChildViewById(rootView, id);
      if (driverid == null) {
        break missingId;
      }

      id = R.id.driveridtext;
      MaterialTextView driveridtext = ViewBindings.findChildViewById(rootView, id);
      if (driveridtext == null) {
        break missingId;
      }

      id = R.id.droploc;
      MaterialTextView droploc = ViewBindings.findChildViewById(rootView, id);
      if (droploc == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.id_details;
      LinearLayout idDetails = ViewBindings.findChildViewById(rootView, id);
      if (idDetails == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.line_pic;
      ImageView linePic = ViewBindings.findChildViewById(rootView, id);
      if (linePic == null) {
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

      id = R.id.pic_loc;
      ImageView picLoc = ViewBindings.findChildViewById(rootView, id);
      if (picLoc == null) {
        break missingId;
      }

      id = R.id.pickuploc;
      MaterialTextView pickuploc = ViewBindings.findChildViewById(rootView, id);
      if (pickuploc == null) {
        break missingId;
      }

      id = R.id.rb_review;
      RatingBar rbReview = ViewBindings.findChildViewById(rootView, id);
      if (rbReview == null) {
        break missingId;
      }

      id = R.id.relative_root_one_id;
      RelativeLayout relativeRootOneId = ViewBindings.findChildViewById(rootView, id);
      if (relativeRootOneId == null) {
        break missingId;
      }

      id = R.id.tax_amount;
      MaterialTextView taxAmount = ViewBindings.findChildViewById(rootView, id);
      if (taxAmount == null) {
        break missingId;
      }

      id = R.id.tax_layout;
      LinearLayout taxLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxLayout == null) {
        break missingId;
      }

      id = R.id.time_label;
      MaterialTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.total_amount;
      MaterialTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.tripid;
      MaterialTextView tripid = ViewBindings.findChildViewById(rootView, id);
      if (tripid == null) {
        break missingId;
      }

      id = R.id.tripidtext;
      MaterialTextView tripidtext = ViewBindings.findChildViewById(rootView, id);
      if (tripidtext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // The last of the 35 lookups. Only when it succeeds is every local variable below known to
      // be non-null.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order exactly: many neighbours share the MaterialTextView type (for example
      // tripid and tripidtext), so swapping two of them would still compile but bind the wrong
      // views.
      return new FareSummaryActivityBinding((RelativeLayout) rootView, addressDetails,
          addressLayoutMap, backFare, carName, costDetails, costLabel, date, destLoc, distance,
          distanceLabel, driverAverageRating, driverProfileLayout, driverid, driveridtext, droploc,
          icon, idDetails, layoutInternetError1, linePic, msaTvDrop, msaTvPickup, name,
          passengerDetails, picLoc, pickuploc, rbReview, relativeRootOneId, taxAmount, taxLayout,
          timeLabel, totalAmount, tripid, tripidtext, tvTitle, view);
    }
    // id still holds the ID of the failed lookup. getResourceName turns it into its full
    // package:type/entry name, so a missing cost_Details gives a message ending in
    // :id/cost_Details.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, which keeps the
    // @NonNull promise of bind and of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
