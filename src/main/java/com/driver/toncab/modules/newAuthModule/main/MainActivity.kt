/*
 * Hosts the sign-in, registration and profile navigation graph, and links each account step to
 * Firebase and the backend. Registration and sign-in both log in to Firebase first with the
 * driver's email, or with one built from the country code and phone. They then send the Firebase
 * uid to the server and save the returned or given driver through the controller. After that the
 * flow either calls the caller's RegisterCompleteListener or leaves for the home or
 * document-upload screen. The isCalling flag is set only by registerUser and checked by both entry
 * points. Support actions go either to an in-app chat page or to an email chooser, depending on a
 * server constant.
 */
package com.driver.toncab.modules.newAuthModule.main

import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.widget.Toast
import androidx.collection.SparseArrayCompat
import androidx.collection.keyIterator
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.driver.toncab.R
import com.driver.toncab.activities.DocUploadActivity
import com.driver.toncab.activities.HomeActivity
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.ActivityMainBinding
import com.driver.toncab.grepixutils.ErrorJsonParsing
import com.driver.toncab.grepixutils.WebService
import com.driver.toncab.model.Driver
import com.driver.toncab.modules.newAuthModule.ui.SupportActionSheetDialog
import com.driver.toncab.modules.newAuthModule.ui.WebPageFragmentArgs
import com.driver.toncab.modules.newAuthModule.viewModelRepository.MainRepository
import com.driver.toncab.modules.newAuthModule.viewModelRepository.MainViewModel
import com.driver.toncab.modules.newAuthModule.viewModelRepository.MainViewModelProviderFactory
import com.driver.toncab.utils.FirebaseLoginResponseListener
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.RegisterCompleteListener
import com.driver.toncab.utils.Utils
import com.driver.toncab.webservice.DeviceTokenService
import com.google.firebase.auth.FirebaseAuth

class MainActivity : BaseNavigationActivity(true) {
    private val tagStr = MainActivity::class.simpleName!!
    lateinit var viewModel: MainViewModel
    private lateinit var binding: ActivityMainBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController
    /**
     * Set true only in registerUser and reset on each of its failure and response paths; while it
     * is true, registerUser and afterSignIn return at once.
     */
    private var isCalling = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView, as the splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // A policy built with no detect or penalty options replaces any VM policy set earlier with
        // one that checks nothing.
        val builder: StrictMode.VmPolicy.Builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        // When a session already exists, the stored driver is read and saved back through the
        // controller before any page is shown.
        if (getController().isLoggedIn) {
            getController().saveDriver(getController().getLoggedDriver())
        }


        val repository = MainRepository()
        val viewModelProviderFactory = MainViewModelProviderFactory(application, repository)
        // The factory hands the application and a new repository to the view model;
        // ViewModelProvider keeps one instance for this activity across configuration changes.
        viewModel = ViewModelProvider(this, viewModelProviderFactory)[MainViewModel::class.java]

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navController = findNavController(R.id.nav_host_fragment_content_main)
        setPagesTitles(navController.graph.nodes)//re-translating the fragments titles(actionbar)
        // Built from the whole graph, so only its start destination is top-level and every other
        // page shows Up; no drawer is used, and the fallback returns false when nothing is left to
        // pop.
        appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        navController.addOnDestinationChangedListener { _: NavController, destination: NavDestination, arguments: Bundle? -> }
    }

    /**
     * Relabels every destination by its id: the splash and main auth pages get the app name, five
     * auth pages get localized keys, and any other id takes the else branch's lookup.
     */
    private fun setPagesTitles(sparseArray: SparseArrayCompat<NavDestination>?) {
        if (sparseArray == null) return
        // The iterator yields destination ids; an id whose entry is null is skipped.
        for (i in sparseArray.keyIterator()) {
            val navDestination = sparseArray.get(i) ?: continue
            navDestination.label = when (i) {
                R.id.SplashScreenFragment, R.id.mainAuthFragment -> getString(R.string.app_name)
                R.id.loginFragment -> Localizer.getLocalizerString("k_r6_s1_log_in")
                R.id.otpFragment -> Localizer.getLocalizerString("k_r1_s6_verification")
                R.id.completeProfileFragment -> Localizer.getLocalizerString("k_15_s6_profile")
                R.id.forgotPasswordFragment -> Localizer.getLocalizerString("k_1_s3_forgot_password")
                R.id.resetPasswordFragment -> Localizer.getLocalizerString("k_19_s6_update_password")
                else -> Localizer.getLocalizerString("")
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // The navigation controller handles Up against the app-bar configuration first, and the
        // default activity behaviour runs only when it returns false.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onResume() {
        super.onResume()
        // postValue sets the flag on the main thread later, and onPause posts false, so observers
        // follow this activity's visibility.
        viewModel.isInForeground.postValue(true)

    }

    override fun onPause() {
        super.onPause()
        viewModel.isInForeground.postValue(false)
    }

    /**
     * Chat is offered only when the constant enable_chat equals "1", ignoring case; any other
     * value goes straight to email support.
     */
    override fun onSupportButtonClicked() {
        if (getController().getConstantsValueForKey("enable_chat")
                .equals("1", true)
        ) {
            val actionSheetDialog = SupportActionSheetDialog(this)
            actionSheetDialog.show(supportFragmentManager, "SupportOptions")
        } else {
            startEmailSupport()
        }
    }

    /**
     * An empty value or the text "null" in any case is cleared, so "NULL" as the email gives a
     * draft with an empty recipient instead of a literal address.
     */
    private fun shareToGMail(email_: String, subject_: String, content: String = "") {
        var email = email_
        var subject = subject_

        if (email.isEmpty() || email.equals("null", true)) {
            email = ""
        }

        if (subject.isEmpty() || subject.equals("null", true)) {
            subject = ""
        }
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_TEXT, content)
        // Limits the send intent to the Gmail app before it is wrapped in the localized chooser.
        emailIntent.setPackage("com.google.android.gm")
        startActivity(
            Intent.createChooser(
                emailIntent,
                Localizer.getLocalizerString("k_11_s4_email_us")
            )
        )
    }

    override fun startEmailSupport() {
        // The support address comes from the constants store and the subject is localized; the
        // body keeps its empty default.
        val email = getController().getConstantsValueForKeyEmpty("support_email")
        val subject = Localizer.getLocalizerString("k_9_s5_support_driver_subject")
        shareToGMail(email, subject)
    }

    override fun startChatSupportPage() {
        // The settings value under enable_chat is passed as the first page argument and the
        // localized chat title as the second.
        navController.navigate(
            R.id.webPageFragment, WebPageFragmentArgs(
                Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat"),
                Localizer.getLocalizerString("k_11_s4_chat_us")
            ).toBundle()
        )
    }

    /**
     * When d_email is absent, the login email is c_code followed by d_phone and a fixed domain;
     * for example, "91" and "9876543210" give 919876543210 before the domain, and a missing c_code
     * puts the text null in front. On Firebase success the flow continues in
     * afterFirebaseRegister.
     */
    fun registerUser(
        params: MutableMap<String, String>,
        registerListener: RegisterCompleteListener?,
        url: String = "https://api.example/api/v1/driverapi/registrationv1?"
    ) {
        if (isCalling) return

        showProgress()
        isCalling = true
        var email = params["d_email"]
        if (email == null) {
            email = "${params["c_code"]}${params["d_phone"]}@gmail.com"
        }
        showProgress()
        getController().firebaseLogin(email, object : FirebaseLoginResponseListener {
            override fun onResponseSuccess(firebaseAuth: FirebaseAuth) {
                afterFirebaseRegister(firebaseAuth, params, registerListener, url)
            }

            override fun onResponseFailure(error: Exception) {
                isCalling = false
                hideProgress()
                Log.e(tagStr, "onComplete: ${error.message}", error)
                Toast.makeText(getController(), "Authentication failed.", Toast.LENGTH_SHORT)
                    .show()

            }
        })
    }

    /**
     * Writes fire_password and the Firebase uid into the caller's map and posts it to the
     * registration url. Progress and the flag are reset for any response. Only when isUpdate is
     * true and the data parses into a driver is that driver saved and the listener notified.
     */
    private fun afterFirebaseRegister(
        firebaseAuth: FirebaseAuth,
        params: MutableMap<String, String>,
        registerListener: RegisterCompleteListener?,
        url: String = "https://api.example/api/v1/driverapi/registrationv1?"
    ) {
        val firebaseUser = firebaseAuth.currentUser
        if (firebaseUser != null) {
            params["fire_password"] = "testtest"
            params["fire_id"] = firebaseUser.uid
            WebService.executeRequest(this, params, url) { data, isUpdate, err ->
                hideProgress()
                isCalling = false
                if (isUpdate) {
                    val model = Driver.parseJsonAfterLogin("$data")
                    if (model != null) {
                        getController().saveDriver(model)
                        registerListener?.onRegisterComplete()
                    }
                }
            }
        } else {
            // With no current Firebase user the chain stops here, with only a log line.
            isCalling = false
            hideProgress()
            Log.d(tagStr, "onComplete: no driver logged in")
        }
    }


    /**
     * Opens document upload after registration or home otherwise, and passes the choice along as
     * isFromRegister.
     */
    fun navigateToHomePage(isFromRegister: Boolean = false) {
        val intent = Intent(
            this,
            if (isFromRegister) DocUploadActivity::class.java else HomeActivity::class.java
        )
        intent.putExtra("isFromRegister", isFromRegister)
        // These flags together with finishAffinity close this activity and the others of its
        // affinity, so Back cannot return to the auth pages.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Does nothing while a registration is in progress, or when driver is null or has no driverId.
     * It builds the login email the same way as registerUser, without setting isCalling itself.
     */
    fun afterSignIn(
        driver: Driver?, loginResponse: String?,
        registerListener: RegisterCompleteListener? = null
    ) {
        if (isCalling) return
        if (driver != null && driver.driverId != null) {
            var email = driver.d_email
            if (email == null) {
                email = "${driver.c_code}${driver.d_phone}@gmail.com"
            }
            showProgress()
            getController().firebaseLogin(email, object : FirebaseLoginResponseListener {
                override fun onResponseSuccess(firebaseAuth: FirebaseAuth) {
                    afterFirebaseSignIn(firebaseAuth, loginResponse, driver, registerListener)
                }

                override fun onResponseFailure(error: Exception) {
                    isCalling = false
                    hideProgress()
                    Log.e(tagStr, "onComplete: ${error.message}", error)
                    Toast.makeText(getController(), "Authentication failed.", Toast.LENGTH_SHORT)
                        .show()

                }
            })
        }
    }

    /**
     * With a current Firebase user, a new map gets the saved device token, when there is one, and
     * the uid, and both are also copied onto the driver model. Progress is hidden for any
     * response, and only isUpdate true goes on to loginProgress.
     */
    fun afterFirebaseSignIn(
        firebaseAuth: FirebaseAuth,
        loginResponse: String?,
        userModel: Driver,
        registerListener: RegisterCompleteListener?
    ) {
        val firebaseUser = firebaseAuth.currentUser
        if (firebaseUser != null) {
            val params = HashMap<String, String>()
            val token = Controller.getSaveDiceToken()
            if (token != null) {
                params["d_device_token"] = token
                userModel.d_device_token = token
            }
            params["fire_password"] = "testtest"
            params["fire_id"] = firebaseUser.uid
            userModel.fire_id = firebaseUser.uid
            DeviceTokenService.sendDeviceTokenToServer(
                userModel,
                params
            ) { data, isUpdate, err ->
                hideProgress()
                if (isUpdate) {
                    loginProgress(loginResponse, userModel, registerListener)
                }
            }
        } else {
            isCalling = false
            hideProgress()
            Log.d(tagStr, "onComplete: no driver logged in")
        }
    }

    fun completeProfile(
        params: Map<String, String>
    ) {
        showProgress()
        // On an updated response that parses as a driver, the driver is saved and
        // navigateToHomePage(true) opens document upload.
        DeviceTokenService.sendDeviceTokenToServer(params) { data, isUpdate, err ->
            hideProgress()
            if (isUpdate) {
                val model = Driver.parseJsonAfterLogin("$data")
                if (model != null) {
                    getController().saveDriver(model)
                    navigateToHomePage(true)
                }
            }
        }
    }

    fun updateProfile(
        params: Map<String, String>
    ) {
        showProgress()
        DeviceTokenService.sendDeviceTokenToServer(params) { data, isUpdate, err ->
            hideProgress()
            if (isUpdate) {
                // Only d_email, d_phone, c_code and iso_code present in params overwrite the
                // logged driver; absent keys keep their saved values before the activity finishes.
                val driver = getController().getLoggedDriver()
                if (params.containsKey("d_email")) {
                    driver.d_email = params["d_email"]
                }
                if (params.containsKey("d_phone")) {
                    driver.d_phone = params["d_phone"]
                }
                if (params.containsKey("c_code")) {
                    driver.c_code = params["c_code"]
                }
                if (params.containsKey("iso_code")) {
                    driver.iso_code = params["iso_code"]
                }
                getController().saveDriver(driver)
                Log.d(tagStr, "updateProfile: data: $data")
                finish()
            }
        }
    }

    /**
     * Saves the driver and applies its language when set. A missing first or last name goes to
     * registerListener so the profile can be completed, and nothing happens when that listener is
     * null; otherwise the home page opens.
     */
    private fun loginProgress(
        loginResponse: String?,
        driver: Driver?,
        registerListener: RegisterCompleteListener?
    ) {
        if (driver != null) {
            getController().saveDriver(driver)
            driver.d_lang?.let { onSuccessSavedLanguageToServer(it) }
            if (Utils.isNullOrEmpty(driver.d_fname) ||
                Utils.isNullOrEmpty(driver.d_lname)
            ) {
                if (registerListener != null) {
                    registerListener.onRegisterComplete()
                }
            } else {
                navigateToHomePage()
            }
        } else {
            // A null driver means login failed: the response is parsed as an error and its message
            // shown, with a null response concatenated as the text "null".
            val error = ErrorJsonParsing().getCloudResponse("" + loginResponse)
            Toast.makeText(this, error.error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Saves the language to preferences and applies it to this activity. With restartApp true,
     * MainActivity is relaunched in a cleared task with reLoadData false, so every screen is
     * rebuilt in the new language.
     */
    fun onSuccessSavedLanguageToServer(language: String, restartApp: Boolean = false) {
        Controller.getInstance().pref.setSelectedLanguage(language)
        Utils.applyAppLanguage(this)
        if (restartApp) {
            val i: Intent = Intent(getController(), MainActivity::class.java)
            i.putExtra("reLoadData", false)
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(i)
            finishAffinity()
        }
    }

}
