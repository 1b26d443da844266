/*
 * Wraps a layout whose root is itself a single WebView. The inflate overloads inflate that layout
 * and call bind, which exposes the same view as both the root and the webview field. Because there
 * is no child lookup, the only failures are a null root and a root of the wrong type.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.driver.toncab.R;

public final class ActivityCinetpayBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webview;

  private ActivityCinetpayBinding(@NonNull WebView rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCinetpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCinetpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cinetpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCinetpayBinding bind(@NonNull View rootView) {
    // This check is explicit because no lookup runs here that would fail on a null root. A root
    // that is not a WebView fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    WebView webview = (WebView) rootView;

    // The same object is passed twice, so getRoot() and webview refer to one view.
    return new ActivityCinetpayBinding((WebView) rootView, webview);
  }
}
