/*
 * Fieldless plain class, not a data class, so instances compare by identity.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

class MetadataX
