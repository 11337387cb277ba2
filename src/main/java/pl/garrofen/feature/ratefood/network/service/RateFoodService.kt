package pl.garrofen.feature.ratefood.network.service

import io.reactivex.Single
import pl.garrofen.feature.ratefood.network.model.NetworkFoodRating
import pl.garrofen.feature.ratefood.network.model.NetworkFoodRatingRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Meal rating endpoints.
 */
interface RateFoodService {

    /**
     * Rates the dish of one delivered meal; the answer holds the stored rating and the points it
     * earned.
     */
    @POST
    @Headers("Secure: true")
    fun sendFoodRating(
        @Url url: String,
        @Body request: NetworkFoodRatingRequest,
    ): Single<Response<NetworkFoodRating>>
}
