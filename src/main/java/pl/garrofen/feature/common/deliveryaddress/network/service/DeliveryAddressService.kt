/*
 * Declares the Retrofit HTTP calls for saved delivery addresses, delivery areas, zoned address
 * lookups, pickup points, place-name search and geocoding. Each method takes the full endpoint
 * through @Url, so the caller builds the address and Retrofit only appends the @Query values. The
 * first five methods also send the header "Secure: true"; the last five do not. As suspend
 * functions, they return the parsed response body, and Retrofit throws when the HTTP status is not
 * 2xx.
 */
package pl.garrofen.feature.common.deliveryaddress.network.service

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
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.MarkerLocationRequestData
import pl.garrofen.feature.ordersummary.network.model.PlatformType
import pl.garrofen.feature.selectpickuppoint.network.model.NetworkPickupPoint
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface DeliveryAddressService {
    @GET
    @Headers("Secure: true")
    suspend fun getDeliveryAddressList(
        @Url url: String
    ): NetworkDeliveryAddressList

    /**
     * searchTerm is sent as the searchTerm query parameter, URL-encoded by Retrofit, so the url
     * should not already contain it.
     */
    @GET
    @Headers("Secure: true")
    suspend fun getDeliveryAreas(
        @Url url: String,
        @Query("searchTerm") searchTerm: String
    ): NetworkDeliveryAreaList

    /**
     * With no return type, the response body is not parsed into a model; success means the call
     * returned without throwing.
     */
    @POST
    @Headers("Secure: true")
    suspend fun addDeliveryAddress(
        @Url url: String,
        @Body body: NetworkDeliveryAddressRequest
    )

    /**
     * No id parameter exists here, so the address being edited must already be part of url.
     */
    @PUT
    @Headers("Secure: true")
    suspend fun updateDeliveryAddress(
        @Url url: String,
        @Body body: NetworkDeliveryAddressRequest
    ): NetworkDeliveryAddressEditResponse

    /**
     * If the caller omits source, the request still sends source=ANDROID.
     */
    @DELETE
    @Headers("Secure: true")
    suspend fun deleteDeliveryAddress(
        @Url url: String,
        @Query("source") source: PlatformType = PlatformType.ANDROID
    )

    /**
     * Unlike the methods above, this call sends no Secure header, and it uses POST with the lookup
     * criteria in the body.
     */
    @POST
    suspend fun getZonedDeliveryAddress(
        @Url url: String,
        @Body body: DeliveryZonedAddressRequest
    ) : NetworkDeliveryZonedAddressAreaList

    /**
     * The marker data travels in the body, while companyId is passed as a query parameter.
     */
    @POST
    suspend fun checkNewMarkerLocation(
        @Url url: String,
        @Body body: MarkerLocationRequestData,
        @Query("companyId") companyId: Long
    ): NetworkDeliveryZonedAddressArea

    @GET
    suspend fun getPickupPoints(
        @Url url: String,
        @Query("companyId") companyId: Long
    ): List<NetworkPickupPoint>

    /**
     * The partial place name is sent as deliveryAreaPlaceNamePart, and the endpoint returns a
     * plain JSON array.
     */
    @GET
    suspend fun getDeliveryAreaPlacesList(
        @Url url: String,
        @Query("deliveryAreaPlaceNamePart") placeNamePart: String
    ): List<NetworkDeliveryAreaPlacesItem>

    /**
     * companyId goes in the query string and the address to geocode goes in the body.
     */
    @POST
    suspend fun geocodeAddress(
        @Url url: String,
        @Query("companyId") companyId: Long,
        @Body body: NetworkGeocodeAddressRequest
    ): NetworkGeocodeAddressResponse
}
