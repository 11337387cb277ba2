/*
 * Result of removing a meal; either field may be null.
 */
package pl.garrofen.feature.menu.network.model

data class NetworkRemoveMealResult(
    val orderDayMealId: Long?,
    val loyaltyPoints: Int?
)
