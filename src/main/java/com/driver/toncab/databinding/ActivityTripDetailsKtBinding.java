/*
 * Binds the children of the activity_trip_details_kt layout to typed, final fields, so calling
 * code can reach each view without doing its own ID lookups. The static inflate methods build the
 * view tree from that layout and pass its root to bind. bind looks up every required child by its
 * R.id in a fixed order, and only when all are found does it call the private constructor with
 * them. Two children are included sub-layouts: their root views are wrapped in
 * LayoutDerviceDetailsBinding and TripChangePaymentPopupBinding before being stored. If any lookup
 * finds nothing, bind throws a NullPointerException naming the first missing ID, so an instance
 * never exists with an empty field.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.BTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding by returning the RelativeLayout that bind received. The class is final
 * and its constructor private, so in the code shown bind is the only path that creates an
 * instance, and inflate reaches it through bind.
 */
public final class ActivityTripDetailsKtBinding implements ViewBinding {
    /**
     * Root of the bound view tree. bind casts the view it is given to RelativeLayout, so a layout
     * whose top element is any other type fails there with ClassCastException instead of producing
     * a binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BTextView addedTipText;

    @NonNull
    public final LinearLayout addressDetails;

    @NonNull
    public final TextView btnChangePayment;

    @NonNull
    public final ImageView carDest;

    @NonNull
    public final BTextView carName;

    @NonNull
    public final ImageView carRoute;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout costDetails;

    @NonNull
    public final BTextView costLabel;

    @NonNull
    public final LinearLayout designView;

    @NonNull
    public final BTextView detaildate;

    @NonNull
    public final BTextView detaildrop1;

    @NonNull
    public final BTextView detailpickup1;

    @NonNull
    public final BTextView disLine;

    @NonNull
    public final BTextView distance;

    @NonNull
    public final SimpleDraweeView driverProfile;

    @NonNull
    public final RelativeLayout driverProfileLayout;

    @NonNull
    public final BTextView driverid;

    @NonNull
    public final BTextView driveridtext;

    @NonNull
    public final LinearLayout droplay;

    @NonNull
    public final LinearLayout idDetails;

    @NonNull
    public final ImageView ivFareDetails;

    @NonNull
    public final ConstraintLayout layoutChangeButton;

    @NonNull
    public final LinearLayout layoutEarned;

    @NonNull
    public final LinearLayout layoutPromo;

    /**
     * Holds the binding object that bind built from the view found at R.id.layout_service, not
     * that view itself. The included layout's children are therefore reached through this object,
     * not through lookups on the root.
     */
    @NonNull
    public final LayoutDerviceDetailsBinding layoutService;

    @NonNull
    public final LinearLayout layoutTax;

    @NonNull
    public final LinearLayout layoutToll;

    @NonNull
    public final LinearLayout layoutTripDate;

    @NonNull
    public final LinearLayout layoutWaitTime;

    @NonNull
    public final BTextView lin;

    @NonNull
    public final BTextView lin1;

    @NonNull
    public final BTextView msaTvDrop;

    @NonNull
    public final BTextView msaTvPickup;

    @NonNull
    public final LinearLayout oldFareInfo;

    @NonNull
    public final BTextView passengerDetails;

    @NonNull
    public final ConstraintLayout payableLayout;

    @NonNull
    public final ProgressBar pbPayMode;

    @NonNull
    public final LinearLayout pickuplay;

    @NonNull
    public final BTextView promoAmount;

    @NonNull
    public final BTextView promoLabel;

    @NonNull
    public final RatingBar ratingBar1;

    @NonNull
    public final RecyclerView recyclerStops;

    @NonNull
    public final BTextView taxAmount1;

    @NonNull
    public final BTextView taxLayout;

    @NonNull
    public final BTextView tip;

    @NonNull
    public final BTextView tipLabel;

    @NonNull
    public final BTextView toll;

    @NonNull
    public final BTextView tollLabel;

    @NonNull
    public final BTextView totalAmount;

    /**
     * Like layoutService, this is a nested binding built from the view at
     * R.id.trip_change_payment_include_id, not the raw included view.
     */
    @NonNull
    public final TripChangePaymentPopupBinding tripChangePaymentIncludeId;

    @NonNull
    public final BTextView tripStatus;

    @NonNull
    public final BTextView tripid;

    @NonNull
    public final BTextView tripidtext;

    @NonNull
    public final TextView tvChangeBtnText;

    @NonNull
    public final MaterialTextView tvEarnedAmt;

    @NonNull
    public final MaterialTextView tvEarnedText;

    @NonNull
    public final BTextView tvPayAmount;

    @NonNull
    public final BTextView tvPayAmountLabel;

    @NonNull
    public final MaterialTextView tvPayMode;

    @NonNull
    public final MaterialTextView tvPayModeLbl;

    @NonNull
    public final BTextView tvWaitingTime;

    @NonNull
    public final BTextView userAverageRating;

    @NonNull
    public final BTextView userName;

    /**
     * Typed as plain View, so bind accepts any element type at R.id.viewSaprator, and only View
     * methods are available here without a cast.
     */
    @NonNull
    public final View viewSaprator;

    @NonNull
    public final BTextView waitingLabel;

    /**
     * Only bind calls this in the code shown. It stores every argument as given, without null
     * checks, and relies on bind having already rejected missing views. The parameter order must
     * match bind's argument list exactly: many parameters share the BTextView type, so a swapped
     * pair would still compile but would put the wrong view behind a field.
     */
    private ActivityTripDetailsKtBinding(@NonNull RelativeLayout rootView,
            @NonNull BTextView addedTipText, @NonNull LinearLayout addressDetails,
            @NonNull TextView btnChangePayment, @NonNull ImageView carDest,
            @NonNull BTextView carName, @NonNull ImageView carRoute, @NonNull ImageView close,
            @NonNull LinearLayout costDetails, @NonNull BTextView costLabel,
            @NonNull LinearLayout designView, @NonNull BTextView detaildate,
            @NonNull BTextView detaildrop1, @NonNull BTextView detailpickup1,
            @NonNull BTextView disLine, @NonNull BTextView distance,
            @NonNull SimpleDraweeView driverProfile, @NonNull RelativeLayout driverProfileLayout,
            @NonNull BTextView driverid, @NonNull BTextView driveridtext,
            @NonNull LinearLayout droplay, @NonNull LinearLayout idDetails,
            @NonNull ImageView ivFareDetails, @NonNull ConstraintLayout layoutChangeButton,
            @NonNull LinearLayout layoutEarned, @NonNull LinearLayout layoutPromo,
            @NonNull LayoutDerviceDetailsBinding layoutService, @NonNull LinearLayout layoutTax,
            @NonNull LinearLayout layoutToll, @NonNull LinearLayout layoutTripDate,
            @NonNull LinearLayout layoutWaitTime, @NonNull BTextView lin,
            @NonNull BTextView lin1, @NonNull BTextView msaTvDrop, @NonNull BTextView msaTvPickup,
            @NonNull LinearLayout oldFareInfo, @NonNull BTextView passengerDetails,
            @NonNull ConstraintLayout payableLayout, @NonNull ProgressBar pbPayMode,
            @NonNull LinearLayout pickuplay, @NonNull BTextView promoAmount,
            @NonNull BTextView promoLabel, @NonNull RatingBar ratingBar1,
            @NonNull RecyclerView recyclerStops, @NonNull BTextView taxAmount1,
            @NonNull BTextView taxLayout, @NonNull BTextView tip, @NonNull BTextView tipLabel,
            @NonNull BTextView toll, @NonNull BTextView tollLabel, @NonNull BTextView totalAmount,
            @NonNull TripChangePaymentPopupBinding tripChangePaymentIncludeId,
            @NonNull BTextView tripStatus, @NonNull BTextView tripid,
            @NonNull BTextView tripidtext, @NonNull TextView tvChangeBtnText,
            @NonNull MaterialTextView tvEarnedAmt, @NonNull MaterialTextView tvEarnedText,
            @NonNull BTextView tvPayAmount, @NonNull BTextView tvPayAmountLabel,
            @NonNull MaterialTextView tvPayMode, @NonNull MaterialTextView tvPayModeLbl,
            @NonNull BTextView tvWaitingTime, @NonNull BTextView userAverageRating,
            @NonNull BTextView userName, @NonNull View viewSaprator,
            @NonNull BTextView waitingLabel) {
        // Plain assignments in declaration order; no view is modified, given listeners or
        // re-parented here.
        this.rootView = rootView;
        this.addedTipText = addedTipText;
        this.addressDetails = addressDetails;
        this.btnChangePayment = btnChangePayment;
        this.carDest = carDest;
        this.carName = carName;
        this.carRoute = carRoute;
        this.close = close;
        this.costDetails = costDetails;
        this.costLabel = costLabel;
        this.designView = designView;
        this.detaildate = detaildate;
        this.detaildrop1 = detaildrop1;
        this.detailpickup1 = detailpickup1;
        this.disLine = disLine;
        this.distance = distance;
        this.driverProfile = driverProfile;
        this.driverProfileLayout = driverProfileLayout;
        this.driverid = driverid;
        this.driveridtext = driveridtext;
        this.droplay = droplay;
        this.idDetails = idDetails;
        this.ivFareDetails = ivFareDetails;
        this.layoutChangeButton = layoutChangeButton;
        this.layoutEarned = layoutEarned;
        this.layoutPromo = layoutPromo;
        this.layoutService = layoutService;
        this.layoutTax = layoutTax;
        this.layoutToll = layoutToll;
        this.layoutTripDate = layoutTripDate;
        this.layoutWaitTime = layoutWaitTime;
        this.lin = lin;
        this.lin1 = lin1;
        this.msaTvDrop = msaTvDrop;
        this.msaTvPickup = msaTvPickup;
        this.oldFareInfo = oldFareInfo;
        this.passengerDetails = passengerDetails;
        this.payableLayout = payableLayout;
        this.pbPayMode = pbPayMode;
        this.pickuplay = pickuplay;
        this.promoAmount = promoAmount;
        this.promoLabel = promoLabel;
        this.ratingBar1 = ratingBar1;
        this.recyclerStops = recyclerStops;
        this.taxAmount1 = taxAmount1;
        this.taxLayout = taxLayout;
        this.tip = tip;
        this.tipLabel = tipLabel;
        this.toll = toll;
        this.tollLabel = tollLabel;
        this.totalAmount = totalAmount;
        this.tripChangePaymentIncludeId = tripChangePaymentIncludeId;
        this.tripStatus = tripStatus;
        this.tripid = tripid;
        this.tripidtext = tripidtext;
        this.tvChangeBtnText = tvChangeBtnText;
        this.tvEarnedAmt = tvEarnedAmt;
        this.tvEarnedText = tvEarnedText;
        this.tvPayAmount = tvPayAmount;
        this.tvPayAmountLabel = tvPayAmountLabel;
        this.tvPayMode = tvPayMode;
        this.tvPayModeLbl = tvPayModeLbl;
        this.tvWaitingTime = tvWaitingTime;
        this.userAverageRating = userAverageRating;
        this.userName = userName;
        this.viewSaprator = viewSaprator;
        this.waitingLabel = waitingLabel;
    }

    /**
     * Satisfies ViewBinding.getRoot with the stored RelativeLayout, and returns the same instance
     * on every call. The narrower return type spares callers a cast when they need RelativeLayout
     * methods.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that inflates with no parent and no attachment. Because no parent is
     * given, the XML root's layout params are not resolved against any container, and the caller
     * attaches the returned root itself.
     */
    @NonNull
    public static ActivityTripDetailsKtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTripDetailsKtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachment is requested.
        // LayoutInflater.inflate returns the parent rather than the new view when it attaches, and
        // bind needs the layout's own root. Passing the parent still lets layout params for that
        // parent type be generated from the XML root.
        View root = inflater.inflate(R.layout.activity_trip_details_kt, parent, false);
        // Attaching is done by hand after inflation. When attachToParent is true, parent must be
        // non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required child is missing, bind throws here. When attachToParent was true, the root
        // has already been added to parent by then, because attaching happens first.
        return bind(root);
    }

    /**
     * Also usable on a view tree inflated elsewhere, as long as its root is a RelativeLayout and
     * every required ID is present beneath it. Lookups run in a fixed order and stop at the first
     * failure, so the exception names only one ID. For example, if both R.id.close and R.id.tip
     * were absent, only the close ID would be reported, because its lookup comes earlier.
     */
    @NonNull
    public static ActivityTripDetailsKtBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the failure path after the block can still read
        // the ID of the lookup that failed.
        int id;
        // A labeled block used as a structured exit: break missingId skips every later lookup and
        // the return, and lands on the throw at the end of the method.
        missingId: {
            // Each step assigns id before its lookup, which is what lets the throw report the
            // right ID. A lookup added without that assignment would, on failure, report the
            // previous step's ID instead.
            id = R.id.added_tip_text;
            // findChildViewById searches the views beneath rootView for the ID and returns null
            // when none matches. The result type is taken from the receiving variable, so a match
            // of an incompatible class fails with ClassCastException at this assignment rather
            // than later at use.
            BTextView addedTipText = ViewBindings.findChildViewById(rootView, id);
            if (addedTipText == null) {
                break missingId;
            }

            id = R.id.address_details;
            LinearLayout addressDetails = ViewBindings.findChildViewById(rootView, id);
            if (addressDetails == null) {
                break missingId;
            }

            id = R.id.btnChangePayment;
            TextView btnChangePayment = ViewBindings.findChildViewById(rootView, id);
            if (btnChangePayment == null) {
                break missingId;
            }

            id = R.id.car_dest;
            ImageView carDest = ViewBindings.findChildViewById(rootView, id);
            if (carDest == null) {
                break missingId;
            }

            id = R.id.car_name;
            BTextView carName = ViewBindings.findChildViewById(rootView, id);
            if (carName == null) {
                break missingId;
            }

            id = R.id.car_route;
            ImageView carRoute = ViewBindings.findChildViewById(rootView, id);
            if (carRoute == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // Field and local names are camelCase forms of the layout's ID names, whichever style
            // the ID uses. For example, R.id.cost_Details feeds costDetails, while
            // R.id.btnChangePayment keeps its name; a lookup must use the ID exactly as the layout
            // declares it.
            id = R.id.cost_Details;
            LinearLayout costDetails = ViewBindings.findChildViewById(rootView, id);
            if (costDetails == null) {
                break missingId;
            }

            id = R.id.cost_label;
            BTextView costLabel = ViewBindings.findChildViewById(rootView, id);
            if (costLabel == null) {
                break missingId;
            }

            id = R.id.design_view;
            LinearLayout designView = ViewBindings.findChildViewById(rootView, id);
            if (designView == null) {
                break missingId;
            }

            id = R.id.detaildate;
            BTextView detaildate = ViewBindings.findChildViewById(rootView, id);
            if (detaildate == null) {
                break missingId;
            }

            id = R.id.detaildrop1;
            BTextView detaildrop1 = ViewBindings.findChildViewById(rootView, id);
            if (detaildrop1 == null) {
                break missingId;
            }

            id = R.id.detailpickup1;
            BTextView detailpickup1 = ViewBindings.findChildViewById(rootView, id);
            if (detailpickup1 == null) {
                break missingId;
            }

            id = R.id.disLine;
            BTextView disLine = ViewBindings.findChildViewById(rootView, id);
            if (disLine == null) {
                break missingId;
            }

            id = R.id.distance;
            BTextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.driver_profile;
            // The layout element at R.id.driver_profile must be a SimpleDraweeView or a subclass,
            // or this assignment fails with ClassCastException.
            SimpleDraweeView driverProfile = ViewBindings.findChildViewById(rootView, id);
            if (driverProfile == null) {
                break missingId;
            }

            id = R.id.driver_profile_layout;
            RelativeLayout driverProfileLayout = ViewBindings.findChildViewById(rootView, id);
            if (driverProfileLayout == null) {
                break missingId;
            }

            id = R.id.driverid;
            BTextView driverid = ViewBindings.findChildViewById(rootView, id);
            if (driverid == null) {
                break missingId;
            }

            id = R.id.driveridtext;
            BTextView driveridtext = ViewBindings.findChildViewById(rootView, id);
            if (driveridtext == null) {
                break missingId;
            }

            id = R.id.droplay;
            LinearLayout droplay = ViewBindings.findChildViewById(rootView, id);
            if (droplay == null) {
                break missingId;
            }

            id = R.id.id_details;
            LinearLayout idDetails = ViewBindings.findChildViewById(rootView, id);
            if (idDetails == null) {
                break missingId;
            }

            id = R.id.ivFareDetails;
            ImageView ivFareDetails = ViewBindings.findChildViewById(rootView, id);
            if (ivFareDetails == null) {
                break missingId;
            }

            id = R.id.layoutChangeButton;
            ConstraintLayout layoutChangeButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutChangeButton == null) {
                break missingId;
            }

            id = R.id.layoutEarned;
            LinearLayout layoutEarned = ViewBindings.findChildViewById(rootView, id);
            if (layoutEarned == null) {
                break missingId;
            }

            id = R.id.layoutPromo;
            LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
            if (layoutPromo == null) {
                break missingId;
            }

            // Included layouts are looked up as plain View, so this step only checks that the
            // include's root exists.
            id = R.id.layout_service;
            View layoutService = ViewBindings.findChildViewById(rootView, id);
            if (layoutService == null) {
                break missingId;
            }
            // The included root is passed to the nested binding's bind at once, before any later
            // lookup runs. That binding, not the raw view, is what the constructor receives.
            LayoutDerviceDetailsBinding binding_layoutService = LayoutDerviceDetailsBinding.bind(layoutService);

            id = R.id.layoutTax;
            LinearLayout layoutTax = ViewBindings.findChildViewById(rootView, id);
            if (layoutTax == null) {
                break missingId;
            }

            id = R.id.layoutToll;
            LinearLayout layoutToll = ViewBindings.findChildViewById(rootView, id);
            if (layoutToll == null) {
                break missingId;
            }

            id = R.id.layoutTripDate;
            LinearLayout layoutTripDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutTripDate == null) {
                break missingId;
            }

            id = R.id.layoutWaitTime;
            LinearLayout layoutWaitTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutWaitTime == null) {
                break missingId;
            }

            id = R.id.lin;
            BTextView lin = ViewBindings.findChildViewById(rootView, id);
            if (lin == null) {
                break missingId;
            }

            id = R.id.lin1;
            BTextView lin1 = ViewBindings.findChildViewById(rootView, id);
            if (lin1 == null) {
                break missingId;
            }

            id = R.id.msa_tv_drop;
            BTextView msaTvDrop = ViewBindings.findChildViewById(rootView, id);
            if (msaTvDrop == null) {
                break missingId;
            }

            id = R.id.msa_tv_pickup;
            BTextView msaTvPickup = ViewBindings.findChildViewById(rootView, id);
            if (msaTvPickup == null) {
                break missingId;
            }

            id = R.id.oldFareInfo;
            LinearLayout oldFareInfo = ViewBindings.findChildViewById(rootView, id);
            if (oldFareInfo == null) {
                break missingId;
            }

            id = R.id.passenger_details;
            BTextView passengerDetails = ViewBindings.findChildViewById(rootView, id);
            if (passengerDetails == null) {
                break missingId;
            }

            id = R.id.payableLayout;
            ConstraintLayout payableLayout = ViewBindings.findChildViewById(rootView, id);
            if (payableLayout == null) {
                break missingId;
            }

            id = R.id.pbPayMode;
            ProgressBar pbPayMode = ViewBindings.findChildViewById(rootView, id);
            if (pbPayMode == null) {
                break missingId;
            }

            id = R.id.pickuplay;
            LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
            if (pickuplay == null) {
                break missingId;
            }

            id = R.id.promo_amount;
            BTextView promoAmount = ViewBindings.findChildViewById(rootView, id);
            if (promoAmount == null) {
                break missingId;
            }

            id = R.id.promo_label;
            BTextView promoLabel = ViewBindings.findChildViewById(rootView, id);
            if (promoLabel == null) {
                break missingId;
            }

            // The RatingBar is only located here; bind sets no rating, step or listener on it.
            id = R.id.ratingBar1;
            RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar1 == null) {
                break missingId;
            }

            // bind sets no adapter or layout manager on the RecyclerView. Those must be supplied
            // by whatever uses the binding before it can show items.
            id = R.id.recyclerStops;
            RecyclerView recyclerStops = ViewBindings.findChildViewById(rootView, id);
            if (recyclerStops == null) {
                break missingId;
            }

            id = R.id.tax_amount1;
            BTextView taxAmount1 = ViewBindings.findChildViewById(rootView, id);
            if (taxAmount1 == null) {
                break missingId;
            }

            id = R.id.tax_layout;
            BTextView taxLayout = ViewBindings.findChildViewById(rootView, id);
            if (taxLayout == null) {
                break missingId;
            }

            id = R.id.tip;
            BTextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.tip_label;
            BTextView tipLabel = ViewBindings.findChildViewById(rootView, id);
            if (tipLabel == null) {
                break missingId;
            }

            id = R.id.toll;
            BTextView toll = ViewBindings.findChildViewById(rootView, id);
            if (toll == null) {
                break missingId;
            }

            id = R.id.toll_label;
            BTextView tollLabel = ViewBindings.findChildViewById(rootView, id);
            if (tollLabel == null) {
                break missingId;
            }

            id = R.id.total_amount;
            BTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
            if (totalAmount == null) {
                break missingId;
            }

            // Second included layout, handled the same way as layoutService: first checked for
            // presence as a plain View, then wrapped.
            id = R.id.trip_change_payment_include_id;
            View tripChangePaymentIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (tripChangePaymentIncludeId == null) {
                break missingId;
            }
            // This nested bind runs before the remaining lookups. If a later required ID is
            // missing, this binding is built and then discarded when the throw is reached.
            TripChangePaymentPopupBinding binding_tripChangePaymentIncludeId = TripChangePaymentPopupBinding.bind(tripChangePaymentIncludeId);

            id = R.id.tripStatus;
            BTextView tripStatus = ViewBindings.findChildViewById(rootView, id);
            if (tripStatus == null) {
                break missingId;
            }

            id = R.id.tripid;
            BTextView tripid = ViewBindings.findChildViewById(rootView, id);
            if (tripid == null) {
                break missingId;
            }

            id = R.id.tripidtext;
            BTextView tripidtext = ViewBindings.findChildViewById(rootView, id);
            if (tripidtext == null) {
                break missingId;
            }

            id = R.id.tvChangeBtnText;
            TextView tvChangeBtnText = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeBtnText == null) {
                break missingId;
            }

            id = R.id.tvEarnedAmt;
            MaterialTextView tvEarnedAmt = ViewBindings.findChildViewById(rootView, id);
            if (tvEarnedAmt == null) {
                break missingId;
            }

            id = R.id.tvEarnedText;
            MaterialTextView tvEarnedText = ViewBindings.findChildViewById(rootView, id);
            if (tvEarnedText == null) {
                break missingId;
            }

            id = R.id.tvPayAmount;
            BTextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPayAmount == null) {
                break missingId;
            }

            id = R.id.tvPayAmountLabel;
            BTextView tvPayAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPayAmountLabel == null) {
                break missingId;
            }

            id = R.id.tvPayMode;
            MaterialTextView tvPayMode = ViewBindings.findChildViewById(rootView, id);
            if (tvPayMode == null) {
                break missingId;
            }

            id = R.id.tvPayModeLbl;
            MaterialTextView tvPayModeLbl = ViewBindings.findChildViewById(rootView, id);
            if (tvPayModeLbl == null) {
                break missingId;
            }

            id = R.id.tvWaitingTime;
            BTextView tvWaitingTime = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitingTime == null) {
                break missingId;
            }

            id = R.id.user_average_rating;
            BTextView userAverageRating = ViewBindings.findChildViewById(rootView, id);
            if (userAverageRating == null) {
                break missingId;
            }

            id = R.id.user_name;
            BTextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // Declared as View, so any element type at this ID passes the lookup; only its absence
            // stops bind.
            id = R.id.viewSaprator;
            View viewSaprator = ViewBindings.findChildViewById(rootView, id);
            if (viewSaprator == null) {
                break missingId;
            }

            id = R.id.waiting_label;
            BTextView waitingLabel = ViewBindings.findChildViewById(rootView, id);
            if (waitingLabel == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded. The cast assumes the layout's root
            // element is a RelativeLayout. The argument order must line up with the constructor's
            // parameters, including the two nested bindings taking the slots of their included
            // views.
            return new ActivityTripDetailsKtBinding((RelativeLayout) rootView, addedTipText,
                    addressDetails, btnChangePayment, carDest, carName, carRoute, close,
                    costDetails, costLabel, designView, detaildate, detaildrop1, detailpickup1,
                    disLine, distance, driverProfile, driverProfileLayout, driverid, driveridtext,
                    droplay, idDetails, ivFareDetails, layoutChangeButton, layoutEarned,
                    layoutPromo, binding_layoutService, layoutTax, layoutToll, layoutTripDate,
                    layoutWaitTime, lin, lin1, msaTvDrop, msaTvPickup, oldFareInfo,
                    passengerDetails, payableLayout, pbPayMode, pickuplay, promoAmount, promoLabel,
                    ratingBar1, recyclerStops, taxAmount1, taxLayout, tip, tipLabel, toll,
                    tollLabel, totalAmount, binding_tripChangePaymentIncludeId, tripStatus, tripid,
                    tripidtext, tvChangeBtnText, tvEarnedAmt, tvEarnedText, tvPayAmount,
                    tvPayAmountLabel, tvPayMode, tvPayModeLbl, tvWaitingTime, userAverageRating,
                    userName, viewSaprator, waitingLabel);
        }
        // Converts the numeric ID left in id into its full resource name, of the form
        // package:type/entry, so the message names the view readably instead of giving a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException here signals a layout that lacks a required child. The message
        // names the first such ID in lookup order, and no binding object is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
