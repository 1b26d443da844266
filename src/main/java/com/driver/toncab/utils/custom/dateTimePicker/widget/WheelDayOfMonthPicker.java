/*
 * Lists the days "1" up to the count passed to setDaysInMonth (31 at start), with wheel position 0
 * standing for day 1.
 */
package com.driver.toncab.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The days 1 to 28-31 of a month (setDaysInMonth). */
public class WheelDayOfMonthPicker extends WheelPicker {

    public WheelDayOfMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDaysInMonth(31);
    }

    /**
     * Shrinking the list keeps the selection where it still fits: with day 31 chosen,
     * setDaysInMonth(30) clamps position 30 to 29, which is day 30.
     */
    public void setDaysInMonth(int days) {
        String[] items = new String[days];
        for (int i = 0; i < days; i++) items[i] = String.valueOf(i + 1);
        setData(items);
    }

    public int getCurrentDay() {
        return getCurrentItemPosition() + 1;
    }

    public void setDay(int day) {
        setSelectedItemPosition(day - 1);
    }
}
