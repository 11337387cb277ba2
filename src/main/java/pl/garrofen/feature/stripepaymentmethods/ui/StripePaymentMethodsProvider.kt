/*
 * Serves the saved-cards screen from two repositories. The card list comes from the order summary
 * repository and becomes UI cards wrapped in StripePaymentCardsResult. Deletion passes the id to
 * StripePaymentMethodsRepository and returns its ApiResult unchanged.
 */
package pl.garrofen.feature.stripepaymentmethods.ui

import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepository
import pl.garrofen.feature.ordersummary.ui.StripePaymentCardsResult
import pl.garrofen.feature.ordersummary.ui.model.UiStripePaymentCard
import pl.garrofen.feature.stripepaymentmethods.repository.StripePaymentMethodsRepository

class StripePaymentMethodsProvider @Inject constructor(
    private val orderSummaryRepository: OrderSummaryRepository,
    private val stripePaymentMethodsRepository: StripePaymentMethodsRepository
) {
    /**
     * Null card fields become empty strings, and a null list an empty one.
     */
    suspend fun getPaymentMethods(): StripePaymentCardsResult {
        // An ApiResult error is rewrapped with the same error. On success the cards keep the
        // backend's order.
        return when (val result = orderSummaryRepository.getStripePaymentCards()) {
            is ApiResult.Error -> StripePaymentCardsResult.Error(result.error)
            is ApiResult.Success -> StripePaymentCardsResult.Success(
                result.data?.map {
                    // Example: a card whose paymentCard is null is kept with an empty label rather
                    // than dropped.
                    UiStripePaymentCard(paymentMethodId = it.paymentMethodId.orEmpty(), paymentCard = it.paymentCard.orEmpty())
                } ?: emptyList()
            )
        }
    }

    suspend fun deletePaymentMethod(paymentMethodId: String): ApiResult<Unit, ApiException> =
        stripePaymentMethodsRepository.deletePaymentMethod(paymentMethodId)
}
