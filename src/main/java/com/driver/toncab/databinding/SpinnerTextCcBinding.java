/*
 * Binds the spinner_text_cc layout, a LinearLayout root with three TextViews:
 * spinner_country_code, spinner_country_name and spinner_seprator. inflate builds the tree and
 * defers to bind, which resolves the three children in that order and throws on the first one
 * missing. A returned binding therefore never has a null field.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

public final class SpinnerTextCcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerCountryCode;

  @NonNull
  public final TextView spinnerCountryName;

  @NonNull
  public final TextView spinnerSeprator;

  /**
   * Stores references only and does no lookups; its arguments are non-null because bind checked
   * them.
   */
  private SpinnerTextCcBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerCountryCode, @NonNull TextView spinnerCountryName,
      @NonNull TextView spinnerSeprator) {
    this.rootView = rootView;
    this.spinnerCountryCode = spinnerCountryCode;
    this.spinnerCountryName = spinnerCountryName;
    this.spinnerSeprator = spinnerSeprator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into LayoutParams.
   */
  @NonNull
  public static SpinnerTextCcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextCcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the inflated LinearLayout itself rather than
    // the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.spinner_text_cc, parent, false);
    // Attaching needs a non-null parent; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextCcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup; if only spinner_country_code exists, the break leaves
    // id at spinner_country_name and the message names that view.
    missingId: {
      id = R.id.spinner_country_code;
      TextView spinnerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.spinner_country_name;
      TextView spinnerCountryName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryName == null) {
        break missingId;
      }

      id = R.id.spinner_seprator;
      TextView spinnerSeprator = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSeprator == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new SpinnerTextCcBinding((LinearLayout) rootView, spinnerCountryCode,
          spinnerCountryName, spinnerSeprator);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
