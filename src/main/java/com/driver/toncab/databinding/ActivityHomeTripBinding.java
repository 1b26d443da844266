/*
 * Finds the views the home trip screen's layout must contain and keeps typed references to them in
 * public final fields. The two inflate methods build the activity_home_trip layout into a view
 * tree and pass its root to bind. bind looks up a fixed list of ids under that root and wraps each
 * included sub-layout in its own binding object. It calls the private constructor only when every
 * lookup has found a view. The first id with no view under the root ends the search and becomes a
 * NullPointerException that names that id, so a returned binding never holds a null field. The
 * root must be a DrawerLayout, and getRoot returns that root.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.app.adprogressbarlib.AdCircleProgress;
import com.driver.toncab.R;
import com.driver.toncab.utils.custom.otpView.OtpView;
import com.driver.toncab.utils.custom.proswipebutton.ProSwipeButton;
import com.driver.toncab.utils.custom.toggle.widget.LabeledSwitch;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The class is final and its only constructor is private, so bind, directly or through inflate, is
 * the only way to get an instance. Callers then read the views straight from the fields.
 */
public final class ActivityHomeTripBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot. bind casts the given view to
   * DrawerLayout before storing it here, so a root of any other class cannot produce a binding.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialTextView accountOnHoldAlertText;

  /**
   * Holds the binding of an included sub-layout, not a view. bind finds the include's root by id
   * and passes it to ActivityDestinationBinding.bind, so that sub-layout's children are reached
   * through this object. Every field typed as another binding class is filled the same way.
   */
  @NonNull
  public final ActivityDestinationBinding activityDestinationIncludeId;

  /**
   * The lookup's generic result is cast to LabeledSwitch on assignment. If the layout has a view
   * of another class under this id, bind throws ClassCastException rather than storing it.
   */
  @NonNull
  public final LabeledSwitch availableSwitchMainScreen;

  @NonNull
  public final BackToOrdersLayoutBinding backToOrdersIncludeId;

  @NonNull
  public final AppCompatButton bbMeterImage;

  @NonNull
  public final RelativeLayout beginLayout;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final AppCompatButton btnAddTollAmount;

  /**
   * This field and btnBeginEnd are both ProSwipeButton instances from the app's custom widget
   * package, not standard buttons.
   */
  @NonNull
  public final ProSwipeButton btnArrivePickup;

  @NonNull
  public final ProSwipeButton btnBeginEnd;

  /**
   * Despite the btn prefix, this field is a MaterialTextView, and btnCancelRidePickup below is a
   * LinearLayout. The declared type, not the prefix, shows which view class the layout has under
   * each id.
   */
  @NonNull
  public final MaterialTextView btnCancelRide;

  @NonNull
  public final LinearLayout btnCancelRidePickup;

  @NonNull
  public final AppCompatButton btnContactUs;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ImageView btnToggleRs;

  @NonNull
  public final FrameLayout cvMainAccept;

  /**
   * Typed as plain View, so only View methods can be called on it without a further cast.
   */
  @NonNull
  public final View devider;

  @NonNull
  public final DistanceTimeLayoutBinding distanceTimeLayoutIncludeId;

  /**
   * A Fresco image view; bind only finds it and loads no image into it.
   */
  @NonNull
  public final SimpleDraweeView draweeView;

  /**
   * The same object as rootView. bind gets it by casting the root instead of looking up an id, so
   * this field and getRoot() always return one reference.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * bind only finds this EditText and etTollAmount below. It attaches no listeners, filters or
   * input types, so nothing in this class checks what is typed into them.
   */
  @NonNull
  public final EditText etMeterNumber;

  @NonNull
  public final EditText etTollAmount;

  @NonNull
  public final LinearLayout fullLLayout;

  @NonNull
  public final ImageView icdrawer;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final ImageView ivCheckDocuments;

  @NonNull
  public final ImageView ivCheckStripeBankAccount;

  @NonNull
  public final ImageView ivCloseAddToll;

  @NonNull
  public final ImageView ivCloseMeterInfo;

  @NonNull
  public final ImageView ivMeterImage;

  @NonNull
  public final ImageView ivNotifications;

  @NonNull
  public final ImageView ivUnverifiedIcon;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutAccountStatus;

  @NonNull
  public final LinearLayout layoutAddToll;

  @NonNull
  public final LinearLayout layoutArriveTimer;

  @NonNull
  public final LinearLayout layoutCheckDocuments;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final RelativeLayout layoutMainSwitch;

  @NonNull
  public final LinearLayout layoutMeterInfo;

  @NonNull
  public final ConstraintLayout layoutNotification;

  @NonNull
  public final LinearLayout layoutOtp;

  /**
   * A RelativeLayout that is separate from layoutRecentMessageId below. That field comes from a
   * different id and is wrapped in LayoutRecentMessageBinding.
   */
  @NonNull
  public final RelativeLayout layoutRecentMessage;

  @NonNull
  public final LayoutRecentMessageBinding layoutRecentMessageId;

  @NonNull
  public final LinearLayout layoutStripeBankAccount;

  @NonNull
  public final LayoutTripOtpBinding layoutTripOtpIncludeId;

  /**
   * bind only looks up this RecyclerView. It sets no adapter or layout manager, so the list shows
   * nothing until a caller attaches them.
   */
  @NonNull
  public final RecyclerView listSlidermenu;

  @NonNull
  public final LinearLayout llMeterImage;

  @NonNull
  public final LocationLayoutBinding locationLayoutIncludeId;

  @NonNull
  public final OtpView otpView1;

  @NonNull
  public final LinearLayout pView;

  @NonNull
  public final AdCircleProgress pbMain;

  /**
   * The field and id speak of a pickup layout, but the type is PickedUpLayoutBinding. Go by the
   * type when reaching into its children.
   */
  @NonNull
  public final PickedUpLayoutBinding pickupLayoutIncludeId;

  /**
   * A binding over the include with the rider_info id. riderInfoLayout below is a plain
   * LinearLayout with its own id; the two are different objects.
   */
  @NonNull
  public final RiderInfoBinding riderInfo;

  @NonNull
  public final LinearLayout riderInfoLayout;

  /**
   * Despite its name, this is not the binding's root. It is a CoordinatorLayout found by id below
   * the DrawerLayout, while getRoot returns rootView.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final StartWaitingReasonLayoutBinding startWaitingReasonIncludeId;

  /**
   * The field and id speak of stop_reach, but the stored type is ClientReachStopLayoutBinding. Its
   * bind runs on the view found under stop_reach_layout_include_id.
   */
  @NonNull
  public final ClientReachStopLayoutBinding stopReachLayoutIncludeId;

  /**
   * tmArrWaiting, waiting and waitingTimeView are three separate MaterialTextViews found under the
   * ids tm_arr_waiting, waiting and waitingTimeView. Changing one never changes the others.
   */
  @NonNull
  public final MaterialTextView tmArrWaiting;

  @NonNull
  public final ConstraintLayout tollWaitButton;

  @NonNull
  public final MaterialTextView tvAccountStatusRefresh;

  @NonNull
  public final MaterialTextView tvAddToll;

  /**
   * One of two fields typed as plain TextView rather than MaterialTextView; the other is
   * tvOtpText1. Code that needs MaterialTextView methods cannot assume them here.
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
  public final MaterialTextView tvMainAccept;

  @NonNull
  public final MaterialTextView tvMeterInfo;

  @NonNull
  public final MaterialTextView tvMeterNumberLabel;

  @NonNull
  public final MaterialTextView tvMobile;

  @NonNull
  public final MaterialTextView tvNotificationCount;

  @NonNull
  public final MaterialTextView tvOtpLabel;

  @NonNull
  public final TextView tvOtpText1;

  @NonNull
  public final MaterialTextView tvReasonTitle;

  @NonNull
  public final MaterialTextView tvTollAmountLabel;

  @NonNull
  public final MaterialTextView tvTollCharges;

  @NonNull
  public final MaterialTextView tvUnverifiedTitle;

  @NonNull
  public final MaterialTextView tvVersion;

  @NonNull
  public final MaterialTextView waiting;

  @NonNull
  public final MaterialTextView waitingTimeView;

  private ActivityHomeTripBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialTextView accountOnHoldAlertText,
      @NonNull ActivityDestinationBinding activityDestinationIncludeId,
      @NonNull LabeledSwitch availableSwitchMainScreen,
      @NonNull BackToOrdersLayoutBinding backToOrdersIncludeId, @NonNull AppCompatButton bbMeterImage,
      @NonNull RelativeLayout beginLayout, @NonNull LinearLayout bottomButtons,
      @NonNull AppCompatButton btnAddTollAmount, @NonNull ProSwipeButton btnArrivePickup,
      @NonNull ProSwipeButton btnBeginEnd,
      @NonNull MaterialTextView btnCancelRide,
      @NonNull LinearLayout btnCancelRidePickup, @NonNull AppCompatButton btnContactUs,
      @NonNull AppCompatButton btnSubmit, @NonNull ImageView btnToggleRs,
      @NonNull FrameLayout cvMainAccept, @NonNull View devider,
      @NonNull DistanceTimeLayoutBinding distanceTimeLayoutIncludeId,
      @NonNull SimpleDraweeView draweeView, @NonNull DrawerLayout drawerLayout,
      @NonNull EditText etMeterNumber, @NonNull EditText etTollAmount,
      @NonNull LinearLayout fullLLayout, @NonNull ImageView icdrawer, @NonNull ImageView imgMyLocation,
      @NonNull ImageView ivCheckDocuments, @NonNull ImageView ivCheckStripeBankAccount,
      @NonNull ImageView ivCloseAddToll, @NonNull ImageView ivCloseMeterInfo,
      @NonNull ImageView ivMeterImage, @NonNull ImageView ivNotifications,
      @NonNull ImageView ivUnverifiedIcon, @NonNull LinearLayout layoutAbout,
      @NonNull LinearLayout layoutAccountStatus, @NonNull LinearLayout layoutAddToll,
      @NonNull LinearLayout layoutArriveTimer, @NonNull LinearLayout layoutCheckDocuments,
      @NonNull RelativeLayout layoutHeader, @NonNull LinearLayout layoutInternetError1,
      @NonNull RelativeLayout layoutMainSwitch, @NonNull LinearLayout layoutMeterInfo,
      @NonNull ConstraintLayout layoutNotification, @NonNull LinearLayout layoutOtp,
      @NonNull RelativeLayout layoutRecentMessage,
      @NonNull LayoutRecentMessageBinding layoutRecentMessageId,
      @NonNull LinearLayout layoutStripeBankAccount,
      @NonNull LayoutTripOtpBinding layoutTripOtpIncludeId, @NonNull RecyclerView listSlidermenu,
      @NonNull LinearLayout llMeterImage, @NonNull LocationLayoutBinding locationLayoutIncludeId,
      @NonNull OtpView otpView1, @NonNull LinearLayout pView, @NonNull AdCircleProgress pbMain,
      @NonNull PickedUpLayoutBinding pickupLayoutIncludeId, @NonNull RiderInfoBinding riderInfo,
      @NonNull LinearLayout riderInfoLayout, @NonNull CoordinatorLayout rootLayout,
      @NonNull RelativeLayout rv,
      @NonNull StartWaitingReasonLayoutBinding startWaitingReasonIncludeId,
      @NonNull ClientReachStopLayoutBinding stopReachLayoutIncludeId,
      @NonNull MaterialTextView tmArrWaiting, @NonNull ConstraintLayout tollWaitButton,
      @NonNull MaterialTextView tvAccountStatusRefresh, @NonNull MaterialTextView tvAddToll,
      @NonNull TextView tvCancelRidePickup, @NonNull MaterialTextView tvCheckDocuments,
      @NonNull MaterialTextView tvCheckStripeBankAccount, @NonNull MaterialTextView tvDocumentAlert,
      @NonNull MaterialTextView tvDrawerProfileName, @NonNull MaterialTextView tvEditProfile,
      @NonNull MaterialTextView tvMainAccept, @NonNull MaterialTextView tvMeterInfo,
      @NonNull MaterialTextView tvMeterNumberLabel, @NonNull MaterialTextView tvMobile,
      @NonNull MaterialTextView tvNotificationCount, @NonNull MaterialTextView tvOtpLabel,
      @NonNull TextView tvOtpText1, @NonNull MaterialTextView tvReasonTitle,
      @NonNull MaterialTextView tvTollAmountLabel, @NonNull MaterialTextView tvTollCharges,
      @NonNull MaterialTextView tvUnverifiedTitle, @NonNull MaterialTextView tvVersion,
      @NonNull MaterialTextView waiting, @NonNull MaterialTextView waitingTimeView) {
    // bind passes the same object here and to drawerLayout further down, so the two fields are
    // never two different views.
    this.rootView = rootView;
    this.accountOnHoldAlertText = accountOnHoldAlertText;
    this.activityDestinationIncludeId = activityDestinationIncludeId;
    this.availableSwitchMainScreen = availableSwitchMainScreen;
    this.backToOrdersIncludeId = backToOrdersIncludeId;
    this.bbMeterImage = bbMeterImage;
    this.beginLayout = beginLayout;
    this.bottomButtons = bottomButtons;
    this.btnAddTollAmount = btnAddTollAmount;
    this.btnArrivePickup = btnArrivePickup;
    this.btnBeginEnd = btnBeginEnd;
    this.btnCancelRide = btnCancelRide;
    this.btnCancelRidePickup = btnCancelRidePickup;
    this.btnContactUs = btnContactUs;
    this.btnSubmit = btnSubmit;
    this.btnToggleRs = btnToggleRs;
    this.cvMainAccept = cvMainAccept;
    this.devider = devider;
    this.distanceTimeLayoutIncludeId = distanceTimeLayoutIncludeId;
    this.draweeView = draweeView;
    this.drawerLayout = drawerLayout;
    this.etMeterNumber = etMeterNumber;
    this.etTollAmount = etTollAmount;
    this.fullLLayout = fullLLayout;
    this.icdrawer = icdrawer;
    this.imgMyLocation = imgMyLocation;
    this.ivCheckDocuments = ivCheckDocuments;
    this.ivCheckStripeBankAccount = ivCheckStripeBankAccount;
    this.ivCloseAddToll = ivCloseAddToll;
    this.ivCloseMeterInfo = ivCloseMeterInfo;
    this.ivMeterImage = ivMeterImage;
    this.ivNotifications = ivNotifications;
    this.ivUnverifiedIcon = ivUnverifiedIcon;
    this.layoutAbout = layoutAbout;
    this.layoutAccountStatus = layoutAccountStatus;
    this.layoutAddToll = layoutAddToll;
    this.layoutArriveTimer = layoutArriveTimer;
    this.layoutCheckDocuments = layoutCheckDocuments;
    this.layoutHeader = layoutHeader;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutMainSwitch = layoutMainSwitch;
    this.layoutMeterInfo = layoutMeterInfo;
    this.layoutNotification = layoutNotification;
    this.layoutOtp = layoutOtp;
    this.layoutRecentMessage = layoutRecentMessage;
    this.layoutRecentMessageId = layoutRecentMessageId;
    this.layoutStripeBankAccount = layoutStripeBankAccount;
    this.layoutTripOtpIncludeId = layoutTripOtpIncludeId;
    this.listSlidermenu = listSlidermenu;
    this.llMeterImage = llMeterImage;
    this.locationLayoutIncludeId = locationLayoutIncludeId;
    this.otpView1 = otpView1;
    this.pView = pView;
    this.pbMain = pbMain;
    this.pickupLayoutIncludeId = pickupLayoutIncludeId;
    this.riderInfo = riderInfo;
    this.riderInfoLayout = riderInfoLayout;
    this.rootLayout = rootLayout;
    this.rv = rv;
    this.startWaitingReasonIncludeId = startWaitingReasonIncludeId;
    this.stopReachLayoutIncludeId = stopReachLayoutIncludeId;
    this.tmArrWaiting = tmArrWaiting;
    this.tollWaitButton = tollWaitButton;
    this.tvAccountStatusRefresh = tvAccountStatusRefresh;
    this.tvAddToll = tvAddToll;
    this.tvCancelRidePickup = tvCancelRidePickup;
    this.tvCheckDocuments = tvCheckDocuments;
    this.tvCheckStripeBankAccount = tvCheckStripeBankAccount;
    this.tvDocumentAlert = tvDocumentAlert;
    this.tvDrawerProfileName = tvDrawerProfileName;
    this.tvEditProfile = tvEditProfile;
    this.tvMainAccept = tvMainAccept;
    this.tvMeterInfo = tvMeterInfo;
    this.tvMeterNumberLabel = tvMeterNumberLabel;
    this.tvMobile = tvMobile;
    this.tvNotificationCount = tvNotificationCount;
    this.tvOtpLabel = tvOtpLabel;
    this.tvOtpText1 = tvOtpText1;
    this.tvReasonTitle = tvReasonTitle;
    this.tvTollAmountLabel = tvTollAmountLabel;
    this.tvTollCharges = tvTollCharges;
    this.tvUnverifiedTitle = tvUnverifiedTitle;
    this.tvVersion = tvVersion;
    this.waiting = waiting;
    this.waitingTimeView = waitingTimeView;
  }

  /**
   * Meets the ViewBinding contract with the narrower DrawerLayout return type, so callers get
   * drawer methods without a cast. It returns the stored field and does no lookup.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater turns none of
   * the root's layout_ attributes into LayoutParams, so they are set only when the root is later
   * added to a container.
   */
  @NonNull
  public static ActivityHomeTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step below calls
   * addView on it directly.
   */
  @NonNull
  public static ActivityHomeTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching. A non-null parent is then used only to build
    // LayoutParams for the root, and the return value stays the inflated root rather than the
    // parent. The explicit addView that follows does the attaching.
    View root = inflater.inflate(R.layout.activity_home_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached. If it throws for a missing id, the root has already
    // been added to parent and stays there.
    return bind(root);
  }

  /**
   * Takes the root of an already inflated activity_home_trip tree and fills every field from it.
   * It either returns a complete binding or throws. A NullPointerException names the first id in
   * this method's order that has no view under the root. A ClassCastException means a found view,
   * or the root itself, has a class other than the declared one.
   */
  @NonNull
  public static ActivityHomeTripBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // A labelled block used as a forward jump. Each failed check breaks out to the throw after the
    // block, and full success leaves through the return inside it, so the code after the block
    // runs only on failure.
    missingId: {
      // id is set before each lookup because the break reads whatever id holds at that moment.
      // Lookups run in this fixed order, so the reported id is the first missing one in this list,
      // not necessarily the first in the layout.
      id = R.id.accountOnHoldAlertText;
      // findChildViewById searches the views below rootView and never matches rootView itself. It
      // returns null when nothing carries the id, and its generic result is cast to the declared
      // local type.
      MaterialTextView accountOnHoldAlertText = ViewBindings.findChildViewById(rootView, id);
      if (accountOnHoldAlertText == null) {
        break missingId;
      }

      // An include root is fetched as a plain View because its field stores a binding, not the
      // view. The null check still comes before the nested bind, so a missing include reports this
      // id.
      id = R.id.activity_destination_include_id;
      View activityDestinationIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (activityDestinationIncludeId == null) {
        break missingId;
      }
      // The nested binding is built at once, before the later lookups. If
      // ActivityDestinationBinding.bind throws for its own subtree, that exception leaves bind
      // from here and the remaining ids are never checked.
      ActivityDestinationBinding binding_activityDestinationIncludeId = ActivityDestinationBinding.bind(activityDestinationIncludeId);

      id = R.id.available_switch_main_Screen;
      LabeledSwitch availableSwitchMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (availableSwitchMainScreen == null) {
        break missingId;
      }

      id = R.id.back_to_orders_include_id;
      View backToOrdersIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (backToOrdersIncludeId == null) {
        break missingId;
      }
      BackToOrdersLayoutBinding binding_backToOrdersIncludeId = BackToOrdersLayoutBinding.bind(backToOrdersIncludeId);

      id = R.id.bbMeterImage;
      AppCompatButton bbMeterImage = ViewBindings.findChildViewById(rootView, id);
      if (bbMeterImage == null) {
        break missingId;
      }

      id = R.id.beginLayout;
      RelativeLayout beginLayout = ViewBindings.findChildViewById(rootView, id);
      if (beginLayout == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btnAddTollAmount;
      AppCompatButton btnAddTollAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTollAmount == null) {
        break missingId;
      }

      id = R.id.btnArrivePickup;
      ProSwipeButton btnArrivePickup = ViewBindings.findChildViewById(rootView, id);
      if (btnArrivePickup == null) {
        break missingId;
      }

      id = R.id.btnBeginEnd;
      ProSwipeButton btnBeginEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnBeginEnd == null) {
        break missingId;
      }

      id = R.id.btnCancelRide;
      MaterialTextView btnCancelRide = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRide == null) {
        break missingId;
      }

      id = R.id.btnCancelRidePickup;
      LinearLayout btnCancelRidePickup = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRidePickup == null) {
        break missingId;
      }

      id = R.id.btnContactUs;
      AppCompatButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Ids use mixed naming, while field names are camel case. For example, btn_toggle_rs gives
      // btnToggleRs and available_switch_main_Screen gives availableSwitchMainScreen, so search
      // the layout by the id on this line, not by the field name.
      id = R.id.btn_toggle_rs;
      ImageView btnToggleRs = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleRs == null) {
        break missingId;
      }

      id = R.id.cvMainAccept;
      FrameLayout cvMainAccept = ViewBindings.findChildViewById(rootView, id);
      if (cvMainAccept == null) {
        break missingId;
      }

      id = R.id.devider;
      View devider = ViewBindings.findChildViewById(rootView, id);
      if (devider == null) {
        break missingId;
      }

      id = R.id.distance_time_layout_include_id;
      View distanceTimeLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (distanceTimeLayoutIncludeId == null) {
        break missingId;
      }
      DistanceTimeLayoutBinding binding_distanceTimeLayoutIncludeId = DistanceTimeLayoutBinding.bind(distanceTimeLayoutIncludeId);

      id = R.id.drawee_view;
      SimpleDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
      if (draweeView == null) {
        break missingId;
      }

      // The root becomes drawerLayout with no lookup and no null check. This cast comes after the
      // drawee_view lookup. If any earlier id is missing, the caller sees a NullPointerException.
      // Only a root that passes all of those lookups but is not a DrawerLayout fails here, with a
      // ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.etMeterNumber;
      EditText etMeterNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMeterNumber == null) {
        break missingId;
      }

      id = R.id.etTollAmount;
      EditText etTollAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTollAmount == null) {
        break missingId;
      }

      id = R.id.full_l_layout;
      LinearLayout fullLLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullLLayout == null) {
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

      id = R.id.ivCloseAddToll;
      ImageView ivCloseAddToll = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAddToll == null) {
        break missingId;
      }

      id = R.id.ivCloseMeterInfo;
      ImageView ivCloseMeterInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMeterInfo == null) {
        break missingId;
      }

      id = R.id.ivMeterImage;
      ImageView ivMeterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMeterImage == null) {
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

      id = R.id.layoutAddToll;
      LinearLayout layoutAddToll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToll == null) {
        break missingId;
      }

      id = R.id.layoutArriveTimer;
      LinearLayout layoutArriveTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutArriveTimer == null) {
        break missingId;
      }

      id = R.id.layoutCheckDocuments;
      LinearLayout layoutCheckDocuments = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckDocuments == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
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

      id = R.id.layoutMeterInfo;
      LinearLayout layoutMeterInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeterInfo == null) {
        break missingId;
      }

      id = R.id.layoutNotification;
      ConstraintLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.layoutOtp;
      LinearLayout layoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtp == null) {
        break missingId;
      }

      id = R.id.layoutRecentMessage;
      RelativeLayout layoutRecentMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentMessage == null) {
        break missingId;
      }

      // layout_recent_message_id is a different id from layoutRecentMessage above. Both must exist
      // under the root, or bind stops at whichever is missing first in this order.
      id = R.id.layout_recent_message_id;
      View layoutRecentMessageId = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentMessageId == null) {
        break missingId;
      }
      LayoutRecentMessageBinding binding_layoutRecentMessageId = LayoutRecentMessageBinding.bind(layoutRecentMessageId);

      id = R.id.layoutStripeBankAccount;
      LinearLayout layoutStripeBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutStripeBankAccount == null) {
        break missingId;
      }

      id = R.id.layout_trip_otp_include_id;
      View layoutTripOtpIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripOtpIncludeId == null) {
        break missingId;
      }
      LayoutTripOtpBinding binding_layoutTripOtpIncludeId = LayoutTripOtpBinding.bind(layoutTripOtpIncludeId);

      id = R.id.list_slidermenu;
      RecyclerView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.llMeterImage;
      LinearLayout llMeterImage = ViewBindings.findChildViewById(rootView, id);
      if (llMeterImage == null) {
        break missingId;
      }

      id = R.id.location_layout_include_id;
      View locationLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (locationLayoutIncludeId == null) {
        break missingId;
      }
      LocationLayoutBinding binding_locationLayoutIncludeId = LocationLayoutBinding.bind(locationLayoutIncludeId);

      id = R.id.otpView1;
      OtpView otpView1 = ViewBindings.findChildViewById(rootView, id);
      if (otpView1 == null) {
        break missingId;
      }

      id = R.id.p_view;
      LinearLayout pView = ViewBindings.findChildViewById(rootView, id);
      if (pView == null) {
        break missingId;
      }

      id = R.id.pbMain;
      AdCircleProgress pbMain = ViewBindings.findChildViewById(rootView, id);
      if (pbMain == null) {
        break missingId;
      }

      id = R.id.pickup_layout_include_id;
      View pickupLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (pickupLayoutIncludeId == null) {
        break missingId;
      }
      PickedUpLayoutBinding binding_pickupLayoutIncludeId = PickedUpLayoutBinding.bind(pickupLayoutIncludeId);

      id = R.id.rider_info;
      View riderInfo = ViewBindings.findChildViewById(rootView, id);
      if (riderInfo == null) {
        break missingId;
      }
      RiderInfoBinding binding_riderInfo = RiderInfoBinding.bind(riderInfo);

      id = R.id.riderInfoLayout;
      LinearLayout riderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (riderInfoLayout == null) {
        break missingId;
      }

      // Found by id like any other child. findChildViewById skips the root, so this is never the
      // DrawerLayout itself.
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

      id = R.id.start_waiting_reason_include_id;
      View startWaitingReasonIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (startWaitingReasonIncludeId == null) {
        break missingId;
      }
      StartWaitingReasonLayoutBinding binding_startWaitingReasonIncludeId = StartWaitingReasonLayoutBinding.bind(startWaitingReasonIncludeId);

      id = R.id.stop_reach_layout_include_id;
      View stopReachLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (stopReachLayoutIncludeId == null) {
        break missingId;
      }
      ClientReachStopLayoutBinding binding_stopReachLayoutIncludeId = ClientReachStopLayoutBinding.bind(stopReachLayoutIncludeId);

      id = R.id.tm_arr_waiting;
      MaterialTextView tmArrWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tmArrWaiting == null) {
        break missingId;
      }

      id = R.id.tollWaitButton;
      ConstraintLayout tollWaitButton = ViewBindings.findChildViewById(rootView, id);
      if (tollWaitButton == null) {
        break missingId;
      }

      id = R.id.tvAccountStatusRefresh;
      MaterialTextView tvAccountStatusRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStatusRefresh == null) {
        break missingId;
      }

      id = R.id.tvAddToll;
      MaterialTextView tvAddToll = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToll == null) {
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

      id = R.id.tvMainAccept;
      MaterialTextView tvMainAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvMainAccept == null) {
        break missingId;
      }

      id = R.id.tvMeterInfo;
      MaterialTextView tvMeterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterInfo == null) {
        break missingId;
      }

      id = R.id.tvMeterNumberLabel;
      MaterialTextView tvMeterNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterNumberLabel == null) {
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

      id = R.id.tvOtpLabel;
      MaterialTextView tvOtpLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpLabel == null) {
        break missingId;
      }

      id = R.id.tvOtpText1;
      TextView tvOtpText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpText1 == null) {
        break missingId;
      }

      id = R.id.tvReasonTitle;
      MaterialTextView tvReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      id = R.id.tvTollAmountLabel;
      MaterialTextView tvTollAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTollAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvTollCharges;
      MaterialTextView tvTollCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvTollCharges == null) {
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

      id = R.id.waiting;
      MaterialTextView waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      id = R.id.waitingTimeView;
      MaterialTextView waitingTimeView = ViewBindings.findChildViewById(rootView, id);
      if (waitingTimeView == null) {
        break missingId;
      }

      // Reached only when every lookup in the block has succeeded. The root is cast again for the
      // rootView parameter, and included layouts are passed as their binding_ locals, not as the
      // raw views. The argument order here must line up with the constructor's parameter list.
      return new ActivityHomeTripBinding((DrawerLayout) rootView, accountOnHoldAlertText,
          binding_activityDestinationIncludeId, availableSwitchMainScreen,
          binding_backToOrdersIncludeId, bbMeterImage, beginLayout, bottomButtons,
          btnAddTollAmount, btnArrivePickup, btnBeginEnd, btnCancelRide, btnCancelRidePickup,
          btnContactUs, btnSubmit, btnToggleRs, cvMainAccept, devider,
          binding_distanceTimeLayoutIncludeId, draweeView, drawerLayout, etMeterNumber,
          etTollAmount, fullLLayout, icdrawer, imgMyLocation, ivCheckDocuments,
          ivCheckStripeBankAccount, ivCloseAddToll, ivCloseMeterInfo, ivMeterImage, ivNotifications,
          ivUnverifiedIcon, layoutAbout, layoutAccountStatus, layoutAddToll, layoutArriveTimer,
          layoutCheckDocuments, layoutHeader, layoutInternetError1, layoutMainSwitch,
          layoutMeterInfo, layoutNotification, layoutOtp, layoutRecentMessage,
          binding_layoutRecentMessageId, layoutStripeBankAccount, binding_layoutTripOtpIncludeId,
          listSlidermenu, llMeterImage, binding_locationLayoutIncludeId, otpView1, pView, pbMain,
          binding_pickupLayoutIncludeId, binding_riderInfo, riderInfoLayout, rootLayout, rv,
          binding_startWaitingReasonIncludeId, binding_stopReachLayoutIncludeId, tmArrWaiting,
          tollWaitButton, tvAccountStatusRefresh, tvAddToll, tvCancelRidePickup,
          tvCheckDocuments, tvCheckStripeBankAccount, tvDocumentAlert, tvDrawerProfileName,
          tvEditProfile, tvMainAccept, tvMeterInfo, tvMeterNumberLabel, tvMobile,
          tvNotificationCount, tvOtpLabel, tvOtpText1, tvReasonTitle, tvTollAmountLabel,
          tvTollCharges, tvUnverifiedTitle, tvVersion, waiting, waitingTimeView);
    }
    // Turns the numeric id left by the failed lookup into its resource name, of the form
    // package:id/entry. For example, if the layout has no btnSubmit view, every lookup up to
    // btnContactUs succeeds, id holds the btnSubmit id, and the name ends in id/btnSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries that full name, so the message shows which view the tree
    // lacks. No binding is returned, and none of the views found before the failure are kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
