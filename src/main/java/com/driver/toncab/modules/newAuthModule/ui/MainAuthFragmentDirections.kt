/*
 * Builds the navigation actions that lead from the main auth screen to a login screen or to a
 * profile-completion screen. Each action is a NavDirections value whose action id and argument
 * Bundle the navigation library reads. Callers can reach only the companion factory functions,
 * because the class constructor and both data classes are private. Each factory passes its
 * parameters unchanged into a data class. That data class stores the values and builds a Bundle
 * from them, mapping each camelCase property to a snake_case key.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.driver.toncab.R

class MainAuthFragmentDirections private constructor() {
  /**
   * Holds the login destination's two arguments; as a data class, two instances with equal values
   * compare equal.
   */
  private data class ActionMainAuthFragmentToLoginFragment(
    public val loginWith: String = "phone",
    public val isVerifying: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_mainAuthFragment_to_loginFragment

    /**
     * The getter creates a new Bundle on every read instead of caching one, so it always reflects
     * the stored values.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The destination must read these arguments under the same key strings, "login_with" and
        // "is_verifying".
        result.putString("login_with", this.loginWith)
        result.putBoolean("is_verifying", this.isVerifying)
        return result
      }
  }

  /**
   * Every field is nullable and defaults to null, except using, which defaults to "phone".
   */
  private data class ActionMainAuthFragmentToCompleteProfileFragment(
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
    public val profilePicture: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_mainAuthFragment_to_completeProfileFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // Null values still go through putString, so each key is present in the Bundle with a null
        // value rather than left out.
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

  public companion object {
    /**
     * Calling this with no arguments gives loginWith "phone" and isVerifying false.
     */
    public fun actionMainAuthFragmentToLoginFragment(loginWith: String = "phone", isVerifying: Boolean = false): NavDirections = ActionMainAuthFragmentToLoginFragment(loginWith, isVerifying)

    /**
     * Arguments are forwarded by position in the data class's constructor order, so reordering one
     * list without the other would put values under the wrong keys.
     */
    public fun actionMainAuthFragmentToCompleteProfileFragment(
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
    ): NavDirections = ActionMainAuthFragmentToCompleteProfileFragment(cCode, isoCode, phone,
        email, firstName, lastName, dateOfBirth, using, uFbid, uGoogleid, uLinkedinid,
        profilePicture)
  }
}
