/*
 * Contract for the renewal call: callers get an ApiResult holding either the order result of the
 * renewal or an ApiException subtype as its error.
 */
package pl.garrofen.feature.renewsubscription.network.repository

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult
import pl.garrofen.feature.renewsubscription.network.model.RenewSubscriptionRequest

interface RenewSubscriptionRepository {
    suspend fun renewSubscription(
        subscriptionId: Long,
        requestBody: RenewSubscriptionRequest
    ): ApiResult<NetworkOrderResult, out ApiException>
}
