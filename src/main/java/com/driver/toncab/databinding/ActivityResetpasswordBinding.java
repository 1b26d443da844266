/*
 * Binds the views of a password-reset layout to typed fields, among them two CardViews, two text
 * input fields, a CountryCodePicker and a button. The inflate overloads create the layout and pass
 * its root to bind. bind checks eleven ids in a fixed order and throws for the first one missing,
 * so an instance only exists with every view present. The root is kept as a LinearLayout and
 * returned by getRoot.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.ccp.CountryCodePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityResetpasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * CountryCodePicker is the app's own class from utils.custom.ccp, so the layout must use that
   * exact class or a subclass for the lookup's assignment to succeed.
   */
  public final CountryCodePicker ccp;

  public final RelativeLayout header;

  public final CardView layoutEmail;

  public final LinearLayout layoutInternetError1;

  public final CardView layoutPhone;

  public final ImageView recancel;

  public final AppCompatButton reset;

  public final TextInputLayout tilEmail;

  public final TextInputLayout tilMobile;

  public final MaterialTextView tvForgotPassword;

  /**
   * Typed only as View, so any widget class with the id view is accepted; this is the one lookup
   * here that cannot fail with ClassCastException.
   */
  public final View view;

  private ActivityResetpasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker ccp, @NonNull RelativeLayout header,
      @NonNull CardView layoutEmail, @NonNull LinearLayout layoutInternetError1,
      @NonNull CardView layoutPhone, @NonNull ImageView recancel, @NonNull AppCompatButton reset,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilMobile,
      @NonNull MaterialTextView tvForgotPassword, @NonNull View view) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.header = header;
    this.layoutEmail = layoutEmail;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPhone = layoutPhone;
    this.recancel = recancel;
    this.reset = reset;
    this.tilEmail = tilEmail;
    this.tilMobile = tilMobile;
    this.tvForgotPassword = tvForgotPassword;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that inflate returns this layout's root, not the parent; attachment
    // is done by addView instead, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_resetpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetpasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ccp;
      // Lookups run in field order, which also sets the order of error reports: with ccp and
      // tilEmail both absent, only ccp is named.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      CardView layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      CardView layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.reset;
      AppCompatButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      MaterialTextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. Argument order
      // must match the constructor, where two CardViews and two TextInputLayouts share types and
      // could be swapped without a compile error.
      return new ActivityResetpasswordBinding((LinearLayout) rootView, ccp, header, layoutEmail,
          layoutInternetError1, layoutPhone, recancel, reset, tilEmail, tilMobile, tvForgotPassword,
          view);
    }
    // Reached only via a break; getResourceName yields package:type/name, so a missing reset
    // button gives "Missing required view with ID: <package>:id/reset".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
