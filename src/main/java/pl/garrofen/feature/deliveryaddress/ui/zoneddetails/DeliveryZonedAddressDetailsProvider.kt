/*
 * Calls the delivery address repository for the zoned address details screen and turns its
 * ApiResult replies into results the screen can use. Address validation and marker checks both
 * scope the request to the company id from app preferences. Both map network areas into UI area
 * models and pass any API error on as an ApiException inside a sealed result. The login check
 * reduces the reply to a plain boolean. All three methods suspend, so callers must run them in a
 * coroutine.
 */
package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import javax.inject.Inject

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryZonedAddressAreaUiMapper
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryZonedAddressRequestMapper
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.CheckUserLoginRequest
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.MarkerLocationRequestData
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.UiDeliveryZonedAddressArea
import pl.garrofen.feature.sharedpreferences.AppPreferences

class DeliveryZonedAddressDetailsProvider @Inject constructor(
    private val appPreferences: AppPreferences,
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val zonedAddressRequestMapper: DeliveryZonedAddressRequestMapper,
    private val zonedAddressUiMapper: DeliveryZonedAddressAreaUiMapper,
) {

    @Suppress("NestedBlockDepth")
    suspend fun validateAddress(model: DeliveryAddressModel?): AddressValidationResult {
        // The nullable model goes straight to the mapper, so handling of a null model is left to
        // mapToNetwork.
        val zonedAddress = zonedAddressRequestMapper.mapToNetwork(model)
        return when (
            val result = deliveryAddressRepository.getZonedDeliveryAddress(
                appPreferences.companyStorage.companyId,
                zonedAddress,
            )
        ) {
            is ApiResult.Error -> AddressValidationResult.Error(exception = result.error)
            is ApiResult.Success -> {
                // An empty area list is reported as null
                AddressValidationResult.Success(result.data.content.map(zonedAddressUiMapper::mapFromNetwork)
                    .takeIf { list -> list.isNotEmpty() })
            }
        }
    }

    @Suppress("NestedBlockDepth")
    suspend fun checkNewMarkerLocation(markerCoOrdinates: MarkerLocationRequestData): MarkerLocationResult {
        // The argument order here is coordinates, then company id, which is the reverse of
        // getZonedDeliveryAddress.
        return when (
            val result = deliveryAddressRepository.checkNewMarkerLocation(
                markerCoOrdinates,
                appPreferences.companyStorage.companyId,
            )
        ) {
            is ApiResult.Error -> MarkerLocationResult.Error(exception = result.error)
            is ApiResult.Success -> {
                MarkerLocationResult.Success(
                    data = zonedAddressUiMapper.mapFromNetwork(result.data)
                )
            }
        }
    }

    @Suppress("NestedBlockDepth")
    suspend fun isUserLoginAvailable(login: String?): Boolean {
        val request = CheckUserLoginRequest(login)
        // Only the result type matters. Any Success means the login is available, and any Error,
        // whatever its cause, means it is not. The response body is ignored.
        return when (deliveryAddressRepository.checkUserLogin(request)) {
            is ApiResult.Success -> true
            is ApiResult.Error -> false
        }
    }

    sealed class AddressValidationResult {
        /**
         * Consumers must treat null data as the no-areas case, since a non-null list always has at
         * least one entry.
         */
        data class Success(val data: List<UiDeliveryZonedAddressArea>?) : AddressValidationResult()
        data class Error(val exception: ApiException) : AddressValidationResult()
    }

    sealed class MarkerLocationResult {
        data class Success(val data: UiDeliveryZonedAddressArea) : MarkerLocationResult()
        data class Error(val exception: ApiException) : MarkerLocationResult()
    }
}
