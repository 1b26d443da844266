/*
 * Unlike TosAcceptance, date here is a non-null Int and there is no ip.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class TosAcceptanceX(
    val date: Int
)
