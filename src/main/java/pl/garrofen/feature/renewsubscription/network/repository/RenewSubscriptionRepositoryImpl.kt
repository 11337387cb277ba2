/*
 * Renews one subscription by sending the request body to an endpoint whose path holds the
 * subscription id. The service call runs inside defaultApiCall, together with the session manager
 * and the gson instance from the base repository. The caller gets an ApiResult that carries either
 * the order result or an ApiException.
 */
package pl.garrofen.feature.renewsubscription.network.repository

import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.ApiResult
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult
import pl.garrofen.feature.renewsubscription.network.model.RenewSubscriptionRequest
import pl.garrofen.feature.renewsubscription.network.service.RenewSubscriptionService

class RenewSubscriptionRepositoryImpl @Inject constructor(
        private val renewSubscriptionService: RenewSubscriptionService,
        override val sessionManager: SessionManager
) : NetworkRepository(), RenewSubscriptionRepository {

    override suspend fun renewSubscription(
            subscriptionId: Long,
            requestBody: RenewSubscriptionRequest
    ): ApiResult<NetworkOrderResult, out ApiException> {
        return defaultApiCall(sessionManager, gson) {
            renewSubscriptionService
                    .renewSubscription(getEndpointUrl("subscriptions/renew/$subscriptionId"), requestBody)
        }
    }
}
