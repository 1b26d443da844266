/*
 * Inflates the fragment_profile layout, or wraps one already inflated, and keeps typed references
 * to its named views so callers need no repeated id lookups. Both inflate overloads end in bind,
 * which looks up each id under the root in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. Otherwise bind passes every found view to the
 * private constructor. The two included sub-layouts are first wrapped in their own binding objects
 * through their bind methods. All fields are final and set once, so an instance never changes
 * after construction.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.ratingbar.RatingView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, so each field is non-null once an instance exists, and the root
 * must be a ConstraintLayout because bind casts it to one.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which fulfils the ViewBinding contract with the
   * narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDeleteAccount;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnSave1;

  @NonNull
  public final MaterialButton btnUploadDocuments;

  /**
   * Holds the binding of the included confirm layout, not its bare root view, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final LayoutDeleteProfileConfirmBinding deleteAccountLayoutInclude;

  /**
   * Also a nested binding, built from the second include's root view in the same way as the one
   * above.
   */
  @NonNull
  public final LayoutDeleteProfileWopConfirmBinding deleteProfileWopConfirmInclude;

  /**
   * The layout id is edit_change_password_layout; this field carries its camel-case form, so
   * search the XML by the underscored id.
   */
  @NonNull
  public final ConstraintLayout editChangePasswordLayout;

  /**
   * Found by the layout id edit_switch.
   */
  @NonNull
  public final Switch editSwitch;

  /**
   * These guidelines are required just like visible views, so deleting one from the XML while its
   * field stays here makes bind throw.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final Guideline guidelineActionBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPickProfile;

  /**
   * A Fresco drawee view, not a plain ImageView, so the field type must change if the XML swaps
   * the widget.
   */
  @NonNull
  public final SimpleDraweeView ivProfileImage;

  @NonNull
  public final ConstraintLayout layoutBankInfo;

  @NonNull
  public final RelativeLayout layoutBankParnetInfo;

  @NonNull
  public final ConstraintLayout layoutInputFields;

  @NonNull
  public final RelativeLayout layoutPassword;

  @NonNull
  public final RatingView ratingBar1;

  /**
   * Found by the layout id switch_bank_info.
   */
  @NonNull
  public final Switch switchBankInfo;

  @NonNull
  public final TextInputLayout tilBankAccNum;

  @NonNull
  public final TextInputLayout tilBankIFSCCode;

  @NonNull
  public final TextInputLayout tilBankName;

  @NonNull
  public final TextInputLayout tilBankUserName;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilCountryCode;

  @NonNull
  public final TextInputLayout tilCurrentPassword;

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
  public final TextInputLayout tilNewPassword;

  /**
   * Found by the layout id tv_bank_info.
   */
  @NonNull
  public final MaterialTextView tvBankInfo;

  @NonNull
  public final MaterialTextView tvEditProfileUpdatePass;

  @NonNull
  public final MaterialTextView tvPhoneEmail;

  @NonNull
  public final MaterialTextView tvRefId;

  @NonNull
  public final MaterialTextView tvVerifyEmail;

  @NonNull
  public final MaterialTextView tvVerifyPhone;

  @NonNull
  public final View viewBGProfileHeader;

  @NonNull
  public final View viewSeparatorProfileHeader;

  /**
   * Only stores its arguments and checks nothing, so it relies on bind having confirmed every view
   * first.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDeleteAccount, @NonNull MaterialButton btnLogout,
      @NonNull MaterialButton btnSave, @NonNull MaterialButton btnSave1,
      @NonNull MaterialButton btnUploadDocuments,
      @NonNull LayoutDeleteProfileConfirmBinding deleteAccountLayoutInclude,
      @NonNull LayoutDeleteProfileWopConfirmBinding deleteProfileWopConfirmInclude,
      @NonNull ConstraintLayout editChangePasswordLayout, @NonNull Switch editSwitch,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11, @NonNull Guideline guideline12,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline7,
      @NonNull Guideline guideline8, @NonNull Guideline guideline9,
      @NonNull Guideline guidelineActionBar, @NonNull ImageView ivBack,
      @NonNull ImageView ivPickProfile, @NonNull SimpleDraweeView ivProfileImage,
      @NonNull ConstraintLayout layoutBankInfo, @NonNull RelativeLayout layoutBankParnetInfo,
      @NonNull ConstraintLayout layoutInputFields, @NonNull RelativeLayout layoutPassword,
      @NonNull RatingView ratingBar1, @NonNull Switch switchBankInfo,
      @NonNull TextInputLayout tilBankAccNum, @NonNull TextInputLayout tilBankIFSCCode,
      @NonNull TextInputLayout tilBankName, @NonNull TextInputLayout tilBankUserName,
      @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputLayout tilCountryCode,
      @NonNull TextInputLayout tilCurrentPassword, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilGender,
      @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilMobileNo,
      @NonNull TextInputLayout tilNewPassword, @NonNull MaterialTextView tvBankInfo,
      @NonNull MaterialTextView tvEditProfileUpdatePass, @NonNull MaterialTextView tvPhoneEmail,
      @NonNull MaterialTextView tvRefId, @NonNull MaterialTextView tvVerifyEmail,
      @NonNull MaterialTextView tvVerifyPhone, @NonNull View viewBGProfileHeader,
      @NonNull View viewSeparatorProfileHeader) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnLogout = btnLogout;
    this.btnSave = btnSave;
    this.btnSave1 = btnSave1;
    this.btnUploadDocuments = btnUploadDocuments;
    this.deleteAccountLayoutInclude = deleteAccountLayoutInclude;
    this.deleteProfileWopConfirmInclude = deleteProfileWopConfirmInclude;
    this.editChangePasswordLayout = editChangePasswordLayout;
    this.editSwitch = editSwitch;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.guidelineActionBar = guidelineActionBar;
    this.ivBack = ivBack;
    this.ivPickProfile = ivPickProfile;
    this.ivProfileImage = ivProfileImage;
    this.layoutBankInfo = layoutBankInfo;
    this.layoutBankParnetInfo = layoutBankParnetInfo;
    this.layoutInputFields = layoutInputFields;
    this.layoutPassword = layoutPassword;
    this.ratingBar1 = ratingBar1;
    this.switchBankInfo = switchBankInfo;
    this.tilBankAccNum = tilBankAccNum;
    this.tilBankIFSCCode = tilBankIFSCCode;
    this.tilBankName = tilBankName;
    this.tilBankUserName = tilBankUserName;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilCountryCode = tilCountryCode;
    this.tilCurrentPassword = tilCurrentPassword;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilGender = tilGender;
    this.tilLastName = tilLastName;
    this.tilMobileNo = tilMobileNo;
    this.tilNewPassword = tilNewPassword;
    this.tvBankInfo = tvBankInfo;
    this.tvEditProfileUpdatePass = tvEditProfileUpdatePass;
    this.tvPhoneEmail = tvPhoneEmail;
    this.tvRefId = tvRefId;
    this.tvVerifyEmail = tvVerifyEmail;
    this.tvVerifyPhone = tvVerifyPhone;
    this.viewBGProfileHeader = viewBGProfileHeader;
    this.viewSeparatorProfileHeader = viewSeparatorProfileHeader;
  }

  /**
   * Returns the inflated layout's top view, which a host adds to its view tree or returns as the
   * fragment's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached, and the root's layout_ attributes from the
   * XML have no parent to resolve against.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted, so parent is still used to build the root's
    // layout params. With true, LayoutInflater would return the parent instead of the inflated
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws when the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, for example by a fragment's own inflation, provided
   * it came from fragment_profile. ViewBindings.findChildViewById looks only among the views
   * beneath rootView, not at rootView itself.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // The lookup order fixes which id gets reported when several are missing, because the first
    // null ends the block.
    missingId: {
      // Example: if btnDeleteAccount is found but btnLogout is not, id holds R.id.btnLogout when
      // the break happens, so the message names btnLogout.
      id = R.id.btnDeleteAccount;
      MaterialButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSave1;
      MaterialButton btnSave1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSave1 == null) {
        break missingId;
      }

      id = R.id.btnUploadDocuments;
      MaterialButton btnUploadDocuments = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadDocuments == null) {
        break missingId;
      }

      // An include's id lands on the included layout's root view, so the lookup finds that root
      // and then hands it to the nested binding.
      id = R.id.deleteAccountLayoutInclude;
      View deleteAccountLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayoutInclude == null) {
        break missingId;
      }
      // If a view inside the included layout is missing, the nested bind throws its own error
      // here, before the remaining ids below are checked.
      LayoutDeleteProfileConfirmBinding binding_deleteAccountLayoutInclude = LayoutDeleteProfileConfirmBinding.bind(deleteAccountLayoutInclude);

      id = R.id.deleteProfileWopConfirmInclude;
      View deleteProfileWopConfirmInclude = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileWopConfirmInclude == null) {
        break missingId;
      }
      // Same pattern as the first include. A failure inside this nested bind also stops the outer
      // lookup at this point.
      LayoutDeleteProfileWopConfirmBinding binding_deleteProfileWopConfirmInclude = LayoutDeleteProfileWopConfirmBinding.bind(deleteProfileWopConfirmInclude);

      // The underscored layout id maps to the camel-case local and field name.
      id = R.id.edit_change_password_layout;
      ConstraintLayout editChangePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (editChangePasswordLayout == null) {
        break missingId;
      }

      id = R.id.edit_switch;
      Switch editSwitch = ViewBindings.findChildViewById(rootView, id);
      if (editSwitch == null) {
        break missingId;
      }

      // Guidelines are searched like any other child, so the order of the checks below matches the
      // order of the fields.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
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

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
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
      // The lookup is typed by the declared local type, so if the XML holds a different widget
      // under this id, a ClassCastException can arise here instead of the missing-view error.
      SimpleDraweeView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.layoutBankInfo;
      ConstraintLayout layoutBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankInfo == null) {
        break missingId;
      }

      // The id and the field name share the same spelling, so renaming one means renaming the
      // other.
      id = R.id.layoutBankParnetInfo;
      RelativeLayout layoutBankParnetInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankParnetInfo == null) {
        break missingId;
      }

      id = R.id.layoutInputFields;
      ConstraintLayout layoutInputFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputFields == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      RelativeLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingView ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      // Underscored layout id switch_bank_info.
      id = R.id.switch_bank_info;
      Switch switchBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (switchBankInfo == null) {
        break missingId;
      }

      id = R.id.tilBankAccNum;
      TextInputLayout tilBankAccNum = ViewBindings.findChildViewById(rootView, id);
      if (tilBankAccNum == null) {
        break missingId;
      }

      id = R.id.tilBankIFSCCode;
      TextInputLayout tilBankIFSCCode = ViewBindings.findChildViewById(rootView, id);
      if (tilBankIFSCCode == null) {
        break missingId;
      }

      id = R.id.tilBankName;
      TextInputLayout tilBankName = ViewBindings.findChildViewById(rootView, id);
      if (tilBankName == null) {
        break missingId;
      }

      id = R.id.tilBankUserName;
      TextInputLayout tilBankUserName = ViewBindings.findChildViewById(rootView, id);
      if (tilBankUserName == null) {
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

      id = R.id.tilCurrentPassword;
      TextInputLayout tilCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilCurrentPassword == null) {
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

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      // Underscored layout id tv_bank_info.
      id = R.id.tv_bank_info;
      MaterialTextView tvBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tvEditProfileUpdatePass;
      MaterialTextView tvEditProfileUpdatePass = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileUpdatePass == null) {
        break missingId;
      }

      id = R.id.tvPhoneEmail;
      MaterialTextView tvPhoneEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneEmail == null) {
        break missingId;
      }

      id = R.id.tvRefId;
      MaterialTextView tvRefId = ViewBindings.findChildViewById(rootView, id);
      if (tvRefId == null) {
        break missingId;
      }

      id = R.id.tvVerifyEmail;
      MaterialTextView tvVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyEmail == null) {
        break missingId;
      }

      id = R.id.tvVerifyPhone;
      MaterialTextView tvVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyPhone == null) {
        break missingId;
      }

      id = R.id.viewBGProfileHeader;
      View viewBGProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewBGProfileHeader == null) {
        break missingId;
      }

      // Last required view; only after this check passes is the binding built.
      id = R.id.viewSeparatorProfileHeader;
      View viewSeparatorProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorProfileHeader == null) {
        break missingId;
      }

      // Reached only when no lookup above broke out of the block. The cast throws
      // ClassCastException if bind is handed a root that is not a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, btnDeleteAccount, btnLogout,
          btnSave, btnSave1, btnUploadDocuments, binding_deleteAccountLayoutInclude,
          binding_deleteProfileWopConfirmInclude, editChangePasswordLayout, editSwitch, guideline10,
          guideline11, guideline12, guideline4, guideline5, guideline7, guideline8, guideline9,
          guidelineActionBar, ivBack, ivPickProfile, ivProfileImage, layoutBankInfo,
          layoutBankParnetInfo, layoutInputFields, layoutPassword, ratingBar1, switchBankInfo,
          tilBankAccNum, tilBankIFSCCode, tilBankName, tilBankUserName, tilConfirmPassword,
          tilCountryCode, tilCurrentPassword, tilEmail, tilFirstName, tilGender, tilLastName,
          tilMobileNo, tilNewPassword, tvBankInfo, tvEditProfileUpdatePass, tvPhoneEmail, tvRefId,
          tvVerifyEmail, tvVerifyPhone, viewBGProfileHeader, viewSeparatorProfileHeader);
    }
    // Reached only through a break, so id holds the first id that was not found. getResourceName
    // turns that int into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing layout view as a NullPointerException at bind time, rather than letting a
    // null field fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
