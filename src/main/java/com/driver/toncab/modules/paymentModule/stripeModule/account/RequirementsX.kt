/*
 * Has the same eight fields and nullability as FutureRequirementsX but is a distinct data class,
 * so the two never compare equal.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class RequirementsX(
    val alternatives: List<String>,
    val current_deadline: String?,
    val currently_due: List<String>,
    val disabled_reason: String?,
    val errors: List<String>,
    val eventually_due: List<String>,
    val past_due: List<String>,
    val pending_verification: List<String>
)
