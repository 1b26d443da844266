/*
 * Binds a feature row made of a text view and a LabeledSwitch inside a ConstraintLayout root, with
 * the root also exposed as parentLayout. inflate builds the view tree and passes its root to bind.
 * bind looks up the two children by id and throws a NullPointerException that names the first one
 * missing.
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
import com.driver.toncab.utils.custom.toggle.widget.LabeledSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final LabeledSwitch switchFeature;

  @NonNull
  public final MaterialTextView tvFeature;

  private ListItemFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull LabeledSwitch switchFeature,
      @NonNull MaterialTextView tvFeature) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.switchFeature = switchFeature;
    this.tvFeature = tvFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets the root itself; with attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before the lookups, so a root of the wrong type fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // switchFeature is checked before tvFeature, so a row that is missing both reports
      // switchFeature.
      id = R.id.switchFeature;
      LabeledSwitch switchFeature = ViewBindings.findChildViewById(rootView, id);
      if (switchFeature == null) {
        break missingId;
      }

      id = R.id.tvFeature;
      MaterialTextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      return new ListItemFeatureBinding((ConstraintLayout) rootView, parentLayout, switchFeature,
          tvFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
