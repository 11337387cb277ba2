/*
 * Wraps a single nullable delivery cost amount held as BigDecimal.
 */
package pl.garrofen.feature.ordersummary.network.model

import java.math.BigDecimal

data class NetworkDeliveryCostResult(
    val deliveryCost: BigDecimal?
)
