/*
 * Offers only the navigation action from the complete-profile screen to the main auth screen, with
 * no arguments.
 */
package com.driver.toncab.modules.newAuthModule.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.driver.toncab.R

public class CompleteProfileFragmentDirections private constructor() {
  public companion object {
    public fun actionCompleteProfileFragmentToMainAuthFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_completeProfileFragment_to_mainAuthFragment)
  }
}
