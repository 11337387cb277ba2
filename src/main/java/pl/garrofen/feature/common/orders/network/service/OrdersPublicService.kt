package pl.garrofen.feature.common.orders.network.service

import pl.garrofen.feature.order.network.model.NetworkDietCategories
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The orders calls a guest may make, without the access token.
 */
interface OrdersPublicService {

    @GET
    suspend fun getDietCategoriesList(
        @Url url: String,
        @Query("companyId") companyId: Long,
    ): NetworkDietCategories
}
