/*
 * Binds R.layout.activity_app_theme, a ConstraintLayout root, to final fields. These cover a
 * header, matching light and dark sets (layout, rb, iv and tv), an automatic toggle of the app's
 * own LabeledSwitch type, a divider, and a FrameLayout fmImageView beside ivFullImage,
 * ivFullLight, ivFullDark and ivCloseImage. inflate creates the tree and hands it to bind, which
 * resolves all twenty-one children in a fixed order before building the instance.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.toggle.widget.LabeledSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityAppThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class under the divider id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fmImageView;

  @NonNull
  public final ImageView ivCloseImage;

  @NonNull
  public final ImageView ivDark;

  @NonNull
  public final ImageView ivFullDark;

  @NonNull
  public final ImageView ivFullImage;

  @NonNull
  public final ImageView ivFullLight;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ConstraintLayout layoutDark;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ConstraintLayout layoutLight;

  /**
   * rbDark and rbLight are ImageViews, and nothing in this class ties them together, so which one
   * looks selected is up to the caller.
   */
  @NonNull
  public final ImageView rbDark;

  @NonNull
  public final ImageView rbLight;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final LabeledSwitch switchAuto;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvAppearance;

  @NonNull
  public final MaterialTextView tvAutomatic;

  /**
   * tvDark and tvLight are plain TextViews while the other labels are MaterialTextViews, so
   * Material-specific methods need a cast on these two.
   */
  @NonNull
  public final TextView tvDark;

  @NonNull
  public final TextView tvLight;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private ActivityAppThemeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout fmImageView, @NonNull ImageView ivCloseImage, @NonNull ImageView ivDark,
      @NonNull ImageView ivFullDark, @NonNull ImageView ivFullImage,
      @NonNull ImageView ivFullLight, @NonNull ImageView ivLight,
      @NonNull ConstraintLayout layoutDark, @NonNull RelativeLayout layoutHeader,
      @NonNull LinearLayout layoutInternetError1, @NonNull ConstraintLayout layoutLight,
      @NonNull ImageView rbDark, @NonNull ImageView rbLight, @NonNull ImageView recancel,
      @NonNull LabeledSwitch switchAuto, @NonNull MaterialTextView title,
      @NonNull MaterialTextView tvAppearance, @NonNull MaterialTextView tvAutomatic,
      @NonNull TextView tvDark, @NonNull TextView tvLight) {
    this.rootView = rootView;
    this.divider = divider;
    this.fmImageView = fmImageView;
    this.ivCloseImage = ivCloseImage;
    this.ivDark = ivDark;
    this.ivFullDark = ivFullDark;
    this.ivFullImage = ivFullImage;
    this.ivFullLight = ivFullLight;
    this.ivLight = ivLight;
    this.layoutDark = layoutDark;
    this.layoutHeader = layoutHeader;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutLight = layoutLight;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.recancel = recancel;
    this.switchAuto = switchAuto;
    this.title = title;
    this.tvAppearance = tvAppearance;
    this.tvAutomatic = tvAutomatic;
    this.tvDark = tvDark;
    this.tvLight = tvLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same ConstraintLayout instance that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityAppThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form; the root's layout_ attributes stay unapplied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the inflater can build fitting layout params, and attachToRoot stays
    // false so the tree is attached at most once, by the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_app_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppThemeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.divider;
      // The lookups run in declaration order, and each later one happens only if every earlier one
      // returned a view, so the error always reports the earliest missing id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fmImageView;
      FrameLayout fmImageView = ViewBindings.findChildViewById(rootView, id);
      if (fmImageView == null) {
        break missingId;
      }

      id = R.id.ivCloseImage;
      ImageView ivCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseImage == null) {
        break missingId;
      }

      id = R.id.ivDark;
      ImageView ivDark = ViewBindings.findChildViewById(rootView, id);
      if (ivDark == null) {
        break missingId;
      }

      id = R.id.ivFullDark;
      ImageView ivFullDark = ViewBindings.findChildViewById(rootView, id);
      if (ivFullDark == null) {
        break missingId;
      }

      id = R.id.ivFullImage;
      ImageView ivFullImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFullImage == null) {
        break missingId;
      }

      id = R.id.ivFullLight;
      ImageView ivFullLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFullLight == null) {
        break missingId;
      }

      id = R.id.ivLight;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.layoutDark;
      ConstraintLayout layoutDark = ViewBindings.findChildViewById(rootView, id);
      if (layoutDark == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutLight;
      ConstraintLayout layoutLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      id = R.id.rbDark;
      ImageView rbDark = ViewBindings.findChildViewById(rootView, id);
      if (rbDark == null) {
        break missingId;
      }

      id = R.id.rbLight;
      ImageView rbLight = ViewBindings.findChildViewById(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.switchAuto;
      // If the view under switchAuto is of another class, the cast at assignment throws
      // ClassCastException, not the missing-view error.
      LabeledSwitch switchAuto = ViewBindings.findChildViewById(rootView, id);
      if (switchAuto == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAppearance;
      MaterialTextView tvAppearance = ViewBindings.findChildViewById(rootView, id);
      if (tvAppearance == null) {
        break missingId;
      }

      id = R.id.tvAutomatic;
      MaterialTextView tvAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomatic == null) {
        break missingId;
      }

      id = R.id.tvDark;
      TextView tvDark = ViewBindings.findChildViewById(rootView, id);
      if (tvDark == null) {
        break missingId;
      }

      id = R.id.tvLight;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the children were already found.
      return new ActivityAppThemeBinding((ConstraintLayout) rootView, divider, fmImageView,
          ivCloseImage, ivDark, ivFullDark, ivFullImage, ivFullLight, ivLight, layoutDark,
          layoutHeader, layoutInternetError1, layoutLight, rbDark, rbLight, recancel, switchAuto,
          title, tvAppearance, tvAutomatic, tvDark, tvLight);
    }
    // getResourceName converts the last attempted id into package:id/name text; with tvAutomatic
    // and tvLight both missing, the message names tvAutomatic, since the search stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching other exception types will not intercept
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
