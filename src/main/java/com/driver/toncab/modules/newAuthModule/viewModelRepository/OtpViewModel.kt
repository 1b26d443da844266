/*
 * Holds an entered one-time code as a string, empty until assigned.
 */
package com.driver.toncab.modules.newAuthModule.viewModelRepository

import androidx.lifecycle.ViewModel

open class OtpViewModel: ViewModel() {
    var otp: String = ""
}
