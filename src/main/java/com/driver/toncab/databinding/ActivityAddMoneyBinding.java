/*
 * Binds the view tree of R.layout.activity_add_money, a LinearLayout root, to final fields: two
 * EditText inputs, amount and desc, a header layout, an image button, a text view and an
 * AppCompatButton. inflate creates the tree and delegates to bind. bind resolves all seven
 * children in a fixed order and builds the instance only if none is missing, so a returned binding
 * has every field non-null.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityAddMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from resource id add_money, because underscored ids become camel-case field names;
   * header_layout likewise becomes headerLayout.
   */
  @NonNull
  public final AppCompatButton addMoney;

  /**
   * Plain EditText references; this class never reads or checks their text.
   */
  @NonNull
  public final EditText amount;

  @NonNull
  public final EditText desc;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final MaterialTextView textView14;

  private ActivityAddMoneyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton addMoney,
      @NonNull EditText amount, @NonNull EditText desc, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError1, @NonNull ImageButton recancel,
      @NonNull MaterialTextView textView14) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.amount = amount;
    this.desc = desc;
    this.headerLayout = headerLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.recancel = recancel;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for a screen root, with no parent and no attach, so the root's layout_ attributes stay
    // unapplied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the tree comes back detached; when attachToParent is set,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_add_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMoneyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.add_money;
      // The generic lookup casts to AppCompatButton at assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the missing-view error.
      AppCompatButton addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.desc;
      EditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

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

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; rootView must itself be a LinearLayout.
      return new ActivityAddMoneyBinding((LinearLayout) rootView, addMoney, amount, desc,
          headerLayout, layoutInternetError1, recancel, textView14);
    }
    // getResourceName turns the failing id into its package:id/name form; if desc and recancel are
    // both missing, desc is named, since the search stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
