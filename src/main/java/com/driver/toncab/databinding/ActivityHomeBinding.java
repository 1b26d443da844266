/*
 * Holds typed references to the views of the home activity layout, whose root is a DrawerLayout.
 * Callers get an instance from inflate, which inflates R.layout.activity_home and passes the new
 * tree to bind, or from bind on a tree that already exists. bind looks up each required view by ID
 * under the root, in a fixed order, and hands them all to the private constructor. If a lookup
 * finds nothing, it stops and throws a NullPointerException naming that ID. An instance keeps only
 * these final references, so it stays tied to the one view tree it was bound to.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.toggle.widget.LabeledSwitch;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. All 44 public
 * view fields are final and non-null once an instance exists, because bind refuses to construct
 * one with any view missing.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. It is the same object as drawerLayout,
   * because bind passes the cast root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialTextView accountOnHoldAlertText;

  @NonNull
  public final LabeledSwitch availableSwitchMainScreen;

  /**
   * Typed as LinearLayout, so the view carrying this ID must be a LinearLayout or a subclass.
   * Otherwise the assignment in bind throws ClassCastException instead of reaching the
   * missing-view path.
   */
  @NonNull
  public final LinearLayout btnCancelRidePickup;

  @NonNull
  public final AppCompatButton btnChange;

  @NonNull
  public final AppCompatButton btnContactUs;

  @NonNull
  public final ImageView btnToggleRs;

  /**
   * Typed as plain View, so bind accepts any view class that carries the devider ID.
   */
  @NonNull
  public final View devider;

  @NonNull
  public final SimpleDraweeView draweeView;

  /**
   * Not found by ID: bind fills it by casting the root view itself, so it refers to the root
   * rather than to a child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView icdrawer;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final ImageView ivCheckDocuments;

  @NonNull
  public final ImageView ivCheckStripeBankAccount;

  @NonNull
  public final ImageView ivNotifications;

  @NonNull
  public final ImageView ivUnverifiedIcon;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutAccountStatus;

  @NonNull
  public final LinearLayout layoutCheckDocuments;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final RelativeLayout layoutMainSwitch;

  @NonNull
  public final ConstraintLayout layoutNotification;

  @NonNull
  public final LinearLayout layoutStripeBankAccount;

  @NonNull
  public final RecyclerView listSlidermenu;

  @NonNull
  public final MaterialTextView offlineNotiText;

  @NonNull
  public final LinearLayout pView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final RelativeLayout rvRequest;

  @NonNull
  public final MaterialTextView textView14;

  @NonNull
  public final RelativeLayout topRelativeLayout;

  @NonNull
  public final MaterialTextView tvAccountStatusRefresh;

  /**
   * Plain TextView, unlike most text fields here, so any TextView subclass with this ID is
   * accepted.
   */
  @NonNull
  public final TextView tvCancelRidePickup;

  @NonNull
  public final MaterialTextView tvCheckDocuments;

  @NonNull
  public final MaterialTextView tvCheckStripeBankAccount;

  @NonNull
  public final MaterialTextView tvDocumentAlert;

  @NonNull
  public final MaterialTextView tvDrawerProfileName;

  @NonNull
  public final MaterialTextView tvEditProfile;

  @NonNull
  public final MaterialTextView tvMobile;

  @NonNull
  public final MaterialTextView tvNotificationCount;

  @NonNull
  public final MaterialTextView tvReasonTitle;

  @NonNull
  public final MaterialTextView tvUnverifiedTitle;

  @NonNull
  public final MaterialTextView tvVersion;

  @NonNull
  public final MaterialTextView waitingTimeView;

  /**
   * Private, so bind is the only way to build an instance. It only stores what it receives,
   * because bind has already rejected every null.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialTextView accountOnHoldAlertText,
      @NonNull LabeledSwitch availableSwitchMainScreen,
      @NonNull LinearLayout btnCancelRidePickup, @NonNull AppCompatButton btnChange,
      @NonNull AppCompatButton btnContactUs, @NonNull ImageView btnToggleRs, @NonNull View devider,
      @NonNull SimpleDraweeView draweeView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragment, @NonNull ImageView icdrawer, @NonNull ImageView imgMyLocation,
      @NonNull ImageView ivCheckDocuments, @NonNull ImageView ivCheckStripeBankAccount,
      @NonNull ImageView ivNotifications, @NonNull ImageView ivUnverifiedIcon,
      @NonNull LinearLayout layoutAbout, @NonNull LinearLayout layoutAccountStatus,
      @NonNull LinearLayout layoutCheckDocuments, @NonNull LinearLayout layoutInternetError1,
      @NonNull RelativeLayout layoutMainSwitch, @NonNull ConstraintLayout layoutNotification,
      @NonNull LinearLayout layoutStripeBankAccount, @NonNull RecyclerView listSlidermenu,
      @NonNull MaterialTextView offlineNotiText, @NonNull LinearLayout pView,
      @NonNull CoordinatorLayout rootLayout, @NonNull RelativeLayout rv,
      @NonNull RelativeLayout rvRequest, @NonNull MaterialTextView textView14,
      @NonNull RelativeLayout topRelativeLayout,
      @NonNull MaterialTextView tvAccountStatusRefresh, @NonNull TextView tvCancelRidePickup,
      @NonNull MaterialTextView tvCheckDocuments,
      @NonNull MaterialTextView tvCheckStripeBankAccount, @NonNull MaterialTextView tvDocumentAlert,
      @NonNull MaterialTextView tvDrawerProfileName, @NonNull MaterialTextView tvEditProfile,
      @NonNull MaterialTextView tvMobile, @NonNull MaterialTextView tvNotificationCount,
      @NonNull MaterialTextView tvReasonTitle, @NonNull MaterialTextView tvUnverifiedTitle,
      @NonNull MaterialTextView tvVersion, @NonNull MaterialTextView waitingTimeView) {
    // The root is stored separately from the child views so that getRoot can return it with its
    // DrawerLayout type.
    this.rootView = rootView;
    this.accountOnHoldAlertText = accountOnHoldAlertText;
    this.availableSwitchMainScreen = availableSwitchMainScreen;
    this.btnCancelRidePickup = btnCancelRidePickup;
    this.btnChange = btnChange;
    this.btnContactUs = btnContactUs;
    this.btnToggleRs = btnToggleRs;
    this.devider = devider;
    this.draweeView = draweeView;
    this.drawerLayout = drawerLayout;
    this.fragment = fragment;
    this.icdrawer = icdrawer;
    this.imgMyLocation = imgMyLocation;
    this.ivCheckDocuments = ivCheckDocuments;
    this.ivCheckStripeBankAccount = ivCheckStripeBankAccount;
    this.ivNotifications = ivNotifications;
    this.ivUnverifiedIcon = ivUnverifiedIcon;
    this.layoutAbout = layoutAbout;
    this.layoutAccountStatus = layoutAccountStatus;
    this.layoutCheckDocuments = layoutCheckDocuments;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutMainSwitch = layoutMainSwitch;
    this.layoutNotification = layoutNotification;
    this.layoutStripeBankAccount = layoutStripeBankAccount;
    this.listSlidermenu = listSlidermenu;
    this.offlineNotiText = offlineNotiText;
    this.pView = pView;
    this.rootLayout = rootLayout;
    this.rv = rv;
    this.rvRequest = rvRequest;
    this.textView14 = textView14;
    this.topRelativeLayout = topRelativeLayout;
    this.tvAccountStatusRefresh = tvAccountStatusRefresh;
    this.tvCancelRidePickup = tvCancelRidePickup;
    this.tvCheckDocuments = tvCheckDocuments;
    this.tvCheckStripeBankAccount = tvCheckStripeBankAccount;
    this.tvDocumentAlert = tvDocumentAlert;
    this.tvDrawerProfileName = tvDrawerProfileName;
    this.tvEditProfile = tvEditProfile;
    this.tvMobile = tvMobile;
    this.tvNotificationCount = tvNotificationCount;
    this.tvReasonTitle = tvReasonTitle;
    this.tvUnverifiedTitle = tvUnverifiedTitle;
    this.tvVersion = tvVersion;
    this.waitingTimeView = waitingTimeView;
  }

  /**
   * Returns the DrawerLayout at the top of the tree, which is the view an activity would pass to
   * setContentView.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no layout params from a
   * parent container.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent. It always returns a binding whose root
   * is the inflated layout root, not parent.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. LayoutInflater
    // returns the parent, not the layout root, when it attaches. Binding that returned parent
    // would make bind look for IDs under the wrong view and cast the wrong object to DrawerLayout.
    // parent is still passed so the inflated root gets layout params generated for it.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // parent is used here without a check, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only after the tree has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Binds an existing tree whose root must be a DrawerLayout. The cast that fills drawerLayout
   * throws ClassCastException otherwise. Each lookup assigns its result to a typed local, so a
   * view with the right ID but the wrong class also throws ClassCastException.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, which is all the error path needs.
    int id;
    // Labeled block: any failed lookup breaks out to the code after it. Success returns from
    // inside the block, so the throw below runs only when a view is missing.
    missingId: {
      // The ID is set before the lookup, not after, so a break leaves it pointing at the view that
      // failed.
      id = R.id.accountOnHoldAlertText;
      // findChildViewById searches the views below rootView for the ID and returns null when none
      // matches. Its generic result is cast to the local's declared type.
      MaterialTextView accountOnHoldAlertText = ViewBindings.findChildViewById(rootView, id);
      if (accountOnHoldAlertText == null) {
        // Checks stop at the first absent view. If both btn_change and tvVersion were missing,
        // only btn_change would be reported, since it is looked up earlier.
        break missingId;
      }

      id = R.id.available_switch_main_Screen;
      LabeledSwitch availableSwitchMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (availableSwitchMainScreen == null) {
        break missingId;
      }

      id = R.id.btnCancelRidePickup;
      LinearLayout btnCancelRidePickup = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRidePickup == null) {
        break missingId;
      }

      id = R.id.btn_change;
      AppCompatButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnContactUs;
      AppCompatButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btn_toggle_rs;
      ImageView btnToggleRs = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleRs == null) {
        break missingId;
      }

      id = R.id.devider;
      View devider = ViewBindings.findChildViewById(rootView, id);
      if (devider == null) {
        break missingId;
      }

      id = R.id.drawee_view;
      SimpleDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
      if (draweeView == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, because the root is the drawer. A root
      // that is not a DrawerLayout throws ClassCastException here, not the missing-view exception.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.icdrawer;
      ImageView icdrawer = ViewBindings.findChildViewById(rootView, id);
      if (icdrawer == null) {
        break missingId;
      }

      id = R.id.imgMyLocation;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.ivCheckDocuments;
      ImageView ivCheckDocuments = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckDocuments == null) {
        break missingId;
      }

      id = R.id.ivCheckStripeBankAccount;
      ImageView ivCheckStripeBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckStripeBankAccount == null) {
        break missingId;
      }

      id = R.id.ivNotifications;
      ImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      id = R.id.ivUnverifiedIcon;
      ImageView ivUnverifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUnverifiedIcon == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutAccountStatus;
      LinearLayout layoutAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountStatus == null) {
        break missingId;
      }

      id = R.id.layoutCheckDocuments;
      LinearLayout layoutCheckDocuments = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckDocuments == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutMainSwitch;
      RelativeLayout layoutMainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainSwitch == null) {
        break missingId;
      }

      id = R.id.layoutNotification;
      ConstraintLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.layoutStripeBankAccount;
      LinearLayout layoutStripeBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutStripeBankAccount == null) {
        break missingId;
      }

      id = R.id.list_slidermenu;
      RecyclerView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.offlineNotiText;
      MaterialTextView offlineNotiText = ViewBindings.findChildViewById(rootView, id);
      if (offlineNotiText == null) {
        break missingId;
      }

      id = R.id.p_view;
      LinearLayout pView = ViewBindings.findChildViewById(rootView, id);
      if (pView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RelativeLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_request;
      RelativeLayout rvRequest = ViewBindings.findChildViewById(rootView, id);
      if (rvRequest == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.top_relative_layout;
      RelativeLayout topRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tvAccountStatusRefresh;
      MaterialTextView tvAccountStatusRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStatusRefresh == null) {
        break missingId;
      }

      id = R.id.tvCancelRidePickup;
      TextView tvCancelRidePickup = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRidePickup == null) {
        break missingId;
      }

      id = R.id.tvCheckDocuments;
      MaterialTextView tvCheckDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDocuments == null) {
        break missingId;
      }

      id = R.id.tvCheckStripeBankAccount;
      MaterialTextView tvCheckStripeBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckStripeBankAccount == null) {
        break missingId;
      }

      id = R.id.tv_document_alert;
      MaterialTextView tvDocumentAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentAlert == null) {
        break missingId;
      }

      id = R.id.tv_drawerProfileName;
      MaterialTextView tvDrawerProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerProfileName == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      MaterialTextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      MaterialTextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvNotificationCount;
      MaterialTextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = R.id.tvReasonTitle;
      MaterialTextView tvReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      id = R.id.tvUnverifiedTitle;
      MaterialTextView tvUnverifiedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnverifiedTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.waitingTimeView;
      MaterialTextView waitingTimeView = ViewBindings.findChildViewById(rootView, id);
      if (waitingTimeView == null) {
        break missingId;
      }

      // Reached only when all 43 lookups succeeded. Arguments go to the constructor in the same
      // order as its parameters, with the root passed both as rootView and, through drawerLayout,
      // as the drawer.
      return new ActivityHomeBinding((DrawerLayout) rootView, accountOnHoldAlertText,
          availableSwitchMainScreen, btnCancelRidePickup, btnChange, btnContactUs, btnToggleRs,
          devider, draweeView, drawerLayout, fragment, icdrawer, imgMyLocation, ivCheckDocuments,
          ivCheckStripeBankAccount, ivNotifications, ivUnverifiedIcon, layoutAbout,
          layoutAccountStatus, layoutCheckDocuments, layoutInternetError1, layoutMainSwitch,
          layoutNotification, layoutStripeBankAccount, listSlidermenu, offlineNotiText, pView,
          rootLayout, rv, rvRequest, textView14, topRelativeLayout, tvAccountStatusRefresh,
          tvCancelRidePickup, tvCheckDocuments, tvCheckStripeBankAccount, tvDocumentAlert,
          tvDrawerProfileName, tvEditProfile, tvMobile, tvNotificationCount, tvReasonTitle,
          tvUnverifiedTitle, tvVersion, waitingTimeView);
    }
    // Turns the numeric ID into its resource name, in the form package:id/name, so the message
    // names the view. The local String may share the label's name because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that callers see a binding that could not find a required
    // view as a null failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
