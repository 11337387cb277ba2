package pl.garrofen.feature.renewsubscription.network.model

/**
 * Body of a subscription renewal. Nothing builds one yet.
 */
class RenewSubscriptionRequest
