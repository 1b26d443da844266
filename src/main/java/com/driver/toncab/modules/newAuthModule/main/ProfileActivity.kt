/*
 * Shows ProfileFragment as a single screen in the container, with the same splash and VM policy
 * setup as the auth activity.
 */
package com.driver.toncab.modules.newAuthModule.main

import android.os.Bundle
import android.os.StrictMode
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.driver.toncab.R
import com.driver.toncab.databinding.ActivityProfileBinding
import com.driver.toncab.modules.newAuthModule.ui.ProfileFragment

class ProfileActivity : BaseNavigationActivity(){
    private val tagStr = ProfileActivity::class.simpleName!!
    private lateinit var binding: ActivityProfileBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)

        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val builder: StrictMode.VmPolicy.Builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        // Added only on first creation, since the fragment manager restores the existing fragment
        // after recreation; commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ProfileFragment.newInstance(),)
                .commitNow()
        }
    }

    override fun finish() {
        super.finish()

    }
}
