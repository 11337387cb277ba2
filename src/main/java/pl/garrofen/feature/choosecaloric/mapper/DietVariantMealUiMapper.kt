/*
 * Converts one meal of a diet variant from its network model into the UI model, filling each
 * absent value with a default.
 */
package pl.garrofen.feature.choosecaloric.mapper

import javax.inject.Inject

import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantMeal
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.utils.mapper.NetworkMapper

class DietVariantMealUiMapper @Inject constructor() :
    NetworkMapper<NetworkDietVariantMeal, UiDietVariantMeal> {
    override fun mapFromNetwork(response: NetworkDietVariantMeal): UiDietVariantMeal {
        // Absent dish limits become the range 1 to Int.MAX_VALUE, with one dish by default. Absent
        // flags become false, and absent calorie figures become zero. showMealPrice is set to true
        // whatever the response holds, and itemId repeats dietVariantMealId.
        return UiDietVariantMeal(
            itemId = response.dietVariantMealId,
            dietVariantMealId = response.dietVariantMealId,
            mealId = response.mealId,
            name = response.name,
            mandatory = response.mandatory ?: false,
            selectedByDefault = response.selectedByDefault ?: false,
            minDishesCount = response.minDishesCount ?: 1,
            maxDishesCount = response.maxDishesCount ?: Int.MAX_VALUE,
            defaultNumberOfDishes = response.defaultNumberOfDishes ?: 1,
            approximateCalories = response.approximateCalories ?: 0,
            dailyCaloriesPercent = response.dailyCaloriesPercent ?: 0f,
            showMealPrice = true
        )
    }
}
