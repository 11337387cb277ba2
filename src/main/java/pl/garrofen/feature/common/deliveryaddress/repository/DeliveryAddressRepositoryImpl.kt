/*
 * Sends delivery-address, delivery-area, geocoding, pickup-point and login-check requests through
 * two injected services, wrapping each request in defaultApiCall with the sessionManager and gson
 * it shares with NetworkRepository. Each method builds its URL with getEndpointUrl from a relative
 * path, putting a company or address id into the path where one is needed. Whether a session
 * exists is read once, at construction, from the stored access token. Only the zoned-address
 * lookup and the marker check switch between the two services on that flag; checkUserLogin always
 * goes to the public service and the other calls always go to deliveryAddressService.
 */
package pl.garrofen.feature.common.deliveryaddress.repository

import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.feature.common.deliveryaddress.network.model.DeliveryZonedAddressRequest
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAddressRequest
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkGeocodeAddressRequest
import pl.garrofen.feature.common.deliveryaddress.network.service.DeliveryAddressPublicService
import pl.garrofen.feature.common.deliveryaddress.network.service.DeliveryAddressService
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.CheckUserLoginRequest
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.MarkerLocationRequestData
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * appPreferences is read only once, to set hasSession, and is not kept. An instance built before a
 * token is saved therefore keeps routing zoned and marker calls to the public service until a new
 * instance is made.
 */
class DeliveryAddressRepositoryImpl @Inject constructor(
    private val deliveryAddressService: DeliveryAddressService,
    private val deliveryAddressPublicService: DeliveryAddressPublicService,
    appPreferences: AppPreferences,
    override val sessionManager: SessionManager,
) : NetworkRepository(), DeliveryAddressRepository {

    // Without an access token the public (unauthenticated) service is used.
    private val hasSession = appPreferences.accessToken != null

    /**
     * The search term is passed through unchanged as a request parameter, with no trimming or
     * empty-string check here.
     */
    override suspend fun getDeliveryAreaList(searchTerm: String) = defaultApiCall(sessionManager, gson) {
        deliveryAddressService.getDeliveryAreas(
            url = getEndpointUrl("companies/delivery-areas"),
            searchTerm = searchTerm
        )
    }

    override suspend fun getDeliveryAddressList() = defaultApiCall(sessionManager, gson) {
        deliveryAddressService.getDeliveryAddressList(url = getEndpointUrl("users/addresses"))
    }

    /**
     * The company id goes into the path, so companyId 42 gives
     * "companies/42/delivery-area-places-list".
     */
    override suspend fun getDeliveryAreaPlacesList(companyId: Long, deliveryAreaPlaceNamePart: String) = defaultApiCall(sessionManager, gson) {
        deliveryAddressService.getDeliveryAreaPlacesList(
            url = getEndpointUrl("companies/$companyId/delivery-area-places-list"),
            placeNamePart = deliveryAreaPlaceNamePart
        )
    }

    /**
     * Adding and updating send the same NetworkDeliveryAddressRequest body and differ only in the
     * URL: the collection path for adding, and that path plus the address id for updating.
     */
    override suspend fun addDeliveryAddress(deliveryAddress: NetworkDeliveryAddressRequest) = defaultApiCall(sessionManager, gson) {
        deliveryAddressService.addDeliveryAddress(
            url = getEndpointUrl("users/addresses"),
            body = deliveryAddress
        )
    }

    override suspend fun updateDeliveryAddress(id: Long, deliveryAddress: NetworkDeliveryAddressRequest) = defaultApiCall(sessionManager, gson) {
        deliveryAddressService.updateDeliveryAddress(
            url = getEndpointUrl("users/addresses/$id"),
            body = deliveryAddress
        )
    }

    /**
     * This uses the same id-suffixed path as updateDeliveryAddress; only the service method
     * differs.
     */
    override suspend fun deleteDeliveryAddress(id: Long) = defaultApiCall(sessionManager, gson) {
        deliveryAddressService.deleteDeliveryAddress(url = getEndpointUrl("users/addresses/$id"))
    }

    /**
     * Both branches call the same endpoint with the same body; the only difference is which
     * service sends it.
     */
    override suspend fun getZonedDeliveryAddress(companyId: Long, request: DeliveryZonedAddressRequest) = if (hasSession) {
        defaultApiCall(sessionManager, gson) {
            deliveryAddressService.getZonedDeliveryAddress(
                url = getEndpointUrl("companies/$companyId/delivery-area-list"),
                body = request
            )
        }
    } else {
        defaultApiCall(sessionManager, gson) {
            deliveryAddressPublicService.getZonedDeliveryAddress(
                url = getEndpointUrl("companies/$companyId/delivery-area-list"),
                body = request
            )
        }
    }

    /**
     * Unlike the zoned lookup, companyId is not part of the path here. It is passed to the service
     * as a separate argument.
     */
    override suspend fun checkNewMarkerLocation(markerCoOrdinates: MarkerLocationRequestData, companyId: Long) = if (hasSession) {
        defaultApiCall(sessionManager, gson) {
            deliveryAddressService.checkNewMarkerLocation(
                url = getEndpointUrl("users/web/region-geocode"),
                body = markerCoOrdinates,
                companyId = companyId
            )
        }
    } else {
        defaultApiCall(sessionManager, gson) {
            deliveryAddressPublicService.checkNewMarkerLocation(
                url = getEndpointUrl("users/web/region-geocode"),
                body = markerCoOrdinates,
                companyId = companyId
            )
        }
    }

    /**
     * Geocoding does not look at hasSession and always uses deliveryAddressService, even when no
     * access token is stored.
     */
    override suspend fun geocodeAddress(companyId: Long, request: NetworkGeocodeAddressRequest) = defaultApiCall(sessionManager, gson) {
        deliveryAddressService.geocodeAddress(
            url = getEndpointUrl("users/web/geocode-address"),
            companyId = companyId,
            body = request
        )
    }

    /**
     * The path contains no company id; companyId is passed to the service as a separate argument.
     */
    override suspend fun getPickupPoints(companyId: Long) = defaultApiCall(sessionManager, gson) {
        deliveryAddressService.getPickupPoints(
            url = getEndpointUrl("pickup-points"),
            companyId = companyId
        )
    }

    /**
     * The login check always uses the public service, whether or not a session exists.
     */
    override suspend fun checkUserLogin(requestBody: CheckUserLoginRequest) = defaultApiCall(sessionManager, gson) {
        deliveryAddressPublicService.checkUserLogin(
            url = getEndpointUrl("users/check-login"),
            body = requestBody
        )
    }

}
