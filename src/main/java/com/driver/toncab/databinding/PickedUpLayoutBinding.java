/*
 * Gives typed access to the views of the picked_up_layout resource: a LinearLayout root holding
 * two AppCompatButtons, an ImageView and a MaterialTextView. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up each required child by ID and either returns a
 * holder with final, non-null fields or throws, naming the first ID it could not find.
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

public final class PickedUpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNo;

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView, because bind casts the root into this field instead of searching for
   * a child.
   */
  @NonNull
  public final LinearLayout pickedUpLayoutId;

  @NonNull
  public final MaterialTextView tvClientPickedUp;

  /**
   * Private, so bind is the only way in, and every argument has already passed a null check there.
   */
  private PickedUpLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnNo,
      @NonNull AppCompatButton btnYes, @NonNull ImageView ivClose,
      @NonNull LinearLayout pickedUpLayoutId, @NonNull MaterialTextView tvClientPickedUp) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivClose = ivClose;
    this.pickedUpLayoutId = pickedUpLayoutId;
    this.tvClientPickedUp = tvClientPickedUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickedUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so the inflater returns the layout's
   * own root rather than the parent. Attaching is done afterwards with addView, so a true flag
   * with a null parent fails there.
   */
  @NonNull
  public static PickedUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picked_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickedUpLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the missing view's ID. For example,
    // if btn_no is found but btn_yes is not, the message names btn_yes.
    int id;
    missingId: {
      id = R.id.btn_no;
      AppCompatButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      AppCompatButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This is a cast, not a lookup, and it throws ClassCastException if the layout's root is not
      // a LinearLayout.
      LinearLayout pickedUpLayoutId = (LinearLayout) rootView;

      id = R.id.tv_client_picked_up;
      MaterialTextView tvClientPickedUp = ViewBindings.findChildViewById(rootView, id);
      if (tvClientPickedUp == null) {
        break missingId;
      }

      return new PickedUpLayoutBinding((LinearLayout) rootView, btnNo, btnYes, ivClose,
          pickedUpLayoutId, tvClientPickedUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
