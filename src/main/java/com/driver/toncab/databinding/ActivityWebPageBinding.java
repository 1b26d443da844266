/*
 * Binds the web page screen layout to typed fields. Either inflate overload inflates
 * R.layout.activity_web_page and passes the root to bind, which finds seven child views, among
 * them a WebView, a TextView and a plain View, and hands them to the private constructor. If any
 * child is absent, binding fails with a NullPointerException naming its id. The object keeps only
 * these final references.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityWebPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInternetError1;

  /**
   * Typed as a plain View, so the lookup only requires that the id exists, whatever widget carries
   * it.
   */
  @NonNull
  public final View lineHeader;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final MaterialTextView textView14;

  @NonNull
  public final TextView tvDataText;

  @NonNull
  public final WebView webView;

  /**
   * Reachable only through bind, which guarantees that none of the seven arguments is null.
   */
  private ActivityWebPageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutHeader, @NonNull LinearLayout layoutInternetError1,
      @NonNull View lineHeader, @NonNull ImageView recancel, @NonNull MaterialTextView textView14,
      @NonNull TextView tvDataText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutInternetError1 = layoutInternetError1;
    this.lineHeader = lineHeader;
    this.recancel = recancel;
    this.textView14 = textView14;
    this.tvDataText = tvDataText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; the view is added below
    // only when asked.
    View root = inflater.inflate(R.layout.activity_web_page, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The id variable outlives the block, so after a break it still holds the id whose view was
    // not found; the order of these lookups decides which id is reported first.
    missingId: {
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

      id = R.id.lineHeader;
      View lineHeader = ViewBindings.findChildViewById(rootView, id);
      if (lineHeader == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvDataText;
      TextView tvDataText = ViewBindings.findChildViewById(rootView, id);
      if (tvDataText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here,
      // after all the lookups have succeeded.
      return new ActivityWebPageBinding((LinearLayout) rootView, layoutHeader, layoutInternetError1,
          lineHeader, recancel, textView14, tvDataText, webView);
    }
    // Converts the id into its resource name so the message reads as a layout entry such as
    // "package:id/webView" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
