package pl.garrofen.base.network.connectivity

import android.net.ConnectivityManager
import javax.inject.Inject

/**
 * Tells whether the device has a connected network.
 */
class ConnectivityChecker @Inject constructor(
    private val connectivityManager: ConnectivityManager
) {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}
