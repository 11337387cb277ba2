/*
 * Describes one delivery area: a required id, an optional name and places, and three optional
 * payment-method flags.
 */
package pl.garrofen.base.ui.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UiUserPanelDeliveryArea(
    val deliveryAreaId: Long,
    val name: String?,
    val places: List<UiUserPanelDeliveryAreaPlace>?,
    val wireTransferAvailable: Boolean?,
    val cashAvailable: Boolean?,
    val onlinePaymentsAvailable: Boolean?
)
