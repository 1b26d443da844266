/*
 * Shows the splash screen and runs a chain of startup loads before sending the user on. getConst
 * fetches constants and, on success, calls localizerStringAPI. That call merges localisation
 * strings into the stored set and then calls getAllPreFetchData, which stores constants, settings,
 * cities and languages; once those are complete, startAppMethod routes to login, profile
 * completion or home. The flags isConstLoaded, isLocalizerLoaded and isAllInOneLoaded record
 * progress, so the retry button in showNetworkIssue resumes at the first unfinished step. Failures
 * show a blocking dialog, except a 404 from the localisation call, which opens a forced update
 * dialog.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.android.volley.VolleyError
import com.driver.toncab.R
import com.driver.toncab.activities.HomeActivity
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.AlertPopupLayoutBinding
import com.driver.toncab.databinding.FragmentSplashScreenBinding
import com.driver.toncab.grepixutils.WebService
import com.driver.toncab.model.DataParser
import com.driver.toncab.model.LangModel
import com.driver.toncab.modules.newAuthModule.main.MainActivity
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.Utils
import com.grepix.gikit.GIKitListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar

class SplashScreenFragment : Fragment() {
    companion object {
        /**
         * Delay in milliseconds before the first getConst; at 0 the call still waits for the next
         * pass of the main looper instead of running inline.
         */
        const val SPLASH_SHOW_TIME = 0
    }

    private lateinit var binding: FragmentSplashScreenBinding
    /**
     * Stops startAppMethod from queuing a second postLoading while one is already pending; it is
     * cleared when the posted task runs.
     */
    private var isHandlerCalled = false
    internal lateinit var controller: Controller
    /**
     * Set only when localisation data is stored after localizerStringAPI; the foreground check and
     * the retry dialog read it.
     */
    internal var isLocalizerLoaded: Boolean = false
    /**
     * Set only when the completeness check in getAllPreFetchData passes.
     */
    internal var isAllInOneLoaded: Boolean = false
    internal var isConstLoaded: Boolean = false
    /**
     * Changes together with isConstLoaded in getConst; the retry dialog reads this flag to decide
     * whether to restart at getConst.
     */
    private var isConst: Boolean = false
    private val isFirstTime: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every network callback below reads and writes preferences and cached lists through this
        // singleton.
        controller = Controller.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentSplashScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).let {
            // Tied to viewLifecycleOwner, so the observer stops with the view; each true emission
            // is checked again below.
            it.viewModel.isInForeground.observe(viewLifecycleOwner) { inForeground ->
                if (inForeground) {
                    // Starts loading if the timer has never run, or if it ran but one of the three
                    // loads is unfinished. Example: the timer ran and only the all-in-one load
                    // failed; the next return to foreground passes this check and calls getConst
                    // again, which returns at once because constants are loaded.
                    if ((it.viewModel.isSplashTimerCalled && (!isConstLoaded || !isLocalizerLoaded || !isAllInOneLoaded)) || !it.viewModel.isSplashTimerCalled) {
                        // The flag is kept on the activity's view model, so it outlives this
                        // fragment's view.
                        it.viewModel.isSplashTimerCalled = true

                        Handler(Looper.getMainLooper()).postDelayed({
                            // Skips the work if the fragment has lost its context by the time the
                            // post runs.
                            context?.let {
                                getConst()
                                // On first run a second getConst is queued 2000 ms later; it only
                                // sends a request if constants are still not loaded at that
                                // moment.
                                if (controller.pref.isFirstTime) {
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        getConst()
                                    }, 2000)
                                }
                            }
                        }, SPLASH_SHOW_TIME.toLong())
                    }
                }
            }
        }
        // The version text is a fixed literal, not read from the installed package.
        binding.tvVersion.text = String.format("Version %s", "1.0.4")
    }

    private fun localizerStringAPI() {
        val params = HashMap<String, String>()

        // Sends the last stored localisation version as ver, but only when one exists.
        if (controller.pref.getLatestVersionLD() != null) params["ver"] =
            controller.pref.getLatestVersionLD()

        WebService.executeRequest(
            activity,
            params,
            "https://apis.rideapp.example/api/v1/localisationapi/getlocalisations?",
            false
        ) { data: Any?, isUpdate: Boolean, error: VolleyError? ->
            var localizeData = controller.pref.getLocalizeData()
            // isUpdate true means data holds a response to parse; otherwise the error branch runs.
            if (isUpdate!!) {
                try {
                    // Create JSONObject from output string
                    val jsonObject = JSONObject(data.toString())

                    // Stores the version so the next call can send it as ver.
                    if (jsonObject.has("latest_version") && !jsonObject.isNull("latest_version"))
                        controller.pref.setLatestVersionLD(jsonObject.getString("latest_version"))

                    if (jsonObject.has("response") && jsonObject.get("response") is JSONObject) {
                        val objLocalizedData = jsonObject.getJSONObject("response")
                        // Merges the new strings into the stored ones: new keys overwrite and old
                        // keys stay. Example: stored {a:1,b:2} and response {b:3,c:4} give
                        // {a:1,b:3,c:4}.
                        if (localizeData != null) {
                            val objLocalizedDataOld = JSONObject(localizeData)

                            val keys = objLocalizedData.keys()
                            while (keys.hasNext()) {
                                val newKey = keys.next()
                                if (objLocalizedDataOld.has(newKey)) objLocalizedDataOld.remove(newKey)
                                objLocalizedDataOld.put(newKey, objLocalizedData.get(newKey))
                            }
                            localizeData = objLocalizedDataOld.toString()
                            controller.setLocalizeData(localizeData)
                        } else {
                            localizeData = objLocalizedData.toString()
                            controller.setLocalizeData(localizeData)
                        }
                    }
                } catch (e: JSONException) {
                    // A parse failure leaves the earlier stored strings in place, so the check
                    // below can still move on.
                    e.printStackTrace()
                }
            } else {
                if (error != null) {
                    // A 404 is handled as a required app update; the return skips both the next
                    // load and the network dialog.
                    if (error.networkResponse?.statusCode == 404) {
                        showUpdateDialogForceFully()
                        return@executeRequest
                    }
                }
            }

            // Moves on whenever any localisation data is stored, even if this request failed, as
            // long as earlier strings exist.
            if (localizeData != null) {
                isLocalizerLoaded = true
                getAllPreFetchData()
            } else showNetworkIssue()
        }
    }

    /**
     * Shows a non-cancelable dialog with one button; the defaults give the generic connection
     * message.
     */
    private fun showNetworkIssue(
        title: String = "Network Error!",
        text: String = "Internet error, please check your internet connection",
    ) {
        context?.let { ctx ->
            try {
                val dialog = Dialog(ctx)
                val alertPopupBinding = AlertPopupLayoutBinding.inflate(layoutInflater)
                dialog.setContentView(alertPopupBinding.root)
                // Hides the separator and the second button, leaving only the OK button.
                alertPopupBinding.viewSaprator.visibility = View.GONE
                alertPopupBinding.noBtn.visibility = View.GONE
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.show()
                // Only the message and button text go through Localizer; the title is shown as
                // passed.
                alertPopupBinding.tvMessage.text = Localizer.getLocalizerString(text)
                alertPopupBinding.tvNotification.text = title
                alertPopupBinding.yesBtn.text = Localizer.getLocalizerString("Ok")
                alertPopupBinding.yesBtn.setOnClickListener {
                    // With no connection the tap does nothing and the dialog stays open. Otherwise
                    // it restarts at the first unfinished step and then dismisses.
                    if (controller.net_connection_check()) {
                        if (!isConst) getConst()
                        else {
                            if (!isLocalizerLoaded) localizerStringAPI()
                            else if (!isAllInOneLoaded) getAllPreFetchData()
                        }
                        dialog.dismiss()
                    }
                }
            } catch (_: Exception) {

            }
        }
    }

    private fun getAllPreFetchData() {
        context?.let {
            val params = HashMap<String, String>()
            // Needs common_api_ver among the constants loaded by getConst; a null value throws
            // here.
            params["ver"] = controller.getConstantsValueForKey("common_api_ver")!!
            WebService.executeRequest(
                activity,
                params,
                "https://apis.rideapp.example/api/v1/commonapi/getallinone",
                false
            ) { data: Any?, isUpdate: Boolean, error: VolleyError? ->
                if (isUpdate!!) {
                    val responseMap = DataParser.parseResponseObject(data.toString())
                    if (responseMap.containsKey("response") && responseMap["response"] is JSONObject) {
                        val jsonObject = responseMap["response"] as JSONObject
                        try {
                            // Each section is written only if it is present. A present value that
                            // is not an array is stored as an empty array, so the check below
                            // fails for constants, settings or cities.
                            if (jsonObject.has("Constant")) {
                                if (jsonObject["Constant"] is JSONArray) controller.setConstantsList(
                                    jsonObject.getJSONArray("Constant").toString()
                                )
                                else controller.setConstantsList(JSONArray().toString())
                            }

                            if (jsonObject.has("Setting")) {
                                if (jsonObject["Setting"] is JSONArray) controller.setSettingsList(
                                    jsonObject.getJSONArray("Setting").toString()
                                )
                                else controller.setSettingsList(JSONArray().toString())
                            }

                            if (jsonObject.has("City")) {
                                if (jsonObject["City"] is JSONArray) controller.setCities(
                                    jsonObject.getJSONArray("City").toString()
                                )
                                else controller.setCities(JSONArray().toString())
                            }

                            if (jsonObject.has("Language")) {
                                if (jsonObject["Language"] is JSONArray) controller.setLocalizeLang(
                                    jsonObject.getJSONArray("Language").toString()
                                )
                                else controller.setLocalizeLang(JSONArray().toString())
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Sections missing from the response are not written here, so this check can
                    // pass on values stored earlier. The language list only has to be non-null,
                    // not non-empty.
                    if (controller.getConstantsList().isNotEmpty() && controller.getCities()
                            .isNotEmpty() && controller.getSettingsList().isNotEmpty() && controller.pref.getLocalizeLang() != null
                    ) {
                        isAllInOneLoaded = true
                        // Runs after the lists are stored, so setupConstants works on the new
                        // data.
                        controller.setupConstants()
                    }

                    // A parsed response that is still incomplete gets the service-unavailable
                    // message; a failed request gets the network message.
                    if (isAllInOneLoaded) {
                        setAppDefaultLang()
                        startAppMethod()
                    } else showNetworkIssue(
                        "Service not available",
                        "Currently our services are not available please contact admin for further information"
                    )
                } else showNetworkIssue()
            }
        }
    }

    /**
     * Acts only when no language has been chosen yet. It saves the code of the first entry flagged
     * isDefault "1" as localeString, applies it and stops at that entry. With no flagged entry
     * nothing changes.
     */
    private fun setAppDefaultLang() {
        val pref = Controller.getInstance().pref!!
        val langCode = pref.getSelectedLanguage(null)
        //Apply locale language for first time
        if (langCode == null) { //Apply locale language for first time
            val langList: List<LangModel> = controller.getLangList("1")
            for (data in langList) {
                if (data.isDefault.equals("1", ignoreCase = true)) { //Apply selected language (Default)
                    Controller.getInstance().pref!!.edit()
                        .putString("localeString", data.code).commit()
                    Utils.applyAppLanguage(controller)
                    break
                }
            }
        }

    }

    /**
     * Does nothing once constants are loaded, which makes repeated calls from the timer, the 2000
     * ms post and the retry dialog harmless after success.
     */
    internal fun getConst() {
        if (isConstLoaded) return
        WebService.getCnst(object : GIKitListener {
            override fun success(data: Any) {
                isConst = true
                isConstLoaded = true
                // Clearing this flag stops later launches from queuing the second, 2000 ms
                // getConst call.
                controller.pref.setIsFirstTime(false)
                // The initial data setup runs only on the first launch that loads constants
                // successfully.
                if (controller.pref.isFirstLaunch()) {
                    controller.pref.setIsFirstLaunch(false)
                    Utils.setupInitialData(controller)
                }
                Log.d("TAG", "success: localizerApiCalled: " + Calendar.getInstance().timeInMillis)
                localizerStringAPI()
            }

            // Resetting both flags lets the retry dialog and a later foreground event call
            // getConst again.
            override fun error(error: Any) {
                isConst = false
                isConstLoaded = false
                showNetworkIssue()
            }
        })
    }

    /**
     * Posting with 0 delay runs postLoading after the current network callback has returned. If
     * posting throws, postLoading runs directly.
     */
    private fun startAppMethod() {
        if (!isHandlerCalled) {
            isHandlerCalled = true
            try {
                Handler(Looper.getMainLooper()).postDelayed({
                    isHandlerCalled = false
                    postLoading()
                }, 0)
            } catch (e: Exception) {
                Log.e("TAG", "parseAllPreFetchData: " + e.message, e)
                 postLoading()
            }
        }
    }

    /**
     * Sends the user onward: not logged in goes to the auth page; a missing first or last name
     * goes to profile completion with the driver's code, ISO code, phone, email and image URL;
     * anything else opens HomeActivity.
     */
    private fun postLoading() {
        try {
            if (!controller.isLoggedIn()) openAuthenticationPage()
            else {
                val loggedDriver = controller.loggedDriver
                if (Utils.isNullOrEmpty(loggedDriver.d_fname) || Utils.isNullOrEmpty(loggedDriver.d_lname)) {
                    findNavController().navigate(
                        SplashScreenFragmentDirections.actionSplashScreenFragmentToCompleteProfileFragment(
                            loggedDriver.c_code,
                            loggedDriver.iso_code,
                            loggedDriver.d_phone,
                            loggedDriver.d_email,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            "https://images.rideapp.example/originals/" + loggedDriver.d_profile_image_path
                        )
                    )
                } else {
                    // Returns if HomeActivity reports itself open, so no second instance is
                    // started.
                    if (HomeActivity.isActivityOpened) return
                    val i = Intent(requireContext(), HomeActivity::class.java)
                    i.putExtra("loaded_info", " ")
                    startActivity(i)
                    // Finishing the host activity keeps the back button from returning to the
                    // splash screen.
                    activity?.finish()
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies the stored app language again after each configuration change.
        Utils.applyAppLanguage(requireContext())
    }

    private fun openAuthenticationPage() {
        findNavController().navigate(R.id.action_splashScreenFragment_to_mainAuthFragment)
    }

    /**
     * Shows a non-cancelable update prompt. Its button opens a market: details URI for the running
     * package and falls back to a fixed package id if that launch throws; if both throw, nothing
     * happens.
     */
    fun showUpdateDialogForceFully() {
        try {
            val alertDialogBuilder = AlertDialog.Builder(requireContext())
            alertDialogBuilder.setTitle(getString(R.string.app_name))
            alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_r22_s4_new_version_available"))
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setPositiveButton(
                Localizer.getLocalizerString("k_94_s4_upt_now")
            ) { dialog, which ->
                dialog.dismiss()
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity?.packageName)
                        )
                    )
                } catch (ee: Exception) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.driver.toncab")
                            )
                        )
                    } catch (ey: Exception) {
                    }
                }
            }
            // Exceptions here, for example from requireContext after the fragment detaches, are
            // caught, and no dialog is shown.
            alertDialogBuilder.show()
        } catch (e: java.lang.Exception) {
        }
    }
}
