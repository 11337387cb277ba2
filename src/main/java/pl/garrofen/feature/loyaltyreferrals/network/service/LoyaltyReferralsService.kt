package pl.garrofen.feature.loyaltyreferrals.network.service

import io.reactivex.Single
import pl.garrofen.feature.loyaltyreferrals.network.model.NetworkLoyaltyReferralsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface LoyaltyReferralsService {

    @Headers("Secure: true")
    @GET
    fun getReferrals(
        @Url url: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Single<Response<NetworkLoyaltyReferralsResponse>>

    /**
     * Makes the user a referrer, which gives them a referral link. The answer has no body that the
     * app reads.
     */
    @Headers("Secure: true")
    @POST
    fun makeReferrer(
        @Url url: String
    ): Single<Response<Unit>>
}
