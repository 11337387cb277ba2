/*
 * Bundles the no-account order request with the points flag, delivery cost, diet list and optional
 * password that travel with it.
 */
package pl.garrofen.feature.ordersummary.ui.model

import java.math.BigDecimal
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderSummaryNoAccountRequest

data class NoSessionOrderData(
    val sendOrderRequestBody: NetworkOrderSummaryNoAccountRequest,
    val isAllPaidWithPoints: Boolean,
    val deliveryCost: BigDecimal,
    val orderDietList: List<OrderDiet>,
    val password: String?
)
