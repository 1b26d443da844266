/*
 * Inflates or wraps the fragment_referrals layout and holds its list and its empty-result text
 * view. The inflate overloads and bind follow the same steps: look up each id, stop at the first
 * missing one, and throw with its resource name.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.XListView.XListView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentReferralsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom XListView from the app's own utils package, found by the lvReferrals id.
   */
  @NonNull
  public final XListView lvReferrals;

  @NonNull
  public final MaterialTextView tvNoResult;

  private FragmentReferralsBinding(@NonNull ConstraintLayout rootView,
      @NonNull XListView lvReferrals, @NonNull MaterialTextView tvNoResult) {
    this.rootView = rootView;
    this.lvReferrals = lvReferrals;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually, so root stays the inflated layout even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_referrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // The list is checked first, so when both views are missing the error names lvReferrals.
    missingId: {
      id = R.id.lvReferrals;
      XListView lvReferrals = ViewBindings.findChildViewById(rootView, id);
      if (lvReferrals == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      MaterialTextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Built only when both lookups succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentReferralsBinding((ConstraintLayout) rootView, lvReferrals, tvNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
