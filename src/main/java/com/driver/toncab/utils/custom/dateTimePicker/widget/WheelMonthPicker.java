/*
 * Shows the twelve month names of the default locale, or the numbers 1-12, with the wheel position
 * used directly as a 0-based Calendar month.
 */
package com.driver.toncab.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.text.DateFormatSymbols;
import java.util.Arrays;

/** The twelve months, by name or by number (1-12); the month is 0-based as in Calendar. */
public class WheelMonthPicker extends WheelPicker {

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisplayMonthNumbers(false);
    }

    public void setDisplayMonthNumbers(boolean numbers) {
        // The name array can hold more than twelve entries, so only the first twelve are kept, and
        // the number labels then overwrite those.
        String[] months = Arrays.copyOf(new DateFormatSymbols().getMonths(), 12);
        if (numbers) {
            for (int i = 0; i < 12; i++) months[i] = String.valueOf(i + 1);
        }
        setData(months);
    }

    public int getCurrentMonth() {
        return getCurrentItemPosition();
    }

    public void setMonth(int month) {
        setSelectedItemPosition(month);
    }
}
