/*
 * Retrofit call for one page of loyalty points activity: the caller gives the full URL, page and
 * size become query parameters, a Secure: true header is added, and the raw Response keeps the
 * HTTP status.
 */
package pl.garrofen.feature.loyaltyprogram.network.service

import io.reactivex.Single
import pl.garrofen.feature.loyaltyprogram.network.model.NetworkLoyaltyActivityResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface LoyaltyProgramService {

    /**
     * page is zero-based; size is the number of activities per page.
     */
    @Headers("Secure: true")
    @GET
    fun getActivity(
        @Url url: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Single<Response<NetworkLoyaltyActivityResponse>>
}
