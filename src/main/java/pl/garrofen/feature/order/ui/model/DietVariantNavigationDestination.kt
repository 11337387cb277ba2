package pl.garrofen.feature.order.ui.model

/**
 * The step that follows the choice of a diet: picking its variant and calories, or going straight
 * to the diet configuration.
 */
enum class DietVariantNavigationDestination {
    DIET_CONFIGURATION,
    CHOOSE_DIET_VARIANT
}
