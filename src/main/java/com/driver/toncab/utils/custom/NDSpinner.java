/*
 * A spinner that notifies its OnItemSelectedListener even when the current position is selected
 * again. Both setSelection overloads note whether the position is unchanged before calling super.
 * Only in that case do they call the listener themselves, through reselect.
 */
package com.driver.toncab.utils.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A Spinner that calls its OnItemSelectedListener again when the item already selected is chosen
 * once more (a plain Spinner stays silent then).
 */
public class NDSpinner extends AppCompatSpinner {

    public NDSpinner(Context context) {
        super(context);
    }

    public NDSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NDSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // The comparison must happen before super, since super updates the selected position.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) reselect(position);
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected) reselect(position);
    }

    private void reselect(int position) {
        OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener != null) {
            // The listener is called directly and synchronously, with the view and id selected at
            // that moment.
            listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
