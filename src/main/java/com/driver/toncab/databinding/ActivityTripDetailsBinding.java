/*
 * Gives typed access to the views of the activity_trip_details layout, so callers can reach them
 * without their own findViewById calls. A caller gets an instance from one of the inflate methods,
 * which inflate the layout, or from bind, given a hierarchy that already exists. inflate
 * optionally attaches the inflated root to a parent, then hands it to bind. bind resolves each id
 * under the root in a fixed sequence and wraps the two included sub-layouts in their own binding
 * types. It then either builds the instance through the private constructor or throws a
 * NullPointerException naming the first id it could not find. Every field is final and set once,
 * so an instance never changes which views it points at.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds one final reference per looked-up view plus the root. The constructor is private, so the
 * only ways in are the static inflate and bind methods, and every instance has passed bind's null
 * checks.
 */
public final class ActivityTripDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is the same object bind received, narrowed
   * by a cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is non-null by construction, because bind throws before the
   * constructor runs if any lookup came back empty.
   */
  @NonNull
  public final MaterialTextView addedTipText;

  @NonNull
  public final LinearLayout addressDetails;

  /**
   * Declared as a plain TextView, not a MaterialTextView, so only TextView methods are available
   * on it without a cast.
   */
  @NonNull
  public final TextView btnChangePayment;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final MaterialTextView carName;

  @NonNull
  public final ImageView carRoute;

  /**
   * A ConstraintLayout container; children placed in it follow its constraint rules, not linear
   * ordering.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout costDetails;

  @NonNull
  public final MaterialTextView costLabel;

  @NonNull
  public final LinearLayout designView;

  @NonNull
  public final MaterialTextView detaildate;

  @NonNull
  public final MaterialTextView detaildrop1;

  @NonNull
  public final MaterialTextView detailpickup1;

  @NonNull
  public final MaterialTextView disLine;

  @NonNull
  public final MaterialTextView distance;

  /**
   * A SimpleDraweeView from the Fresco drawee library, so images are set through that view's own
   * API, not plain ImageView bitmap calls.
   */
  @NonNull
  public final SimpleDraweeView driverProfile;

  @NonNull
  public final RelativeLayout driverProfileLayout;

  @NonNull
  public final MaterialTextView driverid;

  @NonNull
  public final MaterialTextView driveridtext;

  @NonNull
  public final LinearLayout droplay;

  @NonNull
  public final LinearLayout idDetails;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivFareDetails;

  @NonNull
  public final ConstraintLayout layoutChangeButton;

  @NonNull
  public final LinearLayout layoutEarned;

  /**
   * A FrameLayout container whose children stack on top of each other in the order they are added.
   */
  @NonNull
  public final FrameLayout layoutMapView;

  @NonNull
  public final ConstraintLayout layoutPoint;

  @NonNull
  public final LinearLayout layoutPromo;

  /**
   * Not a View but a nested binding for an included layout, so its inner views are reached through
   * this object's own fields and its root through its getRoot.
   */
  @NonNull
  public final LayoutDerviceDetailsBinding layoutService;

  @NonNull
  public final LinearLayout layoutTax;

  @NonNull
  public final LinearLayout layoutToll;

  @NonNull
  public final LinearLayout layoutTripDate;

  @NonNull
  public final LinearLayout layoutWaitTime;

  @NonNull
  public final MaterialTextView lin;

  @NonNull
  public final MaterialTextView lin1;

  @NonNull
  public final MaterialTextView msaTvDrop;

  @NonNull
  public final MaterialTextView msaTvPickup;

  @NonNull
  public final LinearLayout oldFareInfo;

  @NonNull
  public final MaterialTextView passengerDetails;

  @NonNull
  public final ConstraintLayout payableLayout;

  /**
   * A ProgressBar, so it can be shown or hidden around work, with no text of its own.
   */
  @NonNull
  public final ProgressBar pbPayMode;

  @NonNull
  public final LinearLayout pickuplay;

  @NonNull
  public final MaterialTextView promoAmount;

  @NonNull
  public final MaterialTextView promoLabel;

  /**
   * A RatingBar, whose value is a float rating, not text.
   */
  @NonNull
  public final RatingBar ratingBar1;

  /**
   * This binding attaches no adapter to the RecyclerView, so it shows no rows until a caller sets
   * one.
   */
  @NonNull
  public final RecyclerView recyclerStops;

  /**
   * Being a ScrollView, it can host only one direct child, so any scrolling content sits inside
   * that one child.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout stopsLayout;

  @NonNull
  public final MaterialTextView taxAmount1;

  /**
   * Typed as MaterialTextView whatever its name suggests, so text setters apply to it directly.
   */
  @NonNull
  public final MaterialTextView taxLayout;

  @NonNull
  public final MaterialTextView tip;

  @NonNull
  public final MaterialTextView tipLabel;

  @NonNull
  public final MaterialTextView toll;

  @NonNull
  public final MaterialTextView tollLabel;

  @NonNull
  public final MaterialTextView totalAmount;

  /**
   * Like layoutService, a nested binding for an included layout, not a single view.
   */
  @NonNull
  public final TripChangePaymentPopupBinding tripChangePaymentIncludeId;

  @NonNull
  public final MaterialTextView tripStatus;

  @NonNull
  public final MaterialTextView tripid;

  @NonNull
  public final MaterialTextView tripidtext;

  /**
   * A plain TextView like btnChangePayment, unlike most text fields here.
   */
  @NonNull
  public final TextView tvChangeBtnText;

  @NonNull
  public final MaterialTextView tvEarnedAmt;

  @NonNull
  public final MaterialTextView tvEarnedText;

  @NonNull
  public final MaterialTextView tvPayAmount;

  @NonNull
  public final MaterialTextView tvPayAmountLabel;

  @NonNull
  public final MaterialTextView tvPayMode;

  @NonNull
  public final MaterialTextView tvPayModeLbl;

  @NonNull
  public final MaterialTextView tvWaitingTime;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final MaterialTextView userAverageRating;

  @NonNull
  public final MaterialTextView userName;

  @NonNull
  public final ImageView viewBottom;

  /**
   * Declared only as View, so any view class at this id satisfies the lookup, and only base View
   * methods are available without a cast.
   */
  @NonNull
  public final View viewSaprator;

  @NonNull
  public final ImageView viewTop1;

  @NonNull
  public final MaterialTextView waitingLabel;

  /**
   * Stores already resolved views and does no checks of its own, relying on bind to have rejected
   * nulls first. Its parameter order must match the argument list in bind exactly.
   */
  private ActivityTripDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView addedTipText, @NonNull LinearLayout addressDetails,
      @NonNull TextView btnChangePayment, @NonNull ImageView carDest,
      @NonNull MaterialTextView carName, @NonNull ImageView carRoute,
      @NonNull ConstraintLayout cardView, @NonNull ImageView close,
      @NonNull LinearLayout costDetails, @NonNull MaterialTextView costLabel,
      @NonNull LinearLayout designView, @NonNull MaterialTextView detaildate,
      @NonNull MaterialTextView detaildrop1, @NonNull MaterialTextView detailpickup1,
      @NonNull MaterialTextView disLine, @NonNull MaterialTextView distance,
      @NonNull SimpleDraweeView driverProfile, @NonNull RelativeLayout driverProfileLayout,
      @NonNull MaterialTextView driverid, @NonNull MaterialTextView driveridtext,
      @NonNull LinearLayout droplay, @NonNull LinearLayout idDetails, @NonNull ImageView imageView,
      @NonNull ImageView ivFareDetails, @NonNull ConstraintLayout layoutChangeButton,
      @NonNull LinearLayout layoutEarned, @NonNull FrameLayout layoutMapView,
      @NonNull ConstraintLayout layoutPoint, @NonNull LinearLayout layoutPromo,
      @NonNull LayoutDerviceDetailsBinding layoutService, @NonNull LinearLayout layoutTax,
      @NonNull LinearLayout layoutToll, @NonNull LinearLayout layoutTripDate,
      @NonNull LinearLayout layoutWaitTime, @NonNull MaterialTextView lin,
      @NonNull MaterialTextView lin1, @NonNull MaterialTextView msaTvDrop,
      @NonNull MaterialTextView msaTvPickup, @NonNull LinearLayout oldFareInfo,
      @NonNull MaterialTextView passengerDetails, @NonNull ConstraintLayout payableLayout,
      @NonNull ProgressBar pbPayMode, @NonNull LinearLayout pickuplay,
      @NonNull MaterialTextView promoAmount, @NonNull MaterialTextView promoLabel,
      @NonNull RatingBar ratingBar1, @NonNull RecyclerView recyclerStops,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout stopsLayout,
      @NonNull MaterialTextView taxAmount1, @NonNull MaterialTextView taxLayout,
      @NonNull MaterialTextView tip, @NonNull MaterialTextView tipLabel,
      @NonNull MaterialTextView toll, @NonNull MaterialTextView tollLabel,
      @NonNull MaterialTextView totalAmount,
      @NonNull TripChangePaymentPopupBinding tripChangePaymentIncludeId,
      @NonNull MaterialTextView tripStatus, @NonNull MaterialTextView tripid,
      @NonNull MaterialTextView tripidtext, @NonNull TextView tvChangeBtnText,
      @NonNull MaterialTextView tvEarnedAmt, @NonNull MaterialTextView tvEarnedText,
      @NonNull MaterialTextView tvPayAmount, @NonNull MaterialTextView tvPayAmountLabel,
      @NonNull MaterialTextView tvPayMode, @NonNull MaterialTextView tvPayModeLbl,
      @NonNull MaterialTextView tvWaitingTime, @NonNull MaterialTextView txtTitle,
      @NonNull MaterialTextView userAverageRating, @NonNull MaterialTextView userName,
      @NonNull ImageView viewBottom, @NonNull View viewSaprator, @NonNull ImageView viewTop1,
      @NonNull MaterialTextView waitingLabel) {
    // Each assignment copies a reference only. The views stay owned by their layout hierarchy, and
    // the binding neither creates nor detaches them.
    this.rootView = rootView;
    this.addedTipText = addedTipText;
    this.addressDetails = addressDetails;
    this.btnChangePayment = btnChangePayment;
    this.carDest = carDest;
    this.carName = carName;
    this.carRoute = carRoute;
    this.cardView = cardView;
    this.close = close;
    this.costDetails = costDetails;
    this.costLabel = costLabel;
    this.designView = designView;
    this.detaildate = detaildate;
    this.detaildrop1 = detaildrop1;
    this.detailpickup1 = detailpickup1;
    this.disLine = disLine;
    this.distance = distance;
    this.driverProfile = driverProfile;
    this.driverProfileLayout = driverProfileLayout;
    this.driverid = driverid;
    this.driveridtext = driveridtext;
    this.droplay = droplay;
    this.idDetails = idDetails;
    this.imageView = imageView;
    this.ivFareDetails = ivFareDetails;
    this.layoutChangeButton = layoutChangeButton;
    this.layoutEarned = layoutEarned;
    this.layoutMapView = layoutMapView;
    this.layoutPoint = layoutPoint;
    this.layoutPromo = layoutPromo;
    // Stores the nested binding built in bind, not the raw included root view found at
    // layout_service.
    this.layoutService = layoutService;
    this.layoutTax = layoutTax;
    this.layoutToll = layoutToll;
    this.layoutTripDate = layoutTripDate;
    this.layoutWaitTime = layoutWaitTime;
    this.lin = lin;
    this.lin1 = lin1;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.oldFareInfo = oldFareInfo;
    this.passengerDetails = passengerDetails;
    this.payableLayout = payableLayout;
    this.pbPayMode = pbPayMode;
    this.pickuplay = pickuplay;
    this.promoAmount = promoAmount;
    this.promoLabel = promoLabel;
    this.ratingBar1 = ratingBar1;
    this.recyclerStops = recyclerStops;
    this.scrollView = scrollView;
    this.stopsLayout = stopsLayout;
    this.taxAmount1 = taxAmount1;
    this.taxLayout = taxLayout;
    this.tip = tip;
    this.tipLabel = tipLabel;
    this.toll = toll;
    this.tollLabel = tollLabel;
    this.totalAmount = totalAmount;
    // Same as layoutService: the field receives the nested binding object for the include.
    this.tripChangePaymentIncludeId = tripChangePaymentIncludeId;
    this.tripStatus = tripStatus;
    this.tripid = tripid;
    this.tripidtext = tripidtext;
    this.tvChangeBtnText = tvChangeBtnText;
    this.tvEarnedAmt = tvEarnedAmt;
    this.tvEarnedText = tvEarnedText;
    this.tvPayAmount = tvPayAmount;
    this.tvPayAmountLabel = tvPayAmountLabel;
    this.tvPayMode = tvPayMode;
    this.tvPayModeLbl = tvPayModeLbl;
    this.tvWaitingTime = tvWaitingTime;
    this.txtTitle = txtTitle;
    this.userAverageRating = userAverageRating;
    this.userName = userName;
    this.viewBottom = viewBottom;
    this.viewSaprator = viewSaprator;
    this.viewTop1 = viewTop1;
    this.waitingLabel = waitingLabel;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. With a null parent, LayoutInflater has nothing to
   * build layout params from, so the root's layout_ attributes from the XML are not applied until
   * it is added somewhere.
   */
  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. With true, LayoutInflater returns the parent instead of
    // the inflated view, and bind needs the layout's own root. A non-null parent is still passed
    // so the root gets layout params generated from that parent.
    View root = inflater.inflate(R.layout.activity_trip_details, parent, false);
    // Attaching by hand after inflation gives the same end state as inflating with attach set to
    // true, while keeping root pointing at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding happen in this order, so a layout missing an expected id fails here,
    // after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * The given view must be a RelativeLayout holding every required id beneath it. Otherwise this
   * throws a NullPointerException for the first missing id, or a ClassCastException from the final
   * cast or from a lookup whose view has a different class.
   */
  @NonNull
  public static ActivityTripDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Any break jumps past the return to the throw at the end, so the constructor call is
    // reachable only when all lookups succeed. id is assigned before each lookup, so after a break
    // it holds exactly the id that failed.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView for the id, and its
      // generic result is cast to the variable's declared type here, so a view of another class at
      // this id throws ClassCastException at this point.
      id = R.id.added_tip_text;
      MaterialTextView addedTipText = ViewBindings.findChildViewById(rootView, id);
      if (addedTipText == null) {
        break missingId;
      }

      // Lookups run one after another and stop at the first miss. For example, if both
      // address_details and car_dest were absent, the error names only address_details, because
      // the break happens before car_dest is tried.
      id = R.id.address_details;
      LinearLayout addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.btnChangePayment;
      TextView btnChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePayment == null) {
        break missingId;
      }

      id = R.id.car_dest;
      ImageView carDest = ViewBindings.findChildViewById(rootView, id);
      if (carDest == null) {
        break missingId;
      }

      id = R.id.car_name;
      MaterialTextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.car_route;
      ImageView carRoute = ViewBindings.findChildViewById(rootView, id);
      if (carRoute == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The resource name cost_Details keeps its mixed case. The Java-side field is costDetails,
      // so renaming the id in the layout means updating this reference too.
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

      id = R.id.design_view;
      LinearLayout designView = ViewBindings.findChildViewById(rootView, id);
      if (designView == null) {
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

      id = R.id.disLine;
      MaterialTextView disLine = ViewBindings.findChildViewById(rootView, id);
      if (disLine == null) {
        break missingId;
      }

      id = R.id.distance;
      MaterialTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // The declared type SimpleDraweeView must match the layout's view class at driver_profile,
      // or the assignment fails with a ClassCastException.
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

      id = R.id.droplay;
      LinearLayout droplay = ViewBindings.findChildViewById(rootView, id);
      if (droplay == null) {
        break missingId;
      }

      id = R.id.id_details;
      LinearLayout idDetails = ViewBindings.findChildViewById(rootView, id);
      if (idDetails == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivFareDetails;
      ImageView ivFareDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivFareDetails == null) {
        break missingId;
      }

      id = R.id.layoutChangeButton;
      ConstraintLayout layoutChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeButton == null) {
        break missingId;
      }

      id = R.id.layoutEarned;
      LinearLayout layoutEarned = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarned == null) {
        break missingId;
      }

      id = R.id.layoutMapView;
      FrameLayout layoutMapView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapView == null) {
        break missingId;
      }

      id = R.id.layoutPoint;
      ConstraintLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.layoutPromo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      // An include is looked up as a plain View, because only its root needs to exist here. Its
      // inner views are checked by the nested binding's own bind.
      id = R.id.layout_service;
      View layoutService = ViewBindings.findChildViewById(rootView, id);
      if (layoutService == null) {
        break missingId;
      }
      // The nested binding is built immediately, before the remaining lookups, so if
      // LayoutDerviceDetailsBinding.bind throws, the lookups from layoutTax onward never run.
      LayoutDerviceDetailsBinding layoutServiceBinding = LayoutDerviceDetailsBinding.bind(layoutService);

      id = R.id.layoutTax;
      LinearLayout layoutTax = ViewBindings.findChildViewById(rootView, id);
      if (layoutTax == null) {
        break missingId;
      }

      id = R.id.layoutToll;
      LinearLayout layoutToll = ViewBindings.findChildViewById(rootView, id);
      if (layoutToll == null) {
        break missingId;
      }

      id = R.id.layoutTripDate;
      LinearLayout layoutTripDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripDate == null) {
        break missingId;
      }

      id = R.id.layoutWaitTime;
      LinearLayout layoutWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitTime == null) {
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

      id = R.id.oldFareInfo;
      LinearLayout oldFareInfo = ViewBindings.findChildViewById(rootView, id);
      if (oldFareInfo == null) {
        break missingId;
      }

      id = R.id.passenger_details;
      MaterialTextView passengerDetails = ViewBindings.findChildViewById(rootView, id);
      if (passengerDetails == null) {
        break missingId;
      }

      id = R.id.payableLayout;
      ConstraintLayout payableLayout = ViewBindings.findChildViewById(rootView, id);
      if (payableLayout == null) {
        break missingId;
      }

      // A ProgressBar lookup follows the same miss-then-break rule. An absent pbPayMode sets id to
      // R.id.pbPayMode and ends the block.
      id = R.id.pbPayMode;
      ProgressBar pbPayMode = ViewBindings.findChildViewById(rootView, id);
      if (pbPayMode == null) {
        break missingId;
      }

      id = R.id.pickuplay;
      LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
      if (pickuplay == null) {
        break missingId;
      }

      id = R.id.promo_amount;
      MaterialTextView promoAmount = ViewBindings.findChildViewById(rootView, id);
      if (promoAmount == null) {
        break missingId;
      }

      id = R.id.promo_label;
      MaterialTextView promoLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoLabel == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      // The RecyclerView is only located here, and no adapter or layout manager is set in this
      // method.
      id = R.id.recyclerStops;
      RecyclerView recyclerStops = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStops == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stopsLayout;
      ConstraintLayout stopsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopsLayout == null) {
        break missingId;
      }

      id = R.id.tax_amount1;
      MaterialTextView taxAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (taxAmount1 == null) {
        break missingId;
      }

      id = R.id.tax_layout;
      MaterialTextView taxLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxLayout == null) {
        break missingId;
      }

      id = R.id.tip;
      MaterialTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip_label;
      MaterialTextView tipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipLabel == null) {
        break missingId;
      }

      id = R.id.toll;
      MaterialTextView toll = ViewBindings.findChildViewById(rootView, id);
      if (toll == null) {
        break missingId;
      }

      id = R.id.toll_label;
      MaterialTextView tollLabel = ViewBindings.findChildViewById(rootView, id);
      if (tollLabel == null) {
        break missingId;
      }

      id = R.id.total_amount;
      MaterialTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.trip_change_payment_include_id;
      // Like layout_service, this include root only has to exist under rootView. Its own children
      // are resolved in the next step.
      View tripChangePaymentIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (tripChangePaymentIncludeId == null) {
        break missingId;
      }
      // The nested binding is created mid-sequence, after total_amount and before tripStatus, so a
      // failure inside it comes from TripChangePaymentPopupBinding.bind, not from the id variable
      // of this block.
      TripChangePaymentPopupBinding tripChangePaymentIncludeIdBinding = TripChangePaymentPopupBinding.bind(tripChangePaymentIncludeId);

      id = R.id.tripStatus;
      MaterialTextView tripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tripStatus == null) {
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

      id = R.id.tvChangeBtnText;
      TextView tvChangeBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBtnText == null) {
        break missingId;
      }

      id = R.id.tvEarnedAmt;
      MaterialTextView tvEarnedAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnedAmt == null) {
        break missingId;
      }

      id = R.id.tvEarnedText;
      MaterialTextView tvEarnedText = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnedText == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      MaterialTextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvPayAmountLabel;
      MaterialTextView tvPayAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvPayMode;
      MaterialTextView tvPayMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMode == null) {
        break missingId;
      }

      id = R.id.tvPayModeLbl;
      MaterialTextView tvPayModeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPayModeLbl == null) {
        break missingId;
      }

      id = R.id.tvWaitingTime;
      MaterialTextView tvWaitingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.user_average_rating;
      MaterialTextView userAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (userAverageRating == null) {
        break missingId;
      }

      id = R.id.user_name;
      MaterialTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      ImageView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Declared as View, so the lookup succeeds for any view class carrying this id, unlike the
      // typed lookups above.
      id = R.id.viewSaprator;
      View viewSaprator = ViewBindings.findChildViewById(rootView, id);
      if (viewSaprator == null) {
        break missingId;
      }

      id = R.id.viewTop1;
      ImageView viewTop1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop1 == null) {
        break missingId;
      }

      // The last lookup. Reaching the next line means none of the ids in this block was missing.
      id = R.id.waiting_label;
      MaterialTextView waitingLabel = ViewBindings.findChildViewById(rootView, id);
      if (waitingLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, and a layout with any other root class
      // fails here with a ClassCastException even though every child was found. Arguments are
      // positional and many are adjacent MaterialTextView values, so swapping two of them still
      // compiles but wires the wrong views to the fields.
      return new ActivityTripDetailsBinding((RelativeLayout) rootView, addedTipText, addressDetails,
          btnChangePayment, carDest, carName, carRoute, cardView, close, costDetails, costLabel,
          designView, detaildate, detaildrop1, detailpickup1, disLine, distance, driverProfile,
          driverProfileLayout, driverid, driveridtext, droplay, idDetails, imageView, ivFareDetails,
          layoutChangeButton, layoutEarned, layoutMapView, layoutPoint, layoutPromo,
          layoutServiceBinding, layoutTax, layoutToll, layoutTripDate, layoutWaitTime, lin, lin1,
          msaTvDrop, msaTvPickup, oldFareInfo, passengerDetails, payableLayout, pbPayMode,
          pickuplay, promoAmount, promoLabel, ratingBar1, recyclerStops, scrollView, stopsLayout,
          taxAmount1, taxLayout, tip, tipLabel, toll, tollLabel, totalAmount,
          tripChangePaymentIncludeIdBinding, tripStatus, tripid, tripidtext, tvChangeBtnText,
          tvEarnedAmt, tvEarnedText, tvPayAmount, tvPayAmountLabel, tvPayMode, tvPayModeLbl,
          tvWaitingTime, txtTitle, userAverageRating, userName, viewBottom, viewSaprator, viewTop1,
          waitingLabel);
    }
    // Reached only through a break. getResourceName turns the numeric id kept in id into a
    // readable name of the form package:type/entry, so a missing tip view is reported by a name
    // ending in id/tip.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resolved resource name, so
    // the caller sees which id was absent without decoding numbers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
