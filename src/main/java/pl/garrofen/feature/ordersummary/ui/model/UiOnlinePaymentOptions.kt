package pl.garrofen.feature.ordersummary.ui.model

/**
 * The online payment spinner shown under the online payment method.
 */
data class UiOnlinePaymentOptions(
    val stripePaymentCards: List<UiOnlinePaymentOption>,
    val isVisible: Boolean,
    override val itemId: Long,
) : UiOrderSummaryItem
