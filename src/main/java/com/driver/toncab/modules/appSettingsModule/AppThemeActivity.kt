/*
 * Lets the driver pick a light, dark or automatic display mode, and view full-size preview images
 * of the light and dark looks. The choice is a string in controller.pref.theme ("light", "dark" or
 * "auto"), compared without regard to case. Each handler writes that string, calls setLayoutStyles
 * to redraw the radios and switch from the stored value, and then calls controller.setThemeMode. A
 * preview frame, fmImageView, overlays the screen and is hidden by its close button or the back
 * key.
 */
package com.driver.toncab.modules.appSettingsModule

import android.os.Bundle
import android.view.View
import com.driver.toncab.R
import com.driver.toncab.activities.BaseCompatActivity
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.ActivityAppThemeBinding
import com.driver.toncab.utils.Localizer

class AppThemeActivity : BaseCompatActivity() {
    private lateinit var binding: ActivityAppThemeBinding
    private lateinit var controller: Controller
    private val tagStr = AppThemeActivity::class.simpleName!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()
        setLocalizedText()
        setLayoutStyles()

        binding.recancel.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.layoutLight.setOnClickListener {
            val theme: String = controller.pref.theme
            // Tapping the mode that is already stored does nothing, so setThemeMode is not called
            // again for an unchanged mode.
            if (!theme.equals("light", ignoreCase = true)) {
                controller.pref.setTheme("light")
                setLayoutStyles()
                controller.setThemeMode()
            }
        }

        binding.layoutDark.setOnClickListener {
            val theme: String = controller.pref.theme
            if (!theme.equals("dark", ignoreCase = true)) {
                controller.pref.setTheme("dark")
                setLayoutStyles()
                controller.setThemeMode()
            }
        }

        // Turning the switch off always stores "light", not whichever mode was in use before
        // "auto". setThemeMode runs after either branch.
        binding.switchAuto.setOnToggledListener { toggleableView, isOn ->
            if (isOn) {
                controller.pref.setTheme("auto")
                setLayoutStyles()
            } else {
                controller.pref.setTheme("light")
                setLayoutStyles()
            }
            controller.setThemeMode()
        }

        binding.ivFullLight.setOnClickListener {
            // Both preview buttons share one ImageView and swap its drawable before showing the
            // frame.
            binding.ivFullImage.setImageResource(R.drawable.light_appearance)
            binding.fmImageView.visibility = View.VISIBLE
        }

        binding.ivFullDark.setOnClickListener {
            binding.ivFullImage.setImageResource(R.drawable.dark_appearance)
            binding.fmImageView.visibility = View.VISIBLE
        }

        binding.ivCloseImage.setOnClickListener {
            binding.fmImageView.visibility = View.GONE
        }
    }

    private fun setLocalizedText() {
        binding.tvLight.text = Localizer.getLocalizerString("k_17_s4_light")
        binding.tvDark.text = Localizer.getLocalizerString("k_17_s4_dark")
        binding.tvAppearance.text = Localizer.getLocalizerString("k_s40_appearance")
        binding.title.text = Localizer.getLocalizerString("k_17_s4_disp_mode")
        binding.tvAutomatic.text = Localizer.getLocalizerString("k_17_s4_auto")
    }

    private fun setLayoutStyles() {
        val theme: String = controller.pref.theme
        // Any stored value other than dark or light, such as "auto", leaves both radios
        // unselected. The switch is on only for "auto"; for example, a stored "Dark" marks the
        // dark radio and turns the switch off.
        if (theme.equals("dark", ignoreCase = true)) {
            binding.rbDark.setImageResource(R.drawable.bg_radio_selected)
            binding.rbLight.setImageResource(R.drawable.bg_radio_normal)
        } else if (theme.equals("light", ignoreCase = true)) {
            binding.rbDark.setImageResource(R.drawable.bg_radio_normal)
            binding.rbLight.setImageResource(R.drawable.bg_radio_selected)
        } else {
            binding.rbDark.setImageResource(R.drawable.bg_radio_normal)
            binding.rbLight.setImageResource(R.drawable.bg_radio_normal)
        }

        binding.switchAuto.setOn(theme.equals("auto", ignoreCase = true))
    }

    // Closes the full-size preview first, if it is shown
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // When no preview is shown, the call falls through to the inherited back handling.
        if (binding.fmImageView.visibility == View.VISIBLE) {
            binding.fmImageView.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }
}
