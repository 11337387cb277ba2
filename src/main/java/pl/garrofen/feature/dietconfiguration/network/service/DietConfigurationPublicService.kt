/*
 * Retrofit interface whose full URL is passed with each call through @Url, so the caller builds
 * every endpoint path. Each call is a suspend GET carrying a Secure: true header, and query values
 * left null are omitted from the request.
 */
package pl.garrofen.feature.dietconfiguration.network.service

import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariant
import pl.garrofen.feature.dietconfiguration.network.model.NetworkCompanyExclusion
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDietVariantCalories
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscountsAndAdditionsAndOrderPeriods
import pl.garrofen.feature.dietconfiguration.network.model.NetworkOrderPeriodDetails
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Diet configuration endpoints callable without a session: a guest's variants and discounts, and
 * the company-wide prices, order periods and exclusion groups that every user reads.
 */
interface DietConfigurationPublicService {

    @Headers("Secure: true")
    @GET
    suspend fun getCaloricVariants(
        @Url url: String,
        @Query("deliveryAreaId") deliveryAreaId: Long?,
        @Query("userAddressId") userAddressId: Long?
    ): NetworkDietVariant

    /**
     * Unlike the signed-in version, this call takes no user address id.
     */
    @Headers("Secure: true")
    @GET
    suspend fun getDiscountsAndAdditions(
        @Url url: String,
        @Query("deliveryAreaId") deliveryAreaId: Long?
    ): NetworkDiscountsAndAdditionsAndOrderPeriods

    /**
     * deliveryAreaId is non-null here, so it is always sent.
     */
    @Headers("Secure: true")
    @GET
    suspend fun getDietVariantCalories(
        @Url url: String,
        @Query("deliveryAreaId") deliveryAreaId: Long
    ): List<NetworkDietVariantCalories>

    /**
     * Lists order period categories; the URL alone picks the company and the variant.
     */
    @Headers("Secure: true")
    @GET
    suspend fun getOrderPeriodsDetailsList(
        @Url url: String
    ): List<NetworkOrderPeriodDetails>

    /**
     * The URL alone names the company.
     */
    @Headers("Secure: true")
    @GET
    suspend fun getCompanyExclusionsList(
        @Url url: String
    ): List<NetworkCompanyExclusion>
}
