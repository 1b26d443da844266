package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.driver.toncab.R
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.FragmentMainAuthBinding
import com.driver.toncab.modules.newAuthModule.main.MainActivity
import com.driver.toncab.utils.Localizer

/**
 * The auth landing: the app language, and sign-in by phone or by e-mail (the login screen asks
 * for one or the other). No sign-in code stands behind the social buttons (the layout keeps them hidden).
 */
class MainAuthFragment : Fragment() {
    private lateinit var binding: FragmentMainAuthBinding
    private lateinit var controller: Controller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvPageHeader.text = Localizer.getLocalizerString("k_s6_dvr_hdg")
        binding.tvOr.text = Localizer.getLocalizerString("k_s10_or")

        binding.btnContinueWithPhone.setOnClickListener {
            // "phone" makes the login screen ask for a phone number, and "email" for an e-mail.
            findNavController().navigate(MainAuthFragmentDirections.actionMainAuthFragmentToLoginFragment("phone"))
        }
        binding.btnContinueWithEmail.setOnClickListener {
            findNavController().navigate(MainAuthFragmentDirections.actionMainAuthFragmentToLoginFragment("email"))
        }

        // As on the intro page: the picker shows only when there is another language to choose.
        val langs = controller.getLangList("1")
        // "en" is used when no language has been selected.
        val curLang = controller.pref.getSelectedLanguage("en")
        // If the saved code is not in the list, the label keeps its layout text.
        langs.firstOrNull { it.code.equals(curLang, true) }?.let { binding.tvAppLanguage.text = it.name }
        // Hidden when there is one language or none.
        binding.tvAppLanguage.visibility = if (langs.size > 1) View.VISIBLE else View.GONE
        binding.tvAppLanguage.setOnClickListener { anchor ->
            ListPopupWindow(requireContext()).apply {
                setAdapter(ArrayAdapter(requireContext(), R.layout.list_item_lang_drop_down, langs.map { it.name }))
                anchorView = anchor
                // The position indexes langs, the same list the adapter was built from.
                setOnItemClickListener { _, _, position, _ ->
                    dismiss()
                    // Stores the language and starts the auth screens again in it.
                    (activity as? MainActivity)?.onSuccessSavedLanguageToServer(langs[position].code, true)
                }
            }.show()
        }
    }
}
