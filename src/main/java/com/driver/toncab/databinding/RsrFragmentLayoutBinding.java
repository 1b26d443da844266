/*
 * Binds the views of rsr_fragment_layout: a TextView, list_empty_txt, and a RecyclerView,
 * req_listView, under a FrameLayout root. inflate builds the layout, and bind looks up both ids in
 * order. The binding is returned only if both are found; otherwise bind throws a
 * NullPointerException carrying the resource name of the first id that is missing.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

public final class RsrFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView listEmptyTxt;

  @NonNull
  public final RecyclerView reqListView;

  private RsrFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView listEmptyTxt, @NonNull RecyclerView reqListView) {
    this.rootView = rootView;
    this.listEmptyTxt = listEmptyTxt;
    this.reqListView = reqListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RsrFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RsrFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root is returned for bind. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.rsr_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RsrFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // If list_empty_txt is missing, the break happens with id still set to it, and req_listView is
    // never checked.
    missingId: {
      id = R.id.list_empty_txt;
      TextView listEmptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (listEmptyTxt == null) {
        break missingId;
      }

      id = R.id.req_listView;
      RecyclerView reqListView = ViewBindings.findChildViewById(rootView, id);
      if (reqListView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new RsrFragmentLayoutBinding((FrameLayout) rootView, listEmptyTxt, reqListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
