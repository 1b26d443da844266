/*
 * Volley response callback for a retry request. It keeps the captured request values and forwards
 * them with the outcome to the fragment's handleRetryResponse.
 */
package com.driver.toncab.modules.newAuthModule.ui

import com.android.volley.VolleyError
import com.driver.toncab.grepixutils.WebService

import kotlin.jvm.internal.Ref

class RetryResponseListener(
    val fragment: LoginFragment,
    val arg1: String,
    val arg2: String,
    val arg3: Ref.ObjectRef<*>,
    val arg4: String,
    val arg5: String
) : WebService.WebRequestResponseListener {
    override fun onApiResponseListener(
        isSuccess: Any?,
        isTimeoutOrNoInternet: Boolean,
        volleyError: VolleyError?
    ) {
        fragment.handleRetryResponse(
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
