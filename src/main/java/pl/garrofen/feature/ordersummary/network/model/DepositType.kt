package pl.garrofen.feature.ordersummary.network.model

/**
 * What a refundable deposit is charged for: the whole order, or each diet.
 */
enum class DepositType {
    DIET,
    ORDER
}
