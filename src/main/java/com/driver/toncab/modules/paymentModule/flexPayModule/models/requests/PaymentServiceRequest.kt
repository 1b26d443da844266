/*
 * Carries the fields of a payment request and turns them into a JSON string with Gson.
 */
package com.driver.toncab.modules.paymentModule.flexPayModule.models.requests

import com.google.gson.Gson
import org.json.JSONObject

data class PaymentServiceRequest(
    val amount: String,
    val callbackUrl: String,
    val currency: String,
    val merchant: String,
    val phone: String,
    val reference: String,
    val type: String
){
    fun buildJson(): String {
        return try {
            Gson().toJson(this)
        }catch (e: Exception){
            // If Gson throws, the empty JSON object "{}" is returned instead of an error.
            JSONObject().toString()
        }
    }
}
