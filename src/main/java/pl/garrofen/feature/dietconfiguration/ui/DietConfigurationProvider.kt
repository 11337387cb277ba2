/*
 * Wraps the diet configuration repository calls and turns each ApiResult into a sealed result type
 * that callers can switch on. getDiscountsAndAdditions is the composite path. It works out the
 * delivery area and address ids from the delivery method and the session state, then fetches
 * discounts and additions, then order periods, then variant calories, and stops at the first
 * failure. The session flag and companyId are read from AppPreferences once, when the provider is
 * built. getOrderPeriodDetailsList and getDietVariantCalories instead read company storage on each
 * call. Two mappers turn the network order periods and calories into UI models.
 */
package pl.garrofen.feature.dietconfiguration.ui

import javax.inject.Inject

import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.ui.model.DataQuery
import pl.garrofen.feature.dietconfiguration.mapper.DietVariantCaloriesMapper
import pl.garrofen.feature.dietconfiguration.mapper.OrderPeriodDetailsNetworkMapper
import pl.garrofen.feature.dietconfiguration.network.model.NetworkCompanyExclusion
import pl.garrofen.feature.dietconfiguration.network.model.NetworkOrderPeriodDetails
import pl.garrofen.feature.dietconfiguration.repository.DietConfigurationRepository
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodsDiscountsAdditions
import pl.garrofen.feature.dietconfiguration.ui.model.UiDietVariantCalories
import pl.garrofen.feature.sharedpreferences.AppPreferences

class DietConfigurationProvider @Inject constructor(
    private val dietConfigurationRepository: DietConfigurationRepository,
    private val appPreferences: AppPreferences,
    private val dietVariantCaloriesMapper: DietVariantCaloriesMapper,
    private val orderPeriodDetailsNetworkMapper: OrderPeriodDetailsNetworkMapper,
) {

    /**
     * Both values are fixed when the instance is constructed, so a login, logout or company change
     * afterwards is not seen by this instance.
     */
    private val hasSession = appPreferences.accessToken != null
    private val companyId = appPreferences.companyStorage.companyId

    suspend fun getCaloricVariantsList(dataQuery: DataQuery): CaloricVariantsListResult {

        return with(dataQuery) {
            // Inside with(dataQuery), the names dietId, deliveryAreaId and userAddressId resolve
            // to DataQuery members. On success only the content list of the response is kept.
            when (val result = dietConfigurationRepository.getCaloricVariants(dietId, deliveryAreaId, userAddressId)) {
                is ApiResult.Error -> CaloricVariantsListResult.Error(result.error)
                is ApiResult.Success -> CaloricVariantsListResult.Success(result.data.content)
            }
        }
    }

    suspend fun getDiscountsAndAdditions(
        dietId: Long,
        dietVariantId: Long,
        dietCaloricVariantId: Long,
        deliveryAreaId: Long?,
        userAddressId: Long?,
        deliveryMethod: DeliveryMethod,
        retryOrderOrderPeriodId: Long?,
        userClick: Boolean,
        defaultCompanyDeliveryAreaId: Long?
    ): DiscountsAndAdditionsResult {

        // Only PICKUP keeps the passed area, and any gap falls back to the company default. For
        // example, PICKUP with area 5 gives 5, PICKUP with null gives
        // defaultCompanyDeliveryAreaId, and DELIVERY always gives defaultCompanyDeliveryAreaId.
        val defaultDeliveryAreaIdForLocation: Long? =
            (if (deliveryMethod == DeliveryMethod.PICKUP) {
                deliveryAreaId
            } else {
                null
            }) ?: defaultCompanyDeliveryAreaId
        // An address id of -1 counts as no address. Any method other than DELIVERY also drops the
        // address, so PICKUP never sends one.
        val finalUserAddressId = if (deliveryMethod == DeliveryMethod.DELIVERY && userAddressId != -1L) {
            userAddressId
        } else {
            null
        }
        // An address and a location area are never sent together: a surviving address id clears
        // the area.
        val deliveryAreaIdForLocation =
            if (finalUserAddressId != null) {
                null
            } else {
                defaultDeliveryAreaIdForLocation
            }

        // Without a session, the caller's raw deliveryAreaId is sent whatever the delivery method.
        // For example, with DELIVERY, area 7 and address 3, a guest sends area 7 with address 3,
        // while a logged-in user sends a null area with address 3.
        val deliveryAreaIdForRequest = if (hasSession) {
            deliveryAreaIdForLocation
        } else {
            deliveryAreaId
        }
        when (val result = dietConfigurationRepository.getDiscountsAndAdditions(
            dietId = dietId,
            dietVariantCaloricId = dietCaloricVariantId,
            dietVariantId = dietVariantId,
            deliveryAreaId = deliveryAreaIdForRequest,
            userAddressId = finalUserAddressId,
            companyId = companyId
        )) {
            is ApiResult.Error -> return DiscountsAndAdditionsResult.Error(result.error)
            is ApiResult.Success -> {
                // Order periods are requested only after discounts succeed. A failure here
                // discards the discounts already fetched and returns an Error.
                when (val orderPeriodsResult = getOrderPeriodDetailsList(dietVariantId)) {
                    is OrderPeriodDetailsListResult.Error -> {
                        return DiscountsAndAdditionsResult.Error(orderPeriodsResult.exception)
                    }

                    is OrderPeriodDetailsListResult.Success -> {
                        // For logged-in users the flag comes from the response's company
                        // configuration and may be null anywhere along the chain. Guests use the
                        // test order configuration kept in company storage.
                        val testMealsActiv = if (hasSession) {
                            result.data.companyConfiguration?.testOrderConfiguration?.testOrdersAvailableForExistingUsers
                        } else {
                            appPreferences.companyStorage.testOrderConfiguration.testOrdersAvailableForNewUsers
                        }
                        // userClick and retryOrderOrderPeriodId are passed straight to the mapper,
                        // and this class does not read them itself.
                        val orderPeriodDetailsUiList =
                            orderPeriodDetailsNetworkMapper.mapToOrderPeriodDetails(
                                orderPeriodDetails = orderPeriodsResult.data,
                                testMealsActiv = testMealsActiv,
                                userClick = userClick,
                                retryOrderOrderPeriodId = retryOrderOrderPeriodId,
                            )

                        // The calories call takes the original deliveryAreaId parameter, not the
                        // derived request value. A null parameter therefore ends in
                        // DeliveryAreaError even when the discounts and the periods both loaded.
                        return when (val dietVariantCaloriesResult =
                            getDietVariantCalories(dietId, dietVariantId, deliveryAreaId)) {
                            is DietVariantCaloriesResult.DeliveryAreaError -> {
                                DiscountsAndAdditionsResult.DeliveryAreaError(dietVariantCaloriesResult.message)
                            }

                            is DietVariantCaloriesResult.Error -> {
                                DiscountsAndAdditionsResult.Error(dietVariantCaloriesResult.exception)
                            }

                            is DietVariantCaloriesResult.Success -> {
                                DiscountsAndAdditionsResult.Success(
                                    OrderPeriodsDiscountsAdditions(
                                        orderPeriodsList = orderPeriodDetailsUiList,
                                        discountsAdditions = result.data,
                                        dietVariantCalories = dietVariantCaloriesResult.data,
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    suspend fun getDietVariantCalories(
        dietId: Long,
        dietVariantId: Long,
        deliveryAreaId: Long?
    ): DietVariantCaloriesResult {
        // The null check comes before any network call and returns a string resource id rather
        // than an exception. The smart cast after it lets deliveryAreaId be passed as a non-null
        // value.
        if (deliveryAreaId == null) return DietVariantCaloriesResult.DeliveryAreaError(R.string.ordererrorsdeliveryArea)
        // The company code is read from storage at call time rather than cached on the instance.
        val code = appPreferences.companyStorage.code
        when (val result = dietConfigurationRepository.getDietVariantCalories(
            code = code,
            dietId = dietId,
            dietVariantId = dietVariantId,
            deliveryAreaId = deliveryAreaId
        )) {
            is ApiResult.Error -> return DietVariantCaloriesResult.Error(result.error)
            is ApiResult.Success -> {
                val dietVariantCaloriesList = dietVariantCaloriesMapper.mapFromNetwork(
                    result.data
                )
                return DietVariantCaloriesResult.Success(dietVariantCaloriesList)
            }
        }
    }

    suspend fun getOrderPeriodDetailsList(
        dietVariantId: Long
    ): OrderPeriodDetailsListResult {
        // This local shadows the property and reads companyId fresh from storage, so order periods
        // follow the current company even if the cached field is stale.
        val companyId = appPreferences.companyStorage.companyId
        when (val result = dietConfigurationRepository.getOrderPeriodsDetailsList(
            dietVariantId = dietVariantId,
            companyId = companyId
        )) {
            is ApiResult.Error -> return OrderPeriodDetailsListResult.Error(result.error)
            is ApiResult.Success -> return OrderPeriodDetailsListResult.Success(result.data)
        }
    }

    suspend fun getCompanyExclusionsList(): CompanyExclusionsListResult {
        // Uses the companyId cached at construction, unlike getOrderPeriodDetailsList.
        when (val result = dietConfigurationRepository.getCompanyExclusionsList(
            companyId = companyId
        )) {
            is ApiResult.Error -> return CompanyExclusionsListResult.Error(result.error)
            is ApiResult.Success -> return CompanyExclusionsListResult.Success(result.data)
        }
    }

    sealed class CaloricVariantsListResult {
        data class Success(val data: List<NetworkDietVariantDetails>) : CaloricVariantsListResult()
        data class Error(val exception: ApiException) : CaloricVariantsListResult()
    }

    /**
     * Callers must handle three outcomes. DeliveryAreaError is only produced by the calories step
     * when the delivery area is missing.
     */
    sealed class DiscountsAndAdditionsResult {
        data class Success(val data: OrderPeriodsDiscountsAdditions) : DiscountsAndAdditionsResult()
        data class Error(val exception: ApiException) : DiscountsAndAdditionsResult()
        /**
         * message holds an Android string resource id to be resolved by the UI.
         */
        data class DeliveryAreaError(val message: Int) : DiscountsAndAdditionsResult()
    }

    sealed class DietVariantCaloriesResult {
        data class Success(val data: List<UiDietVariantCalories>) : DietVariantCaloriesResult()
        data class Error(val exception: ApiException) : DietVariantCaloriesResult()
        /**
         * Carries the same resource id that getDiscountsAndAdditions copies into its own
         * DeliveryAreaError.
         */
        data class DeliveryAreaError(val message: Int) : DietVariantCaloriesResult()
    }

    sealed class OrderPeriodDetailsListResult {
        /**
         * Holds the unmapped network list. getDiscountsAndAdditions passes it to
         * OrderPeriodDetailsNetworkMapper before building the UI model.
         */
        data class Success(
            val data: List<NetworkOrderPeriodDetails>,
        ) : OrderPeriodDetailsListResult()

        data class Error(val exception: ApiException) : OrderPeriodDetailsListResult()
    }

    sealed class CompanyExclusionsListResult {
        /**
         * Returned without mapping, so callers receive the network exclusion models as they are.
         */
        data class Success(val data: List<NetworkCompanyExclusion>) : CompanyExclusionsListResult()
        data class Error(val exception: ApiException) : CompanyExclusionsListResult()
    }
}
