/*
 * Binds the stop_location_view layout, a RelativeLayout root with one ImageView ivStop; inflate
 * builds the tree and bind throws NullPointerException naming ivStop if that view is absent.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

public final class StopLocationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStop;

  /**
   * Called only by bind once ivStop has been found.
   */
  private StopLocationViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStop) {
    this.rootView = rootView;
    this.ivStop = ivStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams come from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root rather than the parent; addView below does any
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.stop_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopLocationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivStop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a RelativeLayout.
      return new StopLocationViewBinding((RelativeLayout) rootView, ivStop);
    }
    // ivStop is the only id tried, so it is always the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
