package pl.garrofen.feature.ordersummary.network.model

/**
 * The company's refundable deposits (boxes, bags) a customer can or must pay with an order.
 */
data class NetworkRefundableDepositsList(
    val refundableDepositsList: List<NetworkRefundableDeposit>,
)
