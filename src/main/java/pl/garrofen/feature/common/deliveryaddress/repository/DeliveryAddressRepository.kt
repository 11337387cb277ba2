/*
 * Defines the repository contract for delivery-address operations. Every method wraps its payload
 * in ApiResult with ApiException as the error type. Unlike the Retrofit service, callers pass ids
 * and company ids instead of URLs, so an implementation must build each endpoint itself.
 */
package pl.garrofen.feature.common.deliveryaddress.repository

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.common.deliveryaddress.network.model.DeliveryZonedAddressRequest
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAddressEditResponse
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAddressList
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAddressRequest
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAreaList
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAreaPlacesItem
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryZonedAddressArea
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryZonedAddressAreaList
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkGeocodeAddressRequest
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkGeocodeAddressResponse
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.CheckUserLoginRequest
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.MarkerLocationRequestData
import pl.garrofen.feature.selectpickuppoint.network.model.NetworkPickupPoint

interface DeliveryAddressRepository {
    suspend fun getDeliveryAddressList(): ApiResult<NetworkDeliveryAddressList, ApiException>
    suspend fun addDeliveryAddress(
        deliveryAddress: NetworkDeliveryAddressRequest
    ): ApiResult<Unit, ApiException>

    /**
     * id identifies the stored address to replace; the service's update call takes only a url, so
     * the id has to be placed into that url.
     */
    suspend fun updateDeliveryAddress(
        id: Long,
        deliveryAddress: NetworkDeliveryAddressRequest
    ): ApiResult<NetworkDeliveryAddressEditResponse, ApiException>

    suspend fun getDeliveryAreaList(
        searchTerm: String
    ): ApiResult<NetworkDeliveryAreaList, ApiException>

    /**
     * Returns Unit on success, because the service's delete call yields no body.
     */
    suspend fun deleteDeliveryAddress(id: Long): ApiResult<Unit, ApiException>
    /**
     * companyId is not part of DeliveryZonedAddressRequest, so an implementation must add it to
     * the request separately.
     */
    suspend fun getZonedDeliveryAddress(
        companyId: Long,
        request: DeliveryZonedAddressRequest
    ): ApiResult<NetworkDeliveryZonedAddressAreaList, ApiException>

    suspend fun checkNewMarkerLocation(
        markerCoOrdinates: MarkerLocationRequestData,
        companyId: Long
    ): ApiResult<NetworkDeliveryZonedAddressArea, ApiException>

    suspend fun getPickupPoints(companyId: Long): ApiResult<List<NetworkPickupPoint>, ApiException>

    /**
     * The service interface shown above declares no matching call.
     */
    suspend fun checkUserLogin(
        requestBody: CheckUserLoginRequest
    ): ApiResult<Unit, ApiException>
    /**
     * Unlike getDeliveryAreaList, this lookup is scoped by companyId as well as the text fragment.
     */
    suspend fun getDeliveryAreaPlacesList(
        companyId: Long,
        placeNamePart: String
    ): ApiResult<List<NetworkDeliveryAreaPlacesItem>, ApiException>
    suspend fun geocodeAddress(
        companyId: Long,
        request: NetworkGeocodeAddressRequest
    ): ApiResult<NetworkGeocodeAddressResponse, ApiException>
}
