/*
 * Implements login by building the token endpoint URL and calling StartService. The reactive path
 * pipes the Single through NetworkRepository transformers, while the suspending path wraps the
 * call in defaultApiCall.
 */
package pl.garrofen.feature.login.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.BuildConfig
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.ApiResult
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.feature.login.network.StartService
import pl.garrofen.feature.login.network.model.TokenResponse

class StartRepositoryImpl @Inject internal constructor(
    private val startService: StartService,
    override val sessionManager: SessionManager
) : NetworkRepository(), StartRepository {

    override fun login(login: String, password: String, deviceId: String?, dynamicUrl: String?): Single<TokenResponse> {
        // A dynamic URL is joined with a leading slash and the build-time base without one. For
        // example, a dynamicUrl of D gives D + "/v1/mobilny-catering/oauth/token".
        val url = if (dynamicUrl != null) {
            dynamicUrl + "/v1/mobilny-catering/oauth/token"
        } else {
            BuildConfig.API_BASE_URL + "v1/mobilny-catering/oauth/token"
        }
        // The two transformers run in this order: network-level exceptions first, then unpacking
        // of the response and its errors.
        return startService
            .login(login, password, deviceId = deviceId, baseUrl = url)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
    }

    override suspend fun suspendLogin(
        login: String,
        password: String,
        deviceId: String?,
        dynamicUrl: String?
    ): ApiResult<TokenResponse, ApiException> = defaultApiCall(sessionManager, gson) {
        // This URL rule repeats the one in login, so a change to either must be made in both.
        val url = if (dynamicUrl != null) {
            dynamicUrl + "/v1/mobilny-catering/oauth/token"
        } else {
            BuildConfig.API_BASE_URL + "v1/mobilny-catering/oauth/token"
        }
        startService.suspendLogin(login, password, deviceId = deviceId, baseUrl = url)
    }
}
