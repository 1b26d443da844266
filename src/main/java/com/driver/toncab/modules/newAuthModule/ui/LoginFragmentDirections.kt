/*
 * Builds Navigation component directions for the five actions that leave the login screen. Each
 * private data class pairs one action id with a set of optional values. Reading its arguments
 * property copies those values into a new Bundle under fixed snake_case keys. Callers reach these
 * classes only through the companion factory functions, which take the same parameters with the
 * same defaults and return them typed as NavDirections. The Bundle keys must match the argument
 * names the destination reads, so renaming a key on one side breaks the other.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.driver.toncab.R
import com.driver.toncab.model.Driver
import java.io.Serializable

/**
 * The private constructor stops the outer class from being instantiated; it serves only as a
 * namespace for the companion factories.
 */
class LoginFragmentDirections private constructor() {
  /**
   * Direction to the OTP screen. It carries contact details, profile fields, the origin and method
   * strings, the otp and test flag, an optional Driver and a verifying flag.
   */
  private data class ActionLoginFragmentToOtpFragment(
    public val cCode: String? = null,
    public val isoCode: String? = null,
    public val phone: String? = null,
    public val email: String? = null,
    public val firstName: String? = null,
    public val lastName: String? = null,
    public val dateOfBirth: String? = null,
    public val from: String? = null,
    public val using: String? = "phone",
    public val otp: String = "",
    public val validateResponse: String? = null,
    public val isTest: String = "0",
    public val driver: Driver? = null,
    public val isVerifying: Boolean = false
  ) : NavDirections {
    /**
     * The id comes from the generated R class; navigating with an id the graph doesn't define
     * fails at runtime, not at compile time.
     */
    public override val actionId: Int = R.id.action_loginFragment_to_otpFragment

    /**
     * The suppression covers the Driver casts below, which the compiler cannot prove will succeed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read, so changing a returned Bundle never alters this
        // directions object.
        val result = Bundle()
        // Null strings are still written under their key, so the destination sees the key present
        // with a null value rather than missing.
        result.putString("c_code", this.cCode)
        result.putString("iso_code", this.isoCode)
        result.putString("phone", this.phone)
        result.putString("email", this.email)
        result.putString("first_name", this.firstName)
        result.putString("last_name", this.lastName)
        result.putString("date_of_birth", this.dateOfBirth)
        result.putString("from", this.from)
        // Using defaults to "phone" only when the caller omits it; an explicit null is stored as
        // null.
        result.putString("using", this.using)
        // Otp and isTest are non-null, so these keys always hold a string: "" and "0" unless the
        // caller passes others.
        result.putString("otp", this.otp)
        result.putString("validate_response", this.validateResponse)
        result.putString("is_test", this.isTest)
        // The storage form for Driver is chosen by checking the class, not the value. If Driver is
        // Parcelable it goes in as a parcelable; otherwise, if Serializable, as a serializable; if
        // neither, no "driver" key is written. A null driver is still put under the key when the
        // class qualifies.
        if (Parcelable::class.java.isAssignableFrom(Driver::class.java)) {
          result.putParcelable("driver", this.driver as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Driver::class.java)) {
          result.putSerializable("driver", this.driver as Serializable?)
        }
        // Defaults to false, so is_verifying is always present in the Bundle.
        result.putBoolean("is_verifying", this.isVerifying)
        return result
      }
  }

  /**
   * Direction to the forgot-password screen, carrying only the contact fields and the method
   * string.
   */
  private data class ActionLoginFragmentToForgotPasswordFragment(
    public val cCode: String? = null,
    public val isoCode: String? = null,
    public val phone: String? = null,
    public val email: String? = null,
    public val using: String? = "phone"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_forgotPasswordFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // The keys use the same names as the OTP direction, so both destinations can read contact
        // details the same way.
        val result = Bundle()
        result.putString("c_code", this.cCode)
        result.putString("iso_code", this.isoCode)
        result.putString("phone", this.phone)
        result.putString("email", this.email)
        result.putString("using", this.using)
        return result
      }
  }

  /**
   * Direction to the second login step; loginWith is non-null and defaults to "phone".
   */
  private data class ActionLoginFragmentToLoginStep2Fragment(
    public val loginWith: String = "phone",
    public val cCode: String? = null,
    public val isoCode: String? = null,
    public val phone: String? = null,
    public val email: String? = null,
    public val validateResponse: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_loginStep2Fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // Login_with is written first and is never null; the other five keys may hold null.
        val result = Bundle()
        result.putString("login_with", this.loginWith)
        result.putString("c_code", this.cCode)
        result.putString("iso_code", this.isoCode)
        result.putString("phone", this.phone)
        result.putString("email", this.email)
        result.putString("validate_response", this.validateResponse)
        return result
      }
  }

  /**
   * Direction to the profile-completion screen, adding social account ids and a profile picture
   * string to the contact and name fields.
   */
  private data class ActionLoginFragmentToCompleteProfileFragment(
    public val cCode: String? = null,
    public val isoCode: String? = null,
    public val phone: String? = null,
    public val email: String? = null,
    public val firstName: String? = null,
    public val lastName: String? = null,
    public val dateOfBirth: String? = null,
    public val using: String? = "phone",
    public val uFbid: String? = null,
    public val uGoogleid: String? = null,
    public val uLinkedinid: String? = null,
    public val profilePicture: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_completeProfileFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // Every one of the twelve values is written as a string, nulls included.
        val result = Bundle()
        result.putString("c_code", this.cCode)
        result.putString("iso_code", this.isoCode)
        result.putString("phone", this.phone)
        result.putString("email", this.email)
        result.putString("first_name", this.firstName)
        result.putString("last_name", this.lastName)
        result.putString("date_of_birth", this.dateOfBirth)
        result.putString("using", this.using)
        result.putString("u_fbid", this.uFbid)
        result.putString("u_googleid", this.uGoogleid)
        result.putString("u_linkedinid", this.uLinkedinid)
        result.putString("profile_picture", this.profilePicture)
        return result
      }
  }

  /**
   * Has the same fields, defaults and Bundle keys as the previous class; only the action id
   * differs.
   */
  private data class ActionLoginFragmentToCompleteProfileFragmentOTPDisabled(
    public val cCode: String? = null,
    public val isoCode: String? = null,
    public val phone: String? = null,
    public val email: String? = null,
    public val firstName: String? = null,
    public val lastName: String? = null,
    public val dateOfBirth: String? = null,
    public val using: String? = "phone",
    public val uFbid: String? = null,
    public val uGoogleid: String? = null,
    public val uLinkedinid: String? = null,
    public val profilePicture: String? = null
  ) : NavDirections {
    /**
     * This id is the only thing that separates it from the other complete-profile direction, so
     * choosing the wrong factory sends the user through the other graph edge.
     */
    public override val actionId: Int = R.id.action_loginFragment_to_completeProfileFragmentOTPDisabled

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("c_code", this.cCode)
        result.putString("iso_code", this.isoCode)
        result.putString("phone", this.phone)
        result.putString("email", this.email)
        result.putString("first_name", this.firstName)
        result.putString("last_name", this.lastName)
        result.putString("date_of_birth", this.dateOfBirth)
        result.putString("using", this.using)
        result.putString("u_fbid", this.uFbid)
        result.putString("u_googleid", this.uGoogleid)
        result.putString("u_linkedinid", this.uLinkedinid)
        result.putString("profile_picture", this.profilePicture)
        return result
      }
  }

  /**
   * The factories only forward their parameters in declaration order to the matching private
   * class. Changing parameter order in one place but not the other would silently swap same-typed
   * string values.
   */
  public companion object {
    /**
     * Example: actionLoginFragmentToOtpFragment(cCode = "+1", phone = "5550100") gives a Bundle
     * with c_code "+1", phone "5550100", using "phone", otp "", is_test "0" and is_verifying
     * false, with every other string key null.
     */
    public fun actionLoginFragmentToOtpFragment(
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
      isVerifying: Boolean = false,
    ): NavDirections = ActionLoginFragmentToOtpFragment(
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
     * With no arguments, the Bundle has four null keys and using "phone".
     */
    public fun actionLoginFragmentToForgotPasswordFragment(
      cCode: String? = null,
      isoCode: String? = null,
      phone: String? = null,
      email: String? = null,
      using: String? = "phone",
    ): NavDirections = ActionLoginFragmentToForgotPasswordFragment(
      cCode,
      isoCode,
      phone,
      email,
      using
    )

    /**
     * LoginWith is the only parameter that cannot be null here.
     */
    public fun actionLoginFragmentToLoginStep2Fragment(
      loginWith: String = "phone",
      cCode: String? = null,
      isoCode: String? = null,
      phone: String? = null,
      email: String? = null,
      validateResponse: String? = null,
    ): NavDirections = ActionLoginFragmentToLoginStep2Fragment(
      loginWith,
      cCode,
      isoCode,
      phone,
      email,
      validateResponse
    )

    /**
     * Returns the plain complete-profile direction; the OTP-disabled variant below takes an
     * identical parameter list.
     */
    public fun actionLoginFragmentToCompleteProfileFragment(
      cCode: String? = null,
      isoCode: String? = null,
      phone: String? = null,
      email: String? = null,
      firstName: String? = null,
      lastName: String? = null,
      dateOfBirth: String? = null,
      using: String? = "phone",
      uFbid: String? = null,
      uGoogleid: String? = null,
      uLinkedinid: String? = null,
      profilePicture: String? = null,
    ): NavDirections = ActionLoginFragmentToCompleteProfileFragment(
      cCode,
      isoCode,
      phone,
      email,
      firstName,
      lastName,
      dateOfBirth,
      using,
      uFbid,
      uGoogleid,
      uLinkedinid,
      profilePicture
    )

    /**
     * Called the same way as the previous factory but routes through the OTP-disabled action id.
     */
    public fun actionLoginFragmentToCompleteProfileFragmentOTPDisabled(
      cCode: String? = null,
      isoCode: String? = null,
      phone: String? = null,
      email: String? = null,
      firstName: String? = null,
      lastName: String? = null,
      dateOfBirth: String? = null,
      using: String? = "phone",
      uFbid: String? = null,
      uGoogleid: String? = null,
      uLinkedinid: String? = null,
      profilePicture: String? = null,
    ): NavDirections = ActionLoginFragmentToCompleteProfileFragmentOTPDisabled(
      cCode,
      isoCode,
      phone,
      email,
      firstName,
      lastName,
      dateOfBirth,
      using,
      uFbid,
      uGoogleid,
      uLinkedinid,
      profilePicture
    )
  }
}
