package pl.garrofen.feature.ordersummary.network.model

/**
 * Whether a customer must take a deposit: always, only under the company's conditions, or never.
 */
enum class MandatoryDepositType {
    MANDATORY,
    MANDATORY_CONDITIONALLY,
    OPTIONAL
}
