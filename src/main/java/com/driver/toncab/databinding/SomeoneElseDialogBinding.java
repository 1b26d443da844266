/*
 * Holds typed references to the RelativeLayout root and seven child views of the
 * someone_else_dialog layout, so callers use fields instead of repeated id lookups. Either inflate
 * overload builds the view tree and hands it to bind, or a caller passes an already inflated tree
 * straight to bind. bind is the only caller of the private constructor and throws as soon as one
 * required child is absent, so every binding it returns has all fields non-null.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class SomeoneElseDialogBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final MaterialTextView passengerMobile;

  @NonNull
  public final MaterialTextView passengerMobileTv;

  @NonNull
  public final MaterialTextView passengerName;

  @NonNull
  public final MaterialTextView passengerNameTv;

  @NonNull
  public final MaterialTextView passengerTitle;

  private SomeoneElseDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView ivCall,
      @NonNull MaterialTextView passengerMobile, @NonNull MaterialTextView passengerMobileTv,
      @NonNull MaterialTextView passengerName, @NonNull MaterialTextView passengerNameTv,
      @NonNull MaterialTextView passengerTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivCall = ivCall;
    this.passengerMobile = passengerMobile;
    this.passengerMobileTv = passengerMobileTv;
    this.passengerName = passengerName;
    this.passengerNameTv = passengerNameTv;
    this.passengerTitle = passengerTitle;
  }

  /**
   * Returns the constructor's root unchanged; the narrowed RelativeLayout return type spares
   * callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams are built from the root's own layout attributes;
   * use the three-argument overload when the eventual parent is known.
   */
  @NonNull
  public static SomeoneElseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SomeoneElseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the inflated root, which bind
    // needs, rather than the parent; the parent here only supplies LayoutParams.
    View root = inflater.inflate(R.layout.someone_else_dialog, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SomeoneElseDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view; for
    // example, if close_button and ivCall are found but passengerMobile is not, the exception
    // names passengerMobile.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.passengerMobile;
      MaterialTextView passengerMobile = ViewBindings.findChildViewById(rootView, id);
      if (passengerMobile == null) {
        break missingId;
      }

      id = R.id.passengerMobileTv;
      MaterialTextView passengerMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerMobileTv == null) {
        break missingId;
      }

      id = R.id.passengerName;
      MaterialTextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passengerNameTv;
      MaterialTextView passengerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameTv == null) {
        break missingId;
      }

      id = R.id.passengerTitle;
      MaterialTextView passengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree passed in does not have a RelativeLayout
      // root.
      return new SomeoneElseDialogBinding((RelativeLayout) rootView, closeButton, ivCall,
          passengerMobile, passengerMobileTv, passengerName, passengerNameTv, passengerTitle);
    }
    // Reached only through a break; the id becomes its resource name so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
