/*
 * Binds R.layout.activity_app_settings, whose root is a ConstraintLayout, to final fields. Besides
 * a header, title and cancel image, the fields come in matching default and voice sets of layout,
 * rb image, ivPlay image and tv label. inflate creates the tree and passes it to bind, which looks
 * up all thirteen children in a fixed order and only then builds the instance, so every field is
 * non-null and never reassigned.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityAppSettingsBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, unlike the LinearLayout roots of the earlier bindings in this
   * document, so getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivPlayDefault and ivPlayVoice pair with the default and voice sets only by name; no listener
   * is attached here.
   */
  @NonNull
  public final ImageView ivPlayDefault;

  @NonNull
  public final ImageView ivPlayVoice;

  @NonNull
  public final ConstraintLayout layoutDefault;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ConstraintLayout layoutVoice;

  /**
   * rbDefault and rbVoice are plain ImageViews, not radio buttons, so nothing here keeps them
   * mutually exclusive; any selected look must be set on them by the holder of the binding.
   */
  @NonNull
  public final ImageView rbDefault;

  @NonNull
  public final ImageView rbVoice;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvAppHomeStyle;

  @NonNull
  public final MaterialTextView tvDefault;

  @NonNull
  public final MaterialTextView tvVoice;

  private ActivityAppSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayDefault, @NonNull ImageView ivPlayVoice,
      @NonNull ConstraintLayout layoutDefault, @NonNull RelativeLayout layoutHeader,
      @NonNull LinearLayout layoutInternetError1, @NonNull ConstraintLayout layoutVoice,
      @NonNull ImageView rbDefault, @NonNull ImageView rbVoice, @NonNull ImageView recancel,
      @NonNull MaterialTextView title, @NonNull MaterialTextView tvAppHomeStyle,
      @NonNull MaterialTextView tvDefault, @NonNull MaterialTextView tvVoice) {
    this.rootView = rootView;
    this.ivPlayDefault = ivPlayDefault;
    this.ivPlayVoice = ivPlayVoice;
    this.layoutDefault = layoutDefault;
    this.layoutHeader = layoutHeader;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutVoice = layoutVoice;
    this.rbDefault = rbDefault;
    this.rbVoice = rbVoice;
    this.recancel = recancel;
    this.title = title;
    this.tvAppHomeStyle = tvAppHomeStyle;
    this.tvDefault = tvDefault;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.ivPlayDefault;
      // Each lookup is generic, so its result is cast to the declared type at assignment; a
      // matching id on another widget class throws ClassCastException rather than breaking out.
      ImageView ivPlayDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayDefault == null) {
        break missingId;
      }

      id = R.id.ivPlayVoice;
      ImageView ivPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVoice == null) {
        break missingId;
      }

      id = R.id.layoutDefault;
      ConstraintLayout layoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefault == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // layoutInternetError1 is required here, as in every binding in this document, so the layout
      // must contain it.
      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutVoice;
      ConstraintLayout layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.rbDefault;
      ImageView rbDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rbVoice;
      ImageView rbVoice = ViewBindings.findChildViewById(rootView, id);
      if (rbVoice == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAppHomeStyle;
      MaterialTextView tvAppHomeStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppHomeStyle == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      MaterialTextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      MaterialTextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityAppSettingsBinding((ConstraintLayout) rootView, ivPlayDefault, ivPlayVoice,
          layoutDefault, layoutHeader, layoutInternetError1, layoutVoice, rbDefault, rbVoice,
          recancel, title, tvAppHomeStyle, tvDefault, tvVoice);
    }
    // Reports the first missing id in lookup order: if both rbVoice and tvVoice are absent,
    // rbVoice is named, because id last held its value before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
