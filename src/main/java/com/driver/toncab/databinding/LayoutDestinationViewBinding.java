/*
 * Binds R.layout.layout_destination_view: a LinearLayout root containing an address text, an
 * image, the dest container, a distance text, a plain View and the viewImage text. Both inflate
 * overloads hand the new tree to bind. bind resolves the six ids in a fixed order and constructs
 * the binding only when none is null. The first absent id is turned into its resource name and
 * thrown as a NullPointerException.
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

public final class LayoutDestinationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView deliveryAddress;

  @NonNull
  public final ImageView deliveryImage;

  @NonNull
  public final LinearLayout dest;

  @NonNull
  public final MaterialTextView distance;

  /**
   * Typed as plain View, so a widget of any class with this id satisfies bind without a
   * ClassCastException.
   */
  @NonNull
  public final View view;

  @NonNull
  public final MaterialTextView viewImage;

  private LayoutDestinationViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView deliveryAddress, @NonNull ImageView deliveryImage,
      @NonNull LinearLayout dest, @NonNull MaterialTextView distance, @NonNull View view,
      @NonNull MaterialTextView viewImage) {
    this.rootView = rootView;
    this.deliveryAddress = deliveryAddress;
    this.deliveryImage = deliveryImage;
    this.dest = dest;
    this.distance = distance;
    this.view = view;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDestinationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDestinationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_destination_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDestinationViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id left in id.
    int id;
    missingId: {
      // delivery_address is checked first, so its absence is reported even if later ids are
      // missing too.
      id = R.id.delivery_address;
      MaterialTextView deliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddress == null) {
        break missingId;
      }

      id = R.id.deliveryImage;
      // Assigned as an ImageView, so a view with this id of another class fails with
      // ClassCastException.
      ImageView deliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (deliveryImage == null) {
        break missingId;
      }

      id = R.id.dest;
      LinearLayout dest = ViewBindings.findChildViewById(rootView, id);
      if (dest == null) {
        break missingId;
      }

      id = R.id.distance;
      MaterialTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewImage;
      MaterialTextView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // Reached only when all six views exist. The root cast here is the only type check on the
      // root.
      return new LayoutDestinationViewBinding((LinearLayout) rootView, deliveryAddress,
          deliveryImage, dest, distance, view, viewImage);
    }
    // Converts the id kept by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
