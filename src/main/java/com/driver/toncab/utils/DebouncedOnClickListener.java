package com.driver.toncab.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores clicks coming sooner than the interval after the last accepted
 * one.
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {
    private final long minimumIntervalMillis;
    private long lastClickTime = 0;

    public DebouncedOnClickListener() {
        this(1000);
    }

    public DebouncedOnClickListener(long minimumIntervalMillis) {
        this.minimumIntervalMillis = minimumIntervalMillis;
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        // This uses elapsedRealtime rather than wall time, so changing the clock cannot block or
        // release clicks.
        long now = SystemClock.elapsedRealtime();
        // A lastClickTime of 0 means no click yet, so the first click always passes. A rejected
        // click does not restart the interval.
        if (lastClickTime != 0 && now - lastClickTime < minimumIntervalMillis) return;
        lastClickTime = now;
        onDebouncedClick(v);
    }
}
