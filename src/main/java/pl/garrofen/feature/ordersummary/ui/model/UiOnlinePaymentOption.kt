package pl.garrofen.feature.ordersummary.ui.model

import pl.garrofen.base.ui.string.RString

/**
 * One choice of the online payment spinner: a card saved with Stripe, or paying by a new card once
 * or with its details kept.
 */
data class UiOnlinePaymentOption(
    val paymentName: RString,
    val paymentMethodId: String,
    val isSelected: Boolean,
    val paymentOption: OnlinePaymentOption,
    val isSavedCard: Boolean,
)
