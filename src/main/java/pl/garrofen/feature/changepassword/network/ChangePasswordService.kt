package pl.garrofen.feature.changepassword.network

import io.reactivex.Single
import pl.garrofen.feature.changepassword.network.model.NetworkChangePasswordRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

interface ChangePasswordService {

    /**
     * The answer has no body that the app reads, hence Unit.
     */
    @Headers("Secure: true")
    @PUT
    fun changePassword(
        @Url url: String,
        @Body body: NetworkChangePasswordRequest
    ): Single<Response<Unit>>
}
