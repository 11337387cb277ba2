/*
 * Fetches a diet's variants and the meal-plan variant groups. Each reply comes wrapped in
 * ApiResult, so callers branch on success or ApiException instead of catching.
 */
package pl.garrofen.feature.choosecaloric.repository

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariant
import pl.garrofen.feature.choosecaloric.network.model.NetworkMealPlanVariantGroups

interface ChooseCaloricRepository {
    /**
     * The delivery area and the user address are both optional and may be null.
     */
    suspend fun getCaloric(
        dietId: Long,
        deliveryAreaId: Long?,
        userAddressId: Long?,
    ): ApiResult<NetworkDietVariant, ApiException>

    suspend fun getMealPlanVariantGroups(): ApiResult<NetworkMealPlanVariantGroups, ApiException>
}
