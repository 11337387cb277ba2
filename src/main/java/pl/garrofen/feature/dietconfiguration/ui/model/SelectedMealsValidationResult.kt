package pl.garrofen.feature.dietconfiguration.ui.model

/**
 * Whether the number of chosen meal types fits the variant; a null minimum means an exact count.
 */
sealed class SelectedMealsValidationResult {
    object Valid : SelectedMealsValidationResult()
    data class Error(val minMealTypeCount: Long?, val maxMealTypeCount: Long) :
        SelectedMealsValidationResult()
}
