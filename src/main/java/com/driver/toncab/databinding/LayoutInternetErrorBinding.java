/*
 * Binds R.layout.layout_internet_error: a LinearLayout root holding a BTextView appVersion, a
 * layoutBuildVersion container, a layoutInternetError container and an error MaterialTextView.
 * inflate builds the tree and bind resolves the four views by id in a fixed order. bind returns a
 * fully populated binding only when each view exists. Otherwise it throws a NullPointerException
 * with the first absent id's resource name.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.BTextView;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutInternetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned as a BTextView, so a view with this id of another class fails with
   * ClassCastException.
   */
  @NonNull
  public final BTextView appVersion;

  @NonNull
  public final LinearLayout layoutBuildVersion;

  /**
   * Found by id among the root's children, so this is a different view from the LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final MaterialTextView tvInternetError;

  private LayoutInternetErrorBinding(@NonNull LinearLayout rootView, @NonNull BTextView appVersion,
      @NonNull LinearLayout layoutBuildVersion, @NonNull LinearLayout layoutInternetError,
      @NonNull MaterialTextView tvInternetError) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.layoutBuildVersion = layoutBuildVersion;
    this.layoutInternetError = layoutInternetError;
    this.tvInternetError = tvInternetError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInternetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInternetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. With attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_internet_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInternetErrorBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id left in id.
    int id;
    missingId: {
      // appVersion is looked up first. If it and tv_internet_error are both absent, appVersion is
      // the one named.
      id = R.id.appVersion;
      BTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.layoutBuildVersion;
      LinearLayout layoutBuildVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuildVersion == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.tv_internet_error;
      MaterialTextView tvInternetError = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetError == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups pass, so a wrong root type
      // surfaces here as ClassCastException.
      return new LayoutInternetErrorBinding((LinearLayout) rootView, appVersion, layoutBuildVersion,
          layoutInternetError, tvInternetError);
    }
    // Turns the int id left by the failed lookup into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
