/*
 * Drives the change-password screen: field text goes through ChangePasswordInputValidator, whose
 * model holds the passwords, and a send call turns that model into a NetworkChangePasswordRequest
 * posted to a LiveData. changePasswordState switches to the ChangePasswordProvider result for each
 * posted request, so observers see the fetch state of the latest one. The provider is disposed
 * when the ViewModel is cleared.
 */
package pl.garrofen.feature.changepassword.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import at.favre.lib.crypto.bcrypt.BCrypt

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import pl.garrofen.feature.changepassword.network.model.NetworkChangePasswordRequest
import pl.garrofen.feature.changepassword.repository.ChangePasswordRepository
import pl.garrofen.feature.changepassword.ui.model.ChangePasswordModel
import pl.garrofen.feature.changepassword.ui.validator.ChangePasswordInputValidator
import pl.garrofen.feature.changepassword.ui.validator.ChangePasswordInputs
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper
import pl.garrofen.utils.validator.FormValidation

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    changePasswordRepository: ChangePasswordRepository,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper
) : ViewModel() {

    private val _validator = ChangePasswordInputValidator(ChangePasswordModel())
    val validations: LiveData<List<FormValidation<ChangePasswordInputs>>> = _validator.validations

    private val _changePasswordProvider = ChangePasswordProvider(changePasswordRepository)
    private val _changePasswordData = MutableLiveData<NetworkChangePasswordRequest>()
    /**
     * switchMap calls changePassword once for each posted request and drops the previous source,
     * so only the newest request's state is emitted.
     */
    val changePasswordState: LiveData<FetchState<Unit>> =
        _changePasswordData.switchMap(_changePasswordProvider::changePassword)

    fun onInputFinished(key: ChangePasswordInputs, text: String) {
        _validator.validateInput(key, text)
    }

    fun sendChangePasswordRequest() {
        // Returns without posting when either password is null or blank, which also keeps the !!
        // below from throwing.
        if (_validator.model.oldPassword.isNullOrBlank() || _validator.model.newPassword.isNullOrBlank()) return
        // The old password goes out as typed and the new one as a bcrypt hash with a fresh random
        // salt, so hashing the same password twice gives different strings.
        _changePasswordData.postValue(
            NetworkChangePasswordRequest(
                oldPassword = _validator.model.oldPassword!!,
                // bcrypt cost factor 10
                newPassword = BCrypt.withDefaults().hashToString(
                    10,
                    _validator.model.newPassword!!.toCharArray()
                )
            )
        )
    }

    override fun onCleared() {
        _changePasswordProvider.dispose()
    }

    fun logChangePasswordEvents() {
        with(googleAnalyticsEventsHelper) {
            logPageViewEvent(EventPageType.CHANGE_PASSWORD)
            logViewContentEvent(EventPageType.CHANGE_PASSWORD)
        }
    }
}
