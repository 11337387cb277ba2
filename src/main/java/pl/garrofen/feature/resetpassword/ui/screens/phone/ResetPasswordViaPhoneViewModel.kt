/*
 * Runs a reset-password-by-phone screen: it loads calling codes, checks the typed number, and on
 * submit asks for the user's caterings, then lets the next-step resolver choose between sending a
 * reset SMS, showing a catering list or going straight to confirmation. Screen state reaches the
 * view through LiveData, while dialogs and navigation go out through SingleLiveEvent fields.
 * BuildConfig.multipleCaterings() picks the catalog or non-catalog provider call, both when
 * loading codes and when resetting. onCallingCodeSelected must run before onNextButtonClicked.
 * Every Rx subscription is held in one CompositeDisposable, which onCleared disposes.
 */
package pl.garrofen.feature.resetpassword.ui.screens.phone

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import javax.inject.Inject
import pl.garrofen.BuildConfig
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.base.ui.error.resolveErrorMessage
import pl.garrofen.base.ui.string.RString
import pl.garrofen.base.ui.viewmodel.SingleLiveEvent
import pl.garrofen.feature.common.callingcode.CallingCodesSorter
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.login.ui.NoCateringsForUserException
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering
import pl.garrofen.feature.resetpassword.ui.screens.SendLinkToResetPasswordProvider
import pl.garrofen.feature.resetpassword.ui.utils.ResetPasswordNextStepResolver
import pl.garrofen.utils.getLocale
import pl.garrofen.utils.nullIfBlank
import pl.garrofen.utils.postError
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class ResetPasswordViaPhoneViewModel @Inject constructor(
    private val phoneNumberValidator: PhoneNumberValidator,
    private val callingCodesProvider: CallingCodesProvider,
    private val resetPasswordViaPhoneProvider: ResetPasswordViaPhoneProvider,
    private val sendLinkToResetPasswordProvider: SendLinkToResetPasswordProvider,
    private val nextStepResolver: ResetPasswordNextStepResolver,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper
) : ViewModel() {

    /**
     * Set only through onCallingCodeSelected. The default picked while fetching is not copied
     * here, so checkNotNull in onNextButtonClicked throws IllegalStateException until the view
     * reports a selection.
     */
    private var selectedCallingCode: UiCallingCode? = null
    private val compositeDisposable = CompositeDisposable()

    /**
     * Progress is posted first, then either Success with the sorted list or an error through
     * postError. postValue lets provider callbacks arrive on any thread.
     */
    private val _callingCodesFetchState = MutableLiveData<FetchState<CallingCodeSuccessData>>()
    val callingCodesFetchState: LiveData<FetchState<CallingCodeSuccessData>>
        get() = _callingCodesFetchState

    private val _isButtonLoading = MutableLiveData<Boolean>()
    val isButtonLoading: LiveData<Boolean>
        get() = _isButtonLoading

    /**
     * Starts false, so the button stays disabled until a typed number passes validation.
     */
    private val _isButtonEnabled = MutableLiveData<Boolean>(false)
    val isButtonEnabled: LiveData<Boolean>
        get() = _isButtonEnabled

    private val _phoneInputErrorMessage = MutableLiveData<RString?>()
    val phoneInputErrorMessage: LiveData<RString?>
        get() = _phoneInputErrorMessage

    private val _showErrorDialog = SingleLiveEvent<RString>()
    val showErrorDialog: LiveData<RString>
        get() = _showErrorDialog

    private val _navigateToCateringList = SingleLiveEvent<List<UiUserCatering>>()
    val navigateToCateringList: LiveData<List<UiUserCatering>>
        get() = _navigateToCateringList

    private val _navigateToResetPasswordConfirmation = SingleLiveEvent<Unit>()
    val navigateToResetPasswordConfirmation: LiveData<Unit>
        get() = _navigateToResetPasswordConfirmation

    /**
     * Holds the last text from onPhoneInputChanged, which is sent unchanged as the phone number.
     * It is not validated again at submit.
     */
    private var enteredPhoneNumber: String = ""

    /**
     * Logs both a page-view and a view-content event for the recover-password page.
     */
    fun logRecoverPasswordEvents() {
        googleAnalyticsEventsHelper.run {
            logPageViewEvent(EventPageType.RECOVER_PASSWORD)
            logViewContentEvent(EventPageType.RECOVER_PASSWORD)
        }
    }

    fun onViewCreated(context: Context) {
        // With no locale nothing is fetched, and callingCodesFetchState keeps its previous value,
        // so the view never sees Progress.
        val currentLocale = context.getLocale() ?: return
        fetchCallingCodes(currentLocale)
    }

    private fun fetchCallingCodes(locale: Locale) {
        _callingCodesFetchState.postValue(FetchState.Progress())
        // Both branches sort the codes the same way. They differ only in which provider call
        // supplies them.
        if (BuildConfig.multipleCaterings()) {
            compositeDisposable += callingCodesProvider.getWithCatalog()
                .subscribeBy(_callingCodesFetchState::postError) { callingCodes ->
                    val callingCodesSorted = CallingCodesSorter.getSortedByLocale(
                        callingCodes = callingCodes,
                        currentLocale = locale
                    )
                    // The first code of the locale-sorted list becomes the default selection. An
                    // empty list makes first() throw instead of posting Success.
                    val successData = CallingCodeSuccessData(
                        callingCodes = callingCodesSorted,
                        selected = callingCodesSorted.first()
                    )
                    _callingCodesFetchState.postValue(FetchState.Success(successData))
                }
        } else {
            compositeDisposable += callingCodesProvider.get()
                .subscribeBy(_callingCodesFetchState::postError) { callingCodes ->
                    val callingCodesSorted = CallingCodesSorter.getSortedByLocale(
                        callingCodes = callingCodes,
                        currentLocale = locale
                    )
                    val successData = CallingCodeSuccessData(
                        callingCodes = callingCodesSorted,
                        selected = callingCodesSorted.first()
                    )
                    _callingCodesFetchState.postValue(FetchState.Success(successData))
                }
        }
    }

    fun onPhoneInputChanged(inputText: String) {
        enteredPhoneNumber = inputText
        // The validator returns null for an acceptable number and a message otherwise. For
        // example, null clears the field error and enables the button, while any message disables
        // it. Setting value directly means this must be called on the main thread.
        _phoneInputErrorMessage.value = phoneNumberValidator.validate(inputText)
        _isButtonEnabled.value = _phoneInputErrorMessage.value == null
    }

    fun onCallingCodeSelected(code: UiCallingCode) {
        selectedCallingCode = code
    }

    fun onNextButtonClicked() {
        // Loading is switched off on every error, when a catering list is shown, and when the SMS
        // request finishes.
        _isButtonLoading.value = true
        // Null when blank. Without the catalog, the same value goes to the request and to the next-step resolver.
        val enteredCateringCode = "fitpapu".nullIfBlank()
        if (BuildConfig.multipleCaterings()) {
            // These callbacks set value rather than using postValue, which LiveData allows only on
            // the main thread.
            compositeDisposable += resetPasswordViaPhoneProvider
                .resetWithCatalog(
                    phonePrefix = checkNotNull(selectedCallingCode).countryCallingCode,
                    phone = enteredPhoneNumber
                )
                .subscribeBy(
                    onError = {
                        _isButtonLoading.value = false
                        if (it is ApiException.NotFoundException || it is NoCateringsForUserException) {
                            // With the catalog, a missing account and an account with no caterings
                            // both show the same not-linked-with-phone-number message. Other
                            // errors go through resolveErrorMessage.
                            _showErrorDialog.value =
                                RString.res(R.string.passworderrorsaccountNotLinkedWithPhoneNumber)
                        } else {
                            _showErrorDialog.value = resolveErrorMessage(it)
                        }
                    },
                    // The accounts came from the catalog: no catering code, so the link is asked of the account's catering.
                    onSuccess = { handleUserCateringsResponse(it, null) }
                )
        } else {
            compositeDisposable += resetPasswordViaPhoneProvider
                .reset(
                    phonePrefix = checkNotNull(selectedCallingCode).countryCallingCode,
                    phoneNumber = enteredPhoneNumber,
                    cateringCode = enteredCateringCode
                )
                .subscribeBy(
                    onError = {
                        _isButtonLoading.value = false
                        if (it is ApiException.NotFoundException) {
                            // Without the catalog, only NotFoundException maps to the not-linked
                            // message.
                            _showErrorDialog.value =
                                RString.res(R.string.passworderrorsaccountNotLinkedWithPhoneNumber)
                        } else {
                            _showErrorDialog.value = resolveErrorMessage(it)
                        }
                    },
                    onSuccess = { handleUserCateringsResponse(it, enteredCateringCode) }
                )
        }
    }

    private fun handleUserCateringsResponse(
        userCaterings: List<UiUserCatering>,
        cateringCode: String?
    ) {
        // The resolver gets three callbacks and decides from the caterings and code which one to
        // run: send an SMS for a user id, show the catering list, or open confirmation. Only the
        // list callback clears loading here; the SMS path clears it when its request ends.
        nextStepResolver.resolve(
            userCaterings = userCaterings,
            cateringCode = cateringCode,
            ::sendSmsWithLinkToResetPassword,
            { caterings ->
                _isButtonLoading.value = false
                navigateToCateringList(caterings)
            },
            ::navigateToResetPasswordConfirmation
        )
    }

    /**
     * Loading is cleared on both outcomes, and only success leads to confirmation. A failure keeps
     * the user on this screen with an error dialog.
     */
    private fun sendSmsWithLinkToResetPassword(userId: Long) {
        compositeDisposable += sendLinkToResetPasswordProvider
            .sendSms(userId)
            .subscribeBy(
                onError = {
                    _isButtonLoading.value = false
                    _showErrorDialog.value = resolveErrorMessage(it)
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
     * Carried inside FetchState.Success: the sorted codes plus the one preselected from the head
     * of that list.
     */
    data class CallingCodeSuccessData(
        val callingCodes: List<UiCallingCode>,
        val selected: UiCallingCode
    )

    override fun onCleared() {
        /**
         * Disposes every pending provider and SMS subscription, so no callback writes to LiveData
         * after the ViewModel is cleared.
         */
        compositeDisposable.dispose()
    }
}
