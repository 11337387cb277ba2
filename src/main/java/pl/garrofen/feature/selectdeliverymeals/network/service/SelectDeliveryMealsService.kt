/*
 * Retrofit endpoint for one day's menu. Each call passes the full URL through @Url and adds
 * menuDate as a query parameter. Being a suspend function, it returns the parsed body or throws
 * when the call fails.
 */
package pl.garrofen.feature.selectdeliverymeals.network.service

import pl.garrofen.feature.selectdeliverymeals.network.model.NetworkDeliveryMeals
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Meal selection endpoints of a delivery day.
 */
interface SelectDeliveryMealsService {

    @GET
    suspend fun getDietMenu(
        @Url url: String,
        @Query("menuDate") menuDate: String,
    ): NetworkDeliveryMeals
}
