package pl.garrofen.feature.stripepayment.network.model

/**
 * Stripe payment details of an order. Nothing reads its fields yet.
 */
class NetworkPaymentDetails
