/*
 * Holds four non-null requirement lists, the same names RequirementsX has, without deadline or
 * reason.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class Requirements(
    val currently_due: List<String>,
    val errors: List<String>,
    val past_due: List<String>,
    val pending_verification: List<String>
)
