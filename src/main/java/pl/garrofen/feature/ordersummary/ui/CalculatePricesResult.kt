/*
 * Wraps a price calculation outcome as either the network result on success or the API exception
 * on failure.
 */
package pl.garrofen.feature.ordersummary.ui

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.ordersummary.network.model.NetworkCalculatePricesResult

sealed class CalculatePricesResult {
    data class Success(val result: NetworkCalculatePricesResult) : CalculatePricesResult()
    data class Error(val exception: ApiException) : CalculatePricesResult()
}
