/*
 * Loads delivery areas from the repository and converts the API result into a UI-facing result.
 * Errors keep their ApiException, and each network area in a success is mapped to UiDeliveryArea.
 */
package pl.garrofen.feature.deliveryaddress.ui.details

import javax.inject.Inject

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository
import pl.garrofen.feature.deliveryaddress.mapper.DeliveryAreaMapper
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryArea

class DeliveryAreasProvider @Inject constructor(
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val deliveryAreaMapper: DeliveryAreaMapper
) {

    /**
     * The mapped list keeps the order of result.data.content, and empty content gives an empty
     * Success, not an Error.
     */
    suspend fun getDeliveryAreaList(): DeliveryAreaListResult = when (val result = deliveryAddressRepository.getDeliveryAreaList("")) {
        is ApiResult.Error -> DeliveryAreaListResult.Error(result.error)
        is ApiResult.Success -> DeliveryAreaListResult.Success(
            result.data.content.map(deliveryAreaMapper::mapFromNetwork)
        )
    }

    /**
     * Sealed, so a when over Success and Error needs no else branch.
     */
    sealed class DeliveryAreaListResult {
        data class Success(val data: List<UiDeliveryArea>) : DeliveryAreaListResult()

        data class Error(val exception: ApiException) : DeliveryAreaListResult()
    }
}
