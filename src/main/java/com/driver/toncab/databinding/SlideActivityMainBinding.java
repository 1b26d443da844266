/*
 * Binds the views of the slide_activity_main layout to typed public fields, so callers reach them
 * without their own findViewById calls. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up each required child by resource ID in a fixed order, casts it to its field type, and turns
 * each included sub-layout into its own nested binding. Only when every lookup succeeds does bind
 * call the private constructor, so a returned instance never holds a null field; the first missing
 * ID instead ends the search and raises a NullPointerException naming that ID.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
 * The class is final and its constructor private, so instances come only from bind. The warning
 * suppression applies to the whole class body.
 */
@SuppressWarnings("deprecation")
public final class SlideActivityMainBinding implements ViewBinding {
    /**
     * The inflated or supplied root, kept for getRoot. bind passes this same object again as
     * drawerLayout, so the two fields refer to one view.
     */
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Each public field is final and set once in the constructor. The NonNull mark holds because
     * bind checks every lookup for null before constructing. This one is filled from
     * R.id.accountOnHoldAlertText.
     */
    @NonNull
    public final MaterialTextView accountOnHoldAlertText;

    /**
     * Holds a nested binding rather than a view. bind finds the view with ID
     * activity_destination_include_id and passes it to ActivityDestinationBinding.bind, so the
     * children of that included layout are reached through this object and have no fields of their
     * own here.
     */
    @NonNull
    public final ActivityDestinationBinding activityDestinationIncludeId;

    /**
     * Typed as the app's LabeledSwitch and filled from R.id.available_switch_main_Screen. The
     * field name comes from the ID by dropping each underscore and capitalizing the letter after
     * it.
     */
    @NonNull
    public final LabeledSwitch availableSwitchMainScreen;

    /**
     * Another nested binding, built by BackToOrdersLayoutBinding.bind from the view with ID
     * back_to_orders_include_id.
     */
    @NonNull
    public final BackToOrdersLayoutBinding backToOrdersIncludeId;

    /**
     * Typed as AppCompatButton. If the layout declares a different class under R.id.bbMeterImage,
     * the cast in bind throws ClassCastException rather than the missing-ID exception.
     */
    @NonNull
    public final AppCompatButton bbMeterImage;

    /**
     * A RelativeLayout filled from R.id.beginLayout; bind only checks that it exists and sets
     * nothing on it.
     */
    @NonNull
    public final RelativeLayout beginLayout;

    @NonNull
    public final AppCompatButton btnAddTollAmount;

    /**
     * btnArrivePickup and btnBeginEnd share the ProSwipeButton type from the app's custom widgets.
     * Each has its own lookup, so removing either from the layout makes bind throw.
     */
    @NonNull
    public final ProSwipeButton btnArrivePickup;

    @NonNull
    public final ProSwipeButton btnBeginEnd;

    /**
     * Declared as MaterialTextView, not a button type, and the next field is a LinearLayout. Click
     * listeners work on both because they are View methods, but calls specific to buttons need a
     * different type.
     */
    @NonNull
    public final MaterialTextView btnCancelRide;

    @NonNull
    public final LinearLayout btnCancelRidePickup;

    /**
     * Filled from R.id.btn_change; like the other snake_case IDs here, the field name is its
     * camel-case form.
     */
    @NonNull
    public final AppCompatButton btnChange;

    @NonNull
    public final AppCompatButton btnContactUs;

    @NonNull
    public final AppCompatButton btnSubmit;

    /**
     * An ImageView filled from R.id.btn_toggle_rs.
     */
    @NonNull
    public final ImageView btnToggleRs;

    /**
     * A FrameLayout filled from R.id.cvMainAccept. The text view tvMainAccept is found by a
     * separate lookup from the root, not through this field.
     */
    @NonNull
    public final FrameLayout cvMainAccept;

    /**
     * Declared as plain View, so bind stores the lookup result without a cast and accepts any view
     * class under R.id.devider.
     */
    @NonNull
    public final View devider;

    /**
     * Nested binding built by DistanceTimeLayoutBinding.bind from the view with ID
     * distance_time_layout_include_id.
     */
    @NonNull
    public final DistanceTimeLayoutBinding distanceTimeLayoutIncludeId;

    /**
     * A SimpleDraweeView filled from R.id.drawee_view; bind loads no image into it.
     */
    @NonNull
    public final SimpleDraweeView draweeView;

    /**
     * Not found by lookup. bind casts the root itself, so this is the same DrawerLayout as
     * rootView and as the value returned by getRoot.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * etMeterNumber and etTollAmount are plain EditText fields. bind neither reads, parses nor
     * validates their text.
     */
    @NonNull
    public final EditText etMeterNumber;

    @NonNull
    public final EditText etTollAmount;

    /**
     * A FrameLayout with ID fragment. bind only checks that it exists and adds nothing to it.
     */
    @NonNull
    public final FrameLayout fragment;

    @NonNull
    public final LinearLayout fullLLayout;

    /**
     * fullbutton and fullbutton2 come from two separate IDs, and both must exist for bind to
     * succeed.
     */
    @NonNull
    public final AppCompatButton fullbutton;

    @NonNull
    public final AppCompatButton fullbutton2;

    /**
     * ibBackArrow and ibNextArrow come from ib_back_arrow and ib_next_arrow. Their container
     * linearBackNextLayoutId is looked up separately from the root.
     */
    @NonNull
    public final ImageButton ibBackArrow;

    @NonNull
    public final ImageButton ibNextArrow;

    @NonNull
    public final ImageView icdrawer;

    @NonNull
    public final ImageView imgMyLocation;

    /**
     * The ImageView fields from here to ivUnverifiedIcon are filled from IDs spelled exactly as
     * the field names, so no renaming applies to them.
     */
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

    /**
     * The layout fields hold containers of several classes: LinearLayout, RelativeLayout and
     * ConstraintLayout. Each field's declared type must match the view class in the XML, or the
     * cast in bind fails.
     */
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

    /**
     * Filled from R.id.layoutInternetError1; the trailing digit is part of the ID and of the field
     * name.
     */
    @NonNull
    public final LinearLayout layoutInternetError1;

    @NonNull
    public final RelativeLayout layoutMainSwitch;

    @NonNull
    public final LinearLayout layoutMeterInfo;

    /**
     * The only ConstraintLayout field; filled from R.id.layoutNotification.
     */
    @NonNull
    public final ConstraintLayout layoutNotification;

    @NonNull
    public final LinearLayout layoutOtp;

    /**
     * Distinct from the next field: this is a RelativeLayout from R.id.layoutRecentMessage, while
     * layoutRecentMessageId is a nested binding from R.id.layout_recent_message_id.
     */
    @NonNull
    public final RelativeLayout layoutRecentMessage;

    @NonNull
    public final LayoutRecentMessageBinding layoutRecentMessageId;

    @NonNull
    public final LinearLayout layoutStripeBankAccount;

    /**
     * Nested LayoutTripOtpBinding from layout_trip_otp_include_id. otpView1, tvOtpLabel and
     * tvOtpText1 below are looked up from the root directly, not through this binding.
     */
    @NonNull
    public final LayoutTripOtpBinding layoutTripOtpIncludeId;

    @NonNull
    public final LinearLayout linearBackNextLayoutId;

    /**
     * A RecyclerView from R.id.list_slidermenu. bind assigns it neither an adapter nor a layout
     * manager.
     */
    @NonNull
    public final RecyclerView listSlidermenu;

    @NonNull
    public final LinearLayout llMeterImage;

    @NonNull
    public final LocationLayoutBinding locationLayoutIncludeId;

    @NonNull
    public final MaterialTextView offlineNotiText;

    /**
     * Typed as the app's own OtpView and filled from R.id.otpView1.
     */
    @NonNull
    public final OtpView otpView1;

    @NonNull
    public final LinearLayout pView;

    /**
     * An AdCircleProgress from the adprogressbarlib package, filled from R.id.pbMain.
     */
    @NonNull
    public final AdCircleProgress pbMain;

    /**
     * The field name differs from its type PickedUpLayoutBinding; the ID it comes from is
     * pickup_layout_include_id.
     */
    @NonNull
    public final PickedUpLayoutBinding pickupLayoutIncludeId;

    /**
     * A nested RiderInfoBinding from R.id.rider_info. riderInfoLayout below is a plain
     * LinearLayout from a different ID.
     */
    @NonNull
    public final RiderInfoBinding riderInfo;

    @NonNull
    public final LinearLayout riderInfoLayout;

    /**
     * A CoordinatorLayout from R.id.rootLayout. It is a descendant found by lookup, not the
     * binding's root; the root is the DrawerLayout returned by getRoot.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RelativeLayout rv;

    @NonNull
    public final RelativeLayout rvRequest;

    /**
     * Nested binding built by StartWaitingReasonLayoutBinding.bind from
     * start_waiting_reason_include_id.
     */
    @NonNull
    public final StartWaitingReasonLayoutBinding startWaitingReasonIncludeId;

    /**
     * Filled from R.id.textView14.
     */
    @NonNull
    public final MaterialTextView textView14;

    /**
     * Filled from R.id.tm_arr_waiting. waiting and waitingTimeView at the end of the list are
     * separate lookups.
     */
    @NonNull
    public final MaterialTextView tmArrWaiting;

    @NonNull
    public final RelativeLayout topRelativeLayout;

    @NonNull
    public final MaterialTextView tvAccountStatusRefresh;

    @NonNull
    public final MaterialTextView tvAddToll;

    /**
     * tvBackToOrders, tvCancelRidePickup and tvOtpText1 are declared as TextView, not
     * MaterialTextView, so their lookups accept any TextView subclass.
     */
    @NonNull
    public final TextView tvBackToOrders;

    @NonNull
    public final TextView tvCancelRidePickup;

    @NonNull
    public final MaterialTextView tvCheckDocuments;

    @NonNull
    public final MaterialTextView tvCheckStripeBankAccount;

    @NonNull
    public final MaterialTextView tvDocumentAlert;

    /**
     * Filled from R.id.tv_drawerProfileName; the camel-case part of the ID is kept as it is, and
     * only the underscore is dropped.
     */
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

    /**
     * Filled from R.id.tvVersion; bind sets no text on it.
     */
    @NonNull
    public final MaterialTextView tvVersion;

    @NonNull
    public final MaterialTextView waiting;

    /**
     * This is the last field, and its lookup is also the last step in bind, so it is checked only
     * after every earlier view was found.
     */
    @NonNull
    public final MaterialTextView waitingTimeView;

    /**
     * Private and called only from bind once all lookups have succeeded. It checks nothing itself
     * and only stores each argument. The parameter order must match the argument order in bind's
     * return statement. Many neighbouring parameters share a type, so a swap would still compile
     * but would wire views to the wrong fields.
     */
    private SlideActivityMainBinding(@NonNull DrawerLayout rootView,
            @NonNull MaterialTextView accountOnHoldAlertText,
            @NonNull ActivityDestinationBinding activityDestinationIncludeId,
            @NonNull LabeledSwitch availableSwitchMainScreen,
            @NonNull BackToOrdersLayoutBinding backToOrdersIncludeId,
            @NonNull AppCompatButton bbMeterImage, @NonNull RelativeLayout beginLayout,
            @NonNull AppCompatButton btnAddTollAmount, @NonNull ProSwipeButton btnArrivePickup,
            @NonNull ProSwipeButton btnBeginEnd, @NonNull MaterialTextView btnCancelRide,
            @NonNull LinearLayout btnCancelRidePickup, @NonNull AppCompatButton btnChange,
            @NonNull AppCompatButton btnContactUs, @NonNull AppCompatButton btnSubmit,
            @NonNull ImageView btnToggleRs, @NonNull FrameLayout cvMainAccept,
            @NonNull View devider, @NonNull DistanceTimeLayoutBinding distanceTimeLayoutIncludeId,
            @NonNull SimpleDraweeView draweeView, @NonNull DrawerLayout drawerLayout,
            @NonNull EditText etMeterNumber, @NonNull EditText etTollAmount,
            @NonNull FrameLayout fragment, @NonNull LinearLayout fullLLayout,
            @NonNull AppCompatButton fullbutton, @NonNull AppCompatButton fullbutton2,
            @NonNull ImageButton ibBackArrow, @NonNull ImageButton ibNextArrow,
            @NonNull ImageView icdrawer, @NonNull ImageView imgMyLocation,
            @NonNull ImageView ivCheckDocuments, @NonNull ImageView ivCheckStripeBankAccount,
            @NonNull ImageView ivCloseAddToll, @NonNull ImageView ivCloseMeterInfo,
            @NonNull ImageView ivMeterImage, @NonNull ImageView ivNotifications,
            @NonNull ImageView ivUnverifiedIcon, @NonNull LinearLayout layoutAbout,
            @NonNull LinearLayout layoutAccountStatus, @NonNull LinearLayout layoutAddToll,
            @NonNull LinearLayout layoutArriveTimer, @NonNull LinearLayout layoutCheckDocuments,
            @NonNull LinearLayout layoutInternetError1, @NonNull RelativeLayout layoutMainSwitch,
            @NonNull LinearLayout layoutMeterInfo, @NonNull ConstraintLayout layoutNotification,
            @NonNull LinearLayout layoutOtp, @NonNull RelativeLayout layoutRecentMessage,
            @NonNull LayoutRecentMessageBinding layoutRecentMessageId,
            @NonNull LinearLayout layoutStripeBankAccount,
            @NonNull LayoutTripOtpBinding layoutTripOtpIncludeId,
            @NonNull LinearLayout linearBackNextLayoutId, @NonNull RecyclerView listSlidermenu,
            @NonNull LinearLayout llMeterImage, @NonNull LocationLayoutBinding locationLayoutIncludeId,
            @NonNull MaterialTextView offlineNotiText, @NonNull OtpView otpView1,
            @NonNull LinearLayout pView, @NonNull AdCircleProgress pbMain,
            @NonNull PickedUpLayoutBinding pickupLayoutIncludeId, @NonNull RiderInfoBinding riderInfo,
            @NonNull LinearLayout riderInfoLayout, @NonNull CoordinatorLayout rootLayout,
            @NonNull RelativeLayout rv, @NonNull RelativeLayout rvRequest,
            @NonNull StartWaitingReasonLayoutBinding startWaitingReasonIncludeId,
            @NonNull MaterialTextView textView14, @NonNull MaterialTextView tmArrWaiting,
            @NonNull RelativeLayout topRelativeLayout,
            @NonNull MaterialTextView tvAccountStatusRefresh,
            @NonNull MaterialTextView tvAddToll, @NonNull TextView tvBackToOrders,
            @NonNull TextView tvCancelRidePickup, @NonNull MaterialTextView tvCheckDocuments,
            @NonNull MaterialTextView tvCheckStripeBankAccount,
            @NonNull MaterialTextView tvDocumentAlert,
            @NonNull MaterialTextView tvDrawerProfileName,
            @NonNull MaterialTextView tvEditProfile, @NonNull MaterialTextView tvMainAccept,
            @NonNull MaterialTextView tvMeterInfo, @NonNull MaterialTextView tvMeterNumberLabel,
            @NonNull MaterialTextView tvMobile, @NonNull MaterialTextView tvNotificationCount,
            @NonNull MaterialTextView tvOtpLabel, @NonNull TextView tvOtpText1,
            @NonNull MaterialTextView tvReasonTitle, @NonNull MaterialTextView tvTollAmountLabel,
            @NonNull MaterialTextView tvTollCharges,
            @NonNull MaterialTextView tvUnverifiedTitle, @NonNull MaterialTextView tvVersion,
            @NonNull MaterialTextView waiting, @NonNull MaterialTextView waitingTimeView) {
        // The assignments follow the parameter order. Adding a view takes a field, a parameter, an
        // assignment here and an argument in bind, each kept in the same position.
        this.rootView = rootView;
        this.accountOnHoldAlertText = accountOnHoldAlertText;
        this.activityDestinationIncludeId = activityDestinationIncludeId;
        this.availableSwitchMainScreen = availableSwitchMainScreen;
        this.backToOrdersIncludeId = backToOrdersIncludeId;
        this.bbMeterImage = bbMeterImage;
        this.beginLayout = beginLayout;
        this.btnAddTollAmount = btnAddTollAmount;
        this.btnArrivePickup = btnArrivePickup;
        this.btnBeginEnd = btnBeginEnd;
        this.btnCancelRide = btnCancelRide;
        this.btnCancelRidePickup = btnCancelRidePickup;
        this.btnChange = btnChange;
        this.btnContactUs = btnContactUs;
        this.btnSubmit = btnSubmit;
        this.btnToggleRs = btnToggleRs;
        this.cvMainAccept = cvMainAccept;
        this.devider = devider;
        this.distanceTimeLayoutIncludeId = distanceTimeLayoutIncludeId;
        this.draweeView = draweeView;
        // drawerLayout receives the same object as rootView above.
        this.drawerLayout = drawerLayout;
        this.etMeterNumber = etMeterNumber;
        this.etTollAmount = etTollAmount;
        this.fragment = fragment;
        this.fullLLayout = fullLLayout;
        this.fullbutton = fullbutton;
        this.fullbutton2 = fullbutton2;
        this.ibBackArrow = ibBackArrow;
        this.ibNextArrow = ibNextArrow;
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
        this.layoutInternetError1 = layoutInternetError1;
        this.layoutMainSwitch = layoutMainSwitch;
        this.layoutMeterInfo = layoutMeterInfo;
        this.layoutNotification = layoutNotification;
        this.layoutOtp = layoutOtp;
        this.layoutRecentMessage = layoutRecentMessage;
        this.layoutRecentMessageId = layoutRecentMessageId;
        this.layoutStripeBankAccount = layoutStripeBankAccount;
        this.layoutTripOtpIncludeId = layoutTripOtpIncludeId;
        this.linearBackNextLayoutId = linearBackNextLayoutId;
        this.listSlidermenu = listSlidermenu;
        this.llMeterImage = llMeterImage;
        this.locationLayoutIncludeId = locationLayoutIncludeId;
        this.offlineNotiText = offlineNotiText;
        this.otpView1 = otpView1;
        this.pView = pView;
        this.pbMain = pbMain;
        this.pickupLayoutIncludeId = pickupLayoutIncludeId;
        this.riderInfo = riderInfo;
        this.riderInfoLayout = riderInfoLayout;
        this.rootLayout = rootLayout;
        this.rv = rv;
        this.rvRequest = rvRequest;
        this.startWaitingReasonIncludeId = startWaitingReasonIncludeId;
        this.textView14 = textView14;
        this.tmArrWaiting = tmArrWaiting;
        this.topRelativeLayout = topRelativeLayout;
        this.tvAccountStatusRefresh = tvAccountStatusRefresh;
        this.tvAddToll = tvAddToll;
        this.tvBackToOrders = tvBackToOrders;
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
     * Returns the stored root, the same DrawerLayout as the drawerLayout field; no lookup happens
     * here.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent the inflater has no
     * container from which to build layout parameters for the root's XML attributes.
     */
    @NonNull
    public static SlideActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates slide_activity_main and delegates to bind. When attachToParent is true, parent must
     * be non-null, because addView is called on it.
     */
    @NonNull
    public static SlideActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is always false, even when attaching. inflate with true would return
        // the parent rather than the inflated root, and bind needs the root. Passing parent still
        // lets the root's layout parameters be generated from it.
        final View root = inflater.inflate(R.layout.slide_activity_main, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation gives the same tree as inflating with attach set
            // to true, while keeping root as the value passed on.
            parent.addView(root);
        }
        // bind runs after attaching, so a missing ID throws here even though the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Builds a binding over an existing view tree. rootView must be a DrawerLayout, since it is
     * cast at the drawerLayout step and again at construction; any other class throws
     * ClassCastException. Children are found with ViewBindings.findChildViewById, which searches
     * below rootView and does not match rootView itself.
     */
    @NonNull
    public static SlideActivityMainBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // of the lookup that failed and can be named in the exception.
        int id;
        // A labeled block used as a single exit. Each failed lookup breaks out of it, which skips
        // the constructor call and falls through to the throw below. A pass with no failure
        // returns from inside and never reaches that code.
        missingId:
        {
            // Each step sets id before its lookup, so the order of steps decides which missing
            // view is reported. Example: if accountOnHoldAlertText is present but no view has ID
            // activity_destination_include_id, the break comes at the second step with id set to
            // that ID, and the later steps never run.
            id = R.id.accountOnHoldAlertText;
            // The cast happens before the null check. A null result casts without error, but a
            // view of another class throws ClassCastException here, not the missing-ID exception.
            MaterialTextView accountOnHoldAlertText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (accountOnHoldAlertText == null) { break missingId; }

            id = R.id.activity_destination_include_id;
            // Included layouts are fetched as plain View and handed at once to their own binding's
            // bind, so the nested binding exists before the next lookup.
            View activityDestinationIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (activityDestinationIncludeId == null) { break missingId; }
            // An exception thrown inside the nested bind leaves this method at once, before the
            // remaining lookups run, and skips the missing-ID message below.
            final ActivityDestinationBinding binding_activityDestinationIncludeId =  ActivityDestinationBinding.bind(activityDestinationIncludeId);

            id = R.id.available_switch_main_Screen;
            // The cast targets the app's LabeledSwitch class, so the XML must declare that exact
            // class or a subclass under this ID.
            LabeledSwitch availableSwitchMainScreen = (LabeledSwitch) ViewBindings.findChildViewById(rootView, id);
            if (availableSwitchMainScreen == null) { break missingId; }

            id = R.id.back_to_orders_include_id;
            View backToOrdersIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (backToOrdersIncludeId == null) { break missingId; }
            final BackToOrdersLayoutBinding binding_backToOrdersIncludeId =  BackToOrdersLayoutBinding.bind(backToOrdersIncludeId);

            id = R.id.bbMeterImage;
            AppCompatButton bbMeterImage = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (bbMeterImage == null) { break missingId; }

            id = R.id.beginLayout;
            RelativeLayout beginLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (beginLayout == null) { break missingId; }

            id = R.id.btnAddTollAmount;
            AppCompatButton btnAddTollAmount = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnAddTollAmount == null) { break missingId; }

            id = R.id.btnArrivePickup;
            ProSwipeButton btnArrivePickup = (ProSwipeButton) ViewBindings.findChildViewById(rootView, id);
            if (btnArrivePickup == null) { break missingId; }

            id = R.id.btnBeginEnd;
            ProSwipeButton btnBeginEnd = (ProSwipeButton) ViewBindings.findChildViewById(rootView, id);
            if (btnBeginEnd == null) { break missingId; }

            id = R.id.btnCancelRide;
            MaterialTextView btnCancelRide = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancelRide == null) { break missingId; }

            id = R.id.btnCancelRidePickup;
            LinearLayout btnCancelRidePickup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnCancelRidePickup == null) { break missingId; }

            // The ID spelling btn_change differs from the field name btnChange; when renaming, the
            // R.id constant must follow the XML, not the field.
            id = R.id.btn_change;
            AppCompatButton btnChange = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnChange == null) { break missingId; }

            id = R.id.btnContactUs;
            AppCompatButton btnContactUs = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnContactUs == null) { break missingId; }

            id = R.id.btnSubmit;
            AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) { break missingId; }

            id = R.id.btn_toggle_rs;
            ImageView btnToggleRs = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnToggleRs == null) { break missingId; }

            id = R.id.cvMainAccept;
            FrameLayout cvMainAccept = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (cvMainAccept == null) { break missingId; }

            id = R.id.devider;
            // No cast here, matching the plain View field type.
            View devider = ViewBindings.findChildViewById(rootView, id);
            if (devider == null) { break missingId; }

            id = R.id.distance_time_layout_include_id;
            View distanceTimeLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (distanceTimeLayoutIncludeId == null) { break missingId; }
            final DistanceTimeLayoutBinding binding_distanceTimeLayoutIncludeId =  DistanceTimeLayoutBinding.bind(distanceTimeLayoutIncludeId);

            id = R.id.drawee_view;
            SimpleDraweeView draweeView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (draweeView == null) { break missingId; }

            // The drawer is the root itself, so there is no lookup, no null check and no update to
            // id. A root of another class throws ClassCastException here and never reaches the
            // missing-ID path.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.etMeterNumber;
            EditText etMeterNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etMeterNumber == null) { break missingId; }

            id = R.id.etTollAmount;
            EditText etTollAmount = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etTollAmount == null) { break missingId; }

            // Only existence is checked; any content placed in this container later is not covered
            // by bind.
            id = R.id.fragment;
            FrameLayout fragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragment == null) { break missingId; }

            id = R.id.full_l_layout;
            LinearLayout fullLLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fullLLayout == null) { break missingId; }

            id = R.id.fullbutton;
            AppCompatButton fullbutton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (fullbutton == null) { break missingId; }

            id = R.id.fullbutton2;
            AppCompatButton fullbutton2 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (fullbutton2 == null) { break missingId; }

            id = R.id.ib_back_arrow;
            ImageButton ibBackArrow = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (ibBackArrow == null) { break missingId; }

            id = R.id.ib_next_arrow;
            ImageButton ibNextArrow = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (ibNextArrow == null) { break missingId; }

            id = R.id.icdrawer;
            ImageView icdrawer = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icdrawer == null) { break missingId; }

            id = R.id.imgMyLocation;
            ImageView imgMyLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgMyLocation == null) { break missingId; }

            id = R.id.ivCheckDocuments;
            ImageView ivCheckDocuments = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCheckDocuments == null) { break missingId; }

            id = R.id.ivCheckStripeBankAccount;
            ImageView ivCheckStripeBankAccount = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCheckStripeBankAccount == null) { break missingId; }

            id = R.id.ivCloseAddToll;
            ImageView ivCloseAddToll = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCloseAddToll == null) { break missingId; }

            id = R.id.ivCloseMeterInfo;
            ImageView ivCloseMeterInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCloseMeterInfo == null) { break missingId; }

            id = R.id.ivMeterImage;
            ImageView ivMeterImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMeterImage == null) { break missingId; }

            id = R.id.ivNotifications;
            ImageView ivNotifications = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNotifications == null) { break missingId; }

            id = R.id.ivUnverifiedIcon;
            ImageView ivUnverifiedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUnverifiedIcon == null) { break missingId; }

            id = R.id.layoutAbout;
            LinearLayout layoutAbout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAbout == null) { break missingId; }

            id = R.id.layoutAccountStatus;
            LinearLayout layoutAccountStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAccountStatus == null) { break missingId; }

            id = R.id.layoutAddToll;
            LinearLayout layoutAddToll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAddToll == null) { break missingId; }

            id = R.id.layoutArriveTimer;
            LinearLayout layoutArriveTimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutArriveTimer == null) { break missingId; }

            id = R.id.layoutCheckDocuments;
            LinearLayout layoutCheckDocuments = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckDocuments == null) { break missingId; }

            id = R.id.layoutInternetError1;
            LinearLayout layoutInternetError1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutInternetError1 == null) { break missingId; }

            id = R.id.layoutMainSwitch;
            RelativeLayout layoutMainSwitch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutMainSwitch == null) { break missingId; }

            id = R.id.layoutMeterInfo;
            LinearLayout layoutMeterInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutMeterInfo == null) { break missingId; }

            id = R.id.layoutNotification;
            ConstraintLayout layoutNotification = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutNotification == null) { break missingId; }

            id = R.id.layoutOtp;
            LinearLayout layoutOtp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutOtp == null) { break missingId; }

            id = R.id.layoutRecentMessage;
            RelativeLayout layoutRecentMessage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRecentMessage == null) { break missingId; }

            // This ID differs from layoutRecentMessage in the step before, and both must exist.
            id = R.id.layout_recent_message_id;
            View layoutRecentMessageId = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecentMessageId == null) { break missingId; }
            final LayoutRecentMessageBinding binding_layoutRecentMessageId =  LayoutRecentMessageBinding.bind(layoutRecentMessageId);

            id = R.id.layoutStripeBankAccount;
            LinearLayout layoutStripeBankAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutStripeBankAccount == null) { break missingId; }

            id = R.id.layout_trip_otp_include_id;
            View layoutTripOtpIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (layoutTripOtpIncludeId == null) { break missingId; }
            final LayoutTripOtpBinding binding_layoutTripOtpIncludeId =  LayoutTripOtpBinding.bind(layoutTripOtpIncludeId);

            id = R.id.linear_back_next_layout_id;
            LinearLayout linearBackNextLayoutId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearBackNextLayoutId == null) { break missingId; }

            id = R.id.list_slidermenu;
            RecyclerView listSlidermenu = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listSlidermenu == null) { break missingId; }

            id = R.id.llMeterImage;
            LinearLayout llMeterImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMeterImage == null) { break missingId; }

            id = R.id.location_layout_include_id;
            View locationLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (locationLayoutIncludeId == null) { break missingId; }
            final LocationLayoutBinding binding_locationLayoutIncludeId =  LocationLayoutBinding.bind(locationLayoutIncludeId);

            id = R.id.offlineNotiText;
            MaterialTextView offlineNotiText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (offlineNotiText == null) { break missingId; }

            id = R.id.otpView1;
            OtpView otpView1 = (OtpView) ViewBindings.findChildViewById(rootView, id);
            if (otpView1 == null) { break missingId; }

            id = R.id.p_view;
            LinearLayout pView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pView == null) { break missingId; }

            id = R.id.pbMain;
            AdCircleProgress pbMain = (AdCircleProgress) ViewBindings.findChildViewById(rootView, id);
            if (pbMain == null) { break missingId; }

            id = R.id.pickup_layout_include_id;
            View pickupLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (pickupLayoutIncludeId == null) { break missingId; }
            final PickedUpLayoutBinding binding_pickupLayoutIncludeId =  PickedUpLayoutBinding.bind(pickupLayoutIncludeId);

            // The found view is passed straight to RiderInfoBinding.bind; the raw view is not kept
            // in any field.
            id = R.id.rider_info;
            View riderInfo = ViewBindings.findChildViewById(rootView, id);
            if (riderInfo == null) { break missingId; }
            final RiderInfoBinding binding_riderInfo =  RiderInfoBinding.bind(riderInfo);

            id = R.id.riderInfoLayout;
            LinearLayout riderInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (riderInfoLayout == null) { break missingId; }

            // Looked up like any other child, even though the ID name suggests a root; the
            // binding's root stays the DrawerLayout.
            id = R.id.rootLayout;
            CoordinatorLayout rootLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) { break missingId; }

            id = R.id.rv;
            RelativeLayout rv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) { break missingId; }

            id = R.id.rv_request;
            RelativeLayout rvRequest = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rvRequest == null) { break missingId; }

            id = R.id.start_waiting_reason_include_id;
            View startWaitingReasonIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (startWaitingReasonIncludeId == null) { break missingId; }
            final StartWaitingReasonLayoutBinding binding_startWaitingReasonIncludeId =  StartWaitingReasonLayoutBinding.bind(startWaitingReasonIncludeId);

            id = R.id.textView14;
            MaterialTextView textView14 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) { break missingId; }

            id = R.id.tm_arr_waiting;
            MaterialTextView tmArrWaiting = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tmArrWaiting == null) { break missingId; }

            id = R.id.top_relative_layout;
            RelativeLayout topRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topRelativeLayout == null) { break missingId; }

            id = R.id.tvAccountStatusRefresh;
            MaterialTextView tvAccountStatusRefresh = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccountStatusRefresh == null) { break missingId; }

            id = R.id.tvAddToll;
            MaterialTextView tvAddToll = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddToll == null) { break missingId; }

            id = R.id.tv_back_to_orders;
            TextView tvBackToOrders = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBackToOrders == null) { break missingId; }

            id = R.id.tvCancelRidePickup;
            TextView tvCancelRidePickup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancelRidePickup == null) { break missingId; }

            id = R.id.tvCheckDocuments;
            MaterialTextView tvCheckDocuments = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCheckDocuments == null) { break missingId; }

            id = R.id.tvCheckStripeBankAccount;
            MaterialTextView tvCheckStripeBankAccount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCheckStripeBankAccount == null) { break missingId; }

            id = R.id.tv_document_alert;
            MaterialTextView tvDocumentAlert = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDocumentAlert == null) { break missingId; }

            id = R.id.tv_drawerProfileName;
            MaterialTextView tvDrawerProfileName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDrawerProfileName == null) { break missingId; }

            id = R.id.tv_edit_profile;
            MaterialTextView tvEditProfile = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEditProfile == null) { break missingId; }

            id = R.id.tvMainAccept;
            MaterialTextView tvMainAccept = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMainAccept == null) { break missingId; }

            id = R.id.tvMeterInfo;
            MaterialTextView tvMeterInfo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMeterInfo == null) { break missingId; }

            id = R.id.tvMeterNumberLabel;
            MaterialTextView tvMeterNumberLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMeterNumberLabel == null) { break missingId; }

            id = R.id.tv_mobile;
            MaterialTextView tvMobile = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) { break missingId; }

            id = R.id.tvNotificationCount;
            MaterialTextView tvNotificationCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationCount == null) { break missingId; }

            id = R.id.tvOtpLabel;
            MaterialTextView tvOtpLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOtpLabel == null) { break missingId; }

            id = R.id.tvOtpText1;
            TextView tvOtpText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOtpText1 == null) { break missingId; }

            id = R.id.tvReasonTitle;
            MaterialTextView tvReasonTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReasonTitle == null) { break missingId; }

            id = R.id.tvTollAmountLabel;
            MaterialTextView tvTollAmountLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTollAmountLabel == null) { break missingId; }

            id = R.id.tvTollCharges;
            MaterialTextView tvTollCharges = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTollCharges == null) { break missingId; }

            id = R.id.tvUnverifiedTitle;
            MaterialTextView tvUnverifiedTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnverifiedTitle == null) { break missingId; }

            id = R.id.tvVersion;
            MaterialTextView tvVersion = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) { break missingId; }

            id = R.id.waiting;
            MaterialTextView waiting = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (waiting == null) { break missingId; }

            // Last lookup; if it passes, every field required by the constructor is non-null.
            id = R.id.waitingTimeView;
            MaterialTextView waitingTimeView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (waitingTimeView == null) { break missingId; }

            // Reached only when every lookup passed. The root is cast again and also arrives as
            // drawerLayout, so two constructor parameters get the same object. Included layouts
            // are passed as their nested bindings, not as the raw views found above.
            return new SlideActivityMainBinding((DrawerLayout) rootView, accountOnHoldAlertText,
                    binding_activityDestinationIncludeId, availableSwitchMainScreen,
                    binding_backToOrdersIncludeId, bbMeterImage, beginLayout, btnAddTollAmount,
                    btnArrivePickup, btnBeginEnd, btnCancelRide, btnCancelRidePickup, btnChange,
                    btnContactUs, btnSubmit, btnToggleRs, cvMainAccept, devider,
                    binding_distanceTimeLayoutIncludeId, draweeView, drawerLayout, etMeterNumber,
                    etTollAmount, fragment, fullLLayout, fullbutton, fullbutton2, ibBackArrow,
                    ibNextArrow, icdrawer, imgMyLocation, ivCheckDocuments,
                    ivCheckStripeBankAccount, ivCloseAddToll, ivCloseMeterInfo, ivMeterImage,
                    ivNotifications, ivUnverifiedIcon, layoutAbout, layoutAccountStatus,
                    layoutAddToll, layoutArriveTimer, layoutCheckDocuments, layoutInternetError1,
                    layoutMainSwitch, layoutMeterInfo, layoutNotification, layoutOtp,
                    layoutRecentMessage, binding_layoutRecentMessageId, layoutStripeBankAccount,
                    binding_layoutTripOtpIncludeId, linearBackNextLayoutId, listSlidermenu,
                    llMeterImage, binding_locationLayoutIncludeId, offlineNotiText, otpView1, pView,
                    pbMain, binding_pickupLayoutIncludeId, binding_riderInfo, riderInfoLayout,
                    rootLayout, rv, rvRequest, binding_startWaitingReasonIncludeId, textView14,
                    tmArrWaiting, topRelativeLayout, tvAccountStatusRefresh, tvAddToll,
                    tvBackToOrders, tvCancelRidePickup, tvCheckDocuments, tvCheckStripeBankAccount,
                    tvDocumentAlert, tvDrawerProfileName, tvEditProfile, tvMainAccept, tvMeterInfo,
                    tvMeterNumberLabel, tvMobile, tvNotificationCount, tvOtpLabel, tvOtpText1,
                    tvReasonTitle, tvTollAmountLabel, tvTollCharges, tvUnverifiedTitle, tvVersion,
                    waiting, waitingTimeView);
        }
        // Runs only after a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so the message names the missing view by its resource name
        // rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying that name, and nothing is returned. A root that
        // inflate has already attached stays attached to its parent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
