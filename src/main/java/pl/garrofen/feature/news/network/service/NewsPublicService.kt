package pl.garrofen.feature.news.network.service

import io.reactivex.Single
import pl.garrofen.feature.news.network.model.NetworkNewsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Without a session the company is named in the query, since no token tells it.
 */
interface NewsPublicService {

    @Headers("Secure: true")
    @GET
    fun getAllNews(
        @Url url: String,
        @Query("companyId") companyId: Long,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Single<Response<NetworkNewsResponse>>
}
