/*
 * Lets the last child be dragged sideways over the first child, bounded between its resting place
 * and the first child's width on the dragEdge side. Touches go from onInterceptTouchEvent and
 * onTouchEvent into a ViewDragHelper, whose callback clamps each move, records it in mainOffset
 * and, on release, starts a settle open or closed. computeScroll then drives that settle frame by
 * frame. mainOffset is the state shared with onLayout, which re-applies it after every layout
 * pass.
 */
package com.driver.toncab.utils.custom.swipereveallayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.driver.toncab.R;

/**
 * A row whose last child (the main view) can be dragged sideways to reveal its first child (the
 * view beneath, e.g. a delete action) at the dragEdge side. Released past half way, or flung
 * faster than flingVelocity, it settles open; else it closes.
 */
public class SwipeRevealLayout extends FrameLayout {

    /**
     * dragEdge value for which the open offset is positive (main view moves right); any other
     * value makes it negative.
     */
    private static final int DRAG_EDGE_LEFT = 1;

    private final int dragEdge;
    private final int flingVelocity;
    private final int minDistRequestDisallowParent;
    private final ViewDragHelper dragHelper;
    private View mainView;
    private View secondaryView;
    /**
     * Main view's left edge relative to the left padding, kept current by the drag callback.
     */
    private int mainOffset;
    /**
     * X of the last ACTION_DOWN, measured against minDistRequestDisallowParent as the finger
     * moves.
     */
    private float downX;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeRevealLayout);
        dragEdge = a.getInt(R.styleable.SwipeRevealLayout_dragEdge, DRAG_EDGE_LEFT);
        flingVelocity = a.getInt(R.styleable.SwipeRevealLayout_flingVelocity, 300);
        // Default threshold is 1 dp, e.g. 3 px at density 3.
        minDistRequestDisallowParent = a.getDimensionPixelSize(R.styleable.SwipeRevealLayout_minDistRequestDisallowParent, (int) (1 * dp));
        a.recycle();
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children both views stay null, and the touch methods fall back to
        // plain FrameLayout behaviour.
        if (getChildCount() >= 2) {
            secondaryView = getChildAt(0);
            mainView = getChildAt(getChildCount() - 1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // a new layout keeps the main view where the user left it
        if (mainView != null) ViewCompat.offsetLeftAndRight(mainView, mainOffset);
    }

    /**
     * Secondary width, signed by edge: a 120 px wide first child gives 120 for the left edge and
     * -120 otherwise; 0 when there is no first child.
     */
    private int openOffset() {
        int width = secondaryView == null ? 0 : secondaryView.getWidth();
        return dragEdge == DRAG_EDGE_LEFT ? width : -width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper intercepts only once it sees a drag, so taps still reach the children.
        return mainView != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mainView == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getX();
        // Once the finger has moved farther sideways than the threshold, a scrolling parent is
        // told not to take the gesture away.
        if (Math.abs(event.getX() - downX) > minDistRequestDisallowParent && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle started in onViewReleased and asks for another frame until it
        // reports done.
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == mainView;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int open = openOffset();
            // Keeps left between 0 and open in either order: with open 120, left 150 becomes 120
            // and -10 becomes 0; with open -120 the range is [-120, 0].
            return Math.max(Math.min(0, open), Math.min(Math.max(0, open), left));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A zero range (no first child) gives the helper no horizontal drag to capture.
            return Math.abs(openOffset());
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mainOffset = left - getPaddingLeft();
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int open = openOffset();
            // Flips the sign so that positive always means moving toward open.
            float towardsOpen = open > 0 ? xvel : -xvel;
            // With open 120 and flingVelocity 300: xvel 400 opens, xvel -400 closes, and a slow
            // release opens only if mainOffset is past 60.
            boolean settleOpen = towardsOpen > flingVelocity
                    || (towardsOpen >= -flingVelocity && Math.abs(mainOffset) > Math.abs(open) / 2);
            // The target is absolute, so padding is added back; the settle then runs through
            // computeScroll.
            dragHelper.settleCapturedViewAt(getPaddingLeft() + (settleOpen ? open : 0), releasedChild.getTop());
            invalidate();
        }
    }
}
