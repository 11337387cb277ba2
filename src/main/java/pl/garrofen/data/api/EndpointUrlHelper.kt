package pl.garrofen.data.api

import javax.inject.Inject
import pl.garrofen.BuildConfig
import pl.garrofen.base.network.repository.session.SessionManager

/**
 * The URL of an API endpoint: the catering's own endpoint saved at login, else the API base URL.
 */
class EndpointUrlHelper @Inject constructor(
    private val sessionManager: SessionManager
) {

    fun getEndpointUrl(method: String): String =
        sessionManager.appPreferences.dynamicEndpointUrl?.let { "$it/$method" } ?: BuildConfig.API_BASE_URL + method
}
