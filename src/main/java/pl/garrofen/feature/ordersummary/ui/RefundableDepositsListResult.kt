package pl.garrofen.feature.ordersummary.ui

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.ordersummary.ui.model.UiRefundableDeposit

/**
 * The company's refundable deposits, or the ApiException that came instead.
 */
sealed class RefundableDepositsListResult {
    data class Success(val data: List<UiRefundableDeposit>) : RefundableDepositsListResult()
    data class Error(val exception: ApiException) : RefundableDepositsListResult()
}
