/*
 * Wraps the repository's postpone-delivery calls and turns each ApiResult into a sealed result
 * type declared in this provider, so callers branch on Error or Success without handling
 * ApiResult. Each suspend method makes one repository call and maps its outcome, and no state is
 * kept between calls.
 */
package pl.garrofen.feature.postponedeliveryfm.ui

import javax.inject.Inject

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.postponedeliveryfm.network.model.NetworkPostponeDatesRequest
import pl.garrofen.feature.postponedeliveryfm.network.model.NetworkPostponeDeliveries
import pl.garrofen.feature.postponedeliveryfm.repository.PostponeDeliveryRepository

class PostponeDeliveryProvider @Inject constructor(
    private val postponeDeliveryRepository: PostponeDeliveryRepository,
) {

    /**
     * Success passes the repository payload on unchanged, and Error keeps the ApiException.
     */
    sealed class DeliveryChangeDatesResult {
        data class Error(val exception: ApiException) : DeliveryChangeDatesResult()
        data class Success(val data: NetworkPostponeDeliveries) : DeliveryChangeDatesResult()
    }

    sealed class PostponeDeliveryResult {
        data class Error(val exception: ApiException) : PostponeDeliveryResult()
        /**
         * This is a data object because a successful postpone carries nothing here, so the
         * repository's data is dropped.
         */
        data object Success : PostponeDeliveryResult()
    }

    suspend fun getDeliveryChangeDates(
        orderId: Long, body: NetworkPostponeDatesRequest,
    ): DeliveryChangeDatesResult {
        // Both branches return, so the when has to cover every ApiResult case for this function to
        // compile.
        when (val apiResult = postponeDeliveryRepository.getDeliveryChangeDates(orderId, body)) {
            is ApiResult.Error -> return DeliveryChangeDatesResult.Error(apiResult.error)
            is ApiResult.Success -> return DeliveryChangeDatesResult.Success(apiResult.data)
        }
    }

    suspend fun postponeDelivery(
        orderId: Long, body: NetworkPostponeDatesRequest,
    ): PostponeDeliveryResult {
        return when (val apiResult = postponeDeliveryRepository.postponeDelivery(orderId, body)) {
            is ApiResult.Error -> PostponeDeliveryResult.Error(apiResult.error)
            is ApiResult.Success -> PostponeDeliveryResult.Success
        }
    }
}
