/*
 * Binds the views of the chat layout to typed, non-null fields so callers avoid repeated lookups
 * by id. Either inflate overload builds the view tree from the chat layout resource and passes the
 * root to bind. bind finds eight required child views by id, casts the root to LinearLayout and
 * hands everything to the private constructor. If any view is absent, bind throws a
 * NullPointerException naming that view's resource, and no instance is created. An instance only
 * holds these references and has no other state.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every field is final and set once. The constructor is private, so bind is the only way in, and
 * any instance therefore has all eight views present.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout layoutSendChat;

  @NonNull
  public final EditText messageArea;

  @NonNull
  public final RecyclerView messagesView;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final MaterialTextView tvTitle;

  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError1, @NonNull LinearLayout layoutSendChat,
      @NonNull EditText messageArea, @NonNull RecyclerView messagesView,
      @NonNull ImageView recancel, @NonNull ImageView sendButton,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutSendChat = layoutSendChat;
    this.messageArea = messageArea;
    this.messagesView = messagesView;
    this.recancel = recancel;
    this.sendButton = sendButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching, and the attach step below decides whether to add the view. When
    // attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id set.
    int id;
    // Leaving the labeled block means a lookup failed, because a full set of lookups returns from
    // inside it. The lookup order decides which id is reported when several views are absent.
    missingId: {
      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutSendChat;
      LinearLayout layoutSendChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendChat == null) {
        break missingId;
      }

      id = R.id.messageArea;
      EditText messageArea = ViewBindings.findChildViewById(rootView, id);
      if (messageArea == null) {
        break missingId;
      }

      id = R.id.messages_view;
      RecyclerView messagesView = ViewBindings.findChildViewById(rootView, id);
      if (messagesView == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ActivityChatBinding((LinearLayout) rootView, headerLayout, layoutInternetError1,
          layoutSendChat, messageArea, messagesView, recancel, sendButton, tvTitle);
    }
    // At this point id still holds the id that failed. For example, if messageArea and tvTitle are
    // both absent, the walk stops at messageArea, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
