/*
 * Wraps the wallet details screen's layout in an object that holds a typed reference to each of
 * its named views, so callers avoid repeated lookups by id. Control enters through one of the
 * inflate overloads, which build the view tree from R.layout.activity_wallet_details_new, or
 * through bind when a tree already exists; both paths end in bind. bind finds every child view by
 * id in a fixed order and only then calls the private constructor, so an instance exists only when
 * all references are non-null. If any id is absent, no instance is made and a NullPointerException
 * names the first missing id.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implements ViewBinding so getRoot returns the top view of the tree; every field is final and set
 * once in the constructor, so the references never change for the life of an instance.
 */
public final class ActivityWalletDetailsNewBinding implements ViewBinding {
  /**
   * The top view handed to bind, stored as a LinearLayout because bind casts it to that type; it
   * is kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so a Button or any other TextView subclass carrying the btnRefund id
   * satisfies the lookup in bind.
   */
  @NonNull
  public final TextView btnRefund;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final ImageView ivCash;

  @NonNull
  public final ImageView ivCashIcon;

  @NonNull
  public final ImageView ivEquals;

  /**
   * The only field typed as Fresco's SimpleDraweeView; the view with this id must be of that
   * class, or the assignment in bind fails with a ClassCastException instead of reaching the
   * missing-id path.
   */
  @NonNull
  public final SimpleDraweeView ivOpsProfile;

  @NonNull
  public final ImageView ivPlus1;

  @NonNull
  public final ImageView ivPlus2;

  @NonNull
  public final ImageView ivTotalIcon;

  @NonNull
  public final ImageView ivTransDirection;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final ImageView ivWalletIcon;

  @NonNull
  public final LinearLayout layoutBookingFee;

  /**
   * This and the other ConstraintLayout fields must match views of that class in the layout, while
   * most of the remaining containers are LinearLayout; changing a container's class in the layout
   * needs the matching type change here and in bind.
   */
  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final ConstraintLayout layoutCash;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final ConstraintLayout layoutRefund;

  @NonNull
  public final LinearLayout layoutService;

  @NonNull
  public final LinearLayout layoutTollCharges;

  @NonNull
  public final ConstraintLayout layoutTotal;

  @NonNull
  public final LinearLayout layoutTransfer;

  @NonNull
  public final LinearLayout layoutTrip;

  @NonNull
  public final LinearLayout layoutWaitingCharges;

  @NonNull
  public final ConstraintLayout layoutWallet;

  @NonNull
  public final RelativeLayout relativeRootOneId;

  @NonNull
  public final TextView tvBaseFare;

  @NonNull
  public final TextView tvBaseFareLabel;

  @NonNull
  public final TextView tvBookingFee;

  @NonNull
  public final TextView tvBookingFeeLabel;

  @NonNull
  public final TextView tvCardAmount;

  @NonNull
  public final TextView tvCashAmount;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvOpsName;

  @NonNull
  public final TextView tvPromo;

  @NonNull
  public final TextView tvPromoLabel;

  @NonNull
  public final TextView tvRefundText;

  @NonNull
  public final TextView tvServicesFee;

  @NonNull
  public final TextView tvServicesFeeLabel;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTaxLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTollCharges;

  @NonNull
  public final TextView tvTollChargesLabel;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTransDesc;

  @NonNull
  public final TextView tvTransId;

  @NonNull
  public final TextView tvTransTime;

  @NonNull
  public final TextView tvTransType;

  @NonNull
  public final TextView tvTripId;

  @NonNull
  public final TextView tvWaitingCharges;

  @NonNull
  public final TextView tvWaitingChargesLabel;

  @NonNull
  public final TextView tvWalletAmount;

  /**
   * Typed as the plain View class, so the element with the id view can be any widget type; bind
   * only checks that it is present.
   */
  @NonNull
  public final View view;

  /**
   * Private, so the only way to get an instance is through bind, which passes every argument after
   * checking it is non-null. Adding a view means adding a field, a parameter here, a lookup in
   * bind and an argument in the call at the end of bind, all kept in the same order.
   */
  private ActivityWalletDetailsNewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRefund,
      @NonNull ImageView ivBack, @NonNull ImageView ivCard, @NonNull ImageView ivCardIcon,
      @NonNull ImageView ivCash, @NonNull ImageView ivCashIcon, @NonNull ImageView ivEquals,
      @NonNull SimpleDraweeView ivOpsProfile, @NonNull ImageView ivPlus1,
      @NonNull ImageView ivPlus2, @NonNull ImageView ivTotalIcon,
      @NonNull ImageView ivTransDirection, @NonNull ImageView ivWallet,
      @NonNull ImageView ivWalletIcon, @NonNull LinearLayout layoutBookingFee,
      @NonNull ConstraintLayout layoutCard, @NonNull ConstraintLayout layoutCash,
      @NonNull LinearLayout layoutInternetError1, @NonNull LinearLayout layoutPromo,
      @NonNull ConstraintLayout layoutRefund, @NonNull LinearLayout layoutService,
      @NonNull LinearLayout layoutTollCharges, @NonNull ConstraintLayout layoutTotal,
      @NonNull LinearLayout layoutTransfer, @NonNull LinearLayout layoutTrip,
      @NonNull LinearLayout layoutWaitingCharges, @NonNull ConstraintLayout layoutWallet,
      @NonNull RelativeLayout relativeRootOneId, @NonNull TextView tvBaseFare,
      @NonNull TextView tvBaseFareLabel, @NonNull TextView tvBookingFee,
      @NonNull TextView tvBookingFeeLabel, @NonNull TextView tvCardAmount,
      @NonNull TextView tvCashAmount, @NonNull TextView tvFare, @NonNull TextView tvOpsName,
      @NonNull TextView tvPromo, @NonNull TextView tvPromoLabel, @NonNull TextView tvRefundText,
      @NonNull TextView tvServicesFee, @NonNull TextView tvServicesFeeLabel,
      @NonNull TextView tvTax, @NonNull TextView tvTaxLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvTollCharges, @NonNull TextView tvTollChargesLabel,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTransDesc, @NonNull TextView tvTransId,
      @NonNull TextView tvTransTime, @NonNull TextView tvTransType, @NonNull TextView tvTripId,
      @NonNull TextView tvWaitingCharges, @NonNull TextView tvWaitingChargesLabel,
      @NonNull TextView tvWalletAmount, @NonNull View view) {
    // Plain assignments with no checks of their own; the @NonNull promise on each field rests
    // entirely on the lookups bind performs before calling this constructor.
    this.rootView = rootView;
    this.btnRefund = btnRefund;
    this.ivBack = ivBack;
    this.ivCard = ivCard;
    this.ivCardIcon = ivCardIcon;
    this.ivCash = ivCash;
    this.ivCashIcon = ivCashIcon;
    this.ivEquals = ivEquals;
    this.ivOpsProfile = ivOpsProfile;
    this.ivPlus1 = ivPlus1;
    this.ivPlus2 = ivPlus2;
    this.ivTotalIcon = ivTotalIcon;
    this.ivTransDirection = ivTransDirection;
    this.ivWallet = ivWallet;
    this.ivWalletIcon = ivWalletIcon;
    this.layoutBookingFee = layoutBookingFee;
    this.layoutCard = layoutCard;
    this.layoutCash = layoutCash;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPromo = layoutPromo;
    this.layoutRefund = layoutRefund;
    this.layoutService = layoutService;
    this.layoutTollCharges = layoutTollCharges;
    this.layoutTotal = layoutTotal;
    this.layoutTransfer = layoutTransfer;
    this.layoutTrip = layoutTrip;
    this.layoutWaitingCharges = layoutWaitingCharges;
    this.layoutWallet = layoutWallet;
    this.relativeRootOneId = relativeRootOneId;
    this.tvBaseFare = tvBaseFare;
    this.tvBaseFareLabel = tvBaseFareLabel;
    this.tvBookingFee = tvBookingFee;
    this.tvBookingFeeLabel = tvBookingFeeLabel;
    this.tvCardAmount = tvCardAmount;
    this.tvCashAmount = tvCashAmount;
    this.tvFare = tvFare;
    this.tvOpsName = tvOpsName;
    this.tvPromo = tvPromo;
    this.tvPromoLabel = tvPromoLabel;
    this.tvRefundText = tvRefundText;
    this.tvServicesFee = tvServicesFee;
    this.tvServicesFeeLabel = tvServicesFeeLabel;
    this.tvTax = tvTax;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTitle = tvTitle;
    this.tvTollCharges = tvTollCharges;
    this.tvTollChargesLabel = tvTollChargesLabel;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTransDesc = tvTransDesc;
    this.tvTransId = tvTransId;
    this.tvTransTime = tvTransTime;
    this.tvTransType = tvTransType;
    this.tvTripId = tvTripId;
    this.tvWaitingCharges = tvWaitingCharges;
    this.tvWaitingChargesLabel = tvWaitingChargesLabel;
    this.tvWalletAmount = tvWalletAmount;
    this.view = view;
  }

  /**
   * Returns the same object bind received as its argument, so this is the view a caller shows on
   * screen or adds to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent and the
   * layout parameters of the layout's root element are not resolved against any container; the
   * caller must place getRoot on screen itself.
   */
  @NonNull
  public static ActivityWalletDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it; when it
   * is false, parent only supplies layout parameters for the inflated root and may be null.
   */
  @NonNull
  public static ActivityWalletDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because LayoutInflater.inflate returns the parent
    // itself when it attaches; passing false keeps root as the layout's own top view, which bind
    // needs to cast to LinearLayout and to search.
    View root = inflater.inflate(R.layout.activity_wallet_details_new, parent, false);
    // Attaching happens here by hand instead, after inflation and before bind, so the tree already
    // sits in parent when the lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, so a layout that lacks one of the ids fails here rather
    // than returning a partly filled binding.
    return bind(root);
  }

  /**
   * Works on any existing tree, not only one made by inflate; rootView must be a LinearLayout
   * holding a view for every id looked up below, or bind throws.
   */
  @NonNull
  public static ActivityWalletDetailsNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A labelled block rather than a loop: each break skips the return at the end of the block and
    // falls through to the error code after it, with id still holding the id of the lookup that
    // failed.
    missingId: {
      // id is set before each lookup, not after, so it always matches the view being searched for
      // at the moment a break happens.
      id = R.id.btnRefund;
      // findChildViewById searches the views under rootView; its generic return type takes the
      // type of the variable, so a view with this id but of an unrelated class fails with a
      // ClassCastException here rather than being reported as missing.
      TextView btnRefund = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under rootView carries this id, which ends the whole bind
      // through the labelled break.
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivCardIcon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.ivCash;
      ImageView ivCash = ViewBindings.findChildViewById(rootView, id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.ivCashIcon;
      ImageView ivCashIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCashIcon == null) {
        break missingId;
      }

      id = R.id.ivEquals;
      ImageView ivEquals = ViewBindings.findChildViewById(rootView, id);
      if (ivEquals == null) {
        break missingId;
      }

      id = R.id.ivOpsProfile;
      SimpleDraweeView ivOpsProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivOpsProfile == null) {
        break missingId;
      }

      id = R.id.ivPlus1;
      ImageView ivPlus1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus1 == null) {
        break missingId;
      }

      id = R.id.ivPlus2;
      ImageView ivPlus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus2 == null) {
        break missingId;
      }

      id = R.id.ivTotalIcon;
      ImageView ivTotalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalIcon == null) {
        break missingId;
      }

      id = R.id.ivTransDirection;
      ImageView ivTransDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivTransDirection == null) {
        break missingId;
      }

      id = R.id.ivWallet;
      ImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.ivWalletIcon;
      ImageView ivWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletIcon == null) {
        break missingId;
      }

      id = R.id.layoutBookingFee;
      LinearLayout layoutBookingFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookingFee == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutCash;
      ConstraintLayout layoutCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutCash == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutPromo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.layoutRefund;
      ConstraintLayout layoutRefund = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefund == null) {
        break missingId;
      }

      id = R.id.layoutService;
      LinearLayout layoutService = ViewBindings.findChildViewById(rootView, id);
      if (layoutService == null) {
        break missingId;
      }

      id = R.id.layoutTollCharges;
      LinearLayout layoutTollCharges = ViewBindings.findChildViewById(rootView, id);
      if (layoutTollCharges == null) {
        break missingId;
      }

      id = R.id.layoutTotal;
      ConstraintLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.layoutTransfer;
      LinearLayout layoutTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransfer == null) {
        break missingId;
      }

      id = R.id.layoutTrip;
      LinearLayout layoutTrip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrip == null) {
        break missingId;
      }

      id = R.id.layoutWaitingCharges;
      LinearLayout layoutWaitingCharges = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitingCharges == null) {
        break missingId;
      }

      id = R.id.layoutWallet;
      ConstraintLayout layoutWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutWallet == null) {
        break missingId;
      }

      // This lookup uses the id relative_root_one_id, while the field is its camel-case form, so
      // searching the layout for the field name will not find the view.
      id = R.id.relative_root_one_id;
      RelativeLayout relativeRootOneId = ViewBindings.findChildViewById(rootView, id);
      if (relativeRootOneId == null) {
        break missingId;
      }

      id = R.id.tvBaseFare;
      TextView tvBaseFare = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseFare == null) {
        break missingId;
      }

      id = R.id.tvBaseFareLabel;
      TextView tvBaseFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseFareLabel == null) {
        break missingId;
      }

      id = R.id.tvBookingFee;
      TextView tvBookingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFee == null) {
        break missingId;
      }

      id = R.id.tvBookingFeeLabel;
      TextView tvBookingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvCardAmount;
      TextView tvCardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAmount == null) {
        break missingId;
      }

      id = R.id.tvCashAmount;
      TextView tvCashAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAmount == null) {
        break missingId;
      }

      id = R.id.tvFare;
      TextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvOpsName;
      TextView tvOpsName = ViewBindings.findChildViewById(rootView, id);
      if (tvOpsName == null) {
        break missingId;
      }

      id = R.id.tvPromo;
      TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.tvPromoLabel;
      TextView tvPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoLabel == null) {
        break missingId;
      }

      id = R.id.tvRefundText;
      TextView tvRefundText = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundText == null) {
        break missingId;
      }

      id = R.id.tvServicesFee;
      TextView tvServicesFee = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesFee == null) {
        break missingId;
      }

      id = R.id.tvServicesFeeLabel;
      TextView tvServicesFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesFeeLabel == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing only the first is reported:
      // if both tvTax and tvTaxLabel are absent, the exception names the tvTax id and tvTaxLabel
      // is never searched.
      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tvTaxLabel;
      TextView tvTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxLabel == null) {
        break missingId;
      }

      // The id here is tv_title, not tvTitle, so the layout must keep that underscore spelling for
      // the lookup to succeed.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTollCharges;
      TextView tvTollCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvTollCharges == null) {
        break missingId;
      }

      id = R.id.tvTollChargesLabel;
      TextView tvTollChargesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTollChargesLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTransDesc;
      TextView tvTransDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransDesc == null) {
        break missingId;
      }

      id = R.id.tvTransId;
      TextView tvTransId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransId == null) {
        break missingId;
      }

      id = R.id.tvTransTime;
      TextView tvTransTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransTime == null) {
        break missingId;
      }

      id = R.id.tvTransType;
      TextView tvTransType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransType == null) {
        break missingId;
      }

      id = R.id.tvTripId;
      TextView tvTripId = ViewBindings.findChildViewById(rootView, id);
      if (tvTripId == null) {
        break missingId;
      }

      id = R.id.tvWaitingCharges;
      TextView tvWaitingCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingCharges == null) {
        break missingId;
      }

      id = R.id.tvWaitingChargesLabel;
      TextView tvWaitingChargesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingChargesLabel == null) {
        break missingId;
      }

      id = R.id.tvWalletAmount;
      TextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      // The last lookup; only when it succeeds has every reference been found, and control reaches
      // the return below.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of any other class passes every lookup
      // and then throws ClassCastException here. The argument order must match the constructor's
      // parameter order exactly, since many parameters share a type and a swapped pair would still
      // compile.
      return new ActivityWalletDetailsNewBinding((LinearLayout) rootView, btnRefund, ivBack, ivCard,
          ivCardIcon, ivCash, ivCashIcon, ivEquals, ivOpsProfile, ivPlus1, ivPlus2, ivTotalIcon,
          ivTransDirection, ivWallet, ivWalletIcon, layoutBookingFee, layoutCard, layoutCash,
          layoutInternetError1, layoutPromo, layoutRefund, layoutService, layoutTollCharges,
          layoutTotal, layoutTransfer, layoutTrip, layoutWaitingCharges, layoutWallet,
          relativeRootOneId, tvBaseFare, tvBaseFareLabel, tvBookingFee, tvBookingFeeLabel,
          tvCardAmount, tvCashAmount, tvFare, tvOpsName, tvPromo, tvPromoLabel, tvRefundText,
          tvServicesFee, tvServicesFeeLabel, tvTax, tvTaxLabel, tvTitle, tvTollCharges,
          tvTollChargesLabel, tvTotalAmount, tvTransDesc, tvTransId, tvTransTime, tvTransType,
          tvTripId, tvWaitingCharges, tvWaitingChargesLabel, tvWalletAmount, view);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, ending in id/tvTax for the tax view, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose text is a fixed prefix followed by the
    // resource name, so a caller that wants to handle a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
