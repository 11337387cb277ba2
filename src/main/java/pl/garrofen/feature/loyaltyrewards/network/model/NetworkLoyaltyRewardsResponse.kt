package pl.garrofen.feature.loyaltyrewards.network.model

/**
 * One page of rewards; last tells whether more pages follow.
 */
data class NetworkLoyaltyRewardsResponse(
    val content: List<NetworkLoyaltyReward>,
    val last: Boolean,
    val totalPages: Int
)
