/*
 * Carries the twelve optional string values handed to the complete-profile screen through
 * Navigation, and converts them to and from a Bundle or a SavedStateHandle under fixed snake_case
 * keys. toBundle and toSavedStateHandle write every property, nulls included, so each key is
 * present afterwards. fromBundle and fromSavedStateHandle read each key back and use the
 * property's default only when the key is absent. The key strings in the writers and the readers
 * must match exactly, or a round trip quietly loses that value. Every value defaults to null
 * except using, which defaults to "phone".
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class, two instances with the same twelve values are equal, and copy() can replace one
 * value while keeping the rest.
 */
data class CompleteProfileFragmentArgs(
  val cCode: String? = null,
  val isoCode: String? = null,
  val phone: String? = null,
  val email: String? = null,
  val firstName: String? = null,
  val lastName: String? = null,
  val dateOfBirth: String? = null,
  val using: String? = "phone",
  val uFbid: String? = null,
  val uGoogleid: String? = null,
  val uLinkedinid: String? = null,
  val profilePicture: String? = null,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // A fresh Bundle per call, so changing the result later does not affect this instance or
    // earlier results.
    val result = Bundle()
    result.putString("c_code", this.cCode)
    result.putString("iso_code", this.isoCode)
    result.putString("phone", this.phone)
    result.putString("email", this.email)
    result.putString("first_name", this.firstName)
    result.putString("last_name", this.lastName)
    result.putString("date_of_birth", this.dateOfBirth)
    // using is written even when it is null, so fromBundle on this Bundle returns null rather than
    // the "phone" default.
    result.putString("using", this.using)
    result.putString("u_fbid", this.uFbid)
    result.putString("u_googleid", this.uGoogleid)
    result.putString("u_linkedinid", this.uLinkedinid)
    result.putString("profile_picture", this.profilePicture)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Same keys and order as toBundle, so fromSavedStateHandle on this handle rebuilds an equal
    // instance.
    val result = SavedStateHandle()
    result.set("c_code", this.cCode)
    result.set("iso_code", this.isoCode)
    result.set("phone", this.phone)
    result.set("email", this.email)
    result.set("first_name", this.firstName)
    result.set("last_name", this.lastName)
    result.set("date_of_birth", this.dateOfBirth)
    result.set("using", this.using)
    result.set("u_fbid", this.uFbid)
    result.set("u_googleid", this.uGoogleid)
    result.set("u_linkedinid", this.uLinkedinid)
    result.set("profile_picture", this.profilePicture)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CompleteProfileFragmentArgs {
      // The class loader is set before any read, so unparcelling the bundle's contents uses this
      // class's loader.
      bundle.setClassLoader(CompleteProfileFragmentArgs::class.java.classLoader)
      // containsKey separates a missing key from one stored as null; for every key but using, both
      // cases end as null.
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
      val __firstName : String?
      if (bundle.containsKey("first_name")) {
        __firstName = bundle.getString("first_name")
      } else {
        __firstName = null
      }
      val __lastName : String?
      if (bundle.containsKey("last_name")) {
        __lastName = bundle.getString("last_name")
      } else {
        __lastName = null
      }
      val __dateOfBirth : String?
      if (bundle.containsKey("date_of_birth")) {
        __dateOfBirth = bundle.getString("date_of_birth")
      } else {
        __dateOfBirth = null
      }
      // Example: a Bundle without "using" gives "phone", while a Bundle holding "using" mapped to
      // null gives null, so callers cannot assume a non-null value.
      val __using : String?
      if (bundle.containsKey("using")) {
        __using = bundle.getString("using")
      } else {
        __using = "phone"
      }
      val __uFbid : String?
      if (bundle.containsKey("u_fbid")) {
        __uFbid = bundle.getString("u_fbid")
      } else {
        __uFbid = null
      }
      val __uGoogleid : String?
      if (bundle.containsKey("u_googleid")) {
        __uGoogleid = bundle.getString("u_googleid")
      } else {
        __uGoogleid = null
      }
      val __uLinkedinid : String?
      if (bundle.containsKey("u_linkedinid")) {
        __uLinkedinid = bundle.getString("u_linkedinid")
      } else {
        __uLinkedinid = null
      }
      val __profilePicture : String?
      if (bundle.containsKey("profile_picture")) {
        __profilePicture = bundle.getString("profile_picture")
      } else {
        __profilePicture = null
      }
      // Arguments are positional and all twelve are String?, so swapping two of them still
      // compiles; the order must follow the constructor's.
      return CompleteProfileFragmentArgs(__cCode, __isoCode, __phone, __email, __firstName,
          __lastName, __dateOfBirth, __using, __uFbid, __uGoogleid, __uLinkedinid, __profilePicture)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CompleteProfileFragmentArgs {
      // Mirrors fromBundle key for key, with no class loader step, and applies the same defaults.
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
      val __firstName : String?
      if (savedStateHandle.contains("first_name")) {
        __firstName = savedStateHandle["first_name"]
      } else {
        __firstName = null
      }
      val __lastName : String?
      if (savedStateHandle.contains("last_name")) {
        __lastName = savedStateHandle["last_name"]
      } else {
        __lastName = null
      }
      val __dateOfBirth : String?
      if (savedStateHandle.contains("date_of_birth")) {
        __dateOfBirth = savedStateHandle["date_of_birth"]
      } else {
        __dateOfBirth = null
      }
      val __using : String?
      if (savedStateHandle.contains("using")) {
        // As in fromBundle, a stored null stays null; only a missing "using" key falls back to
        // "phone".
        __using = savedStateHandle["using"]
      } else {
        __using = "phone"
      }
      val __uFbid : String?
      if (savedStateHandle.contains("u_fbid")) {
        __uFbid = savedStateHandle["u_fbid"]
      } else {
        __uFbid = null
      }
      val __uGoogleid : String?
      if (savedStateHandle.contains("u_googleid")) {
        __uGoogleid = savedStateHandle["u_googleid"]
      } else {
        __uGoogleid = null
      }
      val __uLinkedinid : String?
      if (savedStateHandle.contains("u_linkedinid")) {
        __uLinkedinid = savedStateHandle["u_linkedinid"]
      } else {
        __uLinkedinid = null
      }
      val __profilePicture : String?
      if (savedStateHandle.contains("profile_picture")) {
        __profilePicture = savedStateHandle["profile_picture"]
      } else {
        __profilePicture = null
      }
      // Positional order must match the constructor, as in fromBundle.
      return CompleteProfileFragmentArgs(__cCode, __isoCode, __phone, __email, __firstName,
          __lastName, __dateOfBirth, __using, __uFbid, __uGoogleid, __uLinkedinid, __profilePicture)
    }
  }
}
