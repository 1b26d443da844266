/*
 * Lists the 101 years from 50 before to 50 after the year that is current at construction, and
 * converts between wheel position and year by the offset minYear.
 */
package com.driver.toncab.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/** The years from 50 before to 50 after the current one. */
public class WheelYearPicker extends WheelPicker {

    private static final int SPAN = 50;
    /**
     * This is fixed once per instance: with current year Y, position 0 is Y-50, position 50 is Y
     * and position 100 is Y+50.
     */
    private final int minYear = Calendar.getInstance().get(Calendar.YEAR) - SPAN;

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] years = new String[2 * SPAN + 1];
        for (int i = 0; i < years.length; i++) years[i] = String.valueOf(minYear + i);
        setData(years);
    }

    public int getCurrentYear() {
        return minYear + getCurrentItemPosition();
    }

    public void setYear(int year) {
        setSelectedItemPosition(year - minYear);
    }
}
