/*
 * Gives typed access to the view tree of the fragment_earning layout: a ConstraintLayout root and
 * seven required children. The inflate overloads create the tree, and bind resolves each child by
 * ID in a fixed order. bind constructs the binding only when all seven are found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentEarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCopyCode;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final ImageView ivEarning;

  @NonNull
  public final LinearLayout layoutRefCode;

  @NonNull
  public final MaterialTextView tvEarningMsg;

  @NonNull
  public final MaterialTextView tvRefCode;

  @NonNull
  public final MaterialTextView tvReferralMsg;

  /**
   * Private, so every instance comes from bind, which supplies seven non-null views.
   */
  private FragmentEarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCopyCode, @NonNull AppCompatButton btnShare,
      @NonNull ImageView ivEarning, @NonNull LinearLayout layoutRefCode,
      @NonNull MaterialTextView tvEarningMsg, @NonNull MaterialTextView tvRefCode,
      @NonNull MaterialTextView tvReferralMsg) {
    this.rootView = rootView;
    this.btnCopyCode = btnCopyCode;
    this.btnShare = btnShare;
    this.ivEarning = ivEarning;
    this.layoutRefCode = layoutRefCode;
    this.tvEarningMsg = tvEarningMsg;
    this.tvRefCode = tvRefCode;
    this.tvReferralMsg = tvReferralMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attachToRoot even when attaching, because an attaching inflate would
    // return the parent, not this layout's root. The root is added afterwards, and that step needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_earning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarningBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btnCopyCode through tvReferralMsg and stop at the first view not found
    // below the root. For example, if layoutRefCode were absent, id would hold its ID when the
    // block exits, and the three text views would not be searched.
    missingId: {
      id = R.id.btnCopyCode;
      AppCompatButton btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivEarning;
      ImageView ivEarning = ViewBindings.findChildViewById(rootView, id);
      if (ivEarning == null) {
        break missingId;
      }

      id = R.id.layoutRefCode;
      LinearLayout layoutRefCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefCode == null) {
        break missingId;
      }

      id = R.id.tvEarningMsg;
      MaterialTextView tvEarningMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEarningMsg == null) {
        break missingId;
      }

      id = R.id.tvRefCode;
      MaterialTextView tvRefCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCode == null) {
        break missingId;
      }

      id = R.id.tvReferralMsg;
      MaterialTextView tvReferralMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralMsg == null) {
        break missingId;
      }

      // Runs only after all seven lookups return views. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentEarningBinding((ConstraintLayout) rootView, btnCopyCode, btnShare,
          ivEarning, layoutRefCode, tvEarningMsg, tvRefCode, tvReferralMsg);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
