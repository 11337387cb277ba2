package pl.garrofen.feature.common.orders.network.model.list

import pl.garrofen.feature.order.ui.model.UiRetryOrderContentAndAdditions

/**
 * What repeating an order takes over from it: its additions, per diet.
 */
data class NetworkRetryOrderResult(
    val additions: List<UiRetryOrderContentAndAdditions>
)
