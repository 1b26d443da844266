/*
 * Wraps a full-screen, transparent, non-cancellable Dialog that holds a progress bar and a
 * localised wait message. The constructor builds and styles the dialog once. showDialog refreshes
 * the text and shows the dialog only while the owning Activity is not finishing. dismiss and
 * isShowing act on the same dialog instance.
 */
package com.driver.toncab.utils.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.driver.toncab.R;
import com.driver.toncab.databinding.CustomProgressDialogBinding;
import com.driver.toncab.utils.Localizer;

import java.util.Objects;

public class CustomProgressDialog {
    private final Context context;
    private final Dialog dialog;
    private final CustomProgressDialogBinding binding;

    // --Constructors-- //
    public CustomProgressDialog(Context con) {
        context = con;
        dialog = new Dialog(context, R.style.loader_screen_dialog);
        binding = CustomProgressDialogBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        // requireNonNull throws at construction if the dialog has no window, and the getWindow
        // calls that follow rely on this check.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clearing the dim flag and setting a transparent background leave the screen behind
        // visible, so only the layout's own content covers it.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch can close the dialog; only dismiss does.
        dialog.setCancelable(false);
        binding.text.setText(Localizer.getLocalizerString("k_r16_s3_plz_wait"));
        // To change the color of indeterminate ProgressBar in android
        binding.progressBar1.getIndeterminateDrawable().setColorFilter(
                context.getResources().getColor(R.color.theme),
                PorterDuff.Mode.SRC_ATOP);
    }

    public void showDialog() {

        // Here we check that activity is finishing or not. Because if we show
        // showDialog after activity is finished it will cause exception window has been destroyed
        // and application will be quit because of this.

        try {
            // The text is set again on each show, so it follows a language chosen after
            // construction. If the lookup fails, the error is ignored and the old text stays.
            binding.text.setText(Localizer.getLocalizerString("k_r16_s3_plz_wait"));
        } catch (Exception e) {
        }

        try {
            // The cast needs the context to be an Activity. Any other context throws
            // ClassCastException, which the catch swallows, so nothing is shown.
            if (!((Activity) context).isFinishing()) {
                if (dialog != null) dialog.show();
            }
        } catch (Exception e) {
        }
    }

    public void dismiss() {
        try {
            // If the isShowing check throws, dismiss is still tried, and an exception from that
            // second call is not caught.
            if (dialog.isShowing()) dialog.dismiss();
        } catch (Exception e) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
