/*
 * Gives typed access to the views of R.layout.view_proswipebtn, whose root is a RelativeLayout
 * holding two ImageViews, a LinearLayout, a ProgressBar, a nested RelativeLayout and a TextView.
 * The inflate methods build the tree and hand it to bind, which looks up those six views by id in
 * a fixed order. bind returns a binding only when all six are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

public final class ViewProswipebtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final LinearLayout linearLayoutSwipeBtnHintContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayoutSwipeBtnContentContainer;

  @NonNull
  public final TextView tvBtnText;

  private ViewProswipebtnBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow1,
      @NonNull ImageView ivArrow2, @NonNull LinearLayout linearLayoutSwipeBtnHintContainer,
      @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayoutSwipeBtnContentContainer,
      @NonNull TextView tvBtnText) {
    this.rootView = rootView;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.linearLayoutSwipeBtnHintContainer = linearLayoutSwipeBtnHintContainer;
    this.progressBar = progressBar;
    this.relativeLayoutSwipeBtnContentContainer = relativeLayoutSwipeBtnContentContainer;
    this.tvBtnText = tvBtnText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProswipebtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProswipebtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Attaching happens afterwards through addView,
    // and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.view_proswipebtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProswipebtnBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing one.
    int id;
    missingId: {
      // Example: if only progressBar is absent, ivArrow1, ivArrow2 and the hint container are
      // found, id becomes R.id.progressBar, and the null check breaks out with that id. The two
      // later lookups never run.
      id = R.id.iv_arrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.linearLayout_swipeBtn_hintContainer;
      LinearLayout linearLayoutSwipeBtnHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSwipeBtnHintContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout_swipeBtn_contentContainer;
      // A descendant found by id and distinct from rootView even though both are RelativeLayouts;
      // findChildViewById never matches the root itself.
      RelativeLayout relativeLayoutSwipeBtnContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSwipeBtnContentContainer == null) {
        break missingId;
      }

      id = R.id.tv_btnText;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      // All six locals were checked non-null above. The cast throws ClassCastException if the root
      // passed to bind is not a RelativeLayout.
      return new ViewProswipebtnBinding((RelativeLayout) rootView, ivArrow1, ivArrow2,
          linearLayoutSwipeBtnHintContainer, progressBar, relativeLayoutSwipeBtnContentContainer,
          tvBtnText);
    }
    // id still holds the failed lookup, so the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
