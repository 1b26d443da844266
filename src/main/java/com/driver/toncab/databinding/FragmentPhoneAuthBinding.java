/*
 * Gives typed access to the views of the fragment_phone_auth layout. inflate builds the tree,
 * optionally attaches it to a parent, and passes the root to bind. bind looks up eight children by
 * id in a fixed order and returns the binding only if all are present; otherwise it throws, naming
 * the first absent id.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.ccp.CountryCodePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPhoneAuthBinding implements ViewBinding {
  /**
   * The root view passed to bind is cast to NestedScrollView, so a different root type in the
   * layout causes a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the project's own CountryCodePicker view type, so the layout element with this id must
   * be that class for the typed lookup to fit.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContactUs;

  @NonNull
  public final AppCompatButton ivForward;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageSubHeader;

  /**
   * Reached only from bind, after each of the eight views has been found non-null.
   */
  private FragmentPhoneAuthBinding(@NonNull NestedScrollView rootView,
      @NonNull CountryCodePicker ccp, @NonNull ImageView ivBack, @NonNull ImageView ivContactUs,
      @NonNull AppCompatButton ivForward, @NonNull LinearLayout layoutPhone,
      @NonNull TextInputLayout tilMobile, @NonNull MaterialTextView tvPageHeader,
      @NonNull MaterialTextView tvPageSubHeader) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.ivBack = ivBack;
    this.ivContactUs = ivContactUs;
    this.ivForward = ivForward;
    this.layoutPhone = layoutPhone;
    this.tilMobile = tilMobile;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the tree is left detached and its root layout params have no container to
   * resolve against.
   */
  @NonNull
  public static FragmentPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root that bind
    // needs. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_phone_auth, parent, false);
    // Calls addView on parent directly, so attachToParent must only be true with a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Since attaching comes first, a missing view makes bind throw after the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in declaration order and stop at the first miss. For example, with
      // ivContactUs and tilMobile both absent, the third check breaks and only ivContactUs is
      // named.
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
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

      id = R.id.ivForward;
      AppCompatButton ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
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

      // Reached only after all eight lookups succeed.
      return new FragmentPhoneAuthBinding((NestedScrollView) rootView, ccp, ivBack, ivContactUs,
          ivForward, layoutPhone, tilMobile, tvPageHeader, tvPageSubHeader);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into its readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
