package com.zalnero;

/**
 * Tells MyHelper whether a trip is running, for its trip-running notification.
 */
public interface MyHelperInterface {
    /**
     * True while a trip is running; MyHelper's notification follows this answer.
     */
    boolean isTripRunning();
}
