package pl.garrofen.feature.common.deliveryaddress.network.service

import pl.garrofen.feature.common.deliveryaddress.network.model.DeliveryZonedAddressRequest
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryZonedAddressArea
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryZonedAddressAreaList
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.CheckUserLoginRequest
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.MarkerLocationRequestData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The address calls a guest ordering without an account makes, without the access token.
 */
interface DeliveryAddressPublicService {

    @POST
    suspend fun getZonedDeliveryAddress(
        @Url url: String,
        @Body body: DeliveryZonedAddressRequest
    ): NetworkDeliveryZonedAddressAreaList

    @POST
    suspend fun checkNewMarkerLocation(
        @Url url: String,
        @Body body: MarkerLocationRequestData,
        @Query("companyId") companyId: Long
    ): NetworkDeliveryZonedAddressArea

    /**
     * Succeeds when no account uses the login yet; a taken login is an error response.
     */
    @POST
    suspend fun checkUserLogin(
        @Url url: String,
        @Body body: CheckUserLoginRequest
    )
}
