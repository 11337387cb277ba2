package pl.garrofen.feature.common.catalog.repository

import io.reactivex.Single
import pl.garrofen.feature.login.network.model.NetworkUserCateringLoginResponse
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordCallingsCodes

/**
 * Finds the caterings a user has an account in, for signing in and resetting a password in a
 * multi-catering app.
 */
interface CatalogRepository {
    fun getCateringsListViaLogin(login: String): Single<NetworkUserCateringLoginResponse>
    fun getCateringsListViaEmail(email: String): Single<NetworkUserCateringLoginResponse>
    fun getCateringsListViaPhone(phonePrefix: String, phone: String): Single<NetworkUserCateringLoginResponse>
    fun getCallingCodes(): Single<NetworkResetPasswordCallingsCodes>
}
