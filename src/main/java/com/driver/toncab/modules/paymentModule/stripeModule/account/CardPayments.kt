/*
 * Card payment settings: a required DeclineOn and three nullable statement descriptor prefix
 * variants.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class CardPayments(
    val decline_on: DeclineOn,
    val statement_descriptor_prefix: String?,
    val statement_descriptor_prefix_kana: String?,
    val statement_descriptor_prefix_kanji: String?
)
