/*
 * Gives typed access to the views of R.layout.wallet_layout: a LinearLayout root with seven
 * FontFitTextViews, a MaterialTextView and two nested LinearLayouts. inflate builds the tree and
 * hands it to bind, which finds the ten descendants by id and then takes walletRoot from the root
 * itself before constructing the binding. The first id not found ends the lookups with a
 * NullPointerException carrying that id's resource name.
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
import com.driver.toncab.utils.custom.FontFitTextView;
import com.google.android.material.textview.MaterialTextView;

public final class WalletLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontFitTextView cardAmount;

  @NonNull
  public final FontFitTextView commAmt;

  @NonNull
  public final FontFitTextView payAmount;

  @NonNull
  public final FontFitTextView remAmount;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Despite its name, this is a descendant LinearLayout found by R.id.root, not the layout's root
   * view. The root is rootView, which is also exposed as walletRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialTextView transDesc;

  @NonNull
  public final FontFitTextView transId;

  @NonNull
  public final FontFitTextView transTime;

  @NonNull
  public final FontFitTextView walletAmount;

  /**
   * The same object as rootView and getRoot(), because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout walletRoot;

  private WalletLayoutBinding(@NonNull LinearLayout rootView, @NonNull FontFitTextView cardAmount,
      @NonNull FontFitTextView commAmt, @NonNull FontFitTextView payAmount,
      @NonNull FontFitTextView remAmount, @NonNull LinearLayout rightLayout,
      @NonNull LinearLayout root, @NonNull MaterialTextView transDesc,
      @NonNull FontFitTextView transId, @NonNull FontFitTextView transTime,
      @NonNull FontFitTextView walletAmount, @NonNull LinearLayout walletRoot) {
    this.rootView = rootView;
    this.cardAmount = cardAmount;
    this.commAmt = commAmt;
    this.payAmount = payAmount;
    this.remAmount = remAmount;
    this.rightLayout = rightLayout;
    this.root = root;
    this.transDesc = transDesc;
    this.transId = transId;
    this.transTime = transTime;
    this.walletAmount = walletAmount;
    this.walletRoot = walletRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. addView attaches the root afterwards when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.wallet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing one.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure. Example: with comm_amt and
      // trans_id both absent, only comm_amt is reported, because bind breaks out before reaching
      // trans_id.
      id = R.id.card_amount;
      FontFitTextView cardAmount = ViewBindings.findChildViewById(rootView, id);
      if (cardAmount == null) {
        break missingId;
      }

      id = R.id.comm_amt;
      FontFitTextView commAmt = ViewBindings.findChildViewById(rootView, id);
      if (commAmt == null) {
        break missingId;
      }

      id = R.id.pay_amount;
      FontFitTextView payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.rem_amount;
      FontFitTextView remAmount = ViewBindings.findChildViewById(rootView, id);
      if (remAmount == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // R.id.root is searched below rootView, so it must sit on a nested LinearLayout. If the id
      // were on the root element only, this lookup would return null and end bind here.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.trans_desc;
      MaterialTextView transDesc = ViewBindings.findChildViewById(rootView, id);
      if (transDesc == null) {
        break missingId;
      }

      id = R.id.trans_id;
      FontFitTextView transId = ViewBindings.findChildViewById(rootView, id);
      if (transId == null) {
        break missingId;
      }

      id = R.id.trans_time;
      FontFitTextView transTime = ViewBindings.findChildViewById(rootView, id);
      if (transTime == null) {
        break missingId;
      }

      id = R.id.wallet_amount;
      FontFitTextView walletAmount = ViewBindings.findChildViewById(rootView, id);
      if (walletAmount == null) {
        break missingId;
      }

      // Assigned only after all ten lookups succeed. Like the cast in the return, it throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout walletRoot = (LinearLayout) rootView;

      return new WalletLayoutBinding((LinearLayout) rootView, cardAmount, commAmt, payAmount,
          remAmount, rightLayout, root, transDesc, transId, transTime, walletAmount, walletRoot);
    }
    // Reached only by a break, so id is the lookup that failed, and the message names it by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
