/*
 * Opens the fragment's country-code dropdown at once; DelayThenShowCountryDropDown calls it on the
 * main dispatcher after a 100 ms pause.
 */
package com.driver.toncab.modules.newAuthModule.ui

// ================================================================================================
// USE CASE 3: Shows the dropdown
// ================================================================================================
class ShowCountryDropDown(private val fragment: ProfileFragment) {
    fun execute() {
        fragment.spCountryCode.showDropDown()
    }
}
