/*
 * Binds the activity_notification layout, a LinearLayout root holding a RecyclerView, a back
 * ImageButton, a text view for no results and three other required views. Both inflate overloads
 * build the tree and call bind. bind resolves each child by id in order and throws on the first
 * one it cannot find, naming its resource. Otherwise it returns a binding whose fields are all
 * non-null and fixed for its lifetime.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layoutInternetError1;

    /**
     * The RecyclerView comes only with its view; the code that uses this binding must give it an
     * adapter and layout manager before it shows rows.
     */
    @NonNull
    public final RecyclerView notRec;

    @NonNull
    public final ImageButton notiBack;

    @NonNull
    public final MaterialTextView textView14;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView tvNoResult;

    /**
     * Arguments arrive in the order bind passes them, and both sides change together when the
     * layout does.
     */
    private ActivityNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutInternetError1, @NonNull RecyclerView notRec,
            @NonNull ImageButton notiBack, @NonNull MaterialTextView textView14,
            @NonNull RelativeLayout topLayout, @NonNull TextView tvNoResult) {
        this.rootView = rootView;
        this.layoutInternetError1 = layoutInternetError1;
        this.notRec = notRec;
        this.notiBack = notiBack;
        this.textView14 = textView14;
        this.topLayout = topLayout;
        this.tvNoResult = tvNoResult;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no container layout parameters and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only supplies layout parameters. With attachToParent
        // true, a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in `id` for the error below.
        int id;
        missingId: {
            // Checked in field order. When several views are absent, the first one here is the one
            // reported.
            id = R.id.layoutInternetError1;
            LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInternetError1 == null) {
                break missingId;
            }

            id = R.id.not_rec;
            RecyclerView notRec = ViewBindings.findChildViewById(rootView, id);
            if (notRec == null) {
                break missingId;
            }

            // The id is noti_Back and the field is notiBack; the lookup goes by the resource id,
            // so the case of the id matters.
            id = R.id.noti_Back;
            ImageButton notiBack = ViewBindings.findChildViewById(rootView, id);
            if (notiBack == null) {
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

            id = R.id.tvNoResult;
            TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
            if (tvNoResult == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new ActivityNotificationBinding((LinearLayout) rootView, layoutInternetError1,
                    notRec, notiBack, textView14, topLayout, tvNoResult);
        }
        // Example: if not_rec is missing, the break leaves id at R.id.not_rec, and the message
        // ends with package:id/not_rec.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
