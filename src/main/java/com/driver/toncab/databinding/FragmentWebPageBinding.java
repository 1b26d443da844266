/*
 * Inflates or wraps a web-page layout and gives typed access to its back image, scrollable text
 * area, title text and WebView. Both inflate overloads end in bind. bind looks up each child by id
 * in a fixed order and builds the binding only when every one is found. The first missing child
 * stops the lookup and raises a NullPointerException naming that resource. bind also casts the
 * passed root to ConstraintLayout, so a root of any other type fails with a ClassCastException.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the 5 views of R.layout.fragment_web_page that WebPageFragment uses, under a
 * ConstraintLayout root.
 */
public final class FragmentWebPageBinding implements ViewBinding {
    /**
     * The view handed to bind, returned unchanged by getRoot; it is the layout root, not one of
     * the looked-up children.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final NestedScrollView layoutData;

    @NonNull
    public final MaterialTextView tvDataText;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final WebView webView;

    /**
     * Only bind calls this, and only after all five lookups succeeded, so no public field is ever
     * null.
     */
    private FragmentWebPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull NestedScrollView layoutData, @NonNull MaterialTextView tvDataText,
            @NonNull MaterialTextView tvTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutData = layoutData;
        this.tvDataText = tvDataText;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back detached and the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout root rather than the
        // parent; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_web_page, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebPageBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it holds the failing id; if only
            // tvTitle is absent, the throw below reports R.id.tvTitle.
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layoutData;
            NestedScrollView layoutData = ViewBindings.findChildViewById(rootView, id);
            if (layoutData == null) {
                break missingId;
            }

            id = R.id.tvDataText;
            MaterialTextView tvDataText = ViewBindings.findChildViewById(rootView, id);
            if (tvDataText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new FragmentWebPageBinding((ConstraintLayout) rootView, ivBack, layoutData,
                    tvDataText, tvTitle, webView);
        }
        // getResourceName turns the numeric id into its full resource name, so the message reads
        // as a layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
