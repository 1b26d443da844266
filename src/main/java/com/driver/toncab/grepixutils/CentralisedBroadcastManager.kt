/*
 * Holds one LocalBroadcastManager for broadcasts inside the app and adds helpers for registering
 * receivers with the platform Context. initialize must run first, since the local register,
 * unregister and send calls all read the lateinit manager and throw while it is unset. The
 * system-wide helpers bypass it and work without initialize.
 */
package com.driver.toncab.grepixutils

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.driver.toncab.BuildConfig

object CentralisedBroadcastManager {

    private val TAG = this.javaClass.simpleName

    private lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * LocalBroadcastManager.getInstance returns a single process-wide instance, so repeated calls
     * store the same manager.
     */
    fun initialize(context: Context) {
        if(BuildConfig.DEBUG) {
            Log.i(TAG, "initialize receiver")
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(context)
    }

    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        if(BuildConfig.DEBUG) {
            Log.i(TAG, "register receiver $receiver")
        }

        localBroadcastManager.registerReceiver(receiver, filter)
    }

    fun unregisterReceiver(receiver: BroadcastReceiver) {
        if(BuildConfig.DEBUG) {
            Log.i(TAG, "unregister receiver $receiver")
        }

        localBroadcastManager.unregisterReceiver(receiver)
    }

    /**
     * Reaches only receivers registered through registerReceiver here, not those added with
     * registerReceiverSystemWide.
     */
    fun sendBroadcast(intent: Intent) {
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * On API 33 and above, the exported choice is passed as a flag, and the default is not
     * exported. Older versions register without a flag. Undo this with
     * unregisterReceiverSystemWide on the same context.
     */
    fun registerReceiverSystemWide(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, receiverExported: Boolean = false) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiverWithExportedFlag(context, receiver, filter, receiverExported)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    private fun registerReceiverWithExportedFlag(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, receiverExported: Boolean) {
        context.registerReceiver(receiver, filter, if(receiverExported) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED)
    }

    fun unregisterReceiverSystemWide(context: Context, receiver: BroadcastReceiver) {
        context.unregisterReceiver(receiver)
    }
}
