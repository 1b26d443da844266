/*
 * Holds statement descriptors; only the kana and kanji variants may be null.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class Payments(
    val statement_descriptor: String,
    val statement_descriptor_kana: String?,
    val statement_descriptor_kanji: String?
)
