/*
 * Dashboard display name and timezone, both required strings; the timezone is not parsed.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class Dashboard(
    val display_name: String,
    val timezone: String
)
