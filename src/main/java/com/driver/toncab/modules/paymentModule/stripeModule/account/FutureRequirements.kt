/*
 * Groups four non-null string lists: currently due, past due, pending verification and errors.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class FutureRequirements(
    val currently_due: List<String>,
    val errors: List<String>,
    val past_due: List<String>,
    val pending_verification: List<String>
)
