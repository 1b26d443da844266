/*
 * Builds navigation directions for leaving the forgot-password screen. One goes to the OTP screen
 * with contact, profile and verification values, and the other goes to the main auth screen with
 * no values. Callers use the companion factory functions. The OTP factory wraps its parameters in
 * a private data class, whose arguments property packs them into a Bundle under fixed string keys
 * alongside an action id from R.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.driver.toncab.R
import com.driver.toncab.model.Driver
import java.io.Serializable

/**
 * The private constructor means no instances are made, so the class only groups the companion
 * factories.
 */
class ForgotPasswordFragmentDirections private constructor() {
  private data class ActionForgotPasswordFragmentToOtpFragment(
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
    val isVerifying: Boolean = false
  ) : NavDirections {
    /**
     * This action id must exist in the navigation graph for navigate to resolve the OTP
     * destination.
     */
    override val actionId: Int = R.id.action_forgotPasswordFragment_to_otpFragment

    /**
     * A fresh Bundle is built on every read, and each key is the snake_case form of its property;
     * null strings are stored as null entries rather than being skipped.
     */
    override val arguments: Bundle get() {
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
      // Driver is stored as Parcelable or Serializable, whichever it implements
      if (Parcelable::class.java.isAssignableFrom(Driver::class.java)) {
        result.putParcelable("driver", this.driver as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Driver::class.java)) {
        result.putSerializable("driver", this.driver as Serializable?)
      }
      result.putBoolean("is_verifying", this.isVerifying)
      return result
    }
  }

  companion object {
    /**
     * These defaults match the data class, so omitted arguments become, for example, using
     * "phone", otp "" and isTest "0".
     */
    public fun actionForgotPasswordFragmentToOtpFragment(
      cCode: String? = null,
      isoCode: String? = null,
      phone: String? = null,
      email: String? = null,
      firstName: String? = null,
      lastName: String? = null,
      dateOfBirth: String? = null,
      from: String? = null,
      using: String? = "phone",
      otp: String = "",
      validateResponse: String? = null,
      isTest: String = "0",
      driver: Driver? = null,
      isVerifying: Boolean = false
    ): NavDirections = ActionForgotPasswordFragmentToOtpFragment(
      cCode,
      isoCode,
      phone,
      email,
      firstName,
      lastName,
      dateOfBirth,
      from,
      using,
      otp,
      validateResponse,
      isTest,
      driver,
      isVerifying
    )

    /**
     * This direction carries no arguments, only the action id.
     */
    public fun actionForgotPasswordFragmentToMainAuthFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_forgotPasswordFragment_to_mainAuthFragment)
  }
}
