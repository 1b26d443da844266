/*
 * Holds one external account entry as immutable fields, nesting requirement and metadata objects.
 * Only account_holder_type and account_type may be null.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

/**
 * The field object is written in backticks because object is a Kotlin keyword.
 */
data class Data(
    val account: String,
    val account_holder_name: String,
    val account_holder_type: String?,
    val account_type: String?,
    val available_payout_methods: List<String>,
    val bank_name: String,
    val country: String,
    val currency: String,
    val default_for_currency: Boolean,
    val fingerprint: String,
    val future_requirements: FutureRequirements,
    val id: String,
    val last4: String,
    val metadata: MetadataX,
    val `object`: String,
    val requirements: Requirements,
    val routing_number: String,
    val status: String
)
