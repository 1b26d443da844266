/*
 * Account business profile; mcc and url are required, while name and every support field may be
 * null.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class BusinessProfile(
    val mcc: String,
    val name: String?,
    val support_address: String?,
    val support_email: String?,
    val support_phone: String?,
    val support_url: String?,
    val url: String
)
