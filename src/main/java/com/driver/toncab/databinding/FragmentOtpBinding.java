/*
 * Wraps the views of the fragment_otp layout so callers reach them through typed final fields
 * instead of repeated id lookups. Both inflate methods build the view tree from that layout and
 * may add it to a parent. They then pass its root to bind. bind resolves each child by id in a
 * fixed order and returns a binding only when every one is found; otherwise it throws, naming the
 * first id it could not find. A built instance never changes and keeps no state beyond these view
 * references.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.otpView.OtpView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentOtpBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind casts the view it receives to
   * NestedScrollView, so a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guidelineActionBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final MaterialTextView tvAppName;

  @NonNull
  public final MaterialTextView tvContactUs;

  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageSubHeader;

  @NonNull
  public final MaterialTextView tvResendOtp;

  @NonNull
  public final MaterialTextView tvResendTimer;

  @NonNull
  public final MaterialTextView tvSmsIssue;

  /**
   * Private, so bind is the only caller. By the time it runs, each of the thirteen lookups has
   * already returned a non-null view.
   */
  private FragmentOtpBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnContinue,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guidelineActionBar, @NonNull ImageView ivBack,
      @NonNull OtpView otpView, @NonNull MaterialTextView tvAppName,
      @NonNull MaterialTextView tvContactUs, @NonNull MaterialTextView tvPageHeader,
      @NonNull MaterialTextView tvPageSubHeader, @NonNull MaterialTextView tvResendOtp,
      @NonNull MaterialTextView tvResendTimer, @NonNull MaterialTextView tvSmsIssue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guidelineActionBar = guidelineActionBar;
    this.ivBack = ivBack;
    this.otpView = otpView;
    this.tvAppName = tvAppName;
    this.tvContactUs = tvContactUs;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
    this.tvResendOtp = tvResendOtp;
    this.tvResendTimer = tvResendTimer;
    this.tvSmsIssue = tvSmsIssue;
  }

  /**
   * Returns the very view handed to bind, so changes made to it show in the live tree.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the tree detached. With a null parent the inflater cannot
   * resolve the root's layout params against any container.
   */
  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. That way the inflater
    // returns the layout's own root, which is what bind expects, rather than the parent. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so when a view is missing, the tree may already sit
    // inside the parent at the moment the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first failure. For example, if ivBack and
      // tvSmsIssue are both absent, the search breaks at ivBack, the fifth check, and only ivBack
      // is reported.
      id = R.id.btnContinue;
      // findChildViewById searches rootView's descendants for the id and yields null when none
      // matches; that null is the signal to break.
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guidelineActionBar;
      Guideline guidelineActionBar = ViewBindings.findChildViewById(rootView, id);
      if (guidelineActionBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      MaterialTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      MaterialTextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvPageHeader;
      MaterialTextView tvPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageHeader == null) {
        break missingId;
      }

      id = R.id.tvPageSubHeader;
      MaterialTextView tvPageSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSubHeader == null) {
        break missingId;
      }

      id = R.id.tvResendOtp;
      MaterialTextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      id = R.id.tvResendTimer;
      MaterialTextView tvResendTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvResendTimer == null) {
        break missingId;
      }

      id = R.id.tvSmsIssue;
      MaterialTextView tvSmsIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsIssue == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new FragmentOtpBinding((NestedScrollView) rootView, btnContinue, guideline4, guideline5,
          guidelineActionBar, ivBack, otpView, tvAppName, tvContactUs, tvPageHeader, tvPageSubHeader,
          tvResendOtp, tvResendTimer, tvSmsIssue);
    }
    // Reached only through a break, so id still holds the failing id. getResourceName turns that
    // number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not made to catch it; a mismatch between layout and
    // binding surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
