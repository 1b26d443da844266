/*
 * Chooses a country code for the profile fragment and passes it to the fragment's setter.
 */
package com.driver.toncab.modules.newAuthModule.ui

import com.driver.toncab.model.CountryCode
import com.driver.toncab.model.Driver
import com.driver.toncab.utils.UtilsKt

// ================================================================================================
// USE CASE 1: Applies country code to the fragment
// ================================================================================================
class ApplyDriverCountryCode(
    private val fragment: ProfileFragment,
    private val driver: Driver,
    private val countryCode: CountryCode?
) {
    fun execute() {
        // First non-null wins: view-model selection, then the code looked up from the driver's
        // iso_code, then countryCode; if all three are null, null is passed on.
        val code = fragment.viewModel.selectedCountryCode
            ?: driver.iso_code?.let { UtilsKt.getCountryCodeUsingIsoCode(it) }
            ?: countryCode

        fragment.setSelectedCountryCode(code)
    }
}
