/*
 * Receives the SMS Retriever broadcast and reports its outcome to a listener the caller assigns. A
 * SUCCESS status hands over the consent intent from the extras, TIMEOUT calls onFailure, and any
 * other status code is ignored.
 */
package com.driver.toncab.grepixutils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver: BroadcastReceiver() {
    @SuppressLint("InlinedApi")
    override fun onReceive(context: Context, intent: Intent) {
        // The action match ignores case; any other broadcast is dropped without effect.
        if(intent.action != null && intent.action.equals("com.google.android.gms.auth.api.phone.SMS_RETRIEVED", true)) {
            val extras = intent.getExtras()
            if(extras != null && extras.containsKey(SmsRetriever.EXTRA_STATUS) && extras.get(SmsRetriever.EXTRA_STATUS) is Status) {
                val smsRetriever: Status?
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    smsRetriever = extras.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
                } else {
                    val retrieverParam = extras.getParcelable<Parcelable>(SmsRetriever.EXTRA_STATUS)
                    smsRetriever = if(retrieverParam is Status) retrieverParam else null
                }

                if(smsRetriever != null) {
                    when(smsRetriever.statusCode) {
                        CommonStatusCodes.SUCCESS -> {
                            val messageIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                            // messageIntent is null when the consent extra is absent, and
                            // onSuccess receives that null.
                            smsBroadcastReceiverListener!!.onSuccess(messageIntent)
                        }
                        CommonStatusCodes.TIMEOUT -> {
                            smsBroadcastReceiverListener!!.onFailure()
                        }
                    }
                }
            }
        }
    }

    interface SmsBroadcastReceiverListener {
        fun onSuccess(intent: Intent?)
        fun onFailure()
    }

    /**
     * Must be non-null whenever a SUCCESS or TIMEOUT status arrives, since both branches
     * dereference it with !!.
     */
    var smsBroadcastReceiverListener: SmsBroadcastReceiverListener? = null
}
