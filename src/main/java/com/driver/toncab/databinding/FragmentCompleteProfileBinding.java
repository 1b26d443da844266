/*
 * Gives typed access to the view tree of the fragment_complete_profile layout, with one final
 * field for each of its twenty required child views plus a private root. Either inflate overload
 * builds the tree and passes its root to bind. bind looks up every child by resource ID in a fixed
 * order and only then calls the private constructor. If any lookup comes back empty, bind throws a
 * NullPointerException naming that ID, so an instance exists only when the layout holds every
 * view.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every field is final and set once, so a binding keeps pointing at the views of the single tree
 * handed to bind. Holding the binding keeps that whole tree reachable.
 */
public final class FragmentCompleteProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to ConstraintLayout,
   * so a layout whose root has another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialCheckBox cbTermsConditions;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guidelineActionBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPickProfile;

  @NonNull
  public final SimpleDraweeView ivProfileImage;

  @NonNull
  public final LinearLayout layoutTermsConditions;

  /**
   * This field and the other nine TextInputLayout fields hold wrappers, not the text inputs inside
   * them. The typed text is reached through each wrapper's getEditText(), which can return null.
   */
  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilCountryCode;

  @NonNull
  public final TextInputLayout tilDateOfBirth;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilGender;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilMobileNo;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilRefId;

  @NonNull
  public final MaterialTextView tvTermsConditions;

  private FragmentCompleteProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialCheckBox cbTermsConditions,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guidelineActionBar, @NonNull ImageView ivBack,
      @NonNull ImageView ivPickProfile, @NonNull SimpleDraweeView ivProfileImage,
      @NonNull LinearLayout layoutTermsConditions, @NonNull TextInputLayout tilConfirmPassword,
      @NonNull TextInputLayout tilCountryCode, @NonNull TextInputLayout tilDateOfBirth,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFirstName,
      @NonNull TextInputLayout tilGender, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilMobileNo, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilRefId, @NonNull MaterialTextView tvTermsConditions) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbTermsConditions = cbTermsConditions;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guidelineActionBar = guidelineActionBar;
    this.ivBack = ivBack;
    this.ivPickProfile = ivPickProfile;
    this.ivProfileImage = ivProfileImage;
    this.layoutTermsConditions = layoutTermsConditions;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilCountryCode = tilCountryCode;
    this.tilDateOfBirth = tilDateOfBirth;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilGender = tilGender;
    this.tilLastName = tilLastName;
    this.tilMobileNo = tilMobileNo;
    this.tilPassword = tilPassword;
    this.tilRefId = tilRefId;
    this.tvTermsConditions = tvTermsConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the root's layout_
    // attributes take no effect until the caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. LayoutInflater.inflate
    // returns the parent rather than the inflated view when it attaches, and bind needs the
    // layout's own root. A non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.fragment_complete_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteProfileBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when the labeled block is left early, the code
    // after it knows which view was absent.
    int id;
    // Each step stores an ID, searches below rootView and leaves the block on the first null. The
    // order of the steps decides which ID is reported. For example, if both tilEmail and
    // tvTermsConditions were missing, binding would stop at tilEmail and never check
    // tvTermsConditions.
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById searches only rootView's descendants, never rootView itself, and returns
      // null when nothing there has the ID.
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cbTermsConditions;
      MaterialCheckBox cbTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsConditions == null) {
        break missingId;
      }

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

      id = R.id.ivPickProfile;
      ImageView ivPickProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivPickProfile == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      SimpleDraweeView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.layoutTermsConditions;
      LinearLayout layoutTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsConditions == null) {
        break missingId;
      }

      id = R.id.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tilCountryCode;
      TextInputLayout tilCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCountryCode == null) {
        break missingId;
      }

      id = R.id.tilDateOfBirth;
      TextInputLayout tilDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tilDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilGender;
      TextInputLayout tilGender = ViewBindings.findChildViewById(rootView, id);
      if (tilGender == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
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

      id = R.id.tilRefId;
      TextInputLayout tilRefId = ViewBindings.findChildViewById(rootView, id);
      if (tilRefId == null) {
        break missingId;
      }

      id = R.id.tvTermsConditions;
      MaterialTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      return new FragmentCompleteProfileBinding((ConstraintLayout) rootView, btnContinue,
          cbTermsConditions, guideline4, guideline5, guidelineActionBar, ivBack, ivPickProfile,
          ivProfileImage, layoutTermsConditions, tilConfirmPassword, tilCountryCode, tilDateOfBirth,
          tilEmail, tilFirstName, tilGender, tilLastName, tilMobileNo, tilPassword, tilRefId,
          tvTermsConditions);
    }
    // getResourceName turns the numeric ID into its full name in the form package:id/entry, for
    // example one ending in id/tilRefId, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time, not later when
    // the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
