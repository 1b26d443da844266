/*
 * Gives typed access to the bottom_sheet_double_picker_bottom_sheet layout, a FrameLayout root
 * with two tab containers, their buttons, two SingleDateAndTimePicker views and an AppCompatButton
 * for confirming. Unlike BottomSheetDoublePickerBinding, it binds no sheet title views. Both
 * inflate overloads end in bind, which looks up all eight required children in a fixed order and
 * constructs the binding only if each is found. The first missing child stops the search and
 * produces a NullPointerException with that resource name. Once built, all fields are final.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.dateTimePicker.SingleDateAndTimePicker;

public final class BottomSheetDoublePickerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetBackground;

  /**
   * The layout must provide an AppCompatButton, or a subclass of it, under buttonOk; a plain
   * TextView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatButton buttonOk;

  @NonNull
  public final AppCompatButton buttonTab0;

  @NonNull
  public final AppCompatButton buttonTab1;

  @NonNull
  public final SingleDateAndTimePicker pickerTab0;

  @NonNull
  public final SingleDateAndTimePicker pickerTab1;

  @NonNull
  public final LinearLayout sheetContentLayout;

  @NonNull
  public final FrameLayout tab0;

  @NonNull
  public final FrameLayout tab1;

  private BottomSheetDoublePickerBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetBackground, @NonNull AppCompatButton buttonOk,
      @NonNull AppCompatButton buttonTab0, @NonNull AppCompatButton buttonTab1,
      @NonNull SingleDateAndTimePicker pickerTab0, @NonNull SingleDateAndTimePicker pickerTab1,
      @NonNull LinearLayout sheetContentLayout, @NonNull FrameLayout tab0,
      @NonNull FrameLayout tab1) {
    this.rootView = rootView;
    this.bottomSheetBackground = bottomSheetBackground;
    this.buttonOk = buttonOk;
    this.buttonTab0 = buttonTab0;
    this.buttonTab1 = buttonTab1;
    this.pickerTab0 = pickerTab0;
    this.pickerTab1 = pickerTab1;
    this.sheetContentLayout = sheetContentLayout;
    this.tab0 = tab0;
    this.tab1 = tab1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDoublePickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDoublePickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the new root rather than parent; addView then
    // attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_double_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDoublePickerBottomSheetBinding bind(@NonNull View rootView) {
    // A root of any other type than FrameLayout throws ClassCastException here, before any child
    // lookup.
    FrameLayout bottomSheetBackground = (FrameLayout) rootView;

    // Any missing child view leaves the block with its id, which is then reported.
    int id;
    // id tracks the current lookup, so breaking out leaves the failed id for the message below.
    missingId: {
      id = R.id.buttonOk;
      AppCompatButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonTab0;
      AppCompatButton buttonTab0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonTab0 == null) {
        break missingId;
      }

      id = R.id.buttonTab1;
      AppCompatButton buttonTab1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonTab1 == null) {
        break missingId;
      }

      id = R.id.picker_tab_0;
      SingleDateAndTimePicker pickerTab0 = ViewBindings.findChildViewById(rootView, id);
      if (pickerTab0 == null) {
        break missingId;
      }

      id = R.id.picker_tab_1;
      SingleDateAndTimePicker pickerTab1 = ViewBindings.findChildViewById(rootView, id);
      if (pickerTab1 == null) {
        break missingId;
      }

      id = R.id.sheetContentLayout;
      LinearLayout sheetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetContentLayout == null) {
        break missingId;
      }

      id = R.id.tab0;
      FrameLayout tab0 = ViewBindings.findChildViewById(rootView, id);
      if (tab0 == null) {
        break missingId;
      }

      id = R.id.tab1;
      FrameLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      return new BottomSheetDoublePickerBottomSheetBinding((FrameLayout) rootView,
          bottomSheetBackground, buttonOk, buttonTab0, buttonTab1, pickerTab0, pickerTab1,
          sheetContentLayout, tab0, tab1);
    }
    // Example: if pickerTab1 is absent, the four lookups before it pass, id is R.id.picker_tab_1,
    // and the later four children are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
