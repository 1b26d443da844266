/*
 * Gives typed access to the payment_layout layout: a RelativeLayout root holding one
 * MaterialTextView and one AppCompatButton. bind finds both by ID and fails with the missing
 * resource name if either is absent.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class PaymentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView tvNotification1;

  @NonNull
  public final AppCompatButton yesBtn1;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private PaymentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView tvNotification1, @NonNull AppCompatButton yesBtn1) {
    this.rootView = rootView;
    this.tvNotification1 = tvNotification1;
    this.yesBtn1 = yesBtn1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the RelativeLayout root comes back for bind. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its ID below.
    int id;
    // tvNotification1 is tried before yes_btn1, so when both are absent the message names
    // tvNotification1.
    missingId: {
      id = R.id.tvNotification1;
      MaterialTextView tvNotification1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification1 == null) {
        break missingId;
      }

      // ID yes_btn1 is exposed as the field yesBtn1.
      id = R.id.yes_btn1;
      AppCompatButton yesBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups pass. A root of another type
      // throws ClassCastException here.
      return new PaymentLayoutBinding((RelativeLayout) rootView, tvNotification1, yesBtn1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
