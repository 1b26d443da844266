package com.driver.toncab.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as one wheel ("Mon 5 Jan"), from a year before today (from today when only future dates
 * count) to a year after it; today can show as a word of its own.
 */
public class WheelDayPicker extends WheelPicker {

    private static final int SPAN = 365;
    private int firstDayOffset;

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRange(false, null);
    }

    public void setRange(boolean futureOnly, String todayText) {
        firstDayOffset = futureOnly ? 0 : -SPAN;
        // -365..365 gives 731 items; 0..365 gives 366.
        String[] items = new String[SPAN - firstDayOffset + 1];
        SimpleDateFormat format = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        for (int i = 0; i < items.length; i++) {
            int offset = firstDayOffset + i;
            // Only the today item can carry todayText; every other item is formatted from its
            // date.
            items[i] = offset == 0 && todayText != null ? todayText : format.format(dayAt(offset).getTime());
        }
        setData(items);
        setToday();
    }

    private static Calendar dayAt(int offsetFromToday) {
        Calendar day = Calendar.getInstance();
        // Adding to DAY_OF_YEAR carries across year ends, so offset 1 from the last day of a year
        // is the first day of the next.
        day.add(Calendar.DAY_OF_YEAR, offsetFromToday);
        return day;
    }

    public void setToday() {
        // Today sits at -firstDayOffset: position 365, or 0 when only future dates count.
        setSelectedItemPosition(-firstDayOffset);
    }

    /** The selected date (its time of day is now's). */
    public Calendar getCurrentDate() {
        return dayAt(firstDayOffset + getCurrentItemPosition());
    }
}
