/*
 * Holds the saved-cards screen's state as a StateFlow of UiState and sends one-off events through
 * a conflated channel. On creation it loads the cards if an access token is stored; otherwise it
 * only ends loading. Deletion takes two steps. onDeleteClicked emits a confirmation event.
 * deletePaymentMethod, called after the user agrees, deletes the card and on success reloads the
 * whole list. A failed load or delete clears loading and emits MakeApiError.
 */
package pl.garrofen.feature.stripepaymentmethods.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.ordersummary.ui.StripePaymentCardsResult
import pl.garrofen.feature.ordersummary.ui.model.UiStripePaymentCard
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * The user's saved Stripe cards: loaded when the screen opens and again after a card is deleted.
 */
@HiltViewModel
class StripePaymentMethodsViewModel @Inject constructor(
    private val stripePaymentMethodsProvider: StripePaymentMethodsProvider,
    appPreferences: AppPreferences,
    @Suppress("UNUSED_PARAMETER") facebookEventsHelper: FacebookEventsHelper,
    @Suppress("UNUSED_PARAMETER") googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper
) : ViewModel() {

    /**
     * isLoading starts true; init either keeps it for a load or clears it when there is no
     * session.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val paymentMethods: List<UiStripePaymentCard> = emptyList()
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    /**
     * CONFLATED keeps only the latest unreceived event, so send never suspends and a newer event
     * replaces an older pending one.
     */
    private val eventChannel = Channel<StripePaymentMethodsEvent>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each event to one collector, once.
     */
    val eventsFlow: Flow<StripePaymentMethodsEvent> = eventChannel.receiveAsFlow()

    /**
     * Only a signed-in user has saved cards.
     */
    private val hasSession = appPreferences.accessToken != null

    /**
     * Reads hasSession, which is declared above this block and so is already set when it runs.
     */
    init {
        if (hasSession) {
            loadPaymentMethods()
        } else {
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    private fun loadPaymentMethods() {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            when (val result = stripePaymentMethodsProvider.getPaymentMethods()) {
                is StripePaymentCardsResult.Success -> _uiState.update { UiState(isLoading = false, paymentMethods = result.data) }
                is StripePaymentCardsResult.Error -> {
                    // An error keeps the cards already shown and only stops the progress bar.
                    _uiState.update { it.copy(isLoading = false) }
                    eventChannel.send(StripePaymentMethodsEvent.MakeApiError(result.exception))
                }
            }
        }
    }

    /**
     * Goes through the event flow instead of deleting, so nothing is removed until the fragment's
     * dialog calls deletePaymentMethod.
     */
    fun onDeleteClicked(paymentMethod: UiStripePaymentCard) {
        viewModelScope.launch {
            eventChannel.send(StripePaymentMethodsEvent.ShowDeleteConfirmation(paymentMethod))
        }
    }

    fun deletePaymentMethod(paymentMethod: UiStripePaymentCard) {
        // Set before the coroutine starts so progress shows at once. On success,
        // loadPaymentMethods keeps it on until the reload ends.
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            when (val result = stripePaymentMethodsProvider.deletePaymentMethod(paymentMethod.paymentMethodId)) {
                is ApiResult.Success -> loadPaymentMethods()
                is ApiResult.Error -> {
                    _uiState.update { it.copy(isLoading = false) }
                    eventChannel.send(StripePaymentMethodsEvent.MakeApiError(result.error))
                }
            }
        }
    }

    sealed class StripePaymentMethodsEvent {
        data class ShowDeleteConfirmation(val paymentMethod: UiStripePaymentCard) : StripePaymentMethodsEvent()
        data class MakeApiError(val error: ApiException) : StripePaymentMethodsEvent()
    }
}
