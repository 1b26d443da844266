/*
 * After a 100 ms pause, opens the country code drop-down, switching to the main dispatcher for the
 * UI call.
 */
package com.driver.toncab.modules.newAuthModule.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun LoginFragment.showCountryCodeDropDown() {
    delay(100)
    withContext(Dispatchers.Main) { spCountryCode.showDropDown() }
}
