/*
 * Lets the driver choose between the default and the voice notification sound, and play a sample
 * of each. The choice is kept in the stored "app_evn" feature flag. setupSoundLayouts reads that
 * flag to mark the selected radio and outline. A tap on the unselected option calls updateProfile,
 * which sends the new value to the server and writes the flag locally only after the request
 * reports an update, then redraws. controller must be assigned in onCreate before either helper
 * runs.
 */
package com.driver.toncab.modules.appSettingsModule

import android.os.Bundle
import com.android.volley.VolleyError
import com.driver.toncab.R
import com.driver.toncab.activities.BaseCompatActivity
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.ActivityAppSettingsBinding
import com.driver.toncab.grepixutils.WebServiceHelper
import com.driver.toncab.utils.Localizer

class AppSettingsActivity : BaseCompatActivity() {
    private lateinit var binding: ActivityAppSettingsBinding
    private lateinit var controller: Controller
    private val tagStr = AppSettingsActivity::class.simpleName!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityAppSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()
        setLocalizedText()
        // Draws the radios from the stored flag so the screen opens already showing the current
        // choice.
        setupSoundLayouts()

        binding.recancel.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // "app_evn" on means the voice notification sound is selected
        binding.layoutVoice.setOnClickListener {
            val isEvn = controller.pref.isFeatureEnabled("app_evn")
            // A tap on the option that is already selected sends nothing; only a change of choice
            // triggers a server request.
            if (!isEvn) updateProfile("1")
        }

        binding.layoutDefault.setOnClickListener {
            val isEvn = controller.pref.isFeatureEnabled("app_evn")
            if (isEvn) updateProfile("0")
        }

        binding.ivPlayDefault.setOnClickListener { controller.playNotificationSound(null) }
        binding.ivPlayVoice.setOnClickListener { controller.playRandomNotificationSound() }
    }

    /**
     * isEvn is "1" for voice and "0" for default. It is sent as is_evn together with the logged-in
     * driver's api_key and driver_id.
     */
    private fun updateProfile(isEvn: String) {
        val user = controller.getLoggedDriver()
        val hMap: MutableMap<String, String> = HashMap()
        hMap["api_key"] = user.api_key
        hMap["driver_id"] = user.driver_id
        hMap["is_evn"] = isEvn

        showProgressBar()
        WebServiceHelper.executeRequest(this, params = hMap, url = "https://api.ride-service.example/api/v1/driverapi/updatedriverprofile?") { data: Any?, isUpdate: Boolean, error: VolleyError? ->
            hideProgressBar()
            // The local flag changes only when the callback reports an update. Otherwise the
            // progress bar is hidden and both the stored flag and the radios keep the old
            // selection.
            if (isUpdate) {
                controller.pref.setFeatureEnabled("app_evn", isEvn == "1")
                setupSoundLayouts()
            }
        }
    }

    private fun setLocalizedText() {
        binding.tvDefault.text = Localizer.getLocalizerString("k_s40_dflt")
        binding.tvVoice.text = Localizer.getLocalizerString("k_s40_voice")
        binding.tvAppHomeStyle.text = Localizer.getLocalizerString("k_s40_ntfctn_snd")
        binding.title.text = Localizer.getLocalizerString("k_s40_app_stngs")
    }

    /**
     * Each state gives one option the selected radio and theme-coloured outline, and the other the
     * normal radio and grey outline. For example, with the flag off, default is marked and voice
     * is grey.
     */
    private fun setupSoundLayouts() {
        val isEvn = controller.pref.isFeatureEnabled("app_evn")
        if (isEvn) {
            binding.rbVoice.setImageResource(R.drawable.bg_radio_selected)
            binding.rbDefault.setImageResource(R.drawable.bg_radio_normal)
        } else {
            binding.rbVoice.setImageResource(R.drawable.bg_radio_normal)
            binding.rbDefault.setImageResource(R.drawable.bg_radio_selected)
        }
        binding.layoutVoice.setBackgroundResource(if (isEvn) R.drawable.rounded_corner_white_stroke_theme else R.drawable.rounded_corner_white_stroke_grey)
        binding.layoutDefault.setBackgroundResource(if (isEvn) R.drawable.rounded_corner_white_stroke_grey else R.drawable.rounded_corner_white_stroke_theme)
    }
}
