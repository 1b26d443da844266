/*
 * Offers the hours "00"-"23", or "1"-"12" in 12-hour mode, and maps wheel positions to and from an
 * hour of the day.
 */
package com.driver.toncab.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/** The hours 00-23, or 1-12 beside a WheelAmPmPicker. */
public class WheelHourPicker extends WheelPicker {

    private boolean is24Hour = true;

    public WheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIs24Hour(true);
    }

    public void setIs24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
        String[] items = new String[is24Hour ? 24 : 12];
        for (int i = 0; i < items.length; i++) {
            items[i] = is24Hour ? String.format(Locale.getDefault(), "%02d", i) : String.valueOf(i + 1);
        }
        setData(items);
    }

    /** The hour of the day (0-23); pm counts only for the 12-hour wheel. */
    public int getCurrentHour(boolean pm) {
        if (is24Hour) return getCurrentItemPosition();
        // Item i shows i+1, so "12" (position 11) maps to 0 and "3" with pm maps to 15.
        return (getCurrentItemPosition() + 1) % 12 + (pm ? 12 : 0);
    }

    public void setHour(int hourOfDay) {
        // This is the inverse mapping: hour 0 goes to position 11 ("12") and hour 15 to position 2
        // ("3"); the pm half has to be set on the other wheel.
        setSelectedItemPosition(is24Hour ? hourOfDay : (hourOfDay + 11) % 12);
    }
}
