/*
 * Inflates or wraps a country-code list row and gives typed access to its flag image, divider,
 * code text and country-name text. Both inflate overloads end in bind. bind finds the children by
 * id in the order image_flag, preferenceDivider, textView_code, textView_countryName and stops at
 * the first one absent. It then throws a NullPointerException with that id's resource name. The
 * root must be a RelativeLayout, or the cast in bind fails.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;

/**
 * Binds the 4 views of R.layout.item_country_code that CountryCodeAdapter uses, under a
 * RelativeLayout root.
 */
public final class ItemCountryCodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageFlag;

    /**
     * Typed as plain View, so the layout may use any view class for the divider without breaking
     * the lookup.
     */
    @NonNull
    public final View preferenceDivider;

    @NonNull
    public final TextView textViewCode;

    @NonNull
    public final TextView textViewCountryName;

    /**
     * Reached only from bind after every child was found, so the fields are non-null by
     * construction.
     */
    private ItemCountryCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageFlag,
            @NonNull View preferenceDivider, @NonNull TextView textViewCode,
            @NonNull TextView textViewCountryName) {
        this.rootView = rootView;
        this.imageFlag = imageFlag;
        this.preferenceDivider = preferenceDivider;
        this.textViewCode = textViewCode;
        this.textViewCountryName = textViewCountryName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches here, so bind receives the row root; a true attachToParent with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.item_country_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountryCodeBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        missingId: {
            // Assigning id before each lookup lets the error name the failing view; a missing
            // textView_code leaves id at R.id.textView_code.
            id = R.id.image_flag;
            ImageView imageFlag = ViewBindings.findChildViewById(rootView, id);
            if (imageFlag == null) {
                break missingId;
            }

            id = R.id.preferenceDivider;
            View preferenceDivider = ViewBindings.findChildViewById(rootView, id);
            if (preferenceDivider == null) {
                break missingId;
            }

            id = R.id.textView_code;
            TextView textViewCode = ViewBindings.findChildViewById(rootView, id);
            if (textViewCode == null) {
                break missingId;
            }

            id = R.id.textView_countryName;
            TextView textViewCountryName = ViewBindings.findChildViewById(rootView, id);
            if (textViewCountryName == null) {
                break missingId;
            }

            // This cast is where a row whose root is not a RelativeLayout fails.
            return new ItemCountryCodeBinding((RelativeLayout) rootView, imageFlag,
                    preferenceDivider, textViewCode, textViewCountryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
