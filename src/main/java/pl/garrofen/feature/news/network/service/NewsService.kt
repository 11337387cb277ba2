/*
 * Retrofit endpoint for the news list when a session exists. Unlike the public variant, it sends
 * no company id.
 */
package pl.garrofen.feature.news.network.service

import io.reactivex.Single
import pl.garrofen.feature.news.network.model.NetworkNewsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface NewsService {

    /**
     * The caller passes the full address as url. page and size are added as query parameters, and
     * a non-success status comes back inside the Response rather than as an error.
     */
    @Headers("Secure: true")
    @GET
    fun getAllNews(
        @Url url: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Single<Response<NetworkNewsResponse>>
}
