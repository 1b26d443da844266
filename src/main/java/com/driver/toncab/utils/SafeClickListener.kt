/*
 * Debounces clicks: onSafeCLick runs only if at least defaultInterval ms of elapsedRealtime have
 * passed since the last accepted click, so with 1500 a click 1000 ms later is dropped.
 */
package com.driver.toncab.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1500,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }

}
