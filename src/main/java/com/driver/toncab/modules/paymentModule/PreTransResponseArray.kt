/*
 * The same envelope as PreTransResponse, but it carries a mutable list of PreTrans records that
 * may itself be null.
 */
package com.driver.toncab.modules.paymentModule

import java.io.Serializable

data class PreTransResponseArray(
    val code: Int,
    val message: String?,
    val response: MutableList<PreTrans>?,
    val status: String?
) : Serializable
