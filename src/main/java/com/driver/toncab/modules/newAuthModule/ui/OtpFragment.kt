/*
 * Runs the one-time-code screen for phone or email verification, login and password reset.
 * onViewCreated checks the navigation arguments for the flow named by from, fills in the texts and
 * starts two timers. One is a 30-second window before the resend link appears; the other is a
 * 5-minute limit after which the screen pops itself. Both timers measure elapsed time from start
 * stamps kept in controller.pref, so pausing and resuming restarts them without resetting the
 * clock. The expected code lives in the ViewModel and is replaced on each resend; validateOtp
 * compares it with the input, then updates the profile, signs in or registers, or moves to
 * password reset.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.driver.toncab.R
import com.driver.toncab.app.Controller
import com.driver.toncab.databinding.FragmentOtpBinding
import com.driver.toncab.grepixutils.CentralisedBroadcastManager
import com.driver.toncab.grepixutils.SmsBroadcastReceiver
import com.driver.toncab.grepixutils.WebService
import com.driver.toncab.model.Driver
import com.driver.toncab.modules.newAuthModule.main.BaseNavigationActivity
import com.driver.toncab.modules.newAuthModule.main.MainActivity
import com.driver.toncab.modules.newAuthModule.viewModelRepository.OtpViewModel
import com.driver.toncab.modules.phoneAuthModule.PhoneAuthActivity
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.MyClickableSpan
import com.driver.toncab.utils.Utils
import com.driver.toncab.utils.UtilsKt
import com.google.android.gms.auth.api.phone.SmsRetriever

import java.security.SecureRandom
import java.util.Calendar
import java.util.HashMap
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Several steps act only when the host activity has a given type: profile update, registration,
 * sign-in and the SMS consent launch need MainActivity, and the progress overlay needs
 * BaseNavigationActivity; on other hosts those steps are skipped without notice.
 */
class OtpFragment : Fragment() {
    lateinit var binding: FragmentOtpBinding
    lateinit var viewModel: OtpViewModel
    private lateinit var controller: Controller
    private val tagStr = OtpFragment::class.java.simpleName
    /**
     * from selects the flow, and using, compared case-insensitively with email, selects email or
     * phone mode.
     */
    private val args: OtpFragmentArgs by navArgs()
    /**
     * Built in onCreate and registered only between onResume and onPause, so it has to exist
     * before the first onResume.
     */
    private lateinit var smsBroadcastReceiver: SmsBroadcastReceiver

    /**
     * Null whenever no resend window is running.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True while the validate request from validateAndSignIn is in flight, so repeated taps do not
     * send a second one.
     */
    private var isCalling = false
    private var isUsingEmail = false
    /**
     * Restarted on every resume; its clock comes from otpPageStartTime, not from the timer itself.
     */
    private var otpPageTimer: CountDownTimer? = null
    /**
     * Null when no issue dialog is showing, which also tells the delayed auto-close whether it
     * still has work to do.
     */
    private var otpIssueDialog: AlertDialog? = null
    /**
     * Resends left. It starts at 2 and each resend takes one; the link reappears while it is at
     * least 1, so after two resends the next expired window shows the issue dialog instead.
     */
    private var otpCounter = 2

    companion object {
        /**
         * Resend window: 1000 * 30 = 30000 ms.
         */
        const val timeCountInMilliSeconds = (1000 * 30).toLong()
        /**
         * Time allowed on the page: 1000 * 60 * 5 = 300000 ms.
         */
        const val TIME_TO_FILL_OTP = (1000 * 60 * 5).toLong()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
        // Set before the view exists because the argument checks, the texts and both send paths
        // branch on it.
        isUsingEmail = args.using.equals("email", ignoreCase = true)
        viewModel = ViewModelProvider(this)[OtpViewModel::class.java]

        // Only builds the receiver and its listener; registration happens in onResume.
        registerBroadcastReceiver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(tagStr, "onViewCreated: ")

        //initialization
        if (viewModel.otp.isEmpty()) {
            // Taken from the argument only while the ViewModel holds no code. The ViewModel
            // outlives configuration changes, so a code from a resend survives recreation instead
            // of being replaced.
            viewModel.otp = args.otp
        }

        // Required arguments per flow: isVerifying and login need email in email mode, or cCode,
        // isoCode and phone in phone mode; forgotPassword also needs driver; a null or unknown
        // from pops back. Returning right after popping keeps the rest of setup from running with
        // missing values.
        val from = args.from
        if (from != null)
        {
            when (from)
            {
                "isVerifying", "login" ->
                {
                    if (isUsingEmail && args.email == null)
                    {
                        findNavController().popBackStack()
                        return
                    }
                    else if (!isUsingEmail && (args.cCode == null || args.isoCode == null || args.phone == null))
                    {
                        findNavController().popBackStack()
                        return
                    }
                }
                "forgotPassword" ->
                {
                    if (isUsingEmail && (args.email == null || args.driver == null))
                    {
                        findNavController().popBackStack()
                        return
                    }
                    else if (!isUsingEmail && (args.cCode == null || args.isoCode == null || args.phone == null || args.driver == null))
                    {
                        findNavController().popBackStack()
                        return
                    }
                }
                else -> {
                    findNavController().popBackStack()
                    return
                }
            }
        }
        else
        {
            findNavController().popBackStack()
            return
        }

        // The email in email mode, otherwise the country code joined directly to the number. The
        // header adds a leading + only for phone, e.g. cCode 1 and phone 5550100 show +15550100.
        val phoneNumber = if(isUsingEmail) args.email else (args.cCode + args.phone)
        // The shown address or number is the span target, drawn in the hint color and not
        // clickable.
        Utils.customTextView(binding.tvPageSubHeader, "${if(isUsingEmail) Localizer.getLocalizerString("k_s7_eml_sent_msg") else Localizer.getLocalizerString("k_s7_sms_sent_msg")} ${(if(isUsingEmail) phoneNumber else "+$phoneNumber")}", phoneNumber, object : MyClickableSpan(false, false, resources.getColor(R.color.hint_color)) {
        })

        // Only the resend phrase becomes the link, and the span's isClickable flag gates the tap.
        UtilsKt.customTextView(binding.tvResendOtp, "${Localizer.getLocalizerString("k_s7_sms_did_sent")} ${Localizer.getLocalizerString("k_7_s12_resend_code")}", Localizer.getLocalizerString("k_7_s12_resend_code"), object : MyClickableSpan(true, false, resources.getColor(R.color.theme)) {
            override fun onClick(view: View) {
                if (isClickable) {
                    onResendCodeButtonTap()
                }
            }
        })

        binding.tvPageHeader.text = Localizer.getLocalizerString(if(isUsingEmail) "k_s7_vfy_eml_adrs" else "k_s7_vfy_phone")
        binding.btnContinue.text = Localizer.getLocalizerString("k_s7_verfy")
        binding.tvSmsIssue.text = Localizer.getLocalizerString("k_2_s12_sms_contct")
        binding.tvContactUs.text = Localizer.getLocalizerString("k_11_s4_a1_contact_us")

        // The support action is routed to whichever of the two known host activities is present;
        // any other host ignores the tap.
        binding.tvContactUs.setOnClickListener {
            if (activity is PhoneAuthActivity)
                (activity as PhoneAuthActivity).onSupportButtonClicked()
            else if (activity is MainActivity)
                (activity as MainActivity).onSupportButtonClicked()

        }

        // Goes through the dispatcher so registered back callbacks run as they would for the
        // system back button.
        binding.ivBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Clears any code left in the field when the view is recreated.
        binding.otpView.setText("")
        binding.tvResendOtp.setOnClickListener {

        }

        binding.btnContinue.setOnClickListener {
            validateOtp()
        }

        // The stamps are written here and not in onResume, so each view creation starts fresh
        // windows while pause and resume keep the same ones.
        controller.pref.otpPageStartTime = Calendar.getInstance().timeInMillis
        // Each start cancels the old timer first; onResume starts both again, which replaces them
        // rather than duplicating them.
        startOTPPageTimer()
        controller.pref.otpStartTime = Calendar.getInstance().timeInMillis
        startCountDownTimer()

        // When the otp_off constant or the isTest argument is 1, the expected code is typed in for
        // the user after one second.
        if (controller.getConstantsValueForKey("otp_off") == "1" || args.isTest == "1")
        {
            lifecycleScope.launch {
                delay(1000)
                withContext(Dispatchers.Main) {
                    binding.otpView.setText(viewModel.otp)
                }
            }
        }

        // Asks for one consent SMS; the result arrives through the receiver registered in
        // onResume.
        startSmsUserConsent()
    }

    /**
     * nextInt(9000) gives 0..8999, so adding 1000 yields 1000..9999 and always four digits; e.g. 0
     * becomes 1000 and 8999 becomes 9999.
     */
    private fun generateOtp(): String {
        val randomGenerator = SecureRandom()
        val otp = randomGenerator.nextInt(9000) + 1000
        return otp.toString()
    }

    /**
     * Replaces the expected code before sending, so the older code no longer validates.
     */
    fun onResendCodeButtonTap() {
        viewModel.otp = generateOtp()
        val otpMessageStr = otpMessage(viewModel.otp)
        // Drops on every tap, whichever delivery path follows.
        otpCounter--
        if (controller.getConstantsValueForKey("otp_off").equals("0", ignoreCase = true)) {
            if (isUsingEmail)
                sendEmailOtp(otpMessageStr)
            else
                sendOtp(otpMessageStr)
        } else {
            // Any otp_off value other than 0 skips sending and fills in the new code after one
            // second.
            lifecycleScope.launch {
                delay(1000)
                withContext(Dispatchers.Main) {
                    binding.otpView.setText(viewModel.otp)
                }
            }
        }

        // Resetting the stamp and timer hides the link and shows a fresh 30-second countdown.
        controller.pref.otpStartTime = Calendar.getInstance().timeInMillis
        startCountDownTimer()
    }

    /**
     * Does nothing once the fragment is detached. A rejected code only shows a toast; an accepted
     * one leads to the follow-up for the current flow.
     */
    private fun validateOtp()
    {
        if (activity != null) {
            val enteredOtp = binding.otpView.text.toString()

            // The value returned here is what gets compared; null counts as invalid.
            val userInputOtp = Utils.getUSNumberWithZero(enteredOtp)

            var isTestStr: String? = args.isTest

            // A missing isTest is treated as 0.
            if (Utils.isNullOrEmpty(isTestStr)) {
                isTestStr = "0"
            }


            // Passes when the input equals the stored code, ignoring case. A mismatched input
            // passes only when it is exactly 9009 and either the otp_off constant or isTest is 1;
            // every other mismatch shows the invalid toast.
            if (userInputOtp == null || (!userInputOtp.equals(viewModel.otp, ignoreCase = true) && ((!controller.getConstantsValueForKey("otp_off").equals("1", ignoreCase = true) && !isTestStr.equals("1", ignoreCase = true)) || !userInputOtp.equals("9009", ignoreCase = true)))
            ) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_r12_s6_invalid_otp"), Toast.LENGTH_SHORT).show()
                return
            }
            // isVerifying sends only the contact fields that are present to updateProfile; login
            // reuses a validate response handed in by the caller or asks the server;
            // forgotPassword moves to password reset.
            when(args.from) {
                "isVerifying" -> {
                    val params: HashMap<String, String> = HashMap()

                    args.phone?.let { params["d_phone"] = it }
                    args.cCode?.let { params["c_code"] = it }
                    args.isoCode?.let { params["iso_code"] = it }
                    args.email?.let { params["d_email"] = it }

                    // With any other host the isVerifying flow does nothing further.
                    if (activity is MainActivity) {
                        (activity as MainActivity).updateProfile(params)
                        return
                    }
                }
                "login" -> {
                    // Reusing a validate response that was already passed in avoids a second
                    // validate request.
                    if (!Utils.isNullOrEmpty(args.validateResponse)) {
                        processAfterValidateResponse(args.validateResponse)
                        return
                    }

                    // api request to validate number
                    validateAndSignIn()
                }
                "forgotPassword" -> {
                    // onViewCreated required driver for this flow before the screen could be used.
                    val action = OtpFragmentDirections.actionOtpFragmentToResetPasswordFragment(args.driver)
                    findNavController().navigate(action)
                }
            }
        }
    }

    /**
     * Posts the code message to the SMS endpoint with the current GMT time as e. Success is
     * announced by a toast; a failure shows nothing here.
     */
    private fun sendOtp(message: String) {
        val params: HashMap<String, String> = HashMap()
        params["e"] = UtilsKt.currentGMTTimeInMills
        params["msg"] = message
        // Country code and number are joined without a separator or plus sign.
        params["ph"] = args.cCode + args.phone

        val url = "https://api.rideservice.example/api/v1/tw_sms"
        WebService.executeRequest(activity, params, url, true) { _, isUpdate, _ ->

            hideProgress()
            if (isUpdate) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Same request shape as sendOtp but keyed by email and with the progress overlay shown until
     * the callback.
     */
    private fun sendEmailOtp(message: String) {
        val params: HashMap<String, String> = HashMap()
        params["e"] = UtilsKt.currentGMTTimeInMills
        params["msg"] = message
        // onViewCreated pops back in email mode when email is missing, so the resend path reaches
        // this with email set.
        params["email"] = args.email!!

        showProgress()
        val url = "https://api.rideservice.example/api/v1/account-verification"
        WebService.executeRequest(activity, params, url, true) { _, isUpdate, _ ->

            hideProgress()
            if (isUpdate) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_9_s3_otp_email_sent_successfull"), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Picks the reset template when from is forgotPassword, in any case, and the normal template
     * otherwise. It then formats the template with the code as the first argument and the app name
     * as the second.
     */
    private fun otpMessage(otp: String): String {
        val messageStr = when {
            args.from.equals("forgotPassword", ignoreCase = true) -> {
                Localizer.getLocalizerString(if(isUsingEmail) "k_r25_s2_reset_otp_message" else "k_r25_s2_reset_otp_email_message")
            }
            else -> {
                Localizer.getLocalizerString(if(isUsingEmail) "k_r25_s2_otp_message" else "k_r25_s2_otp_email_message")
            }
        }
        return String.format(messageStr, otp, getString(R.string.app_name))
    }

    override fun onResume() {
        super.onResume()
        Log.d(tagStr, "onResume: ")

        // Brings up the keyboard on the code field each time the screen returns to the front.
        UtilsKt.showKeyboard(activity, binding.otpView)
        // The timers resume from the stored stamps, so time spent paused still counts toward both
        // limits.
        startOTPPageTimer()
        startCountDownTimer()

        val context = requireActivity()
        // Registered only while resumed; onPause removes it, so consent results arriving in the
        // background are not handled.
        CentralisedBroadcastManager.registerReceiverSystemWide(context, smsBroadcastReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), true)
    }

    override fun onPause() {
        super.onPause()
        Log.d(tagStr, "onPause: ")

        // Stopping both timers while paused keeps ticks from touching the view or navigating when
        // the fragment is not in front.
        stopCountDownTimer()
        stopOTPPageTimer()

        val context = requireActivity()
        CentralisedBroadcastManager.unregisterReceiverSystemWide(context, smsBroadcastReceiver)
    }

    /**
     * A null sender lets a message from any number trigger the consent prompt. Both listeners are
     * empty, so a failure to start leaves autofill inactive without notice.
     */
    private fun startSmsUserConsent() {
        activity?.let {
            SmsRetriever.getClient(it)
                    .startSmsUserConsent(null)
                    .addOnSuccessListener { }
                    .addOnFailureListener { }
        }
    }

    /**
     * Runs once from onCreate; the listener reads activity when a broadcast arrives, not when it
     * is created.
     */
    private fun registerBroadcastReceiver() {
        smsBroadcastReceiver = SmsBroadcastReceiver()

        smsBroadcastReceiver.smsBroadcastReceiverListener = (object: SmsBroadcastReceiver.SmsBroadcastReceiverListener {
            // The received intent is the consent prompt, launched through the host's launcher only
            // when the host is MainActivity and its launcher is set.
            override fun onSuccess(intent: Intent?) {
                if (activity is MainActivity) {
                    val mainActivity = activity as MainActivity
                    mainActivity.activityLauncher?.let {
                        it.launch(intent) { result ->
                            val resultCode: Int = result.resultCode
                            val data: Intent? = result.data

                            // If SMS retrieved
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                // Get SMS message content.
                                val message: String? = data.getStringExtra(
                                    SmsRetriever.EXTRA_SMS_MESSAGE);
                                // On approval the message text is toasted and logged, the first
                                // four-digit run fills the code field, and listening restarts so a
                                // later resend can be captured as well.
                                if (message != null) {
                                    Toast.makeText(controller, message, Toast.LENGTH_LONG).show();
                                    Log.d(tagStr, String.format("%s - %s", "received message", message))

                                    getOtpFromMessage(message);
                                    startSmsUserConsent();
                                }
                            }
                        }
                    }
                }
            }

            override fun onFailure() {

            }

        });
    }

    /**
     * The empty alternative lets the digits match anywhere, so the first run of four digits wins;
     * e.g. Your code is 48213 fills 4821. No match leaves the field unchanged.
     */
    private fun getOtpFromMessage(message: String) {
        val pattern = Pattern.compile("(|^)\\d{4}");
        val matcher = pattern.matcher(message);
        if (matcher.find()) {
            binding.otpView.setText(matcher.group(0))
        }
    }

    /**
     * Ticks every 500 ms but ignores the timer's own remaining time: elapsed time is measured from
     * otpStartTime, so a restart after resume continues the original window.
     */
    private fun startCountDownTimer() {
        stopCountDownTimer()

        try {
            // Draws the label and hides the resend link before the first tick; a failure here is
            // ignored.
            showCountDown(timeCountInMilliSeconds)
        } catch (e: Exception) {
        }

        countDownTimer = object : CountDownTimer(timeCountInMilliSeconds, 500) {
            override fun onTick(millisUntilFinished: Long) {

                try {
                    val dateNoti = Calendar.getInstance()
                    dateNoti.timeInMillis = controller.pref.otpStartTime
                    val dateNow = Calendar.getInstance()
                    val timeInterval: Long = Utils.getDateIntervalMiliSecond(dateNoti.time, dateNow.time)

                    // Past 30 seconds the link, or the issue dialog, replaces the countdown and
                    // the timer stops; e.g. 31000 ms elapsed shows it at once.
                    if (timeInterval > timeCountInMilliSeconds) {
                        showResendOtpButton()
                        stopCountDownTimer()
                    } else {
                        showCountDown(timeInterval)
                    }

                } catch (e: Exception) {
                    // Any error while reading the stamp or drawing ends the window early and
                    // offers resend.
                    showResendOtpButton()
                    stopCountDownTimer()
                }

            }

            // Reached when the timer itself runs out before a tick has seen the window pass.
            override fun onFinish() {
                showResendOtpButton()
                stopCountDownTimer()
            }
        }

        countDownTimer?.start()
    }

    /**
     * Ticks each second and pops the screen once the time since otpPageStartTime exceeds 5
     * minutes. onFinish only stops the timer, so leaving the page depends on a tick seeing the
     * limit passed.
     */
    private fun startOTPPageTimer() {
        stopOTPPageTimer()
        otpPageTimer = object : CountDownTimer(TIME_TO_FILL_OTP, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    val dateNoti = Calendar.getInstance()
                    dateNoti.timeInMillis = controller.pref.otpPageStartTime
                    val dateNow = Calendar.getInstance()
                    val timeInterval: Long = Utils.getDateIntervalMiliSecond(dateNoti.time, dateNow.time)

                    if (timeInterval > TIME_TO_FILL_OTP) {
                        stopOTPPageTimer()

                        findNavController().popBackStack()
                    }

                } catch (e: Exception) {
                    // An error while reading the stamp stops the timer without leaving the page.
                    stopOTPPageTimer()
                }
            }

            override fun onFinish() {
                stopOTPPageTimer()
            }
        }

        otpPageTimer?.start()
    }

    /**
     * Does nothing when no timer is running, so the start method and tick handlers can call it at
     * any point.
     */
    private fun stopOTPPageTimer() {

        if (otpPageTimer != null) {
            otpPageTimer!!.cancel()
            otpPageTimer = null
        }
    }

    /**
     * Called when the window ends: the countdown hides, and the counter decides between the resend
     * link and the issue dialog.
     */
    private fun showResendOtpButton() {
        binding.tvResendTimer.visibility = View.GONE

        if (otpCounter >= 1)
            binding.tvResendOtp.visibility = View.VISIBLE
        else {
            showOtpIssueDialog()
        }
    }

    /**
     * Returns early while a dialog is already showing, so repeated expiries produce one dialog.
     * The dialog cannot be cancelled; OK or the automatic close after 3000 ms pops the screen.
     */
    private fun showOtpIssueDialog() {
        if (otpIssueDialog != null && otpIssueDialog!!.isShowing)
            return

        val context = activity
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            builder.setCancelable(false)
            builder.setMessage(Localizer.getLocalizerString("k_2_s12_isu_rtry"))
            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, which ->
                dialog.dismiss()
                // Clearing the reference before popping makes the delayed close skip its own pop.
                otpIssueDialog = null
                findNavController().popBackStack()
            }

            // Any dismissal clears the reference, so a later expiry can build a new dialog.
            builder.setOnDismissListener {
                otpIssueDialog = null
            }
            otpIssueDialog = builder.create()
            otpIssueDialog!!.show()

            // Runs on the main looper after 3 seconds and acts only if the dialog is still
            // referenced.
            Handler(Looper.getMainLooper()).postDelayed({
                if (otpIssueDialog != null) {
                    otpIssueDialog!!.dismiss()
                    otpIssueDialog = null
                    findNavController().popBackStack()
                }
            }, 3000)
        }
    }

    /**
     * Does nothing when no timer is running, so both the start method and the tick handlers call
     * it freely.
     */
    private fun stopCountDownTimer() {

        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * timeInterval is elapsed time; the remaining seconds are (30000 - elapsed) / 1000, split into
     * minutes and seconds and zero-padded. For example, 12500 ms elapsed leaves 17 s, shown as
     * 00:17.
     */
    private fun showCountDown(timeInterval: Long) {
        val timeInterValTemp = (timeCountInMilliSeconds - timeInterval) / 1000
        val mins = timeInterValTemp / 60
        val sec = timeInterValTemp - 60 * mins

        var min = mins.toString() + ""
        if (mins < 10)
            min = "0$min"

        var second = sec.toString() + ""
        if (sec < 10)
            second = "0$second"

        // The second line shows otpCounter as the attempts remaining.
        binding.tvResendTimer.text = String.format("%s %s:%s \n(%d %s)", Localizer.getLocalizerString("k_s7_timer_msg"), min, second, otpCounter, Localizer.getLocalizerString("k_2_s12_atmp_reming"))
        binding.tvResendOtp.visibility = View.GONE
        binding.tvResendTimer.visibility = View.VISIBLE
    }

    /**
     * Sends whichever contact fields are present and hands the body to
     * processAfterValidateResponse, which decides between registration and login.
     */
    private fun validateAndSignIn() {
        if (isCalling) return

        val params: HashMap<String, String> = HashMap()
        args.phone?.let { params["d_phone"] = it }
        args.cCode?.let { params["c_code"] = it }
        args.email?.let { params["d_email"] = it }

        isCalling = true
        showProgress()
        val url = "https://api.rideservice.example/api/v1/driverapi/phdrivervalidate?"
        WebService.executeRequest(activity, params, url) { data, isUpdate, error ->

            isCalling = false
            hideProgress()
            // Success passes the body on as text. A failure with a null error shows the internet
            // toast, while a failure with a non-null error shows nothing here.
            if (isUpdate) {
                processAfterValidateResponse(data?.toString())
            } else if (error == null) {
                Toast.makeText(activity, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Shared by the login flow, whether the validate response came from the caller or from
     * validateAndSignIn.
     */
    private fun processAfterValidateResponse(data: String?) {
        try {
            // A null or non-object body throws here, and the catch only logs it, so nothing else
            // happens.
            val jsonObj = JSONObject(data.toString())

            var status: String? = if (jsonObj.has("status")) jsonObj.getString("status") else ""

            val message = if(jsonObj.has("message")) jsonObj.getString("message") else Localizer.getLocalizerString(if(args.using.equals("email", true)) "k_r7_s4_check_ur_emailid" else "k_41_s2_phone_no_exist")

            var response = false
            status?.let {
                // Only spaces are trimmed, so a status such as " OK " still matches.
                status = it.trim(' ')
            }

            // response counts only when it is present, non-null and a real Boolean. {"status":" OK
            // ","response":true} takes the register branch, while "response":"true" is a string
            // and falls through to login.
            if (jsonObj.has("response") && !jsonObj.isNull("response") && jsonObj["response"] is Boolean) {
                response = jsonObj.getBoolean("response")
            }

            // When from is not login, the register branch does nothing.
            if (status!= null && status!!.equals("OK", ignoreCase = true) && response) {
                // register api call
                if (args.from == "login") {
                    val params: HashMap<String, String> = HashMap()
                    args.phone?.let { params["d_phone"] = it }
                    args.cCode?.let { params["c_code"] = it }
                    args.isoCode?.let { params["iso_code"] = it }
                    args.email?.let { params["d_email"] = it }

                    (activity as? MainActivity)?.registerUser(params, {
                        // Runs as the registerUser callback; navigation errors are caught and
                        // logged.
                        try {
                            if (isUsingEmail)
                            {
                                val phoneNumber = args.phone
                                val email = args.email
                                val action = OtpFragmentDirections.actionOtpFragmentToCompleteProfileFragment(args.cCode, args.isoCode, phoneNumber, email)
                                findNavController().navigate(action)
                            }
                            else
                            {
                                val phoneNumber = args.phone
                                val email = args.email
                                val action = OtpFragmentDirections.actionOtpFragmentToCompleteProfileFragment(args.cCode, args.isoCode, phoneNumber, email)
                                findNavController().navigate(action)
                            }
                        } catch (e: Exception) {
                            Log.e(tagStr, "processAfterValidateResponse: ${e.message}", e)
                        }
                    })
                }
            } else {
                // Login Api
                val paramsLogin: HashMap<String, String> = HashMap()
                args.phone?.let { paramsLogin["d_phone"] = it }
                args.cCode?.let { paramsLogin["c_code"] = it }
                args.email?.let { paramsLogin["d_email"] = it }

                // Any other status or response signs in instead: the email login endpoint when
                // using is email, and the phone login endpoint otherwise.
                showProgress()

                val isEmailLogin = args.using.equals("email", ignoreCase = true)
                val url = if(isEmailLogin) "https://api.rideservice.example/api/v1/driverapi/login?" else "https://api.rideservice.example/api/v1/driverapi/phlogin?"
                val context = activity
                WebService.executeRequest(context, paramsLogin, url, true) { dataLogin, isUpdate, _ ->
                    hideProgress()
                    if (isUpdate) {
                        // A null Driver, or a host other than MainActivity, ends the flow without
                        // navigation.
                        val driver = Driver.parseJsonAfterLogin(dataLogin.toString())
                        if (driver != null) {
                            if (activity is MainActivity) {
                                (activity as MainActivity).afterSignIn(driver, dataLogin.toString()) {
                                    // Runs only after the host's afterSignIn invokes its callback.
                                    val action = OtpFragmentDirections.actionOtpFragmentToCompleteProfileFragment(args.cCode, args.isoCode, args.phone, args.email)
                                    findNavController().navigate(action)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(tagStr, "onUpdateDeviceTokenOnServer: ${e.message}", e)
        }
    }

    /**
     * Public entry that moves to profile completion. Email mode passes only the email; phone mode
     * passes the country code, ISO code and number.
     */
    fun afterRegisterProcess() {
        if (isUsingEmail)
        {
            val action = OtpFragmentDirections.actionOtpFragmentToCompleteProfileFragment(null, null, null, args.email)
            findNavController().navigate(action)
        }
        else
        {
            val action = OtpFragmentDirections.actionOtpFragmentToCompleteProfileFragment(args.cCode, args.isoCode, args.phone)
            findNavController().navigate(action)
        }
    }

    /**
     * Shows the overlay only when the host is a BaseNavigationActivity; on any other host this
     * does nothing, as does hideProgress.
     */
    private fun showProgress() {
        if (activity is BaseNavigationActivity) {
            (activity as BaseNavigationActivity).showProgress()
        }
    }

    private fun hideProgress() {
        if (activity is BaseNavigationActivity) {
            (activity as BaseNavigationActivity).hideProgress()
        }
    }
}
