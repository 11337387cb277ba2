/*
 * Declares the Retrofit endpoints for reading a day's diet menu, fetching the loyalty points tied
 * to removing a meal, selecting a dish and removing a meal. Each call takes its address from the
 * caller through @Url rather than a fixed path and sends the Secure: true header.
 */
package pl.garrofen.feature.menu.network.service

import pl.garrofen.feature.menu.network.model.NetworkMealDish
import pl.garrofen.feature.menu.network.model.NetworkMenu
import pl.garrofen.feature.menu.network.model.NetworkRemoveMealResult
import pl.garrofen.feature.ordersummary.network.model.PlatformType

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface MenuService {

    @GET
    @Headers("Secure: true")
    suspend fun getDietMenu(
        @Url url: String,
        @Query("menuDateAsString") date: String,
        @Query("orderDayId") orderDayId: Long
    ): NetworkMenu

    @GET
    @Headers("Secure: true")
    suspend fun getLoyaltyPointsForMealRemove(
        @Url url: String
    ): NetworkRemoveMealResult

    /**
     * The source query defaults to ANDROID, so callers usually pass only the URL.
     */
    @PUT
    @Headers("Secure: true")
    suspend fun selectDish(
        @Url url: String,
        @Query("source") source: PlatformType = PlatformType.ANDROID,
    ): NetworkMealDish

    /**
     * Returns the same result type as the loyalty-points lookup.
     */
    @DELETE
    @Headers("Secure: true")
    suspend fun removeMeal(
        @Url url: String,
        @Query("source") source: PlatformType = PlatformType.ANDROID,
    ): NetworkRemoveMealResult
}
