package pl.garrofen.base.network.connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject

/**
 * Tells whether the active network can reach the internet.
 */
class ConnectivityChecker @Inject constructor(
    private val connectivityManager: ConnectivityManager
) {

    fun isConnected(): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
