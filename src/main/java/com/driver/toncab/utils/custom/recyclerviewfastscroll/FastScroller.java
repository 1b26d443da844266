/*
 * Places a bubble and a thin handle side by side in a horizontal strip, tied to one RecyclerView
 * by setRecyclerView. While the list scrolls, its scroll listener moves the handle to match the
 * scroll offset. While the strip is touched, the touch height picks an adapter position, scrolls
 * the list there and moves the handle directly. The bubble, which holds the section title from a
 * SectionTitleProvider adapter, is visible only during such a drag, and its visibility is what
 * keeps the two paths from fighting over the handle.
 */
package com.driver.toncab.utils.custom.recyclerviewfastscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.R;
import com.driver.toncab.databinding.FastscrollDefaultBubbleBinding;

/**
 * A strip beside a RecyclerView with a handle that follows the list's scroll position; dragging
 * on the strip scrolls the list there and shows a bubble with the section title of that row
 * (when the adapter is a SectionTitleProvider).
 */
public class FastScroller extends LinearLayout {

    private final View handle;
    private final TextView bubble;
    private RecyclerView recyclerView;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Children are moved with translationY, so clipping is turned off to let them draw past
        // their laid-out bounds.
        setClipChildren(false);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.fastscroll__fastScroller);
        int bubbleColor = a.getColor(R.styleable.fastscroll__fastScroller_fastscroll__bubbleColor, Color.GRAY);
        int handleColor = a.getColor(R.styleable.fastscroll__fastScroller_fastscroll__handleColor, Color.DKGRAY);
        int textAppearance = a.getResourceId(R.styleable.fastscroll__fastScroller_fastscroll__bubbleTextAppearance, 0);
        a.recycle();

        bubble = FastscrollDefaultBubbleBinding.inflate(LayoutInflater.from(context), this, false).getRoot();
        GradientDrawable bubbleBackground = new GradientDrawable();
        bubbleBackground.setCornerRadius(24 * dp);
        bubbleBackground.setColor(bubbleColor);
        bubble.setBackground(bubbleBackground);
        if (textAppearance != 0) TextViewCompat.setTextAppearance(bubble, textAppearance);
        bubble.setVisibility(INVISIBLE);
        addView(bubble);

        handle = new View(context);
        GradientDrawable handleBackground = new GradientDrawable();
        handleBackground.setCornerRadius(4 * dp);
        handleBackground.setColor(handleColor);
        handle.setBackground(handleBackground);
        addView(handle, new LayoutParams((int) (8 * dp), (int) (40 * dp)));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Each call adds another listener, and nothing here removes an earlier one.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // range is how far the list can scroll; it is 0 when everything fits, which also
                // keeps the division below from dividing by zero.
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                // This is skipped while the bubble shows, because the drag in onTouchEvent places
                // the handle then.
                if (range > 0 && !bubble.isShown()) {
                    moveHandle((float) rv.computeVerticalScrollOffset() / range);
                }
            }
        });
    }

    private void moveHandle(float fraction) {
        // The handle's top moves from 0 to the strip height minus its own height: with a 400px
        // strip and a 40px handle, fraction 0.5 gives 180.
        float y = fraction * (getHeight() - handle.getHeight());
        handle.setTranslationY(y);
        // Puts the bubble's bottom at the handle's middle without rising above the strip: with a
        // 60px bubble that is 180 - 60 + 20 = 140.
        bubble.setTranslationY(Math.max(0, y - bubble.getHeight() + handle.getHeight() / 2f));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float fraction = getHeight() == 0 ? 0 : Math.max(0, Math.min(1, event.getY() / getHeight()));
                int count = recyclerView.getAdapter().getItemCount();
                // The touch fraction maps onto positions 0..count-1: in a 101-item list, a touch a
                // quarter of the way down picks position 25.
                int position = Math.round(fraction * (count - 1));
                // An empty adapter still moves the handle, but it scrolls nothing and shows no
                // bubble.
                if (count > 0) recyclerView.scrollToPosition(position);
                if (count > 0 && recyclerView.getAdapter() instanceof SectionTitleProvider) {
                    bubble.setText(((SectionTitleProvider) recyclerView.getAdapter()).getSectionTitle(position));
                    bubble.setVisibility(VISIBLE);
                }
                moveHandle(fraction);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hiding the bubble hands the handle back to the scroll listener.
                bubble.setVisibility(INVISIBLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** An adapter that names the section (e.g. the first letter) of a row, for the bubble. */
    public interface SectionTitleProvider {
        String getSectionTitle(int position);
    }
}
