/*
 * Lets the user switch app features on and off, working from a JSON object of feature code to
 * status text kept in the preferences. On create, that JSON is parsed into Feature rows with
 * display names and handed to FeaturesAdapter, which shares the same list instance with the
 * activity. Tapping a row flips that Feature's status in place, so nothing is saved until the
 * update button is pressed and confirmed. Confirming writes the list back to the preferences as
 * JSON, then restarts MainActivity and closes this task's activities.
 */
package com.driver.toncab.modules.featuresControlModule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.driver.toncab.activities.BaseCompatActivity
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.ActivityFeaturesControlBinding
import com.driver.toncab.databinding.ListItemFeatureBinding
import com.driver.toncab.modules.newAuthModule.main.MainActivity
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.Utils
import java.io.Serializable
import org.json.JSONObject

class FeaturesControlActivity : BaseCompatActivity() {

    private lateinit var binding: ActivityFeaturesControlBinding
    /**
     * Kept so a second tap on the update button does not stack another dialog over one already
     * showing.
     */
    private var confirmationPopup: AlertDialog? = null

    /**
     * The adapter receives this exact list, so the status changes it makes are what
     * updateFeatureList later reads.
     */
    private var list = listOf<Feature>()
    private lateinit var featuresAdapter: FeaturesAdapter
    private lateinit var controller: Controller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeaturesControlBinding.inflate(layoutInflater)
        setContentView(binding.root)

        controller = Controller.getInstance()
        list = getFeatureList()
        featuresAdapter = FeaturesAdapter(this, list)
        binding.rvFeatures.layoutManager = LinearLayoutManager(this)
        binding.rvFeatures.itemAnimator = DefaultItemAnimator()
        binding.rvFeatures.adapter = featuresAdapter

        binding.btnUpdate.setOnClickListener {
            showUpdateFeatureConfirmationPopup()
        }

        binding.recancel.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Builds one Feature per key in the stored JSON, in the order the keys iterate. If parsing
     * throws, the rows added so far are returned, which is an empty list when the stored text is
     * not a JSON object.
     */
    private fun getFeatureList(): List<Feature> {
        val jsonData = controller.pref.features
        val jsonObject: JSONObject
        var obj: Feature
        val tempList = mutableListOf<Feature>()
        try {
            jsonObject = JSONObject(jsonData)
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next() as String
                val name = getFeatureName(key)
                // Status is kept as text; the rest of this screen treats only "1" as on and any
                // other value as off.
                val value = jsonObject.getString(key)
                obj = Feature(name, key, value)
                tempList.add(obj)
            }

        } catch (e: Exception) {
        }

        return tempList
    }

    /**
     * Looks the code up in a fixed table and returns its name with each word capitalized, e.g.
     * "ebi" gives "Bank Info". Codes not in the table come back unchanged.
     */
    private fun getFeatureName(code: String): String {
        // Display names for the known feature codes
        val namesObj = """
            {
              "ebi": "bank info",
              "e1": "one to one",
              "erf": "referral",
              "eer": "my earning Driver",
              "efi": "fare info",
              "en": "notifications page",
              "est": "stripe",
              "adv": "admin verify",
              "fpu": "fare policy",
              "tnc": "terms and conditions",
              "rdl": "ride later",
              "ech": "chat",
              "epr": "promo",
              "rds": "ride sharing",
              "eod": "optional destination",
              "edl": "delivery",
              "ewl": "wallet",
              "srd": "single ride",
              "efd": "favorite driver",
              "epo": "payout",
              "eat": "toll",
              "etp": "tip",
              "elg": "legal",
              "er": "rental",
              "eos": "outstation",
              "eds": "driver subscription",
              "erc": "recurring",
              "voip": "voice over IP",
              "etm": "Transfer",
              "eel": "Email Login",
              "epl": "Phone Login",
              "ell": "LinkedIn Login",
              "efb": "Facebook Login",
              "egl": "Google Login",
              "epwl": "Password Login",
              "eotpl": "OTP Login",
              "eeld": "Email Login Driver",
              "epld": "Phone Login Driver",
              "elld": "LinkedIn Login Driver",
              "efbd": "Facebook Login Driver",
              "egld": "Google Login Driver",
              "epwld": "Password Login Driver",
              "eotpld": "OTP Login Driver",
              "esp": "Stripe Split Payment",
              "ecd": "Change Destination",
              "evn": "Voice Notification",
              "etld": "App Theme Light/Dark",
              "enahv": "App Appearance",
              "endemo": "Demo Mode"
            }
        """.trimIndent()

        var name: String
        try {
            val obj = JSONObject(namesObj)
            if (obj.has(code)) {
                name = obj.optString(code, "")
                name = name.capitalizeWords()
                return name
            }
        } catch (e: Exception) {
        }

        return code
    }

    private fun showUpdateFeatureConfirmationPopup() {
        // Returns early while a dialog is visible; a dismissed dialog is replaced by a newly built
        // one.
        if (confirmationPopup != null && confirmationPopup!!.isShowing) return
        val builder = AlertDialog.Builder(this)
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
        builder.setMessage(Localizer.getLocalizerString("Are you sure you want to change app features?"))
        builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes")) { dialogInterface, _ ->
            dialogInterface.dismiss()
            // Saving only happens on the positive button; the negative button just closes the
            // dialog and leaves the toggled statuses unsaved in memory.
            updateFeatureList()
        }
        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no")) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }

        confirmationPopup = builder.create()
        confirmationPopup?.show()
    }

    /**
     * Rebuilds the stored JSON solely from the rows in the list, so a key that was not parsed into
     * a row is dropped from the preferences.
     */
    private fun updateFeatureList() {
        val featureObj = JSONObject()
        try {
            for (item in list) {
                featureObj.put(item.code, item.status)
            }
        } catch (e: Exception) {
        }

        controller.pref.features = featureObj.toString()
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity if one is in the back stack
        // instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        // Finishes every activity in this task, so the app restarts from MainActivity with the new
        // feature settings.
        finishAffinity()
    }

    /**
     * status is mutable because row taps change it directly; name is only used for display.
     */
    data class Feature(val name: String = "", val code: String = "", var status: String = "") : Serializable

    /**
     * Holds a reference to the activity's list rather than a copy, so edits made here are visible
     * to the activity.
     */
    class FeaturesAdapter(val context: Context, var list: List<Feature> = listOf()) :
        RecyclerView.Adapter<FeaturesAdapter.FeatureViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
            val binding = ListItemFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FeatureViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
            holder.bind(list[position], this)
        }

        class FeatureViewHolder(val binding: ListItemFeatureBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: Feature, adapter: FeaturesAdapter) {
                // Falls back to the raw code when the name is empty.
                binding.tvFeature.text = if (!Utils.isNullOrEmpty(item.name)) item.name else item.code

                binding.switchFeature.isOn = item.status == "1"
                // The whole row toggles the switch, e.g. status "1" becomes "0" and the switch
                // shows off.
                binding.parentLayout.setOnClickListener {
                    item.status = if (item.status == "1") "0" else "1"
                    binding.switchFeature.isOn = item.status == "1"
                    // Rebinds the row so it is redrawn from the updated status.
                    adapter.notifyItemChanged(bindingAdapterPosition)
                }
            }
        }

    }

    /**
     * Splits only on single spaces and upper-cases the first character of each piece, e.g. "my
     * earning Driver" gives "My Earning Driver".
     */
    fun String.capitalizeWords(): String {
        return split(" ").map { it.capitalize() }.joinToString(" ")
    }
}
