/*
 * Binds the trips layout, a FrameLayout whose subtree holds an empty-list text, a TabLayout and a
 * ViewPager2, to an object with one final field per view. Both inflate overloads build the tree
 * and end in bind, which can also wrap a tree built elsewhere. bind finds the three children by id
 * in a fixed order and throws at the first absent one, so every binding it returns has all fields
 * set.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.driver.toncab.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLayoutTripsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView listEmptyTxt;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentLayoutTripsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView listEmptyTxt, @NonNull TabLayout tabs, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.listEmptyTxt = listEmptyTxt;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_layout_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutTripsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.list_empty_txt;
      TextView listEmptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (listEmptyTxt == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the given root is not a FrameLayout.
      return new FragmentLayoutTripsBinding((FrameLayout) rootView, listEmptyTxt, tabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only the tabs view were absent, id would still hold R.id.tabs and the message would end
    // in its full name in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
