/*
 * Sends the user's agreement answers to the backend through the consents service. The service call
 * runs inside defaultApiCall, together with the session manager and the inherited gson. The result
 * is returned as an ApiResult typed with NetworkConsentsResponse and ApiException.
 */
package pl.garrofen.feature.consents.repository

import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.ApiResult
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.feature.consents.network.model.NetworkConsentsRequest
import pl.garrofen.feature.consents.network.model.NetworkConsentsResponse
import pl.garrofen.feature.consents.network.service.ConsentsService

class ConsentsRepositoryImpl @Inject constructor(
    private val consentsService: ConsentsService,
    override val sessionManager: SessionManager,
) : NetworkRepository(), ConsentsRepository {

    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    override suspend fun sendConsents(
        networkConsentsRequest: NetworkConsentsRequest
    ): ApiResult<NetworkConsentsResponse, ApiException> =
        defaultApiCall(sessionManager, gson) {
            consentsService.sendConsents(
                getEndpointUrl("users/agreements"),
                networkConsentsRequest,
            )
        }
}
