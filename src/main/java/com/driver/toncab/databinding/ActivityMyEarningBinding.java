/*
 * Binds the activity_my_earning layout: a LinearLayout root plus 24 required child views exposed
 * as final fields, so callers can set texts and listeners without their own lookups. Both inflate
 * overloads build the tree from the layout resource and hand it to bind. bind checks every child
 * in a fixed order and stops at the first missing one, throwing with that view's resource name.
 * Otherwise it passes root and children, in the same order, to the private constructor. A returned
 * binding therefore never holds a null view, and its fields keep pointing at the same views for
 * its whole life.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityMyEarningBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which returns exactly the view that was
     * handed to bind.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Each public field is set once in the constructor and is never null, because bind refuses to
     * build a binding while any lookup fails. Field names follow the ids with underscores removed
     * and the next letter capitalized: ln_bt_back becomes lnBtBack, my_earningsTV becomes
     * myEarningsTV, and top_layout becomes topLayout.
     */
    @NonNull
    public final LinearLayout layoutInternetError1;

    @NonNull
    public final LinearLayout layoutWeekly;

    @NonNull
    public final ImageButton lnBtBack;

    @NonNull
    public final MaterialTextView myEarningsTV;

    @NonNull
    public final LinearLayout rel;

    @NonNull
    public final RelativeLayout topLayout;

    /**
     * The text views form parallel groups for Today, ThisWeek and ThisMonth. Each group has a
     * plain view, a Date view, a Total view and a TotalCount view, and each of the last two has a
     * Label partner, six views per group. bind requires all eighteen.
     */
    @NonNull
    public final MaterialTextView tvThisMonth;

    @NonNull
    public final MaterialTextView tvThisMonthDate;

    @NonNull
    public final MaterialTextView tvThisWeek;

    @NonNull
    public final MaterialTextView tvThisWeekDate;

    @NonNull
    public final MaterialTextView tvToday;

    @NonNull
    public final MaterialTextView tvTodayDate;

    @NonNull
    public final MaterialTextView tvTotalCountThisMonth;

    @NonNull
    public final MaterialTextView tvTotalCountThisMonthLabel;

    @NonNull
    public final MaterialTextView tvTotalCountThisWeek;

    @NonNull
    public final MaterialTextView tvTotalCountThisWeekLabel;

    @NonNull
    public final MaterialTextView tvTotalCountToday;

    @NonNull
    public final MaterialTextView tvTotalCountTodayLabel;

    @NonNull
    public final MaterialTextView tvTotalThisMonth;

    @NonNull
    public final MaterialTextView tvTotalThisMonthLabel;

    @NonNull
    public final MaterialTextView tvTotalThisWeek;

    @NonNull
    public final MaterialTextView tvTotalThisWeekLabel;

    @NonNull
    public final MaterialTextView tvTotalToday;

    @NonNull
    public final MaterialTextView tvTotalTodayLabel;

    /**
     * Takes the root and the 24 children in the order bind passes them. Nineteen of the parameters
     * share the MaterialTextView type, so swapping two of them would still compile but wire a
     * field to the wrong view; keep this list and the call in bind in step when adding or removing
     * a view.
     */
    private ActivityMyEarningBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutInternetError1, @NonNull LinearLayout layoutWeekly,
            @NonNull ImageButton lnBtBack, @NonNull MaterialTextView myEarningsTV,
            @NonNull LinearLayout rel, @NonNull RelativeLayout topLayout,
            @NonNull MaterialTextView tvThisMonth, @NonNull MaterialTextView tvThisMonthDate,
            @NonNull MaterialTextView tvThisWeek, @NonNull MaterialTextView tvThisWeekDate,
            @NonNull MaterialTextView tvToday, @NonNull MaterialTextView tvTodayDate,
            @NonNull MaterialTextView tvTotalCountThisMonth,
            @NonNull MaterialTextView tvTotalCountThisMonthLabel,
            @NonNull MaterialTextView tvTotalCountThisWeek,
            @NonNull MaterialTextView tvTotalCountThisWeekLabel,
            @NonNull MaterialTextView tvTotalCountToday,
            @NonNull MaterialTextView tvTotalCountTodayLabel,
            @NonNull MaterialTextView tvTotalThisMonth,
            @NonNull MaterialTextView tvTotalThisMonthLabel,
            @NonNull MaterialTextView tvTotalThisWeek,
            @NonNull MaterialTextView tvTotalThisWeekLabel,
            @NonNull MaterialTextView tvTotalToday, @NonNull MaterialTextView tvTotalTodayLabel) {
        this.rootView = rootView;
        this.layoutInternetError1 = layoutInternetError1;
        this.layoutWeekly = layoutWeekly;
        this.lnBtBack = lnBtBack;
        this.myEarningsTV = myEarningsTV;
        this.rel = rel;
        this.topLayout = topLayout;
        this.tvThisMonth = tvThisMonth;
        this.tvThisMonthDate = tvThisMonthDate;
        this.tvThisWeek = tvThisWeek;
        this.tvThisWeekDate = tvThisWeekDate;
        this.tvToday = tvToday;
        this.tvTodayDate = tvTodayDate;
        this.tvTotalCountThisMonth = tvTotalCountThisMonth;
        this.tvTotalCountThisMonthLabel = tvTotalCountThisMonthLabel;
        this.tvTotalCountThisWeek = tvTotalCountThisWeek;
        this.tvTotalCountThisWeekLabel = tvTotalCountThisWeekLabel;
        this.tvTotalCountToday = tvTotalCountToday;
        this.tvTotalCountTodayLabel = tvTotalCountTodayLabel;
        this.tvTotalThisMonth = tvTotalThisMonth;
        this.tvTotalThisMonthLabel = tvTotalThisMonthLabel;
        this.tvTotalThisWeek = tvTotalThisWeek;
        this.tvTotalThisWeekLabel = tvTotalThisWeekLabel;
        this.tvTotalToday = tvTotalToday;
        this.tvTotalTodayLabel = tvTotalTodayLabel;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyEarningBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays detached until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyEarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only supplies layout parameters; attachment happens
        // below. When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_my_earning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyEarningBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in `id` for the error below.
        int id;
        missingId: {
            // Lookups run in the same order as the fields. When several views are missing, only
            // the first one in this sequence is reported, so the error names one absent id at a
            // time.
            id = R.id.layoutInternetError1;
            LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInternetError1 == null) {
                break missingId;
            }

            id = R.id.layoutWeekly;
            LinearLayout layoutWeekly = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeekly == null) {
                break missingId;
            }

            id = R.id.ln_bt_back;
            ImageButton lnBtBack = ViewBindings.findChildViewById(rootView, id);
            if (lnBtBack == null) {
                break missingId;
            }

            id = R.id.my_earningsTV;
            MaterialTextView myEarningsTV = ViewBindings.findChildViewById(rootView, id);
            if (myEarningsTV == null) {
                break missingId;
            }

            id = R.id.rel;
            LinearLayout rel = ViewBindings.findChildViewById(rootView, id);
            if (rel == null) {
                break missingId;
            }

            // The id is top_layout while the field is topLayout; the lookup uses the resource id,
            // so renaming the field alone does not affect binding.
            id = R.id.top_layout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvThisMonth;
            MaterialTextView tvThisMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvThisMonth == null) {
                break missingId;
            }

            id = R.id.tvThisMonthDate;
            MaterialTextView tvThisMonthDate = ViewBindings.findChildViewById(rootView, id);
            if (tvThisMonthDate == null) {
                break missingId;
            }

            id = R.id.tvThisWeek;
            MaterialTextView tvThisWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvThisWeek == null) {
                break missingId;
            }

            id = R.id.tvThisWeekDate;
            MaterialTextView tvThisWeekDate = ViewBindings.findChildViewById(rootView, id);
            if (tvThisWeekDate == null) {
                break missingId;
            }

            id = R.id.tvToday;
            MaterialTextView tvToday = ViewBindings.findChildViewById(rootView, id);
            if (tvToday == null) {
                break missingId;
            }

            id = R.id.tvTodayDate;
            MaterialTextView tvTodayDate = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayDate == null) {
                break missingId;
            }

            // The Total, TotalCount and Label lookups all use the same pattern. Each overwrites id
            // before searching, which keeps id naming the view whose lookup failed at the moment
            // of any break.
            id = R.id.tvTotalCountThisMonth;
            MaterialTextView tvTotalCountThisMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCountThisMonth == null) {
                break missingId;
            }

            id = R.id.tvTotalCountThisMonthLabel;
            MaterialTextView tvTotalCountThisMonthLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCountThisMonthLabel == null) {
                break missingId;
            }

            id = R.id.tvTotalCountThisWeek;
            MaterialTextView tvTotalCountThisWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCountThisWeek == null) {
                break missingId;
            }

            id = R.id.tvTotalCountThisWeekLabel;
            MaterialTextView tvTotalCountThisWeekLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCountThisWeekLabel == null) {
                break missingId;
            }

            id = R.id.tvTotalCountToday;
            MaterialTextView tvTotalCountToday = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCountToday == null) {
                break missingId;
            }

            id = R.id.tvTotalCountTodayLabel;
            MaterialTextView tvTotalCountTodayLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCountTodayLabel == null) {
                break missingId;
            }

            id = R.id.tvTotalThisMonth;
            MaterialTextView tvTotalThisMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalThisMonth == null) {
                break missingId;
            }

            id = R.id.tvTotalThisMonthLabel;
            MaterialTextView tvTotalThisMonthLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalThisMonthLabel == null) {
                break missingId;
            }

            id = R.id.tvTotalThisWeek;
            MaterialTextView tvTotalThisWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalThisWeek == null) {
                break missingId;
            }

            id = R.id.tvTotalThisWeekLabel;
            MaterialTextView tvTotalThisWeekLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalThisWeekLabel == null) {
                break missingId;
            }

            id = R.id.tvTotalToday;
            MaterialTextView tvTotalToday = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalToday == null) {
                break missingId;
            }

            // Last lookup. Reaching the constructor below means all 24 children were found.
            id = R.id.tvTotalTodayLabel;
            MaterialTextView tvTotalTodayLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTodayLabel == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; a different root type
            // throws ClassCastException rather than the missing-view error.
            return new ActivityMyEarningBinding((LinearLayout) rootView, layoutInternetError1,
                    layoutWeekly, lnBtBack, myEarningsTV, rel, topLayout, tvThisMonth,
                    tvThisMonthDate, tvThisWeek, tvThisWeekDate, tvToday, tvTodayDate,
                    tvTotalCountThisMonth, tvTotalCountThisMonthLabel, tvTotalCountThisWeek,
                    tvTotalCountThisWeekLabel, tvTotalCountToday, tvTotalCountTodayLabel,
                    tvTotalThisMonth, tvTotalThisMonthLabel, tvTotalThisWeek, tvTotalThisWeekLabel,
                    tvTotalToday, tvTotalTodayLabel);
        }
        // Example: if every view up to tvTotalToday is present but tvTotalTodayLabel is absent, id
        // holds R.id.tvTotalTodayLabel. getResourceName turns it into a
        // package:id/tvTotalTodayLabel name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
