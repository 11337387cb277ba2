/*
 * Holds the state of the catering-selection screen: the list from the navigation arguments, a
 * loading flag, and one-shot error and navigation events. onViewCreated must run before
 * onCateringClicked, because it sets the lateinit mode that the click handler reads. A click
 * stores the catering's endpoint URL in preferences, then requests an email or SMS reset link
 * depending on the mode. The subscription is kept in a CompositeDisposable that onCleared
 * disposes.
 */
package pl.garrofen.feature.resetpassword.ui.screens.selectcatering

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import pl.garrofen.base.ui.error.resolveErrorMessage
import pl.garrofen.base.ui.string.RString
import pl.garrofen.base.ui.viewmodel.SingleLiveEvent
import pl.garrofen.feature.resetpassword.ui.model.ResetPasswordMode
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering
import pl.garrofen.feature.resetpassword.ui.screens.SendLinkToResetPasswordProvider
import pl.garrofen.feature.sharedpreferences.AppPreferences

@HiltViewModel
internal class ResetPasswordSelectCateringViewModel @Inject constructor(
        private val sendLinkToResetPasswordProvider: SendLinkToResetPasswordProvider,
        private val appPreferences: AppPreferences
) : ViewModel() {

    /**
     * Collects the request subscriptions so that onCleared can dispose of them together.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private val _userCaterings: MutableLiveData<List<UiUserCatering>> = MutableLiveData()
    val userCaterings: LiveData<List<UiUserCatering>>
        get() = _userCaterings

    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _showErrorSnackbar = SingleLiveEvent<RString>()
    val showErrorSnackbar: LiveData<RString> = _showErrorSnackbar

    private val _navigateToResetPasswordConfirmation = SingleLiveEvent<ResetPasswordMode>()
    val navigateToResetPasswordConfirmation: LiveData<ResetPasswordMode> = _navigateToResetPasswordConfirmation

    /**
     * Reading this before onViewCreated sets it throws UninitializedPropertyAccessException, so a
     * click cannot be handled before the arguments arrive.
     */
    private lateinit var screenMode: ResetPasswordMode

    fun onViewCreated(args: ResetPasswordSelectCateringFragmentArgs) {
        screenMode = args.mode
        // Copies the catering collection from the arguments into a List for the adapter.
        _userCaterings.value = args.userCaterings.toList()
    }

    fun onCateringClicked(userCatering: UiUserCatering) {
        // While a request is in flight, further taps are ignored. For example, a double tap sends
        // one request, not two.
        if (_isLoading.value == true) return
        _isLoading.value = true

        // The endpoint is stored before the request starts and stays set even if the request
        // fails.
        appPreferences.dynamicEndpointUrl = userCatering.endpointUrl

        when(screenMode) {
            // Both outcomes clear the loading flag so the user can tap again. An error maps the
            // throwable to a message for the snackbar, and success emits the current mode for
            // navigation.
            ResetPasswordMode.EMAIL -> { compositeDisposable += sendLinkToResetPasswordProvider
                    .sendEmail(userCatering.userId)
                    .subscribeBy(
                            onError = { throwable ->
                                _isLoading.value = false
                                _showErrorSnackbar.value = resolveErrorMessage(throwable)
                            },
                            onSuccess = {
                                _isLoading.value = false
                                _navigateToResetPasswordConfirmation.value = screenMode
                            }
                    )
            }
            // Same flow as the email branch, but the link is sent by SMS.
            ResetPasswordMode.PHONE -> { compositeDisposable += sendLinkToResetPasswordProvider
                    .sendSms(userCatering.userId)
                    .subscribeBy(
                            onError = { throwable ->
                                _isLoading.value = false
                                _showErrorSnackbar.value = resolveErrorMessage(throwable)
                            },
                            onSuccess = {
                                _isLoading.value = false
                                _navigateToResetPasswordConfirmation.value = screenMode
                            }
                    )
            }
        }
    }

    override fun onCleared() {
        // Disposing drops any request still in flight, so its callbacks no longer update this view
        // model.
        compositeDisposable.dispose()
    }
}
