/*
 * Launches an ActivityResultContract through an ActivityResultRegistry on demand. Each launch
 * registers the contract under a key built from this instance's hashCode, starts it, and
 * unregisters once the result is delivered.
 */
package com.driver.toncab.utils

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

internal class LauncherImpl<I, O>(private val registry: ActivityResultRegistry, private val contract: ActivityResultContract<I, O>) : Launcher<I, O> {

    private var launcher: ActivityResultLauncher<I>? = null

    override fun launch(input: I, options: ActivityOptionsCompat?, callback: ActivityResultCallback<O>) {
        val key = "com.driver.toncab#activity-result-launcher#${hashCode()}"
        // The caller's callback runs first and onResult then unregisters, so every launch
        // registers the contract afresh.
        launcher = registry.register(key, contract) { callback.onActivityResult(it); onResult() }
        launcher?.launch(input, options)
    }

    private fun onResult() {
        launcher?.unregister()
    }

    override fun launch(input: I, callback: ActivityResultCallback<O>) {
        launch(input, null, callback)
    }
}
