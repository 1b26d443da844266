/*
 * Gives typed access to the child views of the activity_features_control layout, so callers need
 * no lookups of their own. Either inflate overload inflates the layout and passes the root to
 * bind, or a caller can hand bind an already inflated root directly. bind finds the seven child
 * views in a fixed order and builds the binding only when every one is found. The first view that
 * is missing stops the work with a NullPointerException that names its id. The instance keeps only
 * these final references, and getRoot returns the ConstraintLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityFeaturesControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnUpdate;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvAppHomeStyle;

  /**
   * Private so that instances come only from bind, which passes in views it has already found to
   * be non-null.
   */
  private ActivityFeaturesControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnUpdate, @NonNull RelativeLayout layoutHeader,
      @NonNull LinearLayout layoutInternetError1, @NonNull ImageView recancel,
      @NonNull RecyclerView rvFeatures, @NonNull MaterialTextView title,
      @NonNull MaterialTextView tvAppHomeStyle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.layoutHeader = layoutHeader;
    this.layoutInternetError1 = layoutInternetError1;
    this.recancel = recancel;
    this.rvFeatures = rvFeatures;
    this.title = title;
    this.tvAppHomeStyle = tvAppHomeStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeaturesControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeaturesControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below lets the parent supply layout params
    // during inflation, while attaching stays under the control of attachToParent. A caller
    // passing true must therefore supply a non-null parent.
    View root = inflater.inflate(R.layout.activity_features_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeaturesControlBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block. That skips the constructor and falls
    // through to the exception with id still set to the view that was not found.
    missingId: {
      id = R.id.btnUpdate;
      MaterialTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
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

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.rvFeatures;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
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

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ActivityFeaturesControlBinding((ConstraintLayout) rootView, btnUpdate,
          layoutHeader, layoutInternetError1, recancel, rvFeatures, title, tvAppHomeStyle);
    }
    // For example, if rvFeatures is absent, the four earlier lookups pass and id is left at
    // R.id.rvFeatures. getResourceName then yields a name of the form package:id/rvFeatures for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
