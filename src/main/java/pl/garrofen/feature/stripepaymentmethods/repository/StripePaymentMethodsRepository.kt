/*
 * Deletes one of the user's saved Stripe cards by id, reporting success or an ApiException.
 */
package pl.garrofen.feature.stripepaymentmethods.repository

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult

interface StripePaymentMethodsRepository {
    suspend fun deletePaymentMethod(paymentMethodId: String): ApiResult<Unit, ApiException>
}
