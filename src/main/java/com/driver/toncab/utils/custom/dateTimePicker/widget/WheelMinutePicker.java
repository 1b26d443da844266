/*
 * Shows the minutes "00" to "59", formatted for the default locale, so a wheel position is the
 * minute itself and is read and set without conversion.
 */
package com.driver.toncab.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/** The minutes 00-59. */
public class WheelMinutePicker extends WheelPicker {

    public WheelMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] items = new String[60];
        for (int i = 0; i < 60; i++) items[i] = String.format(Locale.getDefault(), "%02d", i);
        setData(items);
    }

    public int getCurrentMinute() {
        return getCurrentItemPosition();
    }

    public void setMinute(int minute) {
        setSelectedItemPosition(minute);
    }
}
