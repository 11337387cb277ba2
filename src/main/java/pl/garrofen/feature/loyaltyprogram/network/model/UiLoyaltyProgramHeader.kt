/*
 * Holds the loyalty program header state shown in the UI: point balance, pay-by-points exchange
 * rate, button visibility flags, predefined amounts and the enabled payment methods, including
 * Stripe cards.
 */
package pl.garrofen.feature.loyaltyprogram.network.model

import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption

data class UiLoyaltyProgramHeader(
    val id: String,
    val points: Int,
    val payByPointsExchangeRate: Int,
    val isPayByPointsEnabled: Boolean,
    val isRewardsButtonVisible: Boolean,
    val isReferralsButtonVisible: Boolean,
    val predefinedAmountsList: List<UiLoyaltyPredefinedAmount>,
    val onlinePayment: Boolean,
    val wirePayment: Boolean,
    val stripePaymentCards: List<UiOnlinePaymentOption>
)
