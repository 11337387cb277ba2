package pl.garrofen.feature.loyaltyrewarddetails.network.model

/**
 * Body of the answer to a reward order. Nothing reads its fields yet.
 */
class NetworkLoyaltyRewardOrdered
