/*
 * Gives typed access to the referral_list_item layout: a ConstraintLayout root and five
 * MaterialTextViews. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up each text view by ID and either returns a holder whose final fields are all non-null or
 * throws, naming the first ID it could not find.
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
import com.google.android.material.textview.MaterialTextView;

public final class ReferralListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvStatus;

  @NonNull
  public final MaterialTextView tvStatusText;

  @NonNull
  public final MaterialTextView tvType;

  /**
   * Private, so only bind builds instances, and only after checking every argument for null.
   */
  private ReferralListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvStatus, @NonNull MaterialTextView tvStatusText,
      @NonNull MaterialTextView tvType) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvStatusText = tvStatusText;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached even when attachToParent is true, so bind receives the
   * item's own root rather than the parent. A true flag with a null parent fails at addView.
   */
  @NonNull
  public static ReferralListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.referral_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the missing view's ID. If
    // tvDate exists but tvName does not, the message names tvName and the later IDs are never
    // checked.
    int id;
    missingId: {
      id = R.id.tvDate;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      MaterialTextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tvType;
      MaterialTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Casts the root, so a layout whose root is not a ConstraintLayout throws ClassCastException
      // here even after all five lookups succeed.
      return new ReferralListItemBinding((ConstraintLayout) rootView, tvDate, tvName, tvStatus,
          tvStatusText, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
