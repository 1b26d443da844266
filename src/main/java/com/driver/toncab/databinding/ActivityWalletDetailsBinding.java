/*
 * Gives typed access to the root RelativeLayout of R.layout.activity_wallet_details and to twenty
 * views inside it: fourteen text views, four relative layouts, one linear layout and one image
 * button. Either inflate overload builds the tree and hands it to bind. bind resolves each view by
 * id in a fixed order and throws a NullPointerException naming the first id it cannot resolve. The
 * private constructor only receives views that bind has found, so every public field of a returned
 * binding is non-null. No lookup is repeated after bind returns; callers read the fields directly.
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
import com.google.android.material.textview.MaterialTextView;

public final class ActivityWalletDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView addTxnId;

  @NonNull
  public final MaterialTextView amt;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final RelativeLayout driverLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView orderId;

  @NonNull
  public final MaterialTextView paidText;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final RelativeLayout rechargeLayout;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView text2;

  @NonNull
  public final MaterialTextView text4;

  @NonNull
  public final MaterialTextView text5;

  @NonNull
  public final MaterialTextView textView1;

  @NonNull
  public final MaterialTextView textView14;

  @NonNull
  public final MaterialTextView textView4;

  @NonNull
  public final MaterialTextView txnId;

  @NonNull
  public final RelativeLayout userLayout;

  /**
   * Fourteen of these parameters share the MaterialTextView type, so the compiler cannot detect
   * swapped positions. The argument list in bind must follow exactly this order, or fields end up
   * pointing at the wrong views with no error.
   */
  private ActivityWalletDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView addTxnId, @NonNull MaterialTextView amt,
      @NonNull MaterialTextView date, @NonNull RelativeLayout driverLayout,
      @NonNull RelativeLayout headerLayout, @NonNull LinearLayout layoutInternetError1,
      @NonNull MaterialTextView name, @NonNull MaterialTextView orderId,
      @NonNull MaterialTextView paidText, @NonNull ImageButton recancel,
      @NonNull RelativeLayout rechargeLayout, @NonNull MaterialTextView text,
      @NonNull MaterialTextView text2, @NonNull MaterialTextView text4,
      @NonNull MaterialTextView text5, @NonNull MaterialTextView textView1,
      @NonNull MaterialTextView textView14, @NonNull MaterialTextView textView4,
      @NonNull MaterialTextView txnId, @NonNull RelativeLayout userLayout) {
    // Each field is assigned once here and never changes, so a binding always refers to the same
    // views it was built with.
    this.rootView = rootView;
    this.addTxnId = addTxnId;
    this.amt = amt;
    this.date = date;
    this.driverLayout = driverLayout;
    this.headerLayout = headerLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.name = name;
    this.orderId = orderId;
    this.paidText = paidText;
    this.recancel = recancel;
    this.rechargeLayout = rechargeLayout;
    this.text = text;
    this.text2 = text2;
    this.text4 = text4;
    this.text5 = text5;
    this.textView1 = textView1;
    this.textView14 = textView14;
    this.textView4 = textView4;
    this.txnId = txnId;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to inflate only so it can provide layout params, with attachment done
    // by addView below. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_wallet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labelled block, skipping the return and falling through
    // to the error at the end.
    missingId: {
      // The order of these lookups decides which id gets reported when several are missing. For
      // example, add_txn_id is checked before amt, so if both are absent the message names
      // add_txn_id.
      id = R.id.add_txn_id;
      MaterialTextView addTxnId = ViewBindings.findChildViewById(rootView, id);
      if (addTxnId == null) {
        break missingId;
      }

      id = R.id.amt;
      MaterialTextView amt = ViewBindings.findChildViewById(rootView, id);
      if (amt == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.driver_layout;
      RelativeLayout driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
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

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_id;
      MaterialTextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.paid_text;
      MaterialTextView paidText = ViewBindings.findChildViewById(rootView, id);
      if (paidText == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.recharge_layout;
      RelativeLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      MaterialTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text4;
      MaterialTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      MaterialTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.textView1;
      MaterialTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView4;
      MaterialTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txn_id;
      MaterialTextView txnId = ViewBindings.findChildViewById(rootView, id);
      if (txnId == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all twenty views were found.
      id = R.id.user_layout;
      RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // The arguments must stay aligned with the constructor's parameter order, since most of them
      // share a type and a mismatch would still compile.
      return new ActivityWalletDetailsBinding((RelativeLayout) rootView, addTxnId, amt, date,
          driverLayout, headerLayout, layoutInternetError1, name, orderId, paidText, recancel,
          rechargeLayout, text, text2, text4, text5, textView1, textView14, textView4, txnId,
          userLayout);
    }
    // id still holds the failing lookup's id. getResourceName turns that number into its readable
    // resource name, so the message points at the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
