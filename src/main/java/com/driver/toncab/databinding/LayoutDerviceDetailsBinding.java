/*
 * Binds R.layout.layout_dervice_details: a LinearLayout root holding layoutSeats and three
 * MaterialTextView labels for the trip id, the seats and the service name. inflate builds the tree
 * and bind resolves the four views by id. bind returns a binding only when each view exists, and
 * otherwise throws a NullPointerException with the resource name of the first absent id.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutDerviceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSeats;

  @NonNull
  public final MaterialTextView tvMTripId;

  @NonNull
  public final MaterialTextView tvSeats;

  @NonNull
  public final MaterialTextView tvTripHistoryServiceName;

  private LayoutDerviceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSeats, @NonNull MaterialTextView tvMTripId,
      @NonNull MaterialTextView tvSeats, @NonNull MaterialTextView tvTripHistoryServiceName) {
    this.rootView = rootView;
    this.layoutSeats = layoutSeats;
    this.tvMTripId = tvMTripId;
    this.tvSeats = tvSeats;
    this.tvTripHistoryServiceName = tvTripHistoryServiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDerviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout params are not applied until the caller adds
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDerviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_dervice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDerviceDetailsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id left in id.
    int id;
    missingId: {
      // The lookup order is layoutSeats, tvMTripId, tvSeats, tvTripHistoryServiceName. If
      // tvMTripId and tvSeats are both absent, the message names tvMTripId.
      id = R.id.layoutSeats;
      LinearLayout layoutSeats = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeats == null) {
        break missingId;
      }

      id = R.id.tvMTripId;
      MaterialTextView tvMTripId = ViewBindings.findChildViewById(rootView, id);
      if (tvMTripId == null) {
        break missingId;
      }

      id = R.id.tvSeats;
      MaterialTextView tvSeats = ViewBindings.findChildViewById(rootView, id);
      if (tvSeats == null) {
        break missingId;
      }

      id = R.id.tvTripHistoryServiceName;
      MaterialTextView tvTripHistoryServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvTripHistoryServiceName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here. A different root type that still contains all
      // four ids fails with ClassCastException.
      return new LayoutDerviceDetailsBinding((LinearLayout) rootView, layoutSeats, tvMTripId,
          tvSeats, tvTripHistoryServiceName);
    }
    // getResourceName converts the failed int id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
