/*
 * A text span whose click does nothing and which only restyles its text. updateDrawState paints
 * the text in the given colour and sets underlining from the constructor flag.
 */
package com.driver.toncab.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickableSpan extends ClickableSpan {

    /**
     * isClickable stores and returns this, but onClick does not read it.
     */
    private final boolean clickable;
    private final int color;
    private final boolean underlined;

    public MyClickableSpan(boolean clickable, boolean underlined,int color) {
        this.clickable = clickable;
        this.underlined = underlined;
        this.color = color;
    }


    @Override
    public void onClick(View view) {
        // Intentionally does nothing
    }

    public boolean isClickable(){
        return clickable;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underlined);
    }

}
