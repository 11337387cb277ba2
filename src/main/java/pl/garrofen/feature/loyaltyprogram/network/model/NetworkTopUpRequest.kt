/*
 * Describes a top-up request: the amount as a BigDecimal, an optional payment option and method
 * id, and separate flags for online and wire payment.
 */
package pl.garrofen.feature.loyaltyprogram.network.model

import java.math.BigDecimal

import pl.garrofen.feature.ordersummary.network.model.PlatformType
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption

data class NetworkTopUpRequest(
    val topUpAmount: BigDecimal,
    val paymentOption: OnlinePaymentOption?,
    val paymentMethodId: String?,
    val onlinePayment: Boolean,
    val wirePayment: Boolean,
    val source: PlatformType = PlatformType.ANDROID
)
