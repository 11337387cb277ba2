/*
 * Runs the reset-password-by-email screen: it checks the email as it is typed, fetches the
 * caterings linked to it when the button is pressed, then lets ResetPasswordNextStepResolver pick
 * the next step. That step is a confirmation screen, a catering list, or a reset link sent by
 * email. Screen state goes out through LiveData, while navigation and error dialogs use
 * SingleLiveEvent so each one is handled once. onEmailInputChanged stores the address that
 * onNextButtonClicked later sends. Every subscription is added to one CompositeDisposable, which
 * is disposed in onCleared.
 */
package pl.garrofen.feature.resetpassword.ui.screens.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import pl.garrofen.BuildConfig
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.error.resolveErrorMessage
import pl.garrofen.base.ui.string.RString
import pl.garrofen.base.ui.viewmodel.SingleLiveEvent
import pl.garrofen.feature.login.ui.NoCateringsForUserException
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering
import pl.garrofen.feature.resetpassword.ui.screens.SendLinkToResetPasswordProvider
import pl.garrofen.feature.resetpassword.ui.utils.ResetPasswordNextStepResolver
import pl.garrofen.utils.nullIfBlank
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper
import timber.log.Timber

@HiltViewModel
class ResetPasswordViaEmailViewModel @Inject constructor(
    private val emailValidator: EmailValidator,
    private val resetPasswordViaEmailProvider: ResetPasswordViaEmailProvider,
    private val sendLinkToResetPasswordProvider: SendLinkToResetPasswordProvider,
    private val nextStepResolver: ResetPasswordNextStepResolver,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
) : ViewModel() {

    /**
     * Holds the lookup and send-link subscriptions so they all stop when the ViewModel is cleared.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Starts false, so the button stays off until a valid email has been typed.
     */
    private val _isButtonEnabled = MutableLiveData(false)
    val isButtonEnabled: LiveData<Boolean> = _isButtonEnabled

    private val _isButtonLoading = MutableLiveData<Boolean>()
    val isButtonLoading: LiveData<Boolean> = _isButtonLoading

    private val _emailInputErrorMessage = MutableLiveData<RString?>()
    val emailInputErrorMessage: LiveData<RString?> = _emailInputErrorMessage

    private val _showErrorDialog = SingleLiveEvent<RString>()
    val showErrorDialog: LiveData<RString> = _showErrorDialog

    private val _navigateToCateringList = SingleLiveEvent<List<UiUserCatering>>()
    val navigateToCateringList: LiveData<List<UiUserCatering>> = _navigateToCateringList

    private val _navigateToResetPasswordConfirmation = SingleLiveEvent<Unit>()
    val navigateToResetPasswordConfirmation: LiveData<Unit> =
        _navigateToResetPasswordConfirmation


    /**
     * Stays empty until onEmailInputChanged runs, so the button is the only guard against sending
     * an empty address.
     */
    private var enteredEmail = ""

    fun onEmailInputChanged(inputText: String) {
        enteredEmail = inputText
        // The validator returns null for a valid address, and that null also switches the button
        // on.
        _emailInputErrorMessage.value = emailValidator.validate(inputText)
        _isButtonEnabled.value = _emailInputErrorMessage.value == null
    }

    fun onNextButtonClicked() {
        // Loading is switched off again on every error, on the catering-list step and after the
        // link is sent.
        _isButtonLoading.value = true
        val cateringCode = "fitpapu".nullIfBlank()

        // multipleCaterings() selects the catalog lookup by email alone. Otherwise the reset
        // endpoint is called with the catering code.
        if (BuildConfig.multipleCaterings()) {
            // In this branch NoCateringsForUserException, raised when the catalog filter leaves
            // nothing, shows the same "not linked" message as a 404.
            compositeDisposable += resetPasswordViaEmailProvider.resetWithCatalog(enteredEmail).subscribeBy(
                onError = { error ->
                    _isButtonLoading.value = false
                    when (error) {
                        is ApiException.NotFoundException, is NoCateringsForUserException -> _showErrorDialog.value =
                            RString.res(R.string.passworderrorsaccountNotLinkedWithEmail)
                        else -> _showErrorDialog.value = resolveErrorMessage(error)
                    }
                    Timber.e(error)
                },
                // The accounts came from the catalog: no catering code, so the link is asked of the account's catering.
                onSuccess = { userCaterings -> handleUserCateringsResponse(userCaterings, null) }
            )
        } else {
            // Here only a NotFoundException gets the "not linked" message; any other error goes
            // through resolveErrorMessage.
            compositeDisposable += resetPasswordViaEmailProvider.reset(enteredEmail, cateringCode).subscribeBy(
                onError = { error ->
                    _isButtonLoading.value = false
                    when (error) {
                        is ApiException.NotFoundException -> _showErrorDialog.value =
                            RString.res(R.string.passworderrorsaccountNotLinkedWithEmail)
                        else -> _showErrorDialog.value = resolveErrorMessage(error)
                    }
                    Timber.e(error)
                },
                onSuccess = { userCaterings -> handleUserCateringsResponse(userCaterings, cateringCode) }
            )
        }
    }

    /**
     * The catering code is passed on so the resolver can use it, together with the returned list,
     * to choose the next step.
     */
    private fun handleUserCateringsResponse(
        userCaterings: List<UiUserCatering>,
        cateringCode: String?
    ) {
        // Only the catering-list callback here clears loading before navigating; the send-link
        // path clears it when the request ends.
        nextStepResolver.resolve(
            userCaterings,
            cateringCode,
            onSetupManualFlow = {
                navigateToResetPasswordConfirmation()
            },
            onNavigateToCateringList = { caterings ->
                _isButtonLoading.value = false
                navigateToCateringList(caterings)
            },
            onSendEmailWithLink = { userId -> sendEmailWithLinkToResetPassword(userId) }
        )
    }

    /**
     * Second request of the flow, made only when the resolver gives a single user id; both
     * outcomes clear loading.
     */
    private fun sendEmailWithLinkToResetPassword(userId: Long) {
        compositeDisposable += sendLinkToResetPasswordProvider.sendEmail(userId).subscribeBy(
            onError = { error ->
                _isButtonLoading.value = false
                _showErrorDialog.value = resolveErrorMessage(error)
            },
            onSuccess = {
                _isButtonLoading.value = false
                navigateToResetPasswordConfirmation()
            }
        )
    }

    private fun navigateToCateringList(userCaterings: List<UiUserCatering>) {
        _navigateToCateringList.value = userCaterings
    }

    private fun navigateToResetPasswordConfirmation() {
        _navigateToResetPasswordConfirmation.value = Unit
    }

    /**
     * Disposing here drops any request still running, so its callbacks never touch LiveData after
     * the screen is gone.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }
    /**
     * Logs a page view of type RECOVER_PASSWORD; nothing in this class calls it.
     */
    fun logRecoverPasswordEvents(){
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.RECOVER_PASSWORD)
    }
}
