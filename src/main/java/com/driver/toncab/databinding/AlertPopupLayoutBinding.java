/*
 * Binds the alert popup layout to typed fields: yes and no buttons, a message text, a notification
 * text and a separator view. Either inflate overload inflates R.layout.alert_popup_layout and
 * passes the root to bind, which resolves five children and builds the object. Binding fails with
 * a NullPointerException naming the first missing id. The root is a RelativeLayout, and getRoot
 * returns it with that type.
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
import com.driver.toncab.utils.custom.BTextView;
import com.google.android.material.textview.MaterialTextView;

public final class AlertPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton noBtn;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final BTextView tvNotification;

  /**
   * A plain View is enough here, since only the existence of the id is checked.
   */
  @NonNull
  public final View viewSaprator;

  @NonNull
  public final AppCompatButton yesBtn;

  /**
   * Only bind calls this, after the five lookups succeed.
   */
  private AlertPopupLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton noBtn,
      @NonNull MaterialTextView tvMessage, @NonNull BTextView tvNotification,
      @NonNull View viewSaprator, @NonNull AppCompatButton yesBtn) {
    this.rootView = rootView;
    this.noBtn = noBtn;
    this.tvMessage = tvMessage;
    this.tvNotification = tvNotification;
    this.viewSaprator = viewSaprator;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the popup root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here, because attachToRoot is false; a true attachToParent
    // then needs parent to be non-null for addView.
    View root = inflater.inflate(R.layout.alert_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertPopupLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The lookups run in a fixed order, so when several views are absent, id holds the first
    // missing one, no_btn before yes_btn.
    missingId: {
      id = R.id.no_btn;
      AppCompatButton noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      BTextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.viewSaprator;
      View viewSaprator = ViewBindings.findChildViewById(rootView, id);
      if (viewSaprator == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      AppCompatButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // A root other than a RelativeLayout throws ClassCastException on this cast.
      return new AlertPopupLayoutBinding((RelativeLayout) rootView, noBtn, tvMessage, tvNotification,
          viewSaprator, yesBtn);
    }
    // Reports the missing view by its resource entry name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
