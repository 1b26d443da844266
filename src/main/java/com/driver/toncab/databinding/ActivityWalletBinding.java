/*
 * Holds typed references to the ten views found inside the wallet layout, plus its root
 * LinearLayout, which getRoot returns. Both inflate overloads build the view tree from
 * R.layout.activity_wallet and pass it to bind. bind looks up each view by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Every reference is final and
 * set once in the private constructor, so a binding only exists when all lookups succeeded.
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

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView addMoney;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final XListView listtransaction;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView text1;

  @NonNull
  public final MaterialTextView textView14;

  @NonNull
  public final MaterialTextView walletBalance;

  /**
   * Private so that every instance comes from bind, which passes only views it has already found
   * to be non-null.
   */
  private ActivityWalletBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView addMoney, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError1, @NonNull XListView listtransaction,
      @NonNull ImageButton recancel, @NonNull LinearLayout secondLayout,
      @NonNull MaterialTextView text, @NonNull MaterialTextView text1,
      @NonNull MaterialTextView textView14, @NonNull MaterialTextView walletBalance) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.headerLayout = headerLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.listtransaction = listtransaction;
    this.recancel = recancel;
    this.secondLayout = secondLayout;
    this.text = text;
    this.text1 = text1;
    this.textView14 = textView14;
    this.walletBalance = walletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so it can still supply layout params for the
    // root, and the attachment is done separately below. When attachToParent is true the parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, so the code after the block
    // runs only when a view is missing.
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

      id = R.id.wallet_balance;
      MaterialTextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new ActivityWalletBinding((LinearLayout) rootView, addMoney, headerLayout,
          layoutInternetError1, listtransaction, recancel, secondLayout, text, text1, textView14,
          walletBalance);
    }
    // id still holds the id of the lookup that failed, because checks stop at the first null. For
    // example, if header_layout and text are both missing, the message names only header_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
