/*
 * The UI form of a dish rating. RateFoodProvider forwards loyaltyPoints to the user profile
 * updater.
 */
package pl.garrofen.feature.ratefood.ui.model

data class UiFoodRating(
    val orderDayMealId: Long,
    val comment: String?,
    val name: String,
    val rated: Boolean,
    val rating: Double,
    val recipeName: String,
    val reply: String?,
    val sortOrder: Int,
    val addedLoyaltyPoints: Int,
    val loyaltyPoints: Int,
)
