package pl.garrofen.feature.dietconfiguration.mapper

import javax.inject.Inject
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantMeal
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.utils.mapper.NetworkMapper

class DietVariantMealMapper
    @Inject
    constructor() : NetworkMapper<Pair<NetworkDietVariantMeal, Int>, UiDietVariantMeal> {
        override fun mapFromNetwork(response: Pair<NetworkDietVariantMeal, Int>): UiDietVariantMeal {
            // Both id and dietVariantMealId take dietVariantMealId. Absent values default to 1
            // minimum dish, no upper limit (Int.MAX_VALUE), 1 default dish, 0 calories and a 0
            // ratio. An absent flag means not mandatory and not selected by default.
            return UiDietVariantMeal(
                id = response.first.dietVariantMealId,
                dietVariantMealId = response.first.dietVariantMealId,
                mealId = response.first.mealId,
                mealName = response.first.name,
                mealOrderOnList = response.second,
                isMandatory = response.first.mandatory ?: false,
                isSelectedByDefault = response.first.selectedByDefault ?: false,
                minDishesCount = response.first.minDishesCount ?: 1,
                maxDishesCount = response.first.maxDishesCount ?: Int.MAX_VALUE,
                defaultDishesCount = response.first.defaultNumberOfDishes ?: 1,
                calories = response.first.approximateCalories ?: 0,
                dailyCaloricRatio = response.first.dailyCaloriesPercent ?: 0f,
                interactionsEnabled = true
            )
        }
    }
