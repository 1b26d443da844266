/*
 * Models a payment callback as plain string fields, with orderNumber and provider_reference
 * nullable. buildJson renders the object back into a JSON string.
 */
package com.driver.toncab.modules.paymentModule.flexPayModule.models

import com.google.gson.Gson
import org.json.JSONObject

data class CallbackResponse(
    val amount: String,
    val amountCustomer: String,
    val channel: String,
    val code: String,
    val createdAt: String,
    val currency: String,
    val orderNumber: String?,
    val phone: String,
    val provider_reference: String?,
    val reference: String
){
    /**
     * Gson serializes each property by reflection and skips null fields by default, so a null
     * orderNumber is left out. Any exception yields "{}" rather than propagating.
     */
    fun buildJson():String{
        return try {
            Gson().toJson(this)
        }catch (e:Exception){
           JSONObject().toString()
        }
    }
}
