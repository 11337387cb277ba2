package pl.garrofen.feature.loyaltyrewards.network.model

/**
 * description is HTML; loyaltyPoints is the price of the reward in points.
 */
data class NetworkLoyaltyReward(
    val loyaltyRewardId: String,
    val name: String,
    val description: String,
    val image: String?,
    val loyaltyPoints: Int
)
