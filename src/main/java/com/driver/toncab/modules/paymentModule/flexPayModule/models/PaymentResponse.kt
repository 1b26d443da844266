/*
 * Holds a string code and a message, plus an orderNumber that may be null.
 */
package com.driver.toncab.modules.paymentModule.flexPayModule.models

data class PaymentResponse(
    val code: String,
    val message: String,
    val orderNumber: String?
)
