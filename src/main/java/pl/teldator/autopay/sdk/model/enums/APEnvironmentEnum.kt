package pl.teldator.autopay.sdk.model.enums

/**
 * Which Autopay gateway a payment goes to: the test one or the real one. The backend names it in
 * an order's payment data.
 */
enum class APEnvironmentEnum {
    SANDBOX,
    PRODUCTION,
}
