/*
 * Has no fields, so instances compare by identity, not by value.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

class SepaDebitPayments
