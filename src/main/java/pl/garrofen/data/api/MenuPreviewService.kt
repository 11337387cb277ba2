package pl.garrofen.data.api

import pl.garrofen.feature.menupreview.network.model.DietsWithMenuSchedules
import pl.garrofen.feature.menupreview.network.model.NetworkMeals
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Menu preview endpoints. The company is named by its code, so they need no session.
 */
interface MenuPreviewService {

    @GET
    suspend fun getDietsWithMenuSchedules(@Url url: String): DietsWithMenuSchedules

    @GET
    suspend fun getMeals(
        @Url url: String,
        @Query("dietVariantId") dietVariantId: Long,
        @Query("dietVariantCaloriesId") dietVariantCaloriesId: Long,
        @Query("menuScheduleId") menuScheduleId: Long,
        @Query("menuDateAsString") menuDateAsString: String,
    ): NetworkMeals
}
