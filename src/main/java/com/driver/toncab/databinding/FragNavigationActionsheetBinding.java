/*
 * Binds the frag_navigation_actionsheet layout: a RelativeLayout root with three AppCompatButton
 * views (action_cancel, action_gmaps, action_waze), a nested action_main_view and the
 * btvNavigation text view. bind resolves them in a fixed order and throws on the first missing ID,
 * so a returned binding is complete. The buttons come with no click listeners attached.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragNavigationActionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionCancel;

  @NonNull
  public final AppCompatButton actionGmaps;

  @NonNull
  public final RelativeLayout actionMainView;

  @NonNull
  public final AppCompatButton actionWaze;

  @NonNull
  public final MaterialTextView btvNavigation;

  /**
   * Three parameters share the AppCompatButton type, so the order here must match the argument
   * order in bind.
   */
  private FragNavigationActionsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton actionCancel, @NonNull AppCompatButton actionGmaps,
      @NonNull RelativeLayout actionMainView, @NonNull AppCompatButton actionWaze,
      @NonNull MaterialTextView btvNavigation) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionGmaps = actionGmaps;
    this.actionMainView = actionMainView;
    this.actionWaze = actionWaze;
    this.btvNavigation = btvNavigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNavigationActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNavigationActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root, not parent, is returned. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_navigation_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNavigationActionsheetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    // id tracks the lookup in progress, and a break carries it to the throw. For example, if
    // action_waze is missing, the three earlier views were found and the message names
    // action_waze.
    missingId: {
      id = R.id.action_cancel;
      AppCompatButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_gmaps;
      // The implicit cast from the generic result throws ClassCastException if action_gmaps exists
      // on a view of another class.
      AppCompatButton actionGmaps = ViewBindings.findChildViewById(rootView, id);
      if (actionGmaps == null) {
        break missingId;
      }

      id = R.id.action_main_view;
      RelativeLayout actionMainView = ViewBindings.findChildViewById(rootView, id);
      if (actionMainView == null) {
        break missingId;
      }

      id = R.id.action_waze;
      AppCompatButton actionWaze = ViewBindings.findChildViewById(rootView, id);
      if (actionWaze == null) {
        break missingId;
      }

      id = R.id.btvNavigation;
      MaterialTextView btvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btvNavigation == null) {
        break missingId;
      }

      // The argument order must match the constructor. Swapping any two of the three
      // AppCompatButton arguments would compile but bind the wrong buttons.
      return new FragNavigationActionsheetBinding((RelativeLayout) rootView, actionCancel, actionGmaps,
          actionMainView, actionWaze, btvNavigation);
    }
    // The full resource name of the ID that failed, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
