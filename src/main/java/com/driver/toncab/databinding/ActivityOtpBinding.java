/*
 * Holds typed references to the views in the activity_otp layout that the code requires, so
 * callers do not need repeated findViewById calls. Both inflate overloads inflate the layout
 * without attaching it, add it to a parent only when asked, and pass the root to bind. bind looks
 * up sixteen child views by id in a fixed order and passes them, with the root, to the private
 * constructor. An instance therefore exists only when every one of those views was found. A
 * missing view stops binding with a NullPointerException that names the first absent id.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.otpView.OtpView;
import com.google.android.material.textview.MaterialTextView;

/**
 * @noinspection all
 */
public final class ActivityOtpBinding implements ViewBinding {

    /**
     * Root of the layout. It stays private and is exposed only through getRoot, which narrows the
     * ViewBinding return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final MaterialTextView backPress;

    @NonNull
    public final MaterialTextView enterCode;

    @NonNull
    public final MaterialTextView enterSmsMessage;

    @NonNull
    public final ImageView groupD;

    @NonNull
    public final MaterialTextView nverification;

    /**
     * Custom OtpView from the app's utils package, found by id like the others. The view in the
     * layout must be of this type, or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final OtpView otpView;

    @NonNull
    public final MaterialTextView reSendOtp;

    /**
     * resendCode is a LinearLayout container and reSendOtp is a text view. The two names differ
     * only in letter case, and they are separate fields.
     */
    @NonNull
    public final LinearLayout resendCode;

    @NonNull
    public final MaterialTextView termsnconditions;

    @NonNull
    public final RelativeLayout title;

    @NonNull
    public final ProgressBar tripProgressbar;

    @NonNull
    public final MaterialTextView tvContactUs;

    @NonNull
    public final MaterialTextView tvResendTimer;

    @NonNull
    public final MaterialTextView tvSmsIssue;

    @NonNull
    public final MaterialTextView weHave;

    /**
     * Private, so bind is the only way to build an instance, and bind passes only views it has
     * already checked for null.
     */
    private ActivityOtpBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull MaterialTextView backPress, @NonNull MaterialTextView enterCode,
            @NonNull MaterialTextView enterSmsMessage, @NonNull ImageView groupD,
            @NonNull MaterialTextView nverification, @NonNull OtpView otpView,
            @NonNull MaterialTextView reSendOtp, @NonNull LinearLayout resendCode,
            @NonNull MaterialTextView termsnconditions, @NonNull RelativeLayout title,
            @NonNull ProgressBar tripProgressbar, @NonNull MaterialTextView tvContactUs,
            @NonNull MaterialTextView tvResendTimer, @NonNull MaterialTextView tvSmsIssue,
            @NonNull MaterialTextView weHave) {
        this.rootView = rootView;
        this.back = back;
        this.backPress = backPress;
        this.enterCode = enterCode;
        this.enterSmsMessage = enterSmsMessage;
        this.groupD = groupD;
        this.nverification = nverification;
        this.otpView = otpView;
        this.reSendOtp = reSendOtp;
        this.resendCode = resendCode;
        this.termsnconditions = termsnconditions;
        this.title = title;
        this.tripProgressbar = tripProgressbar;
        this.tvContactUs = tvContactUs;
        this.tvResendTimer = tvResendTimer;
        this.tvSmsIssue = tvSmsIssue;
        this.weHave = weHave;
    }

    /**
     * Returns the same root instance on every call; no new inflation happens here.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent, so the root gets no layout params derived from a
     * parent.
     */
    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because addView is called
     * on it directly. The inflater gets the parent with attach set to false, so it can build
     * layout params while the view stays detached until addView.
     */
    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if an id is missing the exception comes after the root
        // was already added to the parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds the required ids, but rootView itself must be a
     * LinearLayout for the final cast to succeed.
     */
    @NonNull
    public static ActivityOtpBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        // Lookups run in this order, so when several ids are missing only the earliest is
        // reported. For example, if back is found but back_press and enterCode are both absent,
        // the message names back_press.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.back_press;
            MaterialTextView backPress = ViewBindings.findChildViewById(rootView, id);
            if (backPress == null) {
                break missingId;
            }

            id = R.id.enterCode;
            MaterialTextView enterCode = ViewBindings.findChildViewById(rootView, id);
            if (enterCode == null) {
                break missingId;
            }

            id = R.id.enter_sms_message;
            MaterialTextView enterSmsMessage = ViewBindings.findChildViewById(rootView, id);
            if (enterSmsMessage == null) {
                break missingId;
            }

            id = R.id.group_d;
            ImageView groupD = ViewBindings.findChildViewById(rootView, id);
            if (groupD == null) {
                break missingId;
            }

            id = R.id.nverification;
            MaterialTextView nverification = ViewBindings.findChildViewById(rootView, id);
            if (nverification == null) {
                break missingId;
            }

            id = R.id.otpView;
            OtpView otpView = ViewBindings.findChildViewById(rootView, id);
            if (otpView == null) {
                break missingId;
            }

            id = R.id.reSendOtp;
            MaterialTextView reSendOtp = ViewBindings.findChildViewById(rootView, id);
            if (reSendOtp == null) {
                break missingId;
            }

            id = R.id.resendCode;
            LinearLayout resendCode = ViewBindings.findChildViewById(rootView, id);
            if (resendCode == null) {
                break missingId;
            }

            id = R.id.termsnconditions;
            MaterialTextView termsnconditions = ViewBindings.findChildViewById(rootView, id);
            if (termsnconditions == null) {
                break missingId;
            }

            id = R.id.title;
            RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.trip_progressbar;
            ProgressBar tripProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (tripProgressbar == null) {
                break missingId;
            }

            id = R.id.tvContactUs;
            MaterialTextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
            if (tvContactUs == null) {
                break missingId;
            }

            id = R.id.tvResendTimer;
            MaterialTextView tvResendTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvResendTimer == null) {
                break missingId;
            }

            id = R.id.tvSmsIssue;
            MaterialTextView tvSmsIssue = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsIssue == null) {
                break missingId;
            }

            id = R.id.we_have;
            MaterialTextView weHave = ViewBindings.findChildViewById(rootView, id);
            if (weHave == null) {
                break missingId;
            }

            // The cast is not checked at compile time. A rootView that is not a LinearLayout
            // throws a ClassCastException here, even after every child was found.
            return new ActivityOtpBinding((LinearLayout) rootView, back, backPress, enterCode,
                    enterSmsMessage, groupD, nverification, otpView, reSendOtp, resendCode,
                    termsnconditions, title, tripProgressbar, tvContactUs, tvResendTimer,
                    tvSmsIssue, weHave);
        }
        // Reached only through a break, with id still holding the id whose lookup failed.
        // getResourceName turns it into the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
