package pl.garrofen.feature.common.userpanel.model

/**
 * How a referrer earns points for the orders of people they referred: a share of the order value,
 * or a fixed amount.
 */
enum class ReferralOrderPointsConfig {
    ORDER_VALUE,
    FIXED_AMOUNT
}
