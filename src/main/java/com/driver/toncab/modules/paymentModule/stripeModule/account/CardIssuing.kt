/*
 * Wraps a single non-null TosAcceptance for card issuing settings.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class CardIssuing(
    val tos_acceptance: TosAcceptance
)
