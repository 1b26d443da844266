/*
 * Drives a yes/no prompt that asks why the driver is waiting. It wires the prompt's buttons to a
 * callback and switches the root layout's visibility for show and hide. The constructor stops
 * touches from reaching views behind the prompt, then init wires the listeners and sets the
 * localized texts. The callback is supplied later through its setter and must be set before yes or
 * no is tapped, since both listeners call it directly.
 */
package com.driver.toncab.views;

import android.content.Context;
import android.view.View;

import com.driver.toncab.databinding.StartWaitingReasonLayoutBinding;
import com.driver.toncab.utils.Localizer;

public class WaitingLayoutView {
    private final StartWaitingReasonLayoutBinding waitingReasonBinding;
    private final Context context;

    /**
     * Null until setWaitingLayoutViewCallBack is called; a tap on yes or no before then throws
     * NullPointerException.
     */
    private WaitingLayoutViewCallBack callback;

    public void setWaitingLayoutViewCallBack(WaitingLayoutViewCallBack callback) {
        this.callback = callback;
    }

    public WaitingLayoutView(Context context, StartWaitingReasonLayoutBinding startWaitingReasonLayoutBinding) {
        this.waitingReasonBinding = startWaitingReasonLayoutBinding;
        this.waitingReasonBinding.startWaitingReasonLayoutId.setOnTouchListener((v, event) -> {
            //To safe Touch from passing to parent layout
            return true;
        });

        this.context = context;
        init();

    }

    private void init() {

        waitingReasonBinding.adBtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes leaves the prompt visible; hiding it is up to the callback.
                callback.onYESButtonCliked();
            }
        });
        waitingReasonBinding.adBtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt hides before the callback runs, so a callback that calls show again
                // leaves it visible.
                hide();
                callback.onNOButtonClicked();

            }
        });

        waitingReasonBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only hides the prompt and does not notify the callback.
                hide();
            }
        });
        setLocalizeData();
    }


    private void setLocalizeData() {
        waitingReasonBinding.adBtYes.setText(Localizer.getLocalizerString("k_21_s4_yes"));
        waitingReasonBinding.adBtNo.setText(Localizer.getLocalizerString("k_22_s4_no"));
        waitingReasonBinding.titleText.setText(Localizer.getLocalizerString("k_25_s4_waiting_why"));
    }

    public void hide() {
        waitingReasonBinding.startWaitingReasonLayoutId.setVisibility(View.GONE);

    }

    public void show() {
        waitingReasonBinding.startWaitingReasonLayoutId.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return waitingReasonBinding.startWaitingReasonLayoutId.getVisibility() == View.VISIBLE;
    }

    public interface WaitingLayoutViewCallBack {
        void onNOButtonClicked();

        void onYESButtonCliked();
    }

}
