/*
 * Holds typed references to the chat_item_right layout: a RelativeLayout root and three text views
 * for the message body, its time and a user name. Either inflate overload builds the view tree and
 * hands it to bind. bind finds each child by id and returns a binding only when all three are
 * present. bind can also be called on a tree inflated elsewhere.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

public final class ChatItemRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  private ChatItemRightBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageBody,
      @NonNull TextView time,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.messageBody = messageBody;
    this.time = time;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it, and attaching happens
    // in the next step. attachToParent true therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.chat_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order message_body, time, user_name. If both time and user_name are
    // missing, id still holds time's id, so only time is reported.
    missingId: {
      id = R.id.message_body;
      TextView messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. A root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new ChatItemRightBinding((RelativeLayout) rootView, messageBody, time, userName);
    }
    // getResourceName turns the numeric id into a name of the form package:id/time, so the error
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
