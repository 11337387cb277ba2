/*
 * Hides the two postpone-delivery calls behind ApiResult, so callers handle an ApiException value
 * instead of a thrown error.
 */
package pl.garrofen.feature.postponedeliveryfm.repository

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.postponedeliveryfm.network.model.NetworkPostponeDatesRequest
import pl.garrofen.feature.postponedeliveryfm.network.model.NetworkPostponeDeliveries

interface PostponeDeliveryRepository {
    /**
     * orderId selects the order, and body is forwarded unchanged.
     */
    suspend fun getDeliveryChangeDates(
        orderId: Long,
        body: NetworkPostponeDatesRequest
    ): ApiResult<NetworkPostponeDeliveries, ApiException>

    /**
     * Yields Unit on success because the PUT returns no body.
     */
    suspend fun postponeDelivery(
        orderId: Long,
        body: NetworkPostponeDatesRequest
    ): ApiResult<Unit, ApiException>
}
