/*
 * Groups eight non-null nested settings objects into one value; copy() keeps the same nested
 * references rather than cloning them.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class Settings(
    val bacs_debit_payments: BacsDebitPayments,
    val branding: Branding,
    val card_issuing: CardIssuing,
    val card_payments: CardPayments,
    val dashboard: Dashboard,
    val payments: Payments,
    val payouts: Payouts,
    val sepa_debit_payments: SepaDebitPayments
)
