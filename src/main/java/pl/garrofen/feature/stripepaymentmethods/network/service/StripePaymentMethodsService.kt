package pl.garrofen.feature.stripepaymentmethods.network.service

/**
 * Saved Stripe payment method endpoints. Nothing calls one yet.
 */
interface StripePaymentMethodsService
