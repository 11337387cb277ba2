/*
 * Turns the menu-preview repository's ApiResult responses into this class's own sealed result
 * types, keeping the repository's ApiException on failure. The diets call also removes diets that
 * cannot be ordered, while the meals call passes the received data through unchanged. Both methods
 * suspend while the repository call runs and keep no state between calls.
 */
package pl.garrofen.data.repository

import javax.inject.Inject

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.data.api.MenuPreviewRepository
import pl.garrofen.feature.menupreview.network.model.DietsWithMenuSchedules
import pl.garrofen.feature.menupreview.network.model.NetworkMeals

class MenuPreviewProvider @Inject constructor(
    private val apiClient: MenuPreviewRepository,
) {
    suspend fun getDietsWithMenuSchedules(code: String): DietsWithMenuSchedulesResult {
        // Example: a diet whose variants have caloric-variant lists of sizes [0, 2] is kept, and
        // one with sizes [0, 0] or no variants is dropped.
        return when (val result = apiClient.getDietsWithMenuSchedules(code)) {
            is ApiResult.Error -> DietsWithMenuSchedulesResult.Error(result.error)
            is ApiResult.Success -> {
                // Keep only diets that have at least one variant with caloric variants
                val schedules = result.data.copy(
                    diets = result.data.diets.filter { diet ->
                        diet.dietVariants.any { dietVariant ->
                            dietVariant.caloricVariants.isNotEmpty()
                        }
                    }
                )
                // copy swaps only the diets list, so the response's other fields reach the caller
                // as received.
                DietsWithMenuSchedulesResult.Success(schedules)
            }
        }
    }

    suspend fun getMeals(
        code: String,
        dietId: Long,
        dietVariantId: Long,
        dietVariantCaloriesId: Long,
        menuScheduleId: Long,
        menuDateAsString: String,
    ): MealsResult {
        // The six arguments go to the repository in the same order, so callers must match its
        // parameter meaning.
        return when (val result = apiClient.getMeals(
            code,
            dietId,
            dietVariantId,
            dietVariantCaloriesId,
            menuScheduleId,
            menuDateAsString,
        )) {
            is ApiResult.Error -> MealsResult.Error(result.error)
            is ApiResult.Success -> MealsResult.Success(result.data)
        }
    }

    /**
     * Being sealed, these results let callers' when expressions cover Success and Error without an
     * else branch.
     */
    sealed class DietsWithMenuSchedulesResult {
        data class Success(val data: DietsWithMenuSchedules) : DietsWithMenuSchedulesResult()
        data class Error(val exception: ApiException) : DietsWithMenuSchedulesResult()
    }

    sealed class MealsResult {
        data class Success(val data: NetworkMeals) : MealsResult()
        data class Error(val exception: ApiException) : MealsResult()
    }
}
