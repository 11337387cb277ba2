/*
 * Sends one dish rating. The endpoint path is built from the two ids, and the call's Single is
 * passed through three NetworkRepository transformers in the order they are written.
 */
package pl.garrofen.feature.ratefood.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.ratefood.network.model.NetworkFoodRating
import pl.garrofen.feature.ratefood.network.model.NetworkFoodRatingRequest
import pl.garrofen.feature.ratefood.network.service.RateFoodService

class RateFoodRepositoryImpl @Inject constructor(
    private val rateFoodService: RateFoodService,
    override val sessionManager: SessionManager,
) : NetworkRepository(), RateFoodRepository {

    /**
     * For example, dishId 12 and orderDayMealId 340 give the path
     * diets/rate-dish/12/order-day-meal/340. The chain turns Single<Response<NetworkFoodRating>>
     * into Single<NetworkFoodRating>, and the composes apply in sequence.
     */
    override fun sendFoodRating(
        dishId: Long,
        orderDayMealId: Long,
        request: NetworkFoodRatingRequest,
    ): Single<NetworkFoodRating> =
        rateFoodService
            .sendFoodRating(getEndpointUrl("diets/rate-dish/$dishId/order-day-meal/$orderDayMealId"), request)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
}
