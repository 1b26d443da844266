/*
 * Gives typed access to the bottom_sheet_picker_bottom_sheet layout, a FrameLayout root holding
 * one SingleDateAndTimePicker, a title, a content area and an OK view. The inflate overloads
 * create the tree and call bind. bind looks up the four required children in order and constructs
 * the binding only when each one is found. Otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class BottomSheetPickerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetBackground;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final SingleDateAndTimePicker picker;

  @NonNull
  public final LinearLayout sheetContentLayout;

  @NonNull
  public final TextView sheetTitle;

  private BottomSheetPickerBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetBackground, @NonNull TextView buttonOk,
      @NonNull SingleDateAndTimePicker picker, @NonNull LinearLayout sheetContentLayout,
      @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.bottomSheetBackground = bottomSheetBackground;
    this.buttonOk = buttonOk;
    this.picker = picker;
    this.sheetContentLayout = sheetContentLayout;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a parent, and the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the binding holds the new view, not parent; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPickerBottomSheetBinding bind(@NonNull View rootView) {
    // The root is cast once for both bottomSheetBackground and rootView; a root that is not a
    // FrameLayout fails here.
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

      return new BottomSheetPickerBottomSheetBinding((FrameLayout) rootView, bottomSheetBackground,
          buttonOk, picker, sheetContentLayout, sheetTitle);
    }
    // Example: if picker is missing, only buttonOk was found, id equals R.id.picker, and the
    // remaining two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
