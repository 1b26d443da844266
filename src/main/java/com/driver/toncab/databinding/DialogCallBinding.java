/*
 * Binds the dialog_call layout, a LinearLayout root with an EditText and a hint text view, into
 * typed fields. Both inflate overloads end in bind, which checks each id in turn and throws on the
 * first one missing.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contact;

  @NonNull
  public final MaterialTextView tvCallHint;

  private DialogCallBinding(@NonNull LinearLayout rootView, @NonNull EditText contact,
      @NonNull MaterialTextView tvCallHint) {
    this.rootView = rootView;
    this.contact = contact;
    this.tvCallHint = tvCallHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the LinearLayout root receives no layout params from a container, and the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching is done by addView below so the
    // returned root is the LinearLayout. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so the exception below can name exactly the id that was
      // not found. contact is checked before tvCallHint.
      id = R.id.contact;
      EditText contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.tvCallHint;
      MaterialTextView tvCallHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCallHint == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after both ids are found.
      return new DialogCallBinding((LinearLayout) rootView, contact, tvCallHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
