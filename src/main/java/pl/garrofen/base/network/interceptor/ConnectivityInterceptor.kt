package pl.garrofen.base.network.interceptor

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import pl.garrofen.base.network.connectivity.ConnectivityChecker
import pl.garrofen.base.network.repository.exception.ApiException

/**
 * Fails a request at once with NoConnectivityException when the device is offline, so it never
 * waits for a timeout.
 */
class ConnectivityInterceptor @Inject constructor(
    private val connectivityChecker: ConnectivityChecker,
    private val firebaseCrashlytics: FirebaseCrashlytics
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!connectivityChecker.isConnected()) {
            val exception = ApiException.NoConnectivityException()
            firebaseCrashlytics.recordException(exception)
            throw exception
        }
        return chain.proceed(chain.request())
    }
}
