/*
 * Binds a single autocomplete row layout, with an icon and two text lines, to typed fields. Either
 * inflate overload inflates R.layout.autocomplete_row and passes its RelativeLayout root to bind.
 * bind resolves the three children by id and builds the object, or throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class AutocompleteRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView drawicon;

  @NonNull
  public final MaterialTextView placeDetail;

  @NonNull
  public final MaterialTextView placeName;

  /**
   * Only bind constructs instances, so all three child references are guaranteed non-null.
   */
  private AutocompleteRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView drawicon,
      @NonNull MaterialTextView placeDetail, @NonNull MaterialTextView placeName) {
    this.rootView = rootView;
    this.drawicon = drawicon;
    this.placeDetail = placeDetail;
    this.placeName = placeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives a row layout params that suit that
    // parent without adding it; only a true attachToParent adds it, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.autocomplete_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookup order is drawicon, place_detail, place_name; when several are missing, id names the
    // earliest one.
    missingId: {
      id = R.id.drawicon;
      ImageView drawicon = ViewBindings.findChildViewById(rootView, id);
      if (drawicon == null) {
        break missingId;
      }

      id = R.id.place_detail;
      MaterialTextView placeDetail = ViewBindings.findChildViewById(rootView, id);
      if (placeDetail == null) {
        break missingId;
      }

      id = R.id.place_name;
      MaterialTextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      // Casting assumes a RelativeLayout root; any other root type throws ClassCastException.
      return new AutocompleteRowBinding((RelativeLayout) rootView, drawicon, placeDetail, placeName);
    }
    // Converts the id into its "package:id/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
