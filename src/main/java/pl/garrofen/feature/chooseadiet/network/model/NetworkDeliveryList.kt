package pl.garrofen.feature.chooseadiet.network.model

/**
 * The deliveries that the requested order dates fall into.
 */
data class NetworkDeliveryList(
    val deliveryList: List<NetworkDeliveryListEntry>
)
