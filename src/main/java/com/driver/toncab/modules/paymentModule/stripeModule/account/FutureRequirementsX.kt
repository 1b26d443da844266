/*
 * Holds the future requirement lists of a Stripe account as immutable, value-compared fields.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

/**
 * Only current_deadline and disabled_reason may be null; every list is non-null.
 */
data class FutureRequirementsX(
    val alternatives: List<String>,
    val current_deadline: String?,
    val currently_due: List<String>,
    val disabled_reason: String?,
    val errors: List<String>,
    val eventually_due: List<String>,
    val past_due: List<String>,
    val pending_verification: List<String>
)
