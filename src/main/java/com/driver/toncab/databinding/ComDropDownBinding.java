/*
 * Gives typed access to the com_drop_down layout: a LinearLayout root holding a header text view,
 * a sub-header text view and a Spinner. inflate builds the tree from R.layout.com_drop_down and
 * delegates to bind. bind locates the three children by id, in order, and returns a binding
 * holding them. If any one is absent it throws NullPointerException naming that id, so no partial
 * binding is ever returned.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

public final class ComDropDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comDhTv;

  @NonNull
  public final TextView comDhTvSubHeader;

  @NonNull
  public final Spinner comSpinner;

  private ComDropDownBinding(@NonNull LinearLayout rootView, @NonNull TextView comDhTv,
      @NonNull TextView comDhTvSubHeader, @NonNull Spinner comSpinner) {
    this.rootView = rootView;
    this.comDhTv = comDhTv;
    this.comDhTvSubHeader = comDhTvSubHeader;
    this.comSpinner = comSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. With attachToParent true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.com_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComDropDownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is com_dh_tv, com_dh_tv_sub_header, com_spinner. If the header and the spinner are
    // both missing, only com_dh_tv is named.
    missingId: {
      id = R.id.com_dh_tv;
      TextView comDhTv = ViewBindings.findChildViewById(rootView, id);
      if (comDhTv == null) {
        break missingId;
      }

      id = R.id.com_dh_tv_sub_header;
      TextView comDhTvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (comDhTvSubHeader == null) {
        break missingId;
      }

      id = R.id.com_spinner;
      Spinner comSpinner = ViewBindings.findChildViewById(rootView, id);
      if (comSpinner == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ComDropDownBinding((LinearLayout) rootView, comDhTv, comDhTvSubHeader, comSpinner);
    }
    // The id becomes a readable resource name, such as package:id/com_spinner, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
