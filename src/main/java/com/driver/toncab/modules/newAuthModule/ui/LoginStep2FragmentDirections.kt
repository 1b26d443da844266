/*
 * Builds the navigation actions that leave the second login screen for the OTP screen, the
 * forgot-password screen or the complete-profile screen. Callers go through the companion factory
 * functions, and each returns a NavDirections holding the navigation action id and an arguments
 * getter. That getter packs every property into a new Bundle under snake_case keys, which the
 * receiving screen must read back with the same names. The outer class and the action classes are
 * private, so the factories are the only way to create these actions.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.driver.toncab.R
import com.driver.toncab.model.Driver
import java.io.Serializable

/**
 * Has no state and cannot be instantiated, so it serves only as a namespace for the companion
 * factories.
 */
class LoginStep2FragmentDirections private constructor() {
  /**
   * Carries everything the OTP screen can receive. Omitted values fall back to the defaults: using
   * becomes "phone", otp becomes an empty string, isTest becomes "0", and isVerifying becomes
   * false.
   */
  private data class ActionLoginStep2FragmentToOtpFragment(
    val cCode: String ? = null,
    val isoCode: String ? = null,
    val phone: String ? = null,
    val email: String ? = null,
    val firstName: String ? = null,
    val lastName: String ? = null,
    val dateOfBirth: String ? = null,
    val from: String ? = null,
    val using: String ? = "phone",
    val otp: String = "",
    val validateResponse: String ? = null,
    val isTest: String = "0",
    val driver: Driver ? = null,
    val isVerifying: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginStep2Fragment_to_otpFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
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
      // Driver's type is checked at runtime. A Parcelable Driver is stored with putParcelable,
      // otherwise a Serializable one with putSerializable. If it is neither, no "driver" key is
      // written at all. A null driver casts to null and is stored as null.
      if (Parcelable::class.java.isAssignableFrom(Driver::class.java)) {
        result.putParcelable("driver", this.driver as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Driver::class.java)) {
        result.putSerializable("driver", this.driver as Serializable?)
      }
      // Stored as a real boolean, while is_test is passed as a string such as "0".
      result.putBoolean("is_verifying", this.isVerifying)
      return result
    }
  }

  /**
   * Carries only the contact fields and the login method, with no names, OTP or driver.
   */
  private data class ActionLoginStep2FragmentToForgotPasswordFragment(
    val cCode: String ? = null,
    val isoCode: String ? = null,
    val phone: String ? = null,
    val email: String ? = null,
    val using: String ? = "phone"
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginStep2Fragment_to_forgotPasswordFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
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
   * Adds the three social-account ids and a profile picture to the contact and name fields. Every
   * one of them is written as a nullable string.
   */
  private data class ActionLoginStep2FragmentToCompleteProfileFragment(
    val cCode: String ? = null,
    val isoCode: String ? = null,
    val phone: String ? = null,
    val email: String ? = null,
    val firstName: String ? = null,
    val lastName: String ? = null,
    val dateOfBirth: String ? = null,
    val using: String ? = "phone",
    val uFbid: String ? = null,
    val uGoogleid: String ? = null,
    val uLinkedinid: String ? = null,
    val profilePicture: String ? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginStep2Fragment_to_completeProfileFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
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
   * Each factory repeats its action class's parameters with the same order and defaults, and
   * returns only the NavDirections interface. For example,
   * actionLoginStep2FragmentToForgotPasswordFragment(phone = "5") yields a bundle where "phone" is
   * "5", "using" is "phone", and c_code, iso_code and email are null.
   */
  companion object {
    fun actionLoginStep2FragmentToOtpFragment(
      cCode: String ? = null,
      isoCode: String ? = null,
      phone: String ? = null,
      email: String ? = null,
      firstName: String ? = null,
      lastName: String ? = null,
      dateOfBirth: String ? = null,
      from: String ? = null,
      using: String ? = "phone",
      otp: String = "",
      validateResponse: String ? = null,
      isTest: String = "0",
      driver: Driver ? = null,
      isVerifying: Boolean = false
    ): NavDirections = ActionLoginStep2FragmentToOtpFragment(cCode, isoCode, phone, email,
        firstName, lastName, dateOfBirth, from, using, otp, validateResponse, isTest, driver, isVerifying)

    fun actionLoginStep2FragmentToForgotPasswordFragment(
      cCode: String ? = null,
      isoCode: String ? = null,
      phone: String ? = null,
      email: String ? = null,
      using: String ? = "phone"
    ): NavDirections = ActionLoginStep2FragmentToForgotPasswordFragment(cCode, isoCode, phone, email,
        using)

    /**
     * The profile picture and social ids are passed as plain strings. Unset ones end up as null
     * entries in the bundle.
     */
    fun actionLoginStep2FragmentToCompleteProfileFragment(
      cCode: String ? = null,
      isoCode: String ? = null,
      phone: String ? = null,
      email: String ? = null,
      firstName: String ? = null,
      lastName: String ? = null,
      dateOfBirth: String ? = null,
      using: String ? = "phone",
      uFbid: String ? = null,
      uGoogleid: String ? = null,
      uLinkedinid: String ? = null,
      profilePicture: String ? = null
    ): NavDirections = ActionLoginStep2FragmentToCompleteProfileFragment(cCode, isoCode, phone, email,
        firstName, lastName, dateOfBirth, using, uFbid, uGoogleid, uLinkedinid, profilePicture)
  }
}
