/*
 * Second login step: it shows the email or phone number from the first step as read-only text,
 * then lets the driver sign in with a password or ask for a one-time code. Which of these two
 * options appears depends on the two `WebService.check` flags. Field values are copied into
 * `AuthViewModel` by text watchers, and `initViews` reads them back before those watchers are
 * attached. Password login posts the credentials and passes the parsed `Driver` to the host
 * activity's `afterSignIn`. Code login checks the account first, or reuses a check result passed
 * in the arguments; `processAfterValidateResponse` then sends a generated code, or skips sending,
 * and opens the OTP screen. The `isCalling` flag blocks a second check or send request while one
 * is running.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.volley.VolleyError
import com.driver.toncab.R
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.FragmentLoginBinding
import com.driver.toncab.grepixutils.WebService
import com.driver.toncab.model.CountryCode
import com.driver.toncab.model.Driver
import com.driver.toncab.modules.newAuthModule.adapters.CountryCodeAdapter
import com.driver.toncab.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.Utils
import com.driver.toncab.utils.UtilsKt
import com.driver.toncab.utils.UtilsKt.Companion.getCurrentGMTTimeInMills
import com.driver.toncab.utils.UtilsKt.Companion.hideKeyboard
import com.driver.toncab.utils.UtilsKt.Companion.setAutoDetectedCountry
import com.driver.toncab.utils.showSnackBar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.security.SecureRandom
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

class LoginStep2Fragment : Fragment() {
    private lateinit var binding: FragmentLoginBinding
    private val tagStr = LoginStep2Fragment::class.simpleName!!
    private lateinit var controller: Controller

    /**
     * Every branch below looks at `loginWith` and compares it with "email" ignoring case; any
     * other value, including the default, selects the phone flow.
     */
    val args: LoginStep2FragmentArgs by navArgs()

    /**
     * Set to true while a check or code-send request is running and cleared in that request's
     * callback. `loginWithPhone` and `loginWithEmail` return at once while it is true, so repeated
     * taps start no second request.
     */
    private var isCalling: Boolean = false

    lateinit var viewModel: AuthViewModel
    private lateinit var countryCodeAdapter: CountryCodeAdapter
    /**
     * Assigned only in the phone branch of `initViews`. `setSelectedCountryCode` and
     * `showCountryDropDown` use it, so they may only run in phone mode; every caller in this class
     * does.
     */
    internal lateinit var spCountryCode: MaterialAutoCompleteTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched in `onCreate` so it is ready before `initViews` reads the phone-length constants
        // from it.
        controller = Controller.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModel must exist before `initViews` runs, because `initViews` restores the
        // email, phone, password and country selection from it.
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        initViews()
        // Runs after `initViews` and decides which of the password and OTP controls start out
        // visible.
        setupLoginOptions()

        //Contact Us
        binding.ivContactUs.setOnClickListener {
            (activity as? com.driver.toncab.modules.newAuthModule.main.MainActivity)
                ?.onSupportButtonClicked()
        }

        binding.tvForgotPassword.setOnClickListener {
            // The email is lowercased with the default locale, the same way the login calls do it,
            // so the forgot-password screen gets the value those calls would send.
            val email = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
            // `getUSNumberWithZero` followed by `removedFirstZeroMobileNumber` is the same
            // normalisation chain that every phone path in this fragment uses.
            val mobileNumber =
                Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString()))

            // Email mode passes only the email and the mode text. Phone mode passes the country
            // code, its `codeStr` and the normalised number, and leaves the email null.
            val action = if (args.loginWith.equals("email", ignoreCase = true)) {
                LoginStep2FragmentDirections.actionLoginStep2FragmentToForgotPasswordFragment(
                    null,
                    null,
                    null,
                    email,
                    "email"
                )
            } else {
                LoginStep2FragmentDirections.actionLoginStep2FragmentToForgotPasswordFragment(
                    viewModel.selectedCountryCode?.code,
                    viewModel.selectedCountryCode?.codeStr.toString(),
                    mobileNumber,
                    null,
                    "phone"
                )
            }
            findNavController().navigate(action)
        }

        //Back Button
        binding.ivBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        //Continue With Password
        binding.btnContinueWithPassword.setOnClickListener {
            hideKeyboard(activity)
            // Turns the two-choice layout into the password form. Only the buttons shown when
            // `setupLoginOptions` found both flags on are hidden here.
            binding.btnContinueWithPassword.visibility = View.GONE
            binding.btnContinueWithOtp.visibility = View.GONE
            binding.tvOr.visibility = View.GONE
            binding.tilPassword.visibility = View.VISIBLE
            binding.btnContinue.visibility = View.VISIBLE
        }

        //Continue With OTP
        binding.btnContinueWithOtp.setOnClickListener {
            hideKeyboard(activity)

            // If the arguments already carry a check result, it is processed directly and no
            // second check request is sent.
            if (args.validateResponse != null) {
                processAfterValidateResponse(args.validateResponse);
            } else if (args.loginWith.equals("email", ignoreCase = true)) {
                loginWithEmail()
            } else {
                loginWithPhone()
            }
        }

        //Edit Email
        binding.tvEditEmail.setOnClickListener {
            // The identifier field is disabled on this screen, so going back to the previous
            // screen is the only way to change it.
            findNavController().popBackStack()
        }

        binding.tvEditPhone.setOnClickListener {
            findNavController().popBackStack()
        }

        //Password Login
        binding.btnContinue.setOnClickListener {
            hideKeyboard(activity)

            // The password form picks its request by mode: email plus password, or phone number
            // plus country code plus password.
            if (args.loginWith.equals("email", ignoreCase = true)) {
                loginWithEmailAndPassword()
            } else {
                loginWithPhoneAndPassword()
            }
        }
    }

    private fun initViews() {
        // The phone fields are shown but disabled, so the number and country carried over from the
        // first step stay read-only.
        binding.tilCountryCode.isEnabled = false
        binding.tilMobileNo.isEnabled = false

        //Button Texts
        binding.btnContinue.text = Localizer.getLocalizerString("k_s10_contne")
        binding.btnContinueWithPassword.text = Localizer.getLocalizerString("k_s10_contne_wth_pswrd")
        binding.btnContinueWithOtp.text = Localizer.getLocalizerString("k_s10_contne_wth_otp")
        binding.tvForgotPassword.text = Localizer.getLocalizerString("k_5_s1_forgot_password")
        binding.tvOr.text = Localizer.getLocalizerString("k_s10_or")
        binding.tilPassword.hint = Localizer.getLocalizerString("k_11_s2_password")
        binding.tilPassword.placeholderText = Localizer.getLocalizerString("k_4_s1_enter_password_hint")
        binding.tilMobileNo.hint = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilMobileNo.placeholderText = Localizer.getLocalizerString("k_r6_s2_enter_mob_no")
        binding.tilEmail.hint = Localizer.getLocalizerString("k_r8_s2_email")
        binding.tilEmail.placeholderText = Localizer.getLocalizerString("k_6_s3_email_address")

        binding.tvEditPhone.text = Localizer.getLocalizerString("k_s7_edit")
        binding.tvEditEmail.text = Localizer.getLocalizerString("k_s7_edit")

        // Email mode hides the phone inputs and shows a disabled email field. Phone mode sets up
        // the length limit, the country picker and the number.
        if (args.loginWith.equals("email", ignoreCase = true)) {
            binding.tvPageHeader.text = Localizer.getLocalizerString("k_s6_ws_ur_email")
            binding.tvPageSubHeader.text = String.format(
                Localizer.getLocalizerString("k_s7_eml_msg"),
                getString(R.string.app_name)
            )
            binding.tilCountryCode.visibility = View.GONE
            binding.tilMobileNo.visibility = View.GONE
            binding.tilEmail.visibility = View.VISIBLE
            // The ViewModel value takes priority over the argument. Text restored after the view
            // is recreated is therefore not overwritten by the original argument.
            binding.tilEmail.editText?.setText(viewModel.email ?: args.email)
            binding.tilEmail.editText?.isEnabled = false
        } else {
            binding.tvPageHeader.text = Localizer.getLocalizerString("k_s6_ws_ur_phone")
            binding.tvPageSubHeader.text = String.format(
                Localizer.getLocalizerString("k_s7_sms_msg"),
                getString(R.string.app_name)
            )
            // Limits typed length to the `max_phone_length` constant, falling back to 12. The
            // validators use the same upper bound. `toInt` throws if the constant is not numeric.
            binding.tilMobileNo.editText?.let { textView ->
                textView.filters = arrayOf(
                    InputFilter.LengthFilter(
                        controller.getConstantsValueForKeyEmpty(
                            "max_phone_length",
                            "12"
                        ).toInt()
                    )
                )
            }

            binding.tilCountryCode.hint = Localizer.getLocalizerString("k_s10_cout_code")

            //Country Code
            countryCodeAdapter = CountryCodeAdapter(
                requireContext(),
                R.layout.item_country_code,
                arrayListOf()
            )

            // The layout's edit text must be a `MaterialAutoCompleteTextView`; otherwise this cast
            // throws.
            spCountryCode = binding.tilCountryCode.editText as MaterialAutoCompleteTextView
            // Suggestions start after one typed character.
            spCountryCode.threshold = 1
            spCountryCode.setAdapter(countryCodeAdapter)
            // Picking a row stores that adapter item through `setSelectedCountryCode`, which also
            // writes the label and icon.
            spCountryCode.setOnItemClickListener { adapterView, view, i, l ->
                setSelectedCountryCode(
                    countryCodeAdapter.getItemObject(
                        i
                    )
                )
            }

            spCountryCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                // Once a country is selected, any edit that changes the length of the shown label
                // clears the whole field, for example deleting one character from "AB +12". The
                // driver must then pick again instead of keeping a half-edited label. The clear
                // calls this watcher again with empty text, and with the stored text already null
                // that pass resets the selection and reopens the dropdown.
                override fun afterTextChanged(editable: Editable) {
                    val newText: String = editable.toString()
                    val existsText: String? = viewModel.countryCodeText
                    existsText?.let { textOld ->
                        if (textOld.isNotEmpty() && newText.isNotEmpty()) {
                            if (viewModel.selectedCountryCode != null && textOld.length != newText.length) {
                                viewModel.countryCodeText = null
                                spCountryCode.setText("", true)
                                return
                            }
                        }
                    }

                    // Empty text means no country; any other text is remembered so the next edit
                    // can be compared with it.
                    if (newText.isEmpty()) {
                        setSelectedCountryCode(null)
                        showCountryDropDown()
                    } else {
                        viewModel.countryCodeText = newText
                    }
                }
            })

            // The adapter gets every new list of country codes. The observer is tied to the view
            // lifecycle, so it stops when the view is destroyed.
            viewModel.countryCodes.observe(viewLifecycleOwner) { list ->
                countryCodeAdapter.setItems(list)
            }

            // The detected country is only the last choice. `setDefaultCountryCode` prefers the
            // ViewModel selection, then the `iso_code` argument.
            lifecycleScope.launch {
                val defaultCountryCc = activity?.setAutoDetectedCountry("CM")
                withContext(Dispatchers.Main) {
                    defaultCountryCc?.let { countryCode ->
                        setDefaultCountryCode(countryCode)
                    }
                }
            }
            // As with the email, a saved ViewModel number takes priority over the argument.
            binding.tilMobileNo.editText?.setText(viewModel.phoneNumber ?: args.phone)
        }

        // Restores the password kept in the ViewModel before its watchers are added, so restoring
        // it does not trigger them.
        binding.tilPassword.editText?.setText(viewModel.password)

        // The fields are mirrored into the ViewModel on every change. The validators and login
        // calls still read the field text directly.
        binding.tilPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                viewModel.password = editable.toString()
            }
        })

        binding.tilEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                viewModel.email = editable.toString()
            }
        })

        binding.tilMobileNo.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                viewModel.phoneNumber = editable.toString()
            }
        })
        // Spaces are removed by rewriting the field and an error is shown. The rewrite runs both
        // password watchers again; this one then finds no space and stops, and the first one
        // stores the cleaned value. For example, "ab cd" becomes "abcd".
        binding.tilPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val text = editable.toString()
                if (text.isNotEmpty()) {
                    if (text.contains(" ")) {
                        binding.tilPassword.editText?.error = Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed")
                        val passwrd = text.replace(" ".toRegex(), "")
                        binding.tilPassword.editText?.setText(passwrd)
                        return
                    }
                }

            }
        })

        // Only the edit link for the current mode is shown; both links return to the previous
        // step.
        if (args.loginWith.equals("email", ignoreCase = true)) {
            binding.tvEditEmail.visibility = View.VISIBLE
        } else {
            binding.tvEditPhone.visibility = View.VISIBLE
        }
    }

    /**
     * Chooses one of three layouts from the two `WebService.check` flags. With both on, it offers
     * a choice between password and OTP. With only the first on, it shows the password form at
     * once and focuses it. With neither on, or only the second, just the OTP button remains.
     */
    private fun setupLoginOptions() {
        // This second continue button is hidden in every layout.
        binding.btnContinue1.visibility = View.GONE

        if (WebService.check("epwld") && WebService.check("eotpld")) {
            binding.btnContinue.visibility = View.GONE
            binding.tilPassword.visibility = View.GONE
            binding.btnContinueWithPassword.visibility = View.VISIBLE
            binding.tvForgotPassword.visibility = View.VISIBLE
            binding.btnContinueWithOtp.visibility = View.VISIBLE
            binding.tvOr.visibility = View.VISIBLE
        } else if (WebService.check("epwld")) {
            binding.btnContinueWithPassword.visibility = View.GONE
            binding.btnContinueWithOtp.visibility = View.GONE
            binding.tvForgotPassword.visibility = View.VISIBLE
            binding.tvOr.visibility = View.GONE
            binding.tilPassword.visibility = View.VISIBLE
            binding.btnContinue.visibility = View.VISIBLE
            focusAndShowKeyboard(binding.tilPassword)
        } else {
            binding.btnContinueWithPassword.visibility = View.GONE
            binding.tvOr.visibility = View.GONE
            binding.tilPassword.visibility = View.GONE
            binding.btnContinue.visibility = View.GONE
            binding.btnContinueWithOtp.visibility = View.VISIBLE
        }
    }

    /**
     * Waits 250 ms after the field is made visible, then requests focus and opens the keyboard.
     * The coroutine follows the fragment's lifecycle, not the view's.
     */
    private fun focusAndShowKeyboard(tilInput: TextInputLayout) {
        lifecycleScope.launch {
            delay(250)
            tilInput.requestFocus()
            UtilsKt.showKeyboard(activity, tilInput.editText)
        }
    }

    /**
     * Opens the country list 100 ms after the field is cleared, on the main thread.
     */
    private fun showCountryDropDown() {
        lifecycleScope.launch {
            delay(100)
            withContext(Dispatchers.Main) {
                spCountryCode.showDropDown()
            }
        }
    }

    // Prefer the saved selection, then the ISO code from the arguments, then the given default.
    private fun setDefaultCountryCode(countryCode: CountryCode) {
        lifecycleScope.launch {
            setSelectedCountryCode(
                viewModel.selectedCountryCode ?: args.isoCode?.let {
                    // If no country is found for the `iso_code`, the detected default passed in is
                    // used instead.
                    UtilsKt.getCountryCodeUsingIsoCode(it)
                } ?: countryCode
            )
        }
    }

    /**
     * `nextInt(9000)` returns 0 to 8999, so adding 1000 gives a four-digit code from 1000 to 9999
     * with no leading zero.
     */
    private fun generateOtp(): String {
        val rand = SecureRandom()
        val randomNum = rand.nextInt(9000) + 1000 //max & min value
        return randomNum.toString()
    }

    /**
     * Runs its checks in order: a country is selected, the number has only digits and a length
     * between `min_phone_length` (default 8) and `max_phone_length` (default 12), and the password
     * is at least `min_password_length` long. The first failure shows a snackbar, focuses the
     * field when there is one, and returns false. With the defaults, "1234567" fails and
     * "12345678" passes.
     */
    private fun validatePhoneAndPassword(mobileNo: String, password: String): Boolean {
        // With `matches()` the whole string must be digits, so an empty number or one with a "+"
        // or a space fails.
        val p = Pattern.compile("\\d+")

        if (viewModel.selectedCountryCode == null) {
            binding.btnContinueWithPassword.showSnackBar(
                Localizer.getLocalizerString("k_10_s1_plz_sel_country_code")
            )
            return false
        }

        if (mobileNo.length < controller.getConstantsValueForKeyEmpty("min_phone_length", "8").toInt() || mobileNo.length > controller.getConstantsValueForKeyEmpty(
                "max_phone_length",
                "12"
            ).toInt() || !p.matcher(mobileNo).matches()
        ) {
            binding.btnContinueWithPassword.showSnackBar(
                Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number")
            )
            binding.tilMobileNo.editText?.requestFocus()
            return false
        } else if (password.length < Controller.getInstance().getConstantsValueForKey("min_password_length")
                .toInt()
        ) {
            binding.btnContinueWithPassword.showSnackBar(
                String.format(
                    Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"),
                    Controller.getInstance().getConstantsValueForKey("min_password_length")
                        .toInt()
                )
            )
            binding.tilPassword.editText?.requestFocus()
            return false
        }
        return true
    }

    private fun validateEmailAndPassword(email: String, password: String): Boolean {
        // Uses Android's built-in email address pattern, which must match the whole string.
        val isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        if (!isValid) {
            binding.btnContinueWithPassword.showSnackBar(
                Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email")
            )
            binding.tilEmail.editText?.requestFocus()
            return false
        } else if (password.length < Controller.getInstance().getConstantsValueForKey("min_password_length")
                .toInt()
        ) {
            binding.btnContinueWithPassword.showSnackBar(
                String.format(
                    Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"),
                    Controller.getInstance().getConstantsValueForKey("min_password_length")
                        .toInt()
                )
            )
            binding.tilPassword.editText?.requestFocus()
            return false
        }
        return true
    }

    private fun validateEmail(email: String): Boolean {
        val isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        if (!isValid) {
            binding.btnContinueWithPassword.showSnackBar(
                Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email")
            )
            binding.tilEmail.editText?.requestFocus()
            return false
        }
        return true
    }

    /**
     * Applies the same country and number checks as `validatePhoneAndPassword`, without the
     * password rule. The OTP path uses it.
     */
    private fun validatePhone(mobileNo: String): Boolean {
        val p = Pattern.compile("\\d+")

        if (viewModel.selectedCountryCode == null) {
            binding.btnContinueWithPassword.showSnackBar(
                Localizer.getLocalizerString("k_10_s1_plz_sel_country_code")
            )
            return false
        }

        if (mobileNo.length < controller.getConstantsValueForKeyEmpty("min_phone_length", "8").toInt() || mobileNo.length > controller.getConstantsValueForKeyEmpty("max_phone_length", "12").toInt() || !p.matcher(mobileNo).matches()
        ) {
            binding.btnContinueWithPassword.showSnackBar(
                Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number")
            )
            binding.tilMobileNo.editText?.requestFocus()
            return false
        }
        return true
    }

    /**
     * Stores the selection and its label in the ViewModel before calling `setText`, because the
     * country-code watcher compares new text with `viewModel.countryCodeText`. With the new label
     * already stored, the lengths match and the watcher does not clear the field. Null resets both
     * values and shows the phone icon again. For example, `codeStr` "ab" and code "12" give the
     * label "AB +12".
     */
    fun setSelectedCountryCode(countryCode: CountryCode?) {
        if (countryCode != null) {
            viewModel.selectedCountryCode = countryCode
            viewModel.countryCodeText = String.format(
                "%s +%s",
                countryCode.codeStr
                    .uppercase(Locale.getDefault()), countryCode.code
            )

            // Passing false as the filter flag writes the label without opening the suggestion
            // list.
            spCountryCode.setText(viewModel.countryCodeText, false)
            // Moves the cursor to the end of the label and drops focus, so the list does not
            // reopen.
            spCountryCode.setSelection(spCountryCode.text.toString().length)
            spCountryCode.clearFocus()
            binding.tilCountryCode.setStartIconDrawable(countryCode.iconResId)
        } else {
            viewModel.countryCodeText = null
            viewModel.selectedCountryCode = null
            binding.tilCountryCode.setStartIconDrawable(R.drawable.ic_phone)
        }
    }

    /**
     * Posts the lowercased email and the password with `is_password_required` set to "1". If the
     * reply parses to a `Driver`, the driver is saved and passed to the host activity's
     * `afterSignIn`. Its callback opens the complete-profile screen with only the email filled in.
     */
    private fun loginWithEmailAndPassword() {
        val email = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        val password = binding.tilPassword.editText?.text.toString()

        if (validateEmailAndPassword(email, password)) {
            val loginParams = HashMap<String, String>()
            loginParams["d_email"] = email
            loginParams["d_password"] = password
            loginParams["is_password_required"] = "1"

            showProgress()
            WebService.executeRequest(
                activity, loginParams, "https://backend.rideapp.example/api/v1/driverapi/login?"
            ) { response: Any?, isSuccess: Boolean, error: VolleyError? ->
                hideProgress()
                // If `parseJsonAfterLogin` returns null, nothing further happens after the
                // progress indicator is hidden.
                if (isSuccess) {
                    val driver = Driver.parseJsonAfterLogin(response.toString())
                    if (driver != null) {
                        controller.saveDriver(driver)
                        (activity as? com.driver.toncab.modules.newAuthModule.main.MainActivity)
                            ?.afterSignIn(driver, response.toString()) {
                                //Complete Profile Page
                                val action = LoginStep2FragmentDirections
                                    .actionLoginStep2FragmentToCompleteProfileFragment(
                                        null,
                                        null,
                                        null,
                                        email,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                findNavController().navigate(action)
                            }
                    }
                } else if (error == null) {
                    // Reached only when the call failed without a `VolleyError`; a failure that
                    // carries a `VolleyError` is not reported here.
                    Toast.makeText(
                        activity,
                        Localizer.getLocalizerString("k_8_s1_net_error"),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Follows the same flow as the email-password login, but sends the normalised number and
     * country code. The progress indicator is hidden only when the call fails or the reply does
     * not parse to a `Driver`, so after a parsed login it stays up while `afterSignIn` runs.
     */
    private fun loginWithPhoneAndPassword() {
        val password = binding.tilPassword.editText?.text.toString()
        val mobileNo =
            Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString()))

        //Call Login Api
        if (validatePhoneAndPassword(mobileNo, password)) {
            val loginParams = HashMap<String, String>()
            loginParams["d_phone"] = mobileNo
            // `validatePhoneAndPassword` has already rejected a missing country, so `c_code` is
            // set whenever the request is sent.
            viewModel.selectedCountryCode?.let { cc -> loginParams["c_code"] = cc.code }
            loginParams["d_password"] = password
            loginParams["is_password_required"] = "1"

            showProgress()
            WebService.executeRequest(
                activity,
                loginParams,
                "https://backend.rideapp.example/api/v1/driverapi/phlogin?"
            ) { response: Any?, isUpdate: Boolean, error: VolleyError? ->
                if (isUpdate) {
                    // The complete-profile screen receives the country code, its `codeStr` and the
                    // number, and no email.
                    val driver = Driver.parseJsonAfterLogin(response.toString())
                    if (driver != null) {
                        controller.saveDriver(driver)
                        (activity as? com.driver.toncab.modules.newAuthModule.main.MainActivity)
                            ?.afterSignIn(driver, response.toString()) {
                                //Complete Profile Page
                                val action = LoginStep2FragmentDirections
                                    .actionLoginStep2FragmentToCompleteProfileFragment(
                                        viewModel.selectedCountryCode?.code.toString() ,
                                        viewModel.selectedCountryCode?.codeStr.toString(),
                                        mobileNo,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null)
                                findNavController().navigate(action)
                            }
                    } else {
                        hideProgress()
                    }
                } else {
                    hideProgress()
                    if (error == null) {
                        Toast.makeText(
                            activity,
                            Localizer.getLocalizerString("k_8_s1_net_error"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Reads a check result and moves on to the OTP screen. The status is trimmed of spaces, and
     * the message falls back to localized text for the mode. A `response` object may carry
     * `is_test`, which defaults to "0" when missing or empty. A code is generated every time. It
     * is sent only when `otp_off` is "0" and the account is not a test account; otherwise the app
     * opens the OTP screen at once with the same arguments.
     */
    private fun processAfterValidateResponse(response: String?) {
        val email =
            binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        val mobileNo =
            Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString()))

        try {
            // A null response becomes the text "null", which `JSONObject` rejects, so the method
            // ends up in the catch block.
            val responseObject = JSONObject(response.toString())
            var status = if (responseObject.has("status")) {
                responseObject.getString("status")
            } else {
                ""
            }

            var message = if (responseObject.has("message")) {
                responseObject.getString("message")
            } else {
                if (args.loginWith.equals("email", ignoreCase = true)) {
                    Localizer.getLocalizerString("k_r7_s4_check_ur_emailid")
                } else {
                    Localizer.getLocalizerString("k_41_s2_phone_no_exist")
                }
            }

            status = status.trim(' ')
            // True only when `response` is a JSON boolean true; an object or string under that key
            // leaves it false.
            var isNotRegistered =
                (responseObject.has("response") && !responseObject.isNull("response") && responseObject["response"] is Boolean && responseObject.getBoolean("response"))
            Log.d(tagStr, "driver doesn't exist: $isNotRegistered")
            var isDebugTestAccount = "0"

            // `is_test` is read only when `response` is a JSON object; in the boolean case the
            // flag stays "0".
            if (responseObject.has("response") && responseObject["response"] is JSONObject) {
                isDebugTestAccount = responseObject.getJSONObject("response")
                    .optString("is_test", "0")
            }

            if (Utils.isNullOrEmpty(isDebugTestAccount)) {
                isDebugTestAccount = "0"
            }

            // The code is created before the branch, so both paths pass the same value to the OTP
            // screen.
            val otp = generateOtp()
            //OTP On or Off
            if (controller.getConstantsValueForKey("otp_off")
                    .equals("0", ignoreCase = true) && isDebugTestAccount.equals(
                    "0",
                    ignoreCase = true
                )
            ) {
                // The country code digits and the number are joined with no separator: code "12"
                // and number "3456789" give "123456789".
                val countryCodeNumberWhole: String =
                    viewModel.selectedCountryCode?.code + mobileNo
                val otpMessage = otpMessage(otp)

                val smsParams = HashMap<String, String>()
                // `e` carries the current GMT time from `getCurrentGMTTimeInMills`, and `msg`
                // carries the localized message that contains the code.
                smsParams["e"] = getCurrentGMTTimeInMills()
                smsParams["msg"] = otpMessage

                // Email mode posts the email to one endpoint, and phone mode posts the full number
                // to another. Both send the same message text.
                val url = if (args.loginWith.equals("email", ignoreCase = true)) {
                    smsParams["email"] = email
                    "https://backend.rideapp.example/api/v1/account-verification"
                } else {
                    smsParams["ph"] = countryCodeNumberWhole
                    "https://backend.rideapp.example/api/v1/tw_sms"
                }

                showProgress()
                // While the send request runs, `loginWithPhone` and `loginWithEmail` return early.
                isCalling = true

                WebService.executeRequest(activity, smsParams, url, true)
                { response1: Any?, isUpdate1: Boolean, error: VolleyError? ->
                    hideProgress()
                    isCalling = false
                    // The app moves on only after a successful send; on failure the driver stays
                    // here and this callback shows no message.
                    if (isUpdate1) {
                        Toast.makeText(
                            controller,
                            if (args.loginWith.equals("email", ignoreCase = true)) Localizer.getLocalizerString(
                                "k_9_s3_otp_email_sent_successfull"
                            ) else Localizer.getLocalizerString(
                                "k_9_s3_messege_sent_successfull"
                            ),
                            Toast.LENGTH_SHORT
                        ).show()

                        // Arguments depend on the mode: phone fields or email, the flow name
                        // "login", the mode, the generated code, the check result this method was
                        // given (not the send reply), and the test-account flag.
                        val action = LoginStep2FragmentDirections.actionLoginStep2FragmentToOtpFragment(
                            if (args.loginWith.equals("email", ignoreCase = true)) null else viewModel.selectedCountryCode?.code,
                            if (args.loginWith.equals("email", ignoreCase = true)) null else viewModel.selectedCountryCode?.codeStr,
                            if (args.loginWith.equals("email", ignoreCase = true)) null else mobileNo,
                            if (args.loginWith.equals("email", ignoreCase = true)) email else null,
                            null,
                            null,
                            null,
                            "login",
                            args.loginWith,
                            otp,
                            response.toString(),
                            isDebugTestAccount,
                            null,
                            false
                        )
                        findNavController().navigate(action)
                    }
                }
            } else {
                // When no code is sent, the OTP screen still receives the generated code and the
                // same argument set as the send path.
                val action = LoginStep2FragmentDirections.actionLoginStep2FragmentToOtpFragment(
                    if (args.loginWith.equals("email", ignoreCase = true)) null else viewModel.selectedCountryCode?.code,
                    if (args.loginWith.equals("email", ignoreCase = true)) null else viewModel.selectedCountryCode?.codeStr,
                    if (args.loginWith.equals("email", ignoreCase = true)) null else mobileNo,
                    if (args.loginWith.equals("email", ignoreCase = true)) email else null,
                    null,
                    null,
                    null,
                    "login",
                    args.loginWith,
                    otp,
                    response.toString(),
                    isDebugTestAccount,
                    null,
                    false
                )
                findNavController().navigate(action)
            }
        } catch (e: Exception) {
            // Any error while parsing or navigating is logged, and its message is shown as a short
            // toast.
            Log.e(tagStr, "onUpdateDeviceTokenOnServer: " + e.message, e)
            Toast.makeText(controller, e.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Checks the number and country, then posts them to the driver-check endpoint. A successful
     * reply goes to `processAfterValidateResponse`; a failed one only clears the flag and hides
     * progress.
     */
    private fun loginWithPhone() {
        if (isCalling) return
        val mobileNo =
            Utils.removedFirstZeroMobileNumber(
                Utils.getUSNumberWithZero(
                    binding.tilMobileNo.editText?.text.toString()
                )
            )

        // If validation fails, `isCalling` stays false, so the driver can correct the number and
        // tap again.
        if (validatePhone(mobileNo)) {
            val validateParams = HashMap<String, String>()
            validateParams["d_phone"] = mobileNo
            viewModel.selectedCountryCode?.let { cc -> validateParams["c_code"] = cc.code }

            isCalling = true
            showProgress()
            WebService.executeRequest(
                requireContext(), validateParams, "https://backend.rideapp.example/api/v1/driverapi/phdrivervalidate?", false
            ) { response: Any?, isUpdate: Boolean, error: VolleyError? ->
                isCalling = false
                hideProgress()

                if (isUpdate) {
                    processAfterValidateResponse(response?.toString())
                }
            }
        }
    }

    /**
     * Runs the same flow with the lowercased email, posted to the same check endpoint as the phone
     * path.
     */
    private fun loginWithEmail() {
        if (isCalling) return
        val email = binding.tilEmail.editText?.text.toString().lowercase(
            Locale.getDefault()
        )

        if (validateEmail(email)) {
            val validateParams = HashMap<String, String>()
            validateParams["d_email"] = email

            isCalling = true
            showProgress()
            WebService.executeRequest(
                requireContext(), validateParams, "https://backend.rideapp.example/api/v1/driverapi/phdrivervalidate?", false
            ) { response: Any?, isUpdate: Boolean, error: VolleyError? ->
                isCalling = false
                hideProgress()

                if (isUpdate) {
                    processAfterValidateResponse(response?.toString())
                }
            }
        }
    }

    /**
     * Chooses the email or SMS template by mode and fills it with the code as the first argument
     * and the app name as the second.
     */
    private fun otpMessage(otp: String): String {
        return String.format(
            Localizer.getLocalizerString(
                if (args.loginWith.equals(
                        "email",
                        ignoreCase = true
                    )
                ) "k_r25_s2_otp_email_message" else "k_r25_s2_otp_message"
            ), otp, getString(R.string.app_name)
        )
    }

     /**
      * The host activity shows the progress indicator. If the activity is not a
      * `BaseNavigationActivity`, the call does nothing, and so does `hideProgress`.
      */
     private fun showProgress() {
        (activity as? com.driver.toncab.modules.newAuthModule.main.BaseNavigationActivity)?.showProgress()
    }

    private fun hideProgress() {
        (activity as? com.driver.toncab.modules.newAuthModule.main.BaseNavigationActivity)?.hideProgress()
    }
}
