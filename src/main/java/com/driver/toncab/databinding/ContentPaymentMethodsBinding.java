/*
 * Binds the content_payment_methods layout: a ConstraintLayout root with add and continue text
 * views, a RecyclerView for payment methods and a SwipeRefreshLayout. inflate builds the tree from
 * R.layout.content_payment_methods and passes it to bind. bind resolves the four children in order
 * and either returns a binding holding all of them or throws, naming the first missing id. No
 * adapter, refresh listener or click handler is set here, so callers attach them through the
 * exposed fields after binding.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class ContentPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.btnAdd is also used by ContentAddPaymentMethodBinding, where it is a BTextView. Each
   * binding searches only the children of its own root, so the type here depends on this layout
   * alone.
   */
  @NonNull
  public final MaterialTextView btnAdd;

  @NonNull
  public final MaterialTextView btnContinue;

  @NonNull
  public final RecyclerView listPaymentMethods;

  /**
   * Exposed with no listener set. Callers must register one and stop the refresh indicator
   * themselves.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private ContentPaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnAdd, @NonNull MaterialTextView btnContinue,
      @NonNull RecyclerView listPaymentMethods, @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnContinue = btnContinue;
    this.listPaymentMethods = listPaymentMethods;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.content_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentMethodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is btnAdd, btnContinue, listPaymentMethods, srlRefresh. If the list and the
    // refresh layout are both missing, only listPaymentMethods is reported.
    missingId: {
      id = R.id.btnAdd;
      MaterialTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.listPaymentMethods;
      RecyclerView listPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (listPaymentMethods == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all four lookups succeed. Any other root type
      // throws ClassCastException.
      return new ContentPaymentMethodsBinding((ConstraintLayout) rootView, btnAdd, btnContinue,
          listPaymentMethods, srlRefresh);
    }
    // The id is converted to a package:id/name string so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
