package com.driver.toncab.utils

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts

/**
 * A launcher asking for several permissions at once on the given registry.
 */
fun requestMultiplePermissions(registry: ActivityResultRegistry): Launcher<Array<String>, Map<String, Boolean>> =
    LauncherImpl(registry, ActivityResultContracts.RequestMultiplePermissions())
