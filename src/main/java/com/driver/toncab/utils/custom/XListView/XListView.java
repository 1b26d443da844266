/*
 * Adds pull-to-refresh and load-more to a ListView by intercepting touches in onTouchEvent. The
 * header is a list header whose content height is the visible pull distance, so the layout params
 * themselves hold that state. On ACTION_MOVE, the header grows while the list sits at its top;
 * otherwise an upward pull at the bottom is gathered in footerPull. On ACTION_UP, the view chooses
 * between refreshing, snapping back and loading more. refreshing stops header pulls until
 * stopRefresh, and loadingMore stops new loads until stopLoadMore.
 */
package com.driver.toncab.utils.custom.XListView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.driver.toncab.databinding.XlistviewFooterBinding;
import com.driver.toncab.databinding.XlistviewHeaderBinding;

/**
 * A ListView with pull-to-refresh and load-more. Pulling the top of the list down past the
 * header's height and letting go calls IXListViewListener.onRefresh (stopRefresh closes the
 * header again). When load-more is enabled (setPullLoadEnable), a tap on the footer or a pull up
 * at the bottom of the list calls onLoadMore (stopLoadMore ends it).
 */
public class XListView extends ListView {

    /**
     * Finger travel is divided by this value, so a 90 px drag moves the header by 50 px.
     */
    private static final float PULL_RESISTANCE = 1.8f;

    private final XlistviewHeaderBinding header;
    private final XlistviewFooterBinding footer;
    /**
     * This is both the height the header must reach to trigger a refresh and the height it keeps
     * while refreshing.
     */
    private final int headerHeight;
    private final int loadMoreDistance;
    private IXListViewListener listViewListener;
    private boolean footerAdded;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * -1 means no gesture is in progress. ACTION_MOVE then takes its own position as the starting
     * point.
     */
    private float lastY = -1;
    /**
     * The upward pull gathered while the last row is visible, in resisted pixels. It is reset on
     * each ACTION_DOWN.
     */
    private float footerPull;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        header = XlistviewHeaderBinding.inflate(inflater, this, false);
        footer = XlistviewFooterBinding.inflate(inflater, this, false);
        // measure(0, 0) measures UNSPECIFIED, which gives the content's natural height before
        // layout. The floor is 48 dp, which is 144 px at density 3.
        header.xlistviewHeaderContent.measure(0, 0);
        headerHeight = Math.max(header.xlistviewHeaderContent.getMeasuredHeight(),
                (int) (48 * getResources().getDisplayMetrics().density));
        loadMoreDistance = headerHeight;
        addHeaderView(header.getRoot());
        // The header starts collapsed and grows only when pulled.
        setHeaderVisibleHeight(0);
        header.xlistviewHeaderProgressbar.setVisibility(View.INVISIBLE);
        footer.xlistviewFooterProgressbar.setVisibility(View.GONE);
        footer.getRoot().setOnClickListener(v -> startLoadMore());
        // Load-more starts disabled: the footer content is hidden and the footer cannot be clicked
        // until a caller enables it.
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // the footer goes in once, after the rows
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer.getRoot());
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listViewListener) {
        this.listViewListener = listViewListener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.xlistviewFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
        footer.getRoot().setClickable(enable);
    }

    public void stopRefresh() {
        refreshing = false;
        header.xlistviewHeaderArrow.setVisibility(View.VISIBLE);
        header.xlistviewHeaderProgressbar.setVisibility(View.INVISIBLE);
        setHeaderVisibleHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.xlistviewFooterProgressbar.setVisibility(View.GONE);
        footer.xlistviewFooterHintTextview.setVisibility(View.VISIBLE);
    }

    private int headerVisibleHeight() {
        // The pull state is read back from the layout params, not kept in a field.
        return header.xlistviewHeaderContent.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = header.xlistviewHeaderContent.getLayoutParams();
        // The height is clamped at 0, so an upward drag on an open header cannot give a negative
        // height.
        lp.height = Math.max(0, height);
        header.xlistviewHeaderContent.setLayoutParams(lp);
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderVisibleHeight(headerHeight);
        header.xlistviewHeaderArrow.setVisibility(View.INVISIBLE);
        header.xlistviewHeaderProgressbar.setVisibility(View.VISIBLE);
        if (listViewListener != null) listViewListener.onRefresh();
    }

    private void startLoadMore() {
        // This guard lets the footer tap and the pull-up share one entry point. No load starts
        // while load-more is disabled or while a load is already running.
        if (!pullLoadEnable || loadingMore) return;
        loadingMore = true;
        footer.xlistviewFooterProgressbar.setVisibility(View.VISIBLE);
        footer.xlistviewFooterHintTextview.setVisibility(View.GONE);
        if (listViewListener != null) listViewListener.onLoadMore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                footerPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A MOVE that arrives without a preceding DOWN starts from its own position,
                // giving dy 0.
                if (lastY == -1) lastY = ev.getRawY();
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Row 0 is the header. The header takes the move while it is visible and either
                // already open or being pulled down. An open header also follows upward moves, so
                // the user can push it closed.
                if (!refreshing && getFirstVisiblePosition() == 0 && (headerVisibleHeight() > 0 || dy > 0)) {
                    // pulling the header down
                    setHeaderVisibleHeight((int) (headerVisibleHeight() + dy / PULL_RESISTANCE));
                    // setSelection(0) keeps the list pinned to the top while the header grows.
                    // Returning true keeps ListView from also scrolling on this move.
                    setSelection(0);
                    return true;
                }
                // dy is negative for an upward move, so subtracting it adds to footerPull: a 90 px
                // upward drag adds 50.
                if (getLastVisiblePosition() == getCount() - 1 && dy < 0) {
                    footerPull -= dy / PULL_RESISTANCE;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing && headerVisibleHeight() > 0) {
                    // Only a completed ACTION_UP at or past headerHeight starts a refresh. A
                    // cancel, or a release short of that height, collapses the header.
                    if (headerVisibleHeight() >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        setHeaderVisibleHeight(0);
                    }
                }
                // footerPull must exceed loadMoreDistance. With a 144 px header, that means more
                // than about 260 px of finger travel.
                if (footerPull > loadMoreDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                }
                break;
        }
        // Every event except the header-pull moves returned above still reaches ListView, so
        // normal scrolling and footer taps keep working.
        return super.onTouchEvent(ev);
    }

    /** Hears the pull-to-refresh and load-more gestures. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
