/*
 * Binds a layout made of an ImageView, a TabLayout, a header text and a ViewPager2 to typed
 * fields. The inflate overloads create the layout and hand its root to bind. bind finds each view
 * in turn and throws, naming the first id it cannot find. It builds the binding only when all four
 * exist, with the root stored as a LinearLayout.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.driver.toncab.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityReferEarnBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView recancel;

  public final TabLayout tabs;

  public final MaterialTextView tvYourRidesHeader;

  public final ViewPager2 viewpager;

  private ActivityReferEarnBinding(@NonNull LinearLayout rootView, @NonNull ImageView recancel,
      @NonNull TabLayout tabs, @NonNull MaterialTextView tvYourRidesHeader,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.recancel = recancel;
    this.tabs = tabs;
    this.tvYourRidesHeader = tvYourRidesHeader;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflate would otherwise return the parent
    // instead of this layout's root; attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_refer_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferEarnBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvYourRidesHeader;
      MaterialTextView tvYourRidesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvYourRidesHeader == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a view of another class
      // passed to bind throws ClassCastException here, after all four lookups succeed.
      return new ActivityReferEarnBinding((LinearLayout) rootView, recancel, tabs,
          tvYourRidesHeader, viewpager);
    }
    // Only reached through a break, with id holding the first missing view; for example, a layout
    // lacking tabs reports "<package>:id/tabs" even if viewpager is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
