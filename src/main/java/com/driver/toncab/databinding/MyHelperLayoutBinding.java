/*
 * Binds the my_helper_layout layout, rooted in a RelativeLayout, to five typed child references:
 * three TextViews and two ImageViews. Each of the five fields comes from an ID lookup in bind, and
 * a single missing child aborts the whole binding with an exception naming its ID. The inflate
 * overloads only create the tree and pass it to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

public final class MyHelperLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogButtonOK;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textIn;

  private MyHelperLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogButtonOK, @NonNull ImageView image, @NonNull ImageView imageLogo,
      @NonNull TextView text, @NonNull TextView textIn) {
    this.rootView = rootView;
    this.dialogButtonOK = dialogButtonOK;
    this.image = image;
    this.imageLogo = imageLogo;
    this.text = text;
    this.textIn = textIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHelperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyHelperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from returning the parent. Attachment, when asked for,
    // happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.my_helper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyHelperLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its ID below.
    int id;
    // Checked in the order dialogButtonOK, image, imageLogo, text, textIn. For example, a layout
    // lacking both image and textIn reports only R.id.image.
    missingId: {
      id = R.id.dialogButtonOK;
      TextView dialogButtonOK = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonOK == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textIn;
      TextView textIn = ViewBindings.findChildViewById(rootView, id);
      if (textIn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all five lookups succeed. A root of
      // another type throws ClassCastException at this point.
      return new MyHelperLayoutBinding((RelativeLayout) rootView, dialogButtonOK, image, imageLogo,
          text, textIn);
    }
    // Resolves the last assigned id to its full resource name so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
