/*
 * Retrofit interface for saving a new login with a PUT request whose body carries it. The caller
 * supplies the full URL and receives the raw Response, which carries no body value.
 */
package pl.garrofen.feature.changelogintoemail.network.service

import io.reactivex.Single
import pl.garrofen.feature.changelogintoemail.network.model.NetworkChangeLoginRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Endpoint of the change-login-to-e-mail screen.
 */
interface ChangeLoginService {

    @Headers("Secure: true")
    @PUT
    fun changeLogin(
        @Url url: String,
        @Body body: NetworkChangeLoginRequest
    ): Single<Response<Unit>>
}
