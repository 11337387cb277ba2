/*
 * Implements the reset-password calls on top of ResetPasswordService and the shared
 * NetworkRepository base. Each method builds its URL from a relative path with getEndpointUrl and
 * calls the service. It then runs the same two transformers in the same order:
 * handleNetworkExceptions on the raw Single, then unpackResponseAndHandleErrors, which turns
 * Single<Response<T>> into the Single<T> that the interface returns.
 */
package pl.garrofen.feature.resetpassword.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordCallingsCodes
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordUser
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordViaEmailBody
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordViaPhoneBody
import pl.garrofen.feature.resetpassword.network.service.ResetPasswordService

class ResetPasswordRepositoryImpl @Inject constructor(
    private val resetPasswordService: ResetPasswordService,
    override val sessionManager: SessionManager
) : NetworkRepository(), ResetPasswordRepository {

    override fun resetViaEmail(body: NetworkResetPasswordViaEmailBody): Single<List<NetworkResetPasswordUser>> =
        resetPasswordService.resetViaEmail(getEndpointUrl("users/reset-password/email"), body)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())

    override fun resetViaPhone(body: NetworkResetPasswordViaPhoneBody): Single<List<NetworkResetPasswordUser>> =
        resetPasswordService.resetViaPhone(getEndpointUrl("users/reset-password/phone"), body)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())

    override fun getCallingCodes(): Single<NetworkResetPasswordCallingsCodes> =
        resetPasswordService.getCallingCodes(getEndpointUrl("users/reset-password/calling-codes"))
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())

    /**
     * The account id goes into the path; for id 42 the path is users/reset-password/42/email.
     */
    override fun sendEmail(userId: Long): Single<Unit> =
        resetPasswordService.sendLink(getEndpointUrl("users/reset-password/$userId/email"))
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())

    /**
     * Same service call as sendEmail; only the last path segment, sms, picks the channel.
     */
    override fun sendSms(userId: Long): Single<Unit> =
        resetPasswordService.sendLink(getEndpointUrl("users/reset-password/$userId/sms"))
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
}
