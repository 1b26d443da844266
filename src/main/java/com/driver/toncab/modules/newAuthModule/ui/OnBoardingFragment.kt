/*
 * Shows the onboarding screen with an animated background, localized texts and a language picker
 * that saves the chosen language and applies it. onCreate fetches the shared Controller, and
 * onViewCreated depends on it being set. onViewCreated picks a dark or light GIF from the night
 * mode setting, fills in the texts and labels the language row with the current language's name.
 * It also wires that row to a popup. The popup lists names in the same order as the language list,
 * so a clicked position indexes straight back into that list.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.Fragment
import com.driver.toncab.R
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.FragmentIntroBinding
import com.driver.toncab.model.LangModel
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.Utils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController

class OnBoardingFragment : Fragment() {
    private lateinit var binding: FragmentIntroBinding
    private lateinit var controller: Controller
    private var popupWindow: ListPopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIntroBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val gif = if (controller.isNightModeOn()) "reg_bottom_bg_dark.gif" else "reg_bottom_bg.gif"

        val uriGIF = Uri.parse("asset:///$gif")
        val controllerGIF: DraweeController = Fresco.newDraweeControllerBuilder()
            .setUri(uriGIF)
            .setAutoPlayAnimations(true)
            .build()

        binding.ivIntroImage.setController(controllerGIF)

        binding.ivForward.text = Localizer.getLocalizerString("k_s10_gt_strtd")
        binding.tvPageHeader.text = Localizer.getLocalizerString("k_s6_dvr_hdg")

        binding.ivForward.setOnClickListener {
        }

        // The same list sets the row label, decides whether the row is visible and fills the
        // popup.
        val langs = controller.getLangList("1")

        val curLang = Controller.getInstance().pref.getSelectedLanguage("en")

        // Matching ignores case and stops at the first hit; if no code matches, the label keeps
        // whatever text the layout gave it.
        for (lang in langs) {
            if (lang.code.equals(curLang, true)) {
                binding.tvLanguage.text = lang.name
                break
            }
        }

        // With one language or none there is nothing to choose, so the row is hidden.
        binding.llSelectLang.visibility = if (langs.size > 1) View.VISIBLE else View.GONE
        binding.llSelectLang.setOnClickListener { anchor ->
            showListMenu(anchor, langs)
        }


    }


    private fun showListMenu(anchor: View, langs: List<LangModel>) {
        context?.let {
            // Tapping again while the popup is open only closes it, so the row acts as a toggle.
            if (popupWindow != null && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
                return
            }
            // A new popup is built on each open, so it always shows the list passed in.
            popupWindow = ListPopupWindow(it)
            val langNames = getLangNames(langs)
            val adapter = ArrayAdapter(it, R.layout.list_item_lang_drop_down, langNames)
            popupWindow?.setAdapter(adapter)
            popupWindow?.setAnchorView(anchor)
            popupWindow?.setDropDownGravity(Gravity.END)
            // The width is 120dp, converted to pixels for the current screen density.
            popupWindow?.setWidth(Utils.dpToPx(120f))
            popupWindow?.setOnItemClickListener { _, _, position, _ ->
                setLanguage(position, langs)
                popupWindow?.dismiss()
            }

            popupWindow?.show()
        }

    }

    fun setLanguage(position: Int, langList: List<LangModel>) {
        // Negative positions are ignored; other positions come from an adapter built from this
        // same list, so they index into it.
        if (position >= 0) {
            val model = langList[position]
            onSusscessSavedLanguageToServer(model.code)
        }
    }

    /**
     * Stores the language code in preferences first and then applies it, so the applied language
     * is the newly stored one.
     */
    private fun onSusscessSavedLanguageToServer(language: String) {
        Controller.getInstance().pref.setSelectedLanguage(language)
        Utils.applyAppLanguage(controller)
    }

/**
 * Keeps the input order so that popup positions line up with the indexes of langs.
 */
private fun getLangNames(langs: List<LangModel>): ArrayList<String> {
    val langNames = ArrayList<String>()
    for (lang in langs) {
        langNames.add(lang.name)
    }
    return langNames
}
}
