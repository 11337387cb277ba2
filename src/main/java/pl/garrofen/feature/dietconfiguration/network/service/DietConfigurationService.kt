/*
 * Retrofit calls for a signed-in user, each a suspend GET to a full URL given by the caller and
 * carrying a Secure: true header.
 */
package pl.garrofen.feature.dietconfiguration.network.service

import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariant
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscountsAndAdditionsAndOrderPeriods
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Diet configuration endpoints for a signed-in user. A null query value is left out of the URL.
 */
interface DietConfigurationService {

    /**
     * Same shape as the public call; only the URL the caller passes differs.
     */
    @Headers("Secure: true")
    @GET
    suspend fun getCaloricVariants(
        @Url url: String,
        @Query("deliveryAreaId") deliveryAreaId: Long?,
        @Query("userAddressId") userAddressId: Long?
    ): NetworkDietVariant

    /**
     * Also sends the user address id, which the public discounts call does not take.
     */
    @Headers("Secure: true")
    @GET
    suspend fun getDiscountsAndAdditions(
        @Url url: String,
        @Query("deliveryAreaId") deliveryAreaId: Long?,
        @Query("userAddressId") userAddressId: Long?
    ): NetworkDiscountsAndAdditionsAndOrderPeriods
}
