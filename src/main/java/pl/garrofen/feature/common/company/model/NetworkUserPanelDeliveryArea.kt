/*
 * Delivery-area record in which only the id is required; the name, places and payment flags may
 * each be null.
 */
package pl.garrofen.feature.common.company.model

data class NetworkUserPanelDeliveryArea (
  val deliveryAreaId: Long,
  val name: String?,
  val places: List<NetworkDeliveryAreaPlace>?,
  val wireTransferAvailable: Boolean?,
  val cashAvailable: Boolean?,
  val onlinePaymentsAvailable: Boolean?,
)
