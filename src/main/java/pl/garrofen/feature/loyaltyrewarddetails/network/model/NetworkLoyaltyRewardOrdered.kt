package pl.garrofen.feature.loyaltyrewarddetails.network.model

/**
 * Body of the answer to a reward order: the reward ordered and the user's points balance after
 * paying for it.
 */
data class NetworkLoyaltyRewardOrdered(
    val loyaltyRewardId: String,
    val loyaltyPoints: Int,
)
