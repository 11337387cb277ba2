/*
 * Backs the details screen with a state that is built once from the navigation argument and the
 * stored company settings, and never changed afterwards. Clicks become one-off navigation events.
 * They are sent through a buffered channel, and the screen collects them from eventsFlow.
 */
package pl.garrofen.feature.dietconfigurationdetails.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.data.DocumentType
import pl.garrofen.base.ui.view.webview.UrlHelper
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigDetails
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * Shows the details of the diet configured on the previous screen: its variant, meals, dates and
 * prices, and the loyalty points it earns.
 */
@HiltViewModel
class DietConfigurationDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val appPreferences: AppPreferences,
) : ViewModel() {

    /**
     * Throws IllegalArgumentException while the ViewModel is being constructed if the argument is
     * missing or null.
     */
    private val args = DietConfigurationDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * The settings are read once here, so later changes in appPreferences do not reach this state.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            configDetails = args.dietConfigDetails,
            currencyCode = appPreferences.companyStorage.localizationSettings.currencyCode,
            locale = appPreferences.companyStorage.localizationSettings.locale,
            loyaltyProgramEnabled = appPreferences.companyStorage.loyaltyProgram.isLoyaltyProgramEnabled,
            customerAppMenuAvailable = appPreferences.companyStorage.customerAppMenuAvailable
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * With BUFFERED capacity, a send does not wait for a collector. receiveAsFlow hands each event
     * to a single collector exactly once.
     */
    private val eventChannel = Channel<DietConfigurationDetailsEvent>(Channel.BUFFERED)
    val eventsFlow = eventChannel.receiveAsFlow()

    fun closeButtonClicked() {
        // send suspends, so it runs in viewModelScope.
        viewModelScope.launch { eventChannel.send(DietConfigurationDetailsEvent.NavigateUp) }
    }

    fun navigateToMenuPreview() {
        // Without a diet there is no menu to open.
        val dietId = args.dietConfigDetails.dietId ?: return
        viewModelScope.launch {
            // dietVariantId may be null and is passed on as it is.
            eventChannel.send(
                DietConfigurationDetailsEvent.NavigateToMenuPreview(dietId, args.dietConfigDetails.dietVariantId)
            )
        }
    }

    fun onLoyaltyProgramRegulationsClicked() {
        viewModelScope.launch {
            // The first document with the loyalty program code is used. When there is none, an
            // empty string is passed to getUrlInfo.
            val informationUrl =
                appPreferences.companyStorage.documents.find { it.code == DocumentType.LOYALTY_PROGRAM }?.document
                    .orEmpty()
            // When the document URL is not recognised, nothing is opened.
            val isPdf = UrlHelper.getUrlInfo(informationUrl) ?: return@launch
            // The value from getUrlInfo becomes isPdf, and the URL itself travels in the
            // htmlContent field.
            eventChannel.send(
                DietConfigurationDetailsEvent.NavigateToInformationClauseFragment(isPdf, informationUrl)
            )
        }
    }

    /**
     * Everything the screen needs to render, fixed when the ViewModel is created.
     */
    data class UiState(
        val configDetails: DietConfigDetails,
        val currencyCode: String,
        val locale: Locale,
        val loyaltyProgramEnabled: Boolean,
        val customerAppMenuAvailable: Boolean,
    )

    /**
     * One-off navigation requests, each handled once by the screen.
     */
    sealed class DietConfigurationDetailsEvent {
        object NavigateUp : DietConfigurationDetailsEvent()
        data class NavigateToMenuPreview(val dietId: Long, val dietVariantId: Long?) :
            DietConfigurationDetailsEvent()

        data class NavigateToInformationClauseFragment(val isPdf: Boolean, val htmlContent: String) :
            DietConfigurationDetailsEvent()
    }
}
