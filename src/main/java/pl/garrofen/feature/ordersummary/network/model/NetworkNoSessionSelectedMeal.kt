/*
 * Holds one dish a guest chose, in the request's form; fromSelectedMeal builds it from a
 * SelectedMeal by copying its four fields, dishScheduleId possibly null.
 */
package pl.garrofen.feature.ordersummary.network.model

import pl.garrofen.feature.selectdeliverymeals.ui.model.SelectedMeal

/**
 * A dish a guest picked for one meal of one day.
 */
data class NetworkNoSessionSelectedMeal(
    val mealId: Long,
    val dietVariantMealId: Long,
    val dishScheduleId: Long?,
    val date: String,
) {
    companion object {
        fun fromSelectedMeal(selectedMeal: SelectedMeal) = NetworkNoSessionSelectedMeal(
            mealId = selectedMeal.mealId,
            dietVariantMealId = selectedMeal.dietVariantMealId,
            dishScheduleId = selectedMeal.dishScheduleId,
            date = selectedMeal.date,
        )
    }
}
