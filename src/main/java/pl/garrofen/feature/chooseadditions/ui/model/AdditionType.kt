package pl.garrofen.feature.chooseadditions.ui.model

/**
 * How an addition is charged: DIET once for every day of the diet, DIET_MULTIPLE every day times
 * its multiplier, ORDER once per order times its multiplier, CUSTOM_SCHEDULE on the days and in
 * the numbers picked for it.
 */
enum class AdditionType {
    DIET,
    DIET_MULTIPLE,
    ORDER,
    CUSTOM_SCHEDULE
}
