package pl.garrofen.feature.dietconfiguration.network.model

/**
 * How a discount of a diet variant's caloric level lowers the daily price: by a fraction of it or
 * by a fixed amount.
 */
enum class DailyDiscountType {
    PERCENT,
    AMOUNT
}
