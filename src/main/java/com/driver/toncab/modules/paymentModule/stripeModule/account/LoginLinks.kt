/*
 * Holds one page of login links, its total count and more-flag.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class LoginLinks(
    val data: List<String>,
    val has_more: Boolean,
    val `object`: String,
    val total_count: Int,
    val url: String
)
