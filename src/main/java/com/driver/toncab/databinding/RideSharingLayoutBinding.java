/*
 * Binds the views of ride_sharing_layout to typed fields. inflate creates the layout, and bind
 * looks up six child ids in order, wrapping the included internet-error layout in its own binding.
 * The root LinearLayout is stored twice, as rootView and as riderSharingLayout, so getRoot and
 * that field return the same object. A missing child stops bind with a NullPointerException that
 * names the first id not found.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.driver.toncab.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class RideSharingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnToggleRs;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LayoutInternetErrorBinding layoutInternetErrorIncludeId;

  /**
   * Holds the same object as rootView, because bind fills it from the root itself and not from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout riderSharingLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialTextView textView14;

  @NonNull
  public final ViewPager2 viewpager;

  private RideSharingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnToggleRs, @NonNull LinearLayout layoutInternetError1,
      @NonNull LayoutInternetErrorBinding layoutInternetErrorIncludeId,
      @NonNull LinearLayout riderSharingLayout, @NonNull TabLayout tabs,
      @NonNull MaterialTextView textView14, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.btnToggleRs = btnToggleRs;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutInternetErrorIncludeId = layoutInternetErrorIncludeId;
    this.riderSharingLayout = riderSharingLayout;
    this.tabs = tabs;
    this.textView14 = textView14;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideSharingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideSharingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root comes back for bind. If
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.ride_sharing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideSharingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // The checks run in the order below, and the first null ends the block. For example, if tabs
    // is missing, the three earlier ids have passed and id holds R.id.tabs when the error is
    // built.
    missingId: {
      id = R.id.btn_toggle_rs;
      AppCompatButton btnToggleRs = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleRs == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutInternetErrorIncludeId;
      View layoutInternetErrorIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetErrorIncludeId == null) {
        break missingId;
      }
      // The include root is passed to LayoutInternetErrorBinding.bind, and the constructor stores
      // that nested binding.
      LayoutInternetErrorBinding binding_layoutInternetErrorIncludeId = LayoutInternetErrorBinding.bind(layoutInternetErrorIncludeId);

      // This field takes the root itself instead of a lookup. A root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout riderSharingLayout = (LinearLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new RideSharingLayoutBinding((LinearLayout) rootView, btnToggleRs, layoutInternetError1,
          binding_layoutInternetErrorIncludeId, riderSharingLayout, tabs, textView14, viewpager);
    }
    // Runs only after a break and turns the last id assigned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
