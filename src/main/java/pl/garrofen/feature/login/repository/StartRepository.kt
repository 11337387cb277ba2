/*
 * Declares login in two forms: a reactive Single call and a suspending call that returns
 * ApiResult. Both take credentials, an optional device id and an optional base URL.
 */
package pl.garrofen.feature.login.repository

import io.reactivex.Single
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.login.network.model.TokenResponse

interface StartRepository {
    fun login(login: String, password: String, deviceId: String?, dynamicUrl: String?): Single<TokenResponse>

    suspend fun suspendLogin(
        login: String,
        password: String,
        deviceId: String?,
        dynamicUrl: String?
    ): ApiResult<TokenResponse, ApiException>
}
