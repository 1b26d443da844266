/*
 * Shows the About screen as a list of options: contact, about us, privacy, and chat when enabled.
 * Option values come from the Controller's settings and constants. AboutAdapter renders the
 * options and attaches one shared click listener to every row. The listener reads the clicked
 * option from the row's tag. It then acts on the option's action: it opens an email composer,
 * opens WebPageActivity, or shows a toast.
 */
package com.driver.toncab.modules.aboutModule

import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.driver.toncab.activities.BaseCompatActivity
import com.driver.toncab.activities.WebPageActivity
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.ActivityAboutBinding
import com.driver.toncab.utils.Localizer

import java.util.Locale

class AboutActivity : BaseCompatActivity() {
    private val tagStr = AboutActivity::class.java.simpleName
    private lateinit var controller: Controller
    private var aboutAdapter: AboutAdapter? = null
    var aboutOptions = ArrayList<AboutOption>()
    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be assigned before createAboutOptions runs, because that method reads from the
        // controller; the lateinit field would throw if it were read first.
        controller = Controller.getInstance()
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.tvTitle.text = Localizer.getLocalizerString("k_1_s4_about")

        val options = createAboutOptions()

        // legalClickListener is a property initialised when the activity is constructed, so it
        // already exists when the adapter receives it here.
        aboutAdapter = AboutAdapter(options, this, legalClickListener)
        val recyclerView = binding.rvList
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = aboutAdapter
        }

    }

    /**
     * The first entry uses positional arguments for url (empty), subject, email and an action of
     * "send"; the other entries keep the default action "browse".
     */
    private fun createAboutOptions(): List<AboutOption> {
        val options =
            mutableListOf<AboutOption>(
                AboutOption(
                    title = Localizer.getLocalizerString("k_11_s4_a1_contact_us"),
                    "",
                    Localizer.getLocalizerString("k_9_s5_support_driver_subject"),
                    controller.getConstantsValueForKeyEmpty("support_email"),
                    "send"
                ),
                AboutOption(
                    title = Localizer.getLocalizerString("k_r1_s3_about_us"),
                    url = controller.getSettingsValueForKeyEmpty("enable_aboutus")
                ),
                AboutOption(
                    title = Localizer.getLocalizerString("k_2_s4_privacy"),
                    url = controller.getSettingsValueForKeyEmpty("enable_pp")
                ),
            )

        // Inserting at index 1 places chat right after contact, so the order becomes contact,
        // chat, about us, privacy.
        if (controller.getConstantsValueForKey("enable_chat") == "1") {
            options.add(
                1,
                AboutOption(
                    title = Localizer.getLocalizerString("k_11_s4_chat_us"),
                    url = controller.getSettingsValueForKeyEmpty("enable_chat")
                )
            )
        }
        return options
    }
    /**
     * The tag is set by AboutAdapter when it binds each row; a view without an AboutOption tag is
     * ignored.
     */
    private val legalClickListener = View.OnClickListener { v ->
        val legalOption = v.tag as? AboutOption
        if (legalOption != null) {
            // "send" composes an email, and "browse" opens the url in WebPageActivity with the
            // title; any other action shows a "no detail" toast.
            when (legalOption.action) {

                "send" -> {
                    shareToGMail(legalOption.email, legalOption.subject)
                }
                "browse" -> {
                    val intent = Intent(this@AboutActivity, WebPageActivity::class.java)
                    intent.putExtra("title", legalOption.title)
                    intent.putExtra("url", legalOption.url)
                    startActivity(intent)
                }
                else -> Toast.makeText(
                    this@AboutActivity,
                    Localizer.getLocalizerString("k_r2_s11_no_detail_avail"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Callers here pass only an email and a subject, so the message body stays empty.
     */
    private fun shareToGMail(email: String = "",subject:String="",content:String="") {
        val emailIntent = Intent(android.content.Intent.ACTION_SEND)
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(
            android.content.Intent.EXTRA_SUBJECT, subject
        )

        emailIntent.type = "text/plain"
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, content)

        val pm = packageManager
        // Lists every activity that can handle the send intent; the loop keeps the last match
        // whose package ends in ".gm" or whose class name contains "gmail".
        val matches = pm.queryIntentActivities(emailIntent, 0)
        var best: ResolveInfo? = null
        for (info in matches) if (info.activityInfo.packageName
                .endsWith(".gm") || info.activityInfo.name.lowercase(Locale.getDefault()).contains("gmail")
        ) best = info
        // With a match, the intent is aimed at that activity explicitly; without one, the system
        // resolves the implicit intent.
        if (best != null) emailIntent.setClassName(
            best.activityInfo.packageName,
            best.activityInfo.name
        )
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(emailIntent)
    }
}
