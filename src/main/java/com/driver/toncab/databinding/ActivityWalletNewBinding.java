/*
 * Gives typed access to the views of the wallet screen layout, so callers need no lookups of their
 * own. Either inflate overload builds the tree from R.layout.activity_wallet_new and passes its
 * root to bind. bind looks up twelve child views by id and reuses the root itself as rootLayout,
 * then hands all of them to the private constructor. The finished object holds only final
 * references and keeps no other state. If any of the twelve ids is absent, binding fails with a
 * NullPointerException that names the id, so the layout file and this class must change together.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.XListView.XListView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityWalletNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind passes the same object as rootLayout, so
   * the two fields always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView addMoney;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final XListView listtransaction;

  @NonNull
  public final ImageButton recancel;

  /**
   * Filled by casting the root rather than by an id lookup, so it cannot be missing the way the
   * other views can.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView text1;

  @NonNull
  public final MaterialTextView textView14;

  @NonNull
  public final MaterialTextView transferMoney;

  @NonNull
  public final MaterialTextView walletBalance;

  /**
   * Private, so instances only come from bind, after every reference has been checked against
   * null.
   */
  private ActivityWalletNewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView addMoney, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutAll, @NonNull LinearLayout layoutInternetError1,
      @NonNull XListView listtransaction, @NonNull ImageButton recancel,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout secondLayout,
      @NonNull MaterialTextView text, @NonNull MaterialTextView text1,
      @NonNull MaterialTextView textView14, @NonNull MaterialTextView transferMoney,
      @NonNull MaterialTextView walletBalance) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.headerLayout = headerLayout;
    this.layoutAll = layoutAll;
    this.layoutInternetError1 = layoutInternetError1;
    this.listtransaction = listtransaction;
    this.recancel = recancel;
    this.rootLayout = rootLayout;
    this.secondLayout = secondLayout;
    this.text = text;
    this.text1 = text1;
    this.textView14 = textView14;
    this.transferMoney = transferMoney;
    this.walletBalance = walletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the root
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view; adding happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_wallet_new, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the fresh root whether or not it was attached, so both paths check the same
    // views.
    return bind(root);
  }

  @NonNull
  public static ActivityWalletNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the last id tried, so after a break it is the missing one; when several
    // views are absent, this lookup order decides which one gets reported.
    missingId: {
      id = R.id.add_money;
      MaterialTextView addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutAll;
      LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.listtransaction;
      XListView listtransaction = ViewBindings.findChildViewById(rootView, id);
      if (listtransaction == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException instead of the
      // missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      MaterialTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.transfer_money;
      MaterialTextView transferMoney = ViewBindings.findChildViewById(rootView, id);
      if (transferMoney == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      MaterialTextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      return new ActivityWalletNewBinding((LinearLayout) rootView, addMoney, headerLayout,
          layoutAll, layoutInternetError1, listtransaction, recancel, rootLayout, secondLayout,
          text, text1, textView14, transferMoney, walletBalance);
    }
    // getResourceName turns the numeric id into its full "package:id/name" form; for example, a
    // missing wallet_balance view is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
