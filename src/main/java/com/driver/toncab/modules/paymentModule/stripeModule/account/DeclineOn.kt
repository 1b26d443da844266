/*
 * Carries two non-null boolean flags, avs_failure and cvc_failure.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class DeclineOn(
    val avs_failure: Boolean,
    val cvc_failure: Boolean
)
