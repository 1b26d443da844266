/*
 * Wraps the views of the list_item_passengers layout in typed, final references so callers need no
 * per-view lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves each required child by ID, uses the root itself as parentLayout, and returns a binding
 * or throws naming the first ID it could not find.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemPassengersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelectPsngr;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Same object as the root returned by getRoot, because bind casts the root view itself instead
   * of searching for a child.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final MaterialTextView tvPsngrName;

  @NonNull
  public final View vCoverForCheckBox;

  private ListItemPassengersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelectPsngr, @NonNull ImageView ivRightArrow,
      @NonNull ConstraintLayout parentLayout, @NonNull MaterialTextView tvPsngrName,
      @NonNull View vCoverForCheckBox) {
    this.rootView = rootView;
    this.cbSelectPsngr = cbSelectPsngr;
    this.ivRightArrow = ivRightArrow;
    this.parentLayout = parentLayout;
    this.tvPsngrName = tvPsngrName;
    this.vCoverForCheckBox = vCoverForCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPassengersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so parent only supplies layout parameters and
    // the call returns the inflated view rather than the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.list_item_passengers, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The one-argument overload passes false, so
      // it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPassengersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its ID below.
    int id;
    // Views are checked in this order and id is overwritten before each lookup, so the message
    // names the first missing one. With both ivRightArrow and tvPsngrName absent, only
    // R.id.ivRightArrow is reported.
    missingId: {
      id = R.id.cbSelectPsngr;
      CheckBox cbSelectPsngr = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectPsngr == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // No lookup here: the root must itself be a ConstraintLayout, or this cast throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tvPsngrName;
      MaterialTextView tvPsngrName = ViewBindings.findChildViewById(rootView, id);
      if (tvPsngrName == null) {
        break missingId;
      }

      id = R.id.vCoverForCheckBox;
      View vCoverForCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (vCoverForCheckBox == null) {
        break missingId;
      }

      return new ListItemPassengersBinding((ConstraintLayout) rootView, cbSelectPsngr, ivRightArrow,
          parentLayout, tvPsngrName, vCoverForCheckBox);
    }
    // getResourceName turns whichever ID was last assigned before the break into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
