/*
 * Lets a driver set a new password: two fields are filled in, checked locally and, when valid,
 * sent in a profile update request along with the driver's id and key from the navigation
 * arguments. All screen texts come from Localizer keys, and both fields remove spaces as they are
 * typed. The save button hides the keyboard and runs the check-and-send path, while the hosting
 * BaseNavigationActivity shows progress during the request. On success the fragment pops itself
 * off the navigation back stack; otherwise a network error toast may be shown.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.FragmentResetPasswordBinding
import com.driver.toncab.grepixutils.WebService
import com.driver.toncab.modules.newAuthModule.main.BaseNavigationActivity
import com.driver.toncab.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.UtilsKt
import com.driver.toncab.utils.showSnackBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResetPasswordFragment : Fragment() {

    /**
     * Set in onViewCreated and scoped to this fragment through ViewModelProvider(this); no shown
     * method reads it.
     */
    private lateinit var viewModel: AuthViewModel
    private val tagStr = ResetPasswordFragment::class.java.simpleName

    private lateinit var binding: FragmentResetPasswordBinding
    private lateinit var controller: Controller
    /**
     * Navigation arguments; loginWithPhoneAndPassword reads driver from them to fill driver_id and
     * api_key in the request.
     */
    val args: ResetPasswordFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is created here rather than in onCreate, so it only exists once the view
        // does.
        viewModel = ViewModelProvider(this).get(AuthViewModel::class.java)
        binding.ivBack.setOnClickListener {
            // Sends the back press through the activity's dispatcher, so any registered back
            // callbacks run before the fragment is left.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.tvTitle.text = Localizer.getLocalizerString("k_19_s6_update_password")
        binding.btnContinue.text = Localizer.getLocalizerString("k_34_s6_save")
        binding.tilPassword.hint = Localizer.getLocalizerString("k_21_s6_new_password")
        binding.tilPassword.placeholderText = Localizer.getLocalizerString("k_21_s6_new_password")
        binding.tilConfirmPassword.hint = Localizer.getLocalizerString("k_13_s2_confirm_password")
        binding.tilConfirmPassword.placeholderText = Localizer.getLocalizerString("k_14_s2_confirm_password_hint")

        // Setting the cleaned text fires this watcher again, but the new text has no spaces, so
        // the second pass changes nothing and the loop ends.
        binding.tilPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                var str = s.toString()
                if (str.isNotEmpty()) {
                    if (str.contains(" ")) {
                        binding.tilPassword.editText?.error = Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed")
                        // Every space is removed, not only the one just typed, so pasted text with
                        // spaces is cleaned in one pass.
                        str = str.replace(" ".toRegex(), "")
                        binding.tilPassword.editText?.setText(str)
                    }
                }
            }
        })

        // Same space stripping as the password field, so the two values stay comparable when
        // validatePassword checks them for equality.
        binding.tilConfirmPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                var str = s.toString()
                if (str.isNotEmpty()) {
                    if (str.contains(" ")) {
                        binding.tilConfirmPassword.editText?.error = Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed")
                        str = str.replace(" ".toRegex(), "")
                        binding.tilConfirmPassword.editText?.setText(str)
                    }
                }
            }
        })

        // The keyboard is hidden first so the snackbar from a failed check is not covered by it.
        binding.btnContinue.setOnClickListener {
            UtilsKt.hideKeyboard(activity)
            loginWithPhoneAndPassword(it)
        }
        // Show the keyboard for the password field after a short delay
        lifecycleScope.launch {
            delay(250)
            UtilsKt.showKeyboard(activity, binding.tilPassword.editText)
        }
    }


    /**
     * Checks run in order and the first failure wins, showing one snackbar and returning false.
     * For example, with a minimum length of 6, "abc" and "abc" fail the length check, while
     * "abcdef" and "abcdeg" pass both length checks and then fail the match check.
     */
    private fun validatePassword(password: String, confirmPassword: String): Boolean {
        return when {
            password.isEmpty() -> {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_23_s2_entr_new_pswd"))
                binding.tilConfirmPassword.editText?.requestFocus()
                false
            }
            // The minimum comes from the app constants at call time and is passed into the
            // localized message as its format argument.
            password.length < Controller.getInstance().getConstantsValueForKey("min_password_length").toInt() -> {
                binding.btnContinue.showSnackBar(
                    String.format(
                        Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"),
                        Controller.getInstance().getConstantsValueForKey("min_password_length").toInt()
                    )
                )
                binding.tilPassword.editText?.requestFocus()
                false
            }
            // The confirm field gets its own length check, so a short confirm value shows the
            // confirm prompt rather than the mismatch message.
            confirmPassword.length < Controller.getInstance().getConstantsValueForKey("min_password_length").toInt() -> {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"))
                binding.tilConfirmPassword.editText?.requestFocus()
                false
            }
            password != confirmPassword -> {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_25_s2_password_not_match"))
                binding.tilConfirmPassword.editText?.requestFocus()
                false
            }
            else -> true
        }

    }

    /**
     * Runs only when the save button is tapped; the view passed in is used to anchor the success
     * snackbar.
     */
    private fun loginWithPhoneAndPassword(view: View) {
        val password = binding.tilPassword.editText?.text.toString()
        val confirmPassword: String = binding.tilConfirmPassword.editText?.text.toString()
        if (validatePassword(password, confirmPassword)) {
            val params = HashMap<String, String>()
            // The new password goes in as plain form parameters; the flags are sent as the strings
            // "1" and "0".
            params["d_password"] = password
            params["driver_id"] = "${args.driver?.driver_id}"
            params["api_key"] = "${args.driver?.apiKey}"
            params["is_password_required"] = "1"
            params["is_send_email"] = "0"
            // Progress is shown before the request and hidden when its callback runs.
            showProgress()
            WebService.executeRequest(
                activity,
                params,
                "https://api.cabservice.example/api/v1/driverapi/updatedriverprofile?"
            ) { data,  isUpdate, error ->
                hideProgress()
                // A true isUpdate is treated as success; data is not read here.
                if (isUpdate) {
                    view.showSnackBar(Localizer.getLocalizerString("k_r35_s1_updated_success"))
                    // The response can arrive after the fragment has left its activity, so
                    // navigation runs only while it is still added.
                    if (isAdded) findNavController().popBackStack()
                } else {
                    hideProgress()
                    if (error == null) Toast.makeText(activity, Localizer.getLocalizerString("k_8_s1_net_error"), Toast.LENGTH_LONG).show()
                }
            }


        }
    }


    /**
     * Does nothing when the host activity is not a BaseNavigationActivity, because of the safe
     * cast.
     */
    private fun showProgress() {
        (activity as? BaseNavigationActivity)?.showProgress()
    }

    /**
     * Mirrors showProgress and uses the same safe cast on the host activity.
     */
    private fun hideProgress() {
        (activity as? BaseNavigationActivity)?.hideProgress()
    }

}
