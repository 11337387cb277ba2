package pl.garrofen.feature.dietconfiguration.network.model

/**
 * Whether an order period is ordered once or renews as a subscription.
 */
enum class Periodicity {
    ONE_TIME,
    SUBSCRIPTION
}
