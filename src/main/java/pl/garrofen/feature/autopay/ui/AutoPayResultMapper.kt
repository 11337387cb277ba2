/*
 * Maps the gateway's answer to posted payment data into a UiPaymentResult by copying its url. It
 * holds no state and is injectable without arguments.
 */
package pl.garrofen.feature.autopay.ui

import javax.inject.Inject
import pl.garrofen.feature.autopay.network.model.PaymentDataResult
import pl.garrofen.feature.autopay.ui.model.UiPaymentResult
import pl.garrofen.utils.mapper.NetworkMapper

class AutoPayResultMapper @Inject constructor() : NetworkMapper<PaymentDataResult, UiPaymentResult> {

    override fun mapFromNetwork(response: PaymentDataResult) = UiPaymentResult(url = response.url)
}
