package pl.garrofen.feature.common.orders.network.model.list

/**
 * State of one delivery day of an order: delivered as planned, or cancelled (moved to another day).
 */
enum class DayState {
    ACTIVE,
    CANCELLED
}
