/*
 * Holds a loyalty activity for display, keyed by a string id and, unlike NetworkLoyaltyActivity,
 * carrying no order id.
 */
package pl.garrofen.feature.loyaltyprogram.network.model

import pl.garrofen.feature.loyaltyprogram.network.LoyaltyActivityType

data class UiLoyaltyActivity(
    val id: String,
    val type: LoyaltyActivityType,
    val details: String?,
    val activityDateAsString: String,
    val points: Int,
    val isConfirmed: Boolean,
)
