/*
 * Builds navigation requests that leave the splash destination. One goes to the main auth screen
 * with no arguments. The other goes to the complete-profile screen and carries twelve nullable
 * strings of contact, name and account-id details. The outer constructor and the data class are
 * private, so callers get these requests only through the companion functions. The receiving side
 * must read the arguments with the same snake_case keys written here.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.driver.toncab.R

class SplashScreenFragmentDirections private constructor() {
    private data class ActionSplashScreenFragmentToCompleteProfileFragment(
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
        val profilePicture: String? = null
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_SplashScreenFragment_to_completeProfileFragment

        /**
         * The Bundle is rebuilt on every access, and every key is written even when its value is
         * null, so the receiver always finds all twelve keys.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("c_code", this.cCode)
                result.putString("iso_code", this.isoCode)
                result.putString("phone", this.phone)
                result.putString("email", this.email)
                result.putString("first_name", this.firstName)
                result.putString("last_name", this.lastName)
                result.putString("date_of_birth", this.dateOfBirth)
                // "using" holds "phone" unless the caller overrides it. Passing null explicitly
                // stores null, not "phone".
                result.putString("using", this.using)
                result.putString("u_fbid", this.uFbid)
                result.putString("u_googleid", this.uGoogleid)
                result.putString("u_linkedinid", this.uLinkedinid)
                result.putString("profile_picture", this.profilePicture)
                return result
            }
    }

    companion object {
        /**
         * This request carries an empty argument set, so only the action id matters.
         */
        fun actionSplashScreenFragmentToMainAuthFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_mainAuthFragment)

        fun actionSplashScreenFragmentToCompleteProfileFragment(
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
            profilePicture: String? = null
        ): NavDirections = ActionSplashScreenFragmentToCompleteProfileFragment(
            cCode, isoCode,
                phone, email, firstName, lastName, dateOfBirth, using, uFbid, uGoogleid, uLinkedinid, profilePicture
        )
    }
}
