/*
 * Binds the drawer_list_item layout, a RelativeLayout root with a counter text, an icon, a title
 * and a background view, into final fields. The root also serves as drawerItemLayout, so that
 * field and getRoot return one object. bind checks the four child ids in order and throws on the
 * first that is missing.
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
import com.google.android.material.textview.MaterialTextView;

public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView counter;

  /**
   * This field is filled from the root itself in bind, not by id lookup.
   */
  @NonNull
  public final RelativeLayout drawerItemLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView title;

  /**
   * This field is a plain View, so any view class at this id satisfies bind.
   */
  @NonNull
  public final View vSingleRideMenuBg;

  /**
   * counter and title are both MaterialTextView, so their order in the call from bind must match
   * this signature, or the two fields would swap silently.
   */
  private DrawerListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView counter, @NonNull RelativeLayout drawerItemLayout,
      @NonNull ImageView icon, @NonNull MaterialTextView title, @NonNull View vSingleRideMenuBg) {
    this.rootView = rootView;
    this.counter = counter;
    this.drawerItemLayout = drawerItemLayout;
    this.icon = icon;
    this.title = title;
    this.vSingleRideMenuBg = vSingleRideMenuBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    // parent must be non-null when attachToParent is true. Attaching after inflating keeps the
    // returned root the RelativeLayout rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The counter lookup runs before the root cast, so a missing counter is reported even when
      // the root is not a RelativeLayout.
      id = R.id.counter;
      MaterialTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // The cast happens between lookups. If counter is present and the root is of another class,
      // ClassCastException is thrown here before icon, title or vSingleRideMenuBg are checked.
      RelativeLayout drawerItemLayout = (RelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vSingleRideMenuBg;
      View vSingleRideMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (vSingleRideMenuBg == null) {
        break missingId;
      }

      return new DrawerListItemBinding((RelativeLayout) rootView, counter, drawerItemLayout, icon,
          title, vSingleRideMenuBg);
    }
    // This is reached only through a break, when id holds the last id tried: the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
