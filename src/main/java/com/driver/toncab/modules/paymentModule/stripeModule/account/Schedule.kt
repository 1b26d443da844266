/*
 * Pairs a day count with an interval label as one immutable value.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class Schedule(
    val delay_days: Int,
    val interval: String
)
