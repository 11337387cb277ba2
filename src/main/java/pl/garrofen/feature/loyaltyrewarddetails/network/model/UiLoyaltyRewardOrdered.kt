package pl.garrofen.feature.loyaltyrewarddetails.network.model

/**
 * An ordered reward as the details screen gets it; loyaltyPoints is the balance left.
 */
data class UiLoyaltyRewardOrdered(
    val rewardId: String,
    val loyaltyPoints: Int,
)
