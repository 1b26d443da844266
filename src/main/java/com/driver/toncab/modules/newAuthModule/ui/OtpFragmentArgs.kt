/*
 * Carries the arguments for an OTP screen as fourteen fields and moves them in and out of a Bundle
 * or a SavedStateHandle under fixed snake_case keys. The writers toBundle and toSavedStateHandle
 * pair with the readers fromBundle and fromSavedStateHandle, and each pair must use the same key
 * strings. If a writer's key does not match its reader's, that field quietly falls back to its
 * default. When a key is missing, the readers use the constructor defaults. When a key is present
 * but holds null, they throw for otp and isTest, and fromSavedStateHandle also throws for
 * isVerifying. The Driver value takes the Parcelable or the Serializable path, chosen at runtime
 * from the interfaces the Driver class implements.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.driver.toncab.model.Driver
import java.io.Serializable

/**
 * All strings default to null except three: using is "phone", otp is "" and isTest is "0". Both
 * readers repeat these defaults, so a change here has to be made there as well.
 */
data class OtpFragmentArgs(
    val cCode: String? = null,
    val isoCode: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
    val from: String? = null,
    val using: String? = "phone",
    val otp: String = "",
    val validateResponse: String? = null,
    val isTest: String = "0",
    val driver: Driver? = null,
    val isVerifying: Boolean = false,
) : NavArgs {
    /**
     * Every field is written, nulls included, so each key exists in the result. fromBundle then
     * sees the key and reads null instead of the default. For example, using = null comes back as
     * null, not "phone".
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("c_code", this.cCode)
        result.putString("iso_code", this.isoCode)
        result.putString("phone", this.phone)
        result.putString("email", this.email)
        result.putString("first_name", this.firstName)
        result.putString("last_name", this.lastName)
        result.putString("date_of_birth", this.dateOfBirth)
        result.putString("from", this.from)
        result.putString("using", this.using)
        result.putString("otp", this.otp)
        result.putString("validate_response", this.validateResponse)
        result.putString("is_test", this.isTest)
        // The test is on the Driver class, not on the value, and Parcelable wins if Driver
        // implements both. If Driver implements neither, no "driver" key is written, and the
        // reader returns a null driver.
        if (Parcelable::class.java.isAssignableFrom(Driver::class.java)) {
            result.putParcelable("driver", this.driver as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Driver::class.java)) {
            result.putSerializable("driver", this.driver as Serializable?)
        }
        // isVerifying is a primitive, so this key always holds a real true or false.
        result.putBoolean("is_verifying", this.isVerifying)
        return result
    }

    /**
     * Uses the same keys as toBundle. set stores null values under their keys too, so contains()
     * is true for them when the handle is read back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("c_code", this.cCode)
        result.set("iso_code", this.isoCode)
        result.set("phone", this.phone)
        result.set("email", this.email)
        result.set("first_name", this.firstName)
        result.set("last_name", this.lastName)
        result.set("date_of_birth", this.dateOfBirth)
        result.set("from", this.from)
        result.set("using", this.using)
        result.set("otp", this.otp)
        result.set("validate_response", this.validateResponse)
        result.set("is_test", this.isTest)
        // Both branches store the same reference under the same key. The check only decides
        // whether the key gets written at all.
        if (Parcelable::class.java.isAssignableFrom(Driver::class.java)) {
            result.set("driver", this.driver as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Driver::class.java)) {
            result.set("driver", this.driver as Serializable?)
        }
        result.set("is_verifying", this.isVerifying)
        return result
    }

    companion object {
        /**
         * JvmStatic lets Java callers write OtpFragmentArgs.fromBundle(bundle) without going
         * through the companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpFragmentArgs {
            // The class loader is set before any read, so a Parcelable Driver can be rebuilt from
            // the app's own classes when "driver" is fetched.
            bundle.classLoader = OtpFragmentArgs::class.java.classLoader
            val cCode: String? = if (bundle.containsKey("c_code")) {
                bundle.getString("c_code")
            } else {
                null
            }
            val isoCode: String? = if (bundle.containsKey("iso_code")) {
                bundle.getString("iso_code")
            } else {
                null
            }
            val phone: String? = if (bundle.containsKey("phone")) {
                bundle.getString("phone")
            } else {
                null
            }
            val email: String? = if (bundle.containsKey("email")) {
                bundle.getString("email")
            } else {
                null
            }
            val firstName: String? = if (bundle.containsKey("first_name")) {
                bundle.getString("first_name")
            } else {
                null
            }
            val lastName: String? = if (bundle.containsKey("last_name")) {
                bundle.getString("last_name")
            } else {
                null
            }
            val dateOfBirth: String? = if (bundle.containsKey("date_of_birth")) {
                bundle.getString("date_of_birth")
            } else {
                null
            }
            val from: String? = if (bundle.containsKey("from")) {
                bundle.getString("from")
            } else {
                null
            }
            // A missing key gives "phone", but a stored null stays null. otp and isTest behave
            // differently on null.
            val using: String? = if (bundle.containsKey("using")) {
                bundle.getString("using")
            } else {
                "phone"
            }
            // A missing key gives "", but a present key holding null throws
            // IllegalArgumentException. For example, putString("otp", null) makes this call fail.
            val otp: String = if (bundle.containsKey("otp")) {
                bundle.getString("otp")
                    ?: throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val validateResponse: String? = if (bundle.containsKey("validate_response")) {
                bundle.getString("validate_response")
            } else {
                null
            }
            // Same rule as otp: a missing key gives "0" and a stored null throws.
            val isTest: String = if (bundle.containsKey("is_test")) {
                bundle.getString("is_test")
                    ?: throw IllegalArgumentException("Argument \"is_test\" is marked as non-null but was passed a null value.")
            } else {
                "0"
            }
            val driver: Driver?
            if (bundle.containsKey("driver")) {
                // This guard checks the Driver class, not the stored value. If the class is
                // neither Parcelable nor Serializable, the call throws as soon as the key exists,
                // even when its value is null.
                if (Parcelable::class.java.isAssignableFrom(Driver::class.java) ||
                    Serializable::class.java.isAssignableFrom(Driver::class.java)
                ) {
                    // bundle.get returns an untyped value, and the cast to Driver? accepts null. A
                    // value of any other type fails with ClassCastException.
                    driver = bundle.get("driver") as Driver?
                } else {
                    throw UnsupportedOperationException(Driver::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                driver = null
            }
            // getBoolean returns false when the stored value is missing or not a boolean, so a
            // null here reads as false instead of throwing.
            val isVerifying: Boolean = if (bundle.containsKey("is_verifying")) {
                bundle.getBoolean("is_verifying")
            } else {
                false
            }
            return OtpFragmentArgs(
                cCode, isoCode, phone, email, firstName, lastName, dateOfBirth, from, using, otp,
                validateResponse, isTest, driver, isVerifying
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OtpFragmentArgs {
            val cCode: String? = if (savedStateHandle.contains("c_code")) {
                savedStateHandle["c_code"]
            } else {
                null
            }
            val isoCode: String? = if (savedStateHandle.contains("iso_code")) {
                savedStateHandle["iso_code"]
            } else {
                null
            }
            val phone: String? = if (savedStateHandle.contains("phone")) {
                savedStateHandle["phone"]
            } else {
                null
            }
            val email: String? = if (savedStateHandle.contains("email")) {
                savedStateHandle["email"]
            } else {
                null
            }
            val firstName: String? = if (savedStateHandle.contains("first_name")) {
                savedStateHandle["first_name"]
            } else {
                null
            }
            val lastName: String? = if (savedStateHandle.contains("last_name")) {
                savedStateHandle["last_name"]
            } else {
                null
            }
            val dateOfBirth: String? = if (savedStateHandle.contains("date_of_birth")) {
                savedStateHandle["date_of_birth"]
            } else {
                null
            }
            val from: String? = if (savedStateHandle.contains("from")) {
                savedStateHandle["from"]
            } else {
                null
            }
            val using: String? = if (savedStateHandle.contains("using")) {
                savedStateHandle["using"]
            } else {
                "phone"
            }
            val otp: String = if (savedStateHandle.contains("otp")) {
                savedStateHandle["otp"]
                    ?: throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value")
            } else {
                ""
            }
            val validateResponse: String? = if (savedStateHandle.contains("validate_response")) {
                savedStateHandle["validate_response"]
            } else {
                null
            }
            val isTest: String = if (savedStateHandle.contains("is_test")) {
                savedStateHandle["is_test"]
                    ?: throw IllegalArgumentException("Argument \"is_test\" is marked as non-null but was passed a null value")
            } else {
                "0"
            }
            val driver: Driver?
            if (savedStateHandle.contains("driver")) {
                // Same class-level guard as in fromBundle. It throws UnsupportedOperationException
                // whenever the key is present and Driver implements neither interface.
                if (Parcelable::class.java.isAssignableFrom(Driver::class.java) ||
                    Serializable::class.java.isAssignableFrom(Driver::class.java)
                ) {
                    driver = savedStateHandle["driver"]
                } else {
                    throw UnsupportedOperationException(Driver::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                driver = null
            }
            // Unlike fromBundle, a stored null throws IllegalArgumentException here, because the
            // handle returns the raw value instead of a boolean default.
            val isVerifying: Boolean = if (savedStateHandle.contains("is_verifying")) {
                savedStateHandle["is_verifying"]
                    ?: throw IllegalArgumentException("Argument \"is_verifying\" of type boolean does not support null values")
            } else {
                false
            }
            // Arguments are passed by position in constructor order. Most of them are String, so
            // swapping two fields in the class would still compile and silently mix up values
            // unless this list is changed to match.
            return OtpFragmentArgs(
                cCode, isoCode, phone, email, firstName, lastName, dateOfBirth, from, using, otp,
                validateResponse, isTest, driver, isVerifying
            )
        }
    }
}
