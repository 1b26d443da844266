/*
 * Binds the six child views of the rider_info layout to typed fields for the caller. inflate
 * creates the layout with LayoutInflater and passes its root to bind, which looks up callRider,
 * passenger_details, riderName, riderProfile, tvDeliveryDetails and tv_messages in that order. A
 * binding around the root LinearLayout is built only when all six are found. Otherwise the first
 * missing id is reported by resource name in a NullPointerException.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class RiderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callRider;

  @NonNull
  public final MaterialTextView passengerDetails;

  @NonNull
  public final MaterialTextView riderName;

  /**
   * Typed as SimpleDraweeView, so the lookup result is cast to that class on assignment. A view of
   * another class under this id throws ClassCastException in bind.
   */
  @NonNull
  public final SimpleDraweeView riderProfile;

  @NonNull
  public final MaterialTextView tvDeliveryDetails;

  @NonNull
  public final MaterialTextView tvMessages;

  private RiderInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView callRider,
      @NonNull MaterialTextView passengerDetails, @NonNull MaterialTextView riderName,
      @NonNull SimpleDraweeView riderProfile, @NonNull MaterialTextView tvDeliveryDetails,
      @NonNull MaterialTextView tvMessages) {
    this.rootView = rootView;
    this.callRider = callRider;
    this.passengerDetails = passengerDetails;
    this.riderName = riderName;
    this.riderProfile = riderProfile;
    this.tvDeliveryDetails = tvDeliveryDetails;
    this.tvMessages = tvMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RiderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.rider_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiderInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // The lookups stop at the first miss. For example, if riderProfile is absent, id holds
    // R.id.riderProfile at the break and the last two ids are never checked.
    missingId: {
      id = R.id.callRider;
      ImageView callRider = ViewBindings.findChildViewById(rootView, id);
      if (callRider == null) {
        break missingId;
      }

      id = R.id.passenger_details;
      MaterialTextView passengerDetails = ViewBindings.findChildViewById(rootView, id);
      if (passengerDetails == null) {
        break missingId;
      }

      id = R.id.riderName;
      MaterialTextView riderName = ViewBindings.findChildViewById(rootView, id);
      if (riderName == null) {
        break missingId;
      }

      id = R.id.riderProfile;
      SimpleDraweeView riderProfile = ViewBindings.findChildViewById(rootView, id);
      if (riderProfile == null) {
        break missingId;
      }

      id = R.id.tvDeliveryDetails;
      MaterialTextView tvDeliveryDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDetails == null) {
        break missingId;
      }

      id = R.id.tv_messages;
      MaterialTextView tvMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvMessages == null) {
        break missingId;
      }

      // Reached only when all six views are non-null. The root is cast to LinearLayout, and a root
      // of another type throws ClassCastException.
      return new RiderInfoBinding((LinearLayout) rootView, callRider, passengerDetails, riderName,
          riderProfile, tvDeliveryDetails, tvMessages);
    }
    // Runs only after a break and names the id that was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
