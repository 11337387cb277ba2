/*
 * Retrofit interface whose suspend GET calls take their whole URL from the caller and add
 * companyId as a query parameter. Each returns the parsed page directly.
 */
package pl.garrofen.feature.chooseadditions.network.service

import pl.garrofen.feature.chooseadditions.network.model.NetworkAdditionCategories
import pl.garrofen.feature.chooseadditions.network.model.NetworkAdditions
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Additions endpoints callable without a session; the company is named in the query.
 */
interface ChooseAdditionsPublicService {

    /**
     * The caller passes the categories URL; the result's content may be null.
     */
    @GET
    suspend fun getAdditionsCategoriesList(
        @Url url: String,
        @Query("companyId") companyId: Long,
    ): NetworkAdditionCategories

    /**
     * The category is chosen by the URL, not by a parameter.
     */
    @GET
    suspend fun getAdditionsByCategory(
        @Url url: String,
        @Query("companyId") companyId: Long,
    ): NetworkAdditions
}
