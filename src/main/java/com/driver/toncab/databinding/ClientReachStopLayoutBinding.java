/*
 * Binds the client_reach_stop_layout tree to typed fields: two buttons, a close image, a text view
 * and the root LinearLayout. inflate creates the tree and passes it to bind. bind resolves the
 * children in a fixed order and stops at the first one absent, throwing with that view's resource
 * name. The root is exposed twice, through getRoot() and through pickedUpLayoutId, and both refer
 * to the same LinearLayout.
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

public final class ClientReachStopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNo;

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView: bind takes it from the root itself, not from a child lookup.
   */
  @NonNull
  public final LinearLayout pickedUpLayoutId;

  @NonNull
  public final MaterialTextView tvClientPickedUp;

  private ClientReachStopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNo, @NonNull AppCompatButton btnYes, @NonNull ImageView ivClose,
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
  public static ClientReachStopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientReachStopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below. attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.client_reach_stop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientReachStopLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checked order is btn_no, btn_yes, ivClose, tv_client_picked_up. The first null result
    // ends the block with its id left in id.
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

      // There is no search for this field: the root is cast to LinearLayout. A root of another
      // type fails here with ClassCastException before tv_client_picked_up is checked.
      LinearLayout pickedUpLayoutId = (LinearLayout) rootView;

      id = R.id.tv_client_picked_up;
      MaterialTextView tvClientPickedUp = ViewBindings.findChildViewById(rootView, id);
      if (tvClientPickedUp == null) {
        break missingId;
      }

      return new ClientReachStopLayoutBinding((LinearLayout) rootView, btnNo, btnYes, ivClose,
          pickedUpLayoutId, tvClientPickedUp);
    }
    // Reached only through a break, so id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
