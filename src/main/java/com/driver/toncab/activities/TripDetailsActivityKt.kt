/*
 * Shows a driver the details of one trip. The trip (TripModel) and an optional NewTransaction come
 * from the launching intent. The trip fills the labels, amounts, status, dates and a stop list,
 * and the trip's transaction is fetched in the background to show the pay mode. A change-payment
 * button opens TripChangePaymentView, which reports back through the callback methods. A confirmed
 * change posts the amount, refreshes the driver profile and reloads the trip through getTripByID,
 * which runs showTripDetails again. The state these steps share is tripHistory, transaction and
 * isLoadingTransaction. getTripRoute separately draws a trip's recorded route on a GoogleMap
 * passed in by the caller.
 */
package com.driver.toncab.activities

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.driver.toncab.R
import com.driver.toncab.adaptor.StopsListAdapter
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.ActivityTripDetailsKtBinding
import com.driver.toncab.databinding.SomeoneElseDialogBinding
import com.driver.toncab.fragments.TripDetailsDialog
import com.driver.toncab.grepixutils.CloudResponse
import com.driver.toncab.grepixutils.ErrorJsonParsing
import com.driver.toncab.grepixutils.WebService
import com.driver.toncab.model.BookingStopLocation
import com.driver.toncab.model.Driver
import com.driver.toncab.model.TripModel
import com.driver.toncab.modules.recurringModule.PassengersActivity
import com.driver.toncab.modules.walletNewModule.NewTransaction
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.Utils
import com.driver.toncab.utils.custom.CustomProgressDialog
import com.driver.toncab.views.TripChangePaymentView
import com.driver.toncab.webservice.ServerApiCall
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import java.io.Serializable
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements TripChangePaymentViewCallBack so the payment-change panel created in showTripDetails
 * can hand its result back through onProcessChangePayment or onChangePaymentCanceled.
 */
class TripDetailsActivityKt: BaseCompatActivity(), TripChangePaymentView.TripChangePaymentViewCallBack {
    /**
     * Singleton from Controller.getInstance; supplies the logged-in driver, login and online
     * state, the profile request and amount and distance formatting used throughout.
     */
    private lateinit var controller: Controller
    /**
     * The trip on screen. It is null when the intent has no "tripHistory" extra, in which case no
     * view is filled. getTripByID replaces it after a successful payment change.
     */
    var tripHistory: TripModel? = null
    private var tripChangePaymentView: TripChangePaymentView? = null
    private var stopsListAdapter: StopsListAdapter? = null
    /**
     * True while the transaction request is in flight. It keeps getTransactionForTrip from
     * starting a second request and makes setTransactionTypeTextAndState show the spinner instead
     * of the pay-mode text.
     */
    var isLoadingTransaction = false
    val TAG = TripDetailsDialog::class.java.simpleName
    private var tripUpdateCallBack: TripUpdateCallBack? = null
    private var progressDialog: CustomProgressDialog? = null
    /**
     * Kept so onProcessChangePayment can refuse to open a second confirmation while one is still
     * showing.
     */
    private var changePaymentConfirmationPopup: AlertDialog? = null
    private lateinit var binding: ActivityTripDetailsKtBinding
    /**
     * May arrive with the intent. When it is set, getTransactionForTrip makes no network call and
     * only refreshes the pay-mode views.
     */
    var transaction: NewTransaction? = null
    var mapFragment: SupportMapFragment? = null
    private var tripId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTripDetailsKtBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()
        // Overwrites the field's initial true, so a launch without the extra takes the non-review
        // layout (trip date shown, trip number added to the car name).
        isFromReview = intent.getBooleanExtra("isFromReview",false)
        // A missing extra casts to null through the nullable type instead of throwing.
        transaction = intent.getSerializableExtra("transaction") as NewTransaction?
        tripHistory = intent.getSerializableExtra("tripHistory") as TripModel?
        binding.layoutChangeButton.setOnClickListener {
            // Each guard silently ignores the tap: no trip, no trip body, panel not yet built by
            // showTripDetails, or panel already open.
            if (tripHistory == null) return@setOnClickListener
            if (tripHistory?.trip == null) return@setOnClickListener
            if (tripChangePaymentView == null) return@setOnClickListener
            if (tripChangePaymentView!!.isShowing()) return@setOnClickListener
            tripChangePaymentView!!.show(tripHistory)
        }
        binding.close.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Runs before the stop list and returns at once when tripHistory is null. The next line
        // makes onCreate stop at the same point.
        showTripDetails()
        if (tripHistory == null) return
        // The stop list is built after showTripDetails and, like it, only when the "tripHistory"
        // extra holds a trip.
        val list = ArrayList<BookingStopLocation>()
        // The pickup address becomes the first row with placeholder 0.0 coordinates, and the stops
        // from the trip follow it. With two stops and a drop, the ids are Stop_0, the two stop
        // ids, then Stop_3, because list.size is 3 when the drop is added.
        list.add(BookingStopLocation(0.0,0.0, Utils.getFromLocationText(tripHistory),"","Stop_0"))
        list.addAll(tripHistory!!.trip.stopsList)
        // The drop row is appended only when Utils.isDropAvailable says the trip has one, so a
        // trip without a drop ends with its last stop.
        if (Utils.isDropAvailable(tripHistory)){
            list.add(BookingStopLocation(0.0,0.0, Utils.getToLocationText(tripHistory),"","Stop_"+list.size))
        }
        stopsListAdapter = StopsListAdapter(this, list, tripHistory)
        // Declares that item changes do not resize the RecyclerView itself, which lets it skip a
        // relayout when the adapter updates.
        binding.recyclerStops.setHasFixedSize(true)
        binding.recyclerStops.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerStops.setAdapter(stopsListAdapter)
        binding.recyclerStops.visibility = View.VISIBLE

    }
    /**
     * Fills every view from tripHistory. It runs from onCreate and again after getTripByID reloads
     * the trip, so the panel is built only once, and the transaction lookup is skipped once a
     * transaction is known. A reload therefore keeps the pay mode from the first transaction.
     */
    private fun showTripDetails() {
        if (tripHistory == null) {
            return
        }
        val trip_id = tripHistory!!.trip.trip_id
        // Starts the asynchronous pay-mode lookup first, so the spinner appears while the rest of
        // the screen is filled synchronously.
        getTransactionForTrip(trip_id)
        binding.tvEarnedText.text = Localizer.getLocalizerString("k_27_s40_earned")
        binding.tvPayModeLbl.text = Localizer.getLocalizerString("k_1_s8_pay_mode")
        setLocalizeStrings()
        if (tripChangePaymentView == null) {
            tripChangePaymentView = TripChangePaymentView(this, this, tripHistory,
                    binding.tripChangePaymentIncludeId)
        }
        binding.tripid.setText(tripHistory!!.trip.trip_id)
        binding.driverid.setText(tripHistory!!.user.userId)
        // The passenger link shows when either customer details or a member list exists.
        // showPassengerDetails then picks a page or a dialog by trip type.
        if ((tripHistory!!.trip.trip_customer_details == null) && (tripHistory!!.trip.trip_members == null)) {
            binding.passengerDetails.visibility = View.GONE
        } else {
            binding.passengerDetails.visibility = View.VISIBLE
            binding.passengerDetails.text = Localizer.getLocalizerString("k_s3_passenger_details")
        }
        binding.passengerDetails.setOnClickListener(View.OnClickListener {
            showPassengerDetails(tripHistory)
        })
        binding.tripStatus.setText(
            Utils.getTextForStatus(
                tripHistory!!.trip.trip_status,
                tripHistory!!.trip.trip_pay_status
            )
        )
        binding.tripStatus.setTextColor(Utils.getTextColorForStatus(tripHistory!!.trip.trip_status, this))
        // A trip counts as cancelled either by its status or by its isCancelled flag being "1".
        // Cancelled trips hide distance and the change button.
        if (Utils.isTripCancelled(tripHistory!!.trip.trip_status) || tripHistory!!.trip.isCancelled.equals("1", ignoreCase = true)) {
            binding.distance.visibility = View.GONE
            binding.disLine.visibility = View.GONE
            binding.layoutChangeButton.visibility = View.GONE
        } else if (tripHistory!!.trip.isSingleTrip) {
            binding.layoutChangeButton.visibility = View.GONE
        } else {
            // The change button needs all of these: pay status "Paid", Utils.canPayChangeAmount
            // passing for the pay date and mode, a positive wallet balance, and change_amt still
            // empty or zero per Utils.isNullOrEmptyOrZero. Any failure hides it.
            val status = tripHistory!!.trip.trip_pay_status
            if (!Utils.isNullOrEmpty(status) && status.equals("Paid", ignoreCase = true)) {
                val balance = controller.loggedDriver.d_wallet.toFloat()
                val canChangePayment = Utils.canPayChangeAmount(tripHistory!!.trip.trip_pay_date, tripHistory!!.trip.trip_pay_mode)
                binding.layoutChangeButton.visibility =
                    if (canChangePayment && balance > 0f) {
                        if (Utils.isNullOrEmptyOrZero(tripHistory!!.trip.change_amt)) View.VISIBLE else View.GONE
                    } else View.GONE
            } else {
                binding.layoutChangeButton.visibility = View.GONE
            }
        }
        // Any failure to read the tax as a number, including a missing value, falls back to
        // showing zero, as does a tax of zero or less.
        try {
            if (tripHistory!!.trip.trip_tax_amt.toDouble() > 0) {
                binding.taxAmount1.text = controller.formatAmountWithCurrencyUnit(tripHistory!!.trip.trip_tax_amt)
            } else {
                binding.taxAmount1.text = controller.formatAmountWithCurrencyUnit("0")
            }
        } catch (ex: java.lang.Exception) {
            binding.taxAmount1.text = controller.formatAmountWithCurrencyUnit("0")
        }
        if (Utils.isDropAvailable(tripHistory)) {
            binding.lin.visibility = View.GONE
            binding.droplay.visibility = View.GONE
        } else {
            binding.lin.visibility = View.GONE
            binding.droplay.visibility = View.GONE
        }
        // INVISIBLE keeps the toll row's space in the layout when WebService.check("eat") is
        // false, unlike GONE.
        binding.layoutToll.visibility = if (WebService.check("eat")) View.VISIBLE else View.INVISIBLE
        val tipAmount = tripHistory!!.trip.trip_tip.toFloat()
        val tollAmount = tripHistory!!.trip.toll_charges.toFloat()
        binding.tip.text = controller.formatAmountWithCurrencyUnit(tipAmount)
        binding.tollLabel.text=Localizer.getLocalizerString("k_4_s11_toll_chrg")
        binding.toll.text = controller.formatAmountWithCurrencyUnit(tollAmount)
        // The seat count is shown only for shared trips.
        if (tripHistory!!.trip.isShare) {
            binding.layoutService.tvSeats.text = String.format("%s", tripHistory!!.trip.seats)
            binding.layoutService.layoutSeats.visibility = View.VISIBLE
        } else {
            binding.layoutService.layoutSeats.visibility = View.GONE
        }
        binding.layoutService.tvTripHistoryServiceName.text = tripHistory!!.trip.cat_name
        // The service label depends on trip type. Outstation gives "<type> (<single or round trip
        // label>) - <category>", rental gives "<type> (<package>) - <category>", and other trips
        // give "<type> - <category>". Shared trips use the pool label and add the value of
        // m_trip_id as "#id" when m_trip_idNull is non-null.
        if (tripHistory!!.trip.trip_type.equals("outstation", ignoreCase = true)) {
            binding.layoutService.tvTripHistoryServiceName.text = String.format(
                "%s (%s) - %s",
                Utils.getTextForTripType(tripHistory!!.trip.trip_type),
                if (tripHistory!!.trip.is_oneway.equals("1", ignoreCase = true)) Localizer.getLocalizerString("k_1_s40_sngl_trp") else Localizer.getLocalizerString(
                    "k_1_s40_rnd_trp"
                ),
                tripHistory!!.trip.cat_name
            )
        } else if (tripHistory!!.trip.trip_type.equals("rental", ignoreCase = true)) {
            binding.layoutService.tvTripHistoryServiceName.text = String.format(
                "%s (%s) - %s",
                Utils.getTextForTripType(tripHistory!!.trip.trip_type),
                tripHistory!!.trip.pkg_cat_name,
                tripHistory!!.trip.cat_name
            )
        } else {
            if (!tripHistory!!.trip.isShare) {
                binding.layoutService.tvTripHistoryServiceName.text = String.format(
                    "%s - %s",
                    Utils.getTextForTripType(tripHistory!!.trip.trip_type),
                    tripHistory!!.trip.cat_name
                )
            } else {
                if (tripHistory!!.trip.m_trip_idNull != null) {
                    binding.layoutService.tvTripHistoryServiceName.text = String.format(
                        "%s - %s (%s #%s)",
                        Localizer.getLocalizerString("k_r25_s3_pool_rqst"),
                        tripHistory!!.trip.cat_name,
                        Localizer.getLocalizerString("k_27_s40_id"),
                        tripHistory!!.trip.m_trip_id
                    )
                } else {
                    binding.layoutService.tvTripHistoryServiceName.text = String.format(
                        "%s - %s",
                        Localizer.getLocalizerString("k_r25_s3_pool_rqst"),
                        tripHistory!!.trip.cat_name
                    )
                }
            }
        }
        val waitTime = tripHistory!!.trip.wait_duration
        // Wait charges fall back to "0" when the trip carries no extraCharges object.
        val waitCharges = if (tripHistory!!.trip.extraCharges != null) tripHistory!!.trip.extraCharges.waitCharges else "0"
        // A null, empty or literal "null" duration counts as no wait and shows "--" with a zero
        // charge. For example, "5" renders as 5 with the plural minutes label and the charge, "1"
        // uses the singular label, and "0" shows "--" with the charge.
        if (waitTime != null && waitTime != "" && !waitTime.equals(
                "null",
                ignoreCase = true
            )
        ) {
            if (waitTime.toInt() != 0) {
                binding.tvWaitingTime.text = String.format(
                    Locale.getDefault(), "%d%s/%s",
                    waitTime.toInt(),
                        Localizer.getLocalizerString(if (waitTime.toInt() > 1) "k_17_s4_mins" else "k_17_s4_min"),
                    controller.formatAmountWithCurrencyUnit(waitCharges)
                )
            } else {
                binding.tvWaitingTime.text = String.format(
                    Locale.getDefault(), "--/%s",
                    controller.formatAmountWithCurrencyUnit(waitCharges)
                )
            }
        } else {
            binding.tvWaitingTime.text = String.format(
                Locale.getDefault(), "--/%s",
                controller.formatAmountWithCurrencyUnit("0")
            )
        }
        val ratings = tripHistory!!.user.rating.toFloat()
        // A zero rating hides the numeric average. The bar is still set, and the number is
        // formatted to at most one decimal, so 4.25 is shown as 4.2 (DecimalFormat rounds
        // half-even).
        binding.userAverageRating.visibility = if (ratings == 0f) View.GONE else View.VISIBLE
        binding.userAverageRating.text = DecimalFormat("##.#").format(ratings)
        binding.ratingBar1.setRating(tripHistory!!.user.rating.toFloat())
        binding.userName.text = tripHistory!!.user.getU_name(false)
        var tripAt: String
        // From a review, the trip date row is replaced by the id details and the car name is
        // plain. Otherwise the car name gets the localized trip label and the trip number
        // appended.
        if (isFromReview) {
            binding.layoutTripDate.visibility = View.GONE
            binding.idDetails.visibility = View.VISIBLE
            binding.carName.text = tripHistory!!.trip.cat_name
        } else {
            binding.idDetails.visibility = View.GONE
            binding.layoutTripDate.visibility = View.VISIBLE
            binding.carName.text = String.format(
                "%s (%s #%s)",
                tripHistory!!.trip.cat_name,
                Localizer.getLocalizerString("k_8_s11_trip"),
                tripHistory!!.trip.trip_id
            )
        }
        try {
            // Only a round-trip outstation trip (is_oneway "0") with an end date shows a
            // start-to-end range on two lines. Every other case, and any exception while
            // converting, shows the start date alone.
            tripAt = if (tripHistory!!.trip.trip_type.equals("outstation", ignoreCase = true) && tripHistory!!.trip.is_oneway.equals(
                    "0",
                    ignoreCase = true
                )
            ) {
                if (tripHistory!!.trip.trip_end_date != null) {
                    String.format(
                        "%s \n%s %s",
                        Utils.convertServerDateToAppLocalDate(tripHistory!!.trip.trip_date),
                        Localizer.getLocalizerString("to"),
                        Utils.convertServerDateToAppLocalDate(tripHistory!!.trip.trip_end_date)
                    )
                } else {
                    Utils.convertServerDateToAppLocalDateOnly(tripHistory!!.trip.trip_date)
                }
            } else {
                Utils.convertServerDateToAppLocalDateOnly(tripHistory!!.trip.trip_date)
            }
        } catch (ex: Exception) {
            tripAt = Utils.convertServerDateToAppLocalDateOnly(tripHistory!!.trip.trip_date)
        }
        binding.detaildate.text = tripAt
        binding.distance.setText(controller.formatDistanceWithUnit(tripHistory!!.trip.trip_distance))
        // A null, blank or literal "null" promo code shows a zero discount. Otherwise the code is
        // printed next to its formatted amount.
        if (tripHistory!!.trip.trip_promo_code == null || tripHistory!!.trip.trip_promo_code.trim { it <= ' ' }.isEmpty()
            || tripHistory!!.trip.trip_promo_code == "null"
        ) {
            binding.promoAmount.text = controller.formatAmountWithCurrencyUnit("0")
        } else {
            binding.promoAmount.text = String.format(
                "%s %s",
                tripHistory!!.trip.trip_promo_code,
                controller.formatAmountWithCurrencyUnit(tripHistory!!.trip.trip_promo_amt)
            )
        }
        val amountDouble = tripHistory!!.trip.trip_pay_amount.toFloat()

        val driverCom = tripHistory!!.trip.trip_driver_commision.toFloat()
        // Earnings are the driver commission plus tip plus toll. For example, 8.0 + 1.5 + 0.5
        // gives 10.0 and the total shows trip_pay_amount. A commission of -3.0 with no tip or toll
        // gives -3.0, shown in red as the total as well.
        val earnedAmount=driverCom+tipAmount+tollAmount
        if (earnedAmount < 0) {
            binding.totalAmount.setTextColor(Color.RED)
            binding.totalAmount.text = controller.formatAmountWithCurrencyUnit(earnedAmount.toString())
        } else {
            binding.totalAmount.text = controller.formatAmountWithCurrencyUnit(amountDouble.toString())
        }
        binding.tvEarnedAmt.text = controller.formatAmountWithCurrencyUnit(earnedAmount)
        binding.detailpickup1.text = Utils.getFromLocationText(tripHistory)
        binding.detaildrop1.setText(Utils.getToLocationText(tripHistory))
        // The pickup and drop labels get "@ time" only when the converted time is non-null.
        // Otherwise they keep the bare label set earlier by setLocalizeStrings.
        if ((Utils.convertServerDateToAppLocalTime(tripHistory!!.trip.trip_pickup_time) != null) && (
                    !Utils.convertServerDateToAppLocalTimeWithMD(tripHistory!!.trip.trip_pickup_time)
                        .equals("nul", ignoreCase = true))
        ) {
            binding.msaTvPickup.text = Localizer.getLocalizerString("k_20_s4_pick") +
                    " @ " + Utils.convertServerDateToAppLocalTimeWithMD(tripHistory!!.trip.trip_pickup_time)
        } else {
            binding.msaTvPickup.text = Localizer.getLocalizerString("k_20_s4_pick")
        }
        if (Utils.convertServerDateToAppLocalTime(tripHistory!!.trip.trip_drop_time) != null && !Utils.convertServerDateToAppLocalTimeWithMD(
                tripHistory!!.trip.trip_drop_time
            )
                .equals("nul", ignoreCase = true)
        ) {
            binding.msaTvDrop.text = Localizer.getLocalizerString("k_10_s8_drop") +
                    " @ " + Utils.convertServerDateToAppLocalTimeWithMD(tripHistory!!.trip.trip_drop_time)
        } else {
            binding.msaTvDrop.text = Localizer.getLocalizerString("k_10_s8_drop")
        }
        // The image address is a fixed prefix joined with the user's profile image path, with no
        // check for an empty path.
        binding.driverProfile.setImageURI("https://images.example/originals/" + tripHistory!!.user.uProfileImagePath)
        binding.tvPayAmountLabel.text = Localizer.getLocalizerString("k_1_s8_amount_paid")
        binding.tvPayAmount.text = controller.formatAmountWithCurrencyUnit(amountDouble.toString())
        binding.payableLayout.visibility = View.GONE
        binding.oldFareInfo.visibility = View.VISIBLE
        // The trip is stored as the view's tag so the listener sends whichever trip the latest
        // showTripDetails call set, even after a reload.
        binding.ivFareDetails.tag = tripHistory
        binding.ivFareDetails.setOnClickListener {
            val tripHistory: TripModel = it.tag as TripModel
            val intent = Intent(this, FareDetailsActivity::class.java)
            intent.putExtra("tripHistory", tripHistory as Serializable)
            // FLAG_ACTIVITY_NEW_TASK is added to the fare-details launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }
    /**
     * Initial value only; onCreate replaces it with the intent extra before any view uses it.
     */
    private var isFromReview = true
    /**
     * Recomputes earnings the same way as showTripDetails. Negative earnings always show the
     * wallet label. Otherwise the text comes from Utils.getTextForTripPayMode(transaction), and
     * the spinner replaces it only while there is no transaction and a request is in flight.
     */
    private fun setTransactionTypeTextAndState() {
        val tipAmount = tripHistory!!.trip.trip_tip.toFloat()
        val tollAmount = tripHistory!!.trip.toll_charges.toFloat()
        val driverCom = tripHistory!!.trip.trip_driver_commision.toFloat()
        val earnedAmount=driverCom+tipAmount+tollAmount
        if (earnedAmount < 0) {
            binding.pbPayMode.visibility = View.GONE
            binding.tvPayMode.visibility = View.VISIBLE
            binding.tvPayMode.text = Localizer.getLocalizerString("k_r39_s9_wallet")
        } else {
            binding.tvPayMode.text = Utils.getTextForTripPayMode(transaction)
            if (transaction == null) {
                if (isLoadingTransaction) {
                    binding.pbPayMode.visibility = View.VISIBLE
                    binding.tvPayMode.visibility = View.GONE
                } else {
                    binding.pbPayMode.visibility = View.GONE
                    binding.tvPayMode.visibility = View.VISIBLE
                }
            } else {
                binding.pbPayMode.visibility = View.GONE
                binding.tvPayMode.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Asks the server for at most one transaction for the trip. The flag is set before the first
     * view update so the spinner shows at once, then cleared in the callback before the views are
     * updated again.
     */
    private fun getTransactionForTrip(tripId: String) {
        if (transaction == null && !isLoadingTransaction) {
            val params = HashMap<String, String>()
            params["trip_id"] = tripId
            params["limit"] = "1"
            isLoadingTransaction = true
            setTransactionTypeTextAndState()
            ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(
                this, params,
                "https://apis.example/api/v1/tronsactionapi/gettransactions"
            ) { o, isSuccess, errorCode ->
                isLoadingTransaction = false
                // A failed call or an empty list leaves transaction null, so the pay-mode text
                // falls back to whatever Utils.getTextForTripPayMode gives for null.
                var transactiLists: List<NewTransaction?> = ArrayList<NewTransaction?>()
                if (isSuccess) transactiLists =
                    NewTransaction.parseResponseModelList<NewTransaction>(
                        o.toString(),
                        NewTransaction::class.java
                    )
                if (!transactiLists.isEmpty()) {
                    transaction = transactiLists[0]
                }
                setTransactionTypeTextAndState()
            }
        } else {
            setTransactionTypeTextAndState()
        }
    }

    /**
     * Recurring trips open the member list page. Other trips get a dialog filled from the
     * customer-details JSON: missing p_name or p_phone keys leave those fields blank, and
     * malformed JSON is only logged while the dialog still opens.
     */
    private fun showPassengerDetails(tripModel: TripModel?) {
        if (tripModel == null || tripModel.trip == null) return
        if (tripModel.trip.trip_type.equals("recurring", ignoreCase = true)) {
            showPassengersPage(tripModel)
        } else {
            val dialogPassengerDetails = Dialog(this)
            val dialogPassengerDetailBinding: SomeoneElseDialogBinding = SomeoneElseDialogBinding.inflate(layoutInflater)
            dialogPassengerDetails.setCancelable(true)
            dialogPassengerDetails.setContentView(dialogPassengerDetailBinding.getRoot())
            dialogPassengerDetailBinding.passengerTitle.setText(Localizer.getLocalizerString("k_s3_passenger_details"))
            val details: String? = tripModel.trip.trip_customer_details
            try {
                val jsonObject = JSONObject(details)
                if (jsonObject.has("p_name")) {
                    dialogPassengerDetailBinding.passengerName.setText(jsonObject.getString("p_name"))
                }
                if (jsonObject.has("p_phone")) {
                    dialogPassengerDetailBinding.passengerMobile.setText(jsonObject.getString("p_phone"))
                }
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
            dialogPassengerDetailBinding.passengerNameTv.setText(Localizer.getLocalizerString("k_s3_passenger_name"))
            dialogPassengerDetailBinding.passengerMobileTv.setText(Localizer.getLocalizerString("k_s3_passenger_phone"))
            dialogPassengerDetailBinding.closeButton.setOnClickListener(View.OnClickListener {
                dialogPassengerDetails.dismiss()
            })
            dialogPassengerDetailBinding.ivCall.setOnClickListener(View.OnClickListener {
                val callIntent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL opens the dialer with the shown number filled in and does not place
                // the call itself.
                callIntent.setData(Uri.parse("tel:" + dialogPassengerDetailBinding.passengerMobile.getText()))

                // Without a matching app, startActivity would throw ActivityNotFoundException, so
                // the tap does nothing instead.
                if (callIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(callIntent)
                }
            })
            dialogPassengerDetails.show()
        }
    }

    /**
     * Passes the trip's trip_members value under "passengerData" for PassengersActivity to read.
     */
    fun showPassengersPage(tripModel: TripModel) {
        val intent = Intent(this, PassengersActivity::class.java)
        intent.putExtra("passengerData",tripModel.trip.trip_members)
        startActivity(intent)
    }

    /**
     * Sets the static labels. showTripDetails later overwrites the pickup and drop labels with
     * times when those are available.
     */
    private fun setLocalizeStrings() {
        binding.tripidtext.setText(Localizer.getLocalizerString("k_8_s11_trip_id"))
        binding.driveridtext.setText(Localizer.getLocalizerString("k_9_s11_user_id"))
        binding.msaTvPickup.setText(Localizer.getLocalizerString("k_20_s4_pick"))
        binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop"))
        binding.waitingLabel.setText(Localizer.getLocalizerString("k_3_s11_wait_time"))
        binding.promoLabel.setText(Localizer.getLocalizerString("k_4_s11_promo"))
        binding.costLabel.setText(Localizer.getLocalizerString("k_7_s11_ride_cost"))
        binding.tipLabel.setText(Localizer.getLocalizerString("k_16_s8_tip"))
        binding.taxLayout.setText(Localizer.getLocalizerString("k_6_s11_taxes"))
        binding.btnChangePayment.setText(Localizer.getLocalizerString("k_s7_chge_amt"))
        binding.tvChangeBtnText.setText(Localizer.getLocalizerString("k_s7_chge_btn_txt"))
    }

    /**
     * Fetches the recorded route for tripId and draws it. The route_data field is a JSON array
     * string of points whose lat and lng are strings. The polyline gets start and end markers and
     * the camera is fitted to it. Nothing is drawn when no driver is logged in, the response is
     * for another trip, or there are fewer than two points.
     */
    fun getTripRoute(tripId: String,googleMap: GoogleMap?){
        if (controller.loggedDriver==null) return
        val params: HashMap<String, String> = HashMap()
        params["trip_id"] = tripId
        val apiKey: String = controller.loggedDriver.apiKey
        params["api_key"] = apiKey
        val driverId: String = controller.loggedDriver.driverId
        params["user_id"] = driverId
        WebService.executeRequest(this, params, "https://apis.example/api/v1/tripdataapi/gettripdata", true){ data, isUpdate, error ->
            if (isUpdate) {
                try {
                    val obj = JSONObject("" + data)
                    if (obj.has("response") && obj.get("response") is JSONArray && obj.getJSONArray("response").length() > 0) {
                        val jsonObj = obj.getJSONArray("response").getJSONObject(0)
                        if (jsonObj.has("trip_id")) {
                            val trip_id = jsonObj.getString("trip_id")
                            // A response for a different trip id is dropped so a late reply cannot
                            // draw the wrong route.
                            if (tripId==trip_id) {
                                if (jsonObj.has("route_data")) {
                                    val routeDataString = jsonObj.getString("route_data")
                                    val routesJson = JSONArray(routeDataString)
                                    val ltlnList = ArrayList<LatLng>()
                                    for (j in 0 until routesJson.length()) {
                                        val objLatLng = routesJson.getJSONObject(j)
                                        // Coordinates arrive as strings. A non-numeric value
                                        // throws, which the outer catch logs, and nothing is
                                        // drawn.
                                        val lat = objLatLng.getString("lat").toDouble()
                                        val lng = objLatLng.getString("lng").toDouble()
                                        ltlnList.add(LatLng(lat, lng))
                                    }
                                    // Two points are the minimum for a line. A null map also skips
                                    // drawing.
                                    if (ltlnList.size>1 && googleMap!=null){
                                        // Clears any previous route and markers before drawing, so
                                        // calling this again replaces the old route.
                                        googleMap.clear()
                                        val lineOptions = PolylineOptions()
                                        lineOptions.addAll(ltlnList)
                                        lineOptions.width(8.0f)
                                        lineOptions.color(Color.BLACK)
                                        lineOptions.jointType(JointType.ROUND)
                                            .startCap(RoundCap()).endCap(RoundCap())
                                        lineOptions.geodesic(true)
                                        lineOptions.zIndex(4f)
                                        val polyline = googleMap.addPolyline(lineOptions)
                                        polyline.jointType = JointType.ROUND
                                        val bitmapSrc = BitmapFactory.decodeResource(resources, R.drawable.source11)
                                        val bitmapDes = BitmapFactory.decodeResource(resources, R.drawable.destination11)
                                        googleMap.addMarker(MarkerOptions()
                                                .position(ltlnList[0])
                                                .icon(BitmapDescriptorFactory.fromBitmap(bitmapSrc)))
                                        googleMap.addMarker(MarkerOptions()
                                                .position(ltlnList[ltlnList.size - 1])
                                                .icon(BitmapDescriptorFactory.fromBitmap(bitmapDes)))
                                        // Fit the camera to the route once the map has laid out
                                        Handler().postDelayed({
                                            // newLatLngBounds throws if the map has no size yet,
                                            // so a failure here is logged and the camera stays
                                            // where it was. The 150 is padding in pixels around
                                            // the route.
                                            try {
                                                val builder: LatLngBounds.Builder = LatLngBounds.Builder()
                                                builder.include(ltlnList[0])
                                                for (ltln in ltlnList) {
                                                    builder.include(ltln)
                                                }
                                                builder.include(ltlnList[ltlnList.size-1])
                                                val latLngBounds = builder.build()
                                                googleMap.moveCamera(
                                                    CameraUpdateFactory.newLatLngBounds(latLngBounds, 150))
                                            } catch (e: java.lang.Exception) {
                                                Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.message, e)
                                            }
                                        }, 500)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.message, e)
                }

            }
        }
    }

    /**
     * Called by the payment panel with the amount to apply. It is ignored if a confirmation is
     * already open, there is no trip, or the driver is logged out. After a "yes", a successful
     * post hides the panel, refreshes the driver profile and reloads the trip. A failure only
     * hides the progress dialog.
     */
    override fun onProcessChangePayment(balanceAmount: String, changeInCash: Boolean) {
        if (changePaymentConfirmationPopup != null && changePaymentConfirmationPopup!!.isShowing()) return
        if (tripHistory == null || tripHistory!!.trip == null || !controller.isLoggedIn) return
        val builder = AlertDialog.Builder(this)
            .setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
            .setMessage(Localizer.getLocalizerString("k_s29_chng_pymnt_cnfrmtn_alert"))
            .setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                // The same checks run again because the trip or the login can change while the
                // dialog waits for an answer.
                if (tripHistory == null || tripHistory!!.trip == null || !controller.isLoggedIn) return@OnClickListener
                val params: MutableMap<String, String> = java.util.HashMap()
                val api_key: String = controller.getLoggedDriver().getApi_key()
                params.put("api_key", api_key)
                val trip_id: String = tripHistory!!.trip.trip_id
                params.put("trip_id", trip_id)
                params.put("change_amt", balanceAmount)
                // On success the progress dialog stays up until getTripByID's callback hides it.
                // Only a failed post hides it here.
                showProgressBar()
                WebService.executeRequest(this, params, "https://apis.example/api/v1/tronsactionapi/addchangepaymenttrans") { data, isUpdate, error ->
                    if (isUpdate) {
                        tripChangePaymentView?.hide()
                        // The profile refresh and the trip reload are separate requests with no
                        // ordering between their replies.
                        reLogin()
                        val trip_id: String = tripHistory!!.trip.trip_id
                        getTripByID(trip_id)
                    } else {
                        hideProgressBar()
                    }
                }
            })
            .setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"),
                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                })
        changePaymentConfirmationPopup = builder.create()
        changePaymentConfirmationPopup!!.show()
    }

    /**
     * Cancelling only hides the panel. No request is made and the displayed trip is unchanged.
     */
    override fun onChangePaymentCanceled() {
        tripChangePaymentView?.hide()
    }

    /**
     * Reloads one trip for the logged-in driver. The progress dialog is hidden whatever the
     * outcome, but tripHistory is replaced and the screen redrawn only when parseJsonWithTripModel
     * reports success. Otherwise the old trip stays on screen.
     */
    private fun getTripByID(tripId: String) {
        showProgressBar()
        val driver: Driver = controller.getLoggedDriver()

        val params: MutableMap<String, String> = java.util.HashMap()
        params.put("api_key", driver.getApiKey())
        params.put("driver_id", driver.getDriver_id())
        params.put("trip_id", tripId)
        WebService.executeRequest(this, params, "https://apis.example/api/v1/tripapi/gettrips?",
            true,"getTrips") { data, isUpdate, error ->
            hideProgressBar()
            if (isUpdate) {
                val tripModel = TripModel()
                val isParseRe: Boolean = TripModel.parseJsonWithTripModel("" + data, tripModel)
                if (isParseRe) {
                    tripHistory = tripModel
                    showTripDetails()
                }
            }
        }
    }
    /**
     * Runs only when online. A reply whose status passes ErrorJsonParsing is parsed into a Driver
     * and saved if parsing gives one. A failed status shows the server error as a long toast,
     * using the controller as context.
     */
    private fun reLogin() {
        if (controller.isOnline(this)) {
            controller.getDriverProfile { data, isUpdate, error ->
                if(isUpdate) {
                    if (data==null) return@getDriverProfile
                    val response=data.toString()
                    val parser = ErrorJsonParsing()
                    val res: CloudResponse = parser.getCloudResponse("" + response)
                    if (res.isStatus()) {
                        val driver = Driver.parseJsonAfterLogin(response)
                        if (driver != null) {
                            controller.saveDriver(driver)
                        }
                    } else {
                        Toast.makeText(controller, "" + res.getError(), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * Reuses one lazily created dialog across calls. Any exception while showing it is swallowed
     * so the request that called it still proceeds.
     */
    override fun showProgressBar() {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog(this)
            }
            progressDialog!!.showDialog()
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Safe-call dismiss makes this a no-op when no dialog was ever created, and exceptions are
     * ignored as in showProgressBar.
     */
    override fun hideProgressBar() {
        try {
            progressDialog?.dismiss();
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Type of the tripUpdateCallBack field. tripUpdated carries no data about the trip.
     */
    interface TripUpdateCallBack {
        fun tripUpdated()
    }

}
