/*
 * Binds the fragment_pickup_details layout, whose root is a LinearLayout, to four typed view
 * fields. The inflate methods build the tree and may add it to a parent before bind. bind finds
 * each child by id in a fixed order and throws, naming the first id that is missing.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.gms.maps.MapView;

public final class FragmentPickupDetailsBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvClose;

  @NonNull
  public final LinearLayout layoutInternetError1;

  /**
   * bind only finds this map view; nothing here calls any of MapView's lifecycle methods.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvPickupDrop;

  /**
   * Called solely by bind, after all four views have been found.
   */
  private FragmentPickupDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgvClose,
      @NonNull LinearLayout layoutInternetError1, @NonNull MapView mapView,
      @NonNull TextView tvPickupDrop) {
    this.rootView = rootView;
    this.imgvClose = imgvClose;
    this.layoutInternetError1 = layoutInternetError1;
    this.mapView = mapView;
    this.tvPickupDrop = tvPickupDrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than the parent. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pickup_details, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup uses the resource id imgv_close; it fills the imgvClose field, as tv_pickupDrop
      // below fills tvPickupDrop.
      id = R.id.imgv_close;
      ImageView imgvClose = ViewBindings.findChildViewById(rootView, id);
      if (imgvClose == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_pickupDrop;
      TextView tvPickupDrop = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupDrop == null) {
        break missingId;
      }

      // Runs only when none of the four lookups broke out of the block.
      return new FragmentPickupDetailsBinding((LinearLayout) rootView, imgvClose,
          layoutInternetError1, mapView, tvPickupDrop);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
