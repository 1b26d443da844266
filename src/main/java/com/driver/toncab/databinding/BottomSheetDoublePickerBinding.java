/*
 * Gives typed access to the bottom_sheet_double_picker layout: a FrameLayout root holding a title
 * area, two tab containers with their buttons, two SingleDateAndTimePicker views and an OK view.
 * The inflate overloads create the view tree and hand it to bind. bind checks that all ten
 * required children are present, in a fixed order, before calling the private constructor. A
 * failed lookup stops with a NullPointerException naming that id, so no binding is ever built with
 * a null field. The fields are final and stay fixed once the binding is built.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.dateTimePicker.SingleDateAndTimePicker;

public final class BottomSheetDoublePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetBackground;

  /**
   * Typed as TextView here but as AppCompatButton in BottomSheetDoublePickerBottomSheetBinding, so
   * each layout must use a matching view class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView buttonOk;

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
  public final TextView sheetTitle;

  @NonNull
  public final FrameLayout sheetTitleLayout;

  @NonNull
  public final FrameLayout tab0;

  @NonNull
  public final FrameLayout tab1;

  private BottomSheetDoublePickerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetBackground, @NonNull TextView buttonOk,
      @NonNull AppCompatButton buttonTab0, @NonNull AppCompatButton buttonTab1,
      @NonNull SingleDateAndTimePicker pickerTab0, @NonNull SingleDateAndTimePicker pickerTab1,
      @NonNull LinearLayout sheetContentLayout, @NonNull TextView sheetTitle,
      @NonNull FrameLayout sheetTitleLayout, @NonNull FrameLayout tab0, @NonNull FrameLayout tab1) {
    this.rootView = rootView;
    this.bottomSheetBackground = bottomSheetBackground;
    this.buttonOk = buttonOk;
    this.buttonTab0 = buttonTab0;
    this.buttonTab1 = buttonTab1;
    this.pickerTab0 = pickerTab0;
    this.pickerTab1 = pickerTab1;
    this.sheetContentLayout = sheetContentLayout;
    this.sheetTitle = sheetTitle;
    this.sheetTitleLayout = sheetTitleLayout;
    this.tab0 = tab0;
    this.tab1 = tab1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDoublePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout attributes on the root element are not converted into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDoublePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the new view as the result, whereas attaching during inflate would
    // return the parent; passing parent still lets the root's layout attributes apply, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_double_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDoublePickerBinding bind(@NonNull View rootView) {
    // This single cast backs both bottomSheetBackground and rootView; a root that is not a
    // FrameLayout throws ClassCastException here, before any lookup.
    FrameLayout bottomSheetBackground = (FrameLayout) rootView;

    // Any missing child view leaves the block with its id, which is then reported.
    int id;
    // Each step sets id before searching, so on a break id names exactly the view that was not
    // found.
    missingId: {
      id = R.id.buttonOk;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.sheetTitle;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.sheetTitleLayout;
      FrameLayout sheetTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitleLayout == null) {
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

      return new BottomSheetDoublePickerBinding((FrameLayout) rootView, bottomSheetBackground,
          buttonOk, buttonTab0, buttonTab1, pickerTab0, pickerTab1, sheetContentLayout, sheetTitle,
          sheetTitleLayout, tab0, tab1);
    }
    // Example: if tab0 is absent, the eight earlier lookups pass, id equals R.id.tab0, tab1 is
    // never checked, and the message names tab0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
