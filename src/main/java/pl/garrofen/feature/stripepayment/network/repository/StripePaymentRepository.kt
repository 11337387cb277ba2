/*
 * Fetches an order's Stripe payment details by id, as success or ApiException inside ApiResult.
 */
package pl.garrofen.feature.stripepayment.network.repository

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.stripepayment.network.model.NetworkPaymentDetails

interface StripePaymentRepository {
    suspend fun getPaymentDetails(orderId: Long): ApiResult<NetworkPaymentDetails, ApiException>
}
