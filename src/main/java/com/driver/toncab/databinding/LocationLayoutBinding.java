/*
 * Exposes the children of the location_layout layout, whose root is a LinearLayout, as final typed
 * fields. Both inflate overloads build the tree and defer to bind. bind looks up ivMore and two
 * MaterialTextViews by ID, mapping snake_case IDs such as tv_location_address onto camelCase
 * fields, and treats every one as required.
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
import com.google.android.material.textview.MaterialTextView;

public final class LocationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  /**
   * Refers to the root LinearLayout itself, so this field and getRoot() are one object.
   */
  @NonNull
  public final LinearLayout locationLayoutId;

  @NonNull
  public final MaterialTextView tvLocationAddress;

  @NonNull
  public final MaterialTextView tvLocationTitle;

  private LocationLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull LinearLayout locationLayoutId, @NonNull MaterialTextView tvLocationAddress,
      @NonNull MaterialTextView tvLocationTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.locationLayoutId = locationLayoutId;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationTitle = tvLocationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so this returns the layout's own root, which
    // bind expects. Parent only provides layout parameters.
    View root = inflater.inflate(R.layout.location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its ID below.
    int id;
    // Lookup order is ivMore, tv_location_address, tv_location_title. A break reports the first of
    // these not found, even if later ones are missing too.
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The root is cast, not searched for. A non-LinearLayout root throws ClassCastException
      // here, before the two text lookups run.
      LinearLayout locationLayoutId = (LinearLayout) rootView;

      id = R.id.tv_location_address;
      MaterialTextView tvLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      MaterialTextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      return new LocationLayoutBinding((LinearLayout) rootView, ivMore, locationLayoutId,
          tvLocationAddress, tvLocationTitle);
    }
    // The exception type is NullPointerException, although nothing was dereferenced; it carries
    // the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
