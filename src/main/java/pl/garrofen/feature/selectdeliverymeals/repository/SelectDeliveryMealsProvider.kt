/*
 * Fetches one day's menu through the repository. ApiResult.Success becomes MealsResult.Success
 * carrying the menu, and ApiResult.Error becomes MealsResult.Error carrying its ApiException. The
 * when covers exactly these two cases and returns the mapped value.
 */
package pl.garrofen.feature.selectdeliverymeals.repository

import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.selectdeliverymeals.network.model.NetworkDeliveryMeals

/**
 * Turns the repository's ApiResult into the result type of the meal selection pages.
 */
class SelectDeliveryMealsProvider @Inject constructor(
    private val repository: SelectDeliveryMealsRepository,
) {

    /**
     * companyId comes last here but first in the repository call. Every id is a Long, so a swapped
     * argument would still compile.
     */
    suspend fun getDietMenu(
        dietId: Long,
        dietVariantId: Long,
        dietVariantCaloriesId: Long,
        date: String,
        companyId: Long,
    ): MealsResult = when (
        val result = repository.getDietMenu(companyId, dietId, dietVariantId, dietVariantCaloriesId, date)
    ) {
        is ApiResult.Success -> MealsResult.Success(result.data)
        is ApiResult.Error -> MealsResult.Error(result.error)
    }

    sealed class MealsResult {
        data class Success(val data: NetworkDeliveryMeals) : MealsResult()
        data class Error(val exception: ApiException) : MealsResult()
    }
}
