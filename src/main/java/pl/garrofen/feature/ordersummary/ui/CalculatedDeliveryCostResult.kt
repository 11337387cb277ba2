package pl.garrofen.feature.ordersummary.ui

import java.math.BigDecimal
import pl.garrofen.base.network.repository.exception.ApiException

/**
 * What delivering the cart costs, or the ApiException that came instead.
 */
sealed class CalculatedDeliveryCostResult {
    data class Success(val deliveryCost: BigDecimal) : CalculatedDeliveryCostResult()
    data class Error(val exception: ApiException) : CalculatedDeliveryCostResult()
}
