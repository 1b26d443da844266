/*
 * Gives typed access to the views of R.layout.view_my_custom_button, whose root is a CardView
 * holding a ConstraintLayout, an ImageView and two TextViews. inflate builds the tree and passes
 * it to bind, which finds those four descendants by id and throws a NullPointerException naming
 * the first one it cannot find. cardViewContainer is not looked up; bind takes it from the root
 * view itself.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

public final class ViewMyCustomButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final ConstraintLayout clickableContainer;

  @NonNull
  public final ImageView ivButtonIcon;

  @NonNull
  public final TextView tvButtonDesc;

  @NonNull
  public final TextView tvButtonText;

  private ViewMyCustomButtonBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewContainer, @NonNull ConstraintLayout clickableContainer,
      @NonNull ImageView ivButtonIcon, @NonNull TextView tvButtonDesc,
      @NonNull TextView tvButtonText) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.clickableContainer = clickableContainer;
    this.ivButtonIcon = ivButtonIcon;
    this.tvButtonDesc = tvButtonDesc;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent supplied only for layout params. addView then attaches the
    // root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_my_custom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyCustomButtonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing one.
    int id;
    missingId: {
      // Taken from the root itself rather than searched for, because findChildViewById only looks
      // below rootView. cardViewContainer and rootView are therefore the same object, and a root
      // that is not a CardView throws ClassCastException here.
      CardView cardViewContainer = (CardView) rootView;

      id = R.id.clickableContainer;
      ConstraintLayout clickableContainer = ViewBindings.findChildViewById(rootView, id);
      if (clickableContainer == null) {
        break missingId;
      }

      id = R.id.ivButtonIcon;
      ImageView ivButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonIcon == null) {
        break missingId;
      }

      id = R.id.tvButtonDesc;
      TextView tvButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonDesc == null) {
        break missingId;
      }

      id = R.id.tvButtonText;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      return new ViewMyCustomButtonBinding((CardView) rootView, cardViewContainer,
          clickableContainer, ivButtonIcon, tvButtonDesc, tvButtonText);
    }
    // id holds the lookup that failed. For example, a layout without tvButtonDesc passes the first
    // two checks and reports the tvButtonDesc resource name, leaving tvButtonText unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
