/*
 * Collects the driver's profile details (photo, names, email, gender, referral id, date of birth
 * and, in one mode, country code, phone and password), checks them, and hands them to the hosting
 * MainActivity either to complete an existing profile or to register a new driver. Field values
 * are mirrored into the fragment-scoped AuthViewModel as they are typed, and restored from it
 * before falling back to navigation arguments and the logged-in driver. The profile bitmap is kept
 * in the base fragment's baseViewModel, where image picking, cropping, validation and upload all
 * read it. The mode is picked by the "eotpld" setting or a logged-in session.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.core.widget.doAfterTextChanged

import com.driver.toncab.R
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.FragmentCompleteProfileBinding
import com.driver.toncab.grepixutils.WebService
import com.driver.toncab.model.CountryCode
import com.driver.toncab.modules.newAuthModule.adapters.CountryCodeAdapter
import com.driver.toncab.modules.newAuthModule.main.MainActivity
import com.driver.toncab.modules.newAuthModule.ui.baseFragment.BaseViewModelFragment
import com.driver.toncab.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.MyClickableSpan
import com.driver.toncab.utils.Utils
import com.driver.toncab.utils.UtilsKt.Companion.customTextView
import com.driver.toncab.utils.UtilsKt.Companion.getCountryCodeUsingIsoCode
import com.driver.toncab.utils.UtilsKt.Companion.hideKeyboard
import com.driver.toncab.utils.UtilsKt.Companion.setAutoDetectedCountry
import com.driver.toncab.utils.showSnackBar
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.MaterialAutoCompleteTextView

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen flow: onViewCreated builds the view model, calls initView to wire widgets, then
 * loadAndSaveLocalState to fill them; the Continue button runs validateFields and, when it passes,
 * processCompleteProfile builds the request map.
 */
class CompleteProfileFragment : BaseViewModelFragment() {

    /**
     * Assigned in onCreateView, so every binding access in this class must happen after the view
     * has been inflated.
     */
    private lateinit var binding: FragmentCompleteProfileBinding
    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this fragment and keeps typed
     * values, the selected country code and gender across configuration changes.
     */
    lateinit var viewModel: AuthViewModel
    /**
     * Carries prefilled first and last names, email, phone, ISO code and profile picture; a
     * non-null email or phone also locks the matching field and, for phone, selects the
     * registration endpoint.
     */
    private val args: CompleteProfileFragmentArgs by navArgs()

    /**
     * Starts with an empty list and is filled whenever viewModel.countryCodes emits.
     */
    private lateinit var countryCodeAdapter: CountryCodeAdapter
    private lateinit var adapterGender: ArrayAdapter<String>

    /**
     * Holds the country code dropdown taken from tilCountryCode; setSelectedCountryCode and the
     * text watcher both write to it, so it must be assigned in initView before either runs.
     */
    lateinit var spCountryCode: MaterialAutoCompleteTextView
    private lateinit var spGender: MaterialAutoCompleteTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCompleteProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be created before initView and loadAndSaveLocalState, both of which read and write
        // viewModel fields.
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]

        initView()

        // Going back ends the session with controller.logout() before returning to the main auth
        // screen, so the partly created account is not kept logged in.
        binding.ivBack.setOnClickListener {
            controller.logout()
            findNavController().navigate(R.id.action_completeProfileFragment_to_mainAuthFragment)
        }

        binding.ivPickProfile.setOnClickListener {
            selectImage()
        }

        binding.ivProfileImage.setOnClickListener {
            selectImage()
        }

        binding.btnContinue.setOnClickListener {
            hideKeyboard(activity)
            // The referral id is read before validation and passed on separately; validateFields
            // never checks it.
            val refIdValue = binding.tilRefId.editText?.text.toString().trim()
            if (validateFields(it)){
                processCompleteProfile(refIdValue)
            }
        }
        // Runs after initView so the text watchers and adapters exist before fields are filled.
        loadAndSaveLocalState()

        // In the "eotpld"-or-logged-in case the country code, mobile, password and confirm
        // password fields keep whatever visibility the layout gives them; only the other case
        // shows them, matching the fields that validateFields and processCompleteProfile use in
        // that mode.
        if (WebService.check("eotpld") || controller.isLoggedIn()) {

        } else {
            binding.tilCountryCode.visibility = View.VISIBLE
            binding.tilMobileNo.visibility = View.VISIBLE
            binding.tilPassword.visibility = View.VISIBLE
            binding.tilConfirmPassword.visibility = View.VISIBLE

        }
    }

    /**
     * Fills each field with a fixed priority: the value already in the view model, then the
     * navigation argument, then the logged-in driver's data.
     */
    private fun loadAndSaveLocalState() {
        val driver = controller.loggedDriver
        // The listeners are attached before any setText below, so restoring a field also writes
        // the value back into the view model.
        binding.tilFirstName.editText?.doAfterTextChanged {
            viewModel.firstName = it.toString()
        }
        binding.tilLastName.editText?.doAfterTextChanged {
            viewModel.lastName = it.toString()
        }
        binding.tilRefId.editText?.doAfterTextChanged {
            viewModel.refId = it.toString()
        }
        binding.tilMobileNo.editText?.doAfterTextChanged {
            viewModel.phoneNumber = it.toString()
        }
        binding.tilEmail.editText?.doAfterTextChanged {
            viewModel.email = it.toString()
        }
        // A non-null but empty saved first name still wins here, so a field the user cleared stays
        // empty after recreation instead of being refilled from the arguments.
        if (viewModel.firstName != null) {
            binding.tilFirstName.editText?.setText(viewModel.firstName)
        } else {
            if (!Utils.isNullOrEmpty(args.firstName)) {
                binding.tilFirstName.editText?.setText(args.firstName)
            } else if (driver != null && !Utils.isNullOrEmpty(driver.d_fname)) {
                binding.tilFirstName.editText?.setText(driver.d_fname)
            }
        }

        if (viewModel.lastName != null) {
            binding.tilLastName.editText?.setText(viewModel.lastName)
        } else {
            if (!Utils.isNullOrEmpty(args.lastName)) {
                binding.tilLastName.editText?.setText(args.lastName)
            } else if (driver != null && !Utils.isNullOrEmpty(driver.d_lname)) {
                binding.tilLastName.editText?.setText(driver.d_lname)
            }
        }

        // The referral id has no argument or driver fallback; only the value saved in the view
        // model is restored.
        binding.tilRefId.editText?.setText(viewModel.refId)

        // A bitmap already in baseViewModel means the user picked or fetched a picture, so it is
        // shown from the temporary camera file when one exists, otherwise from the passed picture
        // URI.
        if (baseViewModel.pictureBitmap != null) {
            val filePath = baseViewModel.tempCameraImagePath
            if (filePath != null) {
                binding.ivProfileImage.setImageURI(Uri.fromFile(File(filePath))?.toString() ?: "")
            }else{
                binding.ivProfileImage.setImageURI(args.profilePicture)
            }
        } else {
            if (driver != null) {
                // A driver with no stored image path but a passed picture gets the fetch request,
                // which also stores the decoded bitmap; otherwise the stored path is shown.
                if (driver.isProfileImagePathEmpty() && args.profilePicture != null) {
                    binding.ivProfileImage.setImageRequest(getProfileImageRequest())
                } else {
                    binding.ivProfileImage.setImageURI("https://images.taxiapp.example/originals/${driver.d_profile_image_path}")
                }
            } else if (args.profilePicture != null) {
                binding.ivProfileImage.setImageRequest(getProfileImageRequest())
            }
        }
        // A passed email or phone is fixed, so the field is disabled but still filled; the view
        // model value still takes priority over the argument.
        binding.tilEmail.isEnabled = args.email == null
        binding.tilEmail.editText?.setText(viewModel.email ?: args.email)

        binding.tilMobileNo.isEnabled = args.phone == null
        binding.tilMobileNo.editText?.setText(viewModel.phoneNumber ?: args.phone)

        // The country code field follows the mobile field, so a passed phone number locks both.
        binding.tilCountryCode.isEnabled = binding.tilMobileNo.isEnabled

    }

    // Builds the request for the passed profile picture and keeps the decoded bitmap in the base view model.
    private fun getProfileImageRequest(): ImageRequest {
        val pipeline = Fresco.getImagePipeline()
        // FULL_FETCH as the lowest permitted level lets the pipeline go to the network when the
        // image is not cached, and HIGH priority moves it ahead of other pending loads.
        val imageRequest = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(args.profilePicture))
            .setRequestPriority(Priority.HIGH)
            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
            .build()
        val dataSource = pipeline.fetchDecodedImage(imageRequest, context)
        // The subscriber closes the data source once the fetch has finished or failed.
        dataSource?.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                if (bitmap == null) {
                    Log.d(tagStr, "Bitmap data source returned success, but bitmap null.")
                    return
                }
                // Storing the bitmap here is what lets validateFields pass the picture check and
                // processCompleteProfile upload the image without the user choosing one.
                baseViewModel.pictureBitmap = bitmap
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {

            }
        }, CallerThreadExecutor.getInstance())
        return imageRequest
    }

    private fun initView() {
        // The terms block is shown only when the "tnc" setting is on, and validateFields applies
        // the checkbox rule under the same check.
        val isTermsConditionsRequired = WebService.check("tnc")
        if (isTermsConditionsRequired) {
            binding.layoutTermsConditions.visibility = View.VISIBLE
        }
        val privacyPolicyAndTermsServiceTextView = binding.tvTermsConditions
        // The sentence is built from four localized pieces joined by single spaces; the second and
        // fourth pieces are the link texts listed in keys.
        val text = String.format(
            "%s %s %s %s", Localizer.getLocalizerString("k_6_s12_terms_and_conditions"), Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), Localizer.getLocalizerString("k_2_s4_and"), Localizer.getLocalizerString("k_r2_s3_privacy_policy")
        )
        // The order of keys must match the order of the span array passed to customTextView: the
        // first span opens the terms page, the second the privacy policy.
        val keys = arrayOf(
            Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), Localizer.getLocalizerString("k_r2_s3_privacy_policy")
        )


        // Each span opens webPageFragment with the page address read from the "tnc" or "enable_pp"
        // setting and a localized title, but only while the span's isClickable is true.
        customTextView(privacyPolicyAndTermsServiceTextView, text, keys, arrayOf(object : MyClickableSpan(true, true, resources.getColor(R.color.theme)) {
            override fun onClick(widget: View) {
                if (isClickable) {
                    findNavController().navigate(R.id.webPageFragment, WebPageFragmentArgs(controller.getSettingsValueForKeyEmpty("tnc"), Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")).toBundle())
                }
            }
        }, object : MyClickableSpan(true, true, resources.getColor(R.color.theme)) {
            override fun onClick(widget: View) {
                if (isClickable) {
                    findNavController().navigate(R.id.webPageFragment, WebPageFragmentArgs(controller.getSettingsValueForKeyEmpty("enable_pp"), Localizer.getLocalizerString("k_r2_s3_privacy_policy")).toBundle())
                }
            }
        }))

        binding.tilFirstName.hint = Localizer.getLocalizerString("k_1_s2_fname")
        binding.tilLastName.hint = Localizer.getLocalizerString("k_3_s2_lname")
        binding.tilEmail.hint = Localizer.getLocalizerString("k_r8_s2_email")
        binding.tilRefId.hint = Localizer.getLocalizerString("k_15_s2_referral_id")
        binding.btnContinue.text = Localizer.getLocalizerString("k_s10_contne")

        binding.tilGender.hint = Localizer.getLocalizerString("k_r7_s2_gender")

        binding.tilMobileNo.hint = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilMobileNo.placeholderText = Localizer.getLocalizerString("k_r6_s2_enter_mob_no")
        binding.tilFirstName.placeholderText = Localizer.getLocalizerString("k_2_s2_fname_hint")
        binding.tilLastName.placeholderText = Localizer.getLocalizerString("k_4_s2_lname_hint")
        binding.tilEmail.placeholderText = Localizer.getLocalizerString("k_6_s3_email_address")
        binding.tilRefId.placeholderText = Localizer.getLocalizerString("k_15_s2_referral_id")
        binding.tilPassword.hint = Localizer.getLocalizerString("k_11_s2_password")
        binding.tilPassword.placeholderText = Localizer.getLocalizerString("k_4_s1_enter_password_hint")
        binding.tilConfirmPassword.hint = Localizer.getLocalizerString("k_13_s2_confirm_password")
        binding.tilConfirmPassword.placeholderText = Localizer.getLocalizerString("k_14_s2_confirm_password_hint")

        // Spaces are removed as soon as they are typed, and the field shows an error saying spaces
        // are not allowed.
        binding.tilPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()

                if (str.isNotEmpty()) {
                    if (str.contains(" ")) {
                        binding.tilPassword.editText?.error = Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed")
                        val newStr = str.replace(" ", "")
                        // Setting the text fires this watcher again, but the new text has no
                        // spaces, so the second pass does nothing and the loop stops.
                        binding.tilPassword.editText?.setText(newStr)
                    }
                }
            }
        })
        binding.tilConfirmPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                if (str.isNotEmpty()) {
                    if (str.contains(" ")) {
                        binding.tilConfirmPassword.editText?.error = Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed")
                        val newStr = str.replace(" ", "")
                        binding.tilConfirmPassword.editText?.setText(newStr)
                    }

                }
            }
        })

        binding.tilMobileNo.editText?.apply {
            // The typing limit reads the same max_phone_length constant, with "12" given as the
            // second argument, that validateFields checks against, so input can't grow past the
            // upper bound checked there.
            val maxLength = controller.getConstantsValueForKeyEmpty("max_phone_length", "12").toInt()
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        binding.tilCountryCode.hint = Localizer.getLocalizerString("k_s10_cout_code")
        countryCodeAdapter = CountryCodeAdapter(requireContext(), R.layout.item_country_code, mutableListOf())
        spCountryCode = binding.tilCountryCode.editText as MaterialAutoCompleteTextView

        // With a threshold of 1 the dropdown starts filtering after the first typed character.
        spCountryCode.threshold = 1
        spCountryCode.setAdapter(countryCodeAdapter)
        // Picking a row fills the field through setSelectedCountryCode, which stores the code in
        // the view model and shows its flag icon.
        spCountryCode.setOnItemClickListener { parent, view, position, id ->
            val selectedCountryCode = countryCodeAdapter.getItemObject(position)
            setSelectedCountryCode(selectedCountryCode)
        }

        spCountryCode.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Keeps the field either holding a full selected code or being empty: editing a
            // selected entry clears it, and an empty field drops the selection and reopens the
            // list.
            override fun afterTextChanged(s: Editable?) {
                val inputText = s.toString()
                val countryText = viewModel.countryCodeText
                if (countryText != null && countryText.isNotEmpty() && inputText.isNotEmpty()) {
                    if (viewModel.selectedCountryCode != null) {
                        // For example, after "CM +237" (7 characters) is selected, deleting one
                        // character gives a 6-character text, so the whole entry is cleared and
                        // the user must pick again.
                        if (countryText.length != inputText.length) {
                            viewModel.countryCodeText = null
                            // This setText fires the watcher again with empty text, which takes
                            // the empty branch below and clears the selection.
                            spCountryCode.setText("", true)
                            return
                        }
                    }
                }
                // The dropdown is reopened after a short delay in clearCountryCodeSelection so the
                // user sees the full list right after clearing.
                if (inputText.isEmpty()) {
                    setSelectedCountryCode(null)
                    lifecycleScope.launch {
                        clearCountryCodeSelection()
                    }
                } else {
                    viewModel.countryCodeText = inputText
                }
            }
        })

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed and the adapter
        // list is replaced whole on each emission.
        viewModel.countryCodes.observe(viewLifecycleOwner) { list ->
            countryCodeAdapter.setItems(list)
        }

        // The detected country is applied on the main thread; autoDetectedCountryUpdate only uses
        // it when no saved selection and no ISO code argument exist.
        lifecycleScope.launch {
            val isoCode = activity?.setAutoDetectedCountry("CM")

            withContext(Dispatchers.Main) {
                autoDetectedCountryUpdate(isoCode)
            }
        }

        // The date of birth field accepts no typed input, so its value only ever comes from the
        // picker in the dd/MM/yyyy format that getDate parses back.
        binding.tilDateOfBirth.editText?.inputType = 0 // Disable keyboard input
        binding.tilDateOfBirth.editText?.keyListener = null // Make it non-editable
        binding.tilDateOfBirth.editText?.setOnClickListener {
            getDate()
        }
        binding.tilDateOfBirth.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                getDate()
            }
        }

        // The first gender entry is the default shown text, and processCompleteProfile leaves out
        // d_gender while the selection still equals that first entry.
        adapterGender = ArrayAdapter(requireContext(), R.layout.list_item_city, viewModel.genderArray)
        spGender = binding.tilGender.editText as MaterialAutoCompleteTextView
        spGender.setAdapter(adapterGender)
        spGender.setOnItemClickListener { p0, view, position, p3 ->
            val selectedItem = adapterGender.getItem(position)
            viewModel.selectedGender = selectedItem
        }
        val selectedGender = if (viewModel.selectedGender == null) {
            adapterGender.getItem(0)
        } else {
            viewModel.selectedGender
        }
        spGender.setText(selectedGender, false)
    }

    /**
     * Passing null clears the stored selection and text and restores the phone icon; a value
     * stores it, shows it as the upper-case ISO code and dialing code, moves the cursor to the end
     * and sets the country flag.
     */
    fun setSelectedCountryCode(countryCode: CountryCode?) {
        if (countryCode != null) {
            viewModel.selectedCountryCode = countryCode
            // For example, codeStr "cm" with code "237" becomes "CM +237", the text the watcher
            // later compares lengths against.
            viewModel.countryCodeText = String.format("%s +%s", countryCode.codeStr.uppercase(Locale.getDefault()), countryCode.code)
            // The false argument stops the dropdown from filtering on this text; the watcher then
            // sees the same text and keeps it as countryCodeText.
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
     * The 100 ms delay lets the cleared text settle before the dropdown is shown again on the main
     * thread.
     */
    private suspend fun clearCountryCodeSelection() {
        delay(100)
        withContext(Dispatchers.Main) { spCountryCode.showDropDown() }
    }

    // Prefer the saved selection, then the ISO code from the arguments, then the detected one.
    private fun autoDetectedCountryUpdate(countryCode: CountryCode?) {
        setSelectedCountryCode(viewModel.selectedCountryCode ?: args.isoCode?.let { getCountryCodeUsingIsoCode(it) } ?: countryCode)
    }

    /**
     * Builds the parameter map sent to MainActivity: account fields only in the registration mode,
     * profile fields always, plus device, OS and app details.
     */
    private fun processCompleteProfile(refIdValue: String) {
        val tempParam = HashMap<String, String>()

        val email = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        // When "eotpld" is on or the driver is logged in, phone, country code and password are
        // left out.
        if (WebService.check("eotpld") || controller.isLoggedIn()) {
        } else {
            val password = binding.tilPassword.editText?.text.toString()
            // The typed number goes through Utils.getUSNumberWithZero and then
            // Utils.removedFirstZeroMobileNumber, the same way validateFields checks it, so the
            // sent value is the one that was validated.
            val phoneNumber = Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString()))

            if (phoneNumber.isNotEmpty()) {
                tempParam["d_phone"] = phoneNumber
            }
            viewModel.selectedCountryCode?.let { countryCode ->
                tempParam["c_code"] = countryCode.code
                tempParam["iso_code"] = countryCode.codeStr
            }
            if (password.isNotEmpty()) {
                tempParam["d_password"] = password
                // is_password_required is sent as "1" only together with a non-empty password.
                tempParam["is_password_required"] = "1"
            }
        }

        if (email.isNotEmpty()) {
            tempParam["d_email"] = email
        }

        tempParam["d_fname"] = binding.tilFirstName.editText?.text.toString()
        tempParam["d_lname"] = binding.tilLastName.editText?.text.toString()

        val genderValue = Utils.getGenderValueFromLocalizedText(viewModel.selectedGender)
        // Gender is sent only when a non-empty choice other than the first, default entry is
        // selected; the localized text is mapped back through
        // Utils.getGenderValueFromLocalizedText.
        if (viewModel.selectedGender != null && viewModel.selectedGender!!.isNotEmpty() && viewModel.genderArray[0] != viewModel.selectedGender) {
            tempParam["d_gender"] = genderValue
        }

        // Device type and token are added together, and only when a saved token exists.
        Controller.getSaveDiceToken()?.let {
            tempParam["d_device_type"] = "Android"
            tempParam["d_device_token"] = it
        }

        if (refIdValue.isNotEmpty()) {
            tempParam["ref_id"] = refIdValue
        }
        // The bitmap is sent as a JPEG-encoded string together with image_type "jpg".
        baseViewModel.pictureBitmap?.let {
            val encoded64ImageStringFromBitmap = Utils.getEncoded64ImageStringFromBitmap(it, Bitmap.CompressFormat.JPEG)
            tempParam["driver_image"] = encoded64ImageStringFromBitmap
            tempParam["image_type"] = "jpg"
        }

        // dev_type joins brand, product and model with spaces; os_ver is the SDK level as text.
        tempParam["dev_type"] = Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL

        tempParam["os_ver"] = Build.VERSION.SDK_INT.toString() + ""
        tempParam["app_ver"] = "1.0.4"

        tempParam["is_return_details"] = "1"


        // The mode decides the call: completeProfile for an existing session, otherwise
        // registerUser, which picks between two endpoints by whether a phone number came in the
        // arguments and goes to the home page once registration succeeds.
        if (WebService.check("eotpld") || controller.isLoggedIn()) {
            (activity as? MainActivity)?.completeProfile(tempParam)
        } else {
            (activity as? MainActivity)?.registerUser(tempParam, registerListener = {
                (activity as? MainActivity)?.navigateToHomePage(isFromRegister = true)
            }, url = if (args.phone != null) "https://apis.taxiapp.example/api/v1/driverapi/phregistration?" else "https://apis.taxiapp.example/api/v1/driverapi/registration?")
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing its message and
     * usually focusing the field; returns true only if every check in the chosen branch and the
     * terms check pass.
     */
    private fun validateFields(view: View): Boolean {
        val firstName = binding.tilFirstName.editText?.text.toString().trim()
        val lastName = binding.tilLastName.editText?.text.toString().trim()
        val password = binding.tilPassword.editText?.text.toString()
        val confirmPassword = binding.tilConfirmPassword.editText?.text.toString()
        val email = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        val phoneNumber = Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString()))
        val driver = controller.loggedDriver

        // Is true when there is no logged-in driver or the driver's image path is empty, so a
        // picture is then required.
        val isProfileImageExists = driver?.isProfileImagePathEmpty() ?: true
        val isOTPDisabled = !WebService.check("eotpld") && !controller.isLoggedIn()

        // The picture check comes first, so a missing photo is reported before any text field.
        if (baseViewModel.pictureBitmap == null && isProfileImageExists) {
            view.showSnackBar(Localizer.getLocalizerString("k_18_s2_plz_add_profile_picture"))
            return false
        } else if (firstName.isEmpty()) {
            binding.tilFirstName.requestFocus()
            view.showSnackBar(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"))
            return false
        } else if (lastName.isEmpty()) {
            binding.tilLastName.requestFocus()
            view.showSnackBar(Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"))
            return false
        } else if (isOTPDisabled) {
            val pattern = Pattern.compile("\\d+")

            if (viewModel.selectedCountryCode == null) {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"))
                return false
            } else if (phoneNumber.length < controller.getConstantsValueForKeyEmpty("min_phone_length", "8").toInt() || phoneNumber.length > controller.getConstantsValueForKeyEmpty("max_phone_length", "12").toInt() || !pattern.matcher(phoneNumber).matches()) {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"))
                binding.tilMobileNo.editText?.requestFocus()
                return false

            } else if (password.trim { it <= ' ' }.length < controller.getConstantsValueForKey("min_password_length").toInt()) {
                binding.btnContinue.showSnackBar(
                    String.format(
                        Locale.ENGLISH,
                        Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"),
                        controller.getConstantsValueForKey("min_password_length").toInt()
                    )
                )
                binding.tilPassword.editText?.requestFocus()

                return false
            } else if (confirmPassword.trim { it <= ' ' }.length < controller.getConstantsValueForKey("min_password_length").toInt()) {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"))
                binding.tilConfirmPassword.editText?.requestFocus()
                return false
            } else if (password != confirmPassword) {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_25_s2_password_not_match"))
                binding.tilConfirmPassword.editText?.requestFocus()
                return false
            }
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"))
            binding.tilEmail.editText?.requestFocus()
            return false
        }
        // Runs after whichever branch passed, so the terms checkbox is the last condition.
        if (WebService.check("tnc")) {
            if (!binding.cbTermsConditions.isChecked()) {
                view.showSnackBar(Localizer.getLocalizerString("k_6_s12_please_terms_and_conditions"))

                return false

            }
        }

        return true
    }

    /**
     * Opens a Material date picker that starts at the date already in the field, or at today when
     * the field is empty or unparsable, and writes the chosen date back as dd/MM/yyyy.
     */
    private fun getDate() {
        val text = binding.tilDateOfBirth.editText?.text.toString()
        val calendar = Calendar.getInstance()
        if (text.isNotEmpty()) {
            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            var date: Date? = null
            try {
                // Parse errors are ignored on purpose: date stays null and the calendar keeps
                // today's date.
                date = formatter.parse(text)
            } catch (ignore: Exception) {
            }
            if (date != null) {
                calendar.time = date
            }
        }
        // The constraints open the calendar at the current value and end its range at the present
        // moment.
        val constraintsBuilder = CalendarConstraints.Builder().setOpenAt(calendar.timeInMillis).setEnd(Calendar.getInstance().timeInMillis).build()
        val datePicker = MaterialDatePicker.Builder.datePicker().setTitleText(Localizer.getLocalizerString("Select date of birth")).setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR).setCalendarConstraints(constraintsBuilder).build()
        datePicker.show(childFragmentManager, "datePicker")
        datePicker.addOnPositiveButtonClickListener { selection ->
            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            // The picker hands back the selection as milliseconds, formatted here with the same
            // pattern getDate parses.
            val formattedDate = formatter.format(selection)
            binding.tilDateOfBirth.editText?.setText(formattedDate)
        }
    }

    /**
     * A gallery result is cropped only when the base view model already holds a bitmap; false
     * marks it as not coming from the camera.
     */
    override fun onStorageImageResult(pictureUri: Uri) {
        if (baseViewModel.pictureBitmap != null) {
            cropImage(false, pictureUri)
        }
    }

    /**
     * A camera result is cropped only when both the bitmap and the temporary camera file path are
     * set, since cropping reads that path.
     */
    override fun onCameraImageResult() {
        if (baseViewModel.pictureBitmap != null) {
            if (this.baseViewModel.tempCameraImagePath != null) {
                cropImage(true, null)
            }

        }
    }

    /**
     * Shows the cropped image stored at tempCameraImagePath, the same path loadAndSaveLocalState
     * uses to restore the picture.
     */
    override fun onCropImageResult() {
        binding.ivProfileImage.setImageURI(Uri.fromFile(File(baseViewModel.tempCameraImagePath!!)), null)
    }

}
