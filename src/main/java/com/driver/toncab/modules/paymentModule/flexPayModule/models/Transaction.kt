/*
 * Holds one payment transaction's details, with every field, including amounts and timestamps,
 * kept as a string.
 */
package com.driver.toncab.modules.paymentModule.flexPayModule.models

data class Transaction(
    val amount: String,
    val amountCustomer: String,
    val channel: String,
    val createdAt: String,
    val currency: String,
    val reference: String,
    val status: String
)
