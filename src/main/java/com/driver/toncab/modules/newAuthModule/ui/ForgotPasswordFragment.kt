/*
 * Runs the password-recovery screen for a driver account in one of two modes, chosen by the
 * navigation argument using: email or phone. onViewCreated fills in localized labels and shows
 * only the fields for that mode. It restores values from AuthViewModel first and from navigation
 * arguments second, and adds text watchers that copy every edit back into the view model. Tapping
 * continue validates the input and calls WebService: email mode asks the server to send a reset
 * link, while phone mode checks the number, may send a locally generated OTP by SMS, and opens the
 * OTP screen with that code. The isCalling flag and the host activity's progress indicator bracket
 * each request.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.driver.toncab.R
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.FragmentForgotPasswordBinding
import com.driver.toncab.grepixutils.WebService
import com.driver.toncab.model.CountryCode
import com.driver.toncab.model.Driver
import com.driver.toncab.modules.newAuthModule.adapters.CountryCodeAdapter
import com.driver.toncab.modules.newAuthModule.main.BaseNavigationActivity
import com.driver.toncab.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.Utils
import com.driver.toncab.utils.UtilsKt.Companion.getCountryCodeUsingIsoCode
import com.driver.toncab.utils.UtilsKt.Companion.getCurrentGMTTimeInMills
import com.driver.toncab.utils.UtilsKt.Companion.hideKeyboard
import com.driver.toncab.utils.UtilsKt.Companion.setAutoDetectedCountry
import com.driver.toncab.utils.UtilsKt.Companion.showKeyboard
import com.driver.toncab.utils.showSnackBar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.security.SecureRandom
import java.util.Locale
import java.util.regex.Pattern

class ForgotPasswordFragment : Fragment() {

    private lateinit var binding: FragmentForgotPasswordBinding
    private val tagStr = ForgotPasswordFragment::class.java.simpleName
    /**
     * Set just before a request starts and cleared first thing in its callback, so taps on
     * continue while a call is outstanding return early.
     */
    private var isCalling = false
    /**
     * Singleton taken in onCreate; it supplies the server-side constants (phone length limits,
     * otp_off) and serves as the context for toasts.
     */
    private lateinit var controller: Controller
    /**
     * using picks the mode, and email, phone and isoCode prefill the form when the view model
     * holds nothing yet.
     */
    val args: ForgotPasswordFragmentArgs by navArgs()

    internal lateinit var viewModel: AuthViewModel
    private lateinit var countryCodeAdapter: CountryCodeAdapter
    /**
     * Only assigned in phone mode, so setSelectedCountryCode must not run in email mode.
     */
    internal lateinit var spCountryCode: MaterialAutoCompleteTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so email, phone and country selection survive view recreation
        // and take priority over the arguments below.
        viewModel = ViewModelProvider(this).get(AuthViewModel::class.java)

        binding.ivBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }



        binding.tvTitle.text  = Localizer.getLocalizerString("k_1_s3_forgot_password")
        binding.btnContinue.text  = Localizer.getLocalizerString("k_s10_contne")
        binding.tilMobileNo.hint  = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilMobileNo.placeholderText  = Localizer.getLocalizerString("k_r6_s2_enter_mob_no")
        binding.tilEmail.hint  = Localizer.getLocalizerString("k_r8_s2_email")
        binding.tilEmail.placeholderText  = Localizer.getLocalizerString("k_6_s3_email_address")

        // Mode is matched without regard to case; anything other than email falls into the phone
        // layout.
        if (args.using.equals("email", ignoreCase = true)) {
            binding.tvPageSubHeader.text  = String.format(Localizer.getLocalizerString("k_s7_eml_msg"), getString(R.string.app_name))

            binding.tilCountryCode.visibility = View.GONE
            binding.tilMobileNo.visibility = View.GONE

            binding.tilEmail.visibility = View.VISIBLE
            binding.tilEmail.editText?.requestFocus()
            // The text is set before the email watcher is attached further down, so this prefill
            // does not write back into the view model.
            binding.tilEmail.editText?.setText(viewModel.email ?: args.email)
        } else {
            binding.tvPageSubHeader.text  = String.format(Localizer.getLocalizerString("k_s7_sms_msg"), getString(R.string.app_name))

            binding.tilMobileNo.editText?.run {
                // Limits typing to the server constant max_phone_length, defaulting to 12;
                // validatePhone applies the same limit again.
                val maxLength = controller.getConstantsValueForKeyEmpty("max_phone_length", "12").toInt()
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            }

            binding.tilCountryCode.hint  = Localizer.getLocalizerString("k_s10_cout_code")
            // Starts with an empty list; the countryCodes observer below fills it whenever the
            // view model publishes codes.
            countryCodeAdapter = CountryCodeAdapter(requireContext(), R.layout.item_country_code, ArrayList())
            spCountryCode = binding.tilCountryCode.editText as MaterialAutoCompleteTextView
            // Suggestions start after a single typed character.
            spCountryCode.threshold = 1

            spCountryCode.setAdapter(countryCodeAdapter)
            spCountryCode.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l -> setSelectedCountryCode(countryCodeAdapter.getItemObject(i)) }

            val searchWatcher: TextWatcher = object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) { }
                override fun afterTextChanged(editable: Editable?) {
                    val query = editable.toString()

                    // Editing an already selected country code clears the field
                    if ((viewModel.countryCodeText?.length ?: 0) > 0 && query.isNotEmpty() && viewModel.selectedCountryCode != null) {
                        if (viewModel.countryCodeText?.length != query.length) {
                            viewModel.countryCodeText = null
                            spCountryCode.setText("", true)
                            return
                        }
                    }

                    // An empty field drops the selection and, after 100 ms, opens the full
                    // drop-down so the user can pick again.
                    if (query.isEmpty()) {
                        setSelectedCountryCode(null)
                        lifecycleScope.launch {
                            delay(100L)
                            withContext(Dispatchers.Main) {
                                spCountryCode.showDropDown()
                            }
                        }
                        return
                    }

                    // Free text typed while no code is selected is kept as the comparison base for
                    // the length check above.
                    viewModel.countryCodeText = query


                }
            }

            spCountryCode.addTextChangedListener(searchWatcher)


            viewModel.countryCodes.observe(viewLifecycleOwner) { countryCodes ->
                countryCodeAdapter.setItems(countryCodes)
            }


            // Selection priority is the view model's existing choice, then the ISO code argument,
            // then the auto-detected country from the activity helper. The fallback argument is
            // passed to that helper unchanged.
            lifecycleScope.launch {
                // Get system-detected country code first
               val utilsCode = activity?.setAutoDetectedCountry("CM")
                withContext(Dispatchers.Main) {
                    val resolvedCode = viewModel.selectedCountryCode
                        ?: args.isoCode?.let { getCountryCodeUsingIsoCode(it) }
                        ?: utilsCode
                    setSelectedCountryCode(resolvedCode)
                }
            }

            binding.tilMobileNo.editText?.requestFocus()
            // Typing in the number field after this keeps viewModel.phoneNumber current through
            // the watcher added below.
            binding.tilMobileNo.editText?.setText(viewModel.phoneNumber ?: args.phone )
        }

        // Both watchers are added in either mode; the hidden field's watcher simply never fires.
        binding.tilEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                viewModel.email = editable.toString()
            }
        })


        binding.tilMobileNo.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                viewModel.phoneNumber = editable.toString()
            }
        })

        // Clicks for any using value other than email or phone do nothing beyond hiding the
        // keyboard.
        binding.btnContinue.setOnClickListener {
            hideKeyboard(activity)
            if (args.using.equals("email", ignoreCase = true)) {
                processVerificationWithEmail()
            } else if (args.using.equals("phone", ignoreCase = true)) {
                processVerificationWithPhone()
            }
        }

        // Runs in lifecycleScope, so it is cancelled if the fragment is destroyed before the 250
        // ms delay ends.
        lifecycleScope.launch {
            delay(250L)
            showKeyboard(activity, if(args.using.equals("email", true)) binding.tilEmail.editText else binding.tilMobileNo.editText )
        }
    }

    /**
     * nextInt(9000) yields 0 to 8999; adding 1000 gives 1000 to 9999, so the code always has four
     * digits (for example 4321 + 1000 = 5321).
     */
    private fun generateOtp(): String {
        val r = SecureRandom()
        return (r.nextInt(9000) + 1000).toString()
    }

    /**
     * The localized template receives the OTP as its first argument and the app name as its
     * second.
     */
    private fun otpMessage(otp: String): String {
        return String.format(
            Localizer.getLocalizerString("k_r25_s2_reset_otp_message"),
            otp, getString(R.string.app_name)
        )
    }

    /**
     * Uses the platform EMAIL_ADDRESS pattern; on failure it shows a snackbar and moves focus back
     * to the email field.
     */
    private fun validateEmail(email: String): Boolean {
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"))
            binding.tilEmail.editText?.requestFocus()
            return false
        }
        return true
    }

    /**
     * Checks are ordered: a missing country code is reported before any length or digit error.
     */
    private fun validatePhone(mobileNo: String): Boolean {
        val p = Pattern.compile("\\d+")
        if (viewModel.selectedCountryCode == null) {
            binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"))
            return false
        }
        // With the default limits of 8 and 12, "1234567" fails for length, and "12345678a" has a
        // valid length but fails the digits-only match.
        if (mobileNo.length < controller.getConstantsValueForKeyEmpty("min_phone_length", "8").toInt() ||
            mobileNo.length > controller.getConstantsValueForKeyEmpty("max_phone_length", "12").toInt() ||
            !p.matcher(mobileNo).matches()) {
            binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"))
            binding.tilMobileNo.editText?.requestFocus()
            return false
        }
        return true
    }

    /**
     * A null argument clears the selection and restores the generic phone icon; it does not change
     * the field text.
     */
    fun setSelectedCountryCode(countryCodeObj: CountryCode?) {
        countryCodeObj?.let {
            viewModel.selectedCountryCode = it
            // For codeStr "in" and code 91 this builds "IN +91". codeStr is force-unwrapped, so a
            // country without it throws.
            viewModel.countryCodeText = String.format("%s +%s", it.codeStr!!.uppercase(Locale.getDefault()), it.code)
            // Passing false to setText keeps the adapter from filtering on this text.
            spCountryCode.setText(viewModel.countryCodeText, false)
            spCountryCode.setSelection(spCountryCode.text.toString().length)
            spCountryCode.clearFocus()
            binding.tilCountryCode.setStartIconDrawable(it.iconResId)
        } ?: run {
            viewModel.countryCodeText = null
            viewModel.selectedCountryCode = null
            binding.tilCountryCode.setStartIconDrawable(R.drawable.ic_phone)
        }
    }

    private fun processVerificationWithEmail() {
        if (isCalling) return
        // The address is lowercased before validation, and that lowercased value is what the
        // server receives.
        val d_email = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())

        if (validateEmail(d_email)) {
            val hashMap = HashMap<String, String>()
            hashMap["d_email"] = d_email
            showProgress()
            isCalling = true

            WebService.executeRequest(requireContext(), hashMap, "https://api.example/api/v1/driverapi/forgetpassword?") { data, isDone, error ->
                isCalling = false
                hideProgress()
                if (isDone) {
                    try {
                        val string = java.lang.String.valueOf(data)
                        // The raw response text is checked for this mailer error message before
                        // any JSON parsing; a match only shows an invalid-email toast.
                        if (string.contains("Invalid address: You must provide at least one recipient email address.")) {
                            Toast.makeText(controller,Localizer.getLocalizerString("k_r8_s4_invalid_email"), Toast.LENGTH_SHORT).show()
                        } else {
                            val `object` = JSONObject(string)
                            `object`.optString("response")
                            // A success toast and navigation back to the main auth screen follow
                            // for any body that parses as JSON.
                            Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_24_s3_forgot_password_link"), Toast.LENGTH_SHORT).show()
                            findNavController().navigate(R.id.action_forgotPasswordFragment_to_mainAuthFragment)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // Any failed request, whatever the error, gets the same check-your-email
                    // toast.
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r7_s4_check_ur_emailid"), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun processVerificationWithPhone() {
        if (isCalling) return
        val c_code = viewModel.selectedCountryCode?.code
        val codeStr = viewModel.selectedCountryCode?.codeStr
        // Raw input goes through Utils.getUSNumberWithZero and then
        // Utils.removedFirstZeroMobileNumber; validation, the request and the OTP screen all use
        // this result.
        val d_phone = Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString()))

        if (validatePhone(d_phone)) {
            val hashMap = HashMap<String, String>()
            hashMap["d_phone"] = d_phone
            hashMap["c_code"] = c_code.toString()
            // Code and number are concatenated without a plus sign, for example 91 and 9876543210
            // give 919876543210; this is the SMS recipient.
            val fullMobileNo = c_code + d_phone
            isCalling = true
            showProgress()
            WebService.executeRequest(requireContext(), hashMap, "https://api.example/api/v1/driverapi/phdrivervalidate?") { data, isDone, error ->
                isCalling = false
                if (isDone) {
                    try {
                        val responseObject = JSONObject(java.lang.String.valueOf(data))
                        val d_status = if (responseObject.has("status")) responseObject.getString("status") else ""
                        val d_status1 = d_status.trim(' ')
                        // True only when response is present, not null, and a JSON boolean true; a
                        // string "true" counts as false.
                        val response = responseObject.has("response") && !responseObject.isNull("response") && responseObject["response"] is Boolean && responseObject.getBoolean("response")

                        var responseJsonString = ""
                        if (responseObject.has("response") && !responseObject.isNull("response") && responseObject["response"] is JSONObject) {
                            responseJsonString = responseObject.getJSONObject("response").toString()
                        }

                        // Status "OK" (spaces trimmed, case ignored) together with response true
                        // leads to the does-not-exist toast. Every other parsed reply continues
                        // into the OTP flow.
                        if (!(d_status1.equals("OK", ignoreCase = true) && response)) {
                            // driver.is_test is force-unwrapped when building the OTP arguments,
                            // so the parsed model must carry it.
                            val driver = Driver.parseResponseModel(responseObject.toString(), Driver::class.java)
                            val otp = generateOtp()
                            // Only an otp_off value of "0" sends the SMS; any other value goes
                            // straight to the OTP screen with the same locally generated code.
                            if (controller.getConstantsValueForKey("otp_off").equals("0", ignoreCase = true)) {
                                val otpMessage = otpMessage(otp)
                                val params = HashMap<String, String>()
                                // The e parameter carries the current GMT time in milliseconds
                                // from the helper.
                                params["e"] = getCurrentGMTTimeInMills()
                                params["msg"] = otpMessage
                                params["ph"] = fullMobileNo
                                WebService.executeRequest(activity, params, "https://api.example/api/v1/tw_sms", true) { data, isDone, error ->
                                    hideProgress()
                                    // If the SMS request fails, the progress indicator is hidden
                                    // and the screen stays as it is, with no message shown.
                                    if (isDone) {
                                        Toast.makeText(controller, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show()
                                        val resetPasswordArgs = ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToOtpFragment(
                                            c_code, codeStr, d_phone, null, null,null, null,"forgotPassword", "phone", otp, null, driver.is_test!!, driver, false
                                        )
                                        findNavController().navigate(resetPasswordArgs)
                                    }
                                }
                            } else {
                                hideProgress()
                                val resetPasswordArgs = ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToOtpFragment(
                                    c_code, codeStr, d_phone, null, null,null, null,"forgotPassword", "phone", otp, null, driver.is_test!!, driver, false
                                )
                                findNavController().navigate(resetPasswordArgs)
                            }
                        } else {
                            hideProgress()
                            Toast.makeText(controller, Localizer.getLocalizerString("k_17_s3_phone_number_does_not_exists"), Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        hideProgress()
                        Log.e(tagStr, "onUpdateDeviceTokenOnServer: " + e.message, e)
                    }
                } else {
                    hideProgress()
                    // The internet-error toast appears only when the callback reports no error
                    // object; failures that carry an error show nothing here.
                    if (error == null) {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * Only works when the host is a BaseNavigationActivity; under any other activity both progress
     * helpers do nothing.
     */
    private fun showProgress() {
        (activity as? BaseNavigationActivity)?.showProgress()
    }

    private fun hideProgress() {
        (activity as? BaseNavigationActivity)?.hideProgress()
    }
}
