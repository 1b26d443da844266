/*
 * Holds typed references to the views of R.layout.activity_view_recurring_trip, so callers read
 * fields instead of searching the tree themselves. Both inflate overloads build the tree and pass
 * its root to bind. Bind looks up each required child by id in a fixed order and throws at the
 * first id it cannot find, naming that id. When every lookup succeeds, bind passes the views to
 * the private constructor, which only stores them. No state is shared between instances, and each
 * call to bind or inflate returns a new holder over the tree it was given.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Fields are final and public, so the references never change after bind, although the views they
 * point to stay mutable. This class sets no text, listeners or adapters. Callers do that through
 * the fields. Each field name is the layout id in camel case, which matters wherever the two
 * spellings differ.
 */
public final class ActivityViewRecurringTripBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object that was passed to bind,
   * cast to ConstraintLayout only after every child lookup has succeeded. A layout with a
   * different top element therefore fails with ClassCastException, but only if no required view is
   * missing first.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatButton btnReject;

  @NonNull
  public final MaterialTextView etAddDetails;

  @NonNull
  public final MaterialTextView etDropAddress;

  @NonNull
  public final MaterialTextView etPickupAddress;

  @NonNull
  public final MaterialTextView etTripDate;

  @NonNull
  public final MaterialTextView etTripEndDate;

  @NonNull
  public final MaterialTextView etTripTime;

  /**
   * A Fresco SimpleDraweeView, so inflating this layout depends on that library having been
   * initialized beforehand, which is a rule of the library rather than of this class.
   */
  @NonNull
  public final SimpleDraweeView ivDriverProfile;

  @NonNull
  public final RelativeLayout layoutAddDetails;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final RelativeLayout layoutCategory;

  @NonNull
  public final RelativeLayout layoutDropAddress;

  /**
   * A nested ConstraintLayout, distinct from rootView even though both have the same type, so
   * swapping the two would still compile.
   */
  @NonNull
  public final ConstraintLayout layoutEndDate;

  @NonNull
  public final RelativeLayout layoutEstimate;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final RelativeLayout layoutPickupAddress;

  @NonNull
  public final LinearLayout layoutProfile;

  @NonNull
  public final RelativeLayout layoutTripDate;

  @NonNull
  public final RelativeLayout layoutTripEndDate;

  @NonNull
  public final RelativeLayout layoutTripTime;

  /**
   * Bound from the id noti_Back, so searching the layout for the field's spelling finds nothing.
   */
  @NonNull
  public final ImageButton notiBack;

  @NonNull
  public final ScrollView parentScrollLayout;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is attached by this
   * class.
   */
  @NonNull
  public final RecyclerView rvWeekDays;

  /**
   * Typed as a plain View, so any widget carrying this id satisfies the lookup without a
   * ClassCastException.
   */
  @NonNull
  public final View seprator;

  @NonNull
  public final MaterialTextView textView14;

  /**
   * Bound from the id top_layout.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final MaterialTextView tvAddDetailsLabel;

  @NonNull
  public final MaterialTextView tvCategory;

  @NonNull
  public final MaterialTextView tvCategoryLabel;

  @NonNull
  public final MaterialTextView tvDriverName;

  @NonNull
  public final MaterialTextView tvDropAddress;

  @NonNull
  public final MaterialTextView tvEstFare;

  @NonNull
  public final MaterialTextView tvEstFareLabel;

  @NonNull
  public final MaterialTextView tvPassengers;

  @NonNull
  public final MaterialTextView tvPickupAddress;

  @NonNull
  public final MaterialTextView tvRecurringText;

  @NonNull
  public final MaterialTextView tvTripDateLabel;

  @NonNull
  public final MaterialTextView tvTripEndDateLabel;

  @NonNull
  public final MaterialTextView tvTripId;

  @NonNull
  public final MaterialTextView tvTripTimeLabel;

  @NonNull
  public final MaterialTextView tvWeekDaysLabel;

  /**
   * Private, so bind is the only way to build an instance, and bind reaches this call only when
   * every lookup has returned non-null. Many parameters share the MaterialTextView type, so
   * reordering the arguments in bind would still compile but would silently put views into the
   * wrong fields.
   */
  private ActivityViewRecurringTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatButton btnReject,
      @NonNull MaterialTextView etAddDetails, @NonNull MaterialTextView etDropAddress,
      @NonNull MaterialTextView etPickupAddress, @NonNull MaterialTextView etTripDate,
      @NonNull MaterialTextView etTripEndDate, @NonNull MaterialTextView etTripTime,
      @NonNull SimpleDraweeView ivDriverProfile, @NonNull RelativeLayout layoutAddDetails,
      @NonNull LinearLayout layoutButtons, @NonNull RelativeLayout layoutCategory,
      @NonNull RelativeLayout layoutDropAddress, @NonNull ConstraintLayout layoutEndDate,
      @NonNull RelativeLayout layoutEstimate, @NonNull LinearLayout layoutInternetError1,
      @NonNull RelativeLayout layoutPickupAddress, @NonNull LinearLayout layoutProfile,
      @NonNull RelativeLayout layoutTripDate, @NonNull RelativeLayout layoutTripEndDate,
      @NonNull RelativeLayout layoutTripTime, @NonNull ImageButton notiBack,
      @NonNull ScrollView parentScrollLayout, @NonNull RecyclerView rvWeekDays,
      @NonNull View seprator, @NonNull MaterialTextView textView14,
      @NonNull RelativeLayout topLayout, @NonNull MaterialTextView tvAddDetailsLabel,
      @NonNull MaterialTextView tvCategory, @NonNull MaterialTextView tvCategoryLabel,
      @NonNull MaterialTextView tvDriverName, @NonNull MaterialTextView tvDropAddress,
      @NonNull MaterialTextView tvEstFare, @NonNull MaterialTextView tvEstFareLabel,
      @NonNull MaterialTextView tvPassengers, @NonNull MaterialTextView tvPickupAddress,
      @NonNull MaterialTextView tvRecurringText, @NonNull MaterialTextView tvTripDateLabel,
      @NonNull MaterialTextView tvTripEndDateLabel, @NonNull MaterialTextView tvTripId,
      @NonNull MaterialTextView tvTripTimeLabel, @NonNull MaterialTextView tvWeekDaysLabel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnReject = btnReject;
    this.etAddDetails = etAddDetails;
    this.etDropAddress = etDropAddress;
    this.etPickupAddress = etPickupAddress;
    this.etTripDate = etTripDate;
    this.etTripEndDate = etTripEndDate;
    this.etTripTime = etTripTime;
    this.ivDriverProfile = ivDriverProfile;
    this.layoutAddDetails = layoutAddDetails;
    this.layoutButtons = layoutButtons;
    this.layoutCategory = layoutCategory;
    this.layoutDropAddress = layoutDropAddress;
    this.layoutEndDate = layoutEndDate;
    this.layoutEstimate = layoutEstimate;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPickupAddress = layoutPickupAddress;
    this.layoutProfile = layoutProfile;
    this.layoutTripDate = layoutTripDate;
    this.layoutTripEndDate = layoutTripEndDate;
    this.layoutTripTime = layoutTripTime;
    this.notiBack = notiBack;
    this.parentScrollLayout = parentScrollLayout;
    this.rvWeekDays = rvWeekDays;
    this.seprator = seprator;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tvAddDetailsLabel = tvAddDetailsLabel;
    this.tvCategory = tvCategory;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvDriverName = tvDriverName;
    this.tvDropAddress = tvDropAddress;
    this.tvEstFare = tvEstFare;
    this.tvEstFareLabel = tvEstFareLabel;
    this.tvPassengers = tvPassengers;
    this.tvPickupAddress = tvPickupAddress;
    this.tvRecurringText = tvRecurringText;
    this.tvTripDateLabel = tvTripDateLabel;
    this.tvTripEndDateLabel = tvTripEndDateLabel;
    this.tvTripId = tvTripId;
    this.tvTripTimeLabel = tvTripTimeLabel;
    this.tvWeekDaysLabel = tvWeekDaysLabel;
  }

  /**
   * Returns the top view of the bound tree, the one to hand to setContentView or to a parent; it
   * is never a child view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. The inflater then has no parent to build layout params
   * from, so the root's own layout_ attributes are dropped until something attaches the root.
   */
  @NonNull
  public static ActivityViewRecurringTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params for the root even when attachToParent is false. When
   * attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityViewRecurringTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return parent
    // rather than the layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_view_recurring_trip, parent, false);
    if (attachToParent) {
      // Attaching by hand gives the same result as attachToRoot true while keeping root as the
      // layout's own top view.
      parent.addView(root);
    }
    // Bind runs after the attach, so if a required view is missing, the exception is thrown while
    // the root already sits inside parent.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout, not just one from inflate. Each lookup
   * searches the views beneath rootView by id, and the whole method either returns a fully filled
   * binding or throws.
   */
  @NonNull
  public static ActivityViewRecurringTripBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error below.
    int id;
    // The labeled block acts as a single exit. Any break skips the constructor call and falls
    // through to the throw below. For example, if btnContinue is found but btnReject is not, the
    // break runs with id equal to R.id.btnReject, and no later lookup is attempted.
    missingId: {
      // id is assigned before each lookup, never after it, so the value left on a break is always
      // the id that was just searched for.
      id = R.id.btnContinue;
      // The generic lookup casts to the declared type at this assignment. A view with this id but
      // of another class throws ClassCastException here instead of producing the missing-view
      // error.
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnReject;
      AppCompatButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.etAddDetails;
      MaterialTextView etAddDetails = ViewBindings.findChildViewById(rootView, id);
      if (etAddDetails == null) {
        break missingId;
      }

      id = R.id.etDropAddress;
      MaterialTextView etDropAddress = ViewBindings.findChildViewById(rootView, id);
      if (etDropAddress == null) {
        break missingId;
      }

      id = R.id.etPickupAddress;
      MaterialTextView etPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (etPickupAddress == null) {
        break missingId;
      }

      id = R.id.etTripDate;
      MaterialTextView etTripDate = ViewBindings.findChildViewById(rootView, id);
      if (etTripDate == null) {
        break missingId;
      }

      id = R.id.etTripEndDate;
      MaterialTextView etTripEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etTripEndDate == null) {
        break missingId;
      }

      id = R.id.etTripTime;
      MaterialTextView etTripTime = ViewBindings.findChildViewById(rootView, id);
      if (etTripTime == null) {
        break missingId;
      }

      id = R.id.ivDriverProfile;
      SimpleDraweeView ivDriverProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverProfile == null) {
        break missingId;
      }

      id = R.id.layoutAddDetails;
      RelativeLayout layoutAddDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddDetails == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutCategory;
      RelativeLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layoutDropAddress;
      RelativeLayout layoutDropAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDropAddress == null) {
        break missingId;
      }

      // Expected to be a ConstraintLayout. A RelativeLayout with this id, like its sibling layout
      // fields, would fail the cast.
      id = R.id.layoutEndDate;
      ConstraintLayout layoutEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndDate == null) {
        break missingId;
      }

      id = R.id.layoutEstimate;
      RelativeLayout layoutEstimate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEstimate == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutPickupAddress;
      RelativeLayout layoutPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickupAddress == null) {
        break missingId;
      }

      id = R.id.layoutProfile;
      LinearLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.layoutTripDate;
      RelativeLayout layoutTripDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripDate == null) {
        break missingId;
      }

      id = R.id.layoutTripEndDate;
      RelativeLayout layoutTripEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripEndDate == null) {
        break missingId;
      }

      id = R.id.layoutTripTime;
      RelativeLayout layoutTripTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripTime == null) {
        break missingId;
      }

      // Note the id spelling noti_Back; renaming the id in the layout changes both this constant
      // and the field name.
      id = R.id.noti_Back;
      ImageButton notiBack = ViewBindings.findChildViewById(rootView, id);
      if (notiBack == null) {
        break missingId;
      }

      id = R.id.parentScrollLayout;
      ScrollView parentScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollLayout == null) {
        break missingId;
      }

      id = R.id.rvWeekDays;
      RecyclerView rvWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekDays == null) {
        break missingId;
      }

      // Since the target type is View, only an absent id can make this step break; no class
      // mismatch is possible.
      id = R.id.seprator;
      View seprator = ViewBindings.findChildViewById(rootView, id);
      if (seprator == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // The id is top_layout, with an underscore, while the field is topLayout.
      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvAddDetailsLabel;
      MaterialTextView tvAddDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDetailsLabel == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      MaterialTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCategoryLabel;
      MaterialTextView tvCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLabel == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      MaterialTextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvDropAddress;
      MaterialTextView tvDropAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDropAddress == null) {
        break missingId;
      }

      id = R.id.tvEstFare;
      MaterialTextView tvEstFare = ViewBindings.findChildViewById(rootView, id);
      if (tvEstFare == null) {
        break missingId;
      }

      id = R.id.tvEstFareLabel;
      MaterialTextView tvEstFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstFareLabel == null) {
        break missingId;
      }

      id = R.id.tvPassengers;
      MaterialTextView tvPassengers = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengers == null) {
        break missingId;
      }

      id = R.id.tvPickupAddress;
      MaterialTextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      id = R.id.tvRecurringText;
      MaterialTextView tvRecurringText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringText == null) {
        break missingId;
      }

      id = R.id.tvTripDateLabel;
      MaterialTextView tvTripDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDateLabel == null) {
        break missingId;
      }

      id = R.id.tvTripEndDateLabel;
      MaterialTextView tvTripEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTripEndDateLabel == null) {
        break missingId;
      }

      id = R.id.tvTripId;
      MaterialTextView tvTripId = ViewBindings.findChildViewById(rootView, id);
      if (tvTripId == null) {
        break missingId;
      }

      id = R.id.tvTripTimeLabel;
      MaterialTextView tvTripTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTimeLabel == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the line after it means every local above is non-null.
      id = R.id.tvWeekDaysLabel;
      MaterialTextView tvWeekDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDaysLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every child has been found. A
      // missing view is therefore always reported ahead of a wrong root type.
      return new ActivityViewRecurringTripBinding((ConstraintLayout) rootView, btnContinue,
          btnReject, etAddDetails, etDropAddress, etPickupAddress, etTripDate, etTripEndDate,
          etTripTime, ivDriverProfile, layoutAddDetails, layoutButtons, layoutCategory,
          layoutDropAddress, layoutEndDate, layoutEstimate, layoutInternetError1,
          layoutPickupAddress, layoutProfile, layoutTripDate, layoutTripEndDate, layoutTripTime,
          notiBack, parentScrollLayout, rvWeekDays, seprator, textView14, topLayout,
          tvAddDetailsLabel, tvCategory, tvCategoryLabel, tvDriverName, tvDropAddress, tvEstFare,
          tvEstFareLabel, tvPassengers, tvPickupAddress, tvRecurringText, tvTripDateLabel,
          tvTripEndDateLabel, tvTripId, tvTripTimeLabel, tvWeekDaysLabel);
    }
    // getResourceName turns the int id back into a package:type/entry string, for example one
    // ending in id/btnReject. The message then names the layout id rather than a raw number, using
    // the resources of the view's own context.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, which keeps the @NonNull promise on bind's
    // result. Nothing has been partly built when this line runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
