/*
 * Payout settings: a negative-balance flag, a Schedule and an optional statement descriptor.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class Payouts(
    val debit_negative_balances: Boolean,
    val schedule: Schedule,
    val statement_descriptor: String?
)
