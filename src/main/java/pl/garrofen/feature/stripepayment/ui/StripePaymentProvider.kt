/*
 * Passes payment-detail requests straight to StripePaymentRepository, so the view model depends on
 * this class rather than on the repository. The result, success or ApiException, comes back
 * unchanged.
 */
package pl.garrofen.feature.stripepayment.ui

import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.stripepayment.network.model.NetworkPaymentDetails
import pl.garrofen.feature.stripepayment.network.repository.StripePaymentRepository

class StripePaymentProvider @Inject constructor(
    private val stripePaymentRepository: StripePaymentRepository
) {
    suspend fun getPaymentDetails(orderId: Long): ApiResult<NetworkPaymentDetails, ApiException> =
        stripePaymentRepository.getPaymentDetails(orderId)
}
