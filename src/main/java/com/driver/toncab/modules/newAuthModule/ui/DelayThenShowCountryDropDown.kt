/*
 * Waits briefly, then opens the country dropdown through ShowCountryDropDown, suspending the
 * caller until both steps finish.
 */
package com.driver.toncab.modules.newAuthModule.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// ================================================================================================
// USE CASE 4: Delays then shows the country dropdown
// ================================================================================================
class DelayThenShowCountryDropDown(private val fragment: ProfileFragment) {
    suspend fun execute() {
        // Suspends for 100 ms without blocking the thread.
        delay(100)
        // View work runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            ShowCountryDropDown(fragment).execute()
        }
    }
}
