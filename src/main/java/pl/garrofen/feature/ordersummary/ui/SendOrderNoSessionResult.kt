package pl.garrofen.feature.ordersummary.ui

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult

/**
 * The placed guest order, or the ApiException that came instead.
 */
sealed class SendOrderNoSessionResult {
    data class Success(val result: UiOrderResult) : SendOrderNoSessionResult()
    data class Error(val exception: ApiException) : SendOrderNoSessionResult()
}
