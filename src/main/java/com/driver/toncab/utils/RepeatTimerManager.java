/*
 * Runs a callback again and again on the main thread. One Runnable, tick, is posted to a Handler
 * on the main looper. The timer does not repeat by itself: the caller re-arms it from
 * onRepeatPerfrom. The running flag only records start and stop, so callers check isRunning before
 * re-arming.
 */
package com.driver.toncab.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A repeating call: startRepeatCall ticks at once, and each tick's callback re-arms the next one
 * with setTimerForRepeat while isRunning. stopRepeatCall drops the pending tick.
 */
public class RepeatTimerManager {

    public interface RepeatTimerManagerCallBack {
        void onRepeatPerfrom();

        void onStopRepeatPerfrom();
    }

    private final RepeatTimerManagerCallBack callBack;
    private final long period;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick;
    private boolean running = false;

    public RepeatTimerManager(RepeatTimerManagerCallBack callBack, long period) {
        this.callBack = callBack;
        this.period = period;
        tick = callBack::onRepeatPerfrom;
    }

    public void startRepeatCall() {
        // Removing tick first means that a restart cannot leave two ticks queued.
        handler.removeCallbacks(tick);
        running = true;
        handler.post(tick);
    }

    public void setTimerForRepeat() {
        // Because removeCallbacks comes before postDelayed, at most one tick is pending, even if
        // this is called twice from one callback.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, period);
    }

    public void stopRepeatCall() {
        running = false;
        handler.removeCallbacks(tick);
        // The stop callback runs even when nothing was running.
        callBack.onStopRepeatPerfrom();
    }

    public boolean isRunning() {
        return running;
    }
}
