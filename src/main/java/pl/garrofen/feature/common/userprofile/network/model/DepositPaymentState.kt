package pl.garrofen.feature.common.userprofile.network.model

/**
 * Whether the user has paid a deposit, or had it refunded.
 */
enum class DepositPaymentState {
    NOT_PAID,
    PAID,
    REFUNDED
}
