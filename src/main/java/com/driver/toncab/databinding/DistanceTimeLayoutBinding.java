/*
 * Binds the distance_time_layout layout, a ConstraintLayout root containing three text views, and
 * exposes them as fields. bind treats the root itself as distanceTimeLayoutId, then looks up the
 * three text views, throwing on the first missing id. inflate creates the tree and delegates to
 * bind.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class DistanceTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a child lookup: bind assigns the root here, so this field and getRoot() are the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout distanceTimeLayoutId;

  @NonNull
  public final MaterialTextView tvCuTimeValue;

  @NonNull
  public final MaterialTextView tvDistanceValue;

  @NonNull
  public final MaterialTextView tvTimeValue;

  private DistanceTimeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout distanceTimeLayoutId, @NonNull MaterialTextView tvCuTimeValue,
      @NonNull MaterialTextView tvDistanceValue, @NonNull MaterialTextView tvTimeValue) {
    this.rootView = rootView;
    this.distanceTimeLayoutId = distanceTimeLayoutId;
    this.tvCuTimeValue = tvCuTimeValue;
    this.tvDistanceValue = tvDistanceValue;
    this.tvTimeValue = tvTimeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistanceTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistanceTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed through to the inflater. The manual addView below keeps
    // getRoot pointing at the ConstraintLayout, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.distance_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistanceTimeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast comes first, so a root of another class fails with ClassCastException before
      // any id is checked.
      ConstraintLayout distanceTimeLayoutId = (ConstraintLayout) rootView;

      // id is set before each lookup so the thrown message names the lookup that failed.
      // tv_cu_time_value is tried first, then tv_distance_value, then tv_time_value.
      id = R.id.tv_cu_time_value;
      MaterialTextView tvCuTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCuTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      MaterialTextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      MaterialTextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object as distanceTimeLayoutId.
      return new DistanceTimeLayoutBinding((ConstraintLayout) rootView, distanceTimeLayoutId,
          tvCuTimeValue, tvDistanceValue, tvTimeValue);
    }
    // The message is built from the resource name of the failing id, of the form
    // package:id/tv_time_value when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
