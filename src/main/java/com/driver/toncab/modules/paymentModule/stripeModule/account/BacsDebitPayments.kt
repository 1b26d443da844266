/*
 * Declares an empty class with no fields, so it holds no account data.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account

class BacsDebitPayments
