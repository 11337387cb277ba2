package pl.garrofen.feature.ratefood.repository

import io.reactivex.Single
import pl.garrofen.feature.ratefood.network.model.NetworkFoodRating
import pl.garrofen.feature.ratefood.network.model.NetworkFoodRatingRequest

interface RateFoodRepository {

    /**
     * Rates the dish served as one meal of one order day.
     */
    fun sendFoodRating(
        dishId: Long,
        orderDayMealId: Long,
        request: NetworkFoodRatingRequest,
    ): Single<NetworkFoodRating>
}
