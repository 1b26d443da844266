/*
 * Builds the navigation actions that lead away from the OTP screen. One goes to the
 * complete-profile screen with twelve optional string arguments. The other goes to the
 * reset-password screen with an optional Driver. Callers can get these NavDirections only through
 * the companion factory functions, because the outer constructor and both data classes are
 * private. Each action pairs a fixed action id with a Bundle that is rebuilt every time arguments
 * is read.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.driver.toncab.R
import com.driver.toncab.model.Driver
import java.io.Serializable

class OtpFragmentDirections private constructor() {
  /**
   * Being a data class, two instances built from equal argument values are equal and share a hash
   * code.
   */
  private data class ActionOtpFragmentToCompleteProfileFragment(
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
  ) : NavDirections {
    public override val actionId: Int = R.id.action_otpFragment_to_completeProfileFragment

    public override val arguments: Bundle
      @SuppressLint("UseKtx")
      get() {
        // A new Bundle is built on every read, and each field goes in under its snake_case key. A
        // null string is still stored as a null entry under its key, not left out.
        val result = Bundle()
        result.putString("c_code", this.cCode)
        result.putString("iso_code", this.isoCode)
        result.putString("phone", this.phone)
        result.putString("email", this.email)
        result.putString("first_name", this.firstName)
        result.putString("last_name", this.lastName)
        result.putString("date_of_birth", this.dateOfBirth)
        // This stays "phone" unless the caller passes another value, and passing null explicitly
        // stores null.
        result.putString("using", this.using)
        result.putString("u_fbid", this.uFbid)
        result.putString("u_googleid", this.uGoogleid)
        result.putString("u_linkedinid", this.uLinkedinid)
        result.putString("profile_picture", this.profilePicture)
        return result
      }
  }

  private data class ActionOtpFragmentToResetPasswordFragment(
    val driver: Driver? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_otpFragment_to_resetPasswordFragment

    public override val arguments: Bundle
      @SuppressLint("UseKtx")
      get() {
        val result = Bundle()
        // Driver's type is checked at runtime, Parcelable first and then Serializable, so a type
        // implementing both takes the parcelable path. A null driver is stored as null under
        // "driver", and if Driver implements neither, the Bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(Driver::class.java)) {
          result.putParcelable("driver", this.driver as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Driver::class.java)) {
          result.putSerializable("driver", this.driver as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun actionOtpFragmentToCompleteProfileFragment(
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
    ): NavDirections = ActionOtpFragmentToCompleteProfileFragment(cCode, isoCode, phone, email,
        firstName, lastName, dateOfBirth, using, uFbid, uGoogleid, uLinkedinid, profilePicture)

    /**
     * Omitting driver gives an action whose Bundle holds a null "driver" entry, as long as Driver
     * matches one of the two branches.
     */
    public fun actionOtpFragmentToResetPasswordFragment(driver: Driver? = null): NavDirections =
        ActionOtpFragmentToResetPasswordFragment(driver)
  }
}
