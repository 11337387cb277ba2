package pl.garrofen.feature.resetpassword.network.service

import io.reactivex.Single
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordCallingsCodes
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordUser
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordViaEmailBody
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordViaPhoneBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Password reset endpoints: the accounts an e-mail address or phone number belongs to, the calling
 * codes, and the request that sends one account its reset link.
 */
interface ResetPasswordService {

    @POST
    fun resetViaEmail(
        @Url url: String,
        @Body body: NetworkResetPasswordViaEmailBody
    ): Single<Response<List<NetworkResetPasswordUser>>>

    @POST
    fun resetViaPhone(
        @Url url: String,
        @Body body: NetworkResetPasswordViaPhoneBody
    ): Single<Response<List<NetworkResetPasswordUser>>>

    @GET
    fun getCallingCodes(@Url url: String): Single<Response<NetworkResetPasswordCallingsCodes>>

    /**
     * The URL names the account and the way the link goes (e-mail or SMS); the answer carries
     * nothing the app reads.
     */
    @POST
    fun sendLink(@Url url: String): Single<Response<Unit>>
}
