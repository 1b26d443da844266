/*
 * Binds the popup layout that holds a single WebView inside a LinearLayout root. inflate builds
 * the view tree, and bind fetches the WebView by id so callers get it typed without their own
 * lookup.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

public final class LinkedinPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView linkedInWebView;

  private LinkedinPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WebView linkedInWebView) {
    this.rootView = rootView;
    this.linkedInWebView = linkedInWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedinPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedinPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind receives the root itself; a true attachToParent with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.linkedin_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedinPopupLayoutBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block; a missing WebView is reported at once by its
    // resource name.
    int id = R.id.linkedInWebView;
    WebView linkedInWebView = ViewBindings.findChildViewById(rootView, id);
    if (linkedInWebView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new LinkedinPopupLayoutBinding((LinearLayout) rootView, linkedInWebView);
  }
}
