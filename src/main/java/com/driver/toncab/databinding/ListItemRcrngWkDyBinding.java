/*
 * Holds typed references to the root, one ImageView and one MaterialTextView of the
 * list_item_rcrng_wk_dy layout. Inflation runs through bind, which stops at the first absent
 * required child and reports its resource name.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemRcrngWkDyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Not a separate view: bind fills it with the root ConstraintLayout, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final MaterialTextView tvDay;

  private ListItemRcrngWkDyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull ConstraintLayout parentLayout,
      @NonNull MaterialTextView tvDay) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.parentLayout = parentLayout;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRcrngWkDyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRcrngWkDyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout parameters here. The inflated view is added below only when
    // requested, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_rcrng_wk_dy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRcrngWkDyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its ID below.
    int id;
    // ivSelected is tried before tvDay, so if both are absent the exception names ivSelected.
    missingId: {
      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The root's type is assumed rather than looked up. A root of another class ends in
      // ClassCastException, not the missing-view message.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tvDay;
      MaterialTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new ListItemRcrngWkDyBinding((ConstraintLayout) rootView, ivSelected, parentLayout,
          tvDay);
    }
    // id still holds the ID of the failed lookup, because the break leaves the block right after
    // that assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
