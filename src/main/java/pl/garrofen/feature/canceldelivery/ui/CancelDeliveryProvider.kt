/*
 * Wraps the suspending calls of OrdersRepository for the move-delivery flow. It translates each
 * ApiResult into a result type of its own, so callers match on Success and Error without depending
 * on ApiResult. No state is kept between calls.
 */
package pl.garrofen.feature.canceldelivery.ui

import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.canceldelivery.ui.model.CancelDeliveryModel
import pl.garrofen.feature.common.orders.network.model.canceleddates.NetworkCanceledDates
import pl.garrofen.feature.common.orders.repository.OrdersRepository

/**
 * Moving a delivery day: the dates it can be moved to, and the move itself.
 */
class CancelDeliveryProvider @Inject constructor(
    private val repository: OrdersRepository
) {

    /**
     * Success carries the dates the repository returned, and Error carries the ApiException
     * unchanged.
     */
    sealed class CanceledDatesResult {
        data class Success(val canceledDates: NetworkCanceledDates) : CanceledDatesResult()
        data class Error(val exception: ApiException) : CanceledDatesResult()
    }

    /**
     * Success carries no data, so a single object serves every successful move.
     */
    sealed class CancelDeliveryResult {
        object Success : CancelDeliveryResult()
        data class Error(val exception: ApiException) : CancelDeliveryResult()
    }

    /**
     * The when has no else branch, so it compiles only while Success and Error are ApiResult's
     * only cases. Adding a new case would break the build here.
     */
    suspend fun getCanceledDates(orderDayId: Long): CanceledDatesResult =
        when (val result = repository.getCanceledDates(orderDayId)) {
            is ApiResult.Success -> CanceledDatesResult.Success(result.data)
            is ApiResult.Error -> CanceledDatesResult.Error(result.error)
        }

    /**
     * The response body (the orders after the move) is not used.
     */
    suspend fun cancelDelivery(model: CancelDeliveryModel): CancelDeliveryResult =
        when (val result = repository.cancelDelivery(model.orderDayId, model.newDay, model.forAllDiets)) {
            is ApiResult.Success -> CancelDeliveryResult.Success
            is ApiResult.Error -> CancelDeliveryResult.Error(result.error)
        }
}
