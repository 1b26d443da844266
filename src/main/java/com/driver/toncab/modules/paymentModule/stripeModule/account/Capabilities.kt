/*
 * Status of each payment method capability and of transfers on an account.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

/**
 * Each status stays a raw non-null string, not an enum.
 */
data class Capabilities(
    val bancontact_payments: String,
    val card_payments: String,
    val eps_payments: String,
    val giropay_payments: String,
    val ideal_payments: String,
    val p24_payments: String,
    val sepa_debit_payments: String,
    val sofort_payments: String,
    val transfers: String
)
