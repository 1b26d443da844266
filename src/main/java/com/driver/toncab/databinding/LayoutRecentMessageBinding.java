/*
 * Binds the recent-message card layout: the root card plus three text views for the username, the
 * message and the reply. inflate builds the view tree and passes its root to bind. bind fetches
 * the text views by id and fails fast with a NullPointerException that names the first missing
 * one.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutRecentMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, since bind assigns it from the root rather than from
   * a child lookup.
   */
  @NonNull
  public final CardView cvMsgReply;

  @NonNull
  public final MaterialTextView tvChatMessage;

  @NonNull
  public final MaterialTextView tvChatReply;

  @NonNull
  public final MaterialTextView tvChatUsername;

  private LayoutRecentMessageBinding(@NonNull CardView rootView, @NonNull CardView cvMsgReply,
      @NonNull MaterialTextView tvChatMessage, @NonNull MaterialTextView tvChatReply,
      @NonNull MaterialTextView tvChatUsername) {
    this.rootView = rootView;
    this.cvMsgReply = cvMsgReply;
    this.tvChatMessage = tvChatMessage;
    this.tvChatReply = tvChatReply;
    this.tvChatUsername = tvChatUsername;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step so bind always receives the inflated root itself; with
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_recent_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any missing child is checked.
      CardView cvMsgReply = (CardView) rootView;

      id = R.id.tvChatMessage;
      MaterialTextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      id = R.id.tvChatReply;
      MaterialTextView tvChatReply = ViewBindings.findChildViewById(rootView, id);
      if (tvChatReply == null) {
        break missingId;
      }

      id = R.id.tvChatUsername;
      MaterialTextView tvChatUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUsername == null) {
        break missingId;
      }

      return new LayoutRecentMessageBinding((CardView) rootView, cvMsgReply, tvChatMessage,
          tvChatReply, tvChatUsername);
    }
    // Only the first missing child is named: if tvChatMessage and tvChatUsername are both absent,
    // the message names tvChatMessage, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
