package com.driver.toncab.utils.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.driver.toncab.R;

/**
 * A TextView whose font can be named in the layout (app:bt_font, a font file in assets);
 * without it, it is a plain TextView.
 */
public class BTextView extends AppCompatTextView {

    public BTextView(Context context) {
        this(context, null);
    }

    public BTextView(Context context, AttributeSet attrs) {
        // Using textViewStyle as the default keeps the theme's TextView styling, as a plain
        // TextView would have.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BTextViewStyle, defStyleAttr, 0);
        String font = a.getString(R.styleable.BTextViewStyle_bt_font);
        // The array is recycled once the string has been read; reading from it after recycle is
        // not allowed.
        a.recycle();
        // This is skipped in the layout preview. A font name with no matching asset file makes
        // createFromAsset fail during inflation.
        if (font != null && !isInEditMode()) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        }
    }
}
