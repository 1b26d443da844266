/*
 * Binds the add-passenger form layout to typed fields: three text inputs, a gender Spinner, a
 * cancel button, the header and error containers, and a set of labels. Either inflate overload
 * inflates R.layout.add_passenger_activity and hands the root to bind. bind resolves fifteen
 * children by id in a fixed order and passes them, with the root, to the private constructor. A
 * missing child stops binding with a NullPointerException naming its id, and a root that is not a
 * LinearLayout fails on the cast. Once built, the object only stores these references and adds no
 * behaviour.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class AddPassengerActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view an activity would set as its content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etSpecialRequirement;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final Spinner spGender;

  /**
   * The layout must contain a RelativeLayout under this id alongside spGender, even though the
   * binding only holds the reference.
   */
  @NonNull
  public final RelativeLayout spinnerLayoutCat;

  @NonNull
  public final MaterialTextView textView14;

  /**
   * Typed as a MaterialTextView, unlike the EditText inputs above, so the layout must declare a
   * widget of that type under this id.
   */
  @NonNull
  public final MaterialTextView tvDOB;

  @NonNull
  public final MaterialTextView tvDOBLabel;

  @NonNull
  public final MaterialTextView tvGenderLabel;

  @NonNull
  public final MaterialTextView tvLastNameLabel;

  @NonNull
  public final MaterialTextView tvNameLabel;

  @NonNull
  public final MaterialTextView tvSpcReqLabel;

  /**
   * Private constructor; bind is the only caller and passes each argument only after checking it
   * against null.
   */
  private AddPassengerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancel, @NonNull EditText etFirstName, @NonNull EditText etLastName,
      @NonNull EditText etSpecialRequirement, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError1, @NonNull Spinner spGender,
      @NonNull RelativeLayout spinnerLayoutCat, @NonNull MaterialTextView textView14,
      @NonNull MaterialTextView tvDOB, @NonNull MaterialTextView tvDOBLabel,
      @NonNull MaterialTextView tvGenderLabel, @NonNull MaterialTextView tvLastNameLabel,
      @NonNull MaterialTextView tvNameLabel, @NonNull MaterialTextView tvSpcReqLabel) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etSpecialRequirement = etSpecialRequirement;
    this.headerLayout = headerLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.spGender = spGender;
    this.spinnerLayoutCat = spinnerLayoutCat;
    this.textView14 = textView14;
    this.tvDOB = tvDOB;
    this.tvDOBLabel = tvDOBLabel;
    this.tvGenderLabel = tvGenderLabel;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvNameLabel = tvNameLabel;
    this.tvSpcReqLabel = tvSpcReqLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPassengerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPassengerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while attachToRoot is false builds layout params for parent
    // without adding the view; adding is left to the step below.
    View root = inflater.inflate(R.layout.add_passenger_activity, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end in bind, so a layout missing any of the fifteen ids fails here on inflation.
    return bind(root);
  }

  @NonNull
  public static AddPassengerActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // After a break out of this block, id names the first lookup that returned null; for example,
    // if tvDOB and tvNameLabel were both absent, tvDOB would be reported because it is looked up
    // earlier.
    missingId: {
      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etSpecialRequirement;
      EditText etSpecialRequirement = ViewBindings.findChildViewById(rootView, id);
      if (etSpecialRequirement == null) {
        break missingId;
      }

      // The id entry is header_layout, while the field is headerLayout; renaming the entry in the
      // layout means changing this reference too.
      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.spGender;
      Spinner spGender = ViewBindings.findChildViewById(rootView, id);
      if (spGender == null) {
        break missingId;
      }

      id = R.id.spinnerLayoutCat;
      RelativeLayout spinnerLayoutCat = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayoutCat == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvDOB;
      MaterialTextView tvDOB = ViewBindings.findChildViewById(rootView, id);
      if (tvDOB == null) {
        break missingId;
      }

      id = R.id.tvDOBLabel;
      MaterialTextView tvDOBLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDOBLabel == null) {
        break missingId;
      }

      id = R.id.tvGenderLabel;
      MaterialTextView tvGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderLabel == null) {
        break missingId;
      }

      id = R.id.tvLastNameLabel;
      MaterialTextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      MaterialTextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvSpcReqLabel;
      MaterialTextView tvSpcReqLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpcReqLabel == null) {
        break missingId;
      }

      // The root is cast, not looked up; a different root type throws ClassCastException here even
      // though every child was found.
      return new AddPassengerActivityBinding((LinearLayout) rootView, cancel, etFirstName,
          etLastName, etSpecialRequirement, headerLayout, layoutInternetError1, spGender,
          spinnerLayoutCat, textView14, tvDOB, tvDOBLabel, tvGenderLabel, tvLastNameLabel,
          tvNameLabel, tvSpcReqLabel);
    }
    // getResourceName gives the full "package:id/name" text of the missing id for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
