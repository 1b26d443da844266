/*
 * Binds the activity_notification_details layout: a LinearLayout root with an internet-error
 * layout, a back ImageButton, a title text view, a top layout and a WebView. Both inflate
 * overloads build the tree and call bind. bind finds the five children by id in order and throws,
 * naming the first one absent. Otherwise it returns a binding whose fields are all non-null.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityNotificationDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layoutInternetError1;

    @NonNull
    public final ImageButton notiDetailBack;

    @NonNull
    public final MaterialTextView titleNot;

    @NonNull
    public final RelativeLayout topLayout;

    /**
     * A platform WebView held directly. The binding only exposes it and loads no content itself.
     */
    @NonNull
    public final WebView webView;

    /**
     * Parameter order matches the call in bind and must stay that way when views are added or
     * removed.
     */
    private ActivityNotificationDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutInternetError1, @NonNull ImageButton notiDetailBack,
            @NonNull MaterialTextView titleNot, @NonNull RelativeLayout topLayout,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.layoutInternetError1 = layoutInternetError1;
        this.notiDetailBack = notiDetailBack;
        this.titleNot = titleNot;
        this.topLayout = topLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is returned detached and without container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches below if asked. A null parent with attachToParent true
        // throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_notification_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationDetailsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in `id` for the error below.
        int id;
        missingId: {
            // The order of these lookups decides which id appears in the error when more than one
            // view is missing.
            id = R.id.layoutInternetError1;
            LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInternetError1 == null) {
                break missingId;
            }

            id = R.id.noti_detail_Back;
            ImageButton notiDetailBack = ViewBindings.findChildViewById(rootView, id);
            if (notiDetailBack == null) {
                break missingId;
            }

            id = R.id.title_not;
            MaterialTextView titleNot = ViewBindings.findChildViewById(rootView, id);
            if (titleNot == null) {
                break missingId;
            }

            id = R.id.top_layout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; another root type throws
            // ClassCastException.
            return new ActivityNotificationDetailsBinding((LinearLayout) rootView,
                    layoutInternetError1, notiDetailBack, titleNot, topLayout, webView);
        }
        // Example: if webView is the only view missing, id holds R.id.webView and the message ends
        // with package:id/webView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
