/*
 * Holds the arguments of the second login step and converts them to and from a `Bundle` or a
 * `SavedStateHandle`, using the same fixed snake_case keys both ways. `loginWith` becomes "phone"
 * when its key is missing, and an error is thrown when the key is present with a null value. The
 * other five values are optional and default to null. Because writing and reading use the same
 * keys, a round trip through either container gives back an equal object.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Only `loginWith` is non-null. The screen uses `validateResponse` to skip its own check request,
 * and `isoCode` to preselect a country.
 */
data class LoginStep2FragmentArgs(
    val loginWith: String = "phone",
    val cCode: String? = null,
    val isoCode: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val validateResponse: String? = null
) : NavArgs {
    /**
     * Every field is written, including nulls, so all six keys are present. `fromBundle` then
     * reads a stored null as null, not as the default.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("login_with", this.loginWith)
        result.putString("c_code", this.cCode)
        result.putString("iso_code", this.isoCode)
        result.putString("phone", this.phone)
        result.putString("email", this.email)
        result.putString("validate_response", this.validateResponse)
        return result
    }

    /**
     * Writes the same six keys as `toBundle`, so `fromSavedStateHandle` reads back the same
     * values.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("login_with", this.loginWith)
        result.set("c_code", this.cCode)
        result.set("iso_code", this.isoCode)
        result.set("phone", this.phone)
        result.set("email", this.email)
        result.set("validate_response", this.validateResponse)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginStep2FragmentArgs {
            bundle.classLoader = LoginStep2FragmentArgs::class.java.classLoader
            val __loginWith: String
            if (bundle.containsKey("login_with")) {
                // An absent key falls back to "phone", but a present key holding null is rejected
                // with `IllegalArgumentException`.
                __loginWith = bundle.getString("login_with") ?: throw IllegalArgumentException("Argument \"login_with\" is marked as non-null but was passed a null value.")
            } else {
                __loginWith = "phone"
            }
            val __cCode: String?
            if (bundle.containsKey("c_code")) {
                __cCode = bundle.getString("c_code")
            } else {
                __cCode = null
            }
            val __isoCode: String?
            if (bundle.containsKey("iso_code")) {
                __isoCode = bundle.getString("iso_code")
            } else {
                __isoCode = null
            }
            val __phone: String?
            if (bundle.containsKey("phone")) {
                __phone = bundle.getString("phone")
            } else {
                __phone = null
            }
            val __email: String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                __email = null
            }
            val __validateResponse: String?
            if (bundle.containsKey("validate_response")) {
                __validateResponse = bundle.getString("validate_response")
            } else {
                __validateResponse = null
            }
            // Arguments are passed by position, in the same order as the constructor's parameters.
            return LoginStep2FragmentArgs(__loginWith, __cCode, __isoCode, __phone, __email, __validateResponse)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginStep2FragmentArgs {
            // Follows the same rules as `fromBundle`, reading from a `SavedStateHandle`: a missing
            // `login_with` becomes "phone", and a stored null throws.
            val __loginWith : String?
            if (savedStateHandle.contains("login_with")) {
                __loginWith = savedStateHandle["login_with"]
                if (__loginWith == null) {
                    throw IllegalArgumentException("Argument \"login_with\" is marked as non-null but was passed a null value")
                }
            } else {
                __loginWith = "phone"
            }
            val __cCode : String?
            if (savedStateHandle.contains("c_code")) {
                __cCode = savedStateHandle["c_code"]
            } else {
                __cCode = null
            }
            val __isoCode : String?
            if (savedStateHandle.contains("iso_code")) {
                __isoCode = savedStateHandle["iso_code"]
            } else {
                __isoCode = null
            }
            val __phone : String?
            if (savedStateHandle.contains("phone")) {
                __phone = savedStateHandle["phone"]
            } else {
                __phone = null
            }
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
            } else {
                __email = null
            }
            val __validateResponse : String?
            if (savedStateHandle.contains("validate_response")) {
                __validateResponse = savedStateHandle["validate_response"]
            } else {
                __validateResponse = null
            }
            // The result equals the object that `toSavedStateHandle` wrote, because data class
            // equality compares all six fields.
            return LoginStep2FragmentArgs(__loginWith, __cCode, __isoCode, __phone, __email, __validateResponse)
        }
    }
}
