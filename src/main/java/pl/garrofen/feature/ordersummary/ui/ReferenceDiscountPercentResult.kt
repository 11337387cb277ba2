/*
 * Outcome of a reference discount lookup: a percent that may be null, or an API error.
 */
package pl.garrofen.feature.ordersummary.ui

import pl.garrofen.base.network.repository.exception.ApiException

sealed class ReferenceDiscountPercentResult {
    data class Success(val referenceDiscountPercent: Double?) : ReferenceDiscountPercentResult()
    data class Error(val exception: ApiException) : ReferenceDiscountPercentResult()
}
