/*
 * Gives typed access to the views of the main auth layout, a ConstraintLayout that nests two
 * further ConstraintLayouts and holds buttons of three classes, image views, text views,
 * guidelines and two plain views. Callers reach a binding through inflate, which creates the tree
 * and calls bind, or through bind on an existing tree. bind looks up twenty-three children by id
 * in a fixed order and only builds the object when all exist; otherwise it throws, naming the
 * first missing id. Apart from the root, every field is a final reference into that one tree.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMainAuthBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout; layoutIntro and layoutMainAuth are separate views found inside it,
   * not this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinueWithEmail;

  @NonNull
  public final MaterialButton btnContinueWithPhone;

  /**
   * Typed as LoginButton from the imported login widget package, while btnFbLogin1 is a
   * MaterialButton; both ids must be present for bind to succeed.
   */
  @NonNull
  public final LoginButton btnFbLogin;

  @NonNull
  public final MaterialButton btnFbLogin1;

  /**
   * A SignInButton; like every field, the view carrying this id must be of this class or bind
   * fails on assignment.
   */
  @NonNull
  public final SignInButton btnGoogleLogin;

  @NonNull
  public final MaterialButton btnLinkedInLogin;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guidelineActionBar;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final MaterialButton ivForward;

  @NonNull
  public final ImageView ivIntroImage;

  /**
   * A SimpleDraweeView, so the view with this id must be that class or a subclass; a plain
   * ImageView there would throw ClassCastException in bind.
   */
  @NonNull
  public final SimpleDraweeView ivIntroImageIntro;

  @NonNull
  public final ConstraintLayout layoutIntro;

  @NonNull
  public final ConstraintLayout layoutMainAuth;

  @NonNull
  public final MaterialTextView tvAppLanguage;

  @NonNull
  public final MaterialTextView tvOr;

  /**
   * Typed as plain View, so any view class with this id satisfies bind; callers needing more must
   * cast themselves.
   */
  @NonNull
  public final View tvOrLine;

  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageHeaderIntro;

  @NonNull
  public final MaterialTextView tvTermsConditions;

  @NonNull
  public final View tvTopSpace;

  /**
   * Only bind calls this, after all twenty-three lookups succeeded, so no argument is null here.
   */
  private FragmentMainAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinueWithEmail, @NonNull MaterialButton btnContinueWithPhone,
      @NonNull LoginButton btnFbLogin, @NonNull MaterialButton btnFbLogin1,
      @NonNull SignInButton btnGoogleLogin, @NonNull MaterialButton btnLinkedInLogin,
      @NonNull MaterialTextView description, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull Guideline guidelineActionBar, @NonNull ImageView img1,
      @NonNull MaterialButton ivForward, @NonNull ImageView ivIntroImage,
      @NonNull SimpleDraweeView ivIntroImageIntro, @NonNull ConstraintLayout layoutIntro,
      @NonNull ConstraintLayout layoutMainAuth, @NonNull MaterialTextView tvAppLanguage,
      @NonNull MaterialTextView tvOr, @NonNull View tvOrLine,
      @NonNull MaterialTextView tvPageHeader, @NonNull MaterialTextView tvPageHeaderIntro,
      @NonNull MaterialTextView tvTermsConditions, @NonNull View tvTopSpace) {
    this.rootView = rootView;
    this.btnContinueWithEmail = btnContinueWithEmail;
    this.btnContinueWithPhone = btnContinueWithPhone;
    this.btnFbLogin = btnFbLogin;
    this.btnFbLogin1 = btnFbLogin1;
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnLinkedInLogin = btnLinkedInLogin;
    this.description = description;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guidelineActionBar = guidelineActionBar;
    this.img1 = img1;
    this.ivForward = ivForward;
    this.ivIntroImage = ivIntroImage;
    this.ivIntroImageIntro = ivIntroImageIntro;
    this.layoutIntro = layoutIntro;
    this.layoutMainAuth = layoutMainAuth;
    this.tvAppLanguage = tvAppLanguage;
    this.tvOr = tvOr;
    this.tvOrLine = tvOrLine;
    this.tvPageHeader = tvPageHeader;
    this.tvPageHeaderIntro = tvPageHeaderIntro;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTopSpace = tvTopSpace;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get it without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root then gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done by hand below, and a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_main_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind inflates nothing; it accepts any tree whose root is a ConstraintLayout and which contains
   * every listed id below that root.
   */
  @NonNull
  public static FragmentMainAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnContinueWithEmail;
      MaterialButton btnContinueWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWithEmail == null) {
        break missingId;
      }

      id = R.id.btnContinueWithPhone;
      MaterialButton btnContinueWithPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWithPhone == null) {
        break missingId;
      }

      id = R.id.btnFbLogin;
      // The generic lookup result is cast on assignment, so a view of another class under this id
      // throws ClassCastException rather than leaving the block.
      LoginButton btnFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFbLogin == null) {
        break missingId;
      }

      id = R.id.btnFbLogin1;
      MaterialButton btnFbLogin1 = ViewBindings.findChildViewById(rootView, id);
      if (btnFbLogin1 == null) {
        break missingId;
      }

      id = R.id.btnGoogleLogin;
      SignInButton btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.btnLinkedInLogin;
      MaterialButton btnLinkedInLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkedInLogin == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.ivForward;
      MaterialButton ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.ivIntroImage;
      ImageView ivIntroImage = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroImage == null) {
        break missingId;
      }

      id = R.id.ivIntroImageIntro;
      SimpleDraweeView ivIntroImageIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroImageIntro == null) {
        break missingId;
      }

      // Nested layouts are looked up like leaf views, and the search covers the whole subtree, so
      // views inside them are found the same way.
      id = R.id.layoutIntro;
      ConstraintLayout layoutIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntro == null) {
        break missingId;
      }

      id = R.id.layoutMainAuth;
      ConstraintLayout layoutMainAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainAuth == null) {
        break missingId;
      }

      id = R.id.tvAppLanguage;
      MaterialTextView tvAppLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLanguage == null) {
        break missingId;
      }

      id = R.id.tvOr;
      MaterialTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvOrLine;
      View tvOrLine = ViewBindings.findChildViewById(rootView, id);
      if (tvOrLine == null) {
        break missingId;
      }

      id = R.id.tvPageHeader;
      MaterialTextView tvPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageHeader == null) {
        break missingId;
      }

      id = R.id.tvPageHeaderIntro;
      MaterialTextView tvPageHeaderIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvPageHeaderIntro == null) {
        break missingId;
      }

      id = R.id.tvTermsConditions;
      MaterialTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tvTopSpace;
      View tvTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSpace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentMainAuthBinding((ConstraintLayout) rootView, btnContinueWithEmail,
          btnContinueWithPhone, btnFbLogin, btnFbLogin1, btnGoogleLogin, btnLinkedInLogin,
          description, guideline4, guideline5, guidelineActionBar, img1, ivForward, ivIntroImage,
          ivIntroImageIntro, layoutIntro, layoutMainAuth, tvAppLanguage, tvOr, tvOrLine, tvPageHeader,
          tvPageHeaderIntro, tvTermsConditions, tvTopSpace);
    }
    // If tvTermsConditions were the only absent view, every earlier lookup would pass, id would
    // hold R.id.tvTermsConditions, and the message would end in its package:id/tvTermsConditions
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever reported, even when several views are missing, because the block is left
    // at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
