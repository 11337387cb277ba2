/*
 * Builds one UI meal from a network meal paired with a dish count, filling defaults for the
 * optional fields.
 */
package pl.garrofen.feature.dietconfiguration.mapper

import javax.inject.Inject
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantMeal
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.utils.mapper.NetworkMapper

class DietVariantMealMapper
    @Inject
    constructor() : NetworkMapper<Pair<NetworkDietVariantMeal, Int>, UiDietVariantMeal> {
        // The pair's second value supplies numberOfDishes, while the first supplies everything
        // else. Its dietVariantMealId is also used as itemId.
        override fun mapFromNetwork(response: Pair<NetworkDietVariantMeal, Int>): UiDietVariantMeal {
            // Defaults when null: the minimum and default dish counts are 1, the maximum is
            // Int.MAX_VALUE (no upper bound), calories and percent are 0, and the meal is neither
            // mandatory nor preselected. showMealPrice is always true.
            return UiDietVariantMeal(
                itemId = response.first.dietVariantMealId,
                dietVariantMealId = response.first.dietVariantMealId,
                mealId = response.first.mealId,
                name = response.first.name,
                numberOfDishes = response.second,
                mandatory = response.first.mandatory ?: false,
                selectedByDefault = response.first.selectedByDefault ?: false,
                minDishesCount = response.first.minDishesCount ?: 1,
                maxDishesCount = response.first.maxDishesCount ?: Int.MAX_VALUE,
                defaultNumberOfDishes = response.first.defaultNumberOfDishes ?: 1,
                approximateCalories = response.first.approximateCalories ?: 0,
                dailyCaloriesPercent = response.first.dailyCaloriesPercent ?: 0f,
                showMealPrice = true
            )
        }
    }
