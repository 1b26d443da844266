/*
 * Both date and ip are nullable, so either may be absent.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class TosAcceptance(
    val date: String?,
    val ip: String?
)
