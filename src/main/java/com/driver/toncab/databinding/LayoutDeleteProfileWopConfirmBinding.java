/*
 * Binds R.layout.layout_delete_profile_wop_confirm, whose RelativeLayout root holds a button, an
 * EditText, a close icon and two labels. Both inflate overloads end in bind. bind looks up the
 * five children by id in declaration order and builds the binding only when all are present. The
 * root has no separate public field and is reached only through getRoot.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

public final class LayoutDeleteProfileWopConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnVerifyOtp;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOtpLabel;

  @NonNull
  public final TextView tvTPPTitle;

  private LayoutDeleteProfileWopConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnVerifyOtp, @NonNull EditText etInput,
      @NonNull ImageView ivClose, @NonNull TextView tvOtpLabel, @NonNull TextView tvTPPTitle) {
    this.rootView = rootView;
    this.btnVerifyOtp = btnVerifyOtp;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.tvOtpLabel = tvOtpLabel;
    this.tvTPPTitle = tvTPPTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteProfileWopConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent. The caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteProfileWopConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_delete_profile_wop_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteProfileWopConfirmBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id left in id.
    int id;
    missingId: {
      id = R.id.btnVerifyOtp;
      AppCompatButton btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.etInput;
      // Assigned as an EditText, so a view with this id of a different class fails with
      // ClassCastException instead of the missing-view error.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // The root is cast only here, after every lookup. A root that is not a RelativeLayout but
      // still contains all five ids fails with ClassCastException at this point.
      return new LayoutDeleteProfileWopConfirmBinding((RelativeLayout) rootView, btnVerifyOtp,
          etInput, ivClose, tvOtpLabel, tvTPPTitle);
    }
    // Any break lands here. For example, if only etInput is absent, the message names etInput's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
