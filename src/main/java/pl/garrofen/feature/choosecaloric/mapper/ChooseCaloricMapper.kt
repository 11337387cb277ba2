/*
 * Builds the UI model of a diet variant from its network model. Each caloric variant goes through
 * the injected CaloricVariantMapper and each meal through DietVariantMealUiMapper. Absent optional
 * values are replaced with fixed defaults, and the variant always starts unselected.
 */
package pl.garrofen.feature.choosecaloric.mapper

import java.math.BigDecimal

import javax.inject.Inject

import pl.garrofen.feature.choosecaloric.network.model.BasicOrderPeriod
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant
import pl.garrofen.feature.dietconfiguration.network.model.MealCaloriesDisplayType
import pl.garrofen.utils.mapper.NetworkMapper

class ChooseCaloricMapper @Inject constructor(
    private val caloricVariantMapper: CaloricVariantMapper,
    private val dietVariantMealUiMapper: DietVariantMealUiMapper
) : NetworkMapper<NetworkDietVariantDetails, UiDietVariant> {
    override fun mapFromNetwork(response: NetworkDietVariantDetails): UiDietVariant {
        // Defaults differ by field: text becomes empty, counts and money become zero, and the
        // three show*Selection flags become true when absent. showMealPrice is true only when the
        // response explicitly says true. Meals are sorted by sortOrder before mapping, and equal
        // values keep their response order because sortedBy is stable. Caloric variants stay in
        // response order.
        return UiDietVariant(
            dietVariantId = response.dietVariantId,
            name = response.name,
            description = response.description.orEmpty(),
            valueOfCaloric = response.caloricVariants.map { caloricVariantMapper.mapFromNetwork(it) },
            mealsSelectionEnabled = response.mealsSelectionEnabled,
            menuSelectionEnabled = response.menuSelectionEnabled,
            minMealsCount = response.minMealsCount ?: 0,
            maxMealsCount = response.maxMealsCount ?: 0,
            dietVariantMeals = response.dietVariantMeals
                .sortedBy { it.sortOrder }
                .map { dietVariantMealUiMapper.mapFromNetwork(it) },
            basicOrderPeriod = response.basicOrderPeriod,
            pricingModel = response.pricingModel,
            code = response.code.orEmpty(),
            isSelected = false,
            showDietVariantSelection = response.showDietVariantSelection ?: true,
            showMealTypeSelection = response.showMealTypeSelection ?: true,
            showPortionSizeSelection = response.showPortionSizeSelection ?: true,
            mealCaloriesDisplayType = response.mealCaloriesDisplayType,
            showMealPrice = response.showMealPrice == true,
            minOrderValuePerDay = response.minOrderValuePerDay ?: BigDecimal.ZERO,
            pricePerPackage = response.pricePerPackage ?: BigDecimal.ZERO,
            packageSize = response.packageSize ?: 0
        )
    }
}
