/*
 * Gives typed, non-null references to the views of the fare summary layout, so callers do not need
 * to look up ids again. Either inflate method builds the view tree from
 * R.layout.activity_fare_summary and passes its root to bind. Bind looks up each required child by
 * id in a fixed order and wraps three included sub-layouts in their own binding objects. Only then
 * does it call the private constructor. Construction is all-or-nothing: the first id that cannot
 * be found stops binding with a NullPointerException naming that id, so an instance exists only
 * when every field is filled.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityFareSummaryBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind casts the view it is given to this
   * type, so the layout's root element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor, and bind passes a found, non-null
   * view for every one, which is what the NonNull annotations promise callers.
   */
  @NonNull
  public final MaterialTextView addedTipText;

  @NonNull
  public final RelativeLayout addressDetails;

  @NonNull
  public final LinearLayout addressLayoutMap;

  @NonNull
  public final MaterialTextView alreadyPaid;

  /**
   * Typed as a plain TextView rather than MaterialTextView like most text fields here, so only
   * TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnChangePayment;

  @NonNull
  public final AppCompatButton btnOfflineId;

  @NonNull
  public final MaterialTextView btvFareSummaryDistance;

  @NonNull
  public final MaterialTextView btvFareSummaryDuration;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final ImageView carRoute;

  /**
   * Chips inside this group have no fields of their own in this binding, so code must reach them
   * through the group.
   */
  @NonNull
  public final ChipGroup cgFeedbackOptions;

  @NonNull
  public final MaterialTextView comment;

  @NonNull
  public final MaterialTextView costText;

  @NonNull
  public final LinearLayout disLay;

  @NonNull
  public final MaterialTextView distance;

  @NonNull
  public final LinearLayout droplay;

  @NonNull
  public final MaterialTextView droploc;

  @NonNull
  public final MaterialTextView duration;

  @NonNull
  public final AppCompatButton farePaidCancelledButton;

  @NonNull
  public final AppCompatButton fareRatingDone;

  @NonNull
  public final AppCompatButton fareRatingSkip;

  /**
   * One of two RatingBar fields; the other, ratingBarUser, is bound from a different id, so code
   * must pick the one it means.
   */
  @NonNull
  public final RatingBar fareRatingbar;

  @NonNull
  public final AppCompatButton fareRecievedCashButton;

  /**
   * The only editable input bound here; its text is read through getText.
   */
  @NonNull
  public final EditText feedback;

  @NonNull
  public final LinearLayout frameRating;

  @NonNull
  public final AppCompatButton homeButton;

  @NonNull
  public final ImageView ivCarImgId;

  @NonNull
  public final ImageView ivFareDetails;

  @NonNull
  public final ImageView ivRatingIcon;

  @NonNull
  public final LinearLayout layoutCashHome;

  @NonNull
  public final ConstraintLayout layoutChangeButton;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout layoutPaymentAmount;

  @NonNull
  public final LinearLayout layoutPaymentButtons;

  @NonNull
  public final MaterialTextView lin;

  @NonNull
  public final MaterialTextView lin1;

  @NonNull
  public final LinearLayout linearGreenLayoutId;

  @NonNull
  public final MaterialTextView msaTvDrop;

  @NonNull
  public final MaterialTextView msaTvPickup;

  @NonNull
  public final RelativeLayout payableLayout;

  /**
   * Holds a nested binding rather than a View: bind found the view under payment_layout_id and
   * passed it to PaymentLayoutBinding.bind, so views inside that include are reached through this
   * object.
   */
  @NonNull
  public final PaymentLayoutBinding paymentLayoutId;

  @NonNull
  public final RelativeLayout paymentSubLayout;

  @NonNull
  public final LinearLayout pickuplay;

  @NonNull
  public final MaterialTextView pickuploc;

  @NonNull
  public final MaterialTextView promoCodeDescription;

  @NonNull
  public final RatingBar ratingBarUser;

  @NonNull
  public final RelativeLayout relativeRootOneId;

  @NonNull
  public final RelativeLayout reviewRatingView;

  /**
   * Like paymentLayoutId, a nested binding built from an included view, so its inner views are
   * reached through this object, not through the root.
   */
  @NonNull
  public final TripChangePaymentPopupBinding tripChangePaymentIncludeId;

  @NonNull
  public final TripPaymentPopupBinding tripPaymentPopupIncludeId;

  @NonNull
  public final TextView tvChangeBtnText;

  @NonNull
  public final MaterialTextView tvFareReview;

  @NonNull
  public final MaterialTextView tvFareSummaryId;

  @NonNull
  public final MaterialTextView tvPromoCodeApplied;

  @NonNull
  public final MaterialTextView tvRatingDesc;

  @NonNull
  public final MaterialTextView tvRiderAmount;

  @NonNull
  public final MaterialTextView tvRiderAmountValue;

  @NonNull
  public final MaterialTextView tvRiderAmountValue1;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvYourPayment;

  @NonNull
  public final MaterialTextView tvYourPaymentValueId;

  /**
   * Private so instances come only from bind, which has already checked every argument. The
   * parameter order must match the argument order in bind's return statement, because many
   * neighbouring parameters share a type and a swap would still compile yet wire the wrong view.
   */
  private ActivityFareSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView addedTipText, @NonNull RelativeLayout addressDetails,
      @NonNull LinearLayout addressLayoutMap, @NonNull MaterialTextView alreadyPaid,
      @NonNull TextView btnChangePayment, @NonNull AppCompatButton btnOfflineId,
      @NonNull MaterialTextView btvFareSummaryDistance,
      @NonNull MaterialTextView btvFareSummaryDuration, @NonNull ImageView carDest,
      @NonNull ImageView carRoute, @NonNull ChipGroup cgFeedbackOptions,
      @NonNull MaterialTextView comment, @NonNull MaterialTextView costText,
      @NonNull LinearLayout disLay, @NonNull MaterialTextView distance,
      @NonNull LinearLayout droplay, @NonNull MaterialTextView droploc,
      @NonNull MaterialTextView duration, @NonNull AppCompatButton farePaidCancelledButton,
      @NonNull AppCompatButton fareRatingDone, @NonNull AppCompatButton fareRatingSkip,
      @NonNull RatingBar fareRatingbar, @NonNull AppCompatButton fareRecievedCashButton,
      @NonNull EditText feedback, @NonNull LinearLayout frameRating,
      @NonNull AppCompatButton homeButton, @NonNull ImageView ivCarImgId,
      @NonNull ImageView ivFareDetails, @NonNull ImageView ivRatingIcon,
      @NonNull LinearLayout layoutCashHome, @NonNull ConstraintLayout layoutChangeButton,
      @NonNull LinearLayout layoutInternetError1, @NonNull LinearLayout layoutPaymentAmount,
      @NonNull LinearLayout layoutPaymentButtons, @NonNull MaterialTextView lin,
      @NonNull MaterialTextView lin1, @NonNull LinearLayout linearGreenLayoutId,
      @NonNull MaterialTextView msaTvDrop, @NonNull MaterialTextView msaTvPickup,
      @NonNull RelativeLayout payableLayout, @NonNull PaymentLayoutBinding paymentLayoutId,
      @NonNull RelativeLayout paymentSubLayout, @NonNull LinearLayout pickuplay,
      @NonNull MaterialTextView pickuploc, @NonNull MaterialTextView promoCodeDescription,
      @NonNull RatingBar ratingBarUser, @NonNull RelativeLayout relativeRootOneId,
      @NonNull RelativeLayout reviewRatingView,
      @NonNull TripChangePaymentPopupBinding tripChangePaymentIncludeId,
      @NonNull TripPaymentPopupBinding tripPaymentPopupIncludeId, @NonNull TextView tvChangeBtnText,
      @NonNull MaterialTextView tvFareReview, @NonNull MaterialTextView tvFareSummaryId,
      @NonNull MaterialTextView tvPromoCodeApplied, @NonNull MaterialTextView tvRatingDesc,
      @NonNull MaterialTextView tvRiderAmount, @NonNull MaterialTextView tvRiderAmountValue,
      @NonNull MaterialTextView tvRiderAmountValue1, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvYourPayment, @NonNull MaterialTextView tvYourPaymentValueId) {
    // Plain assignments only; no lookups, listeners or checks happen in the constructor.
    this.rootView = rootView;
    this.addedTipText = addedTipText;
    this.addressDetails = addressDetails;
    this.addressLayoutMap = addressLayoutMap;
    this.alreadyPaid = alreadyPaid;
    this.btnChangePayment = btnChangePayment;
    this.btnOfflineId = btnOfflineId;
    this.btvFareSummaryDistance = btvFareSummaryDistance;
    this.btvFareSummaryDuration = btvFareSummaryDuration;
    this.carDest = carDest;
    this.carRoute = carRoute;
    this.cgFeedbackOptions = cgFeedbackOptions;
    this.comment = comment;
    this.costText = costText;
    this.disLay = disLay;
    this.distance = distance;
    this.droplay = droplay;
    this.droploc = droploc;
    this.duration = duration;
    this.farePaidCancelledButton = farePaidCancelledButton;
    this.fareRatingDone = fareRatingDone;
    this.fareRatingSkip = fareRatingSkip;
    this.fareRatingbar = fareRatingbar;
    this.fareRecievedCashButton = fareRecievedCashButton;
    this.feedback = feedback;
    this.frameRating = frameRating;
    this.homeButton = homeButton;
    this.ivCarImgId = ivCarImgId;
    this.ivFareDetails = ivFareDetails;
    this.ivRatingIcon = ivRatingIcon;
    this.layoutCashHome = layoutCashHome;
    this.layoutChangeButton = layoutChangeButton;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPaymentAmount = layoutPaymentAmount;
    this.layoutPaymentButtons = layoutPaymentButtons;
    this.lin = lin;
    this.lin1 = lin1;
    this.linearGreenLayoutId = linearGreenLayoutId;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.payableLayout = payableLayout;
    this.paymentLayoutId = paymentLayoutId;
    this.paymentSubLayout = paymentSubLayout;
    this.pickuplay = pickuplay;
    this.pickuploc = pickuploc;
    this.promoCodeDescription = promoCodeDescription;
    this.ratingBarUser = ratingBarUser;
    this.relativeRootOneId = relativeRootOneId;
    this.reviewRatingView = reviewRatingView;
    this.tripChangePaymentIncludeId = tripChangePaymentIncludeId;
    this.tripPaymentPopupIncludeId = tripPaymentPopupIncludeId;
    this.tvChangeBtnText = tvChangeBtnText;
    this.tvFareReview = tvFareReview;
    this.tvFareSummaryId = tvFareSummaryId;
    this.tvPromoCodeApplied = tvPromoCodeApplied;
    this.tvRatingDesc = tvRatingDesc;
    this.tvRiderAmount = tvRiderAmount;
    this.tvRiderAmountValue = tvRiderAmountValue;
    this.tvRiderAmountValue1 = tvRiderAmountValue1;
    this.tvTitle = tvTitle;
    this.tvYourPayment = tvYourPayment;
    this.tvYourPaymentValueId = tvYourPaymentValueId;
  }

  /**
   * Returns the same RelativeLayout that bind received, narrowing the View return type of
   * ViewBinding so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; with no parent, LayoutInflater does
   * not turn the root element's layout attributes into layout params at inflation.
   */
  @NonNull
  public static ActivityFareSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFareSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent supply layout params for the
    // root. It also makes inflate return the layout root itself rather than the parent, which is
    // the view bind must search and cast.
    View root = inflater.inflate(R.layout.activity_fare_summary, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it
    // directly. Adding happens before bind, so if a required view is missing the exception is
    // thrown after the root is already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every id check is done by bind; inflate only builds the tree and optionally attaches it.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds this layout's ids, including one inflated elsewhere. The
   * cast of rootView to RelativeLayout happens only after every lookup succeeds, so a wrong root
   * type fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static ActivityFareSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so later ids are never checked. For
    // example, if the feedback EditText is absent, id equals R.id.feedback when control reaches
    // the throw, even if tv_title is also missing.
    missingId: {
      id = R.id.added_tip_text;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none has the id. The result is assigned to the declared type, so a view with this id but
      // an incompatible class fails with ClassCastException instead of breaking out.
      MaterialTextView addedTipText = ViewBindings.findChildViewById(rootView, id);
      if (addedTipText == null) {
        break missingId;
      }

      id = R.id.address_details;
      RelativeLayout addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.address_layout_map;
      LinearLayout addressLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (addressLayoutMap == null) {
        break missingId;
      }

      // Field names are camel case while the R.id constants keep the layout's own spelling, mixing
      // styles such as alreadyPaid and added_tip_text, so search the layout by the constant, not
      // by the field name.
      id = R.id.alreadyPaid;
      MaterialTextView alreadyPaid = ViewBindings.findChildViewById(rootView, id);
      if (alreadyPaid == null) {
        break missingId;
      }

      id = R.id.btnChangePayment;
      TextView btnChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePayment == null) {
        break missingId;
      }

      id = R.id.btn_offline_id;
      AppCompatButton btnOfflineId = ViewBindings.findChildViewById(rootView, id);
      if (btnOfflineId == null) {
        break missingId;
      }

      id = R.id.btvFareSummaryDistance;
      MaterialTextView btvFareSummaryDistance = ViewBindings.findChildViewById(rootView, id);
      if (btvFareSummaryDistance == null) {
        break missingId;
      }

      id = R.id.btvFareSummaryDuration;
      MaterialTextView btvFareSummaryDuration = ViewBindings.findChildViewById(rootView, id);
      if (btvFareSummaryDuration == null) {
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

      id = R.id.cgFeedbackOptions;
      ChipGroup cgFeedbackOptions = ViewBindings.findChildViewById(rootView, id);
      if (cgFeedbackOptions == null) {
        break missingId;
      }

      id = R.id.comment;
      MaterialTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.cost_text;
      MaterialTextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = R.id.dis_lay;
      LinearLayout disLay = ViewBindings.findChildViewById(rootView, id);
      if (disLay == null) {
        break missingId;
      }

      // This lookup and dis_lay just above use different ids and types; only this one is a
      // MaterialTextView, so text must be set here rather than on disLay.
      id = R.id.distance;
      MaterialTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.droplay;
      LinearLayout droplay = ViewBindings.findChildViewById(rootView, id);
      if (droplay == null) {
        break missingId;
      }

      id = R.id.droploc;
      MaterialTextView droploc = ViewBindings.findChildViewById(rootView, id);
      if (droploc == null) {
        break missingId;
      }

      id = R.id.duration;
      MaterialTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.fare_paid_cancelled_button;
      AppCompatButton farePaidCancelledButton = ViewBindings.findChildViewById(rootView, id);
      if (farePaidCancelledButton == null) {
        break missingId;
      }

      id = R.id.fare_rating_done;
      AppCompatButton fareRatingDone = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingDone == null) {
        break missingId;
      }

      id = R.id.fare_rating_skip;
      AppCompatButton fareRatingSkip = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingSkip == null) {
        break missingId;
      }

      id = R.id.fare_ratingbar;
      RatingBar fareRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingbar == null) {
        break missingId;
      }

      id = R.id.fare_recieved_cash_button;
      AppCompatButton fareRecievedCashButton = ViewBindings.findChildViewById(rootView, id);
      if (fareRecievedCashButton == null) {
        break missingId;
      }

      id = R.id.feedback;
      EditText feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.frameRating;
      LinearLayout frameRating = ViewBindings.findChildViewById(rootView, id);
      if (frameRating == null) {
        break missingId;
      }

      id = R.id.home_button;
      AppCompatButton homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.iv_car_img_id;
      ImageView ivCarImgId = ViewBindings.findChildViewById(rootView, id);
      if (ivCarImgId == null) {
        break missingId;
      }

      id = R.id.ivFareDetails;
      ImageView ivFareDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivFareDetails == null) {
        break missingId;
      }

      id = R.id.ivRatingIcon;
      ImageView ivRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingIcon == null) {
        break missingId;
      }

      id = R.id.layoutCashHome;
      LinearLayout layoutCashHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashHome == null) {
        break missingId;
      }

      id = R.id.layoutChangeButton;
      ConstraintLayout layoutChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeButton == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutPaymentAmount;
      LinearLayout layoutPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentAmount == null) {
        break missingId;
      }

      id = R.id.layoutPaymentButtons;
      LinearLayout layoutPaymentButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentButtons == null) {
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

      id = R.id.linear_green_layout_id;
      LinearLayout linearGreenLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (linearGreenLayoutId == null) {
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

      id = R.id.payableLayout;
      RelativeLayout payableLayout = ViewBindings.findChildViewById(rootView, id);
      if (payableLayout == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View, since the type of the view under this id is
      // not fixed by this binding. A null still breaks out like any other lookup.
      id = R.id.payment_layout_id;
      View paymentLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayoutId == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups run. If
      // PaymentLayoutBinding.bind throws, that exception leaves this method instead of the
      // missing-view error below.
      PaymentLayoutBinding binding_paymentLayoutId = PaymentLayoutBinding.bind(paymentLayoutId);

      id = R.id.payment_sub_layout;
      RelativeLayout paymentSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentSubLayout == null) {
        break missingId;
      }

      id = R.id.pickuplay;
      LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
      if (pickuplay == null) {
        break missingId;
      }

      id = R.id.pickuploc;
      MaterialTextView pickuploc = ViewBindings.findChildViewById(rootView, id);
      if (pickuploc == null) {
        break missingId;
      }

      id = R.id.promo_code_description;
      MaterialTextView promoCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeDescription == null) {
        break missingId;
      }

      id = R.id.ratingBarUser;
      RatingBar ratingBarUser = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarUser == null) {
        break missingId;
      }

      id = R.id.relative_root_one_id;
      RelativeLayout relativeRootOneId = ViewBindings.findChildViewById(rootView, id);
      if (relativeRootOneId == null) {
        break missingId;
      }

      id = R.id.reviewRatingView;
      RelativeLayout reviewRatingView = ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingView == null) {
        break missingId;
      }

      id = R.id.trip_change_payment_include_id;
      View tripChangePaymentIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (tripChangePaymentIncludeId == null) {
        break missingId;
      }
      // Same pattern for the change-payment include: only the presence of the id is checked here,
      // and the views inside it are left to TripChangePaymentPopupBinding.bind.
      TripChangePaymentPopupBinding binding_tripChangePaymentIncludeId = TripChangePaymentPopupBinding.bind(tripChangePaymentIncludeId);

      id = R.id.trip_payment_popup_include_id;
      View tripPaymentPopupIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (tripPaymentPopupIncludeId == null) {
        break missingId;
      }
      // Third and last include, handled the same way; its binding object, not the raw view, is
      // what the constructor receives.
      TripPaymentPopupBinding binding_tripPaymentPopupIncludeId = TripPaymentPopupBinding.bind(tripPaymentPopupIncludeId);

      id = R.id.tvChangeBtnText;
      TextView tvChangeBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBtnText == null) {
        break missingId;
      }

      id = R.id.tv_fare_review;
      MaterialTextView tvFareReview = ViewBindings.findChildViewById(rootView, id);
      if (tvFareReview == null) {
        break missingId;
      }

      id = R.id.tv_fare_summary_id;
      MaterialTextView tvFareSummaryId = ViewBindings.findChildViewById(rootView, id);
      if (tvFareSummaryId == null) {
        break missingId;
      }

      id = R.id.tv_promo_code_applied;
      MaterialTextView tvPromoCodeApplied = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeApplied == null) {
        break missingId;
      }

      id = R.id.tvRatingDesc;
      MaterialTextView tvRatingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingDesc == null) {
        break missingId;
      }

      id = R.id.tv_rider_amount;
      MaterialTextView tvRiderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRiderAmount == null) {
        break missingId;
      }

      id = R.id.tv_rider_amount_value;
      MaterialTextView tvRiderAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRiderAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_rider_amount_value1;
      MaterialTextView tvRiderAmountValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRiderAmountValue1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_your_payment;
      MaterialTextView tvYourPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPayment == null) {
        break missingId;
      }

      id = R.id.tv_your_payment_value_id;
      MaterialTextView tvYourPaymentValueId = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPaymentValueId == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The arguments follow the
      // constructor's parameter order, with each include passed as its binding object.
      return new ActivityFareSummaryBinding((RelativeLayout) rootView, addedTipText, addressDetails,
          addressLayoutMap, alreadyPaid, btnChangePayment, btnOfflineId, btvFareSummaryDistance,
          btvFareSummaryDuration, carDest, carRoute, cgFeedbackOptions, comment, costText, disLay,
          distance, droplay, droploc, duration, farePaidCancelledButton, fareRatingDone,
          fareRatingSkip, fareRatingbar, fareRecievedCashButton, feedback, frameRating, homeButton,
          ivCarImgId, ivFareDetails, ivRatingIcon, layoutCashHome, layoutChangeButton,
          layoutInternetError1, layoutPaymentAmount, layoutPaymentButtons, lin, lin1,
          linearGreenLayoutId, msaTvDrop, msaTvPickup, payableLayout, binding_paymentLayoutId,
          paymentSubLayout, pickuplay, pickuploc, promoCodeDescription, ratingBarUser,
          relativeRootOneId, reviewRatingView, binding_tripChangePaymentIncludeId,
          binding_tripPaymentPopupIncludeId, tvChangeBtnText, tvFareReview, tvFareSummaryId,
          tvPromoCodeApplied, tvRatingDesc, tvRiderAmount, tvRiderAmountValue, tvRiderAmountValue1,
          tvTitle, tvYourPayment, tvYourPaymentValueId);
    }
    // Reachable only through a break. getResourceName turns the int id into its full name of the
    // form package:id/entry, for example ending in id/tv_title when the tv_title lookup fails. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved name, so a crash log points directly at the layout entry
    // that lacks the required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
