/*
 * Gives typed access to the view tree of the fragment_complete_profile_old layout, whose root is a
 * NestedScrollView, through fifteen final fields, one for each required child. The inflate
 * overloads create the tree and pass the root to bind. bind resolves the children in a fixed order
 * and builds an instance only when all of them are found. Otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Immutable once built: all fields are final and assigned only in the private constructor, and
 * they refer to views of the one tree given to bind.
 */
public final class FragmentCompleteProfileOldBinding implements ViewBinding {
  /**
   * The root is typed NestedScrollView, so bind's cast throws ClassCastException if the layout's
   * top view is anything else.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView btvRegisterCurrency;

  @NonNull
  public final MaterialCheckBox cbTermsConditions;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as AppCompatButton, unlike the ImageView fields. findChildViewById returns an
   * unchecked generic type, so if the view with this ID were not an AppCompatButton, assigning it
   * in bind would throw ClassCastException rather than return null.
   */
  @NonNull
  public final AppCompatButton ivForward;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutCurrency;

  @NonNull
  public final LinearLayout layoutTermsConditions;

  @NonNull
  public final Spinner spCurrency;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilRefId;

  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageSubHeader;

  @NonNull
  public final MaterialTextView tvTermsConditions;

  private FragmentCompleteProfileOldBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView btvRegisterCurrency, @NonNull MaterialCheckBox cbTermsConditions,
      @NonNull ImageView ivBack, @NonNull AppCompatButton ivForward, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutCurrency, @NonNull LinearLayout layoutTermsConditions,
      @NonNull Spinner spCurrency, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilRefId, @NonNull MaterialTextView tvPageHeader,
      @NonNull MaterialTextView tvPageSubHeader, @NonNull MaterialTextView tvTermsConditions) {
    this.rootView = rootView;
    this.btvRegisterCurrency = btvRegisterCurrency;
    this.cbTermsConditions = cbTermsConditions;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.ivLogo = ivLogo;
    this.layoutCurrency = layoutCurrency;
    this.layoutTermsConditions = layoutTermsConditions;
    this.spCurrency = spCurrency;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilRefId = tilRefId;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
    this.tvTermsConditions = tvTermsConditions;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteProfileOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller gets a detached root and must add it to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteProfileOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because an attaching inflate returns the parent, which bind
    // would then treat as the root. When attachToParent is true, the root is added manually
    // instead, and the parent must be non-null for that call.
    View root = inflater.inflate(R.layout.fragment_complete_profile_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteProfileOldBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up. If a lookup fails, control jumps past the labeled
    // block with this variable still holding the ID that failed.
    int id;
    // The fifteen lookups run top to bottom and stop at the first null. For example, a layout
    // lacking spCurrency reports spCurrency, and no lookup after it runs.
    missingId: {
      id = R.id.btvRegisterCurrency;
      MaterialTextView btvRegisterCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btvRegisterCurrency == null) {
        break missingId;
      }

      id = R.id.cbTermsConditions;
      MaterialCheckBox cbTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsConditions == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivForward;
      AppCompatButton ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutCurrency;
      LinearLayout layoutCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrency == null) {
        break missingId;
      }

      id = R.id.layoutTermsConditions;
      LinearLayout layoutTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsConditions == null) {
        break missingId;
      }

      id = R.id.spCurrency;
      Spinner spCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spCurrency == null) {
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

      id = R.id.tilRefId;
      TextInputLayout tilRefId = ViewBindings.findChildViewById(rootView, id);
      if (tilRefId == null) {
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

      id = R.id.tvTermsConditions;
      MaterialTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root cast is the last check before the
      // instance is created.
      return new FragmentCompleteProfileOldBinding((NestedScrollView) rootView,
          btvRegisterCurrency, cbTermsConditions, ivBack, ivForward, ivLogo, layoutCurrency,
          layoutTermsConditions, spCurrency, tilEmail, tilFirstName, tilLastName, tilRefId,
          tvPageHeader, tvPageSubHeader, tvTermsConditions);
    }
    // Converts the failed ID to its full resource name, so the exception text shows the view's
    // entry name and not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
