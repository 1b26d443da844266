/*
 * Binds the activity_update_password layout, rooted in a RelativeLayout, to typed references for
 * its eight views, including two TextInputLayout fields and a MaterialTextView bound from
 * edit_bt_save. Both inflate overloads end in bind. bind looks up each id in a fixed order and
 * either builds the binding or throws for the first id not found. Since bind is the only caller of
 * the private constructor, every field of an instance is a non-null view.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("ALL")
public final class ActivityUpdatePasswordBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the view bind received, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialTextView editBtSave;

    /**
     * Same type as the root, but a separate view found by the header_layout lookup under rootView.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final LinearLayout layoutInternetError1;

    @NonNull
    public final ImageView profileImg;

    @NonNull
    public final ImageButton recancel;

    @NonNull
    public final MaterialTextView textView14;

    @NonNull
    public final TextInputLayout tilConfirmPassword;

    @NonNull
    public final TextInputLayout tilPassword;

    /**
     * Called only from bind after each lookup has succeeded, so it stores the arguments unchecked.
     */
    private ActivityUpdatePasswordBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialTextView editBtSave, @NonNull RelativeLayout headerLayout,
            @NonNull LinearLayout layoutInternetError1, @NonNull ImageView profileImg,
            @NonNull ImageButton recancel, @NonNull MaterialTextView textView14,
            @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputLayout tilPassword) {
        this.rootView = rootView;
        this.editBtSave = editBtSave;
        this.headerLayout = headerLayout;
        this.layoutInternetError1 = layoutInternetError1;
        this.profileImg = profileImg;
        this.recancel = recancel;
        this.textView14 = textView14;
        this.tilConfirmPassword = tilConfirmPassword;
        this.tilPassword = tilPassword;
    }

    /**
     * Returns the root typed as RelativeLayout rather than View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent leaves the inflated tree detached, with no parent to turn the root's layout_
     * attributes into layout params.
     */
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so it returns the layout's own root, which bind needs. addView
     * then attaches it by hand, so parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_update_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, because it is cast when the binding is built.
     */
    @NonNull
    public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        // The check order decides the reported id. For example, with profile_img and tilPassword
        // both missing, the error names profile_img.
        missingId: {
            id = R.id.edit_bt_save;
            MaterialTextView editBtSave = ViewBindings.findChildViewById(rootView, id);
            if (editBtSave == null) {
                break missingId;
            }

            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.layoutInternetError1;
            LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInternetError1 == null) {
                break missingId;
            }

            id = R.id.profile_img;
            ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
            if (profileImg == null) {
                break missingId;
            }

            id = R.id.recancel;
            ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
            if (recancel == null) {
                break missingId;
            }

            id = R.id.textView14;
            MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.tilConfirmPassword;
            TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilConfirmPassword == null) {
                break missingId;
            }

            id = R.id.tilPassword;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }

            // Reached only after all eight views were found. The arguments follow the
            // constructor's parameter order.
            return new ActivityUpdatePasswordBinding((RelativeLayout) rootView, editBtSave,
                    headerLayout, layoutInternetError1, profileImg, recancel, textView14,
                    tilConfirmPassword, tilPassword);
        }
        // getResourceName gives the package:type/entry form of the failed id, and it throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported at bind time rather than left as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
