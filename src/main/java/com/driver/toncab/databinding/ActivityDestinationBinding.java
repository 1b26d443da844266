/*
 * Binds a small layout with a LinearLayout root to typed fields: two AppCompatButtons, a close
 * ImageView and a title MaterialTextView. The inflate overloads inflate that layout and pass the
 * root to bind. bind takes the root itself as activityDestinationLayoutId and looks up the other
 * four views by id in a fixed order. The first absent view stops binding with a
 * NullPointerException naming its resource.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityDestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityDestinationLayoutId;

  @NonNull
  public final AppCompatButton adBtNo;

  @NonNull
  public final AppCompatButton adBtYes;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * rootView and activityDestinationLayoutId receive the same object from bind, so both fields
   * refer to one view.
   */
  private ActivityDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityDestinationLayoutId, @NonNull AppCompatButton adBtNo,
      @NonNull AppCompatButton adBtYes, @NonNull ImageView ivClose,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.activityDestinationLayoutId = activityDestinationLayoutId;
    this.adBtNo = adBtNo;
    this.adBtYes = adBtYes;
    this.ivClose = ivClose;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, parent must be
    // non-null, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDestinationBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      // This field comes from the root by cast, not by lookup, so it can never be reported
      // missing. A root that is not a LinearLayout throws ClassCastException here, before any
      // child is searched.
      LinearLayout activityDestinationLayoutId = (LinearLayout) rootView;

      id = R.id.ad_bt_no;
      AppCompatButton adBtNo = ViewBindings.findChildViewById(rootView, id);
      if (adBtNo == null) {
        break missingId;
      }

      id = R.id.ad_bt_yes;
      AppCompatButton adBtYes = ViewBindings.findChildViewById(rootView, id);
      if (adBtYes == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Passing the root twice matches the constructor, which stores it both as the root and as
      // activityDestinationLayoutId.
      return new ActivityDestinationBinding((LinearLayout) rootView, activityDestinationLayoutId,
          adBtNo, adBtYes, ivClose, titleText);
    }
    // id holds the failing id. For example, if ad_bt_yes and titleText are both absent, the walk
    // stops at ad_bt_yes, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
