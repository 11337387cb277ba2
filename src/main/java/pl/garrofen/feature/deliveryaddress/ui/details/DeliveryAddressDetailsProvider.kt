/*
 * Turns delivery-address repository calls into results for the details screen. Each method maps
 * its input to a network request where needed and calls the repository once. It then converts the
 * ApiResult into its own sealed result, or into a Boolean for the login check, and passes the
 * ApiException on without changing it. The company id and locale are read from AppPreferences when
 * a call runs, not cached, and no state is held between calls, so the methods can run in any
 * order.
 */
package pl.garrofen.feature.deliveryaddress.ui.details

import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAreaPlacesItem
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkGeocodeAddressResponse
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository
import pl.garrofen.feature.deliveryaddress.ui.details.mapper.DeliveryAddressGeocodeAddressMapper
import pl.garrofen.feature.deliveryaddress.ui.details.mapper.DeliveryAddressRequestMapper
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryAddressRequest
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.CheckUserLoginRequest
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils

class DeliveryAddressDetailsProvider @Inject constructor(
    private val appPreferences: AppPreferences,
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val deliveryAddressRequestMapper: DeliveryAddressRequestMapper,
    private val deliveryAddressGeocodeAddressMapper: DeliveryAddressGeocodeAddressMapper
) {

    /**
     * Each result type below pairs one Success shape with an Error that wraps the repository's
     * ApiException as is, so callers only need an exhaustive when.
     */
    sealed class AddDeliveryAddressResult {
        object Success : AddDeliveryAddressResult()

        data class Error(val exception: ApiException) : AddDeliveryAddressResult()
    }

    sealed class DeliveryAreaPlaceListResult {
        data class Success(val data: List<NetworkDeliveryAreaPlacesItem>) :
            DeliveryAreaPlaceListResult()

        data class Error(val exception: ApiException) : DeliveryAreaPlaceListResult()
    }

    sealed class DeleteDeliveryAddressResult {
        object Success : DeleteDeliveryAddressResult()

        data class Error(val exception: ApiException) : DeleteDeliveryAddressResult()
    }

    sealed class GeocodeAddressResult {
        data class Success(
            val data: NetworkGeocodeAddressResponse
        ) : GeocodeAddressResult()

        data class Error(val exception: ApiException) : GeocodeAddressResult()
    }

    sealed class EditDeliveryAddressResult {

        /**
         * Carries the order-day date from the update response, already formatted for the company
         * locale, or an empty string when the server sent no order day.
         */
        data class Success(val data: String) : EditDeliveryAddressResult()

        data class Error(val exception: ApiException) : EditDeliveryAddressResult()
    }

    suspend fun addDeliveryAddress(deliveryAddress: UiDeliveryAddressRequest):
            AddDeliveryAddressResult {

        val request = deliveryAddressRequestMapper.mapToNetwork(deliveryAddress)

        // Whatever data the repository returns on success is dropped, so callers learn only
        // whether the add worked.
        return when (val result = deliveryAddressRepository.addDeliveryAddress(request)) {
            is ApiResult.Success -> {
                AddDeliveryAddressResult.Success
            }

            is ApiResult.Error -> {
                AddDeliveryAddressResult.Error(result.error)
            }
        }
    }

    suspend fun editDeliveryAddress(deliveryAddress: UiDeliveryAddressRequest):
            EditDeliveryAddressResult {

        val request = deliveryAddressRequestMapper.mapToNetwork(deliveryAddress)

        // The id comes from the UI request and is sent apart from the mapped body, so the mapper's
        // output alone does not decide which address is updated.
        return when (val result = deliveryAddressRepository.updateDeliveryAddress(
            id = deliveryAddress.id,
            deliveryAddress = request
        )) {
            is ApiResult.Success -> {
                // If orderDay or its date string is null, let is skipped and the elvis yields "".
                // Otherwise the string is formatted with the locale stored for the company. Either
                // way, Success gets a non-null value.
                val date = result.data.orderDay?.orderDayDateAsString?.let {
                    AppDateUtils.formatStringDateWithLocale(
                        date = it,
                        locale = appPreferences.companyStorage.localizationSettings.locale
                    )
                } ?: ""

                EditDeliveryAddressResult.Success(date)
            }

            is ApiResult.Error -> {
                EditDeliveryAddressResult.Error(result.error)
            }
        }
    }

    /**
     * Delete needs only the id, so no mapper is involved; a success payload, if any, is ignored.
     */
    suspend fun deleteDeliveryAddress(id: Long): DeleteDeliveryAddressResult {

        return when (val result = deliveryAddressRepository.deleteDeliveryAddress(id = id)) {
            is ApiResult.Success -> {
                DeleteDeliveryAddressResult.Success
            }

            is ApiResult.Error -> {
                DeleteDeliveryAddressResult.Error(result.error)
            }
        }
    }

    suspend fun getDeliveryAreaPlacesList(deliveryAreaPlaceNamePart: String):
            DeliveryAreaPlaceListResult {

        // The place search is scoped to the company id stored now, and the name fragment is passed
        // through unchanged.
        val companyId = appPreferences.companyStorage.companyId

        return when (val result = deliveryAddressRepository.getDeliveryAreaPlacesList(
            companyId = companyId,
            placeNamePart = deliveryAreaPlaceNamePart
        )) {
            is ApiResult.Success -> {
                DeliveryAreaPlaceListResult.Success(result.data)
            }

            is ApiResult.Error -> {
                DeliveryAreaPlaceListResult.Error(result.error)
            }
        }
    }

    suspend fun geocodeAddress(
        deliveryAddressModel: DeliveryAddressModel
    ): GeocodeAddressResult {

        // The model is mapped before the company id is read, and both go into one geocode request
        // whose response is returned as is.
        val request = deliveryAddressGeocodeAddressMapper.mapToNetwork(
            deliveryAddress = deliveryAddressModel
        )

        val companyId = appPreferences.companyStorage.companyId

        return when (val result = deliveryAddressRepository.geocodeAddress(
            companyId = companyId,
            request = request
        )) {
            is ApiResult.Success -> {
                GeocodeAddressResult.Success(result.data)
            }

            is ApiResult.Error -> {
                GeocodeAddressResult.Error(result.error)
            }
        }
    }

    /**
     * Returns true only for ApiResult.Success and ignores the response body. Any ApiResult.Error,
     * whatever its cause, becomes false and its exception is dropped, so a caller cannot tell a
     * rejected login from a failed request.
     */
    suspend fun isUserLoginAvailable(login: String): Boolean {
        val request = CheckUserLoginRequest(login = login)

        return when (deliveryAddressRepository.checkUserLogin(requestBody = request)) {
            is ApiResult.Success -> {
                true
            }

            is ApiResult.Error -> {
                false
            }
        }
    }
}
