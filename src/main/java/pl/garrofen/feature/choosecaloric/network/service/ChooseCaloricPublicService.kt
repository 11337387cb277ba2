/*
 * Retrofit call for a diet's variants and their caloric levels, sent to a full URL and optionally
 * narrowed by a delivery area or a user address.
 */
package pl.garrofen.feature.choosecaloric.network.service

import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariant
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The guest counterpart of ChooseCaloricService, sent without a token.
 */
interface ChooseCaloricPublicService {

    @Headers("Secure: true")
    @GET
    suspend fun getCaloricContent(
        @Url url: String,
        @Query("deliveryAreaId") deliveryAreaId: Long?,
        @Query("userAddressId") userAddressId: Long?
    ): NetworkDietVariant
}
