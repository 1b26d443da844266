/*
 * Applies a country code to the login screen, preferring any code the view model already holds.
 */
package com.driver.toncab.modules.newAuthModule.ui

import com.driver.toncab.model.CountryCode

fun LoginFragment.applySelectedCountryCode(countryCode: CountryCode) {
    setSelectedCountryCode(viewModel.selectedCountryCode ?: countryCode)
}
