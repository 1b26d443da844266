/*
 * Base activity for screens that need common setup and shared helpers. On creation it applies the
 * theme, the optional splash screen, the app language and keep-screen-on. It also exposes
 * permission and activity-result launchers, an image picker and a progress dialog to subclasses.
 */
package com.driver.toncab.modules.newAuthModule.main

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.driver.toncab.activities.BaseCompatActivity
import com.driver.toncab.app.Controller
import com.driver.toncab.utils.BetterActivityResult
import com.driver.toncab.utils.Utils
import com.driver.toncab.utils.custom.CustomProgressDialog
import com.driver.toncab.utils.imagePicker.NewPickerWrapper

open class BaseNavigationActivity(val withSplash: Boolean = false) : BaseCompatActivity() {

    private lateinit var controller: Controller
    lateinit var progressDialog: CustomProgressDialog




    /**
     * These launchers are registered in property initializers, during construction, so the
     * registration comes before the activity reaches STARTED.
     */
    val singlePermissionLauncher: BetterActivityResult<String, Boolean> = BetterActivityResult.registerForActivityResult(
        this,
        ActivityResultContracts.RequestPermission()
    )

    val multiPermissionLauncher: BetterActivityResult<Array<String>, Map<String, Boolean>> = BetterActivityResult.registerForActivityResult(
        this,
        ActivityResultContracts.RequestMultiplePermissions()
    )

    val activityLauncher: BetterActivityResult<Intent, ActivityResult> = BetterActivityResult.registerActivityForResult(this)

    val newPickerWrapper: NewPickerWrapper = NewPickerWrapper(this, 2)


    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and splash screen are set before super.onCreate, so they apply before the window
        // content is created.
        Controller.getInstance().setThemeMode()
        if (withSplash) installSplashScreen()
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
        // The progress dialog exists only from here on. Calls to showProgress or hideProgress
        // before onCreate fail inside their try blocks and do nothing.
        progressDialog = CustomProgressDialog(this)
        Utils.applyAppLanguage(this)
        // Keeps the screen on while any subclass is in the foreground.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    fun showProgress() {
        // Any failure to show or dismiss the dialog is ignored silently.
        try {
            progressDialog.showDialog()
        } catch (ignored: Exception) {
        }
    }

    fun hideProgress() {
        try {
            progressDialog.dismiss()
        } catch (ignored: Exception) {
        }
    }


}
