/*
 * Binds the views of R.layout.activity_voice into final public fields. Inflate builds the tree and
 * hands its root to bind, which looks up each required child by id in a fixed order, throws naming
 * the first id it cannot find, and otherwise calls the private constructor. The root must be a
 * CoordinatorLayout, and that single object backs both getRoot and the coordinatorLayout field.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityVoiceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton callActionFab;

  @NonNull
  public final Chronometer chronometer;

  /**
   * The same object as rootView, because bind takes it from the root without any child lookup; it
   * is not a nested layout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton hangupActionFab;

  @NonNull
  public final FloatingActionButton holdActionFab;

  @NonNull
  public final SimpleDraweeView ivRecipientImage;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final FloatingActionButton muteActionFab;

  @NonNull
  public final FloatingActionButton speakerActionFab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvRecipientName;

  private ActivityVoiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton callActionFab, @NonNull Chronometer chronometer,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton hangupActionFab,
      @NonNull FloatingActionButton holdActionFab, @NonNull SimpleDraweeView ivRecipientImage,
      @NonNull LinearLayout layoutButtons, @NonNull FloatingActionButton muteActionFab,
      @NonNull FloatingActionButton speakerActionFab, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvRecipientName) {
    this.rootView = rootView;
    this.callActionFab = callActionFab;
    this.chronometer = chronometer;
    this.coordinatorLayout = coordinatorLayout;
    this.hangupActionFab = hangupActionFab;
    this.holdActionFab = holdActionFab;
    this.ivRecipientImage = ivRecipientImage;
    this.layoutButtons = layoutButtons;
    this.muteActionFab = muteActionFab;
    this.speakerActionFab = speakerActionFab;
    this.toolbar = toolbar;
    this.tvRecipientName = tvRecipientName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout's own root rather than parent. The
    // attach is done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error below.
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the view that was missing.
    // For example, if only the hold fab is absent, id is R.id.hold_action_fab when the throw runs.
    missingId: {
      id = R.id.call_action_fab;
      FloatingActionButton callActionFab = ViewBindings.findChildViewById(rootView, id);
      if (callActionFab == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no null check. The cast runs mid-sequence, so a
      // root that is not a CoordinatorLayout throws ClassCastException before the remaining ids
      // are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.hangup_action_fab;
      FloatingActionButton hangupActionFab = ViewBindings.findChildViewById(rootView, id);
      if (hangupActionFab == null) {
        break missingId;
      }

      id = R.id.hold_action_fab;
      FloatingActionButton holdActionFab = ViewBindings.findChildViewById(rootView, id);
      if (holdActionFab == null) {
        break missingId;
      }

      id = R.id.ivRecipientImage;
      SimpleDraweeView ivRecipientImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipientImage == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.mute_action_fab;
      FloatingActionButton muteActionFab = ViewBindings.findChildViewById(rootView, id);
      if (muteActionFab == null) {
        break missingId;
      }

      id = R.id.speaker_action_fab;
      FloatingActionButton speakerActionFab = ViewBindings.findChildViewById(rootView, id);
      if (speakerActionFab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as the androidx.appcompat Toolbar, so a platform android.widget.Toolbar carrying
      // this id fails the cast here.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRecipientName;
      MaterialTextView tvRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientName == null) {
        break missingId;
      }

      return new ActivityVoiceBinding((CoordinatorLayout) rootView, callActionFab, chronometer,
          coordinatorLayout, hangupActionFab, holdActionFab, ivRecipientImage, layoutButtons,
          muteActionFab, speakerActionFab, toolbar, tvRecipientName);
    }
    // Converts the int id left by the break into its resource name, so the message ends in the
    // layout id, for example id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
