/*
 * Inflates or wraps a language list row and gives typed access to its one text view and to the
 * root itself. Both inflate overloads end in bind. bind needs only languagesTv; when that view is
 * absent it throws a NullPointerException naming R.id.languagesTv. The root must be a
 * RelativeLayout.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

/**
 * Binds the view of R.layout.language_lists that CustomLangAdapter uses, under a RelativeLayout
 * root.
 * The root RelativeLayout is also exposed as relativeLayout.
 */
public final class LanguageListsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView languagesTv;

    /**
     * The same object as rootView, exposed under a public name; changing one's properties changes
     * the other.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    private LanguageListsBinding(@NonNull RelativeLayout rootView, @NonNull TextView languagesTv,
            @NonNull RelativeLayout relativeLayout) {
        this.rootView = rootView;
        this.languagesTv = languagesTv;
        this.relativeLayout = relativeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageListsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageListsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation, so bind sees the layout root;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.language_lists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageListsBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        missingId: {
            // Only one lookup, so at the throw below id can only be R.id.languagesTv.
            id = R.id.languagesTv;
            TextView languagesTv = ViewBindings.findChildViewById(rootView, id);
            if (languagesTv == null) {
                break missingId;
            }

            // No child lookup: the root serves as this field, and a root that is not a
            // RelativeLayout fails on this cast.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;

            return new LanguageListsBinding((RelativeLayout) rootView, languagesTv, relativeLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
