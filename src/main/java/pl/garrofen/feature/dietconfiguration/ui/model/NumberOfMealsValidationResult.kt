package pl.garrofen.feature.dietconfiguration.ui.model

/**
 * Whether the number of dishes fits the variant's limits; the bounds that apply are set.
 */
sealed class NumberOfMealsValidationResult {
    object Valid : NumberOfMealsValidationResult()
    data class Error(val minDishesCount: Int?, val maxDishesCount: Int?) :
        NumberOfMealsValidationResult()
}
