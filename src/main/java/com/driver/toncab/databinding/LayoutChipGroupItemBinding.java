/*
 * Holds the single Chip of R.layout.layout_chip_group_item, so rootView and chipItem always refer
 * to the same Chip. Both inflate overloads pass the new tree to bind, which rejects null and casts
 * the root.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.driver.toncab.R;
import com.google.android.material.chip.Chip;

public final class LayoutChipGroupItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chipItem;

  private LayoutChipGroupItemBinding(@NonNull Chip rootView, @NonNull Chip chipItem) {
    this.rootView = rootView;
    this.chipItem = chipItem;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChipGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout params declared on the XML root are not applied until a caller
    // adds the Chip to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChipGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the Chip itself. If attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_chip_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChipGroupItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the root is the bound view. A root that is not a Chip throws
    // ClassCastException here.
    Chip chipItem = (Chip) rootView;

    return new LayoutChipGroupItemBinding((Chip) rootView, chipItem);
  }
}
