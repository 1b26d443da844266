/*
 * Binds the payment_methods_list_item layout, whose root is the app's SwipeRevealLayout, to typed
 * references. These cover a back FrameLayout, a front ConstraintLayout, three TextViews for card
 * details, a RadioButton and a delete TextView. bind looks each child up by ID in a fixed order
 * and reuses the root as swipeLayout. It returns a binding only when every child is found;
 * otherwise it throws with the resource name of the first missing one.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.swipereveallayout.SwipeRevealLayout;

public final class PaymentMethodsListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * Found by the ID back_layout; frontLayout likewise comes from front_layout.
   */
  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final TextView cardExpDate;

  @NonNull
  public final TextView cardLastDigits;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final ConstraintLayout frontLayout;

  @NonNull
  public final RadioButton radio1;

  /**
   * Not looked up: bind assigns the root itself, so this field and getRoot() return the same
   * SwipeRevealLayout.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tvDeleteCard;

  private PaymentMethodsListItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull TextView cardExpDate,
      @NonNull TextView cardLastDigits, @NonNull TextView cardType,
      @NonNull ConstraintLayout frontLayout, @NonNull RadioButton radio1,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView tvDeleteCard) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.cardExpDate = cardExpDate;
    this.cardLastDigits = cardLastDigits;
    this.cardType = cardType;
    this.frontLayout = frontLayout;
    this.radio1 = radio1;
    this.swipeLayout = swipeLayout;
    this.tvDeleteCard = tvDeleteCard;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the SwipeRevealLayout root, not the parent, is what bind
    // receives. Attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_methods_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its ID below.
    int id;
    // Order is back_layout, cardExpDate, cardLastDigits, cardType, front_layout, radio1, then
    // tvDeleteCard. If cardType and tvDeleteCard are both missing, the break at cardType reports
    // R.id.cardType and later lookups never run.
    missingId: {
      id = R.id.back_layout;
      FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.cardExpDate;
      TextView cardExpDate = ViewBindings.findChildViewById(rootView, id);
      if (cardExpDate == null) {
        break missingId;
      }

      id = R.id.cardLastDigits;
      TextView cardLastDigits = ViewBindings.findChildViewById(rootView, id);
      if (cardLastDigits == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.front_layout;
      ConstraintLayout frontLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      // Sits between the radio1 and tvDeleteCard lookups. A root that is not a SwipeRevealLayout
      // throws ClassCastException here, so tvDeleteCard is never checked.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.tvDeleteCard;
      TextView tvDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCard == null) {
        break missingId;
      }

      // Only reached after all seven ID lookups succeed. The root appears twice, as rootView and
      // as swipeLayout.
      return new PaymentMethodsListItemBinding((SwipeRevealLayout) rootView, backLayout, cardExpDate,
          cardLastDigits, cardType, frontLayout, radio1, swipeLayout, tvDeleteCard);
    }
    // Converts the ID of the failed lookup into its resource name, so the exception points to the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
