/*
 * Draws a filled oval in the builder's colour with a short text centred on it. The Builder
 * collects defaults and options, and buildRound copies them into a new drawable whose fields never
 * change. A width, height or font size of -1 means the drawable uses its bounds, and text half the
 * size of the smaller side, at draw time.
 */
package com.driver.toncab.utils.custom.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A round drawable with a short text (a letter) centred in it, made through its builder:
 * {@code TextDrawable.builder().beginConfig()...endConfig().buildRound(text, color)}.
 */
public class TextDrawable extends ShapeDrawable {

    /**
     * Separate from the shape's own paint, which fills the oval.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int width;
    private final int height;
    private final int fontSize;

    private TextDrawable(Builder builder) {
        super(new OvalShape());
        getPaint().setColor(builder.color);
        // Upper-casing happens once, in the default locale; a null text with toUpperCase set
        // throws NullPointerException here.
        text = builder.toUpperCase ? builder.text.toUpperCase() : builder.text;
        width = builder.width;
        height = builder.height;
        textPaint.setColor(builder.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(builder.font);
        fontSize = builder.fontSize;
        textPaint.setTextSize(builder.fontSize);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // A negative size means the current bounds are used, so the text follows whatever size the
        // drawable is given.
        int w = width < 0 ? r.width() : width;
        int h = height < 0 ? r.height() : height;
        // Auto size is recomputed each draw because bounds can change: 96×64 bounds give 32 px
        // text.
        if (fontSize < 0) textPaint.setTextSize(Math.min(w, h) / 2f);
        // Ascent is negative and descent positive, so subtracting their average centres the glyph
        // box on h/2 rather than sitting the baseline there.
        float baseline = r.top + h / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, r.left + w / 2f, baseline, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 when unset, which tells the caller the drawable has no intrinsic size.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    public static class Builder {
        private String text = "";
        private int color = Color.GRAY;
        private int textColor = Color.WHITE;
        private int fontSize = -1;
        private Typeface font = Typeface.DEFAULT;
        private boolean toUpperCase;
        private int width = -1;
        private int height = -1;

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        public Builder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        public Builder toUpperCase() {
            this.toUpperCase = true;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        /**
         * beginConfig and endConfig return the same builder and only group the options in a call
         * chain.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        /**
         * Each call makes a new drawable from the builder's current values, so one builder can
         * produce several.
         */
        public TextDrawable buildRound(String text, int color) {
            this.text = text;
            this.color = color;
            return new TextDrawable(this);
        }
    }
}
