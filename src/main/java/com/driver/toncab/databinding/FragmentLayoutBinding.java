/*
 * Turns the shared list layout into one object holding its empty-list text, pull-to-refresh
 * container and RecyclerView. Both inflate overloads inflate R.layout.fragment_layout and pass the
 * root to bind. bind looks up the three views by id and throws NullPointerException naming the
 * first one missing. getRoot returns the FrameLayout root.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

/**
 * Binds the 3 views of R.layout.fragment_layout that RequestFragment and
 * RideSharingRequestFragment use, under a FrameLayout root.
 */
public final class FragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Field names are the camel-case forms of the ids: list_empty_txt becomes listEmptyTxt and
     * req_listView becomes reqListView.
     */
    @NonNull
    public final TextView listEmptyTxt;

    @NonNull
    public final SwipeRefreshLayout pullToRefresh;

    @NonNull
    public final RecyclerView reqListView;

    private FragmentLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView listEmptyTxt,
            @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView reqListView) {
        this.rootView = rootView;
        this.listEmptyTxt = listEmptyTxt;
        this.pullToRefresh = pullToRefresh;
        this.reqListView = reqListView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so the layout's own root comes back. A true attachToParent then
        // adds it by hand and needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        missingId: {
            id = R.id.list_empty_txt;
            TextView listEmptyTxt = ViewBindings.findChildViewById(rootView, id);
            if (listEmptyTxt == null) {
                break missingId;
            }

            id = R.id.pullToRefresh;
            SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
                break missingId;
            }

            id = R.id.req_listView;
            RecyclerView reqListView = ViewBindings.findChildViewById(rootView, id);
            if (reqListView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is not a FrameLayout.
            return new FragmentLayoutBinding((FrameLayout) rootView, listEmptyTxt, pullToRefresh,
                    reqListView);
        }
        // Only reached after a break. For example, if list_empty_txt is found but pullToRefresh is
        // not, the message ends with package:id/pullToRefresh and req_listView is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
