/*
 * Binds the star_rating_layout tree: a RelativeLayout root with an ImageView, an AppCompatButton,
 * a RatingBar, three MaterialTextViews and a nested RelativeLayout. Instances come only from bind,
 * reached directly or through inflate, which builds the tree first. bind checks the seven children
 * in field order and stops at the first absent one. A returned binding therefore has every field
 * set, each pointing into the tree returned by getRoot.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class StarRatingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final RatingBar ratingBar1;

  @NonNull
  public final MaterialTextView ratingCount;

  @NonNull
  public final MaterialTextView ratingText;

  /**
   * Found by searching inside the root, so top_layout must be a nested view and not the root
   * itself.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final MaterialTextView tvRating;

  /**
   * Only stores the references; the non-null guarantee comes from the checks in bind.
   */
  private StarRatingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull AppCompatButton button1, @NonNull RatingBar ratingBar1,
      @NonNull MaterialTextView ratingCount, @NonNull MaterialTextView ratingText,
      @NonNull RelativeLayout topLayout, @NonNull MaterialTextView tvRating) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.button1 = button1;
    this.ratingBar1 = ratingBar1;
    this.ratingCount = ratingCount;
    this.ratingText = ratingText;
    this.topLayout = topLayout;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams; attachToRoot is false so the inflated root,
    // not the parent, goes to bind.
    View root = inflater.inflate(R.layout.star_rating_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarRatingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order; if back_btn, button1 and ratingBar1 are found but rating_count
    // is not, id is R.id.rating_count at the break and the message names it.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.button1;
      // The result is cast to AppCompatButton on assignment, so a different view class at button1
      // throws ClassCastException before the null check.
      AppCompatButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.rating_count;
      MaterialTextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.rating_text;
      MaterialTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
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

      // The cast fails with ClassCastException if the tree's root is not a RelativeLayout.
      return new StarRatingLayoutBinding((RelativeLayout) rootView, backBtn, button1, ratingBar1,
          ratingCount, ratingText, topLayout, tvRating);
    }
    // Converts the last id tried into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
