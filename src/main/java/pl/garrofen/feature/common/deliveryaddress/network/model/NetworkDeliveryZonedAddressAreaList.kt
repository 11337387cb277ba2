package pl.garrofen.feature.common.deliveryaddress.network.model

/**
 * The delivery zones an address falls into; empty when the company does not deliver there.
 */
data class NetworkDeliveryZonedAddressAreaList(
    val content: List<NetworkDeliveryZonedAddressArea>
)
