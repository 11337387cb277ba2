package pl.garrofen.feature.orderdetails.ui.dietdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.orderdetails.ui.dietdetails.delegates.DietDetailsDelegatesManager
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDayState
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiDeliveryDay
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class DietDetailsViewModel
@Inject
internal constructor(
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val dietDetailsDelegatesManager: DietDetailsDelegatesManager,
    savedStateHandle: SavedStateHandle,
    private val firstDayOfWeek: DayOfWeek,
    private val displayDeliveryNoInMenu: Boolean,
    private val hideMenuPeriodSelectionIfOnlyOne: Boolean,
    private val locale: Locale
) : ViewModel() {

    private val _state = MutableStateFlow(DietDetailsState())
    private val args = DietDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle)

    // Channel() is rendezvous by default, so send suspends until the UI receives the event. That
    // is why every send runs inside viewModelScope.launch.
    private val _eventChannel = Channel<DietDetailsEvent>()

    private fun setCalendarRanges(dietData: UiDietData) {
        viewModelScope.launch {
            // Days are compared by their raw date strings, not parsed dates. An empty list leaves
            // both bounds null.
            val minMonth = dietData.days.minByOrNull { it.dayAsString }?.dayAsString?.let {
                AppDateUtils.parseLocalDateFromStringDate(it).withDayOfMonth(1)
            }

            val maxMonth = dietData.days.maxByOrNull { it.dayAsString }?.dayAsString?.let {
                // The upper bound is the first day of the month after the last day. For example, a
                // last day of 15 March gives 1 April.
                AppDateUtils.parseLocalDateFromStringDate(it).plusMonths(1).withDayOfMonth(1)
            }

            _state.update {
                it.copy(minRange = minMonth, maxRange = maxMonth)
            }
        }
    }

    private fun setupViewPager(addressAndAdditionsList: List<UiDeliveryDay>) {
        viewModelScope.launch {
            // dayDisplayMode is read when the coroutine runs, not when setupViewPager is called.
            _eventChannel.send(
                DietDetailsEvent.SetupViewPager(
                    addressAndAdditionsList = addressAndAdditionsList,
                    locale = locale,
                    dayDisplayMode = _state.value.dayDisplayMode
                )
            )
        }
    }

    private suspend fun handleDietDetailsFetchError(exception: ApiException) {
        // The progress bar is hidden and the error message set before the error event is sent.
        _state.update {
            it.copy(
                isProgressBarVisible = false,
                errorViewMessage = R.string.dieterrorsdetailsFetchFailed
            )
        }
        _eventChannel.send(DietDetailsEvent.MakeError(exception))
    }

    private fun DietDetailsState.mapStateToUi(): UiDietDetailsState {
        // If a date appears more than once, only its first entry is kept. The list is then sorted
        // by date.
        val days = dietData?.days?.map {
            DietDayState(
                date = AppDateUtils.parseLocalDateFromStringDate(it.dayAsString),
                state = it.state
            )
        }?.distinctBy { it.date }
            ?.sortedBy { it.date }
            .orEmpty()
        // With no explicit selection, the earliest day is used. It stays null when there are no
        // days.
        val selectedDate = this.selectedDate ?: days.minByOrNull { it.date }?.date
        // In delivery mode one page covers all order days of a delivery
        val currentPagerIndex = when (dayDisplayMode) {
            DeliveryDayDisplayMode.DAY -> {
                // indexOfFirst gives -1 when no page matches. getOrNull(-1) below then yields a
                // null deliveryNumber.
                deliveryDaysList
                    .indexOfFirst { uiDeliveryDay ->
                        AppDateUtils.parseLocalDateFromStringDate(
                            uiDeliveryDay.addressAndAdditions.dayAsString
                        ) == selectedDate
                    }
            }
            DeliveryDayDisplayMode.DELIVERY -> {
                deliveryDaysList
                    .indexOfFirst { uiDeliveryDay ->
                        val nonEmptyDeliveryDays = uiDeliveryDay.deliveryDay?.deliveryOrderDays
                            ?: return@indexOfFirst false
                        selectedDate in nonEmptyDeliveryDays.map {
                            AppDateUtils.parseLocalDateFromStringDate(it.orderDayDate)
                        }
                    }
            }
        }
        return UiDietDetailsState(
            isProgressBarVisible = isProgressBarVisible,
            errorViewMessage = errorViewMessage,
            dietName = dietData?.dietName,
            dietVariantName = dietData?.dietVariantName,
            caloriesDisplayName = dietData?.caloriesDisplayName,
            dietOwnerName = dietData?.dietOwnerName,
            days = days,
            firstDayOfWeek = firstDayOfWeek,
            selectedDate = selectedDate,
            currentPagerIndex = currentPagerIndex,
            deliveryDaysOfWeek = deliveryDaysOfWeek,
            dietDetailsDelegates = dietDetailsDelegatesManager.createDelegates(
                uiData = dietData,
                args = args,
                stripePaymentCards = stripePaymentCards
            ),
            orderType = orderType,
            actualChosenDietExpirationDate = (
                dietData?.subscriptionDetails?.renewDate
                    ?.takeIf { it.isNotBlank() }
                    ?.let { AppDateUtils.parseLocalDateFromStringDate(it) }
                ),
            deliveryNumber = deliveryDaysList
                .getOrNull(currentPagerIndex)
                ?.deliveryDay
                ?.deliveryNumber.takeIf { displayDeliveryNoInMenu },
            displayMenuPeriod = if (hideMenuPeriodSelectionIfOnlyOne) {
                // An empty or single-page list hides the period selection when the flag is set.
                deliveryDaysList.size > 1
            } else {
                true
            },
            menuType = dietData?.menuType
        )
    }

    fun setProgressVisibility(isProgressBarVisible: Boolean) {
        _state.update {
            it.copy(isProgressBarVisible = isProgressBarVisible)
        }
    }

    fun logDietDetailsEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.DIET_DETAILS)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.DIET_DETAILS)
    }

    fun onCalendarClicked(date: LocalDate) {
        val chosenDate = when (_state.value.dayDisplayMode) {
            DeliveryDayDisplayMode.DAY -> date
            // A tapped order day is replaced by the delivery date of the delivery that contains
            // it. If no delivery contains it, the selection is left unchanged.
            DeliveryDayDisplayMode.DELIVERY -> date.let { outDate ->
                _state.value.deliveryDaysList
                    .find {
                        outDate in (
                            it.deliveryDay?.deliveryOrderDays?.map { dod ->
                                AppDateUtils.parseLocalDateFromStringDate(dod.orderDayDate)
                            }.orEmpty()
                            )
                    }
                    ?.deliveryDay
                    ?.deliveryDate
                    ?.let { AppDateUtils.parseLocalDateFromStringDate(it) }
                    ?: return
            }
        }
        _state.update {
            it.copy(selectedDate = chosenDate)
        }
    }

    // An out-of-range position is ignored.
    fun onPageSelected(position: Int) {
        _state.value.deliveryDaysList.getOrNull(position)?.let {
            val selectedDate = when (it.dayDisplayMode) {
                DeliveryDayDisplayMode.DAY ->
                    AppDateUtils.parseLocalDateFromStringDate(it.addressAndAdditions.dayAsString)
                // A delivery page without a deliveryDay sets selectedDate to null. mapStateToUi
                // then falls back to the earliest day.
                DeliveryDayDisplayMode.DELIVERY ->
                    it.deliveryDay?.deliveryDate?.let { deliveryDate ->
                        AppDateUtils.parseLocalDateFromStringDate(deliveryDate)
                    }
            }
            _state.update {
                it.copy(selectedDate = selectedDate)
            }
        }
    }

    fun navigateToCancelDeliveryClicked() {
        viewModelScope.launch {
            val value = _state.value
            val data = value.dietData ?: return@launch
            val selectedDate = value.selectedDate ?: return@launch
            // Only the first day matching the selected date is used. With no match, no navigation
            // event is sent.
            val chosenDay = data.days.firstOrNull {
                AppDateUtils.parseLocalDateFromStringDate(it.dayAsString) == selectedDate
            } ?: return@launch
            val orderDayId = chosenDay.orderDayId
            val orderId = data.orderId
            val orderDietId = data.orderDietId
            _eventChannel.send(
                DietDetailsEvent.NavigateToCancelDelivery(
                    orderId,
                    orderDietId,
                    orderDayId,
                    args.isFromOrderDetails,
                    args.companyOrderId
                )
            )
        }
    }
}
