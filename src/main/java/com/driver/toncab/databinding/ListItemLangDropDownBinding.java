/*
 * Binds a drop-down item layout whose root is a single MaterialTextView, so the binding keeps only
 * the root and exposes it through getRoot.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemLangDropDownBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ListItemLangDropDownBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLangDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLangDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added to it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_lang_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLangDropDownBinding bind(@NonNull View rootView) {
    // There are no children to look up, so binding is just this null guard and a cast that throws
    // ClassCastException if the root is not a MaterialTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemLangDropDownBinding((MaterialTextView) rootView);
  }
}
