/*
 * Binds the destination_location_view layout, a RelativeLayout root holding a marker frame image
 * and a circular user image, into two fields found by id. inflate creates the tree and hands it to
 * bind, which throws if either id is absent.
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

public final class DestinationLocationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMarkerFrame;

  /**
   * The view at this id must be a CircularImageView, or bind fails with ClassCastException.
   */
  @NonNull
  public final CircularImageView ivUserImage;

  private DestinationLocationViewBinding(@NonNull RelativeLayout rootView,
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
  public static DestinationLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DestinationLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below, so the returned root
    // stays the RelativeLayout.
    View root = inflater.inflate(R.layout.destination_location_view, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestinationLocationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If ivMarkerFrame is absent, the ivUserImage lookup never runs and only ivMarkerFrame is
      // named in the exception.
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

      // The root is cast only after both lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here, but a missing id is reported first.
      return new DestinationLocationViewBinding((RelativeLayout) rootView, ivMarkerFrame,
          ivUserImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
