/*
 * Contract for the reset-password calls as RxJava Singles. The two lookups return the accounts
 * matching an e-mail address or phone number, getCallingCodes returns the phone prefixes, and
 * sendEmail and sendSms ask for the reset link of one account id.
 */
package pl.garrofen.feature.resetpassword.repository

import io.reactivex.Single
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordCallingsCodes
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordUser
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordViaEmailBody
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordViaPhoneBody

interface ResetPasswordRepository {
    fun resetViaEmail(body: NetworkResetPasswordViaEmailBody): Single<List<NetworkResetPasswordUser>>

    fun resetViaPhone(body: NetworkResetPasswordViaPhoneBody): Single<List<NetworkResetPasswordUser>>

    fun getCallingCodes(): Single<NetworkResetPasswordCallingsCodes>

    fun sendEmail(userId: Long): Single<Unit>

    fun sendSms(userId: Long): Single<Unit>
}
