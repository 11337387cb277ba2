package pl.garrofen.feature.ordersummary.network.model

/**
 * The platform a request is made from, sent as its "source".
 */
enum class PlatformType {
    ANDROID
}
