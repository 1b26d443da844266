/*
 * Shows and edits a driver's own profile, and posts the changes, account deletion and logout to
 * the server. onViewCreated wires the widgets and listeners, then calls reSignIn, which fetches
 * the profile, saves it in the controller and posts it to viewModel.driver. The driver observer
 * fills the form from that LiveData; onResume first posts the cached logged driver, so the form is
 * filled from the cache and then refreshed when the fetch returns. Saving runs validateFields and
 * then updateProfile, and a successful update calls reSignIn again. The selected country code and
 * its display text live in the AuthViewModel, and the text watcher and setSelectedCountryCode keep
 * the two in step.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.app.ActivityOptions
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDeepLinkBuilder

import com.driver.toncab.R
import com.driver.toncab.activities.DocUploadActivity
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.AlertPopupLayoutBinding
import com.driver.toncab.databinding.FragmentProfileBinding
import com.driver.toncab.grepixutils.WebService
import com.driver.toncab.model.CountryCode
import com.driver.toncab.model.Driver
import com.driver.toncab.modules.newAuthModule.adapters.CountryCodeAdapter
import com.driver.toncab.modules.newAuthModule.main.BaseNavigationActivity
import com.driver.toncab.modules.newAuthModule.main.MainActivity
import com.driver.toncab.modules.newAuthModule.ui.baseFragment.BaseViewModelFragment
import com.driver.toncab.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.Utils
import com.driver.toncab.utils.UtilsKt
import com.driver.toncab.utils.custom.DeleteAccountView
import com.driver.toncab.utils.custom.DeleteAccountWOPView
import com.driver.toncab.utils.showSnackBar
import com.driver.toncab.webservice.ServerApiCall
import com.google.android.material.textfield.MaterialAutoCompleteTextView

import java.io.File
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Also acts as the callback for the delete-account OTP view, which calls
 * onValidInputEnteredForDeleteAccount once its input is valid.
 */
class ProfileFragment : BaseViewModelFragment(), DeleteAccountView.TripOtpViewCallBack {

    private lateinit var binding: FragmentProfileBinding
    lateinit var viewModel: AuthViewModel
    /**
     * Localized gender label the user picked, or the one matched from the driver's saved gender;
     * null until one of these happens.
     */
    private var selectedGender: String? = null
    /**
     * Gender dropdown, taken from tilGender's edit text in onViewCreated, so it can only be used
     * after the view exists.
     */
    private lateinit var spGender: MaterialAutoCompleteTextView
    /**
     * Public country-code dropdown; DetectCountryCode and DelayThenShowCountryDropDown both
     * receive this fragment.
     */
    lateinit var spCountryCode: MaterialAutoCompleteTextView
    /**
     * Created in onViewCreated on the included delete-account layouts; which of the two is shown
     * depends on whether the logged driver has a phone number.
     */
    private var deleteAccountView: DeleteAccountView? = null
    private var deleteAccountWOPView: DeleteAccountWOPView? = null

    private lateinit var adapterGender: ArrayAdapter<String>

    /**
     * Mirrors switchBankInfo; validateFields checks the bank fields only while this is true.
     */
    private var isBankChange: Boolean = false
    /**
     * Mirrors editSwitch and decides in both validateFields and updateProfile whether the password
     * fields are checked and sent.
     */
    private var isPasswordChange: Boolean = false
    /**
     * Guards only the delete-account request: it is set before the request and cleared in the
     * callback, so a second OTP confirmation while one is in flight is ignored.
     */
    private var isUpdatingProfile: Boolean = false // Flag to prevent duplicate updates
    private lateinit var countryCodeAdapter: CountryCodeAdapter


    companion object {
        fun newInstance(): ProfileFragment = ProfileFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment, so the country-code selection and driver
        // LiveData are lost when the fragment is destroyed.
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        setLocalizeData()

        // Visibility of the referral id, the bank section and the password section each depend on
        // a server feature flag read through WebService.check.
        binding.tvRefId.visibility =
            if (WebService.check("erf")) View.VISIBLE else View.GONE
        binding.layoutBankParnetInfo.visibility =
            if (WebService.check("ebi")) View.VISIBLE else View.GONE
        binding.layoutPassword.visibility =
            if (WebService.check("")) View.VISIBLE else View.GONE


        // The gender adapter is built from Utils.getGenderArray, while matching and the "nothing
        // chosen" check in updateProfile use viewModel.genderArray; both are expected to list the
        // same labels in the same order.
        val genderArray = Utils.getGenderArray()

        adapterGender =
            ArrayAdapter(requireContext(), R.layout.list_item_city, genderArray)
        spGender = binding.tilGender.editText as MaterialAutoCompleteTextView
        spGender.setAdapter(adapterGender)

        spGender.setOnItemClickListener { _, _, position, _ ->
            selectedGender = adapterGender.getItem(position)
        }

        // Shows the picked gender if one exists, otherwise the first entry; filter=false keeps the
        // dropdown from opening on this programmatic text change.
        spGender.setText(
            selectedGender ?: adapterGender.getItem(0),
            false
        )

        binding.tilCountryCode.hint = Localizer.getLocalizerString("k_s10_cout_code")

        //Country Code
        countryCodeAdapter = CountryCodeAdapter(requireContext(), R.layout.item_country_code, mutableListOf())
        spCountryCode = binding.tilCountryCode.editText as MaterialAutoCompleteTextView

        // With threshold 1 the suggestion list opens after the first typed character.
        spCountryCode.threshold = 1;
        spCountryCode.setAdapter(countryCodeAdapter)
        // The adapter is asked for the CountryCode object at the clicked position, which
        // setSelectedCountryCode then stores and shows.
        spCountryCode.setOnItemClickListener { _, _, position, _ ->
            val selected = countryCodeAdapter.getItemObject(position)
            setSelectedCountryCode(selected)
        }

        // Listen to manual text input and reset the selected country code if edited
        spCountryCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Treats any length change to the formatted selection as an edit. With "IN +91" (6
            // characters) selected, deleting one character gives "IN +9" (5). The stored text is
            // then cleared and the field is emptied, which runs this watcher again with empty
            // text. That second pass drops the selection and starts DelayThenShowCountryDropDown.
            // Any other non-empty text is just stored as countryCodeText.
            override fun afterTextChanged(s: Editable?) {
                val current = s.toString()
                val expected = viewModel.countryCodeText
                val selected = viewModel.selectedCountryCode

                if (!expected.isNullOrEmpty() && current.isNotEmpty() && selected != null) {
                    if (expected.length != current.length) {
                        viewModel.countryCodeText = null
                        // setText here runs with filter=true, unlike the other setText calls on
                        // this field, so the field is emptied with filtering turned on.
                        spCountryCode.setText("", true)
                        return
                    }
                }

                if (current.isEmpty()) {
                    setSelectedCountryCode(null)
                    // clearCountryCodeSelection is a suspend function, so it runs in a coroutine
                    // tied to the fragment's lifecycle.
                    lifecycleScope.launch {
                        clearCountryCodeSelection(requireContext())
                    }
                } else {
                    viewModel.countryCodeText = current
                }
            }
        })

        // The observer uses viewLifecycleOwner, so the adapter is only refreshed while the view
        // exists.
        viewModel.countryCodes.observe(viewLifecycleOwner) { list ->
            countryCodeAdapter.setItems(list)
        }


        // Both delete views receive this fragment and the included layout they drive.
        deleteAccountView = DeleteAccountView(activity, this, binding.deleteAccountLayoutInclude)
        deleteAccountWOPView =
            DeleteAccountWOPView(activity, this, binding.deleteProfileWopConfirmInclude)
        binding.btnDeleteAccount.setOnClickListener {
            showDeleteAccountPopup()
        }

        // Back closes the whole hosting activity rather than popping a fragment.
        binding.ivBack.setOnClickListener {
            activity?.finish()
        }

        binding.ivPickProfile.setOnClickListener {
            selectImage()
        }
        binding.ivProfileImage.setOnClickListener {
            selectImage()
        }
        // Each switch shows or hides its section and records its state in the matching flag for
        // validation and saving.
        binding.editSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.editChangePasswordLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            isPasswordChange = isChecked
        }
        binding.switchBankInfo.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.layoutBankInfo.visibility = if (isChecked) View.VISIBLE else View.GONE
            isBankChange = isChecked
        }


        // Observing LiveData from ViewModel
        viewModel.driver.observe(viewLifecycleOwner) { driver ->
            // Update UI based on driver data
            binding.ivProfileImage.setImageURI("https://images.rideapp.example/originals/${driver.d_profile_image_path}")
            // Fills the form each time a driver is posted. A null rating shows as 0 stars.
            binding.ratingBar1.rating = driver.d_rating?.toFloat() ?: 0F
            binding.tilFirstName.editText?.setText(driver.d_fname)
            binding.tilLastName.editText?.setText(driver.d_lname)

            binding.tvPhoneEmail.text = driver.getD_name(true)
            // Builds the referral text from the localized label, the app_prefix constant and the
            // driver id, joined with no separator. For example, prefix "P" and id 42 give "<label>
            // P42".
            binding.tvRefId.text = String.format(
                Localizer.getLocalizerString("k_2_s6_referral_id_col") + " %s%s",
                controller.getConstantsValueForKeyEmpty("app_prefix"),
                driver.driver_id
            )

            driver.d_phone?.let { phone ->
                binding.tilMobileNo.editText?.setText(phone)
            }

            // Email is shown as verified (end icon on, verify link hidden) only when it is
            // present; a missing email shows the verify link instead.
            if (driver.d_email != null) {
                binding.tilEmail.editText?.setText(driver.d_email)
                binding.tilEmail.isEndIconVisible = true
                binding.tvVerifyEmail.visibility = View.GONE
            } else {
                binding.tilEmail.isEndIconVisible = false
                binding.tvVerifyEmail.visibility = View.VISIBLE
            }

            // This condition holds only when "eotpld" is off and "epwld" is on; updateProfile and
            // validateFields use the same test. In this mode the phone field is editable, the
            // country-code picker is shown, and country detection starts.
            if (!WebService.check("eotpld") && (WebService.check("eotpld") || WebService.check("epwld"))) {
                binding.tilMobileNo.isEndIconVisible = false
                binding.tilMobileNo.isEnabled = true
                binding.tvVerifyPhone.visibility = View.GONE

                binding.tilCountryCode.visibility = View.VISIBLE
                binding.tilMobileNo.editText?.let { editText ->
                    val maxLength =
                        controller.getConstantsValueForKeyEmpty("max_phone_length", "12")
                    // Limits typing to max_phone_length characters (default "12"); toInt throws
                    // NumberFormatException if the constant is not numeric.
                    editText.filters = arrayOf(InputFilter.LengthFilter(maxLength.toInt()))
                }

                //Get Phone Number
                lifecycleScope.launch {
                    // DetectCountryCode gets this fragment and the driver, and runs in a
                    // lifecycle-bound coroutine.
                    sendPhoneVerification(requireContext(), driver)
                }

            } else {

                // In the other mode the phone is shown as verified only when the driver has one;
                // otherwise the verify link is shown.
                if (driver.d_phone != null) {
                    binding.tilMobileNo.isEndIconVisible = true
                    binding.tvVerifyPhone.visibility = View.GONE
                } else {
                    binding.tilMobileNo.isEndIconVisible = false
                    binding.tvVerifyPhone.visibility = View.VISIBLE
                }

                // Prefixes the current field text with "+" and the country code. For example,
                // c_code "91" and phone "9876543210" give "+919876543210".
                driver.c_code?.let { cCode ->
                    binding.tilMobileNo.editText?.let { editText ->
                        editText.setText(String.format("+%s%s", cCode, binding.tilMobileNo.editText?.text.toString()))
                    }
                }
            }
            // Read again on every update, because reSignIn may have saved a driver whose password
            // state has changed. A driver without a password gets the "set password" label and no
            // current-password field.
            binding.tilCurrentPassword.visibility =
                if (!Utils.isNullOrEmpty(controller.getLoggedDriver().d_password)) View.VISIBLE else View.GONE
            binding.tvEditProfileUpdatePass.text =
                if (Utils.isNullOrEmpty(controller.getLoggedDriver().d_password)) Localizer.getLocalizerString(
                    "k_19_s6_set_password"
                ) else Localizer.getLocalizerString("k_19_s6_update_password")
            try {
                if (driver.gender != null) {
                    // Matches the stored gender value against the localized labels, ignoring case,
                    // and selects the first match. With no match, the dropdown keeps its earlier
                    // text.
                    for (gender in viewModel.genderArray) {
                        if (gender.equals(
                                Utils.getGenderLocalizedTextFromValue(driver.gender),
                                true
                            )
                        ) {
                            spGender.setText(gender, false)
                            selectedGender = gender
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(tagStr, "onViewCreated: ${e.message}", e)
            }


            // Handle bank info, if available
            driver.d_bank_info?.let { bankInfo ->
                try {
                    // d_bank_info holds a JSON string. getString throws if a key is missing, so
                    // the fields after the first missing key stay unfilled and the error is only
                    // logged.
                    val objBankInfo = JSONObject(bankInfo)
                    binding.tilBankName.editText?.setText(
                        objBankInfo.getString("bank_name")
                    )
                    binding.tilBankUserName.editText?.setText(
                        objBankInfo.getString("user_name")
                    )

                    binding.tilBankAccNum.editText?.setText(
                        objBankInfo.getString("account_number")
                    )
                    binding.tilBankIFSCCode.editText?.setText(
                        objBankInfo.getString("ifsc_code")
                    )

                } catch (e: Exception) {
                    Log.e(tagStr, "onViewCreated: ${e.message}", e)
                }
            }
        }

        binding.tvVerifyEmail.setOnClickListener {
            // Builds the task stack for loginFragment in MainActivity with
            // LoginFragmentArgs("email", true), and starts only its first intent.
            val pendingIntent = NavDeepLinkBuilder(requireContext())
                .setGraph(R.navigation.mobile_navigation) // The root navigation graph
                .setDestination(R.id.loginFragment) // The destination in the nav graph
                .setArguments(LoginFragmentArgs("email", true).toBundle()) // Passing arguments
                .setComponentName(MainActivity::class.java) // The activity to open
                .createTaskStackBuilder() // Creates a task stack for the destination
                .intents[0]

            // Apply FLAG_ACTIVITY_SINGLE_TOP and FLAG_ACTIVITY_CLEAR_TOP
            pendingIntent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

            startActivity(pendingIntent)
        }

        binding.tvVerifyPhone.setOnClickListener {
            // Same deep link as the email one, but passes "phone" to the login fragment.
            val pendingIntent = NavDeepLinkBuilder(requireContext())
                .setGraph(R.navigation.mobile_navigation) // The root navigation graph
                .setDestination(R.id.loginFragment) // The destination in the nav graph
                .setArguments(LoginFragmentArgs("phone", true).toBundle()) // Passing arguments
                .setComponentName(MainActivity::class.java) // The activity to open
                .createTaskStackBuilder() // Creates a task stack for the destination
                .intents[0]

            // Apply FLAG_ACTIVITY_SINGLE_TOP and FLAG_ACTIVITY_CLEAR_TOP
            pendingIntent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

            startActivity(pendingIntent)
        }

        binding.btnUploadDocuments.setOnClickListener {
            // Marks the controller for a document update before opening DocUploadActivity, then
            // finishes this activity so going back does not return here.
            activity?.let { activity ->
                controller.setDocUpdate(true)
                val intent = Intent(activity, DocUploadActivity::class.java)
                startActivity(intent)
                activity.finish()
            }
        }

        binding.btnSave.setOnClickListener {
            // The keyboard is hidden first so the snackbar from a failed check is not covered.
            UtilsKt.hideKeyboard(activity)
            if (validateFields(it)) {
                updateProfile()
            }
        }
        binding.btnLogout.setOnClickListener {
            showLogoutDialog(Localizer.getLocalizerString("k_54_s4_do_you_want_to_exit_now"))
        }


        // Runs last, after every observer and listener is attached, so the fetched driver reaches
        // the form.
        reSignIn()

    }

    /**
     * The context argument is not passed on; DelayThenShowCountryDropDown receives only this
     * fragment.
     */
    private suspend fun clearCountryCodeSelection(context: Context) = DelayThenShowCountryDropDown(this).execute()

    private suspend fun sendPhoneVerification(context: Context, driver: Driver) = DetectCountryCode(this, driver).execute()

    /**
     * With a code, stores it and shows "<ISO upper-case> +<code>". For example, codeStr "in" and
     * code "91" give "IN +91". The cursor moves to the end, focus is cleared and the country icon
     * is shown. With null, the stored selection and text are cleared and the phone icon returns,
     * but the field text stays as it is.
     */
    fun setSelectedCountryCode(countryCode: CountryCode?) {
        if (countryCode != null) {
            viewModel.selectedCountryCode = countryCode
            viewModel.countryCodeText = String.format("%s +%s", countryCode.codeStr.uppercase(Locale.getDefault()), countryCode.code)

            // filter=false stops the dropdown from reopening. The watcher sees text equal to
            // countryCodeText and only stores it again.
            spCountryCode.setText(viewModel.countryCodeText, false)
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
     * Sets all labels from Localizer keys. It is called before the driver arrives, so the password
     * section is set up from the cached logged driver first.
     */
    private fun setLocalizeData() {
        binding.tilFirstName.hint = Localizer.getLocalizerString("k_1_s2_fname")
        binding.tilLastName.hint = Localizer.getLocalizerString("k_3_s2_lname")
        binding.tilEmail.hint = Localizer.getLocalizerString("k_r8_s2_email")
        binding.tilMobileNo.hint = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilGender.hint = Localizer.getLocalizerString("k_r7_s2_gender")

        binding.tilFirstName.placeholderText =
            Localizer.getLocalizerString("k_2_s2_fname_hint")
        binding.tilLastName.placeholderText = Localizer.getLocalizerString("k_4_s2_lname_hint")
        binding.tilEmail.placeholderText = Localizer.getLocalizerString("k_6_s3_email_address")
        binding.tilMobileNo.placeholderText = Localizer.getLocalizerString("k_r6_s2_enter_mob_no")

        binding.tilCurrentPassword.hint = Localizer.getLocalizerString("k_20_s6_current_password")
        binding.tilNewPassword.hint = Localizer.getLocalizerString("k_21_s6_new_password")
        binding.tilConfirmPassword.hint = Localizer.getLocalizerString("k_13_s2_confirm_password")

        binding.tilCurrentPassword.placeholderText =
            Localizer.getLocalizerString("k_20_s6_current_password")
        binding.tilNewPassword.placeholderText =
            Localizer.getLocalizerString("k_21_s6_new_password")
        binding.tilConfirmPassword.placeholderText =
            Localizer.getLocalizerString("k_13_s2_confirm_password")

        //Password Set
        controller.getLoggedDriver()?.let { driver ->
            //hide current password text box if password is empty
            binding.tilCurrentPassword.visibility =
                if (Utils.isNullOrEmpty(driver.d_password)) View.GONE else View.VISIBLE
            // Without a stored password the section offers "set password" and hides the
            // current-password field; the driver observer applies the same rule again later.
            binding.tvEditProfileUpdatePass.text =
                if (Utils.isNullOrEmpty(driver.d_password)) Localizer.getLocalizerString("k_19_s6_set_password") else Localizer.getLocalizerString(
                    "k_19_s6_update_password"
                )
        }


        binding.tilBankName.hint = Localizer.getLocalizerString("k_2_s2_bank_name")
        binding.tilBankUserName.hint = Localizer.getLocalizerString("k_2_s2_bank_user_name")
        binding.tilBankAccNum.hint = Localizer.getLocalizerString("k_2_s2_bank_account_number")
        binding.tilBankIFSCCode.hint = Localizer.getLocalizerString("k_2_s2_bank_ifsc_code")
        binding.tvBankInfo.text = Localizer.getLocalizerString("k_2_s2_bank_info")

        binding.tilBankName.placeholderText =
            Localizer.getLocalizerString("k_2_s2_bank_name_hint")
        binding.tilBankUserName.placeholderText =
            Localizer.getLocalizerString("k_2_s2_bank_user_name")
        binding.tilBankAccNum.placeholderText =
            Localizer.getLocalizerString("k_2_s2_bank_account_number_hint")
        binding.tilBankIFSCCode.placeholderText =
            Localizer.getLocalizerString("k_2_s2_bank_ifsc_code_hint")
        binding.tvVerifyPhone.text = Localizer.getLocalizerString("k_s7_verfy")
        binding.tvVerifyEmail.text =Localizer.getLocalizerString("k_s7_verfy")

        binding.btnUploadDocuments.text =
            Localizer.getLocalizerString("k_3_s6_upload_doc")
        binding.btnSave.text = Localizer.getLocalizerString("k_34_s6_save")
        binding.btnDeleteAccount.text = Localizer.getLocalizerString("k_s7_dte_ac")
        binding.btnLogout.text = Localizer.getLocalizerString("k_3_s4_logout")


    }

    /**
     * Two steps: a non-cancellable yes/no alert, then the delete view chosen by whether the logged
     * driver has a phone (DeleteAccountWOPView when empty, DeleteAccountView otherwise).
     */
    private fun showDeleteAccountPopup() {
        val currentActivity = activity ?: return
        val alertDialogBuilder = AlertDialog.Builder(currentActivity)
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_s7_dte_ac_alrt"))
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes")) { dialog, which ->
            dialog.dismiss()
            controller.getLoggedDriver()?.let { loggedDriver ->
                if (Utils.isNullOrEmpty(loggedDriver.d_phone)) {
                    deleteAccountWOPView?.show()
                } else {
                    deleteAccountView?.show()
                }
            }

        }
        alertDialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no")) { dialog, which -> dialog.dismiss() }
        alertDialogBuilder.show()
    }

    /**
     * Sends the profile update with is_delete=1. Success calls controller.forceLogout. On failure,
     * the "message" field of the error body is shown, or the internet-error text if that field is
     * missing.
     */
    override fun onValidInputEnteredForDeleteAccount() {
        if (isUpdatingProfile) {
            return // Prevent multiple calls
        }

        val driverParams = HashMap<String, String?>()
        driverParams["api_key"] = controller.getLoggedDriver().getApiKey()
        driverParams["driver_id"] = controller.getLoggedDriver().getDriver_id()
        driverParams["is_delete"] = "1"

        showProgress()
        isUpdatingProfile = true
        WebService.executeRequest(
            requireContext(),
            driverParams,
            "https://api.rideapp.example/api/v1/driverapi/updatedriverprofile?"
        ) { responseString, isUpdate, error ->
            hideProgress()
            isUpdatingProfile = false
            if (isUpdate) {
                controller.forceLogout()
            } else {
                try {
                    val responseBody = error?.networkResponse?.data?.let {
                        String(
                            it,
                            Charsets.UTF_8
                        )
                    }

                    // With no network response the body is null, so JSONObject throws; the catch
                    // only prints it and no toast is shown.
                    val jso = JSONObject(responseBody)
                    val responseBodyError =
                        jso.optString("message", Localizer.getLocalizerString("k_28_s2_internet_error"))
                    Toast.makeText(activity, responseBodyError, Toast.LENGTH_LONG).show()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Fetches the profile from the server. On success the parsed driver is saved as the logged
     * driver and posted to LiveData, which refills the form through the observer. A failed call or
     * a parse that returns null only hides the progress indicator.
     */
    private fun reSignIn() {
        showProgress()
        controller.getDriverProfile { responseString, isUpdate, error ->
            hideProgress()
            if (isUpdate) {
                val driver = Driver.parseJsonAfterLogin(responseString.toString())
                driver?.let {
                    controller.saveDriver(it)
                    // postValue is used because the update is handed to the main thread rather
                    // than set directly.
                    viewModel.driver.postValue(it) // Update LiveData in ViewModel
                }

            }
        }
    }

    /**
     * Builds one parameter map from the form and sends it. Parameters are added only when their
     * feature flag, the password switch or the values are present. The URL stays the profile
     * endpoint unless a stored password is being changed. Success shows a toast, resets the
     * password fields and calls reSignIn; failure shows the server message.
     */
    private fun updateProfile() {
        val firstName = binding.tilFirstName.editText?.text.toString().trim()
        val lastName = binding.tilLastName.editText?.text.toString().trim()

        // Turns the localized label back into the stored value; it is sent only if it passes the
        // check below.
        val gender: String? = Utils.getGenderValueFromLocalizedText(selectedGender)

        val driverParams = HashMap<String, String?>()
        driverParams["api_key"] = controller.getLoggedDriver().getApiKey()
        driverParams["driver_id"] = controller.getLoggedDriver().getDriver_id()
        driverParams["d_fname"] = firstName
        driverParams["d_lname"] = lastName

        // The phone, country code and ISO code are sent only in the editable-phone mode; the same
        // condition appears in onViewCreated.
        if (!WebService.check("eotpld") && (WebService.check("eotpld") || WebService.check("epwld"))) {
            var mobileNumber = Utils.removedFirstZeroMobileNumber(
                Utils.getUSNumberWithZero(
                    binding.tilMobileNo.editText?.text.toString()
                )
            )


            // An empty number after normalisation is left out of the request rather than sent as
            // blank.
            if (mobileNumber.isNotEmpty()) {
                driverParams["d_phone"] = mobileNumber
            }
            viewModel.selectedCountryCode?.let {
                driverParams["c_code"] = it.code
                driverParams["iso_code"] = it.codeStr
            }

        }


        if (!selectedGender.isNullOrEmpty()) {
            // The first gender entry counts as "not chosen", so d_gender is left out while that
            // entry is selected.
            if (viewModel.genderArray[0] != selectedGender) {
                driverParams["d_gender"] = gender
            }
        }

        val deviceToken = Controller.getSaveDiceToken()

        // Device type and token are sent together, and only when a token is saved.
        if (deviceToken != null) {
            driverParams["d_device_type"] = "Android"
            driverParams["d_device_token"] = deviceToken
        }


        driverParams["dev_type"] =
            (Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL)
        driverParams["os_ver"] = Build.VERSION.SDK_INT.toString() + ""
        driverParams["app_ver"] = "1.0.4"

        val objBankInfo = JSONObject()
        // When the "ebi" flag is on, d_bank_info is always sent as a JSON string, whether or not
        // the bank switch is on; only validation depends on the switch.
        if (WebService.check("ebi")) {
            try {

                // trim { it <= ' ' } removes spaces and every control character from both ends,
                // not only whitespace.
                val bankName = binding.tilBankName.editText?.text.toString().trim { it <= ' ' }
                val bankUserName = binding.tilBankUserName.editText?.text.toString().trim { it <= ' ' }
                val bankAccountNumber = binding.tilBankAccNum.editText?.text.toString().trim { it <= ' ' }
                val bankIFSCCode = binding.tilBankIFSCCode.editText?.text.toString().trim { it <= ' ' }


                objBankInfo.apply {
                    put("bank_name", bankName)
                    put("user_name", bankUserName)
                    put("account_number", bankAccountNumber)
                    put("ifsc_code", bankIFSCCode)
                }

            } catch (e: Exception) {
                Log.e(tagStr, "updateProfileApi: ${e.message}", e)
            }
            driverParams["d_bank_info"] = (objBankInfo.toString())

        }

        var url = "https://api.rideapp.example/api/v1/driverapi/updatedriverprofile?"

        // A driver with a stored password sends the current and new passwords to the password
        // endpoint. A driver without one sends the new password as d_password on the profile
        // endpoint.
        if (isPasswordChange) {
            //Password Set
            var password = binding.tilCurrentPassword.editText?.text.toString()
            val newPassword = binding.tilNewPassword.editText?.text.toString()
            if (!Utils.isNullOrEmpty(controller.getLoggedDriver().d_password)) {
                // already have
                driverParams["d_password"] = password
                driverParams["new_password"] = newPassword
                driverParams["is_password_required"] = "1"
                url = "https://api.rideapp.example/api/v1/driverapi/updatedriverpassword?"
            } else {
                //Add Password
                password = newPassword
                driverParams["d_password"] = password
                driverParams["is_password_required"] = "1"
            }
        }

        // The callback hides a progress indicator that this method never shows.
        WebService.executeRequest(requireContext(), driverParams, url) { responseString, isUpdate, error ->
            hideProgress()
            if (isUpdate) {
                Toast.makeText(
                    activity, Localizer.getLocalizerString
                        (if (isPasswordChange) "k_c_s1_update_password" else "k_24_s6_profile_updated_sucessfully"), Toast.LENGTH_LONG
                ).show()
                // After a successful password change, the fields are cleared and the switch is
                // turned off, which also hides the section and resets isPasswordChange.
                if (isPasswordChange) {
                    binding.tilNewPassword.editText?.setText("")
                    binding.tilCurrentPassword.editText?.setText("")
                    binding.tilConfirmPassword.editText?.setText("")
                    binding.editSwitch.isChecked = false
                }
                reSignIn()

            } else {
                try {
                    val responseBody = error?.networkResponse?.data?.let { String(it, Charsets.UTF_8) }
                    // getString throws if "message" is missing. The message is used as a Localizer
                    // key, and "Password Not Match" (any case) is replaced by the
                    // wrong-old-password key.
                    val message = JSONObject(responseBody).getString("message")
                    Toast.makeText(
                        activity,
                        Localizer.getLocalizerString(
                            if (
                                message != null &&
                                !message.equals("Password Not Match", true)
                            ) message else "k_43_s6_old_Password_is_not_currect"
                        ),
                        Toast.LENGTH_LONG
                    ).show()

                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }

    }

    /**
     * Checks the form in a fixed order and stops at the first failure, focusing that field and
     * showing a snackbar on the given view. The order is names, phone (editable mode only),
     * password (switch on only), then bank fields (switch and flag on). It returns true only if
     * every check that applies passes.
     */
    private fun validateFields(view: View): Boolean {
        val firstName = binding.tilFirstName.editText?.text.toString().trim()
        val lastName = binding.tilLastName.editText?.text.toString().trim()

        if (firstName.isEmpty()) {
            binding.tilFirstName.requestFocus()
            view.showSnackBar(
                Localizer.getLocalizerString("k_18_s2_plz_enter_first_name")
            )
            return false
        }

        if (lastName.isEmpty()) {
            binding.tilLastName.requestFocus()
            view.showSnackBar(
                Localizer.getLocalizerString("k_19_s2_plz_enter_last_name")
            )

            return false
        }


        if (!WebService.check("eotpld") && (WebService.check("eotpld") || WebService.check("epwld"))) {
            val mobileNumber = Utils.removedFirstZeroMobileNumber(
                Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString())
            )
            // "\d+" with matches() accepts only a non-empty string made entirely of digits.
            val pattern = Pattern.compile("\\d+")

            // A country code must be chosen from the list; typed text alone does not set
            // selectedCountryCode.
            if (viewModel.selectedCountryCode == null) {
                view.showSnackBar(
                    Localizer.getLocalizerString("k_10_s1_plz_sel_country_code")
                )
                return false
            }


            // Length bounds default to 8 and 12. With those defaults, "98765" (5 digits) fails and
            // "9876543210" (10 digits) passes.
            val min = controller.getConstantsValueForKeyEmpty(
                "min_phone_length",
                "8"
            ).toInt()
            val max = controller.getConstantsValueForKeyEmpty(
                "max_phone_length",
                "12"
            ).toInt()

            if (mobileNumber.length < min || mobileNumber.length > max || !pattern.matcher(
                    mobileNumber
                ).matches()
            ) {
                view.showSnackBar(
                    Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number")
                )

                binding.tilMobileNo.editText?.requestFocus()
                return false
            }
        }


        // Every password check reads min_password_length from the controller. A value that is not
        // numeric makes toInt throw.
        if (isPasswordChange) {
            val currentPassword = binding.tilCurrentPassword.editText?.text.toString()
            val newPassword = binding.tilNewPassword.editText?.text.toString()
            val confirmPassword = binding.tilConfirmPassword.editText?.text.toString()

            // The current password is checked only when the driver already has one, matching the
            // branch in updateProfile.
            if (!Utils.isNullOrEmpty(controller.getLoggedDriver().d_password)) {
                // already have
                if (currentPassword.length < Controller.getInstance()
                        .getConstantsValueForKey("min_password_length").toInt()
                ) {
                    binding.tilCurrentPassword.requestFocus()
                    view.showSnackBar(
                        String.format(
                            Locale.ENGLISH,
                            Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"),
                            Controller.getInstance()
                                .getConstantsValueForKey("min_password_length").toInt()
                        )
                    )

                    return false
                }
            }


            // The Locale.ENGLISH format puts the minimum length into the localized message.
            if (newPassword.length < Controller.getInstance()
                    .getConstantsValueForKey("min_password_length").toInt()
            ) {
                binding.tilNewPassword.requestFocus()
                view.showSnackBar(
                    String.format(
                        Locale.ENGLISH,
                        Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"),
                        Controller.getInstance()
                            .getConstantsValueForKey("min_password_length").toInt()
                    )
                )
                return false
            }
            // A confirm password shorter than the minimum shows the "enter confirm password"
            // message rather than the length message.
            if (confirmPassword.length < Controller.getInstance()
                    .getConstantsValueForKey("min_password_length").toInt()
            ) {
                binding.tilConfirmPassword.requestFocus()
                view.showSnackBar(
                    Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password")
                )

                return false
            }
            // Plain string equality, so the passwords must match exactly, including case and
            // spaces.
            if (newPassword != confirmPassword) {
                binding.tilConfirmPassword.requestFocus()
                view.showSnackBar(
                    Localizer.getLocalizerString("k_25_s2_password_not_match")
                )

                return false
            }


        }



        // The bank checks reuse the placeholder keys as their error messages.
        if (isBankChange && WebService.check("ebi")) {
            val bankName = binding.tilBankName.editText?.text.toString().trim { it <= ' ' }
            val bankUserName = binding.tilBankUserName.editText?.text.toString().trim { it <= ' ' }
            val bankAccountNumber = binding.tilBankAccNum.editText?.text.toString().trim { it <= ' ' }
            val bankIFSCCode = binding.tilBankIFSCCode.editText?.text.toString().trim { it <= ' ' }


            if (bankName.isEmpty()) {
                binding.tilBankName.requestFocus()
                view.showSnackBar(
                    Localizer.getLocalizerString("k_2_s2_bank_name_hint")
                )

                return false
            }


            if (bankUserName.isEmpty()) {
                binding.tilBankUserName.requestFocus()
                view.showSnackBar(
                    Localizer.getLocalizerString("k_2_s2_bank_user_name_hint")
                )

                return false
            }

            if (bankAccountNumber.isEmpty()) {
                binding.tilBankAccNum.requestFocus()
                view.showSnackBar(
                    Localizer.getLocalizerString("k_2_s2_bank_account_number_hint")
                )

                return false
            }

            if (bankIFSCCode.isEmpty()) {
                binding.tilBankIFSCCode.requestFocus()
                view.showSnackBar(
                    Localizer.getLocalizerString("k_2_s2_bank_ifsc_code_hint")
                )

                return false
            }

            // This return has the same result as the final return; no check follows the bank
            // block.
            return true

        }


        return true
    }

    /**
     * Uploads the cropped bitmap as a base64 JPEG. If no bitmap is held, the request goes out with
     * only the api key and driver id. Success calls reSignIn, which hides the progress indicator;
     * failure hides it directly.
     */
    private fun updateProfileImage() {
        activity?.let { mActivity ->
            showProgress()
            val driverParams = HashMap<String, String?>()
            driverParams["api_key"] = controller.getLoggedDriver().getApiKey()
            driverParams["driver_id"] = controller.getLoggedDriver().getDriver_id()
            baseViewModel.pictureBitmap?.let { bitmap ->
                val image64 = Utils.getEncoded64ImageStringFromBitmap(
                    bitmap, Bitmap.CompressFormat.JPEG
                )
                driverParams["driver_image"] = image64
                driverParams["image_type"] = "jpg"
            }
            WebService.executeRequest(
                mActivity,
                driverParams,
                "https://api.rideapp.example/api/v1/driverapi/updatedriverprofile?"
            ) { responseString, isUpdate, error ->
                if (isUpdate) {
                    reSignIn()
                } else {
                    hideProgress()
                }
            }
        }
    }

    /**
     * Posts the cached logged driver so the form shows current data again whenever the fragment
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        viewModel.driver.postValue(controller.getLoggedDriver())
    }


    /**
     * Progress is shown only when the host is a BaseNavigationActivity; under any other host these
     * calls do nothing.
     */
    private fun showProgress() {
        (activity as? BaseNavigationActivity)?.showProgress()
    }

    private fun hideProgress() {
        (activity as? BaseNavigationActivity)?.hideProgress()
    }

    /**
     * Builds a borderless custom dialog with a transparent background, centred and sized to its
     * content. Yes clears the document-update mark and calls logoutApi; No only dismisses.
     */
    private fun showLogoutDialog(description: String) {
        val dialogVal = context?.let { Dialog(it) } ?: return
        dialogVal?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // This local binding is for the popup layout and hides the fragment's binding inside this
        // method.
        val binding = AlertPopupLayoutBinding.inflate(layoutInflater)
        dialogVal?.setContentView(binding.root)
        dialogVal?.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                )
            )
        )
        dialogVal?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogVal?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogVal?.window?.setGravity(Gravity.CENTER)

        binding.tvNotification.isVisible = false
        binding.yesBtn.text = Localizer.getLocalizerString("k_21_s4_yes")
        binding.noBtn.text = Localizer.getLocalizerString("k_22_s4_no")
        binding.tvMessage.text = description

        binding.yesBtn.setOnClickListener {
            dialogVal?.dismiss()
            controller.setDocUpdate(false)
            logoutApi()
        }

        binding.noBtn.setOnClickListener {
            dialogVal?.dismiss()
        }
        dialogVal?.show()
    }

    /**
     * Reports the driver as unavailable with type "Logout". In the callback it always clears the
     * local session, whether or not the call succeeded. It then opens the auth activity in a fresh
     * task and finishes every activity in this task.
     */
    private fun logoutApi() {
        val context = context ?: return
        showProgress()
        val param = HashMap<String, String>()
        param["d_is_available"] = "0"
        param["type"] = "Logout"
        ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(
            context,
            param,
            "https://api.rideapp.example/api/v1/driverapi/updateactivitylog",
            "upudateProfileApiTag"
        ) { responseString, isUpdate, error ->
            hideProgress()
            // Logout runs before the activity check, so the session is cleared even if the
            // fragment has been detached.
            controller.logout()

            val activity = activity ?: return@callWithApiKeyAndDriverIdWithNoAlert
            // The intent uses the controller as its context, which the NEW_TASK flag allows, and
            // CLEAR_TASK removes the old task's activities.
            val intent = Intent(controller, Utils.getAuthActivity<Any>())
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val bndlanimation: Bundle = ActivityOptions.makeCustomAnimation(
                context,
                R.anim.trans_right_in,
                R.anim.trans_right_out
            ).toBundle()
            startActivity(intent, bndlanimation)
            activity.finishAffinity()

        }
    }


    /**
     * Starts cropping a gallery image only after the base class has loaded its bitmap.
     */
    override fun onStorageImageResult(pictureUri: Uri) {
        if (baseViewModel.pictureBitmap != null) {
            cropImage(false, pictureUri)
        }
    }

    /**
     * A camera result is cropped only when both the bitmap and the temp file path exist.
     */
    override fun onCameraImageResult() {
        if (baseViewModel.pictureBitmap != null && baseViewModel.tempCameraImagePath != null) {
            cropImage(true, null)
        }
    }

    override fun onCropImageResult() {
        // Shows the cropped file from tempCameraImagePath, which must be set here because of the
        // !!, and then uploads it.
        binding.ivProfileImage.setImageURI(Uri.fromFile(File(baseViewModel.tempCameraImagePath!!)), null)
        updateProfileImage()
    }


}
