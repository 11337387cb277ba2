/*
 * Drives the contact screen. With an access token it fetches contact data through ContactProvider.
 * Without one it builds a UiContact from company data stored in AppPreferences and sends it as an
 * InitUi event. The fetch starts when a trigger LiveData is set, and switchMap turns that trigger
 * into the provider's FetchState stream. The stored-data path goes through a conflated channel
 * exposed as a Flow. The class also picks the logo to show, logs analytics events and disposes the
 * provider's subscriptions when cleared.
 */
package pl.garrofen.feature.contact.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import pl.garrofen.feature.common.company.model.CompanyAddress
import pl.garrofen.feature.common.company.model.CompanyContactData
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.contact.ui.model.UiContact
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class ContactViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val contactProvider: ContactProvider
) : ViewModel() {

    private val _fetchContactData = MutableLiveData<Unit>()
    /**
     * switchMap observes the trigger only while this LiveData has an active observer, so the fetch
     * starts once the UI observes it. Each new trigger value calls getContactData again.
     */
    val contactFetchState: LiveData<FetchState<UiContact>> = _fetchContactData.switchMap {
        contactProvider.getContactData()
    }

    /**
     * CONFLATED keeps only the latest event, so send never suspends. An InitUi sent before the UI
     * starts collecting is held until collection begins, and each event goes to a single
     * collector.
     */
    private val _eventChannel = Channel<ContactEvent>(Channel.CONFLATED)
    val eventFlow: Flow<ContactEvent> = _eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // The branches are exclusive. A logged-in user gets network data, and any other user
            // gets the stored company data, which needs no request.
            if(appPreferences.accessToken != null) {
                _fetchContactData.value = Unit
            } else {
                val contact = getCompanyContactData()
                _eventChannel.send(ContactEvent.InitUi(contact))
            }
        }
    }

    private fun getCompanyContactData(): UiContact {
        val contactData: CompanyContactData? = appPreferences.companyStorage.contactData
        val addressData: CompanyAddress? = appPreferences.companyStorage.addressData
        val companyId = appPreferences.companyStorage.companyId.toInt()

        // Unlike ContactMapper, stored contact fields pass through without blank-to-null
        // conversion, so a stored email of "" stays "" rather than becoming null.
        return UiContact(
            id = companyId,
            phoneNumber = contactData?.phone,
            email = contactData?.email,
            webPage = contactData?.website,
            facebook = contactData?.facebook,
            instagram = contactData?.instagram,
            youTube = contactData?.youtube,
            whatsApp = contactData?.whatsapp,
            tikTok = contactData?.tiktok,
            messenger = contactData?.messenger,
            dietician = contactData?.dietician,
            address = addressData?.street.orEmpty(),
            postcodeCity = addressData?.city.orEmpty(),
            longitude = addressData?.longitude,
            latitude = addressData?.latitude,
            openHours = addressData?.openHours.orEmpty(),
            contactDetails = contactData?.contactData.orEmpty()
        )
    }

    fun getCompanyLogo(): String? {
        // A blank user-panel logo counts as missing and falls back to the company's landscape
        // image, which may itself be null.
        val userPanelLogo: String? = appPreferences.userPanelStorage.logo.takeUnless { it.isNullOrBlank() }
        return userPanelLogo ?: appPreferences.companyStorage.logo?.landscapeImage
    }

    override fun onCleared() {
        // Ends all pending provider subscriptions. Any fetch started after this is disposed
        // immediately.
        contactProvider.dispose()
    }

    fun logContactEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.CONTACT)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.CONTACT)
    }

    sealed class ContactEvent {
        data class InitUi(val data: UiContact):ContactEvent()
    }
}
