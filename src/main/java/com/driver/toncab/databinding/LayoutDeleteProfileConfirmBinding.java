/*
 * Binds the tree of R.layout.layout_delete_profile_confirm: a RelativeLayout with a verify button,
 * a close icon, an OtpView and two labels. inflate creates the tree and passes it to bind. bind
 * fetches the five children by id and uses the root itself as layoutDeleteProfileConfirm. The
 * constructor runs only after every lookup returns a view, so callers can use the public fields
 * without null checks. Otherwise bind throws a NullPointerException that names the missing id's
 * resource.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.otpView.OtpView;

public final class LayoutDeleteProfileConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnVerifyOtp;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as the root. bind never looks for it among the children.
   */
  @NonNull
  public final RelativeLayout layoutDeleteProfileConfirm;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView tvOtpLabel;

  @NonNull
  public final TextView tvTPPTitle;

  private LayoutDeleteProfileConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnVerifyOtp, @NonNull ImageView ivClose,
      @NonNull RelativeLayout layoutDeleteProfileConfirm, @NonNull OtpView otpView,
      @NonNull TextView tvOtpLabel, @NonNull TextView tvTPPTitle) {
    this.rootView = rootView;
    this.btnVerifyOtp = btnVerifyOtp;
    this.ivClose = ivClose;
    this.layoutDeleteProfileConfirm = layoutDeleteProfileConfirm;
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
  public static LayoutDeleteProfileConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteProfileConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; that step follows. When attachToParent is true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_delete_profile_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteProfileConfirmBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id left in id.
    int id;
    missingId: {
      // This is the first lookup, so if several ids are absent the exception names btnVerifyOtp
      // before any later id.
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

      // The cast comes after two lookups. A missing btnVerifyOtp or ivClose is reported before a
      // wrong root type raises ClassCastException.
      RelativeLayout layoutDeleteProfileConfirm = (RelativeLayout) rootView;

      id = R.id.otpView;
      // The result is assigned as an OtpView, so a view with this id of another class fails with
      // ClassCastException.
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvOtpLabel;
      TextView tvOtpLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpLabel == null) {
        break missingId;
      }

      id = R.id.tvTPPTitle;
      TextView tvTPPTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTPPTitle == null) {
        break missingId;
      }

      return new LayoutDeleteProfileConfirmBinding((RelativeLayout) rootView, btnVerifyOtp, ivClose,
          layoutDeleteProfileConfirm, otpView, tvOtpLabel, tvTPPTitle);
    }
    // The int id left by the failed lookup is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
