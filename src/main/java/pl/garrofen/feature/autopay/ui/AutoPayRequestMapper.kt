/*
 * Turns the UI's payment data into the network request, adding a company id from preferences only
 * when no access token was present.
 */
package pl.garrofen.feature.autopay.ui

import javax.inject.Inject
import pl.garrofen.feature.autopay.network.model.PaymentDataRequest
import pl.garrofen.feature.autopay.ui.model.UiPaymentData
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.mapper.NetworkRequestMapper

class AutoPayRequestMapper @Inject constructor(
    private val appPreferences: AppPreferences
) : NetworkRequestMapper<UiPaymentData, PaymentDataRequest> {

    /**
     * Read once when the mapper is built, so a token saved or cleared afterwards does not change
     * it; with a token present, companyId is sent as null.
     */
    val hasSession: Boolean = appPreferences.accessToken != null

    override fun mapToNetwork(request: UiPaymentData): PaymentDataRequest = request.run {
        PaymentDataRequest(
            orderId = orderId,
            paymentMethod = paymentMethod,
            params = params,
            // The company id is only sent for requests made without a session
            companyId = appPreferences.companyStorage.companyId.takeUnless { hasSession },
        )
    }
}
