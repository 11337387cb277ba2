package pl.garrofen.feature.loyaltyreferrals.network.model

/**
 * One referred friend. Nothing reads its fields yet.
 */
class NetworkReferral
