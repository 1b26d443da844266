package com.driver.toncab.utils.custom.toggle.interfaces;

import com.driver.toncab.utils.custom.toggle.model.ToggleableView;

/** Told when the user switches a ToggleableView on or off. */
public interface OnToggledListener {
    /**
     * isOn is the state after the user's change.
     */
    void onSwitched(ToggleableView toggleableView, boolean isOn);
}
