/*
 * Binds the trip OTP layout: a title and a label, an OtpView for the code, a verify button and a
 * close icon, all held in a RelativeLayout root. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind resolves each child by id, uses the root itself for
 * layoutTripOtpLayout, and passes everything to the private constructor. Any missing child stops
 * binding with a NullPointerException that names it.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.otpView.OtpView;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutTripOtpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnVerifyOtp;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView; bind sets it from the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout layoutTripOtpLayout;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final MaterialTextView tvOtpLabel;

  @NonNull
  public final MaterialTextView tvTPPTitle;

  private LayoutTripOtpBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnVerifyOtp, @NonNull ImageView ivClose,
      @NonNull RelativeLayout layoutTripOtpLayout, @NonNull OtpView otpView,
      @NonNull MaterialTextView tvOtpLabel, @NonNull MaterialTextView tvTPPTitle) {
    this.rootView = rootView;
    this.btnVerifyOtp = btnVerifyOtp;
    this.ivClose = ivClose;
    this.layoutTripOtpLayout = layoutTripOtpLayout;
    this.otpView = otpView;
    this.tvOtpLabel = tvOtpLabel;
    this.tvTPPTitle = tvTPPTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind works on the root itself; with attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_trip_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this order and stop at the first failure; if both btnVerifyOtp and otpView
    // are missing, only btnVerifyOtp is reported.
    missingId: {
      id = R.id.btnVerifyOtp;
      AppCompatButton btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type throws ClassCastException only
      // after btnVerifyOtp and ivClose have been found.
      RelativeLayout layoutTripOtpLayout = (RelativeLayout) rootView;

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvOtpLabel;
      MaterialTextView tvOtpLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpLabel == null) {
        break missingId;
      }

      id = R.id.tvTPPTitle;
      MaterialTextView tvTPPTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTPPTitle == null) {
        break missingId;
      }

      return new LayoutTripOtpBinding((RelativeLayout) rootView, btnVerifyOtp, ivClose,
          layoutTripOtpLayout, otpView, tvOtpLabel, tvTPPTitle);
    }
    // id still holds the value set just before the failed lookup, which is how the message names
    // the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
