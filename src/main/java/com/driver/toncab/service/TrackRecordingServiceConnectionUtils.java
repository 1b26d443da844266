/*
 * Checks whether a service of the given class is among the running services that ActivityManager
 * reports.
 */
package com.driver.toncab.service;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether a service of this app is running.
 */
public class TrackRecordingServiceConnectionUtils {

    @SuppressWarnings("deprecation")
    public static boolean isRecordingServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When no ActivityManager is available, the service counts as not running.
        if (manager == null) return false;
        // From Android O, getRunningServices reports only the caller's own services, which is all
        // this check compares against.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) return true;
        }
        return false;
    }
}
