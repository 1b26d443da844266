/*
 * Wraps a list of Data entries with a total count and a has_more flag.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class ExternalAccounts(
    val data: List<Data>,
    val has_more: Boolean,
    val `object`: String,
    val total_count: Int,
    val url: String
)
