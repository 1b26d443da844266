/*
 * Mirrors the JSON shape of a Stripe account: property names keep snake_case keys, and nested
 * sections use their own types.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

data class AccountLocalKt(
    val business_profile: BusinessProfile,
    val capabilities: Capabilities,
    val charges_enabled: Boolean,
    val country: String,
    val created: Int,
    val default_currency: String,
    val details_submitted: Boolean,
    val email: String?,
    val external_accounts: ExternalAccounts,
    val future_requirements: FutureRequirementsX,
    val id: String,
    val login_links: LoginLinks,
    val metadata: MetadataX,
    val `object`: String,
    val payouts_enabled: Boolean,
    val requirements: RequirementsX,
    val settings: Settings,
    val tos_acceptance: TosAcceptanceX,
    val type: String
)
