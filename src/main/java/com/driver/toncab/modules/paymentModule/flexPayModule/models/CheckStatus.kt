/*
 * Holds a status-check result: a string code, a message and a Transaction that may be null.
 */
package com.driver.toncab.modules.paymentModule.flexPayModule.models

data class CheckStatus(
    val code: String,
    val message: String,
    val transaction: Transaction?
)
