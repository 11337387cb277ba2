/*
 * Retrofit API that fetches the user panel from a full URL given per call, keeping the raw
 * Response so callers see status and body.
 */
package pl.garrofen.feature.common.userpanel

import io.reactivex.Single
import pl.garrofen.feature.common.userpanel.model.NetworkUserPanelResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface UserPanelService {

    @GET
    @Headers("Secure: true")
    fun getUserPanel(
        @Url url: String
    ): Single<Response<NetworkUserPanelResponse>>

}
