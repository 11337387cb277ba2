package pl.garrofen.feature.resetpassword.ui.screens

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.garrofen.feature.resetpassword.repository.ResetPasswordRepository

/**
 * Asks the backend to send the reset link of one account by e-mail or SMS. Results arrive on the
 * main thread.
 */
class SendLinkToResetPasswordProvider @Inject constructor(
    private val resetPasswordRepository: ResetPasswordRepository
) {

    fun sendEmail(userId: Long): Single<Unit> =
        resetPasswordRepository.sendEmail(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun sendSms(userId: Long): Single<Unit> =
        resetPasswordRepository.sendSms(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
