/*
 * Retrofit endpoint that posts the user's agreement flags and parses the reply into the new
 * loyalty points balance.
 */
package pl.garrofen.feature.consents.network.service

import pl.garrofen.feature.consents.network.model.NetworkConsentsRequest
import pl.garrofen.feature.consents.network.model.NetworkConsentsResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ConsentsService {

    @Headers("Secure: true")
    @POST
    suspend fun sendConsents(
        @Url url: String,
        @Body networkConsentsRequest: NetworkConsentsRequest
    ): NetworkConsentsResponse
}
