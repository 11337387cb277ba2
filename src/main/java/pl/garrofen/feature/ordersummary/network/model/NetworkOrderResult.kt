/*
 * Holds the network result of placing an order: its ids, the payment type, data for wire, cash or
 * online payment, settings for the autopay SDK and Stripe, contact details and loyalty point
 * counts.
 */
package pl.garrofen.feature.ordersummary.network.model

import java.math.BigDecimal
import pl.teldator.autopay.sdk.model.enums.APEnvironmentEnum
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.PaymentType

/**
 * Only orderId, companyOrderId, paymentType and the two loyalty point counts are non-null, so
 * readers must null-check every other field before using it.
 */
public data class NetworkOrderResult(
    public val orderId: Long,
    public val companyOrderId: Long,
    public val wireData: String?,
    public val cashData: String?,
    public val onlineUrl: String?,
    public val paymentType: PaymentType,
    public val token: String?,
    public val serviceId: String?,
    public val acceptorId: String?,
    public val environmentEnum: APEnvironmentEnum?,
    public val price: BigDecimal?,
    public val email: String?,
    public val phone: String?,
    public val paymentOperator: OnlinePaymentOperator?,
    public val addedLoyaltyPoints: Int,
    public val loyaltyPoints: Int,
    public val paymentOption: OnlinePaymentOption?,
    public val stripePublicKey: String?,
    public val clientSecret: String?
)
