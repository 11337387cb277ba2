package pl.garrofen.feature.selectdeliverymeals.ui.model

/**
 * How the meals of an order are laid out for choosing: one tab per order day, or one tab per
 * delivery, which may bring the meals of several days at once. The company's mealsSelectionPeriod
 * ("DAY", "DELIVERY") picks it.
 */
enum class DeliveryDayDisplayMode {
    DAY,
    DELIVERY
}
