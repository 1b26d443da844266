package com.driver.toncab.utils.custom;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A single-line TextView that shrinks its text size until the text fits its width (never below
 * a quarter of the size set in the layout), and grows back up to that size when the text is
 * shorter.
 */
public class FontFitTextView extends AppCompatTextView {

    private final float maxTextSize;
    private final Paint testPaint = new Paint();

    public FontFitTextView(Context context) {
        this(context, null);
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size set in the layout, in px, is the upper bound for fitting.
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    private void refitText(String text, int textWidth) {
        int available = textWidth - getPaddingLeft() - getPaddingRight();
        // Before the first layout the width is 0, so fitting waits for onSizeChanged.
        if (available <= 0) return;
        // Sizes are tried on a copy of the paint, so the text on screen does not change while
        // measuring.
        testPaint.set(getPaint());
        float size = maxTextSize;
        testPaint.setTextSize(size);
        // The size drops 1px per step. From 40px it stops at 10px, and text that still does not
        // fit stays at 10px.
        while (size > maxTextSize / 4 && testPaint.measureText(text) > available) {
            size -= 1f;
            testPaint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a change of width can change the fit.
        if (w != oldw) refitText(getText().toString(), w);
    }
}
