/*
 * Carries an optional Driver between navigation destinations, converting it to and from a Bundle
 * or a SavedStateHandle under the key "driver". toBundle and toSavedStateHandle write the value,
 * and fromBundle and fromSavedStateHandle read it back, so all four must use the same key string.
 * Each path checks at runtime whether Driver is Parcelable or Serializable and picks the matching
 * storage type.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.driver.toncab.model.Driver
import java.io.Serializable

data class ResetPasswordFragmentArgs(
    val driver: Driver? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Driver implementing both is stored as Parcelable; if it
        // implements neither, nothing is written and the bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(Driver::class.java)) {
            result.putParcelable("driver", this.driver as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Driver::class.java)) {
            result.putSerializable("driver", this.driver as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Driver::class.java)) {
            // A null driver is still stored under the key, so a reader sees the key present with a
            // null value.
            result.set("driver", this.driver as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Driver::class.java)) {
            result.set("driver", this.driver as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordFragmentArgs {
            // The class loader must be set before reading so the bundle can resolve the Driver
            // class when restoring a parcelled value.
            bundle.setClassLoader(ResetPasswordFragmentArgs::class.java.classLoader)
            val __driver : Driver?
            if (bundle.containsKey("driver")) {
                // The type check only runs when the key exists, so a bundle without "driver" never
                // throws here.
                if (Parcelable::class.java.isAssignableFrom(Driver::class.java) ||
                            Serializable::class.java.isAssignableFrom(Driver::class.java)) {
                    __driver = bundle.get("driver") as Driver?
                } else {
                    throw UnsupportedOperationException(Driver::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives the same null as the constructor default.
                __driver = null
            }
            return ResetPasswordFragmentArgs(__driver)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ResetPasswordFragmentArgs {
            val __driver : Driver?
            if (savedStateHandle.contains("driver")) {
                if (Parcelable::class.java.isAssignableFrom(Driver::class.java) ||
                            Serializable::class.java.isAssignableFrom(Driver::class.java)) {
                    __driver = savedStateHandle.get<Driver?>("driver")
                } else {
                    throw UnsupportedOperationException(Driver::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __driver = null
            }
            return ResetPasswordFragmentArgs(__driver)
        }
    }
}
