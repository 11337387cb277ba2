/*
 * Builds an order-specific URL and runs each service call inside defaultApiCall, together with the
 * session manager and gson. Both methods use the same path and differ only in HTTP verb: the POST
 * reads the available dates and the PUT applies the change.
 */
package pl.garrofen.feature.postponedeliveryfm.repository

import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.ApiResult
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.feature.postponedeliveryfm.network.model.NetworkPostponeDatesRequest
import pl.garrofen.feature.postponedeliveryfm.network.model.NetworkPostponeDeliveries
import pl.garrofen.feature.postponedeliveryfm.network.service.PostponeDeliveryService

/**
 * sessionManager overrides a member declared in NetworkRepository, so the base class reads this
 * injected instance.
 */
class PostponeDeliveryRepositoryImpl @Inject constructor(
    private val postponeDeliveryService: PostponeDeliveryService,
    override val sessionManager: SessionManager
) : NetworkRepository(), PostponeDeliveryRepository {

    /**
     * The return type is inferred from defaultApiCall and must match the interface's ApiResult
     * type.
     */
    override suspend fun getDeliveryChangeDates(
        orderId: Long,
        body: NetworkPostponeDatesRequest
    ) = defaultApiCall(sessionManager, gson) {
        // getEndpointUrl turns the relative path into a full URL. For example, orderId 42 gives
        // orders/deliveries/42/change-dates.
        postponeDeliveryService.getDeliveryChangeDates(
            url = getEndpointUrl("orders/deliveries/$orderId/change-dates"),
            body = body
        )
    }

    override suspend fun postponeDelivery(
        orderId: Long,
        body: NetworkPostponeDatesRequest
    ) = defaultApiCall(sessionManager, gson) {
        // This is the same path as the POST above. Only the PUT verb tells the two requests apart.
        postponeDeliveryService.postponeDelivery(
            url = getEndpointUrl("orders/deliveries/$orderId/change-dates"),
            body = body
        )
    }
}
