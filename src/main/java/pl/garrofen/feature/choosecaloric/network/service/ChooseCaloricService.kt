package pl.garrofen.feature.choosecaloric.network.service

import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariant
import pl.garrofen.feature.choosecaloric.network.model.NetworkMealPlanVariantGroups
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Suspend methods return the body and throw on a non-2xx status.
 */
interface ChooseCaloricService {

    /**
     * A null deliveryAreaId or userAddressId is left out of the query string.
     */
    @Headers("Secure: true")
    @GET
    suspend fun getCaloricContent(
        @Url url: String,
        @Query("deliveryAreaId") deliveryAreaId: Long?,
        @Query("userAddressId") userAddressId: Long?
    ): NetworkDietVariant

    @Headers("Secure: true")
    @GET
    suspend fun getMealPlanVariantGroups(
        @Url url: String
    ): NetworkMealPlanVariantGroups
}
