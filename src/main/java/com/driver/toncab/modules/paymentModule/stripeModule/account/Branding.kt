/*
 * Account branding: icon, logo and two colors, each a non-null string.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class Branding(
    val icon: String,
    val logo: String,
    val primary_color: String,
    val secondary_color: String
)
