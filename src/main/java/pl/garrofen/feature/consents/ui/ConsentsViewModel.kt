/*
 * Drives the consents screen by building one item list at construction (an optional logo, the
 * sorted agreements, then a confirm button that starts disabled) and publishing it through
 * uiState, which every later action rewrites by copying. Checkbox clicks pass selection between
 * master agreements and their sub-agreements, then recompute from the required agreements whether
 * the confirm button is enabled. Confirming gathers the selections into UiConsents and sends them
 * through ConsentsProvider on viewModelScope. The outcome toggles progress, logs an analytics
 * event, adjusts Firebase messaging topics and emits a one-off event, which reaches the screen
 * only through eventFlow.
 */
package pl.garrofen.feature.consents.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.data.DocumentType
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.string.RString
import pl.garrofen.base.ui.view.webview.UrlHelper
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.consents.ConsentsFeature
import pl.garrofen.feature.consents.repository.ConsentsRepository
import pl.garrofen.feature.consents.ui.mapper.AgreementsHelper
import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.consents.ui.model.ConsentType
import pl.garrofen.feature.consents.ui.model.UiConsents
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class ConsentsViewModel @Inject constructor(
    repository: ConsentsRepository,
    private val userPanelStorage: UserPanelStorage,
    private val appPreferences: AppPreferences,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val userProfileUpdater: UserProfileUpdater,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val consentsFeature: ConsentsFeature
) : ViewModel() {

    /**
     * Snapshot the screen renders; the confirm button's enabled flag that this class actually
     * updates is the one inside the ConfirmButton entry of uiConsentsItems.
     */
    data class UiState(
        val isProgressbarVisible: Boolean = false,
        val isConfirmButtonClickable: Boolean = false,
        val logo: String?,
        val uiConsentsItems: List<ConsentItem> = emptyList()
    )

    /**
     * The logo is read once here; init then fills the item list before any caller can observe the
     * state.
     */
    private val _uiState = MutableStateFlow(value = UiState(logo = userPanelStorage.logo))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * With a conflated channel, send never suspends, and an event not yet collected is replaced by
     * a newer one, so only the latest undelivered event survives.
     */
    private val _eventChannel = Channel<ConsentsEvent>(capacity = Channel.CONFLATED)
    val eventFlow: Flow<ConsentsEvent> = _eventChannel.receiveAsFlow()

    private val consentsProvider: ConsentsProvider = ConsentsProvider(
        consentsRepository = repository
    )

    init {
        val newList = consentsFeature.mapAgreements(
            appPreferences.companyStorage.agreements
        )
        val sortedList = AgreementsHelper.buildSortedAgreementsList(
            agreements = newList
        )

        /**
         * With the feature flag off, logoUrl stays null and no Logo item is added.
         */
        val logoUrl = if (consentsFeature.isLogoVisible()) userPanelStorage.logo else null

        /**
         * The order is Logo first, then agreements, then ConfirmButton last; the button starts
         * disabled even when nothing is required and changes only after a checkbox click or a
         * failed send runs checkConfirmButtonEnabled.
         */
        val items = mutableListOf<ConsentItem>().apply {
            logoUrl?.let { add(ConsentItem.Logo(url = logoUrl)) }
            addAll(sortedList)
            add(
                ConsentItem.ConfirmButton(
                    title = RString.res(R.string.globalconfirm),
                    isEnabled = false
                )
            )
        }.toList()

        _uiState.update { it.copy(uiConsentsItems = items) }
    }

    sealed class ConsentsEvent {

        object ShowInfoDialog : ConsentsEvent()

        object NavigateToHomeActivity : ConsentsEvent()

        data class NavigateToInformationClauseFragment(
            val htmlContent: String,
            val isPdf: Boolean
        ) : ConsentsEvent()
    }

    private fun sendConsents(uiConsents: UiConsents) {
        viewModelScope.launch {
            // The button is disabled and progress shown before the request starts, so both hold
            // for the whole request.
            val newList = uiState.value.uiConsentsItems.map {
                if (it is ConsentItem.ConfirmButton) {
                    it.copy(isEnabled = false)
                } else {
                    it
                }
            }

            _uiState.update {
                it.copy(isProgressbarVisible = true, uiConsentsItems = newList)
            }

            when (val result = consentsProvider.sendConsents(uiConsents)) {

                is ConsentsProvider.SendConsentsResult.Error -> {
                    // Progress is hidden before the button is recomputed, so the user can retry
                    // once the required agreements are still selected.
                    _uiState.update { it.copy(isProgressbarVisible = false) }
                    checkConfirmButtonEnabled()
                    logAgreementsEvent(FirebaseEventsResult.ERROR)
                    _eventChannel.send(ConsentsEvent.ShowInfoDialog)
                }

                is ConsentsProvider.SendConsentsResult.Success -> {
                    // On success the button is left disabled and the progress hidden just before
                    // navigating away.
                    userProfileUpdater.pointsChanged(result.data.loyaltyPoints)
                    logAgreementsEvent(FirebaseEventsResult.OK)
                    subscribeToCompanyNotificationTopic()
                    // Runs after the send and reads the marketing selection captured when it was
                    // submitted, so the marketing topic follows what was actually submitted.
                    subscribeToMarketingTopic(uiConsents.marketingAgreement)
                    _uiState.update { it.copy(isProgressbarVisible = false) }
                    _eventChannel.send(ConsentsEvent.NavigateToHomeActivity)
                }
            }
        }
    }

    private fun logAgreementsEvent(result: FirebaseEventsResult) {
        // The bundle carries the enum name under "result", for example "OK" or "ERROR".
        val bundle = bundleOf(
            "result" to result.name
        )
        firebaseAnalytics.logEvent(FirebaseEvents.AGREEMENTS.value, bundle)
    }

    /**
     * The argument carries the new checkbox value. Example: master M with code "A" and subs S1, S2
     * with masterAgreementCode "A". Checking S1 also checks M; unchecking S1 while S2 is checked
     * leaves M checked; unchecking both unchecks M. Clicking M copies its value to S1 and S2.
     */
    fun onAgreementCheckboxClicked(uiAgreement: ConsentItem.UiAgreement) {
        val oldList = uiState.value.uiConsentsItems

        val baseList = oldList.map {
            when {
                // The clicked item is matched on both id and name, and takes the new isSelected
                // value.
                it is ConsentItem.UiAgreement &&
                        it.id == uiAgreement.id &&
                        it.name == uiAgreement.name -> {
                    it.copy(isSelected = uiAgreement.isSelected)
                }

                // When the clicked item is a master, every sub-agreement pointing to its code
                // takes the same value.
                it is ConsentItem.UiAgreement && it.masterAgreementCode == uiAgreement.code -> {
                    it.copy(isSelected = uiAgreement.isSelected)
                }

                else -> it
            }
        }

        // Only a sub-agreement click (one with a master code) can change its master; other clicks
        // keep baseList as is.
        val newList = if (uiAgreement.masterAgreementCode != null) {
            if (uiAgreement.isSelected == true) {
                baseList.map {
                    if (it is ConsentItem.UiAgreement &&
                        it.code == uiAgreement.masterAgreementCode
                    ) {
                        it.copy(isSelected = true)
                    } else {
                        it
                    }
                }
            } else {
                val uiAgreements = baseList.filterIsInstance<ConsentItem.UiAgreement>()
                // sameMaster includes the clicked item itself, already holding its new value in
                // baseList.
                val sameMaster = uiAgreements.filter {
                    it.masterAgreementCode == uiAgreement.masterAgreementCode
                }

                // The master agreement is unchecked only when none of its sub-agreements stays selected
                val shouldUncheckOther = sameMaster.none { it.isSelected == true }

                if (shouldUncheckOther) {
                    baseList.map {
                        if (it is ConsentItem.UiAgreement &&
                            it.code == uiAgreement.masterAgreementCode
                        ) {
                            it.copy(isSelected = false)
                        } else {
                            it
                        }
                    }
                } else {
                    baseList
                }
            }
        } else {
            baseList
        }

        if (oldList != baseList) {
            _uiState.update { it.copy(uiConsentsItems = newList) }
        }

        // Runs on every click, including ones that changed nothing, except while a send is in
        // progress, so the button reflects the current required selections.
        if (!uiState.value.isProgressbarVisible) checkConfirmButtonEnabled()
    }

    private fun checkConfirmButtonEnabled() {
        val oldList = uiState.value.uiConsentsItems
        val uiAgreements = oldList.filterIsInstance<ConsentItem.UiAgreement>()
        // all() on an empty list is true, so with no required agreements the button becomes
        // enabled; with two required and one unchecked it stays disabled.
        val isButtonClickable = uiAgreements
            .filter { it.required }
            .all { it.isSelected == true }

        val newList = oldList.map {
            when (it) {
                is ConsentItem.ConfirmButton -> it.copy(isEnabled = isButtonClickable)
                else -> it
            }
        }

        // State is written only when the button's flag actually changes, avoiding an identical
        // emission.
        if (oldList != newList) {
            _uiState.update { it.copy(uiConsentsItems = newList) }
        }
    }

    fun confirmClicked() {
        val newList = uiState.value.uiConsentsItems

        val uiAgreements = newList.filterIsInstance<ConsentItem.UiAgreement>()

        // Each flag comes from the first agreement of that ConsentType; a missing type or a null
        // isSelected yields false.
        val uiConsents = UiConsents(
            contactAgreement = uiAgreements
                .firstOrNull { it.agreementType == ConsentType.CONTACT_AGREEMENT }
                ?.isSelected ?: false,
            marketingAgreement = uiAgreements
                .firstOrNull { it.agreementType == ConsentType.MARKETING_AGREEMENT }
                ?.isSelected ?: false,
            privacyPolicyAgreement = uiAgreements
                .firstOrNull { it.agreementType == ConsentType.PRIVACY_POLICY_AGREEMENT }
                ?.isSelected ?: false,
            termsOfServiceAgreement = uiAgreements
                .firstOrNull { it.agreementType == ConsentType.TERMS_OF_SERVICE_AGREEMENT }
                ?.isSelected ?: false,
            additionalAgreement1 = uiAgreements
                .firstOrNull { it.agreementType == ConsentType.ADDITIONAL_AGREEMENT_ONE }
                ?.isSelected ?: false,
            additionalAgreement2 = uiAgreements
                .firstOrNull { it.agreementType == ConsentType.ADDITIONAL_AGREEMENT_TWO }
                ?.isSelected ?: false,
            additionalAgreement3 = uiAgreements
                .firstOrNull { it.agreementType == ConsentType.ADDITIONAL_AGREEMENT_THREE }
                ?.isSelected ?: false,
            additionalAgreement4 = uiAgreements
                .firstOrNull { it.agreementType == ConsentType.ADDITIONAL_AGREEMENT_FOUR }
                ?.isSelected ?: false
        )

        sendConsents(uiConsents = uiConsents)
    }

    private fun subscribeToCompanyNotificationTopic() {
        // The topic name is the stored user panel code; the subscription is requested on every
        // successful send.
        FirebaseMessaging.getInstance().subscribeToTopic(appPreferences.userPanelStorage.code)
    }

    /**
     * A false selection unsubscribes, so a subscription from an earlier send is removed when
     * marketing consent is withdrawn.
     */
    private fun subscribeToMarketingTopic(marketingAgreement: Boolean) {
        if (marketingAgreement) {
            FirebaseMessaging.getInstance().subscribeToTopic("marketing")
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("marketing")
        }
    }

    /**
     * Logs the page view and view content events for the agreements page; called by the screen,
     * not by other code here.
     */
    fun logAgreementsEvents() {
        googleAnalyticsEventsHelper.run {
            logPageViewEvent(EventPageType.AGREEMENTS)
            logViewContentEvent(EventPageType.AGREEMENTS)
        }
    }

    fun onPrivacyPolicyClicked() {
        viewModelScope.launch {
            // Without a privacy policy document the URL falls back to an empty string; if
            // getUrlInfo then returns null, no event is sent, otherwise its value is passed on as
            // the isPdf flag.
            val agreementUrl = appPreferences.companyStorage.documents
                .firstOrNull { it.code == DocumentType.PRIVACY_POLICY }?.document ?: ""
            val urlInfo = UrlHelper.getUrlInfo(agreementUrl) ?: return@launch
            _eventChannel.send(
                ConsentsEvent.NavigateToInformationClauseFragment(agreementUrl, urlInfo)
            )
        }
    }
}
