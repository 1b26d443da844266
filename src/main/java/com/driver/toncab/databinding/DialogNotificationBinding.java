/*
 * Binds the dialog_notification layout, a LinearLayout root with a header, a message, two
 * AppCompatButton views and a separator view. bind resolves the five ids in declaration order. It
 * either returns a complete binding or throws a NullPointerException naming the first missing id.
 * The inflate overloads only create the tree and delegate to bind.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView notiDialogMessage;

  /**
   * Both buttons are typed as AppCompatButton, so a view of a more general button class at these
   * ids would fail the cast in bind.
   */
  @NonNull
  public final AppCompatButton notiDialogOk;

  @NonNull
  public final AppCompatButton notiDialogViewChat;

  @NonNull
  public final MaterialTextView tvDialogNotificationHeader;

  /**
   * This field is a plain View, so any view class declared at this id satisfies bind.
   */
  @NonNull
  public final View viewSaprator;

  /**
   * The parameters follow the field order. notiDialogMessage and tvDialogNotificationHeader share
   * a type, as do the two buttons, so swapping either pair in the call from bind would compile yet
   * bind the wrong views.
   */
  private DialogNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView notiDialogMessage, @NonNull AppCompatButton notiDialogOk,
      @NonNull AppCompatButton notiDialogViewChat,
      @NonNull MaterialTextView tvDialogNotificationHeader, @NonNull View viewSaprator) {
    this.rootView = rootView;
    this.notiDialogMessage = notiDialogMessage;
    this.notiDialogOk = notiDialogOk;
    this.notiDialogViewChat = notiDialogViewChat;
    this.tvDialogNotificationHeader = tvDialogNotificationHeader;
    this.viewSaprator = viewSaprator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching, leaving the caller to decide
    // where the LinearLayout root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes the layout params. Attaching is done
    // below, so getRoot returns the LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.dialog_notification, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, with both buttons
      // absent, only noti_dialog_ok is reported.
      id = R.id.noti_dialog_message;
      MaterialTextView notiDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (notiDialogMessage == null) {
        break missingId;
      }

      id = R.id.noti_dialog_ok;
      AppCompatButton notiDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (notiDialogOk == null) {
        break missingId;
      }

      id = R.id.noti_dialog_view_chat;
      AppCompatButton notiDialogViewChat = ViewBindings.findChildViewById(rootView, id);
      if (notiDialogViewChat == null) {
        break missingId;
      }

      id = R.id.tvDialogNotificationHeader;
      MaterialTextView tvDialogNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNotificationHeader == null) {
        break missingId;
      }

      id = R.id.viewSaprator;
      View viewSaprator = ViewBindings.findChildViewById(rootView, id);
      if (viewSaprator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a wrong root
      // class surfaces here as ClassCastException.
      return new DialogNotificationBinding((LinearLayout) rootView, notiDialogMessage, notiDialogOk,
          notiDialogViewChat, tvDialogNotificationHeader, viewSaprator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
