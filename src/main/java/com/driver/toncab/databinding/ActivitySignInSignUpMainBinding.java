/*
 * Binds the sign-in/sign-up layout to five typed fields: an image, an error layout, a TabLayout, a
 * title text and a ViewPager2. The root must be a LinearLayout. Instances come only through
 * inflate, which delegates to bind, or through bind itself. bind fails with the name of the first
 * required id it cannot find.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.driver.toncab.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySignInSignUpMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialTextView tvAppName;

  @NonNull
  public final ViewPager2 vpPager;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ActivitySignInSignUpMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout layoutInternetError1, @NonNull TabLayout tabs,
      @NonNull MaterialTextView tvAppName, @NonNull ViewPager2 vpPager) {
    this.rootView = rootView;
    this.img = img;
    this.layoutInternetError1 = layoutInternetError1;
    this.tabs = tabs;
    this.tvAppName = tvAppName;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInSignUpMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInSignUpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It is done with addView only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_in_sign_up_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInSignUpMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that the break leaves it pointing at the missing view.
    // For example, if img and layoutInternetError1 are found but tabs is not, the exception names
    // tabs, and vpPager is never searched.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      MaterialTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.vpPager;
      ViewPager2 vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // Only reached when all five views exist. The root must really be a LinearLayout, or the
      // cast throws.
      return new ActivitySignInSignUpMainBinding((LinearLayout) rootView, img, layoutInternetError1,
          tabs, tvAppName, vpPager);
    }
    // Runs only after a break; the successful path returns inside the block. The resource name of
    // the failing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
