package pl.garrofen.feature.dietconfiguration.network.model

/**
 * How the calories of the chosen meals are shown: summed with or without the dish quantities, or
 * as the daily caloric level of the variant.
 */
enum class MealCaloriesDisplayType {
    SUM_WITH_QUANTITY,
    SUM_WITHOUT_QUANTITY,
    DAILY_CALORIC_LEVEL
}
