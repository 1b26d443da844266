/*
 * Gets an auto-detected country code from the fragment's activity, then applies it on the main
 * dispatcher through ApplyDriverCountryCode, where it serves only as the last fallback.
 */
package com.driver.toncab.modules.newAuthModule.ui

import com.driver.toncab.model.Driver
import com.driver.toncab.utils.UtilsKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ================================================================================================
// USE CASE 2: Orchestrator - Detects country code and applies it
// ================================================================================================
class DetectCountryCode(
    private val fragment: ProfileFragment,
    private val driver: Driver
) {
    suspend fun execute() {
        // If the fragment has no activity, countryCode stays null and the lookup is skipped.
        val countryCode = fragment.activity?.let { activity ->
            UtilsKt.setAutoDetectedCountry(activity, "CM")
        }

        withContext(Dispatchers.Main) {
            ApplyDriverCountryCode(fragment, driver, countryCode).execute()
        }
    }
}
