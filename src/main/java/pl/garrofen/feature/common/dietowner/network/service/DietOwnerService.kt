/*
 * Retrofit calls that save a diet owner at a URL the caller supplies. Each sends the Secure: true
 * header and emits once through an RxJava Single. Wrapping the body in Response means an HTTP
 * error status arrives as a Response to inspect, not as an error of the Single.
 */
package pl.garrofen.feature.common.dietowner.network.service

import io.reactivex.Single
import pl.garrofen.feature.common.dietowner.network.model.NetworkAddDietOwnerBody
import pl.garrofen.feature.common.dietowner.network.model.NetworkEditDietOwnerBody
import pl.garrofen.feature.common.userprofile.network.model.NetworkDietOwner
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Adding (POST) and editing (PUT) a diet owner share one path.
 */
interface DietOwnerService {

    @POST
    @Headers("Secure: true")
    fun addDietOwner(
        @Url url: String,
        @Body body: NetworkAddDietOwnerBody
    ): Single<Response<NetworkDietOwner>>

    @PUT
    @Headers("Secure: true")
    fun editDietOwner(
        @Url url: String,
        @Body body: NetworkEditDietOwnerBody
    ): Single<Response<NetworkDietOwner>>
}
