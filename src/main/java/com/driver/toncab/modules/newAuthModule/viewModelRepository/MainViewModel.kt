/*
 * Keeps app-level state in an AndroidViewModel: a one-shot foreground flag, a flag recording
 * whether the splash timer ran, and a private connectivity check.
 */
package com.driver.toncab.modules.newAuthModule.viewModelRepository

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.AndroidViewModel
import com.driver.toncab.app.Controller
import com.driver.toncab.utils.SingleLiveEvent

class MainViewModel(
    app: Application,
    val mainRepository: MainRepository
): AndroidViewModel(app) {

    val isInForeground = SingleLiveEvent<Boolean>()
    var isSplashTimerCalled = false

    /**
     * Gives true only when the active network has Wi-Fi, cellular or Ethernet transport. It gives
     * false when there is no active network, when capabilities are null, or for any other
     * transport.
     */
    private fun hasInternetConnection(): Boolean {
        // getApplication<Controller>() casts the Application, so the app passed in must be a
        // Controller, or a ClassCastException is thrown.
        val connectivityManager = getApplication<Controller>().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

}
