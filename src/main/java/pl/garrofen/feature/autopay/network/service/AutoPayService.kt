package pl.garrofen.feature.autopay.network.service

import io.reactivex.Single
import pl.garrofen.feature.autopay.network.model.PaymentDataRequest
import pl.garrofen.feature.autopay.network.model.PaymentDataResult
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Autopay gateway calls. Both return the raw Response, so the repository unpacks the body and maps
 * error statuses itself.
 */
interface AutoPayService {

    @Headers("Secure: true")
    @POST
    fun sendPaymentData(
        @Url url: String,
        @Body paymentDataRequest: PaymentDataRequest
    ): Single<Response<PaymentDataResult>>

    @Headers("Secure: true")
    @GET
    fun getPaymentUrl(
        @Url url: String
    ): Single<Response<NetworkOrderResult>>
}
