/*
 * Holds the renewal screen's state and calls the repository. The selectable days are fixed when
 * the view model is built: sixty days starting tomorrow. Taps toggle dateFrom in a StateFlow that
 * the fragment renders. Confirm sends the chosen day, then maps a success into the order result
 * for the confirmation screen or turns a failure into an error event. One-off events go through a
 * buffered channel, so each one reaches a single collector and waits there until one collects.
 */
package pl.garrofen.feature.renewsubscription.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.time.DayOfWeek
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.data.WeekMode
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.ordersummary.ui.mapper.OrderSummaryOrderResultMapper
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.renewsubscription.network.model.RenewSubscriptionRequest
import pl.garrofen.feature.renewsubscription.network.repository.RenewSubscriptionRepository
import pl.garrofen.feature.renewsubscription.ui.model.RenewSubscriptionArgs
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * Resuming a paused subscription: the user picks the first day it delivers again (from tomorrow
 * on) and confirms; the renewal is an order whose result leads to the confirmation screen.
 */
@HiltViewModel
class RenewSubscriptionViewModel @Inject constructor(
    private val renewSubscriptionRepository: RenewSubscriptionRepository,
    private val orderResultMapper: OrderSummaryOrderResultMapper,
    private val myDietRefreshStateStore: MyDietRefreshStateStore,
    private val appPreferences: AppPreferences,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read from the SavedStateHandle under RENEW_SUBSCRIPTION_ARGS; requireNotNull throws
     * IllegalArgumentException when the key is missing, so the screen cannot start without them.
     */
    val args: RenewSubscriptionArgs = requireNotNull(savedStateHandle[RENEW_SUBSCRIPTION_ARGS])

    data class UiState(
        val availableDates: Set<LocalDate>,
        val dateFrom: LocalDate? = null,
        val isProgressBarVisible: Boolean = false,
    )

    sealed class RenewSubscriptionEvent {
        data class SetCalendarRanges(val fromDate: LocalDate, val toDate: LocalDate, val firstDayOfWeek: DayOfWeek) :
            RenewSubscriptionEvent()

        data class NavigateToConfirmation(val orderResult: UiOrderResult) : RenewSubscriptionEvent()
        data class MakeError(val cause: Throwable) : RenewSubscriptionEvent()
    }

    /**
     * Tomorrow in the device's default time zone, taken once; a screen left open past midnight
     * still counts from the day it opened.
     */
    private val firstDay: LocalDate = LocalDate.now().plusDays(1)

    private val _uiState = MutableStateFlow(
        UiState(availableDates = generateSequence(firstDay) { it.plusDays(1) }.take(RENEWAL_DAYS).toSet())
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val eventChannel = Channel<RenewSubscriptionEvent>(Channel.BUFFERED)
    val eventsFlow: Flow<RenewSubscriptionEvent> = eventChannel.receiveAsFlow()

    /**
     * The when has no else branch, so these two cases cover every WeekMode.
     */
    private val firstDayOfWeek: DayOfWeek = when (appPreferences.companyStorage.weekMode) {
        WeekMode.START_MONDAY -> DayOfWeek.MONDAY
        WeekMode.START_SUNDAY -> DayOfWeek.SUNDAY
    }

    fun onViewCreated() {
        viewModelScope.launch {
            // The range ends at firstDay plus 59 days, the last of the 60 selectable dates, so the
            // calendar spans exactly the available window.
            eventChannel.send(
                RenewSubscriptionEvent.SetCalendarRanges(firstDay, firstDay.plusDays(RENEWAL_DAYS - 1L), firstDayOfWeek)
            )
        }
    }

    /**
     * Picking the chosen day again clears it.
     */
    fun onCalendarDayClicked(date: LocalDate) {
        // takeIf yields null when the tapped day equals the current dateFrom; with dateFrom on day
        // 3, tapping day 3 gives null and tapping day 5 gives day 5.
        _uiState.update { state -> state.copy(dateFrom = date.takeIf { date != state.dateFrom }) }
    }

    fun onConfirmClicked() {
        // Nothing is sent without a chosen day.
        val dateFrom = _uiState.value.dateFrom ?: return
        viewModelScope.launch {
            // The progress flag also disables confirm in the fragment while the request runs.
            _uiState.update { it.copy(isProgressBarVisible = true) }
            when (val result = renewSubscriptionRepository.renewSubscription(
                args.oldSubscriptionId,
                RenewSubscriptionRequest(dateFrom.toString())
            )) {
                is ApiResult.Success -> {
                    myDietRefreshStateStore.refreshMyDiet(true)
                    val profile = appPreferences.userProfile
                    // The mapper gets no cart data here: an empty promo code and diet list, zero
                    // delivery cost and false payment flags; only the network result and the
                    // stored profile's names are real.
                    eventChannel.send(
                        RenewSubscriptionEvent.NavigateToConfirmation(
                            orderResultMapper.mapFromNetwork(
                                response = result.data,
                                allPaidWithPoints = false,
                                isPaidWithSavedCard = false,
                                isAllPaidWithPromoCode = false,
                                diets = emptyList(),
                                promoCode = "",
                                deliveryCost = BigDecimal.ZERO,
                                firstName = profile.firstName,
                                lastName = profile.lastName,
                                createUser = false,
                                password = null
                            )
                        )
                    )
                }
                is ApiResult.Error -> eventChannel.send(RenewSubscriptionEvent.MakeError(result.error))
            }
            // Runs after either branch, so the progress bar hides on success and on error alike.
            _uiState.update { it.copy(isProgressBarVisible = false) }
        }
    }

    companion object {
        const val RENEW_SUBSCRIPTION_ARGS = "renewSubscriptionArgs"
        private const val RENEWAL_DAYS = 60
    }
}
