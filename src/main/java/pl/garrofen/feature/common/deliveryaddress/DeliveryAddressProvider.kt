/*
 * Loads the saved addresses from the repository and maps them to UI models. It turns the
 * repository's ApiResult into its own success-or-error result, so callers get either ready-to-show
 * addresses or the ApiException.
 */
package pl.garrofen.feature.common.deliveryaddress

import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository
import pl.garrofen.feature.deliveryaddress.mapper.DeliveryAddressMapper
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress

/**
 * The user's saved delivery addresses for the screens that pick or change one.
 */
class DeliveryAddressProvider @Inject constructor(
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val deliveryAddressMapper: DeliveryAddressMapper
) {

    /**
     * Sealed, so callers cover both cases with an exhaustive when.
     */
    sealed class DeliveryAddressListResult {
        data class Success(val data: List<UiDeliveryAddress>) : DeliveryAddressListResult()
        data class Error(val exception: ApiException) : DeliveryAddressListResult()
    }

    /**
     * Suspends for the repository call. The mapper runs only on success, and an error passes its
     * exception through unchanged.
     */
    suspend fun getDeliveryAddressList(): DeliveryAddressListResult =
        when (val result = deliveryAddressRepository.getDeliveryAddressList()) {
            is ApiResult.Success -> DeliveryAddressListResult.Success(deliveryAddressMapper.mapFromNetwork(result.data))
            is ApiResult.Error -> DeliveryAddressListResult.Error(result.error)
        }
}
