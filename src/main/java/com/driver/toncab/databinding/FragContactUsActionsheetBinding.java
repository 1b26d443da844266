/*
 * Binds the frag_contact_us_actionsheet layout. Its RelativeLayout root contains five required
 * views: text views for action_cancel, action_chat and action_email, a nested action_main_view
 * RelativeLayout, and btvNavigation. Inflation produces the tree, and bind resolves each ID in
 * turn. It either returns a binding holding all five references or throws, naming the first ID it
 * could not find.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragContactUsActionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here action_cancel is a MaterialTextView, whereas the call and navigation action sheets bind
   * it as an AppCompatButton. Code reading this field gets the text-view type.
   */
  @NonNull
  public final MaterialTextView actionCancel;

  @NonNull
  public final MaterialTextView actionChat;

  @NonNull
  public final MaterialTextView actionEmail;

  @NonNull
  public final RelativeLayout actionMainView;

  @NonNull
  public final MaterialTextView btvNavigation;

  private FragContactUsActionsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView actionCancel, @NonNull MaterialTextView actionChat,
      @NonNull MaterialTextView actionEmail, @NonNull RelativeLayout actionMainView,
      @NonNull MaterialTextView btvNavigation) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionChat = actionChat;
    this.actionEmail = actionEmail;
    this.actionMainView = actionMainView;
    this.btvNavigation = btvNavigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragContactUsActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragContactUsActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent.
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.frag_contact_us_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragContactUsActionsheetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    // Each lookup reassigns id first, and a break leaves the block carrying that value. For
    // example, a missing action_email gives an error naming action_email after action_cancel and
    // action_chat were found.
    missingId: {
      id = R.id.action_cancel;
      MaterialTextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_chat;
      MaterialTextView actionChat = ViewBindings.findChildViewById(rootView, id);
      if (actionChat == null) {
        break missingId;
      }

      id = R.id.action_email;
      MaterialTextView actionEmail = ViewBindings.findChildViewById(rootView, id);
      if (actionEmail == null) {
        break missingId;
      }

      id = R.id.action_main_view;
      RelativeLayout actionMainView = ViewBindings.findChildViewById(rootView, id);
      if (actionMainView == null) {
        break missingId;
      }

      // Also bound as btvNavigation in the navigation action sheet. Each binding resolves the ID
      // only inside its own root.
      id = R.id.btvNavigation;
      MaterialTextView btvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btvNavigation == null) {
        break missingId;
      }

      // Reached only when all five lookups found views. The root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new FragContactUsActionsheetBinding((RelativeLayout) rootView, actionCancel, actionChat,
          actionEmail, actionMainView, btvNavigation);
    }
    // Builds the exception message from the ID still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
