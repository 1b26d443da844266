/*
 * Collects a driver payment: it stores the amount, currency and a descriptor, then sends them to a
 * payment gateway and reports the outcome through abstract callbacks that subclasses implement.
 * The short handlePayment opens a payment-method picker, and the method the user picks is charged
 * through a Stripe payment-intent POST. The pre-transaction overload opens a Flex payment screen
 * instead. transAmount, transDescriptor and transPGCurrency are shared state that a handlePayment
 * call must set before any gateway helper reads them. Results from activity launchers, the legacy
 * onActivityResult path and Razorpay's listener methods end in onAppPaymentSuccess or
 * onAppPaymentError, while Flex failures show a dialog instead.
 */
package com.driver.toncab.modules.paymentModule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import com.android.volley.Request
import com.android.volley.VolleyError
import com.driver.toncab.R
import com.driver.toncab.activities.BaseCompatActivity
import com.driver.toncab.app.Controller
import com.driver.toncab.grepixutils.WebService
import com.driver.toncab.modules.paymentModule.cinetPayModule.MyCinetPayActivity
import com.driver.toncab.modules.paymentModule.flexPayModule.FlexPaymentActivity
import com.driver.toncab.modules.paymentModule.stripeModule.PaymentMethodsActivity
import com.driver.toncab.modules.paymentModule.stripeModule.paymentResponse.PaymentResponse
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.Utils
import com.flutterwave.raveandroid.RavePayActivity
import com.flutterwave.raveandroid.RaveUiManager
import com.google.gson.Gson
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import gh.com.payswitch.thetellerandroid.card.CardContract
import gh.com.payswitch.thetellerandroid.card.CardFragment
import gh.com.payswitch.thetellerandroid.card.CardPresenter
import gh.com.payswitch.thetellerandroid.ghmobilemoney.GhMobileMoneyContract
import gh.com.payswitch.thetellerandroid.ghmobilemoney.GhMobileMoneyFragment
import gh.com.payswitch.thetellerandroid.ghmobilemoney.GhMobileMoneyPresenter
import gh.com.payswitch.thetellerandroid.thetellerConstants
import gh.com.payswitch.thetellerandroid.thetellerManager
import org.json.JSONObject
import java.io.Serializable
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import kotlin.math.roundToLong
import kotlin.random.Random

/**
 * Implements Razorpay's PaymentResultListener so that Checkout results come back to
 * onPaymentSuccess and onPaymentError on this activity. Subclasses supply the three abstract
 * outcome handlers.
 */
abstract class BasePaymentGatewayActivity : BaseCompatActivity(), PaymentResultListener {

    @JvmField protected var controller: Controller = Controller.getInstance()

    /**
     * Amount in major units (for example 19.99), passed unchanged to success callbacks and scaled
     * per gateway by getRoundedAmount.
     */
    private var transAmount = 0.0
    /**
     * Descriptor text: the app name from onCreate until handlePayment replaces it through
     * getDescriptorForType.
     */
    private var transDescriptor = ""
    /**
     * Currency code sent to the gateways; it also decides whether getRoundedAmount multiplies by
     * 100.
     */
    private var transPGCurrency = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
        // Gives the descriptor a default in case a gateway reads it before handlePayment has run.
        transDescriptor = getString(R.string.app_name)
    }

    /**
     * Returns without any callback when no driver is logged in, so the caller gets no success or
     * error. The default type "" maps to the short app name.
     */
    fun handlePayment(amount: Double, pgCurrency: String, type: String = "") {
        if (controller.loggedDriver == null)
            return
        transAmount = amount

        transDescriptor = getDescriptorForType(type)
        transPGCurrency = pgCurrency

        // The picker's result leads to payWithCard, or to onAppPaymentError("CANCELLED").
        selectPaymentMethod()
    }

    /**
     * Unlike the short overload, this one reports a missing driver through onAppPaymentError. It
     * skips the picker and goes straight to the Flex screen.
     */
    fun handlePayment(amount: Double, pgCurrency: String, preTransResponse: PreTransResponse, referenceId: String, type: String = "") {
        if (controller.loggedDriver == null){
            onAppPaymentError(Localizer.getLocalizerString("user session timeout"))
            return
        }

        transAmount = amount

        transDescriptor = getDescriptorForType(type)
        transPGCurrency = pgCurrency

        startFlexPaymentGatewayActivity(preTransResponse)
    }

    private val TAG = BasePaymentGatewayActivity::class.java.simpleName

    /**
     * Starts the CinetPay activity with a transaction id taken from the current milliseconds and a
     * fixed "CFA" currency, then parses the JSON it returns.
     */
    private fun payWithCinet() {
        val trans_id = System.currentTimeMillis().toString()
        val currency = "CFA"
        val designation = getString(R.string.app_name)
        val custom = ""

        val site_id = controller.getConstantsValueForKey("cinet_side_id")
        val api_key = controller.getConstantsValueForKeyEmpty("cinet_api_key")
        val notify_url = controller.getConstantsValueForKeyEmpty("cinet_notify_url")

        val intent = Intent(this, MyCinetPayActivity::class.java)
        intent.putExtra("api_key", api_key)
        intent.putExtra("site_id", site_id)
        intent.putExtra("notify_url", notify_url)
        intent.putExtra("trans_id", trans_id)
        // The amount is rounded but not scaled, so 1500.6 becomes 1501.
        intent.putExtra("amount", getRoundedAmount(transPGCurrency, false))
        intent.putExtra("currency", currency)
        intent.putExtra("designation", designation)
        intent.putExtra("custom", custom)
        // Anything other than RESULT_OK with a non-null "payment_info" extra is reported as a
        // generic CinetPay error.
        activityLauncher.launch(intent) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null && result.data!!.hasExtra("payment_info")
                && result.data!!.getStringExtra("payment_info") != null) {
                // Get Data
                val strPayInfo = result.data!!.getStringExtra("payment_info")
                try {
                    // JSONObject throws on malformed text and getString throws when a key is
                    // missing. Both are caught below and reported with the generic message.
                    val paymentInfo = JSONObject(Objects.requireNonNull(strPayInfo))
                    Log.d(TAG, "onActivityResult: paymentInfo: $paymentInfo")
                    val amount = paymentInfo.getString("cpm_result")
                    val payment_status = paymentInfo.getString("cpm_trans_status")
                    val payment_date = paymentInfo.getString("cpm_error_message")
                    val payment_time = paymentInfo.getString("cpm_custom")

                    // Success depends only on the field read from "cpm_error_message" equalling
                    // "SUCCES" (ignoring case). The whole raw JSON text is passed on as the
                    // response.
                    if (payment_date.equals("SUCCES", ignoreCase = true)) {
                        onAppPaymentSuccess(strPayInfo, transAmount)
                    } else {
                        onAppPaymentError(payment_date)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "onActivityResult: " + e.message, e)
                    onAppPaymentError("there was a problem while proceeding payment with CinetPay")
                }
            } else {
                onAppPaymentError("there was a problem while proceeding payment with CinetPay")
            }
        }
    }

    /**
     * Scales transAmount, not a parameter, to the gateway's unit. For example, 19.99 USD with
     * multiplyBy100 gives 1998.9999999999998, which rounds to 1999. 1500.6 XOF stays at factor 1
     * and rounds to 1501.
     */
    private fun getRoundedAmount(currency: String, multiplyBy100: Boolean): Long {
        return try {
            // Currencies without minor units are never multiplied by 100
            val noDecimalCurrencies = arrayOf(
                "BIF", "CLP", "DJF", "GNF", "JPY", "KMF", "KRW", "MGA", "PYG", "RWF", "UGX", "VND", "VUV",
                "XAF", "XOF", "XPF")
            val mulBy = if (multiplyBy100) {
                if (noDecimalCurrencies.contains(currency)) 1.0 else 100.0
            } else 1.0
            (transAmount * mulBy).roundToLong()
        } catch (e: Exception) {
            Log.e(TAG, "payWithRazorPay: " + e.message, e)
            // roundToLong throws IllegalArgumentException for NaN, so such an amount yields 0
            // here.
            0
        }
    }

    /**
     * Expects a logged driver: user!! throws when there is none. The amount is passed without
     * scaling.
     */
    private fun payWithTheTellerPay() {
        val user = controller.loggedDriver
        val payAmount = transAmount
        val apiKey = controller.tellerApiKey
        val merchantId = controller.tellerMerchatId
        val merchantName = getString(R.string.app_name)
        val apiUserName = controller.tellerApiUser
        val narration = java.lang.String.format("%sfor %s", transDescriptor, getString(R.string.app_name))
        val urlCallback = "https://callback.example"
        val email = user!!.d_email
        val fName = user.d_fname
        val lName = user.d_lname
        val ghPresenter = GhMobileMoneyPresenter(this, GhMobileMoneyFragment() as GhMobileMoneyContract.View)
        val cPresenter = CardPresenter(this, CardFragment() as CardContract.View)
        // Saved mobile-money numbers and saved cards are looked up by the driver's email. The
        // presenters are built with new fragments only to run these lookups.
        val gmn = ghPresenter.checkForSavedGHMobileMoney(email)
        var cardNumbers = cPresenter.checkForSavedCards(email)
        // With nothing saved, initialize starts the full entry flow. Because of short-circuiting,
        // gmn!! is only evaluated when the card list is empty.
        if (cardNumbers!!.isEmpty() && gmn!!.isEmpty()) {
            thetellerManager(this)
                .setAmount(payAmount)
                .setEmail(email)
                .setfName(fName)
                .setlName(lName)
                .setMerchant_id(merchantId)
                .setNarration(narration)
                .setApiUser(apiUserName)
                .setApiKey(apiKey)
                .setTxRef(Utils.generateRefId())
                .set3dUrl(urlCallback)
                .acceptCardPayments(true)
                .acceptGHMobileMoneyPayments(true)
                .onStagingEnv(true)
                .withTheme(R.style.AppTheme22_NoActionBar)
                .initialize()
        } else {
            // Same settings as above, but chooseCardOrNumber lets the user pick a saved card or
            // number.
            thetellerManager(this)
                .setAmount(payAmount)
                .setEmail(email)
                .setfName(fName)
                .setlName(lName)
                .setMerchant_id(merchantId)
                .setNarration(narration)
                .setApiUser(apiUserName)
                .setApiKey(apiKey)
                .setTxRef(Utils.generateRefId())
                .set3dUrl(urlCallback)
                .acceptCardPayments(true)
                .acceptGHMobileMoneyPayments(true)
                .onStagingEnv(true)
                .withTheme(R.style.AppTheme22_NoActionBar)
                .chooseCardOrNumber()
        }
    }

    /**
     * Opens Razorpay Checkout. The result does not return here; it arrives through
     * onPaymentSuccess or onPaymentError below.
     */
    private fun payWithRazorPay() {
        val loggedUser = controller.loggedDriver
        try {
            val co = Checkout()
            co.setKeyID(controller.razorKeyId)
            co.setImage(R.mipmap.ic_launcher)
            val options = JSONObject()
            options.put("name", getString(R.string.app_name))
            options.put("description", "${transDescriptor}for ${getString(R.string.app_name)}")
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png")
            options.put("currency", transPGCurrency)
            // Razorpay takes minor units, so 250.5 INR is sent as 25050.
            options.put("amount", getRoundedAmount(transPGCurrency, true))

            val preFill = JSONObject()
            // The prefilled email is blank when the stored value is null, empty, or the literal
            // text "null" in any case.
            val email = if (loggedUser!!.d_email == null
                || loggedUser.d_email!!.isEmpty()
                || loggedUser.d_email.equals("null", ignoreCase = true)) "" else loggedUser.d_email!!
            preFill.put("email", email)

            // Joins the country code and phone number: c_code "91" and d_phone "9876543210" give
            // "+919876543210".
            preFill.put("contact", "+" + loggedUser.c_code + loggedUser.d_phone)
            options.put("prefill", preFill)
            co.open(this, options)
        } catch (e: Exception) {
            // Errors from building the options or opening Checkout become onAppPaymentError
            // messages.
            Log.e(TAG, "payWithRazorPay: " + e.message, e)
            onAppPaymentError("Error in payment: " + e.message)
        }
    }

    /**
     * Starts the Rave checkout. Its result arrives in onActivityResult and is matched against
     * RavePayActivity result codes.
     */
    private fun payWithFlutterWave() {
        val loggedDriver = controller.loggedDriver
        try {
            // The staging environment and the staging label both follow isStripeLive, so they
            // switch together.
            RaveUiManager(this)
                .setAmount(transAmount)
                .setCurrency(transPGCurrency)
                .setEmail(loggedDriver.d_email)
                .setfName(loggedDriver.d_fname)
                .setlName(loggedDriver.d_lname)
                .setPhoneNumber(loggedDriver.d_phone, false)
                .acceptCardPayments(true)
                .acceptMpesaPayments(true)
                .acceptFrancMobileMoneyPayments(true, Utils.getCountryForCurrency(transPGCurrency))
                .acceptGHMobileMoneyPayments(true)
                .allowSaveCardFeature(true)
                .onStagingEnv(!controller.isStripeLive())
                .setNarration("${transDescriptor}for ${getString(R.string.app_name)}")
                .setPublicKey(controller.pKey)
                .setEncryptionKey(controller.sKey)
                .setTxRef(System.currentTimeMillis().toString() + "Ref")
                .shouldDisplayFee(true)
                .showStagingLabel(!controller.isStripeLive())
                .withTheme(R.style.AppTheme22)
                .initialize()

        } catch (e: Exception) {
            Log.e(TAG, "payWithRazorPay: " + e.message, e)
            onAppPaymentError("Error in payment: " + e.message)
        }
    }

    /**
     * An empty or null method opens the picker again. Otherwise it POSTs form parameters to
     * Stripe's payment_intents with a 60-second timeout, and confirm=true with off_session=true
     * asks Stripe to charge at once.
     */
    private fun payWithCard(paymentMethod: String?) {
        if (!Utils.isNullOrEmpty(paymentMethod)) {
            val params = HashMap<String, String>()
            params["customer"] = controller.driverStripeCusId
            params["payment_method"] = paymentMethod!!
            // Minor units apart from zero-decimal currencies: 10.00 EUR is sent as "1000", 1500
            // XOF as "1500".
            params["amount"] = "" + getRoundedAmount(transPGCurrency, true)
            params["currency"] = transPGCurrency
            params["off_session"] = "true"
            params["confirm"] = "true"
            // Passes transDescriptor as the statement descriptor suffix, for example "Ride
            // Payment".
            params["statement_descriptor_suffix"] = transDescriptor
            // The callback branches on isUpdate: true is handled as a response body, false as a
            // VolleyError.
            WebService.executeRequestThirdParty(this, Request.Method.POST, params,
                "https://api.stripe.com/v1/payment_intents", 60000,
                "Stripe", true, false, controller.stripeAuthHeader) { response: Any?, isUpdate: Boolean, error: VolleyError? ->
                if (isUpdate) {
                    try {
                        val s = response.toString()
                        // Only status "succeeded" counts as paid. Any other status is reported
                        // using the first charge's seller message when present, otherwise the
                        // status text.
                        val paymentResponse = Gson().fromJson(s, PaymentResponse::class.java)
                        if (paymentResponse != null) {
                            if (paymentResponse.status == "succeeded"){
                                var driverMsg: String? = null
                                if (paymentResponse.charges != null && paymentResponse.charges.data != null && paymentResponse.charges.data.size > 0
                                    && paymentResponse.charges.data[0].outcome != null){
                                    driverMsg = paymentResponse.charges.data[0].outcome.sellerMessage
                                }else{
                                    driverMsg = paymentResponse.status
                                }
                                onAppPaymentSuccess(s, transAmount)
                            } else {
                                val paymentMessage = if (paymentResponse.charges != null && paymentResponse.charges.data != null && paymentResponse.charges.data.size > 0
                                    && paymentResponse.charges.data[0].outcome != null){
                                    paymentResponse.charges.data[0].outcome.sellerMessage
                                }else{
                                    paymentResponse.status
                                }
                                onAppPaymentError(paymentMessage)
                            }
                        } else {
                            // If Gson yields null, the raw response text becomes the error
                            // message.
                            onAppPaymentError(s)
                        }
                    } catch (ex: Exception) {
                        Log.e(TAG, "payWithCard: onResponse: " + ex.message, ex)
                        onAppPaymentError(ex.message)
                    }
                } else {
                    try {
                        // Stripe's JSON error.message is preferred, then the raw error body. When
                        // there is no body at all, the message is UNKNOWN_ERROR.
                        val data = if (error?.networkResponse?.data != null) error.networkResponse.data else null
                        if (data != null) {
                            Log.d(TAG, "attachPaymentMethodToCustomer: onErrorResponse:data: " + String(error!!.networkResponse.data))
                            val errorResponse = JSONObject(String(error.networkResponse.data))
                            if (errorResponse.has("error") && errorResponse.getJSONObject("error")
                                    .has("message")
                            ) {
                                onAppPaymentError(errorResponse.getJSONObject("error").getString("message"))
                            } else {
                                onAppPaymentError(String(error.networkResponse.data))
                            }
                        } else {
                            onAppPaymentError("Stripe payment error: " + "UNKNOWN_ERROR")
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "onErrorResponse: " + e.message, e)
                        onAppPaymentError("Stripe payment error: " + e.message)
                    }
                }
            }
        } else {
            selectPaymentMethod()
        }
    }

    /**
     * Opens the payment-method picker with isFromRide=true. A returned "paymentMethod" extra is
     * charged by payWithCard, and an empty string brings the picker back. Every other outcome
     * reports "CANCELLED".
     */
    private fun selectPaymentMethod() {
        val intent = Intent(this, PaymentMethodsActivity::class.java)
        intent.putExtra("isFromRide", true)
        activityLauncher.launch(intent) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val paymentMethod = result.data?.getStringExtra("paymentMethod")
                if (paymentMethod != null)
                    payWithCard(paymentMethod)
                else
                    onAppPaymentError("CANCELLED")
            } else {
                onAppPaymentError("CANCELLED")
            }
        }
    }

    /**
     * Receives the raw gateway text (Stripe or CinetPay JSON, the Razorpay id line, or the Rave
     * response) together with the unscaled amount.
     */
    protected abstract fun onAppPaymentSuccess(response: String?, transAmount: Double)
    /**
     * Called only from the Flex path, with the PreTrans that was sent to the Flex screen.
     */
    protected abstract fun onPreTransPaymentSuccess(response: String?, transAmount: Double, preTrans: PreTrans)
    /**
     * Receives either a gateway message or "CANCELLED".
     */
    protected abstract fun onAppPaymentError(error: String?)

    /**
     * Open so subclasses can override it. The amount goes out as text, for example "12.5". Flex
     * outcomes never call onAppPaymentError: an error or a cancel shows a dialog, and a result
     * with neither extra does nothing.
     */
    open fun startFlexPaymentGatewayActivity(preTransResponse: PreTransResponse) {
        val intent = Intent(this, FlexPaymentActivity::class.java)
        intent.putExtra("payAmount", transAmount.toString())
        intent.putExtra("currency", transPGCurrency)
        intent.putExtra("preTrans", preTransResponse.response as Serializable?)
        activityLauncher.launch(intent) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val response = result.data!!.getStringExtra("response")
                val error = result.data!!.getStringExtra("error")
                if (response != null){
                    // Assumes response is non-null, since it is the same object that was put into
                    // the intent.
                    onPreTransPaymentSuccess(response, transAmount, preTransResponse.response!!)
                }else if (error != null){
                    showMessage(error, Localizer.getLocalizerString("k_r35_s1_payment_failed"))
                }
            } else {
                showMessage("CANCELLED!", Localizer.getLocalizerString("k_r35_s1_payment_failed"))
            }
        }
    }

    /**
     * Legacy result path. Theteller results are only logged here, not forwarded to the callbacks.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!Utils.isNullOrEmpty(thetellerConstants.theteller_results)) {
            Log.d(TAG, "TellerResponse: ${thetellerConstants.theteller_results}")
        }
        // Flutterwave (Rave) payment result
        if (requestCode == 4199) {
            // Missing result data is treated as a cancellation.
            if (data != null) {
                val message = data.getStringExtra("response")
                // Only the three RavePayActivity codes are mapped. Any other result code produces
                // no callback.
                if (resultCode == RavePayActivity.RESULT_SUCCESS) {
                    onAppPaymentSuccess(message, transAmount)
                } else if (resultCode == RavePayActivity.RESULT_ERROR) {
                    onAppPaymentError("ERROR $message")
                } else if (resultCode == RavePayActivity.RESULT_CANCELLED) {
                    onAppPaymentError("CANCELLED")
                }
            } else {
                onAppPaymentError("CANCELLED")
            }
        }
    }

    /**
     * The success text is "PaymentId: <id>" followed by a newline, not JSON.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String) {
        onAppPaymentSuccess("PaymentId: " + razorpayPaymentID + "\n", transAmount)
    }

    /**
     * Puts Razorpay's numeric code and its description into the error text.
     */
    override fun onPaymentError(code: Int, response: String) {
        onAppPaymentError("Payment failed: $code $response")
    }

    /**
     * Shows a dialog that cannot be cancelled. The message is looked up through Localizer as a
     * key, and an empty title is left out.
     */
    protected open fun showMessage(message: String, title: String) {
        AlertDialog.Builder(this).apply {
            setCancelable(false)
            if (title.isNotEmpty()) {
                setTitle(title)
            }
            setMessage(Localizer.getLocalizerString("" + message))
            setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }

    /**
     * Always multiplies by 100, even for the zero-decimal currencies that the currency-aware
     * overload leaves unscaled. For example, 15.5 gives 1550.
     */
    private fun getRoundedAmount(multiplyBy100: Boolean): Long {
        return try {
            val mulBy = if (multiplyBy100) 100.0 else 1.0
            (transAmount * mulBy).roundToLong()
        } catch (e: Exception) {
            Log.e(TAG, "payWithRazorPay: " + e.message, e)
            0
        }
    }

    /**
     * Matches type codes ignoring case, so "RE" gives "Wallet Recharge". Null and unknown codes
     * fall back to the short app name. Lowercasing uses the default locale.
     */
    private fun getDescriptorForType(type: String?): String {
        if (type == null)
            return Controller.getInstance().getString(R.string.app_name_short)
        return when(type.lowercase(Locale.getDefault())){
            "tr" -> "Ride Payment"
            "re" -> "Wallet Recharge"
            "del" -> "Delivery Payment"
            "sub" -> "Subscription Payment"
            else -> Controller.getInstance().getString(R.string.app_name_short)
        }
    }

    companion object {
        /**
         * Builds a string of the given length from 62 letters and digits using
         * kotlin.random.Random. A length of zero or less gives an empty range and therefore "".
         */
        fun randomStringByKotlinRandom(length: Int): String {
            val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')
            return (1..length)
                .map { Random.nextInt(0, charPool.size) }
                .map(charPool::get)
                .joinToString("")
        }
    }

}
