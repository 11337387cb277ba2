/*
 * Passes each payment-URL FetchState of the order result straight to the fragment's rendering
 * method, so it can serve as a plain function value.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult

class PaymentUrlDataFetchStatusHandler(private val fragment: DietDetailsFragment) :
    (FetchState<UiOrderResult>) -> Unit {
    override fun invoke(paymentUrlDataFetchStatus: FetchState<UiOrderResult>) {
        fragment.renderPaymentUrlDataFetchStatus(paymentUrlDataFetchStatus)
    }
}
