package com.driver.toncab.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.driver.toncab.R;

/**
 * A scrolling wheel of text items (the platform's NumberPicker, its value being the item's
 * position). wheel_cyclic makes it wrap around. The Wheel*Picker classes fill it with dates and
 * times for SingleDateAndTimePicker.
 */
public class WheelPicker extends NumberPicker {

    private final boolean cyclic;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        cyclic = a.getBoolean(R.styleable.WheelPicker_wheel_cyclic, false);
        a.recycle();
        // Blocking descendant focus keeps the inner text field from taking focus and opening the
        // keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows these items, keeping the selected position where it still exists. */
    protected void setData(String[] items) {
        // The position is read before the range changes, so it can be restored after.
        int position = getValue();
        // The old labels are cleared first. Changing the range while the labels array is shorter
        // than it lets the platform index past the array's end.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        // The position is capped at the new last item; position 30 with 30 items becomes 29.
        setValue(Math.min(position, items.length - 1));
        // Wrapping is set last because setMinValue and setMaxValue reset it from the range size.
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }
}
