/*
 * Declares a single callback, onCancel, for listeners to implement.
 */
package com.driver.toncab.utils;

public interface LocationPermissionListener {
    void onCancel();
}
