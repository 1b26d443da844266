/*
 * Binds the single-mode booking layout, whose root is a ConstraintLayout, to nineteen typed child
 * views. These include a ProSwipeButton, a CountryCodePicker, name and mobile EditTexts,
 * destination coordinates and price texts. inflate builds R.layout.activity_single_mode_booking,
 * optionally adds it to a parent, and passes it to bind. bind searches for each id in a fixed
 * order and builds the object only if every view is found. Otherwise it throws a
 * NullPointerException naming the first absent id. Callers then read the final fields directly.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.ccp.CountryCodePicker;
import com.driver.toncab.utils.custom.proswipebutton.ProSwipeButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySingleModeBookingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, after the cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProSwipeButton btnContinue;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final MaterialTextView destinationLat;

  @NonNull
  public final MaterialTextView destinationLong;

  @NonNull
  public final MaterialTextView distanceView;

  @NonNull
  public final MaterialTextView durationView;

  /**
   * Declared as a MaterialTextView, not an EditText, so the lookup must find a view of that type
   * under this id.
   */
  @NonNull
  public final MaterialTextView etDestination;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageButton notiBack;

  @NonNull
  public final ScrollView parentScrollLayout;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * Typed as plain View, so any view class in the layout under this id satisfies the binding.
   */
  @NonNull
  public final View seprator;

  @NonNull
  public final MaterialTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final MaterialTextView totalAmount;

  @NonNull
  public final MaterialTextView tvPriceLabel;

  @NonNull
  public final MaterialTextView tvPriceValue;

  /**
   * Private, reached only from bind after all nineteen views have been found non-null.
   */
  private ActivitySingleModeBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProSwipeButton btnContinue, @NonNull CountryCodePicker ccp,
      @NonNull MaterialTextView destinationLat, @NonNull MaterialTextView destinationLong,
      @NonNull MaterialTextView distanceView, @NonNull MaterialTextView durationView,
      @NonNull MaterialTextView etDestination, @NonNull EditText etMobile, @NonNull EditText etName,
      @NonNull LinearLayout layoutInternetError1, @NonNull ImageButton notiBack,
      @NonNull ScrollView parentScrollLayout, @NonNull LinearLayout priceLayout,
      @NonNull View seprator, @NonNull MaterialTextView textView14, @NonNull RelativeLayout topLayout,
      @NonNull MaterialTextView totalAmount, @NonNull MaterialTextView tvPriceLabel,
      @NonNull MaterialTextView tvPriceValue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ccp = ccp;
    this.destinationLat = destinationLat;
    this.destinationLong = destinationLong;
    this.distanceView = distanceView;
    this.durationView = durationView;
    this.etDestination = etDestination;
    this.etMobile = etMobile;
    this.etName = etName;
    this.layoutInternetError1 = layoutInternetError1;
    this.notiBack = notiBack;
    this.parentScrollLayout = parentScrollLayout;
    this.priceLayout = priceLayout;
    this.seprator = seprator;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.totalAmount = totalAmount;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceValue = tvPriceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and attachToParent false. The caller
   * is then responsible for placing getRoot into the hierarchy.
   */
  @NonNull
  public static ActivitySingleModeBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleModeBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToParent is always false in this
    // call. The explicit addView below does the attaching, so passing true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.activity_single_mode_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleModeBookingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip straight to the error code with id set to that
    // view. The order matters for reporting. For example, if etName and noti_Back are both
    // missing, etName is checked first, so the message names etName and noti_Back is never looked
    // up.
    missingId: {
      id = R.id.btnContinue;
      ProSwipeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.destinationLat;
      MaterialTextView destinationLat = ViewBindings.findChildViewById(rootView, id);
      if (destinationLat == null) {
        break missingId;
      }

      id = R.id.destinationLong;
      MaterialTextView destinationLong = ViewBindings.findChildViewById(rootView, id);
      if (destinationLong == null) {
        break missingId;
      }

      id = R.id.distanceView;
      MaterialTextView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.durationView;
      MaterialTextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.etDestination;
      MaterialTextView etDestination = ViewBindings.findChildViewById(rootView, id);
      if (etDestination == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      // The id's entry name differs from the field name notiBack; the message reports the resource
      // entry, not the field.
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

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      // Any failure here aborts the whole binding. A layout variant without this divider cannot be
      // bound, even though the view is only a plain View.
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

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.total_amount;
      MaterialTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.tvPriceLabel;
      MaterialTextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvPriceValue;
      MaterialTextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      // Reached only after all nineteen checks have passed. It throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new ActivitySingleModeBookingBinding((ConstraintLayout) rootView, btnContinue, ccp,
          destinationLat, destinationLong, distanceView, durationView, etDestination, etMobile,
          etName, layoutInternetError1, notiBack, parentScrollLayout, priceLayout, seprator,
          textView14, topLayout, totalAmount, tvPriceLabel, tvPriceValue);
    }
    // Only the break path arrives here. id still holds the failing lookup's id, which
    // getResourceName converts into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
