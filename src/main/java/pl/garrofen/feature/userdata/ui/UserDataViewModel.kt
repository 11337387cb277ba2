/*
 * Holds the user-data screen state: it starts the profile load on construction, validates form
 * inputs by key and turns save clicks into profile updates. Save requests are posted to
 * userProfileQuery, and switchMap calls the provider's update for each posted value, but only
 * while userProfileUpdateState has an active observer. onCleared disposes the provider's
 * subscriptions.
 */
package pl.garrofen.feature.userdata.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiUpdateUserProfile
import pl.garrofen.feature.userdata.ui.model.UiUserProfile
import pl.garrofen.feature.userdata.ui.validator.UserProfileInputValidator
import pl.garrofen.feature.userdata.ui.validator.UserProfileInputs
import pl.garrofen.feature.userdata.ui.validator.UserProfileModel
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper
import pl.garrofen.utils.validator.FormValidation

@HiltViewModel
class UserDataViewModel @Inject constructor(
    private val userDataProvider: UserDataProvider,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val appPreferences: AppPreferences
) : ViewModel() {

    /**
     * Lowercased with Locale.ROOT so the result does not depend on the device locale (for example
     * the Turkish dotted i). The value is also passed to the validator.
     */
    val countryCode =
        appPreferences.companyStorage.countryCode.lowercase(Locale.ROOT)

    private val validator = UserProfileInputValidator(UserProfileModel(), countryCode)
    val validations: LiveData<List<FormValidation<UserProfileInputs>>> = validator.validations
    /**
     * Initialized during construction, so the fetch starts once per ViewModel instance, no matter
     * when the screen begins observing it.
     */
    val userProfileFetchState: LiveData<FetchState<UiUserProfile>> = userDataProvider.getUserData()

    private val userProfileQuery = MutableLiveData<UiUpdateUserProfile>()
    val userProfileUpdateState: LiveData<FetchState<Unit>> = userProfileQuery.switchMap {
        userDataProvider.updateUserProfile(it)
    }

    fun onInputFinished(key: UserProfileInputs, text: String) {
        validator.validateInput(key, text)
    }

    fun onSaveButtonClicked(userProfile: UiUpdateUserProfile) {
        // Because postValue is used, several clicks made before the main thread runs can collapse
        // into one update carrying the latest profile.
        userProfileQuery.postValue(userProfile)
    }

    override fun onCleared() {
        userDataProvider.dispose()
    }

    fun sendMyDataEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.MY_DATA)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.MY_DATA)
    }

    val isInvoiceDataFormEnabled: Boolean
        get() = appPreferences.companyStorage.showInvoiceDataForm
}
