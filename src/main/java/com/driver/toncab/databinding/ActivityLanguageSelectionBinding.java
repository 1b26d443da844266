/*
 * Holds typed references to the language selection layout, whose root is a LinearLayout. inflate
 * builds the tree from R.layout.activity_language_selection, and bind finds five child views by
 * ID, throwing a NullPointerException that names the first one absent.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityLanguageSelectionBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind fills it by casting the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView langList;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageView lnBtBack;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final MaterialTextView tvRating;

  private ActivityLanguageSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView langList, @NonNull LinearLayout layoutInternetError1,
      @NonNull ImageView lnBtBack, @NonNull RelativeLayout topLayout,
      @NonNull MaterialTextView tvRating) {
    this.rootView = rootView;
    this.langList = langList;
    this.layoutInternetError1 = layoutInternetError1;
    this.lnBtBack = lnBtBack;
    this.topLayout = topLayout;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root rather than parent. parent must
    // be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id keeps the current one. If lang_list and tv_rating
    // were both missing, only lang_list would be named.
    missingId: {
      id = R.id.lang_list;
      RecyclerView langList = ViewBindings.findChildViewById(rootView, id);
      if (langList == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.ln_bt_back;
      ImageView lnBtBack = ViewBindings.findChildViewById(rootView, id);
      if (lnBtBack == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      MaterialTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all five
      // children were found.
      return new ActivityLanguageSelectionBinding((LinearLayout) rootView, langList,
          layoutInternetError1, lnBtBack, topLayout, tvRating);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
