package pl.garrofen.feature.common.deliveryaddress.network.model

/**
 * The company's delivery areas whose name matches a search term.
 */
data class NetworkDeliveryAreaList(
    val content: List<NetworkDeliveryArea>
)

data class NetworkDeliveryArea(
    val deliveryAreaId: Long,
    val name: String
)
