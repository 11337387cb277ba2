package pl.garrofen.feature.bmrcalculator.result.network.service

import io.reactivex.Single
import pl.garrofen.feature.bmrcalculator.result.network.model.NetworkBmrFactorRequest
import pl.garrofen.feature.bmrcalculator.result.network.model.NetworkBmrFactorResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface BmrCalculatorService {

    /**
     * The calculator form goes in the body; the result comes back as a raw Response.
     */
    @Headers("Secure: true")
    @POST
    fun getBmrFactor(
        @Url url: String,
        @Body networkBmrFactorRequest: NetworkBmrFactorRequest
    ): Single<Response<NetworkBmrFactorResponse>>
}
