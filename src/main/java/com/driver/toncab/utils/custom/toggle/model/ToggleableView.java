package com.driver.toncab.utils.custom.toggle.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.driver.toncab.utils.custom.toggle.interfaces.OnToggledListener;

/**
 * A view with an on/off state. setOn only changes the state; the listener hears of the changes
 * the user makes (see LabeledSwitch).
 */
public abstract class ToggleableView extends View {

    /**
     * Protected so that subclasses can flip the state themselves and then notify the listener.
     */
    protected boolean isOn;
    protected OnToggledListener onToggledListener;

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOn() {
        return isOn;
    }

    /**
     * No listener call here, so restoring a saved state does not look like a user change.
     */
    public void setOn(boolean on) {
        isOn = on;
        invalidate();
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }
}
