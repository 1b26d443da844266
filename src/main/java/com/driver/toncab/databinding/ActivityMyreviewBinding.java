/*
 * Binds the activity_myreview layout, whose root is a RelativeLayout, to seven required child
 * views. These include an XListView and two separate empty-state text views. Both inflate
 * overloads build the tree and call bind. bind looks each child up by id in a fixed order and
 * throws, naming the first absent id, before any binding exists. A returned instance therefore
 * holds non-null references for every field.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.XListView.XListView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityMyreviewBinding implements ViewBinding {
    /**
     * Typed RelativeLayout, unlike the LinearLayout roots of the other layouts; getRoot returns
     * this type, so callers get RelativeLayout methods directly.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout layoutInternetError1;

    /**
     * listempty is a plain TextView while tvNoItems is a MaterialTextView. Each lookup is typed to
     * match its field, and bind requires both.
     */
    @NonNull
    public final TextView listempty;

    @NonNull
    public final ImageView recancel;

    @NonNull
    public final MaterialTextView textView14;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final MaterialTextView tvNoItems;

    /**
     * XListView is this program's own list class, not a platform widget, so the layout must
     * declare that exact class under the xListView id for the field to hold it.
     */
    @NonNull
    public final XListView xListView;

    /**
     * Arguments arrive in the order bind passes them; keep both sides in step when the layout
     * changes.
     */
    private ActivityMyreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout layoutInternetError1, @NonNull TextView listempty,
            @NonNull ImageView recancel, @NonNull MaterialTextView textView14,
            @NonNull RelativeLayout topLayout, @NonNull MaterialTextView tvNoItems,
            @NonNull XListView xListView) {
        this.rootView = rootView;
        this.layoutInternetError1 = layoutInternetError1;
        this.listempty = listempty;
        this.recancel = recancel;
        this.textView14 = textView14;
        this.topLayout = topLayout;
        this.tvNoItems = tvNoItems;
        this.xListView = xListView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout parameters from a container and stays detached
        // until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches manually below. A true attachToParent with a null
        // parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_myreview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyreviewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in `id` for the error below.
        int id;
        missingId: {
            // The lookup order decides which id is reported when several are missing:
            // layoutInternetError1 is checked first, xListView last.
            id = R.id.layoutInternetError1;
            LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInternetError1 == null) {
                break missingId;
            }

            id = R.id.listempty;
            TextView listempty = ViewBindings.findChildViewById(rootView, id);
            if (listempty == null) {
                break missingId;
            }

            id = R.id.recancel;
            ImageView recancel = ViewBindings.findChildViewById(rootView, id);
            if (recancel == null) {
                break missingId;
            }

            id = R.id.textView14;
            MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.top_layout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_no_items;
            MaterialTextView tvNoItems = ViewBindings.findChildViewById(rootView, id);
            if (tvNoItems == null) {
                break missingId;
            }

            id = R.id.xListView;
            XListView xListView = ViewBindings.findChildViewById(rootView, id);
            if (xListView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other type throws
            // ClassCastException here.
            return new ActivityMyreviewBinding((RelativeLayout) rootView, layoutInternetError1,
                    listempty, recancel, textView14, topLayout, tvNoItems, xListView);
        }
        // Example: if only tv_no_items is missing, id holds R.id.tv_no_items and the message ends
        // with package:id/tv_no_items.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
