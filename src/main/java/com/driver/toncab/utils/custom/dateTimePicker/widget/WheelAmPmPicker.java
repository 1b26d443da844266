/*
 * Shows the default locale's AM and PM strings as a two-item wheel, read and set as a pm flag so
 * that a 12-hour WheelHourPicker can turn its value into an hour of the day.
 */
package com.driver.toncab.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.text.DateFormatSymbols;

/** AM or PM, beside a 12-hour WheelHourPicker. */
public class WheelAmPmPicker extends WheelPicker {

    public WheelAmPmPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setData(new DateFormatSymbols().getAmPmStrings());
    }

    public boolean isPm() {
        return getCurrentItemPosition() == 1;
    }

    public void setPm(boolean pm) {
        setSelectedItemPosition(pm ? 1 : 0);
    }
}
