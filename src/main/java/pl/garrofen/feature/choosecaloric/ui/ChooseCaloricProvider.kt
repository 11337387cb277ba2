/*
 * Loads diet caloric variants and meal plan variant groups from the repository, maps the network
 * models to UI models and wraps each outcome in a sealed result type. The repository's ApiResult
 * is translated into Success or Error here, so callers branch on these result classes instead of
 * ApiResult. The two suspend methods share no state and can be called in any order.
 */
package pl.garrofen.feature.choosecaloric.ui

import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.choosecaloric.mapper.ChooseCaloricMapper
import pl.garrofen.feature.choosecaloric.mapper.MealPlanVariantGroupMapper
import pl.garrofen.feature.choosecaloric.repository.ChooseCaloricRepository
import pl.garrofen.feature.choosecaloric.ui.model.DataQuery
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant
import pl.garrofen.feature.choosecaloric.ui.model.UiMealPlanVariantGroup

/**
 * Each call goes to the repository again; nothing from earlier calls is kept.
 */
class ChooseCaloricProvider @Inject constructor(
    private val chooseCaloricRepository: ChooseCaloricRepository,
    private val chooseCaloricMapper: ChooseCaloricMapper,
    private val mealPlanVariantGroupMapper: MealPlanVariantGroupMapper
) {

    /**
     * Success carries the mapped UI variants and Error carries the repository's ApiException, so
     * callers branch on the outcome with a when.
     */
    sealed class CaloricListResult {
        data class Success(val data: List<UiDietVariant>): CaloricListResult()
        data class Error(val exception: ApiException): CaloricListResult()
    }

    sealed class MealPlanVariantGroupsResult {
        data class Success(val data: List<UiMealPlanVariantGroup>): MealPlanVariantGroupsResult()
        data class Error(val exception: ApiException): MealPlanVariantGroupsResult()
    }

    /**
     * The three query ids go to the repository in the order diet, delivery area, user address. On
     * success each network variant is mapped, then mapIndexed overrides whatever isSelected the
     * mapper set: variants A, B, C come out as true, false, false.
     */
    suspend fun getCaloricList(dataQuery: DataQuery): CaloricListResult {
        return when (
            val result = chooseCaloricRepository.getCaloric(
                dataQuery.dietId,
                dataQuery.deliveryAreaId,
                dataQuery.userAddressId
            )
        ) {
            is ApiResult.Success -> {
                // Empty content gives an empty Success with no default variant.
                val mappedData = result.data.content.map { networkDietVariantDetails ->
                    chooseCaloricMapper.mapFromNetwork(networkDietVariantDetails)
                }.mapIndexed { index, uiDietVariant ->
                    // The first variant on the list is preselected
                    uiDietVariant.copy(
                        isSelected = index == 0
                    )
                }
                CaloricListResult.Success(mappedData)
            }
            is ApiResult.Error -> {
                // The ApiException is passed on unchanged, and no partial list is returned.
                CaloricListResult.Error(result.error)
            }
        }
    }

    /**
     * Unlike getCaloricList, this takes no query and has no selection step; the whole response
     * body goes to the group mapper in one call.
     */
    suspend fun getMealPlanVariantGroups(): MealPlanVariantGroupsResult {
        return when (val result = chooseCaloricRepository.getMealPlanVariantGroups()) {
            is ApiResult.Success -> MealPlanVariantGroupsResult.Success(
                mealPlanVariantGroupMapper.mapFromNetwork(result.data)
            )
            is ApiResult.Error -> MealPlanVariantGroupsResult.Error(result.error)
        }
    }
}
