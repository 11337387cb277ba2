package pl.garrofen.feature.selectdeliverymeals.ui.model

/**
 * A chosen dish as the order request sends it: one entry per portion.
 */
data class NetworkSelectedMeal(
    val mealId: Long,
    val dietVariantMealId: Long,
    val dishScheduleId: Long?,
    val date: String,
) {
    companion object {
        fun fromSelectedMeal(selectedMeal: SelectedMeal) = NetworkSelectedMeal(
            mealId = selectedMeal.mealId,
            dietVariantMealId = selectedMeal.dietVariantMealId,
            dishScheduleId = selectedMeal.dishScheduleId,
            date = selectedMeal.date,
        )
    }
}
