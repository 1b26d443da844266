/*
 * Binds the stop_list_item tree, a ConstraintLayout root containing a View, an ImageView, two
 * nested ConstraintLayouts and three MaterialTextViews. inflate builds the tree and calls bind,
 * which resolves six children by id in field order and throws at the first one missing.
 * layoutItemParent is the root itself, so it and getRoot return the same ConstraintLayout.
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

public final class StopListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class at divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object as rootView; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout layoutItemParent;

  @NonNull
  public final ConstraintLayout layoutPoint;

  @NonNull
  public final ConstraintLayout layoutPoint1;

  @NonNull
  public final MaterialTextView msaTvDrop;

  @NonNull
  public final MaterialTextView tvPoint;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * Takes the root twice, as rootView and as layoutItemParent.
   */
  private StopListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layoutItemParent,
      @NonNull ConstraintLayout layoutPoint, @NonNull ConstraintLayout layoutPoint1,
      @NonNull MaterialTextView msaTvDrop, @NonNull MaterialTextView tvPoint,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageView = imageView;
    this.layoutItemParent = layoutItemParent;
    this.layoutPoint = layoutPoint;
    this.layoutPoint1 = layoutPoint1;
    this.msaTvDrop = msaTvDrop;
    this.tvPoint = tvPoint;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies LayoutParams only; attachToRoot false returns the inflated
    // root for bind.
    View root = inflater.inflate(R.layout.stop_list_item, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first; if divider, imageView and layoutPoint exist but layoutPoint1 does
    // not, the break leaves id at R.id.layoutPoint1 and the message names it.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root has this id itself, so it is cast rather than searched for among the children;
      // this line leaves id unchanged and cannot trigger the exception.
      ConstraintLayout layoutItemParent = (ConstraintLayout) rootView;

      id = R.id.layoutPoint;
      ConstraintLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.layoutPoint1;
      ConstraintLayout layoutPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint1 == null) {
        break missingId;
      }

      id = R.id.msa_tv_drop;
      MaterialTextView msaTvDrop = ViewBindings.findChildViewById(rootView, id);
      if (msaTvDrop == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      MaterialTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new StopListItemBinding((ConstraintLayout) rootView, divider, imageView,
          layoutItemParent, layoutPoint, layoutPoint1, msaTvDrop, tvPoint, txtTitle);
    }
    // Turns the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
