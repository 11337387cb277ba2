/*
 * Retrofit interface whose suspend GET calls take their whole URL from the caller. Each sends the
 * "Secure: true" header and no company parameter.
 */
package pl.garrofen.feature.chooseadditions.network.service

import pl.garrofen.feature.chooseadditions.network.model.NetworkAdditionCategories
import pl.garrofen.feature.chooseadditions.network.model.NetworkAdditions
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * Additions endpoints for a signed-in user.
 */
interface ChooseAdditionsService {

    @Headers("Secure: true")
    @GET
    suspend fun getAdditionsCategoriesList(@Url url: String): NetworkAdditionCategories

    @Headers("Secure: true")
    @GET
    suspend fun getAdditionsByCategory(@Url url: String): NetworkAdditions
}
