/*
 * Holds the login screen's navigation arguments, a login method and a verifying flag, and converts
 * them to and from a Bundle or a SavedStateHandle under the same two keys; missing keys fall back
 * to "phone" and false.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
  val loginWith: String = "phone",
  val isVerifying: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("login_with", this.loginWith)
    result.putBoolean("is_verifying", this.isVerifying)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("login_with", this.loginWith)
    result.set("is_verifying", this.isVerifying)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginFragmentArgs {
      // Sets the class loader before reading so the bundle can unparcel its contents.
      bundle.classLoader = LoginFragmentArgs::class.java.classLoader
      val __loginWith : String?
      if (bundle.containsKey("login_with")) {
        __loginWith = bundle.getString("login_with")
        // A key that is present but holds null is rejected, whereas a missing key takes the
        // default.
        if (__loginWith == null) {
          throw IllegalArgumentException("Argument \"login_with\" is marked as non-null but was passed a null value.")
        }
      } else {
        __loginWith = "phone"
      }
      val __isVerifying : Boolean
      if (bundle.containsKey("is_verifying")) {
        // Bundle booleans cannot be null, so no null check is needed here, unlike the
        // SavedStateHandle path.
        __isVerifying = bundle.getBoolean("is_verifying")
      } else {
        __isVerifying = false
      }
      return LoginFragmentArgs(__loginWith, __isVerifying)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
      val __loginWith : String?
      if (savedStateHandle.contains("login_with")) {
        __loginWith = savedStateHandle["login_with"]
        if (__loginWith == null) {
          throw IllegalArgumentException("Argument \"login_with\" is marked as non-null but was passed a null value")
        }
      } else {
        __loginWith = "phone"
      }
      // Nullable because the handle may store null under this key; that case throws instead of
      // defaulting.
      val __isVerifying : Boolean?
      if (savedStateHandle.contains("is_verifying")) {
        __isVerifying = savedStateHandle["is_verifying"]
        if (__isVerifying == null) {
          throw IllegalArgumentException("Argument \"is_verifying\" of type boolean does not support null values")
        }
      } else {
        __isVerifying = false
      }
      return LoginFragmentArgs(__loginWith, __isVerifying)
    }
  }
}
