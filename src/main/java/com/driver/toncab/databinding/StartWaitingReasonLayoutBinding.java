/*
 * Binds the start_waiting_reason_layout tree, a LinearLayout root with two AppCompatButtons, an
 * ImageView and a MaterialTextView. inflate builds the tree and calls bind, which finds the four
 * children by id and throws naming the first one missing. The root also serves as
 * startWaitingReasonLayoutId, so that field and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class StartWaitingReasonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton adBtNo;

  @NonNull
  public final AppCompatButton adBtYes;

  @NonNull
  public final ImageView ivClose;

  /**
   * The same instance as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout startWaitingReasonLayoutId;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Receives the root twice, as rootView and as startWaitingReasonLayoutId.
   */
  private StartWaitingReasonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton adBtNo, @NonNull AppCompatButton adBtYes, @NonNull ImageView ivClose,
      @NonNull LinearLayout startWaitingReasonLayoutId, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.adBtNo = adBtNo;
    this.adBtYes = adBtYes;
    this.ivClose = ivClose;
    this.startWaitingReasonLayoutId = startWaitingReasonLayoutId;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartWaitingReasonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartWaitingReasonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root; addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.start_waiting_reason_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartWaitingReasonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ad_bt_no;
      AppCompatButton adBtNo = ViewBindings.findChildViewById(rootView, id);
      if (adBtNo == null) {
        break missingId;
      }

      id = R.id.ad_bt_yes;
      AppCompatButton adBtYes = ViewBindings.findChildViewById(rootView, id);
      if (adBtYes == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root carries this id itself, so it is taken by cast rather than searched for among the
      // children; with no lookup it can never cause the exception below.
      LinearLayout startWaitingReasonLayoutId = (LinearLayout) rootView;

      // id changes only here after ad_bt_no, ad_bt_yes and ivClose, so a missing titleText is
      // reported under its own id.
      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a LinearLayout.
      return new StartWaitingReasonLayoutBinding((LinearLayout) rootView, adBtNo, adBtYes, ivClose,
          startWaitingReasonLayoutId, titleText);
    }
    // Reached only by a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
