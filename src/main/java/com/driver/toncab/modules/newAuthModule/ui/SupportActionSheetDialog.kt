package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.driver.toncab.activities.BaseCompatActivity
import com.driver.toncab.databinding.FragContactUsActionsheetBinding
import com.driver.toncab.utils.Localizer

/**
 * The support choices (e-mail or chat), as OTPActivity's action sheet offers
 * them; the activities open it when the chat is enabled.
 */
class SupportActionSheetDialog(hostActivity: BaseCompatActivity? = null) : DialogFragment() {

    // The activity it is shown in (the one the callers pass); a sheet that the system makes again
    // after a rotation finds the new one.
    private val hostActivity get() = requireActivity() as BaseCompatActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragContactUsActionsheetBinding.inflate(inflater, container, false)
        binding.btvNavigation.text = Localizer.getLocalizerString("k_11_s4_a1_contact_us")
        binding.actionEmail.text = Localizer.getLocalizerString("k_11_s4_email_us")
        binding.actionChat.text = Localizer.getLocalizerString("k_11_s4_chat_us")
        binding.actionCancel.text = Localizer.getLocalizerString("k_30_s6_cancel_j")
        binding.actionCancel.setOnClickListener { dismiss() }
        binding.actionEmail.setOnClickListener {
            dismiss()
            hostActivity.startEmailSupport()
        }
        binding.actionChat.setOnClickListener {
            dismiss()
            hostActivity.startChatSupportPage()
        }
        return binding.root
    }
}
