/*
 * Gives typed access to the bottom_sheet_picker layout: a FrameLayout root with a title header, a
 * content area, one SingleDateAndTimePicker and an OK view. The inflate overloads produce the root
 * and delegate to bind. bind checks the five required children in order and builds the binding
 * only when all are present. A missing child raises a NullPointerException that names it.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.dateTimePicker.SingleDateAndTimePicker;

public final class BottomSheetPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetBackground;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final SingleDateAndTimePicker picker;

  /**
   * Of the two single-picker bindings, only this one requires pickerTitleHeader, so a layout
   * without it fails in bind.
   */
  @NonNull
  public final FrameLayout pickerTitleHeader;

  @NonNull
  public final LinearLayout sheetContentLayout;

  @NonNull
  public final TextView sheetTitle;

  private BottomSheetPickerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetBackground, @NonNull TextView buttonOk,
      @NonNull SingleDateAndTimePicker picker, @NonNull FrameLayout pickerTitleHeader,
      @NonNull LinearLayout sheetContentLayout, @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.bottomSheetBackground = bottomSheetBackground;
    this.buttonOk = buttonOk;
    this.picker = picker;
    this.pickerTitleHeader = pickerTitleHeader;
    this.sheetContentLayout = sheetContentLayout;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root's own layout attributes are dropped when no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand after a detached inflate keeps root as the inflated view, since an
    // attaching inflate would return parent.
    View root = inflater.inflate(R.layout.bottom_sheet_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPickerBinding bind(@NonNull View rootView) {
    // One cast serves both bottomSheetBackground and rootView; a wrong root type throws
    // ClassCastException here.
    FrameLayout bottomSheetBackground = (FrameLayout) rootView;

    // Any missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.buttonOk;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.picker;
      SingleDateAndTimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.pickerTitleHeader;
      FrameLayout pickerTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitleHeader == null) {
        break missingId;
      }

      id = R.id.sheetContentLayout;
      LinearLayout sheetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetContentLayout == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      return new BottomSheetPickerBinding((FrameLayout) rootView, bottomSheetBackground, buttonOk,
          picker, pickerTitleHeader, sheetContentLayout, sheetTitle);
    }
    // Example: if sheetTitle is absent, the four lookups before it pass, and id is R.id.sheetTitle
    // when its resource name is read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
