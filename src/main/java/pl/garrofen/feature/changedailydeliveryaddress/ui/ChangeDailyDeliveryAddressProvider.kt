/*
 * Turns a request to change one day's delivery address into a call on OrdersRepository, then maps
 * the repository's ApiResult into this provider's own two-case result. The four fields of
 * UiUpdateDailyDeliveryAddress are passed through unchanged. An error keeps its ApiException, and
 * any success payload is dropped.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui

import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiUpdateDailyDeliveryAddress
import pl.garrofen.feature.common.orders.repository.OrdersRepository

/*
ChangeDailyDeliveryAddressProvider class, responsible for making an application logic of the change delivery method screen.
 - changeDeliveryAddress() methods sends a request to repository for changing delivery address.
*/

class ChangeDailyDeliveryAddressProvider @Inject constructor(
    private val repository: OrdersRepository
) {

    /**
     * Callers tell the outcomes apart with is-checks; Success is an object because it carries no
     * data.
     */
    sealed class ChangeDeliveryAddressResult {
        data class Error(val exception: ApiException) : ChangeDeliveryAddressResult()
        object Success : ChangeDeliveryAddressResult()
    }

    /**
     * Suspends until the repository answers. The when is used as a value with only the Error and
     * Success branches, so it relies on those two cases covering every ApiResult.
     */
    suspend fun changeDeliveryAddress(requestBody: UiUpdateDailyDeliveryAddress): ChangeDeliveryAddressResult {
        return when (val result =
            repository.changeDeliveryAddress(
                requestBody.orderDayId,
                requestBody.destinationAddressId,
                requestBody.pickupPointId,
                requestBody.changeForAllDiets
            )) {
            is ApiResult.Error -> ChangeDeliveryAddressResult.Error(result.error)
            is ApiResult.Success -> {
                ChangeDeliveryAddressResult.Success
            }
        }
    }
}
