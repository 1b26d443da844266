/*
 * Volley response callback for a login request. It keeps five string values captured when the
 * request was made and hands them, together with the outcome, to the fragment's
 * handleLoginResponse.
 */
package com.driver.toncab.modules.newAuthModule.ui

import com.android.volley.VolleyError
import com.driver.toncab.grepixutils.WebService

class LoginResponseListener(
    val fragment: LoginFragment,
    val arg1: String,
    val arg2: String,
    val arg3: String,
    val arg4: String,
    val arg5: String
) : WebService.WebRequestResponseListener {
    override fun onApiResponseListener(
        isSuccess: Any?,
        isTimeoutOrNoInternet: Boolean,
        volleyError: VolleyError?
    ) {
        // The stored values come first, followed by the response object, the timeout flag and any
        // error.
        fragment.handleLoginResponse(
            arg1,
            arg2,
            arg3,
            arg4,
            arg5,
            isSuccess,
            isTimeoutOrNoInternet,
            volleyError
        )
    }
}
