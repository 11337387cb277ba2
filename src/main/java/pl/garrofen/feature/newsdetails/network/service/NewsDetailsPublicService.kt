/*
 * Retrofit endpoint for one news article's details without a session. The company is named in the
 * companyId query parameter.
 */
package pl.garrofen.feature.newsdetails.network.service

import io.reactivex.Single
import pl.garrofen.feature.newsdetails.network.model.NetworkNewsDetails
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface NewsDetailsPublicService {

    /**
     * The caller's url picks the article. A non-success status code arrives as a Response rather
     * than as an error of the Single.
     */
    @Headers("Secure: true")
    @GET
    fun getNewsDetails(
        @Url url: String,
        @Query("companyId") companyId: Long
    ): Single<Response<NetworkNewsDetails>>
}
