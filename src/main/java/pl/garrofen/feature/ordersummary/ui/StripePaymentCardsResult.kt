package pl.garrofen.feature.ordersummary.ui

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.ordersummary.ui.model.UiStripePaymentCard

/**
 * The customer's saved Stripe cards, or the ApiException that came instead.
 */
sealed class StripePaymentCardsResult {
    data class Success(val data: List<UiStripePaymentCard>) : StripePaymentCardsResult()
    data class Error(val exception: ApiException) : StripePaymentCardsResult()
}
