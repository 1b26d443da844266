/*
 * Binds a fragment layout made of a FrameLayout root, an XListView and a TextView for the
 * empty-list message. Either inflate overload inflates R.layout.asigned_fragment_layout and hands
 * the root to bind. bind resolves both children by id, or throws a NullPointerException naming the
 * missing one.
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

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.XListView.XListView;

public final class AsignedFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XListView asignedReqListView;

  @NonNull
  public final TextView listEmptyTxt;

  /**
   * Private, so the two child references are always non-null once bind has built the object.
   */
  private AsignedFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull XListView asignedReqListView, @NonNull TextView listEmptyTxt) {
    this.rootView = rootView;
    this.asignedReqListView = asignedReqListView;
    this.listEmptyTxt = listEmptyTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsignedFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsignedFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes the layout params; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.asigned_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsignedFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // If the list view is missing, id still holds asigned_req_listView, so the message names that
    // id even though list_empty_txt was never checked.
    missingId: {
      id = R.id.asigned_req_listView;
      XListView asignedReqListView = ViewBindings.findChildViewById(rootView, id);
      if (asignedReqListView == null) {
        break missingId;
      }

      id = R.id.list_empty_txt;
      TextView listEmptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (listEmptyTxt == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException instead of
      // the missing-view error.
      return new AsignedFragmentLayoutBinding((FrameLayout) rootView, asignedReqListView,
          listEmptyTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
