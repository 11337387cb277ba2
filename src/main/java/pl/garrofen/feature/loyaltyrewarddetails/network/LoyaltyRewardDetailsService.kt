package pl.garrofen.feature.loyaltyrewarddetails.network

import io.reactivex.Single
import pl.garrofen.feature.loyaltyrewarddetails.network.model.NetworkLoyaltyRewardOrdered
import retrofit2.Response
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface LoyaltyRewardDetailsService {

    /**
     * Orders the reward named in the URL, paid for with the user's loyalty points.
     */
    @Headers("Secure: true")
    @POST
    fun orderReward(
        @Url url: String
    ): Single<Response<NetworkLoyaltyRewardOrdered>>
}
