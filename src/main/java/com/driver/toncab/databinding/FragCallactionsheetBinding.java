/*
 * Binds the frag_callactionsheet layout: a RelativeLayout root holding six required views,
 * including text views for action_call, action_call_receiver and action_chat and an
 * AppCompatButton for action_cancel. inflate builds the tree and hands its root to bind. bind
 * looks up the six IDs in order and throws on the first one that is absent, so every field of a
 * returned binding is non-null. Only references are held; no listeners are attached to the
 * actions.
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

public final class FragCallactionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView actionCall;

  @NonNull
  public final MaterialTextView actionCallReceiver;

  /**
   * action_cancel is an AppCompatButton here, while the contact-us action sheet declares the same
   * ID as a MaterialTextView. Each binding checks the type against its own layout only.
   */
  @NonNull
  public final AppCompatButton actionCancel;

  @NonNull
  public final MaterialTextView actionChat;

  @NonNull
  public final RelativeLayout actionMainView;

  @NonNull
  public final MaterialTextView btvContact;

  private FragCallactionsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView actionCall, @NonNull MaterialTextView actionCallReceiver,
      @NonNull AppCompatButton actionCancel, @NonNull MaterialTextView actionChat,
      @NonNull RelativeLayout actionMainView, @NonNull MaterialTextView btvContact) {
    this.rootView = rootView;
    this.actionCall = actionCall;
    this.actionCallReceiver = actionCallReceiver;
    this.actionCancel = actionCancel;
    this.actionChat = actionChat;
    this.actionMainView = actionMainView;
    this.btvContact = btvContact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallactionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallactionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned even when attaching. parent, if
    // given, supplies LayoutParams, and attachToParent true requires it to be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.frag_callactionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCallactionsheetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found.
    // For example, if btvContact is missing, the five earlier lookups have passed and the error
    // names btvContact.
    missingId: {
      id = R.id.action_call;
      MaterialTextView actionCall = ViewBindings.findChildViewById(rootView, id);
      if (actionCall == null) {
        break missingId;
      }

      id = R.id.action_call_receiver;
      MaterialTextView actionCallReceiver = ViewBindings.findChildViewById(rootView, id);
      if (actionCallReceiver == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      // The implicit cast from the generic lookup throws ClassCastException if action_cancel
      // exists but is not an AppCompatButton.
      AppCompatButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_chat;
      MaterialTextView actionChat = ViewBindings.findChildViewById(rootView, id);
      if (actionChat == null) {
        break missingId;
      }

      id = R.id.action_main_view;
      RelativeLayout actionMainView = ViewBindings.findChildViewById(rootView, id);
      if (actionMainView == null) {
        break missingId;
      }

      id = R.id.btvContact;
      MaterialTextView btvContact = ViewBindings.findChildViewById(rootView, id);
      if (btvContact == null) {
        break missingId;
      }

      // Reached only once all six lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout.
      return new FragCallactionsheetBinding((RelativeLayout) rootView, actionCall, actionCallReceiver,
          actionCancel, actionChat, actionMainView, btvContact);
    }
    // Converts the ID of the failed lookup to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
