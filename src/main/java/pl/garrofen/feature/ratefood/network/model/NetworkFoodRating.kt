package pl.garrofen.feature.ratefood.network.model

/**
 * The stored rating of one delivered meal. addedLoyaltyPoints are the points this rating earned,
 * loyaltyPoints the user's balance after it.
 */
data class NetworkFoodRating(
    val orderDayMealId: Long,
    val comment: String?,
    val name: String?,
    val rated: Boolean,
    val rating: Double,
    val recipeName: String?,
    val reply: String?,
    val sortOrder: Int?,
    val addedLoyaltyPoints: Int?,
    val loyaltyPoints: Int?,
)
