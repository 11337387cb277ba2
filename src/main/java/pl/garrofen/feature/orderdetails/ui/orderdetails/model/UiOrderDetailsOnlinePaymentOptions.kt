package pl.garrofen.feature.orderdetails.ui.orderdetails.model

import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption

/**
 * The saved Stripe cards an unpaid order can be charged to, and the amount to charge.
 */
data class UiOrderDetailsOnlinePaymentOptions(
    val stripePaymentCards: List<UiOnlinePaymentOption>,
    val price: Double,
    override val itemId: Int
) : UiOrderDetailsItem
