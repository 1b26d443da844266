/*
 * Binds the views of the trip_payment_popup layout to typed, non-null fields. The inflate
 * overloads inflate the layout and pass the root to bind. bind finds fourteen required children by
 * ID and takes the root itself as a fifteenth field. It then either constructs the binding or
 * throws, naming the first ID it could not find. bind also works on a root inflated elsewhere, as
 * long as it is a RelativeLayout that contains every ID.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.MyCustomButton;

public final class TripPaymentPopupBinding implements ViewBinding {
  /**
   * The same object as tripPaymentPopupLayoutId; both come from one cast of the bound root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCompletePayment;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivCashIcon;

  @NonNull
  public final ImageView ivWalletIcon;

  @NonNull
  public final LinearLayout layoutCash;

  /**
   * Typed as MyCustomButton, so bind requires the view under this ID to be that class; any other
   * class throws ClassCastException rather than being reported as a missing view.
   */
  @NonNull
  public final MyCustomButton layoutDecline;

  @NonNull
  public final LinearLayout layoutPayment;

  @NonNull
  public final LinearLayout layoutWallet;

  @NonNull
  public final RelativeLayout tripPaymentPopupLayoutId;

  @NonNull
  public final TextView tvCashAmount;

  @NonNull
  public final TextView tvCashNote;

  @NonNull
  public final TextView tvCashText;

  @NonNull
  public final TextView tvTPPTitle;

  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final TextView tvWalletText;

  /**
   * Private and called only from bind, which supplies a found view for every parameter, so no
   * field is ever null.
   */
  private TripPaymentPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCompletePayment, @NonNull ImageView close,
      @NonNull ImageView ivCashIcon, @NonNull ImageView ivWalletIcon,
      @NonNull LinearLayout layoutCash, @NonNull MyCustomButton layoutDecline,
      @NonNull LinearLayout layoutPayment, @NonNull LinearLayout layoutWallet,
      @NonNull RelativeLayout tripPaymentPopupLayoutId, @NonNull TextView tvCashAmount,
      @NonNull TextView tvCashNote, @NonNull TextView tvCashText, @NonNull TextView tvTPPTitle,
      @NonNull TextView tvWalletAmount, @NonNull TextView tvWalletText) {
    this.rootView = rootView;
    this.btnCompletePayment = btnCompletePayment;
    this.close = close;
    this.ivCashIcon = ivCashIcon;
    this.ivWalletIcon = ivWalletIcon;
    this.layoutCash = layoutCash;
    this.layoutDecline = layoutDecline;
    this.layoutPayment = layoutPayment;
    this.layoutWallet = layoutWallet;
    this.tripPaymentPopupLayoutId = tripPaymentPopupLayoutId;
    this.tvCashAmount = tvCashAmount;
    this.tvCashNote = tvCashNote;
    this.tvCashText = tvCashText;
    this.tvTPPTitle = tvTPPTitle;
    this.tvWalletAmount = tvWalletAmount;
    this.tvWalletText = tvWalletText;
  }

  /**
   * Returns the RelativeLayout root, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static TripPaymentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static TripPaymentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, not parent; parent is given only so
    // the inflater can build the root's layout params.
    View root = inflater.inflate(R.layout.trip_payment_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding or propagates bind's exception. If attachToParent was true, the inflated
    // root is already attached when bind throws.
    return bind(root);
  }

  @NonNull
  public static TripPaymentPopupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Order matters for the message: if both btnCompletePayment and tvWalletText are absent, the
      // exception names btnCompletePayment.
      id = R.id.btnCompletePayment;
      AppCompatButton btnCompletePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCompletePayment == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ivCashIcon;
      ImageView ivCashIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCashIcon == null) {
        break missingId;
      }

      id = R.id.ivWalletIcon;
      ImageView ivWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletIcon == null) {
        break missingId;
      }

      id = R.id.layoutCash;
      LinearLayout layoutCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutCash == null) {
        break missingId;
      }

      id = R.id.layoutDecline;
      MyCustomButton layoutDecline = ViewBindings.findChildViewById(rootView, id);
      if (layoutDecline == null) {
        break missingId;
      }

      id = R.id.layoutPayment;
      LinearLayout layoutPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayment == null) {
        break missingId;
      }

      id = R.id.layoutWallet;
      LinearLayout layoutWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutWallet == null) {
        break missingId;
      }

      // Takes the root with no lookup, so this step cannot break out. A root of another class
      // throws ClassCastException here, after the first eight lookups have succeeded.
      RelativeLayout tripPaymentPopupLayoutId = (RelativeLayout) rootView;

      id = R.id.tvCashAmount;
      TextView tvCashAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAmount == null) {
        break missingId;
      }

      id = R.id.tvCashNote;
      TextView tvCashNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCashNote == null) {
        break missingId;
      }

      id = R.id.tvCashText;
      TextView tvCashText = ViewBindings.findChildViewById(rootView, id);
      if (tvCashText == null) {
        break missingId;
      }

      id = R.id.tvTPPTitle;
      TextView tvTPPTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTPPTitle == null) {
        break missingId;
      }

      id = R.id.tvWalletAmount;
      TextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.tvWalletText;
      TextView tvWalletText = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new TripPaymentPopupBinding((RelativeLayout) rootView, btnCompletePayment, close,
          ivCashIcon, ivWalletIcon, layoutCash, layoutDecline, layoutPayment, layoutWallet,
          tripPaymentPopupLayoutId, tvCashAmount, tvCashNote, tvCashText, tvTPPTitle, tvWalletAmount,
          tvWalletText);
    }
    // Converts the int ID into its resource name so the message is readable; only the failure path
    // pays for this lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
