package com.driver.toncab.utils

import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityOptionsCompat

/**
 * Two launch overloads so callers from Java can skip options.
 */
interface Launcher<I, O> {
    fun launch(input: I, options: ActivityOptionsCompat? = null, callback: ActivityResultCallback<O>)
    fun launch(input: I, callback: ActivityResultCallback<O>)
}
