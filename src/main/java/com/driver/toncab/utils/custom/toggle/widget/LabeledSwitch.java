/*
 * Draws a pill-shaped switch, its circular thumb and a label, all from isOn plus thumbPosition.
 * Attributes and theme colours are read once in the constructor, so the colours are fixed
 * afterwards. performClick flips the state, animates thumbPosition toward its new end and calls
 * the listener. setOn moves the thumb at once without notifying anyone. onMeasure asks for 72×32
 * dp unless the parent dictates otherwise.
 */
package com.driver.toncab.utils.custom.toggle.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.toggle.model.ToggleableView;

/**
 * A pill-shaped on/off switch that shows a label beside its thumb (textOn / textOff). A click
 * (a tap, or performClick) flips it and tells the OnToggledListener; setOn does not.
 */
public class LabeledSwitch extends ToggleableView {

    /**
     * Settable later; null is replaced with ON/OFF only at construction.
     */
    private String labelOn;
    private String labelOff;
    private final int colorOn;
    private final int colorOff;
    private final int colorBorder;
    private final int colorDisabled;
    private final int textColorOn;
    private final int textColorOff;
    private final int textColorThumb;
    /**
     * Thumb animation length in milliseconds, 300 by default.
     */
    private final int animationTime;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** Where the thumb is: 0 at the off end, 1 at the on end. */
    private float thumbPosition;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Toggle);
        isOn = a.getBoolean(R.styleable.Toggle_on, false);
        labelOn = a.getString(R.styleable.Toggle_textOn);
        labelOff = a.getString(R.styleable.Toggle_textOff);
        TypedValue primary = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        colorOn = a.getColor(R.styleable.Toggle_colorOn, primary.data);
        colorOff = a.getColor(R.styleable.Toggle_colorOff, Color.WHITE);
        // Border, off-text and thumb colours default to colorOn, so setting that one attribute
        // recolours all of them.
        colorBorder = a.getColor(R.styleable.Toggle_colorBorder, colorOn);
        colorDisabled = a.getColor(R.styleable.Toggle_colorDisabled, Color.parseColor("#D3D3D3"));
        textColorOn = a.getColor(R.styleable.Toggle_textColorOn, Color.WHITE);
        textColorOff = a.getColor(R.styleable.Toggle_textColorOff, colorOn);
        textColorThumb = a.getColor(R.styleable.Toggle_textColorThumb, colorOn);
        animationTime = a.getInt(R.styleable.Toggle_animationTime, 300);
        float textSize = a.getDimension(R.styleable.Toggle_android_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        setClickable(a.getBoolean(R.styleable.Toggle_isClickable, true));
        setEnabled(a.getBoolean(R.styleable.Toggle_android_enabled, true));
        a.recycle();
        if (labelOn == null) labelOn = "ON";
        if (labelOff == null) labelOff = "OFF";
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Starts the thumb at the end matching the inflated state, with no animation.
        thumbPosition = isOn ? 1f : 0f;
    }

    public void setLabelOn(String labelOn) {
        this.labelOn = labelOn;
        invalidate();
    }

    public void setLabelOff(String labelOff) {
        this.labelOff = labelOff;
        invalidate();
    }

    @Override
    public void setOn(boolean on) {
        super.setOn(on);
        // super.setOn only schedules a redraw, so setting thumbPosition after it still shows in
        // that frame.
        thumbPosition = on ? 1f : 0f;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    public boolean performClick() {
        // The state flips at once, so colours, label and listener use the new value while the
        // thumb is still moving.
        isOn = !isOn;
        // Starting from the current position lets a click during an animation head back from
        // wherever the thumb is.
        ValueAnimator animator = ValueAnimator.ofFloat(thumbPosition, isOn ? 1f : 0f);
        animator.setDuration(animationTime);
        animator.addUpdateListener(animation -> {
            thumbPosition = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
        if (onToggledListener != null) {
            // Called right after the animation starts, not when it ends.
            onToggledListener.onSwitched(this, isOn);
        }
        // Runs any OnClickListener and the accessibility click event, and returns their result.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps 72×32 dp unless the spec is exact or tighter: at density 2 that is
        // 144×64 px, and an AT_MOST of 100 px width gives 100.
        setMeasuredDimension(resolveSize((int) (72 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        // For h = 64 the ends have radius 32 and the border is 4 px.
        float border = h / 16f;
        boolean enabled = isEnabled();

        // track: filled with colorOn when on, outlined with colorBorder when off
        paint.setStyle(Paint.Style.FILL);
        // When off, this full fill is then overdrawn by an inset fill of colorOff, leaving a ring
        // one border wide.
        paint.setColor(!enabled ? colorDisabled : (isOn ? colorOn : colorBorder));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (!isOn) {
            paint.setColor(colorOff);
            rect.inset(border, border);
            canvas.drawRoundRect(rect, radius - border, radius - border, paint);
        }

        // thumb
        float thumbRadius = radius - 2 * border;
        // The thumb centre runs from radius to w - radius: with w 144 and h 64, from 32 to 112,
        // and 72 at position 0.5; its radius is then 32 - 8 = 24.
        float cx = radius + thumbPosition * (w - 2 * radius);
        // When on, the thumb uses colorOff to stand out against the colorOn track.
        paint.setColor(isOn ? colorOff : (enabled ? textColorThumb : colorDisabled));
        canvas.drawCircle(cx, radius, thumbRadius, paint);

        // label on the side the thumb is not on
        String label = isOn ? labelOn : labelOff;
        // On puts the label in the left part, (144 - 64) / 2 + 4 = 44; off puts it in the right
        // part, 144 - 40 - 4 = 100.
        float labelCenter = isOn ? (w - 2 * radius) / 2f + border : w - (w - 2 * radius) / 2f - border;
        paint.setColor(isOn ? textColorOn : (enabled ? textColorOff : colorDisabled));
        float baseline = h / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(label, labelCenter, baseline, paint);
    }
}
