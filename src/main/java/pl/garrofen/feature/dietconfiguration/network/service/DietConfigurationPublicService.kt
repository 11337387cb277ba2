package pl.garrofen.feature.dietconfiguration.network.service

import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariant
import pl.garrofen.feature.dietconfiguration.network.model.NetworkCompanyExclusion
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDietVariantCalories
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

    // getDiscountsAndAdditions(url, deliveryAreaId): NetworkDiscountsAndAdditionsAndOrderPeriods
    // (GET diets/web/company/{companyId}/{dietId}/variant/{v}/caloric-variant/{c}/discounts-and-additions) comes in with NetworkAddition
    // (chooseadditions, issue 9), which that response holds; DietConfigurationRepository calls it.

    @Headers("Secure: true")
    @GET
    suspend fun getDietVariantCalories(
        @Url url: String,
        @Query("deliveryAreaId") deliveryAreaId: Long
    ): List<NetworkDietVariantCalories>

    @Headers("Secure: true")
    @GET
    suspend fun getOrderPeriodsDetailsList(
        @Url url: String
    ): List<NetworkOrderPeriodDetails>

    @Headers("Secure: true")
    @GET
    suspend fun getCompanyExclusionsList(
        @Url url: String
    ): List<NetworkCompanyExclusion>
}
