package com.driver.toncab.modules.newAuthModule.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.driver.toncab.model.CountryCode
import com.driver.toncab.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.driver.toncab.utils.UtilsKt
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginStep2Fragment : Fragment() {

    lateinit var viewModel: AuthViewModel
    lateinit var spCountryCode: MaterialAutoCompleteTextView
    private val args: LoginStep2FragmentArgs by navArgs()

    /**
     * The 250 ms wait gives the view time to settle before focus is requested, so the keyboard
     * opens on the field; the coroutine is tied to the fragment lifecycle and is cancelled if the
     * fragment is destroyed first.
     */
    private fun focusAndShowKeyboard(tilInput: TextInputLayout) {
        lifecycleScope.launch {
            delay(250)
            tilInput.requestFocus()
            UtilsKt.showKeyboard(activity, tilInput.editText)
        }
    }

    private fun showCountryDropDown() {
        lifecycleScope.launch {
            // Opening the dropdown after a short pause lets the field finish its layout pass
            // first; the explicit Main context makes the UI call independent of the launching
            // dispatcher.
            delay(100)
            withContext(Dispatchers.Main) {
                spCountryCode.showDropDown()
            }
        }
    }

    // Prefer the saved selection, then the ISO code from the arguments, then the given default.
    private fun setDefaultCountryCode(countryCode: CountryCode) {
        // If the ISO code cannot be resolved to a country, the given default is used.
        lifecycleScope.launch {
            setSelectedCountryCode(
                viewModel.selectedCountryCode ?: args.isoCode?.let {
                    UtilsKt.getCountryCodeUsingIsoCode(it)
                } ?: countryCode
            )
        }
    }
}
