/*
 * Inflates a row of wheels from the layout, shows the ones the attributes ask for, turns them to
 * now and only then attaches a single listener to all of them. Each change sets the day-of-month
 * wheel to the chosen month's length and, with mustBeOnFuture, compares getDate with the current
 * minute and turns every wheel back to now when it is earlier. getDate starts from the current
 * moment and overwrites only the fields whose wheels are shown, then zeroes the seconds and
 * milliseconds.
 */
package com.driver.toncab.utils.custom.dateTimePicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.driver.toncab.R;
import com.driver.toncab.databinding.SingleDayPickerBinding;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheels for a date and a time (layout single_day_picker): which wheels show is set by the
 * picker_display* attributes (by default a day wheel, hours and minutes). It starts at now;
 * getDate returns the date and time the wheels show. With picker_mustBeOnFuture, turning the
 * wheels to a past moment brings them back to now.
 */
public class SingleDateAndTimePicker extends LinearLayout {

    private final SingleDayPickerBinding binding;
    private final boolean displayDays;
    private final boolean displayDaysOfMonth;
    private final boolean displayMonth;
    private final boolean displayYears;
    private final boolean displayHours;
    private final boolean displayMinutes;
    private final boolean is24Hour;
    private final boolean mustBeOnFuture;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = SingleDayPickerBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleDateAndTimePicker);
        displayDays = a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_displayDays, true);
        displayDaysOfMonth = a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_displayDaysOfMonth, false);
        displayMonth = a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_displayMonth, false);
        displayYears = a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_displayYears, false);
        displayHours = a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_displayHours, true);
        displayMinutes = a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_displayMinutes, true);
        mustBeOnFuture = a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_mustBeOnFuture, false);
        boolean monthNumbers = a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_displayMonthNumbers, false);
        String todayText = a.getString(R.styleable.SingleDateAndTimePicker_picker_todayText);
        a.recycle();
        // Follows the device's 12/24-hour setting; the am/pm wheel shows only with hours in
        // 12-hour mode.
        is24Hour = DateFormat.is24HourFormat(context);

        show(binding.daysPicker, displayDays);
        show(binding.daysOfMonthPicker, displayDaysOfMonth);
        show(binding.monthPicker, displayMonth);
        show(binding.yearPicker, displayYears);
        show(binding.hoursPicker, displayHours);
        show(binding.minutesPicker, displayMinutes);
        show(binding.amPmPicker, displayHours && !is24Hour);
        // The day wheel gets its range and its label for today before setDate moves it.
        binding.daysPicker.setRange(mustBeOnFuture, todayText);
        binding.monthPicker.setDisplayMonthNumbers(monthNumbers);
        binding.hoursPicker.setIs24Hour(is24Hour);
        // This runs before the listeners are attached, so the first turn does not trigger
        // onWheelChanged.
        setDate(new Date());

        // One listener for every wheel; it ignores the values it is given and reads all the wheels
        // again.
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> onWheelChanged();
        binding.daysPicker.setOnValueChangedListener(onChange);
        binding.daysOfMonthPicker.setOnValueChangedListener(onChange);
        binding.monthPicker.setOnValueChangedListener(onChange);
        binding.yearPicker.setOnValueChangedListener(onChange);
        binding.hoursPicker.setOnValueChangedListener(onChange);
        binding.minutesPicker.setOnValueChangedListener(onChange);
        binding.amPmPicker.setOnValueChangedListener(onChange);
    }

    private static void show(View wheel, boolean visible) {
        wheel.setVisibility(visible ? VISIBLE : GONE);
    }

    private void onWheelChanged() {
        // the day-of-month wheel follows the length of the chosen month
        Calendar month = Calendar.getInstance();
        // clear removes the current time fields, and day 1 lets any month be set without rolling
        // over (the 31st into February, say).
        month.clear();
        month.set(binding.yearPicker.getCurrentYear(), binding.monthPicker.getCurrentMonth(), 1);
        // Example: February of a leap year gives 29.
        binding.daysOfMonthPicker.setDaysInMonth(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        Calendar now = Calendar.getInstance();
        // Now is cut to the minute, as getDate is, so the current minute itself does not count as
        // the past.
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        if (mustBeOnFuture && getDate().before(now.getTime())) setDate(now.getTime());
    }

    /** Turns the wheels to this date and time. */
    private void setDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The day wheel goes to its today entry; the other wheels take their values from the date.
        binding.daysPicker.setToday();
        binding.yearPicker.setYear(c.get(Calendar.YEAR));
        binding.monthPicker.setMonth(c.get(Calendar.MONTH));
        // The month's length is set before the day so that the wheel's range already holds that
        // day.
        binding.daysOfMonthPicker.setDaysInMonth(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        binding.daysOfMonthPicker.setDay(c.get(Calendar.DAY_OF_MONTH));
        binding.hoursPicker.setHour(c.get(Calendar.HOUR_OF_DAY));
        binding.minutesPicker.setMinute(c.get(Calendar.MINUTE));
        // PM is derived from the 24-hour hour; the hours wheel receives the same 24-hour value.
        binding.amPmPicker.setPm(c.get(Calendar.HOUR_OF_DAY) >= 12);
    }

    /** The date and time the wheels show (a date part whose wheels are hidden stays today's). */
    public Date getDate() {
        Calendar c = Calendar.getInstance();
        // When the day wheel shows, its calendar gives year, month and day, and the year, month
        // and day-of-month wheels are not read.
        if (displayDays) {
            Calendar day = binding.daysPicker.getCurrentDate();
            c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        } else {
            if (displayYears) c.set(Calendar.YEAR, binding.yearPicker.getCurrentYear());
            if (displayMonth) {
                // The day is set to 1 before the month, so moving from the 31st to a shorter month
                // doesn't overflow into the next one; the real day is set again below.
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.MONTH, binding.monthPicker.getCurrentMonth());
            }
            if (displayDaysOfMonth || displayMonth) {
                int day = displayDaysOfMonth ? binding.daysOfMonthPicker.getCurrentDay() : Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                // The day is capped at the month's length; for example 31 in April becomes 30.
                c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
        }
        // The hour wheel's value is combined with the am/pm wheel's state to give an hour of the
        // day.
        if (displayHours) c.set(Calendar.HOUR_OF_DAY, binding.hoursPicker.getCurrentHour(binding.amPmPicker.isPm()));
        if (displayMinutes) c.set(Calendar.MINUTE, binding.minutesPicker.getCurrentMinute());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
