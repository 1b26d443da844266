/*
 * Gives calling code typed, final references to the views of a profile layout, so it never does
 * its own id lookups. Both inflate overloads build the layout and pass its root to bind. bind
 * finds every required view beneath that root, wraps the two included delete-confirmation layouts
 * in their own binding objects, and only then calls the private constructor. An instance therefore
 * exists only when every listed view was found; if one is absent, bind throws before creating
 * anything. All fields are set once, so a binding stays tied to the single view tree it was built
 * from.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityProfileLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed from View to
   * RelativeLayout because bind casts the root to that class before storing it.
   */
  private final RelativeLayout rootView;

  public final AppCompatButton btnChange;

  public final AppCompatButton btnDeleteAccount;

  /**
   * Holds a whole binding for an included layout rather than one view, so the views inside that
   * include are reached through this object's own fields.
   */
  public final LayoutDeleteProfileWopConfirmBinding deleteAccountLayoutWOPInclude;

  /**
   * Nested the same way as the field above, for the second included confirmation layout; the two
   * are separate includes with separate ids.
   */
  public final LayoutDeleteProfileConfirmBinding deleteProfileConfirmIncludeId;

  public final MaterialTextView emailadd;

  public final RelativeLayout headerLayout;

  public final LinearLayout layoutBankInfo;

  public final LinearLayout layoutBankParnetInfo;

  public final LinearLayout layoutPassword;

  public final LinearLayout linearChangePswd;

  public final LinearLayout linearRootId;

  public final MaterialTextView mobileTitle;

  public final ImageView profileImageUpload;

  public final SimpleDraweeView profileImg;

  public final RatingBar ratingBar1;

  public final ImageView recancel;

  public final MaterialTextView refId;

  public final Switch switchBankInfo;

  public final Switch switchChngPswd;

  public final MaterialTextView textView14;

  public final TextInputLayout tilBankAccNum;

  public final TextInputLayout tilBankIFSCCode;

  public final TextInputLayout tilBankName;

  public final TextInputLayout tilBankUserName;

  public final TextInputLayout tilConfirmPassword;

  public final TextInputLayout tilCurrentPassword;

  public final TextInputLayout tilEmail;

  public final TextInputLayout tilFirstName;

  public final TextInputLayout tilLastName;

  public final TextInputLayout tilMobile;

  public final TextInputLayout tilNewPassword;

  public final MaterialTextView tvBankInfo;

  public final MaterialTextView tvUpdatePassword;

  public final MaterialTextView tvUploadDocuments;

  /**
   * Private so that bind is the only route to an instance; by the time it runs, every argument has
   * passed a null check, which is what makes the NonNull marks on the fields hold.
   */
  private ActivityProfileLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnChange, @NonNull AppCompatButton btnDeleteAccount,
      @NonNull LayoutDeleteProfileWopConfirmBinding deleteAccountLayoutWOPInclude,
      @NonNull LayoutDeleteProfileConfirmBinding deleteProfileConfirmIncludeId,
      @NonNull MaterialTextView emailadd, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutBankInfo, @NonNull LinearLayout layoutBankParnetInfo,
      @NonNull LinearLayout layoutPassword, @NonNull LinearLayout linearChangePswd,
      @NonNull LinearLayout linearRootId, @NonNull MaterialTextView mobileTitle,
      @NonNull ImageView profileImageUpload, @NonNull SimpleDraweeView profileImg,
      @NonNull RatingBar ratingBar1, @NonNull ImageView recancel, @NonNull MaterialTextView refId,
      @NonNull Switch switchBankInfo, @NonNull Switch switchChngPswd,
      @NonNull MaterialTextView textView14, @NonNull TextInputLayout tilBankAccNum,
      @NonNull TextInputLayout tilBankIFSCCode, @NonNull TextInputLayout tilBankName,
      @NonNull TextInputLayout tilBankUserName, @NonNull TextInputLayout tilConfirmPassword,
      @NonNull TextInputLayout tilCurrentPassword, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilMobile, @NonNull TextInputLayout tilNewPassword,
      @NonNull MaterialTextView tvBankInfo, @NonNull MaterialTextView tvUpdatePassword,
      @NonNull MaterialTextView tvUploadDocuments) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnDeleteAccount = btnDeleteAccount;
    this.deleteAccountLayoutWOPInclude = deleteAccountLayoutWOPInclude;
    this.deleteProfileConfirmIncludeId = deleteProfileConfirmIncludeId;
    this.emailadd = emailadd;
    this.headerLayout = headerLayout;
    this.layoutBankInfo = layoutBankInfo;
    this.layoutBankParnetInfo = layoutBankParnetInfo;
    this.layoutPassword = layoutPassword;
    this.linearChangePswd = linearChangePswd;
    this.linearRootId = linearRootId;
    this.mobileTitle = mobileTitle;
    this.profileImageUpload = profileImageUpload;
    this.profileImg = profileImg;
    this.ratingBar1 = ratingBar1;
    this.recancel = recancel;
    this.refId = refId;
    this.switchBankInfo = switchBankInfo;
    this.switchChngPswd = switchChngPswd;
    this.textView14 = textView14;
    this.tilBankAccNum = tilBankAccNum;
    this.tilBankIFSCCode = tilBankIFSCCode;
    this.tilBankName = tilBankName;
    this.tilBankUserName = tilBankUserName;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilCurrentPassword = tilCurrentPassword;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilMobile = tilMobile;
    this.tilNewPassword = tilNewPassword;
    this.tvBankInfo = tvBankInfo;
    this.tvUpdatePassword = tvUpdatePassword;
    this.tvUploadDocuments = tvUploadDocuments;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object on every call; after inflate(inflater) this view has no parent
    // until the caller adds it somewhere.
    return rootView;
  }

  @NonNull
  public static ActivityProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root that need a parent's layout
    // params are dropped and the root stays detached; the caller has to attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching is requested, because LayoutInflater.inflate
    // returns the parent rather than the inflated view when it attaches, and bind needs the
    // layout's own root; the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_profile_layout, parent, false);
    // Requesting attachment with a null parent fails here with a NullPointerException, so
    // attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding this layout, not only one made by inflate. The local id is
   * overwritten before each lookup, so when a lookup returns null the break leaves the labelled
   * block with that view's id still in id, and the code after the block turns it into an
   * exception; no partially filled binding is ever returned.
   */
  @NonNull
  public static ActivityProfileLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_change;
      // findChildViewById searches the views below rootView, not rootView itself; a view that has
      // this id but is not an AppCompatButton makes this assignment throw ClassCastException
      // instead of taking the break.
      AppCompatButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      AppCompatButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.deleteAccountLayoutWOPInclude;
      // Typed as plain View because the include's root is only handed on to the nested binding
      // below, never stored directly.
      View deleteAccountLayoutWOPInclude = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayoutWOPInclude == null) {
        break missingId;
      }
      // The include's own views are looked up by its binding class, so this class checks only that
      // the include root exists.
      LayoutDeleteProfileWopConfirmBinding binding_deleteAccountLayoutWOPInclude = LayoutDeleteProfileWopConfirmBinding.bind(deleteAccountLayoutWOPInclude);

      id = R.id.deleteProfileConfirmIncludeId;
      View deleteProfileConfirmIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileConfirmIncludeId == null) {
        break missingId;
      }
      // Wrapped the same way as the first include; since its lookup comes later, if both includes
      // are absent only deleteAccountLayoutWOPInclude is reported.
      LayoutDeleteProfileConfirmBinding binding_deleteProfileConfirmIncludeId = LayoutDeleteProfileConfirmBinding.bind(deleteProfileConfirmIncludeId);

      id = R.id.emailadd;
      MaterialTextView emailadd = ViewBindings.findChildViewById(rootView, id);
      if (emailadd == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutBankInfo;
      LinearLayout layoutBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankInfo == null) {
        break missingId;
      }

      id = R.id.layoutBankParnetInfo;
      LinearLayout layoutBankParnetInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankParnetInfo == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.linear_change_pswd;
      LinearLayout linearChangePswd = ViewBindings.findChildViewById(rootView, id);
      if (linearChangePswd == null) {
        break missingId;
      }

      id = R.id.linear_root_id;
      LinearLayout linearRootId = ViewBindings.findChildViewById(rootView, id);
      if (linearRootId == null) {
        break missingId;
      }

      id = R.id.mobile_title;
      MaterialTextView mobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobileTitle == null) {
        break missingId;
      }

      id = R.id.profileImageUpload;
      ImageView profileImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (profileImageUpload == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.refId;
      MaterialTextView refId = ViewBindings.findChildViewById(rootView, id);
      if (refId == null) {
        break missingId;
      }

      id = R.id.switch_bank_info;
      // This is the framework android.widget.Switch, so the switch_bank_info view must be that
      // class or a subclass; a SwitchCompat or Material switch there would throw
      // ClassCastException.
      Switch switchBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (switchBankInfo == null) {
        break missingId;
      }

      id = R.id.switch_chng_pswd;
      Switch switchChngPswd = ViewBindings.findChildViewById(rootView, id);
      if (switchChngPswd == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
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

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_bank_info;
      MaterialTextView tvBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tv_update_password;
      MaterialTextView tvUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePassword == null) {
        break missingId;
      }

      id = R.id.tv_upload_documents;
      MaterialTextView tvUploadDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDocuments == null) {
        break missingId;
      }

      // The cast assumes the root element is a RelativeLayout; another root class throws
      // ClassCastException here, and only after every lookup succeeded. Arguments must follow the
      // constructor's parameter order exactly: eleven of them are TextInputLayouts, so swapping
      // two would still compile yet bind fields to the wrong views.
      return new ActivityProfileLayoutBinding((RelativeLayout) rootView, btnChange,
          btnDeleteAccount, binding_deleteAccountLayoutWOPInclude,
          binding_deleteProfileConfirmIncludeId, emailadd, headerLayout, layoutBankInfo,
          layoutBankParnetInfo, layoutPassword, linearChangePswd, linearRootId, mobileTitle,
          profileImageUpload, profileImg, ratingBar1, recancel, refId, switchBankInfo,
          switchChngPswd, textView14, tilBankAccNum, tilBankIFSCCode, tilBankName, tilBankUserName,
          tilConfirmPassword, tilCurrentPassword, tilEmail, tilFirstName, tilLastName, tilMobile,
          tilNewPassword, tvBankInfo, tvUpdatePassword, tvUploadDocuments);
    }
    // Reached only through a break. getResourceName returns the full package:type/name form, so a
    // missing btn_change is reported as "Missing required view with ID: <package>:id/btn_change".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is named: if both btn_change and tilEmail are
    // missing, the message mentions btn_change alone, so fixing one missing view can reveal the
    // next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
