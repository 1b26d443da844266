/*
 * Holds references to every required child of the R.layout.activity_fare_details hierarchy, whose
 * root is a LinearLayout, as final fields. Eighteen of those children form nine MaterialTextView
 * pairs, a value view and a matching Label view. The rest are a few more text views, containers, a
 * back ImageView and a plain View. Both inflate overloads end in bind, which resolves all
 * twenty-eight children by id in a fixed order, then either passes them to the private constructor
 * or throws naming the first id not found. Each instance is tied to one view tree and shares
 * nothing with others.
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
import com.google.android.material.textview.MaterialTextView;

/**
 * Only bind constructs instances, so an existing binding always has every field non-null; no field
 * is reassigned after construction.
 */
public final class ActivityFareDetailsBinding implements ViewBinding {
  /**
   * Declared as LinearLayout because bind casts the passed root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFare;

  @NonNull
  public final LinearLayout layoutFarePolicy;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final RelativeLayout relativeRootOneId;

  /**
   * Value views and their Label twins are separate fields with no link between them, so each must
   * be updated on its own.
   */
  @NonNull
  public final MaterialTextView tvBaseFare;

  @NonNull
  public final MaterialTextView tvBaseFareLabel;

  @NonNull
  public final MaterialTextView tvBookingFee;

  @NonNull
  public final MaterialTextView tvBookingFeeLabel;

  /**
   * tvBookingFeeM, tvCTPM and tvGTLM are distinct ids from tvBookingFee, tvCTP and tvGTL, each
   * with its own Label view.
   */
  @NonNull
  public final MaterialTextView tvBookingFeeM;

  @NonNull
  public final MaterialTextView tvBookingFeeMLabel;

  @NonNull
  public final MaterialTextView tvCTP;

  @NonNull
  public final MaterialTextView tvCTPLabel;

  @NonNull
  public final MaterialTextView tvCTPM;

  @NonNull
  public final MaterialTextView tvCTPMLabel;

  @NonNull
  public final MaterialTextView tvCurrency;

  @NonNull
  public final MaterialTextView tvFare;

  @NonNull
  public final MaterialTextView tvFarePolicy;

  @NonNull
  public final MaterialTextView tvGTL;

  @NonNull
  public final MaterialTextView tvGTLLabel;

  @NonNull
  public final MaterialTextView tvGTLM;

  @NonNull
  public final MaterialTextView tvGTLMLabel;

  @NonNull
  public final MaterialTextView tvPromo;

  @NonNull
  public final MaterialTextView tvPromoLabel;

  @NonNull
  public final MaterialTextView tvServicesFee;

  @NonNull
  public final MaterialTextView tvServicesFeeLabel;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Bound to R.id.view and typed as plain View; the same id is also looked up in the
   * document-upload binding, but each binding finds it only within its own root.
   */
  @NonNull
  public final View view;

  /**
   * Private, storing the twenty-eight children plus the root exactly as bind passes them.
   */
  private ActivityFareDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFare,
      @NonNull LinearLayout layoutFarePolicy, @NonNull LinearLayout layoutInternetError1,
      @NonNull LinearLayout layoutPromo, @NonNull RelativeLayout relativeRootOneId,
      @NonNull MaterialTextView tvBaseFare, @NonNull MaterialTextView tvBaseFareLabel,
      @NonNull MaterialTextView tvBookingFee, @NonNull MaterialTextView tvBookingFeeLabel,
      @NonNull MaterialTextView tvBookingFeeM, @NonNull MaterialTextView tvBookingFeeMLabel,
      @NonNull MaterialTextView tvCTP, @NonNull MaterialTextView tvCTPLabel,
      @NonNull MaterialTextView tvCTPM, @NonNull MaterialTextView tvCTPMLabel,
      @NonNull MaterialTextView tvCurrency, @NonNull MaterialTextView tvFare,
      @NonNull MaterialTextView tvFarePolicy, @NonNull MaterialTextView tvGTL,
      @NonNull MaterialTextView tvGTLLabel, @NonNull MaterialTextView tvGTLM,
      @NonNull MaterialTextView tvGTLMLabel, @NonNull MaterialTextView tvPromo,
      @NonNull MaterialTextView tvPromoLabel, @NonNull MaterialTextView tvServicesFee,
      @NonNull MaterialTextView tvServicesFeeLabel, @NonNull MaterialTextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.backFare = backFare;
    this.layoutFarePolicy = layoutFarePolicy;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPromo = layoutPromo;
    this.relativeRootOneId = relativeRootOneId;
    this.tvBaseFare = tvBaseFare;
    this.tvBaseFareLabel = tvBaseFareLabel;
    this.tvBookingFee = tvBookingFee;
    this.tvBookingFeeLabel = tvBookingFeeLabel;
    this.tvBookingFeeM = tvBookingFeeM;
    this.tvBookingFeeMLabel = tvBookingFeeMLabel;
    this.tvCTP = tvCTP;
    this.tvCTPLabel = tvCTPLabel;
    this.tvCTPM = tvCTPM;
    this.tvCTPMLabel = tvCTPMLabel;
    this.tvCurrency = tvCurrency;
    this.tvFare = tvFare;
    this.tvFarePolicy = tvFarePolicy;
    this.tvGTL = tvGTL;
    this.tvGTLLabel = tvGTLLabel;
    this.tvGTLM = tvGTLM;
    this.tvGTLMLabel = tvGTLMLabel;
    this.tvPromo = tvPromo;
    this.tvPromoLabel = tvPromoLabel;
    this.tvServicesFee = tvServicesFee;
    this.tvServicesFeeLabel = tvServicesFeeLabel;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Returns the LinearLayout given to bind, with its concrete type so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call; the parent only supplies layout params, so bind
    // gets the inflated root itself and not the parent it would be attached to.
    View root = inflater.inflate(R.layout.activity_fare_details, parent, false);
    // When attaching, the parent must be non-null because addView is invoked on it; with
    // attachToParent false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root: every child is searched for beneath it, and it is cast to
   * LinearLayout only after all twenty-eight lookups succeed.
   */
  @NonNull
  public static ActivityFareDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view, leaving its id in "id".
    int id;
    // The block is left by return on success or by break on a miss, so the code after it runs only
    // with id set to the lookup that returned null.
    missingId: {
      // Order of lookups decides the error: if tvCurrency and tvFare were both missing, tvCurrency
      // comes first in the sequence and is the one named.
      id = R.id.back_fare;
      ImageView backFare = ViewBindings.findChildViewById(rootView, id);
      if (backFare == null) {
        break missingId;
      }

      id = R.id.layoutFarePolicy;
      LinearLayout layoutFarePolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutFarePolicy == null) {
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

      id = R.id.relative_root_one_id;
      RelativeLayout relativeRootOneId = ViewBindings.findChildViewById(rootView, id);
      if (relativeRootOneId == null) {
        break missingId;
      }

      // Each typed assignment relies on an unchecked generic return, so a child whose class no
      // longer matches the field type fails here with ClassCastException rather than returning
      // null.
      id = R.id.tvBaseFare;
      MaterialTextView tvBaseFare = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseFare == null) {
        break missingId;
      }

      id = R.id.tvBaseFareLabel;
      MaterialTextView tvBaseFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseFareLabel == null) {
        break missingId;
      }

      id = R.id.tvBookingFee;
      MaterialTextView tvBookingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFee == null) {
        break missingId;
      }

      id = R.id.tvBookingFeeLabel;
      MaterialTextView tvBookingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvBookingFeeM;
      MaterialTextView tvBookingFeeM = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFeeM == null) {
        break missingId;
      }

      id = R.id.tvBookingFeeMLabel;
      MaterialTextView tvBookingFeeMLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFeeMLabel == null) {
        break missingId;
      }

      id = R.id.tvCTP;
      MaterialTextView tvCTP = ViewBindings.findChildViewById(rootView, id);
      if (tvCTP == null) {
        break missingId;
      }

      id = R.id.tvCTPLabel;
      MaterialTextView tvCTPLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCTPLabel == null) {
        break missingId;
      }

      id = R.id.tvCTPM;
      MaterialTextView tvCTPM = ViewBindings.findChildViewById(rootView, id);
      if (tvCTPM == null) {
        break missingId;
      }

      id = R.id.tvCTPMLabel;
      MaterialTextView tvCTPMLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCTPMLabel == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      MaterialTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvFare;
      MaterialTextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvFarePolicy;
      MaterialTextView tvFarePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvFarePolicy == null) {
        break missingId;
      }

      id = R.id.tvGTL;
      MaterialTextView tvGTL = ViewBindings.findChildViewById(rootView, id);
      if (tvGTL == null) {
        break missingId;
      }

      id = R.id.tvGTLLabel;
      MaterialTextView tvGTLLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGTLLabel == null) {
        break missingId;
      }

      id = R.id.tvGTLM;
      MaterialTextView tvGTLM = ViewBindings.findChildViewById(rootView, id);
      if (tvGTLM == null) {
        break missingId;
      }

      id = R.id.tvGTLMLabel;
      MaterialTextView tvGTLMLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGTLMLabel == null) {
        break missingId;
      }

      id = R.id.tvPromo;
      MaterialTextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.tvPromoLabel;
      MaterialTextView tvPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoLabel == null) {
        break missingId;
      }

      id = R.id.tvServicesFee;
      MaterialTextView tvServicesFee = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesFee == null) {
        break missingId;
      }

      id = R.id.tvServicesFeeLabel;
      MaterialTextView tvServicesFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last of the twenty-eight lookups; a miss here still yields the NullPointerException below,
      // with id equal to R.id.view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Argument order must match the constructor: most are MaterialTextView, so swapping two, say
      // tvCTP and tvGTL, compiles but binds each field to the other view.
      return new ActivityFareDetailsBinding((LinearLayout) rootView, backFare, layoutFarePolicy,
          layoutInternetError1, layoutPromo, relativeRootOneId, tvBaseFare, tvBaseFareLabel,
          tvBookingFee, tvBookingFeeLabel, tvBookingFeeM, tvBookingFeeMLabel, tvCTP, tvCTPLabel,
          tvCTPM, tvCTPMLabel, tvCurrency, tvFare, tvFarePolicy, tvGTL, tvGTLLabel, tvGTLM,
          tvGTLMLabel, tvPromo, tvPromoLabel, tvServicesFee, tvServicesFeeLabel, tvTitle, view);
    }
    // getResourceName converts the failing numeric id into its resource name for the message; if
    // the first lookup failed, that would be the name of R.id.back_fare.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with that name appended to the fixed prefix, so a broken layout fails at bind time
    // instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
