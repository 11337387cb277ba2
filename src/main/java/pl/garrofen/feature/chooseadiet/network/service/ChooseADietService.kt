/*
 * Retrofit call that fetches the diet list from a full URL given by the caller.
 */
package pl.garrofen.feature.chooseadiet.network.service

import io.reactivex.Single
import pl.garrofen.feature.chooseadiet.network.model.NetworkDiet
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface ChooseADietService {

    /**
     * The Response wrapper keeps the HTTP status, so a non-2xx reply still arrives as a success.
     */
    @Headers("Secure: true")
    @GET
    fun getDietContent(
        @Url url: String
    ): Single<Response<NetworkDiet>>
}
