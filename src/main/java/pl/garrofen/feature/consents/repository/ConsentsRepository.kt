/*
 * Contract for sending the agreement flags, with both the response and the failure returned inside
 * one ApiResult.
 */
package pl.garrofen.feature.consents.repository

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.consents.network.model.NetworkConsentsRequest
import pl.garrofen.feature.consents.network.model.NetworkConsentsResponse

interface ConsentsRepository {
    /**
     * The failure type in the ApiResult is ApiException.
     */
    suspend fun sendConsents(
        networkConsentsRequest: NetworkConsentsRequest
    ): ApiResult<NetworkConsentsResponse, ApiException>
}
