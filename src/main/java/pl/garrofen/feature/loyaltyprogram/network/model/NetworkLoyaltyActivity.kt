/*
 * Holds one loyalty activity entry: its type, optional details, date as text, points, an optional
 * order id and a confirmation flag.
 */
package pl.garrofen.feature.loyaltyprogram.network.model

import pl.garrofen.feature.loyaltyprogram.network.LoyaltyActivityType

data class NetworkLoyaltyActivity(
    val activityType: LoyaltyActivityType,
    val activityDetails: String?,
    val activityDateAsString: String,
    val points: Int,
    val orderId: Int?,
    val confirmed: Boolean
)
