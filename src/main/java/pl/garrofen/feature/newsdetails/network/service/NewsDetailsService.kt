/*
 * Retrofit endpoint for one news article's details with a session. Only the url passed in picks
 * the article.
 */
package pl.garrofen.feature.newsdetails.network.service

import io.reactivex.Single
import pl.garrofen.feature.newsdetails.network.model.NetworkNewsDetails
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface NewsDetailsService {

    @Headers("Secure: true")
    @GET
    fun getNewsDetails(
        @Url url: String
    ): Single<Response<NetworkNewsDetails>>
}
