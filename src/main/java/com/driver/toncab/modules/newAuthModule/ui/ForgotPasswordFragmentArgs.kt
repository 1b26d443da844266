/*
 * Carries the phone or email details handed to the forgot-password screen, and moves them between
 * a Bundle or a SavedStateHandle and this class under fixed snake_case keys. The writers put every
 * property, nulls included. The readers use a default only for keys that are absent, and that
 * default is null except for using, which is "phone".
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Holds five String? values in constructor order, which the readers below pass positionally.
 */
data class ForgotPasswordFragmentArgs(
  val cCode: String? = null,
  val isoCode: String? = null,
  val phone: String? = null,
  val email: String? = null,
  val using: String? = "phone",
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("c_code", this.cCode)
    result.putString("iso_code", this.isoCode)
    result.putString("phone", this.phone)
    result.putString("email", this.email)
    // Writing a null using keeps the key present, so reading it back yields null, not "phone".
    result.putString("using", this.using)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("c_code", this.cCode)
    result.set("iso_code", this.isoCode)
    result.set("phone", this.phone)
    result.set("email", this.email)
    // Same five keys as toBundle, and they must match fromSavedStateHandle.
    result.set("using", this.using)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
      // The class loader is set before reading, as in the other argument classes.
      bundle.setClassLoader(ForgotPasswordFragmentArgs::class.java.classLoader)
      val __cCode : String?
      if (bundle.containsKey("c_code")) {
        __cCode = bundle.getString("c_code")
      } else {
        __cCode = null
      }
      val __isoCode : String?
      if (bundle.containsKey("iso_code")) {
        __isoCode = bundle.getString("iso_code")
      } else {
        __isoCode = null
      }
      val __phone : String?
      if (bundle.containsKey("phone")) {
        __phone = bundle.getString("phone")
      } else {
        __phone = null
      }
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
      } else {
        __email = null
      }
      // Example: a Bundle with only "email" gives using "phone", and a Bundle with "using" stored
      // as null gives null.
      val __using : String?
      if (bundle.containsKey("using")) {
        __using = bundle.getString("using")
      } else {
        __using = "phone"
      }
      // Positional arguments must stay in constructor order, since all five share one type.
      return ForgotPasswordFragmentArgs(__cCode, __isoCode, __phone, __email, __using)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ForgotPasswordFragmentArgs {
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
      // The same rule for using as in fromBundle: only a missing key gives "phone".
      val __using : String?
      if (savedStateHandle.contains("using")) {
        __using = savedStateHandle["using"]
      } else {
        __using = "phone"
      }
      return ForgotPasswordFragmentArgs(__cCode, __isoCode, __phone, __email, __using)
    }
  }
}
