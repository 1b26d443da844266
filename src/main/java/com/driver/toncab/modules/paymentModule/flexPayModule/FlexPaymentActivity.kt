/*
 * Runs a mobile-money payment screen: the driver enters a phone number, the activity posts a pay
 * request through the FlexPay singleton, and on acceptance it keeps the gateway reply in
 * paymentResponse and reports it to the backend's pre-transaction record. A ticker started in
 * onCreate then polls that record, and the callback JSON stored there decides the outcome. The
 * activity always ends through setResult and finish: RESULT_OK with an "error" or a "response"
 * extra, or RESULT_CANCELED. paymentResponse is the shared state: it gates polling, the Back key
 * and which layout is shown, so nothing is polled until a pay request succeeds.
 */
package com.driver.toncab.modules.paymentModule.flexPayModule

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.android.volley.Request
import com.driver.toncab.BuildConfig
import com.driver.toncab.R
import com.driver.toncab.activities.BaseCompatActivity
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.ActivityFlexPaymentBinding
import com.driver.toncab.grepixutils.WebServiceHelper
import com.driver.toncab.modules.paymentModule.PreTrans
import com.driver.toncab.modules.paymentModule.PreTransResponseArray
import com.driver.toncab.modules.paymentModule.flexPayModule.models.CallbackResponse
import com.driver.toncab.modules.paymentModule.flexPayModule.models.CheckStatus
import com.driver.toncab.modules.paymentModule.flexPayModule.models.PaymentResponse
import com.driver.toncab.utils.DebouncedOnClickListener
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.UtilsKt
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Callers must supply the "payAmount", "currency" and "preTrans" extras, otherwise the screen
 * closes at once with RESULT_CANCELED.
 */
class FlexPaymentActivity : BaseCompatActivity() {

    private lateinit var binding: ActivityFlexPaymentBinding
    private lateinit var controller: Controller

    private var payAmount: String? = null
    private var currency: String? = null
    private var preTrans: PreTrans? = null
    /**
     * Non-null only between an accepted pay request (code "0") and an error; while it is set,
     * polling runs and Back is ignored.
     */
    private var paymentResponse: PaymentResponse? = null

    companion object {
        private val TAG = FlexPaymentActivity::class.java.simpleName
        /**
         * Relative paths appended to flexPay.baseUrl; they are mutable vars, so a change affects
         * every later request.
         */
        var URL_FLEXPAY_PAYMENT_SERVICE : String = "api/rest/v1/paymentService/"
        var URL_FLEXPAY_CHECK_STATUS: String = "api/rest/v1/check/"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlexPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()
        payAmount = intent.getStringExtra("payAmount")
        currency = intent.getStringExtra("currency")

        // On Android 13 and later the typed getSerializableExtra overload is used; older versions
        // use the untyped call and a nullable cast.
        preTrans = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra("preTrans", PreTrans::class.java)
        else
            intent.getSerializableExtra("preTrans") as PreTrans?

        if (payAmount != null && currency != null && preTrans != null) {

            binding.title.text = Localizer.getLocalizerString("k_s13_hul_title")
            binding.btnPay.text = Localizer.getLocalizerString("k_s13_hul_pay")
            binding.btnCancel.text = Localizer.getLocalizerString("k_30_s6_cancel_j")
            binding.tvPhoneLabel.text = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
            binding.tilMobile.hint = Localizer.getLocalizerString("k_s13_hul_en_num")
            binding.tilMobile.placeholderText = Localizer.getLocalizerString("k_s13_hul_en_num")
            binding.tvPleaseWait.text = Localizer.getLocalizerString("k_r16_s3_plz_wait")
            binding.tvPaymentInProgress.text = Localizer.getLocalizerString("k_s13_hul_auth_msg")

            binding.progressBar1.indeterminateDrawable.setColorFilter(
                resources.getColor(R.color.theme),
                PorterDuff.Mode.SRC_ATOP
            )

            // Caps input at 10 characters, so the upper bound in the Pay check below can only be
            // reached, never exceeded.
            binding.tilMobile.editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))

            val appName = getString(R.string.app_name_short)
            val requestedByText = "Requested by $appName"

            // Bold and 1.2× size cover only the app name, from its first index to the end, e.g.
            // appName "Cab" gives "Requested by Cab" with the span over 13..16.
            val spannable = SpannableString(requestedByText)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD), requestedByText.indexOf(appName), requestedByText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                RelativeSizeSpan(1.2f), requestedByText.indexOf(appName), requestedByText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvRequestBy.text = spannable

            // Leading space is part of the text. For currency "USD" and amount "150", the text is
            // " USD 150", indexOf("150") is 5, and the bold, larger span runs 5..8. indexOf finds
            // the first match, so a currency containing the amount text would move the span.
            val payAmountText = " $currency $payAmount"

            val spannablePaymentAmount = SpannableString(payAmountText)
            spannablePaymentAmount.setSpan(
                StyleSpan(Typeface.BOLD), payAmountText.indexOf(payAmount!!), payAmountText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannablePaymentAmount.setSpan(
                RelativeSizeSpan(1.25f), payAmountText.indexOf(payAmount!!), payAmountText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvPayAmount.text = spannablePaymentAmount


            // Goes through onBackPressed, so this control also does nothing once a payment is in
            // progress.
            binding.recancel.setOnClickListener { onBackPressed() }
            // Debounced so repeated taps do not send duplicate pay requests. The phone must have
            // 8–10 characters, and the amount is parsed as a Double and must be at least 100, e.g.
            // "99.5" is rejected and "100" passes. A non-numeric amount would throw here.
            binding.btnPay.setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View) {
                    val phone = binding.tilMobile.editText!!.text.toString()
                    if (phone.length < 8 || phone.length > 10) {
                        showMessage("k_8_s1_plz_enter_mobile", Localizer.getLocalizerString("k_23_s3_warning"))
                    } else if (payAmount!!.toDouble() < 100) {
                        showMessage("k_s13_hul_limit", Localizer.getLocalizerString("k_23_s3_warning"))
                    } else {
                        paymentService()
                    }
                }
            })
            binding.btnCancel.setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View) {
                    showCancelTransactionPopup()
                }
            })

            // Sets "CM" as the default picker country and lets the picker auto-detect one.
            binding.ccp.setDefaultCountryUsingNameCode("CM")
            binding.ccp.setAutoDetectedCountry(true)

            // Started before any payment exists; each tick is a no-op until paymentResponse is
            // set.
            runTimerToCheckOnlineStatus()

        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun runTimerToCheckOnlineStatus() {
        // Collected in lifecycleScope, so the polling stops when the activity is destroyed. Each
        // tick is mapped to the current time in milliseconds before checkPaymentStatus runs.
        UtilsKt.tickerFlow(10.toDuration(DurationUnit.SECONDS))
            .map { Calendar.getInstance().time.time }
            .distinctUntilChanged { old, new ->
                old == new
            }
            .onEach {
                Log.d(TAG, "runTimerToCheckOnlineStatus: "+Calendar.getInstance().time.time)
                checkPaymentStatus()
            }
            .launchIn(lifecycleScope)

    }


    /**
     * Kept so a second Cancel tap while the dialog is visible does not stack another dialog.
     */
    var cancelPopup: AlertDialog? = null

    private fun showCancelTransactionPopup() {
        if (cancelPopup?.isShowing == true) {
            return
        }

        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)

        val title = getTitle()
        if (title != null && title.isNotEmpty()) {
            builder.setTitle(title)
        }

        builder.setMessage(Localizer.getLocalizerString("k_s13_hul_cl_msg"))

        builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes")) { dialog, which ->
            dialog.dismiss()
            // Passes the localizer key itself, not the localized text, as the "error" extra.
            onPaymentError("k_s13_hul_cled")
        }

        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no")) { dialog, which ->
            dialog.dismiss()
        }

        cancelPopup = builder.create()
        cancelPopup?.show()
    }

    /**
     * Clears paymentResponse, then returns RESULT_OK with the "error" extra. Callers must
     * therefore read the extras to tell failure from success.
     */
    private fun onPaymentError(error: String) {
        paymentResponse = null
        val intent = Intent()
        intent.putExtra("error", error)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Returns the raw JSON, either the status reply or the stored callback, as the "response"
     * extra.
     */
    private fun processCompletedTransaction(response: String) {
        val intent = Intent()
        intent.putExtra("response", response)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun showMessage(message: String, title: String? = null) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        if (title != null && title.isNotEmpty()) {
            builder.setTitle(title)
        }
        // Every message goes through the Localizer lookup, so callers pass keys. Server-supplied
        // text and raw response bodies are passed the same way.
        builder.setMessage(Localizer.getLocalizerString("" + message))
        builder.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok")) { dialog, which -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Sends the country code and the phone joined without a separator, e.g. "44" + "7123456789"
     * gives "447123456789", plus the pre-transaction's unqiue_identifier. Nothing is sent when no
     * driver is logged in or preTrans is null.
     */
    private fun paymentService() {
        val driver = controller.loggedDriver
        val phone = binding.tilMobile.editText!!.text.toString()
        val cCode = binding.ccp.selectedCountryCode
        if (driver != null && preTrans != null) {

            val flexPay = FlexPay.getInstance()
            val objParams = flexPay.getPayServiceRequestJson(
                payAmount,
                currency,
                cCode + phone,
                "https://api.rideapp.example/api/v1/commonapi/callback",
                preTrans!!.unqiue_identifier
            )
            showProgressBar()
            WebServiceHelper.executeRequestWithJSONBody(
                this, Request.Method.POST,
                objParams.toString(),
                flexPay.baseUrl + URL_FLEXPAY_PAYMENT_SERVICE,
                0,
                showError = false, checkAuth = false,
                headers = flexPay.getHeader()
            ) { response, isSuccess, error ->
                hideProgressBar()
                // A success means only that the HTTP call succeeded. The gateway's own code
                // decides the outcome, and only "0" arms polling and records the response.
                if (isSuccess) {
                    val responseStr = response.toString()
                    val obj: PaymentResponse? = Gson().fromJson(
                        responseStr,
                        object : TypeToken<PaymentResponse?>() {}.type
                    )
                    if (obj != null) {
                        if (obj.code == "0") {
                            paymentResponse = obj
                            binding.tvPaymentInProgress.text = obj.message
                            // Persists the gateway reply and its orderNumber on the backend before
                            // the waiting layout is shown; the later poll reads this same
                            // pre-transaction.
                            updatePreTransData(responseStr, obj.orderNumber)
                            showPaymentInProcess()
                        } else {
                            showMessage(obj.message)
                        }
                    } else {
                        paymentResponse = null
                        // If Gson returns null, for example for an empty body, the raw response
                        // text is shown instead.
                        showMessage(responseStr)
                    }
                } else {
                    // The message starts as the raw error body and is replaced by its "message"
                    // field when the body is JSON with that key. If parsing fails, the raw body is
                    // kept. With no body, msg stays null and no dialog is shown.
                    val errRes = error?.networkResponse
                    val data = errRes?.data?.let { String(it, Charsets.UTF_8) }
                    var msg = data
                    try {
                        val errObj = if (data != null) JSONObject(data) else null
                        if (errObj != null) msg = errObj.getString("message")
                    } catch (je: JSONException) {
                        if (BuildConfig.DEBUG)
                            Log.e(
                                TAG,
                                "onErrorResponse: " + je.message,
                                je
                            )
                    }
                    paymentResponse = null
                    if (msg != null)
                        showMessage(msg)
                }
            }
        }
    }

    /**
     * Swaps the top cancel control for the "payment in progress" layout exactly when
     * paymentResponse is set.
     */
    private fun showPaymentInProcess() {
        if (paymentResponse == null) {
            binding.recancel.visibility = View.VISIBLE
            binding.layoutHubtelPaymentProcess.visibility = View.GONE
        } else {
            binding.recancel.visibility = View.GONE
            binding.layoutHubtelPaymentProcess.visibility = View.VISIBLE
        }
    }

    private fun checkTransactionStatus() {
        val driver = controller.loggedDriver
        if (driver != null && paymentResponse != null) {

            val flexPay = FlexPay.getInstance()
            val baseUrl = flexPay.baseUrl

            val url = baseUrl + String.format(URL_FLEXPAY_CHECK_STATUS, paymentResponse!!.orderNumber)
            val objParams = JSONObject()
            showProgressBar()
            WebServiceHelper.executeRequestWithJSONBody(
                this, Request.Method.POST,
                objParams.toString(),
                url,
                0,
                showError = false, checkAuth = false,
                headers = flexPay.getHeader()
            ) { response, isSuccess, error ->
                hideProgressBar()
                if (isSuccess) {

                    val obj: CheckStatus? = Gson().fromJson(
                        response.toString(),
                        object : TypeToken<CheckStatus?>() {}.type
                    )
                    if (obj != null) {
                        when (obj.code) {
                            "0" -> {
                                processCompletedTransaction(response.toString())
                            }
                            "2" -> {
                                // wait for callback, show processing in the meantime
                                showPaymentInProcess()
                            }
                            else -> {
                                onPaymentError(obj.message)
                            }
                        }
                    }
                } else {
                    val errRes = error?.networkResponse
                    val data = errRes?.data?.let { String(it, Charsets.UTF_8) }
                    var msg: String? = null
                    try {
                        val errObj = if (data != null) JSONObject(data) else null
                        if (errObj != null) msg = errObj.getString("message")
                    } catch (je: JSONException) {
                        if (BuildConfig.DEBUG)
                            Log.e(
                                TAG,
                                "onErrorResponse: " + je.message,
                                je
                            )
                    }
                }
            }
        }
    }

    /**
     * Fire-and-forget: failures are ignored, and on success the local preTrans mirrors the stored
     * JSON. A null idFromGU is sent as the text "null". The !! on the pre-transaction fields
     * throws if either is null.
     */
    private fun updatePreTransData(response: String, idFromGU: String?) {
        val driver = controller.loggedDriver
        if (driver != null) {
            val params : HashMap<String, String> = hashMapOf()
            val phone = binding.tilMobile.editText!!.text.toString()
            val cCode = binding.ccp.selectedCountryCode
            params["api_key"] = driver.apiKey
            params["pre_trans_id"] = preTrans?.pre_trans_id!!
            params["unqiue_identifier"] = preTrans?.unqiue_identifier!!
            params["payment_gateway_json"] = response
            params["idFromGU"] = idFromGU.toString()

            WebServiceHelper.executeRequest(this, Request.Method.POST,
                params, "https://api.rideapp.example/api/v1/commonapi/updatepretrans") { s, issuccess, _ ->
                if (issuccess) {
                    preTrans?.payment_gateway_json = response
                }
            }
        }

    }

    /**
     * Runs on every tick. It reads the pre-transaction back from the backend and acts on its
     * callback_response, which the gateway callback fills in.
     */
    private fun checkPaymentStatus() {
        Log.d(TAG, "checkPaymentStatus: ")
        if (paymentResponse != null) {
            val driver = controller.loggedDriver
            if (driver != null) {
                val params : HashMap<String, String> = hashMapOf()
                params["api_key"] = driver.apiKey
                params["pre_trans_id"] = preTrans?.pre_trans_id!!
                params["unqiue_identifier"] = preTrans?.unqiue_identifier!!

                WebServiceHelper.executeRequest(this, Request.Method.POST,
                    params, "https://api.rideapp.example/api/v1/commonapi/getpretrans") { s, issuccess, _ ->
                    if (issuccess) {
                        try {
                            val obj: PreTransResponseArray? = Gson().fromJson(
                                s.toString(),
                                object : TypeToken<PreTransResponseArray?>() {}.type
                            )

                            // Only the first element of the response array is examined; an empty
                            // array or a missing callback means waiting for the next tick.
                            if (obj?.response?.isNotEmpty() == true) {
                                val callbackJson = obj.response[0].callback_response
                                if (callbackJson != null) {
                                    try {
                                        val callbackResponse: CallbackResponse? = Gson().fromJson(
                                            callbackJson,
                                            object : TypeToken<CallbackResponse?>() {}.type
                                        )
                                        if (callbackResponse != null) {
                                            // "0" finishes successfully with the callback JSON,
                                            // "2" keeps polling, and any other code ends with a
                                            // fixed error text. A CallbackResponse of null is
                                            // ignored.
                                            when (callbackResponse.code) {
                                                "0" -> {
                                                    processCompletedTransaction(callbackJson)
                                                }
                                                "2" -> {
                                                    // still pending, keep polling
                                                }
                                                else -> {
                                                    onPaymentError("The transaction was canceled by the merchant")
                                                }
                                            }
                                        }
                                    } catch (eTouch: Exception) {
                                        Log.e(
                                            TAG, "checkPaymentStatus: " + eTouch.message,
                                            eTouch
                                        )
                                    }
                                }

                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "preTransApi: " + e.message, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does not call super: with no accepted payment, the screen closes as RESULT_CANCELED; once a
     * payment is pending, Back is swallowed, and only Cancel or the poll result can close it.
     */
    override fun onBackPressed() {
        if (paymentResponse == null) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }
}
