/*
 * Retrofit call for one page of rewards: the caller gives the full URL, page and size go as query
 * parameters, each request carries a Secure: true header, and the raw Response keeps the status.
 */
package pl.garrofen.feature.loyaltyrewards.network.service

import io.reactivex.Single
import pl.garrofen.feature.loyaltyrewards.network.model.NetworkLoyaltyRewardsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface LoyaltyRewardsService {

    @Headers("Secure: true")
    @GET
    fun getRewards(
        @Url url: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Single<Response<NetworkLoyaltyRewardsResponse>>
}
