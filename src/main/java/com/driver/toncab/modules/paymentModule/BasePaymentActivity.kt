/*
 * Splits a trip, subscription or recharge payment between the driver's wallet and a card charge.
 * Card amounts go to handlePayment tagged "Tr", "Sub" or "Re", and fully wallet-paid amounts go to
 * overridable hooks. The methods write walletAmount, walletOutstandingBalance and isWalletAdjusted
 * for subclasses to read later. isUseWalletBalance has to be set before a payment call, because it
 * decides whether a positive balance is used. A recharge is first checked with the server and only
 * charged when that check passes.
 */
package com.driver.toncab.modules.paymentModule

import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.driver.toncab.grepixutils.WebService
import com.driver.toncab.grepixutils.WebServiceHelper
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.Utils

abstract class BasePaymentActivity : BasePaymentGatewayActivity() {

    companion object {
        private val TAG = BasePaymentActivity::class.java.simpleName
    }

    fun tripPayment(
        tripPayAmount: Double,
        cityId: String,
        userCityId: String,
        walletBalance: Double
    ) {
        // With no logged driver it returns before the progress bar is shown. After that point,
        // failures are reported through onAppPaymentError.
        if (controller.loggedDriver == null) {
            return
        }
        showProgressBar()
        if (Utils.isNullOrEmpty(cityId)) {
            onAppPaymentError("Invalid Currency")
            return
        }
        val pgCurrency = controller.pgCurrencyUnit(cityId)
        var newTotalFare = tripPayAmount
        walletAmount = walletBalance
        var cityMinOnlinePayAmount: String
        // When the trip city differs from the driver's city, the wallet is converted into the trip
        // city's currency. The conversion passes through Float, so precision is reduced.
        if (cityId != userCityId) {
            walletAmount =
                controller.getCityPriceAfterCurrencyRateApplied(walletAmount, cityId, userCityId)
                    .toFloat().toDouble()
        }
        // The wallet covers the whole fare, so the wallet path receives the original, unconverted
        // walletBalance.
        if (isUseWalletBalance && walletAmount >= newTotalFare) {
            processTripPaymentNew("Wallet", walletBalance)
        } else if (walletAmount < 0) {
            walletOutstandingBalance = walletAmount
            newTotalFare += -1 * walletAmount
            isWalletAdjusted = false
            handlePayment(newTotalFare, pgCurrency!!, "Tr")
        } else if (walletAmount > 0 && isUseWalletBalance) {
            walletOutstandingBalance = 0.0
            isWalletAdjusted = true
            cityMinOnlinePayAmount = controller.getCityMinOnlinePayAmount(cityId)
            val minCardAmount = cityMinOnlinePayAmount.toDouble()
            var tempFare = newTotalFare - walletAmount
            if (tempFare < minCardAmount) {
                walletAmount = newTotalFare - minCardAmount
                tempFare = minCardAmount
            }
            newTotalFare = tempFare
            handlePayment(newTotalFare, pgCurrency!!, "Tr")
        } else {
            handlePayment(newTotalFare, pgCurrency!!, "Tr")
        }
    }

    /**
     * Follows the same wallet rules as tripPayment, with two differences: the city comes from the
     * logged driver and no currency conversion is done.
     */
    fun subscriptionPayment(payAmount: Double, walletBalance: Double) {
        val user = controller.loggedDriver ?: return
        showProgressBar()
        val cityId = user.city_id
        if (Utils.isNullOrEmpty(cityId)) {
            onAppPaymentError("Invalid Currency")
            return
        }
        val pgCurrency = controller.pgCurrencyUnit(cityId)
        var newTotalFare = payAmount
        walletAmount = walletBalance
        var cityMinOnlinePayAmount: String
        if (isUseWalletBalance && walletAmount >= newTotalFare) {
            // A wallet-only subscription reports payAmount as paid by wallet and 0.0 as paid by
            // card.
            processSubscriptionPaymentNew("Wallet", "", payAmount, 0.0)
        } else if (walletAmount < 0) {
            walletOutstandingBalance = walletAmount
            newTotalFare += -1 * walletAmount
            isWalletAdjusted = false
            handlePayment(newTotalFare, pgCurrency!!, "Sub")
        } else if (walletAmount > 0 && isUseWalletBalance) {
            walletOutstandingBalance = 0.0
            isWalletAdjusted = true
            cityMinOnlinePayAmount = controller.getCityMinOnlinePayAmount(cityId)
            val minCardAmount = cityMinOnlinePayAmount.toDouble()
            var tempFare = newTotalFare - walletAmount
            if (tempFare < minCardAmount) {
                walletAmount = newTotalFare - minCardAmount
                tempFare = minCardAmount
            }
            newTotalFare = tempFare
            handlePayment(newTotalFare, pgCurrency!!, "Sub")
        } else {
            handlePayment(newTotalFare, pgCurrency!!, "Sub")
        }
    }

    /**
     * These have private setters and are only updated by the payment methods above.
     */
    var walletOutstandingBalance = 0.0
        private set
    var walletAmount = 0.0
        private set
    var isUseWalletBalance = false
    var isWalletAdjusted = false
        private set

    /**
     * Empty by default. Subclasses override these hooks to complete payments made wholly from the
     * wallet.
     */
    protected open fun processTripPaymentNew(payMode: String?, userWalletBalance: Double) {}

    protected open fun processSubscriptionPaymentNew(
        payMode: String,
        paymentResponse: String,
        walletPaidAmount: Double,
        cardPaidAmount: Double
    ) {
    }

    /**
     * Validates the amount, asks the server to check the transaction, and charges the card with
     * tag "Re" only when the callback's isUpdate is true. Otherwise it shows the error message
     * from the callback.
     */
    fun rechargeAmount(amount: String) {
        val user = controller.loggedDriver ?: return
        showProgressBar()
        val cityId = user.city_id
        if (Utils.isNullOrEmpty(cityId)) {
            onAppPaymentError("Invalid Currency")
            return
        }
        if (!validateRechargeAmount(amount)) {
            onAppPaymentError(Localizer.getLocalizerString("k_r1_s6_please_enter_amount"))
            return
        }
        val amountD = amount.toDouble()
        checkForDuplicatePayment(amountD, cityId!!) { data, isUpdate, error ->
            hideProgressBar()
            if (isUpdate) {
                val amountD1 = amount.toDouble()
                val pgCurrencyName = controller.pgCurrencyUnit(cityId)
                handlePayment(amountD1, pgCurrencyName, "Re")
            } else {
                onAppPaymentError(
                    WebServiceHelper.getVolleyErrorMsg(
                        error
                    )
                )
            }
        }
    }

    /**
     * Posts the driver's api key, id and city, the amount as Double text (50 becomes "50.0"), the
     * city currency and pay mode "Card" to the validation endpoint.
     */
    private fun checkForDuplicatePayment(
        amountD: Double,
        cityIdD: String,
        listener: WebService.WebRequestResponseListener
    ) {
        val user = controller.loggedDriver
        val params = HashMap<String, String>()
        params["api_key"] = user.apiKey
        params["driver_id"] = user.driverId
        params["city_id"] = user.city_id
        params["total_amt"] = "" + amountD
        params["d_curr"] = controller.currencyUnit(cityIdD)
        params["pay_mode"] = "Card"
        WebService.executeRequest(
            this,
            params,
            "https://api.ridebackend.example/api/v1/tronsactionapi/validatetranswithouttrip",
            false,
            listener
        )
    }

    /**
     * Charges through handlePayment using the default gateway currency, not a city one. It passes
     * the pre-transaction response and reference id along, with type defaulting to "Trip".
     */
    fun preTransPaymentGateway(
        amount: String, preTransResponse: PreTransResponse, referenceId: String,
        type: String = "Trip"
    ) {
        if (controller.loggedDriver == null) return
        if (!validateRechargeAmount(amount)) {
            onAppPaymentError(Localizer.getLocalizerString("k_r1_s6_please_enter_amount"))
            return
        }
        val amountD = amount.toDouble()
        val pgCurrencyName = controller.pgCurrencyUnit()
        handlePayment(amountD, pgCurrencyName, preTransResponse, referenceId, type)
    }

    /**
     * Returns false for input that Utils treats as null, empty or zero. It also returns false for
     * unparseable text such as "abc" (logged) and for non-positive values such as "-5".
     */
    private fun validateRechargeAmount(amount: String): Boolean {
        return if (Utils.isNullOrEmptyOrZero(amount)) {
            false
        } else try {
            amount.toDouble() > 0
        } catch (e: Exception) {
            Log.e(TAG, "payWithCard: " + e.message, e)
            false
        }
    }

    /**
     * The dialog cannot be cancelled, and the title is omitted when empty. The message is treated
     * as a Localizer key.
     */
    override fun showMessage(message: String, title: String) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        builder.setMessage(Localizer.getLocalizerString("" + message))
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

}
