/*
 * Binds the fragment_otp_old layout's views to typed final fields. Both inflate methods build the
 * tree, optionally add it to a parent, and then hand the root to bind. bind looks up nine children
 * by id in a fixed order and builds the binding only when all exist; otherwise it throws with the
 * name of the first missing id.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.otpView.OtpView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentOtpOldBinding implements ViewBinding {
  /**
   * bind casts the incoming root to NestedScrollView, so the layout's top-level element must be
   * that type or binding fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Despite the iv prefix, this is a button, not an ImageView; the field type is what the lookup
   * is checked against.
   */
  @NonNull
  public final AppCompatButton ivForward;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final MaterialTextView reSendOtp;

  @NonNull
  public final MaterialTextView tvContactUs;

  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageSubHeader;

  @NonNull
  public final MaterialTextView tvResendTimer;

  @NonNull
  public final MaterialTextView tvSmsIssue;

  /**
   * Only bind calls this, and it passes views it has already checked for null.
   */
  private FragmentOtpOldBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivBack,
      @NonNull AppCompatButton ivForward, @NonNull OtpView otpView,
      @NonNull MaterialTextView reSendOtp, @NonNull MaterialTextView tvContactUs,
      @NonNull MaterialTextView tvPageHeader, @NonNull MaterialTextView tvPageSubHeader,
      @NonNull MaterialTextView tvResendTimer, @NonNull MaterialTextView tvSmsIssue) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.otpView = otpView;
    this.reSendOtp = reSendOtp;
    this.tvContactUs = tvContactUs;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
    this.tvResendTimer = tvResendTimer;
    this.tvSmsIssue = tvSmsIssue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the tree stays detached, and the root's layout params are not
   * resolved against a container.
   */
  @NonNull
  public static FragmentOtpOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root rather than the parent.
    // The parent, if given, is used only to build layout params.
    View root = inflater.inflate(R.layout.fragment_otp_old, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens first, so a binding failure can leave the view already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOtpOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are absent. If
      // reSendOtp and tvSmsIssue are both missing, only reSendOtp, the fourth check, appears in
      // the message.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivForward;
      AppCompatButton ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.reSendOtp;
      MaterialTextView reSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (reSendOtp == null) {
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

      // Only reachable once all nine views have been found.
      return new FragmentOtpOldBinding((NestedScrollView) rootView, ivBack, ivForward, otpView,
          reSendOtp, tvContactUs, tvPageHeader, tvPageSubHeader, tvResendTimer, tvSmsIssue);
    }
    // id holds the id whose lookup broke out of the block; getResourceName makes it readable in
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
