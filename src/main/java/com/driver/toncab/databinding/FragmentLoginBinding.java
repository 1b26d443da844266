/*
 * Holds typed references to the views of the login layout, whose root is a NestedScrollView
 * containing buttons, text input layouts, text views, image views, a country-code row and three
 * guidelines. The inflate overloads create the view tree and pass it to bind, and bind can also
 * wrap a tree inflated elsewhere. bind fetches twenty-one children by id, one after another, and
 * calls the private constructor only when all were found, so a caller never gets a binding with a
 * null field. The binding keeps no state beyond these final references and does nothing to the
 * views itself.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The outermost view passed to bind; getRoot returns it, and every other field points into its
   * subtree.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnContinue1;

  @NonNull
  public final MaterialButton btnContinueWithOtp;

  @NonNull
  public final MaterialButton btnContinueWithPassword;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guidelineActionBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContactUs;

  @NonNull
  public final LinearLayout layoutCountryCode;

  @NonNull
  public final TextInputLayout tilCountryCode;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilMobileNo;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final MaterialTextView tvAppName;

  @NonNull
  public final MaterialTextView tvEditEmail;

  @NonNull
  public final MaterialTextView tvEditPhone;

  /**
   * Declared as a MaterialButton, so the view with this id must be a button of that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton tvForgotPassword;

  @NonNull
  public final MaterialTextView tvOr;

  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageSubHeader;

  /**
   * Private, so bind is the only way to create an instance; it calls this only after every lookup
   * returned a view, which is what makes the NonNull markers on the fields hold.
   */
  private FragmentLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnContinue1,
      @NonNull MaterialButton btnContinueWithOtp,
      @NonNull MaterialButton btnContinueWithPassword, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull Guideline guidelineActionBar,
      @NonNull ImageView ivBack, @NonNull ImageView ivContactUs,
      @NonNull LinearLayout layoutCountryCode, @NonNull TextInputLayout tilCountryCode,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilMobileNo,
      @NonNull TextInputLayout tilPassword, @NonNull MaterialTextView tvAppName,
      @NonNull MaterialTextView tvEditEmail, @NonNull MaterialTextView tvEditPhone,
      @NonNull MaterialButton tvForgotPassword, @NonNull MaterialTextView tvOr,
      @NonNull MaterialTextView tvPageHeader, @NonNull MaterialTextView tvPageSubHeader) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnContinue1 = btnContinue1;
    this.btnContinueWithOtp = btnContinueWithOtp;
    this.btnContinueWithPassword = btnContinueWithPassword;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guidelineActionBar = guidelineActionBar;
    this.ivBack = ivBack;
    this.ivContactUs = ivContactUs;
    this.layoutCountryCode = layoutCountryCode;
    this.tilCountryCode = tilCountryCode;
    this.tilEmail = tilEmail;
    this.tilMobileNo = tilMobileNo;
    this.tilPassword = tilPassword;
    this.tvAppName = tvAppName;
    this.tvEditEmail = tvEditEmail;
    this.tvEditPhone = tvEditPhone;
    this.tvForgotPassword = tvForgotPassword;
    this.tvOr = tvOr;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
  }

  /**
   * Narrows the View return type of ViewBinding to NestedScrollView, so callers get its scrolling
   * methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped; use the three-argument form when they matter.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params and never attaches here, because
    // attaching is done by hand next; with attachToParent true a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree with the right ids, not only one from inflate; lookups run in the order
   * of the constructor's parameters and stop at the first missing view, so later ones are not
   * checked.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById searches below rootView and returns null when nothing has the id; its
      // generic result is cast to MaterialButton on assignment, so a view of another class throws
      // ClassCastException instead of breaking out of the block.
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnContinue1;
      MaterialButton btnContinue1 = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue1 == null) {
        break missingId;
      }

      id = R.id.btnContinueWithOtp;
      MaterialButton btnContinueWithOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWithOtp == null) {
        break missingId;
      }

      id = R.id.btnContinueWithPassword;
      MaterialButton btnContinueWithPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWithPassword == null) {
        break missingId;
      }

      // Guidelines are looked up like any other view, so a layout without this one fails bind even
      // if no code reads the field.
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guidelineActionBar;
      Guideline guidelineActionBar = ViewBindings.findChildViewById(rootView, id);
      if (guidelineActionBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivContactUs;
      ImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      // Lookups are not limited to direct children of the root, so views nested inside containers
      // such as this one are still found.
      id = R.id.layoutCountryCode;
      LinearLayout layoutCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountryCode == null) {
        break missingId;
      }

      id = R.id.tilCountryCode;
      TextInputLayout tilCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCountryCode == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilMobileNo;
      TextInputLayout tilMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (tilMobileNo == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      MaterialTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvEditEmail;
      MaterialTextView tvEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEditEmail == null) {
        break missingId;
      }

      id = R.id.tvEditPhone;
      MaterialTextView tvEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhone == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      MaterialButton tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvOr;
      MaterialTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvPageHeader;
      MaterialTextView tvPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageHeader == null) {
        break missingId;
      }

      id = R.id.tvPageSubHeader;
      MaterialTextView tvPageSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSubHeader == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the root passed in is not a NestedScrollView.
      return new FragmentLoginBinding((NestedScrollView) rootView, btnContinue, btnContinue1,
          btnContinueWithOtp, btnContinueWithPassword, guideline4, guideline5, guidelineActionBar,
          ivBack, ivContactUs, layoutCountryCode, tilCountryCode, tilEmail, tilMobileNo, tilPassword,
          tvAppName, tvEditEmail, tvEditPhone, tvForgotPassword, tvOr, tvPageHeader,
          tvPageSubHeader);
    }
    // id still holds the resource that failed, for example R.id.tilEmail when the email field is
    // the first absent view, and getResourceName turns it into its full package:id/tilEmail name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers catching by type must catch that
    // class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
