/*
 * Describes one About entry: title, url, email subject and address, and an action that defaults to
 * "browse". The companion builds an entry from JSON with Gson. It returns null for null input or
 * when parsing fails.
 */
package com.driver.toncab.modules.aboutModule

import android.util.Log

import com.google.gson.Gson

import java.io.Serializable

import org.json.JSONObject

class AboutOption(
    val title: String = "",
    val url: String = "",
    val subject: String="",
    val email: String="",
    val action: String = "browse",
):Serializable {

    companion object {
        private val TAG = AboutOption::class.java.simpleName

        fun parseLegalOption(legalOptionData: JSONObject?): AboutOption? {
            if (legalOptionData == null) {
                return null
            }
            // Converts the object to JSON text and reuses the string overload, so both overloads
            // parse the same way.
            return parseLegalOption(legalOptionData.toString())
        }

        fun parseLegalOption(legalOptionData: String?): AboutOption? {
            var legalOption: AboutOption? = null

            if (legalOptionData != null) {
                try {
                    legalOption = Gson().fromJson(legalOptionData, AboutOption::class.java)
                } catch (e: Exception) {
                    Log.e(TAG, "parseLegalOption: " + e.message, e)
                }

            }

            return legalOption
        }
    }
}
