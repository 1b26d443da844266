/*
 * Holds typed references to the fifteen views of the address-search screen layout, checked so that
 * none of them is null. A caller either calls inflate, which builds the layout from
 * R.layout.activity_search_address and hands the result to bind, or calls bind directly on a view
 * tree it already has. bind looks up each required id in turn. It builds the object only if all of
 * them are found; otherwise it throws for the first id that is absent. After that, callers read
 * the public final fields and use getRoot as the content view.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, through inflate or directly, because the constructor is private.
 * Every field is therefore filled and never reassigned.
 */
public final class ActivitySearchAddressBinding implements ViewBinding {
  /**
   * The top of the bound tree, which bind casts to LinearLayout. The id-bound fields below are
   * views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout llCenterLayout;

  @NonNull
  public final LinearLayout llTapLayout;

  @NonNull
  public final ImageView locSearchCancel;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final EditText msaEdPickup;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ListView searchResultLV;

  @NonNull
  public final MaterialTextView searchTitle;

  @NonNull
  public final MaterialTextView select;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvCenterText;

  @NonNull
  public final TextView tvTaphereText;

  private ActivitySearchAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout layoutInternetError1, @NonNull LinearLayout llCenterLayout,
      @NonNull LinearLayout llTapLayout, @NonNull ImageView locSearchCancel,
      @NonNull FragmentContainerView map, @NonNull EditText msaEdPickup,
      @NonNull RelativeLayout searchLayout, @NonNull ListView searchResultLV,
      @NonNull MaterialTextView searchTitle, @NonNull MaterialTextView select,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvCenterText,
      @NonNull TextView tvTaphereText) {
    this.rootView = rootView;
    this.back = back;
    this.layoutInternetError1 = layoutInternetError1;
    this.llCenterLayout = llCenterLayout;
    this.llTapLayout = llTapLayout;
    this.locSearchCancel = locSearchCancel;
    this.map = map;
    this.msaEdPickup = msaEdPickup;
    this.searchLayout = searchLayout;
    this.searchResultLV = searchResultLV;
    this.searchTitle = searchTitle;
    this.select = select;
    this.topLayout = topLayout;
    this.tvCenterText = tvCenterText;
    this.tvTaphereText = tvTaphereText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for screens that set the root as their own content: there is no parent, and nothing
   * is attached.
   */
  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is
    // always deferred. When attachToParent is true, the view is added by hand afterwards, so
    // parent must not be null in that case or addView fails.
    View root = inflater.inflate(R.layout.activity_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before checking the result. A null result breaks out with
    // id still naming the view that failed. The checks run in a fixed order, so if several views
    // are missing, only the first in this order is reported. For example, if back is found but
    // layoutInternetError1 is not, the error names layoutInternetError1.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.ll_center_layout;
      LinearLayout llCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCenterLayout == null) {
        break missingId;
      }

      id = R.id.ll_tap_layout;
      LinearLayout llTapLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTapLayout == null) {
        break missingId;
      }

      id = R.id.loc_search_cancel;
      ImageView locSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (locSearchCancel == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.msa_ed_pickup;
      EditText msaEdPickup = ViewBindings.findChildViewById(rootView, id);
      if (msaEdPickup == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchResultLV;
      ListView searchResultLV = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLV == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      MaterialTextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.select;
      MaterialTextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_center_text;
      TextView tvCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tv_taphere_text;
      TextView tvTaphereText = ViewBindings.findChildViewById(rootView, id);
      if (tvTaphereText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the passed root is not a LinearLayout.
      return new ActivitySearchAddressBinding((LinearLayout) rootView, back, layoutInternetError1,
          llCenterLayout, llTapLayout, locSearchCancel, map, msaEdPickup, searchLayout,
          searchResultLV, searchTitle, select, topLayout, tvCenterText, tvTaphereText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
