/*
 * Draws maxCount star drawables in a row for a rating that may be fractional, and lets touches set
 * the rating in half steps unless is_indicator is set or the view is disabled. Touches go through
 * setRating, which keeps the rating within 0..maxCount and redraws. A partly filled star uses
 * drawable_half when it is given, and otherwise the filled drawable clipped to the fraction.
 */
package com.driver.toncab.utils.custom.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.driver.toncab.R;

/**
 * A row of max_count stars showing a rating (a part-filled star for the fraction). Unless it is
 * an indicator (is_indicator), a touch sets the rating in half steps; getRating reports it.
 */
public class RatingView extends View {

    private final Drawable emptyDrawable;
    private final Drawable filledDrawable;
    private final Drawable halfDrawable;
    private final int drawableSize;
    private final int drawableMargin;
    private final int maxCount;
    private final boolean isIndicator;
    private float rating;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingView);
        emptyDrawable = drawable(a, R.styleable.RatingView_drawable_empty, android.R.drawable.btn_star_big_off);
        filledDrawable = drawable(a, R.styleable.RatingView_drawable_filled, android.R.drawable.btn_star_big_on);
        // This is left null when the attribute is absent; onDraw then clips the filled drawable
        // instead.
        halfDrawable = a.hasValue(R.styleable.RatingView_drawable_half) ? a.getDrawable(R.styleable.RatingView_drawable_half) : null;
        drawableSize = a.getDimensionPixelSize(R.styleable.RatingView_drawable_size, (int) (24 * dp));
        drawableMargin = a.getDimensionPixelSize(R.styleable.RatingView_drawable_margin, (int) (4 * dp));
        maxCount = a.getInt(R.styleable.RatingView_max_count, 5);
        isIndicator = a.getBoolean(R.styleable.RatingView_is_indicator, false);
        rating = a.getFloat(R.styleable.RatingView_rating, 0f);
        a.recycle();
    }

    /**
     * Falls back to the given platform star when the attribute is missing.
     */
    private Drawable drawable(TypedArray a, int index, int fallback) {
        Drawable d = a.getDrawable(index);
        return d != null ? d : ContextCompat.getDrawable(getContext(), fallback);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(maxCount, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the defaults (5 stars of 24dp, 4dp apart) this asks for 5*24 + 4*4 = 136dp by 24dp,
        // plus padding.
        int width = maxCount * drawableSize + (maxCount - 1) * drawableMargin + getPaddingLeft() + getPaddingRight();
        int height = drawableSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < maxCount; i++) {
            int left = getPaddingLeft() + i * (drawableSize + drawableMargin);
            // fill is this star's share of the rating: with rating 3.5, stars 0-2 get 1, star 3
            // gets 0.5 and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, rating - i));
            emptyDrawable.setBounds(left, top, left + drawableSize, top + drawableSize);
            // The empty star is always drawn underneath, so a partial fill shows the empty part
            // beside it.
            emptyDrawable.draw(canvas);
            if (fill >= 1f) {
                filledDrawable.setBounds(left, top, left + drawableSize, top + drawableSize);
                filledDrawable.draw(canvas);
            } else if (fill > 0f) {
                // Any fraction between 0 and 1 shows the half drawable when one is set, whatever
                // the fraction is.
                if (halfDrawable != null) {
                    halfDrawable.setBounds(left, top, left + drawableSize, top + drawableSize);
                    halfDrawable.draw(canvas);
                } else {
                    canvas.save();
                    // Clips to the filled fraction of the star's width, e.g. 12 of 24px for a fill
                    // of 0.5; save and restore drop the clip before the next star is drawn.
                    canvas.clipRect(left, top, left + drawableSize * fill, top + drawableSize);
                    filledDrawable.setBounds(left, top, left + drawableSize, top + drawableSize);
                    filledDrawable.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX() - getPaddingLeft();
            // each star takes its width plus the margin after it; touching its left half gives .5
            setRating((float) Math.ceil(x / (drawableSize + drawableMargin) * 2) / 2f);
            return true;
        }
        // The whole gesture is consumed, and its end is reported through performClick so that
        // click listeners run.
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        return true;
    }
}
