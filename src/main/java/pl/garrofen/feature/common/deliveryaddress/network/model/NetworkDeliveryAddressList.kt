/*
 * Wraps the user's saved delivery addresses in one response object.
 */
package pl.garrofen.feature.common.deliveryaddress.network.model

data class NetworkDeliveryAddressList(
    val addresses: List<NetworkDeliveryAddress>
)
