/*
 * Fetches the delivery address list from the repository and turns it into either a list of UI
 * items or an error result. On success the network data goes through the response mapper, its
 * deliveryData items are copied into a new list, and one add-new-address button with id 0L is
 * appended. On ApiResult.Error the repository's exception is passed on unchanged.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui

import javax.inject.Inject

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadeliveryaddress.ChooseADeliveryAddressResponseMapper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiAddNewDeliveryAddressButton
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiChooseADeliveryAddressItem
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository

class ChooseADeliveryAddressProvider @Inject constructor(
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val chooseADeliveryAddressResponseMapper: ChooseADeliveryAddressResponseMapper,
) {

    /**
     * Two outcomes only, so callers can branch with an exhaustive when.
     */
    sealed class DeliveryAddressListResult {
        data class Success(val delegatesList: List<UiChooseADeliveryAddressItem>) : DeliveryAddressListResult()
        data class Error(val exception: ApiException) : DeliveryAddressListResult()
    }

    suspend fun getDeliveryAddressList(): DeliveryAddressListResult {
        val result = when(val deliveryAddressListResult = deliveryAddressRepository.getDeliveryAddressList()) {
            is ApiResult.Success -> {
                val delegatesList = chooseADeliveryAddressResponseMapper.mapFromNetwork(deliveryAddressListResult.data)
                val list = mutableListOf<UiChooseADeliveryAddressItem>()
                list.addAll(delegatesList.deliveryData)
                // The "add new address" button always goes last
                list.add(UiAddNewDeliveryAddressButton(0L))
                // With zero saved addresses the result still holds one item, the button; toList
                // hands out a read-only copy instead of the mutable builder.
                DeliveryAddressListResult.Success(list.toList())
            }
            is ApiResult.Error -> {
                DeliveryAddressListResult.Error(deliveryAddressListResult.error)
            }
        }
        return result
    }

}
