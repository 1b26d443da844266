/*
 * Exposes WebService's request calls as @Keep entry points with default arguments and converts a
 * Volley error into a user-facing message. The three execute methods only forward their arguments
 * and return the RequestQueue that WebService gives back. getVolleyErrorMsg reads the error
 * response body, decrypting it through Controller when it is wrapped.
 */
package com.driver.toncab.grepixutils

import android.content.Context
import androidx.annotation.Keep
import com.android.volley.AuthFailureError
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.ServerError
import com.android.volley.VolleyError
import com.driver.toncab.app.Controller
import org.json.JSONException
import org.json.JSONObject

@Keep
object WebServiceHelper {

    /**
     * The defaults are POST, a 60000 ms timeout, the tag "tag", and showError and checkAuth both
     * on; params travel as a string map.
     */
    @Keep
    fun executeRequest(context: Context?, method: Int = Request.Method.POST, params: Map<String, String>? = null, url: String, timeout: Int = 60000, tag: String = "tag", showError: Boolean = true, checkAuth: Boolean = true, headers: Map<String, String>? = null, listener: WebService.WebRequestResponseListener?) : RequestQueue {
        val volleyRequestQueue = WebService.executeRequest(context, method, params, url, timeout, tag, showError, checkAuth, headers, listener)
        return volleyRequestQueue
    }

    @Keep
    fun executeRequestThirdParty(context: Context?, method: Int = Request.Method.POST, params: Map<String, String>? = null, url: String, timeout: Int = 60000, tag: String = "tag", showError: Boolean = true, checkAuth: Boolean = true, headers: Map<String, String>? = null, listener: WebService.WebRequestResponseListener?) : RequestQueue {
        val volleyRequestQueue = WebService.executeRequestThirdParty(context, method, params, url, timeout, tag, showError, checkAuth, headers, listener)
        return volleyRequestQueue
    }

    /**
     * Forwards paramsData as one String body to the WebService.executeRequest overload that takes
     * a String instead of a map.
     */
    @Keep
    fun executeRequestWithJSONBody(context: Context?, method: Int = Request.Method.POST, paramsData: String? = null, url: String, timeout: Int = 60000, tag: String = "tag", showError: Boolean = true, checkAuth: Boolean = true, headers: Map<String, String>? = null, listener: WebService.WebRequestResponseListener?) : RequestQueue {
        val volleyRequestQueue = WebService.executeRequest(context, method, paramsData, url, timeout, tag, showError, checkAuth, headers, listener)
        return volleyRequestQueue
    }

    /**
     * A missing connection gives a fixed text. A server or auth failure gives the body's "message"
     * field, or the raw body when it is not JSON or lacks that field. Any other error, or null,
     * gives an empty string. Example: the body {"message":"Bad token"} yields Bad token.
     */
    fun getVolleyErrorMsg(error: VolleyError?): String {
        var errorMessage = ""
        if (error is NoConnectionError) {
            errorMessage = "Internet connection issue, please check you connection and try again"
        } else if (error is ServerError || error is AuthFailureError) {
            val data = error.networkResponse.data
            errorMessage = String(data)

            try {
                var jso = JSONObject(errorMessage)
                // Encrypted responses carry the payload under "res"
                if (jso.has("res")) {
                    // If decryption or parsing fails, jso stays the outer object and its own
                    // "message" is read instead, which falls back to the raw body when absent.
                    try {
                        jso = JSONObject(Controller.decryptText(jso.getString("res")))
                    } catch (ex: Exception) {
                    }
                }

                errorMessage = jso.getString("message")
            } catch (e: JSONException) {
            }
        }
        return errorMessage
    }
}
