package pl.garrofen.feature.contact.network

import io.reactivex.Single
import pl.garrofen.feature.contact.network.model.NetworkContactResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface ContactService {

    /**
     * Wrapping the body in Response means an HTTP error code arrives as a value to check, not as
     * an error of the Single.
     */
    @Headers("Secure: true")
    @GET
    fun getCompanyContactData(
        @Url url: String
    ): Single<Response<NetworkContactResponse>>
}
