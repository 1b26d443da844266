/*
 * Wraps at most one PreTrans with a numeric code, a message and a status string.
 */
package com.driver.toncab.modules.paymentModule

import java.io.Serializable

data class PreTransResponse(
    val code: Int,
    val message: String?,
    val response: PreTrans?,
    val status: String?
) : Serializable
