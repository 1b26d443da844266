/*
 * Collects a driver's email or phone number, depending on the loginWith navigation argument,
 * checks it locally, then posts it to a driver-validation endpoint and routes the driver according
 * to the reply. onViewCreated sets up one of two input modes and copies field edits into the
 * fragment-scoped AuthViewModel, which keeps the email, phone, selected country code and that
 * code's display text. The Continue button calls validateEmailFromServer or
 * validatePhoneFromServer, and each of their callbacks hands the reply to
 * processAfterValidateResponse. That method chooses between sending a four-digit OTP generated on
 * the device, opening the OTP screen directly, opening a profile-completion screen, opening a
 * second login step, or calling processValidateResponseForLogin. The isCalling flag is set before
 * each request and cleared in its callback, so Continue taps are ignored while a request is
 * pending.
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import com.driver.toncab.R
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.FragmentLoginBinding
import com.driver.toncab.grepixutils.WebService
import com.driver.toncab.model.CountryCode
import com.driver.toncab.model.Driver
import com.driver.toncab.modules.newAuthModule.adapters.CountryCodeAdapter
import com.driver.toncab.modules.newAuthModule.main.BaseNavigationActivity
import com.driver.toncab.modules.newAuthModule.main.MainActivity
import com.driver.toncab.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.Utils
import com.driver.toncab.utils.UtilsKt
import com.driver.toncab.utils.showSnackBar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import java.security.SecureRandom
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Every branch reads args.loginWith and args.isVerifying, so the navigation entry that opens this
 * fragment must supply both; navArgs throws on first access if the fragment has no arguments.
 */
class LoginFragment : Fragment() {
    private lateinit var binding: FragmentLoginBinding

    /**
     * Assigned in onCreate. It serves as the Context for every toast and as the source of the
     * remote constants otp_off, min_phone_length and max_phone_length.
     */
    private lateinit var controller: Controller
    /**
     * Set to true just before each network call and reset in that call's callback. The two
     * FromServer methods return early while it is true, which blocks duplicate validations and any
     * validation while an OTP request is pending.
     */
    private var isCalling = false
    private val tagStr = LoginFragment::class.java.simpleName
    /**
     * Built with ViewModelProvider(this), so it is scoped to this fragment and outlives view
     * recreation. That is why onViewCreated can refill the fields from viewModel.email and
     * viewModel.phoneNumber.
     */
    lateinit var viewModel: AuthViewModel
    val args: LoginFragmentArgs by navArgs()

    /**
     * Both country-code members are assigned only in phone mode. Email mode never touches them,
     * and setSelectedCountryCode with a non-null argument would throw
     * UninitializedPropertyAccessException there.
     */
    private lateinit var countryCodeAdapter: CountryCodeAdapter
    lateinit var spCountryCode: MaterialAutoCompleteTextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        binding.btnContinue1.text = Localizer.getLocalizerString("k_s10_contne")
        binding.tilMobileNo.hint = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilMobileNo.placeholderText =
            Localizer.getLocalizerString("k_r6_s2_enter_mob_no")
        binding.tilEmail.hint = Localizer.getLocalizerString("k_r8_s2_email")
        binding.tilEmail.placeholderText =
            Localizer.getLocalizerString("k_6_s3_email_address")
        if (args.isVerifying) {
            binding.apply {
                ivContactUs.visibility = View.GONE
                tvOr.visibility = View.INVISIBLE
                btnContinueWithPassword.visibility = View.GONE
                tvForgotPassword.visibility = View.GONE
                tilPassword.visibility = View.GONE
            }
        }
        // The comparison ignores case, so "EMAIL" selects email mode. Any other value, including
        // an empty one, selects phone mode, and the same test decides request parameters and
        // navigation arguments later.
        if (args.loginWith.equals("email", ignoreCase = true)) {
            binding.tvPageHeader.text =
                Localizer.getLocalizerString("k_s6_ws_ur_email")
            binding.tvPageSubHeader.text =
                String.format(
                    Localizer.getLocalizerString("k_s7_eml_msg"),
                    getString(R.string.app_name)
                )
            binding.tilCountryCode.visibility = View.GONE
            binding.tilMobileNo.visibility = View.GONE
            binding.tilEmail.visibility = View.VISIBLE
            binding.tilEmail.editText?.requestFocus()
            // Restores the text the watcher stored in the ViewModel, so a recreated view shows
            // what the driver had already typed.
            binding.tilEmail.editText?.setText(viewModel.email)
        } else {
            binding.tvPageHeader.text = Localizer.getLocalizerString("k_s6_ws_ur_phone")
            binding.tvPageSubHeader.text = String.format(
                Localizer.getLocalizerString("k_s7_sms_msg"),
                getString(R.string.app_name)
            )
            // Caps typing at the remote max_phone_length, with "12" given as the fallback
            // argument. With 12, the thirteenth digit is rejected. toInt throws
            // NumberFormatException if the constant is not numeric.
            binding.tilMobileNo.editText?.filters =
                arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        controller.getConstantsValueForKeyEmpty("max_phone_length", "12")
                            .toInt()
                    )
                )
            binding.tilCountryCode.hint =
                Localizer.getLocalizerString("k_s10_cout_code")
            countryCodeAdapter = CountryCodeAdapter(
                requireContext(),
                R.layout.item_country_code,
                mutableListOf()
            )
            // The cast throws ClassCastException unless the layout's country-code field is a
            // MaterialAutoCompleteTextView.
            spCountryCode = binding.tilCountryCode.editText as MaterialAutoCompleteTextView
            // Suggestions appear once a single character has been typed.
            spCountryCode.threshold = 1
            spCountryCode.setAdapter(countryCodeAdapter)

            // Choosing a suggestion stores that CountryCode and replaces the field text with its
            // formatted label.
            spCountryCode.setOnItemClickListener { _, _, position, _ ->
                setSelectedCountryCode(countryCodeAdapter.getItemObject(position))
            }


            // Add listener to handle text changes in spCountryCode
            spCountryCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // No action needed
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // No action needed
                }

                // Keeps the field and the selection consistent. Text written by
                // setSelectedCountryCode has the same length as countryCodeText, so it passes
                // through unchanged. A manual edit to a selected label changes the length and
                // wipes the field.
                override fun afterTextChanged(s: Editable?) {
                    val newText = s.toString()

                    // Clear the field if the text of the selected code is edited manually
                    if (viewModel.countryCodeText != null && viewModel.countryCodeText?.length!! > 0 && newText.isNotEmpty() && viewModel.selectedCountryCode != null && viewModel.countryCodeText?.length != newText.length) {
                        viewModel.countryCodeText = null
                        spCountryCode.setText("", true)
                        return
                    }
                    // An emptied field means no country is chosen, so the selection is cleared and
                    // the generic phone icon is restored.
                    if (newText.isEmpty()) {
                        setSelectedCountryCode(null)
                        // Reset the start icon of the input layout
                        lifecycleScope.launch {
                            binding.tilCountryCode.setStartIconDrawable(R.drawable.ic_phone)
                        }
                    } else {
                        // Without a selection this just records the typed search text. With one,
                        // the recorded label is overwritten with identical text.
                        viewModel.countryCodeText = newText
                    }
                }
            })
            // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume
            // for a recreated view.
            viewModel.countryCodes.observe(viewLifecycleOwner) {
                countryCodeAdapter.setItems(it)
            }
            // If the fragment has no activity, detectedCountry is null and setSelectedCountryCode
            // clears any selection. Otherwise the detected code becomes the initial selection.
            lifecycleScope.launch {
                // Auto-detect the country, falling back to "CM"
                val detectedCountry = activity?.let { UtilsKt.setAutoDetectedCountry(it, "CM") }
                withContext(Dispatchers.Main) {
                    setSelectedCountryCode(detectedCountry)
                }
            }
            binding.tilMobileNo.editText?.requestFocus()
            // Like the email branch, this restores the last typed phone number from the ViewModel.
            binding.tilMobileNo.editText?.setText(viewModel.phoneNumber)
        }
        binding.tilEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No action needed
            }

            override fun afterTextChanged(s: Editable?) {
                val newText = s.toString()
                viewModel.email = newText
            }
        })
        binding.tilMobileNo.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No action needed
            }

            override fun afterTextChanged(s: Editable?) {
                val newText = s.toString()
                viewModel.phoneNumber = newText
            }
        })
        // Only works when the host is MainActivity; under any other host the safe cast yields null
        // and the tap does nothing.
        binding.ivContactUs.setOnClickListener {
            (activity as? MainActivity)?.onSupportButtonClicked()
        }
        binding.ivBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // The request depends on the mode: email mode validates the email field, and phone mode
        // validates the number together with the selected country code.
        binding.btnContinue1.setOnClickListener {
            UtilsKt.hideKeyboard(activity)
            if (args.loginWith.equals("email", ignoreCase = true)) {
                validateEmailFromServer()
            } else {
                validatePhoneFromServer()
            }
        }
        // These run after both mode branches, so they override any visibility set above.
        // btnContinue1 ends up as the only visible action in both modes.
        binding.btnContinueWithPassword.visibility = View.GONE
        binding.btnContinueWithOtp.visibility = View.GONE
        binding.tvForgotPassword.visibility = View.GONE
        binding.tvOr.visibility = View.GONE
        binding.tilPassword.visibility = View.GONE
        binding.tvEditPhone.visibility = View.GONE
        binding.tvEditEmail.visibility = View.GONE
        binding.btnContinue.visibility = View.GONE
        binding.btnContinue1.visibility = View.VISIBLE
        // Waits 250 ms after view setup before opening the keyboard on the mode's input field. The
        // coroutine runs in the fragment's lifecycle scope.
        lifecycleScope.launch {
            delay(250)
            val editText =
                if (args.loginWith.equals("email", ignoreCase = true)) binding.tilEmail.editText
                else binding.tilMobileNo.editText
            UtilsKt.showKeyboard(activity, editText)
        }
    }

    /**
     * Requests focus and then shows the keyboard for the given layout's field, inside a coroutine
     * on the fragment's lifecycle scope.
     */
    private fun focusAndShowKeyboard(tilInput: TextInputLayout) {
        lifecycleScope.launch {
            tilInput.editText?.requestFocus()
            UtilsKt.showKeyboard(activity, tilInput.editText)
        }
    }

    /**
     * nextInt(9000) yields 0 to 8999, so the string always has four digits: 0 gives "1000" and
     * 8999 gives "9999". The value goes both into the outgoing message and into the OTP screen's
     * arguments.
     */
    private fun generateOtp(): String {
        return (SecureRandom()
            .nextInt(9000) + 1000).toString() // Generates a random number between 1000 and 9999
    }

    /**
     * Matches the whole string against the Android EMAIL_ADDRESS pattern. On failure it shows the
     * localized error, focuses the email field and returns false.
     */
    private fun validateEmail(email: String): Boolean {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.btnContinueWithPassword.showSnackBar(
                Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email")
            )
            binding.tilEmail.editText?.requestFocus()
            return false
        }
        return true
    }

    /**
     * Checks in order: a country code must be selected, the length must lie within the remote
     * minimum and maximum (defaults 8 and 12), and the text must consist only of digits. The first
     * failing check shows its message and returns false.
     */
    private fun validatePhone(mobileNo: String): Boolean {
        // Used with matches(), so the whole string must be one or more digits. "677123456" passes,
        // while "677 123 456" or "+237677" fail.
        val nonNumericPattern = Pattern.compile("\\d+")
        if (viewModel.selectedCountryCode == null) {
            binding.btnContinueWithPassword.showSnackBar(
                Localizer.getLocalizerString("k_10_s1_plz_sel_country_code")
            )
            return false
        } else if (mobileNo.length < controller.getConstantsValueForKeyEmpty(
                "min_phone_length",
                "8"
            ).toInt() ||
            mobileNo.length > controller.getConstantsValueForKeyEmpty(
                "max_phone_length",
                "12"
            ).toInt() ||
            !nonNumericPattern.matcher(mobileNo).matches()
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
     * Public because it is called from the suggestion listener and from auto-detection. A null
     * argument clears the ViewModel selection and the icon but leaves the field text alone.
     */
    fun setSelectedCountryCode(countryCode: CountryCode?) {
        if (countryCode != null) {
            viewModel.selectedCountryCode = countryCode
            // Example: codeStr "cm" and code "237" give the label "CM +237". Storing the label
            // before setText lets the text watcher see an equal length and keep the selection.
            viewModel.countryCodeText = String.format(
                "%s +%s",
                countryCode.codeStr.uppercase(Locale.getDefault()),
                countryCode.code
            )
            // Passing false sets the text without re-filtering the suggestion list, so choosing an
            // item does not reopen the dropdown.
            spCountryCode.setText(
                viewModel.countryCodeText,
                false
            )
            // Puts the cursor at the end of the label and drops focus, so the next keystroke is
            // not typed into the middle of it.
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
     * Does nothing while a request is pending or when the email fails local validation. Otherwise
     * it sends d_email, shows progress and waits for the callback.
     */
    private fun validateEmailFromServer() {
        if (isCalling) return
        val email = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        if (validateEmail(email)) {
            val params = HashMap<String, String>()
            params["d_email"] = email
            isCalling = true
            showProgress()
            // The callback always clears isCalling and the progress indicator. Only when isUpdate
            // is true does the reply reach processAfterValidateResponse; otherwise the driver
            // stays on this screen.
            WebService.executeRequest(
                requireContext(), params, "https://api.rideservice.example/api/v1/driverapi/phdrivervalidate?",
                false
            ) { data, isUpdate, _ ->
                isCalling = false
                hideProgress()
                if (isUpdate) {
                    val result = data.toString()
                    processAfterValidateResponse(result)
                }
            }
        }
    }

    private fun validatePhoneFromServer() {
        if (isCalling) return
        // The same two-step normalization is repeated in processAfterValidateResponse and
        // processValidateResponseForLogin. The number validated and sent here must match the one
        // passed on, so any change has to be made in all three places.
        val mobileNumber = Utils.removedFirstZeroMobileNumber(
            Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString())
        )
        if (validatePhone(mobileNumber)) {
            val params = HashMap<String, String>()
            params["d_phone"] = mobileNumber
            // validatePhone has already rejected a missing selection, so c_code is always included
            // by this point.
            viewModel.selectedCountryCode?.let { params["c_code"] = it.code }
            isCalling = true
            showProgress()
            WebService.executeRequest(
                requireContext(),
                params,
                "https://api.rideservice.example/api/v1/driverapi/phdrivervalidate?", true
            ) { data, isUpdate, _ ->
                isCalling = false
                hideProgress()
                if (isUpdate) {
                    val result = data.toString()
                    processAfterValidateResponse(result)
                }
            }
        }
    }

    /**
     * Routes the driver using the validation reply. Any JSON or navigation exception is caught,
     * logged and shown as a toast, and the driver stays on this screen.
     */
    private fun processAfterValidateResponse(data: String) {
        // Re-reads both fields instead of taking the submitted values, so they match the request
        // only if the fields were not edited while it was pending.
        val email = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        val mobileNumber = Utils.removedFirstZeroMobileNumber(
            Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString())
        )
        try {
            val jsonResponse = JSONObject(data)
            var status = if (jsonResponse.has("status")) jsonResponse.getString("status") else ""
            val message =
                if (jsonResponse.has("message")) jsonResponse.getString("message") else Localizer.getLocalizerString(
                    if (args.loginWith.equals(
                            "email",
                            ignoreCase = true
                        )
                    ) {
                        "k_r7_s4_check_ur_emailid"
                    } else {
                        "k_41_s2_phone_no_exist"
                    }
                )
            // Only spaces are trimmed: " OK " becomes "OK", but tabs or newlines remain and would
            // make the OK/Error comparisons fail.
            status = status.trim(' ')
            // True only for a JSON boolean true. {"response":true} gives true, while
            // {"response":"true"} or an object under "response" gives false.
            val response =
                (jsonResponse.has("response") && !jsonResponse.isNull("response") && jsonResponse["response"] is Boolean
                        && jsonResponse.getBoolean("response"))
            // is_test is read only when "response" is an object. A missing or empty value falls
            // back to "0", so the OTP is sent unless the server marks the account as a test
            // account.
            var isTest = "0"
            if (jsonResponse.has("response") && jsonResponse["response"] is JSONObject) {
                val responseObj = jsonResponse.getJSONObject("response")
                isTest = responseObj.optString("is_test", "0")
            }
            if (Utils.isNullOrEmpty(isTest)) isTest = "0"
            // Generated on every pass, including branches that never use it, such as profile
            // completion and the second login step.
            val otp = generateOtp()
            // In verification mode the reply only decides whether the identity is already taken;
            // there is no login routing.
            if (args.isVerifying) {
                if (status != null && status.equals("Error", ignoreCase = true)) {
                    // An "Error" status with an object reply is treated as the email already
                    // existing. The driver gets a toast and no OTP is sent.
                    if (jsonResponse.has("response") && jsonResponse["response"] is JSONObject) {
                        hideProgress()
                        Toast.makeText(
                            controller,
                            Localizer.getLocalizerString("k_r37_s8_email_exist"),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }
                // A message goes out only when the remote otp_off equals "0" and is_test is "0".
                // If otp_off is "1" or is_test is "1", the OTP screen opens directly with the
                // locally generated code.
                if (controller.getConstantsValueForKey("otp_off").equals(
                        "0",
                        ignoreCase = true
                    ) && isTest.equals("0", ignoreCase = true)
                ) {
                    sendOtpToNumberOrEmail(mobileNumber, otp, email, isTest, data)
                } else {
                    navigateToOtpPage(mobileNumber, email, isTest, otp, data)
                }
            } else {
                // A parsed driver with an empty first or last name goes through the OTP step, just
                // as a new identity does.
                val driver = Driver.parseJsonAfterLogin(data)
                if (driver != null && (Utils.isNullOrEmpty(driver.d_fname) || Utils.isNullOrEmpty(
                        driver.d_lname
                    ))
                ) {
                    if (controller.getConstantsValueForKey("otp_off").equals(
                            "0",
                            ignoreCase = true
                        ) && isTest.equals("0", ignoreCase = true)
                    ) {
                        sendOtpToNumberOrEmail(mobileNumber, otp, email, isTest, data)
                    } else {
                        navigateToOtpPage(mobileNumber, email, isTest, otp, data)
                    }
                } else if (status != null && status.equals(
                        "OK",
                        ignoreCase = true
                    ) && response
                ) {
                    Log.d(tagStr, "driver doesn't exist: $response")
                    if (!WebService.check("eotpld") && (WebService.check("eotpld") || WebService.check("epwld"))) {
                        // In email mode the country code, country string and phone are passed as
                        // null and the email is set; in phone mode it is the reverse. The same
                        // layout is used at every navigation call below.
                        findNavController().navigate(
                            LoginFragmentDirections.actionLoginFragmentToCompleteProfileFragmentOTPDisabled(
                                if (args.loginWith.equals(
                                        "email",
                                        ignoreCase = true
                                    )
                                ) null else viewModel.selectedCountryCode?.code,
                                if (args.loginWith.equals(
                                        "email",
                                        ignoreCase = true
                                    )
                                ) null else viewModel.selectedCountryCode?.codeStr,
                                if (args.loginWith.equals(
                                        "email",
                                        ignoreCase = true
                                    )
                                ) null else mobileNumber,
                                if (args.loginWith.equals(
                                        "email",
                                        ignoreCase = true
                                    )
                                ) email else null
                            )
                        )
                    } else {
                        if (controller.getConstantsValueForKey("otp_off").equals(
                                "0",
                                ignoreCase = true
                            ) && isTest.equals("0", ignoreCase = true)
                        ) {
                            sendOtpToNumberOrEmail(mobileNumber, otp, email, isTest, data)

                        } else {
                            navigateToOtpPage(mobileNumber, email, isTest, otp, data)
                        }
                    }
                } else {
                    // Every other reply goes either to the second login step, which receives the
                    // raw reply, or to processValidateResponseForLogin.
                    if (WebService.check("epwld")) {
                        findNavController().navigate(
                            LoginFragmentDirections.actionLoginFragmentToLoginStep2Fragment(
                                args.loginWith,
                                if (args.loginWith.equals(
                                        "email",
                                        ignoreCase = true
                                    )
                                ) null else viewModel.selectedCountryCode?.code,
                                if (args.loginWith.equals(
                                        "email",
                                        ignoreCase = true
                                    )
                                ) null else viewModel.selectedCountryCode?.codeStr,
                                if (args.loginWith.equals(
                                        "email",
                                        ignoreCase = true
                                    )
                                ) null else mobileNumber,
                                if (args.loginWith.equals(
                                        "email",
                                        ignoreCase = true
                                    )
                                ) email else null, data
                            )
                        )
                    } else {
                        processValidateResponseForLogin(data)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(tagStr, "onUpdateDeviceTokenOnServer: " + e.message, e)
            Toast.makeText(controller, e.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the OTP text by email or SMS depending on the mode, and opens the OTP screen only
     * after the server reports success. After a failed send the driver stays here with progress
     * hidden.
     */
    private fun sendOtpToNumberOrEmail(
        mobileNumber: String,
        otp: String,
        email: String,
        isTest: String,
        data: String
    ) {
        // The country code is prefixed with no separator: code "237" and number "677123456" give
        // "237677123456".
        val mobileNumberWithCountryCode = viewModel.selectedCountryCode?.code + mobileNumber
        val msg = otpMessage(otp)
        val params = HashMap<String, String>()
        params["e"] = UtilsKt.getCurrentGMTTimeInMills()
        params["msg"] = msg
        val url: String
        // The mode chooses both the recipient key (email or ph) and the endpoint; e and msg are
        // sent in both cases.
        if (args.loginWith.equals("email", ignoreCase = true)) {
            params["email"] = email
            url = "https://api.rideservice.example/api/v1/account-verification"
        } else {
            params["ph"] = mobileNumberWithCountryCode
            url = "https://api.rideservice.example/api/v1/tw_sms"
        }
        showProgress()
        isCalling = true
        // Sets isCalling like the validation calls do, so Continue stays blocked until this send
        // completes or fails.
        WebService.executeRequest(activity, params, url, true) { _, isUpdate, _ ->
            hideProgress()
            isCalling = false
            if (isUpdate) {
                Toast.makeText(
                    controller, if (args.loginWith.equals(
                            "email",
                            ignoreCase = true
                        )
                    )
                        Localizer.getLocalizerString("k_9_s3_otp_email_sent_successfull") else Localizer.getLocalizerString(
                        "k_9_s3_messege_sent_successfull"
                    ), Toast.LENGTH_SHORT
                ).show()
                navigateToOtpPage(mobileNumber, email, isTest, otp, data)
            }
        }
    }

    /**
     * Passes the locally generated OTP and the raw validation reply to the OTP screen. The last
     * argument and the "isVerifying" or "login" string both follow args.isVerifying.
     */
    private fun navigateToOtpPage(
        mobileNumber: String, email: String, isTest: String, otp: String, data: String
    ) {
        findNavController().navigate(
            LoginFragmentDirections.actionLoginFragmentToOtpFragment(
                if (args.loginWith.equals("email", ignoreCase = true)) null else viewModel.selectedCountryCode?.code,
                if (args.loginWith.equals("email", ignoreCase = true)) null else viewModel.selectedCountryCode?.codeStr,
                if (args.loginWith.equals("email", ignoreCase = true)) null else mobileNumber,
                if (args.loginWith.equals("email", ignoreCase = true)) email else null,
                null,
                null,
                null,
                if (args.isVerifying) "isVerifying" else "login",
                args.loginWith,
                otp,
                "$data",
                isTest,
                null,
                args.isVerifying
            )
        )
    }

    /**
     * Reached only when args.isVerifying is false. It applies the same is_test and otp_off rule as
     * sendOtpToNumberOrEmail plus navigateToOtpPage, with the mode fixed to "login".
     */
    private fun processValidateResponseForLogin(data: String) {
        val email = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        val mobileNumber = Utils.removedFirstZeroMobileNumber(
            Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString())
        )
        try {
            val jsonResponse = JSONObject(data)
            var isTest = "0"
            if (jsonResponse.has("response") && jsonResponse["response"] is JSONObject) {
                val responseObj = jsonResponse.getJSONObject("response")
                isTest = responseObj.optString("is_test", "0")
            }
            if (Utils.isNullOrEmpty(isTest)) isTest = "0"
            // A fresh code replaces the one the caller generated, and this one is what gets sent
            // and passed on.
            val otp = generateOtp()
            if (controller.getConstantsValueForKey("otp_off").equals("0", ignoreCase = true)
                && isTest.equals("0", ignoreCase = true)
            ) {
                val mobileNumberWithCountryCode =
                    viewModel.selectedCountryCode?.code + mobileNumber
                val msg = otpMessage(otp)
                val params = HashMap<String, String>()
                params["e"] = UtilsKt.getCurrentGMTTimeInMills()
                params["msg"] = msg
                val url: String
                if (args.loginWith.equals("email", ignoreCase = true)) {
                    params["email"] = email
                    url = "https://api.rideservice.example/api/v1/account-verification"
                } else {
                    params["ph"] = mobileNumberWithCountryCode
                    url = "https://api.rideservice.example/api/v1/tw_sms"
                }
                showProgress()
                isCalling = true
                WebService.executeRequest(activity, params, url, true) { _, isUpdate, _ ->
                    hideProgress()
                    isCalling = false
                    if (isUpdate) {
                        Toast.makeText(
                            controller,
                            if (args.loginWith.equals("email", ignoreCase = true)) Localizer.getLocalizerString(
                                "k_9_s3_otp_email_sent_successfull"
                            ) else Localizer.getLocalizerString(
                                "k_9_s3_messege_sent_successfull"
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Opens the OTP screen only after the send succeeds, passing the same code
                        // that was placed in the message.
                        findNavController().navigate(
                            LoginFragmentDirections.actionLoginFragmentToOtpFragment(
                                if (args.loginWith.equals("email", ignoreCase = true)) null else viewModel.selectedCountryCode?.code,
                                if (args.loginWith.equals("email", ignoreCase = true)) null else viewModel.selectedCountryCode?.codeStr,
                                if (args.loginWith.equals("email", ignoreCase = true)) null else mobileNumber,
                                if (args.loginWith.equals("email", ignoreCase = true)) email else null,
                                null,
                                null,
                                null,
                                "login",
                                args.loginWith,
                                otp,
                                "${data}",
                                isTest,
                                null,
                                false
                            )
                        )
                    }
                }
            } else {
                // With OTP off or a test account, the OTP screen opens immediately and nothing is
                // sent.
                findNavController().navigate(
                    LoginFragmentDirections.actionLoginFragmentToOtpFragment(
                        if (args.loginWith.equals("email", ignoreCase = true)) null else viewModel.selectedCountryCode?.code,
                        if (args.loginWith.equals("email", ignoreCase = true)) null else viewModel.selectedCountryCode?.codeStr,
                        if (args.loginWith.equals("email", ignoreCase = true)) null else mobileNumber,
                        if (args.loginWith.equals("email", ignoreCase = true)) email else null,
                        null,
                        null,
                        null,
                        "login",
                        args.loginWith,
                        otp,
                        "${data}",
                        isTest,
                        null,
                        false
                    )
                )
            }
        } catch (e: Exception) {
            Log.e(tagStr, "onUpdateDeviceTokenOnServer: " + e.message, e)
            Toast.makeText(controller, e.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Chooses the email or SMS template by mode and fills it with the OTP first and the app name
     * second, so the localized templates must expect their arguments in that order.
     */
    private fun otpMessage(otp: String): String {
        var msg = String.format(
            Localizer.getLocalizerString(if (args.loginWith.equals("email", ignoreCase = true)) "k_r25_s2_otp_email_message" else "k_r25_s2_otp_message"),
            otp,
            getString(R.string.app_name)
        )
        return msg
    }

    /**
     * The safe cast makes this do nothing when the host is not a BaseNavigationActivity;
     * hideProgress behaves the same way.
     */
    private fun showProgress() {
        (activity as? BaseNavigationActivity)?.showProgress()
    }

    private fun hideProgress() {
        (activity as? BaseNavigationActivity)?.hideProgress()
    }
}
