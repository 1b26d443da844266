/*
 * Gives typed access to the pickup_location_view layout: a RelativeLayout root holding a plain
 * ImageView and a CircularImageView. Inflation delegates to bind, which finds both children by ID
 * and builds the holder, or throws a NullPointerException naming the first ID it could not find.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public final class PickupLocationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMarkerFrame;

  @NonNull
  public final CircularImageView ivUserImage;

  private PickupLocationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMarkerFrame, @NonNull CircularImageView ivUserImage) {
    this.rootView = rootView;
    this.ivMarkerFrame = ivMarkerFrame;
    this.ivUserImage = ivUserImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and calls addView afterwards, so bind always gets the layout's own root.
   * attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static PickupLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickup_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupLocationViewBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so the throw after a break names it. For example, it
    // names ivUserImage when only ivMarkerFrame is present.
    int id;
    missingId: {
      id = R.id.ivMarkerFrame;
      ImageView ivMarkerFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerFrame == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      CircularImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      // The RelativeLayout cast is the only check on the root's type, and it throws
      // ClassCastException if the root is some other class.
      return new PickupLocationViewBinding((RelativeLayout) rootView, ivMarkerFrame, ivUserImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
