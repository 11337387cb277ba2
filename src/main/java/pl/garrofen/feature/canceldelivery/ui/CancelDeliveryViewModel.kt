/*
 * Drives a two-step calendar for moving a diet delivery to another date: the user first picks a
 * source day (MOVE_FROM), then the provider is asked for target dates and the user picks one
 * (MOVE_TO), and confirmClicked submits the move. All screen data lives in one UiState flow, while
 * one-off signals such as calendar bounds, errors and success go to the view through a conflated
 * channel. setupCalendar reads the diet and fragment args already held in state, so onViewCreated
 * and spinnerItemSelected must run before it. onNextClicked starts the target fetch;
 * setMoveFromDisplayMode rebuilds the source-day list and returns to the first step.
 */
package pl.garrofen.feature.canceldelivery.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.data.ActiveDiet
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.data.WeekMode
import pl.garrofen.feature.canceldelivery.ui.model.CalendarSelectionType
import pl.garrofen.feature.canceldelivery.ui.model.CancelDeliveryModel
import pl.garrofen.feature.canceldelivery.ui.model.UiCalendarDayData
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.DeliveryDaysUtils
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult

@HiltViewModel
class CancelDeliveryViewModel @Inject constructor(
    appPreferences: AppPreferences,
    private val myDietRefreshStateStore: MyDietRefreshStateStore,
    private val userPanelStorage: UserPanelStorage,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val cancelDeliveryProvider: CancelDeliveryProvider,
) : ViewModel() {

    /**
     * One-off signals for the view, sent through eventChannel rather than kept in UiState.
     */
    sealed class CancelDeliveryEvent {
        data class ShowCancelDeliveryError(val throwable: Throwable) : CancelDeliveryEvent()
        data class ShowAvailableDatesError(val throwable: Throwable) : CancelDeliveryEvent()
        /**
         * Both bounds are null when there are no days to span; firstDayOfWeek comes from the
         * company week mode.
         */
        data class SetCalendarRanges(
            val fromDate: LocalDate?,
            val toDate: LocalDate?,
            val firstDayOfWeek: DayOfWeek,
        ) : CancelDeliveryEvent()

        /**
         * Carries the orderDietId of the diet selected when deliveryMoved was called.
         */
        data class RefreshSpinner(val selectedOrderDietId: Long) : CancelDeliveryEvent()
        object MakeSuccessAndRefreshUserPanel : CancelDeliveryEvent()
    }

    /**
     * newSelectedMoveFrom and newSelectedMoveTo are the source and target picks.
     * calendarSelectionType decides which of them a calendar click sets, and newCurrentMonth is
     * the month the calendar should show.
     */
    data class UiState(
        val selectedDiet: ActiveDiet? = null,
        val daysForDeliveryCancel: List<UiCalendarDayData> = emptyList(),
        val cancelDeliveryFragmentArgs: CancelDeliveryFragmentArgs? = null,
        val newSelectedMoveFrom: LocalDate? = null,
        val newSelectedMoveTo: LocalDate? = null,
        val calendarSelectionType: CalendarSelectionType = CalendarSelectionType.MOVE_FROM,
        val radioGroupVisible: Boolean = false,
        val newCurrentMonth: LocalDate = LocalDate.now(),
        val cancelForAllDietsStatus: Boolean = false,
        val isProgressBarVisible: Boolean = true,
        val locale: Locale,
        val allowIndividualAddressAndDeliveryChange: Boolean,
    )

    /**
     * Locale and the address/delivery-change flag are read once from company storage when the view
     * model is built.
     */
    private val _uiState = MutableStateFlow(
        UiState(
        locale = appPreferences.companyStorage.localizationSettings.locale,
        allowIndividualAddressAndDeliveryChange = appPreferences.companyStorage.allowIndividualAddressAndDeliveryChange
    ))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * A conflated channel never suspends send; an event not yet collected is replaced by the next
     * one sent.
     */
    private val eventChannel = Channel<CancelDeliveryEvent>(Channel.CONFLATED)
    val eventsFlow: Flow<CancelDeliveryEvent> = eventChannel.receiveAsFlow()

    /**
     * The company week mode is mapped onto java.time so the calendar starts its weeks on Monday or
     * Sunday.
     */
    private val firstDayOfWeek: DayOfWeek = when (appPreferences.companyStorage.weekMode) {
            WeekMode.START_MONDAY -> DayOfWeek.MONDAY
            WeekMode.START_SUNDAY -> DayOfWeek.SUNDAY
        }

    /**
     * Same locale as in UiState, kept here for formatting the target date in confirmClicked.
     */
    private val locale = appPreferences.companyStorage.localizationSettings.locale

    fun setupCalendar() {
        val data = _uiState.value
        val selectedDiet = data.selectedDiet
        // With no diet there is nothing to lay out, so only the loader is hidden.
        if (selectedDiet == null) {
            _uiState.update { it.copy(isProgressBarVisible = false) }
            return
        }

        // A null daysAsStrings list counts as no dates, so only the cancellable days set the
        // range.
        val availableDates = selectedDiet
            .daysAsStrings
            ?.map { AppDateUtils.parseLocalDateFromStringDate(it) }
            ?: emptyList()

        val daysForDeliveryCancel = DeliveryDaysUtils.getDaysForDeliveryCancel(selectedDiet)

        // When opened from MyDiet, the first cancellable day is preselected. Otherwise the diet
        // day whose orderDayId equals the args' selectedOrderDayId is used, falling back to the
        // first cancellable day. For example, with selectedOrderDayId 7 and a daysData entry with
        // orderDayId 7, that entry's parsed date becomes the initial source.
        val initialDate =
            if (data.cancelDeliveryFragmentArgs?.isFromMyDiet == true) {
                daysForDeliveryCancel
                    .firstOrNull { it.availableForDeliveryCancel }
                    ?.newCalendarDay
            } else {
                val selectedDay = selectedDiet.daysData.firstOrNull {
                    it.orderDayId == data.cancelDeliveryFragmentArgs?.selectedOrderDayId
                }
                selectedDay?.dayAsString?.let { AppDateUtils.parseLocalDateFromStringDate(it) }
                    ?: daysForDeliveryCancel
                        .firstOrNull { it.availableForDeliveryCancel }
                        ?.newCalendarDay
            }

        // The range event is sent from a coroutine, so the state update below does not wait for
        // it.
        viewModelScope.launch {
            // Ranges cover both the diet's own dates and the cancellable days. When both lists
            // are empty, the range bounds are null.
            val monthFrom = availableDates.plus(daysForDeliveryCancel.map { it.newCalendarDay }).minOrNull()
            val monthTo = availableDates.plus(daysForDeliveryCancel.map { it.newCalendarDay }).maxOrNull()

            eventChannel.send(CancelDeliveryEvent.SetCalendarRanges(monthFrom, monthTo, firstDayOfWeek))
        }

        // When no initial date is found, newCurrentMonth keeps its previous value.
        _uiState.update {
            it.copy(
                selectedDiet = selectedDiet,
                daysForDeliveryCancel = daysForDeliveryCancel,
                newSelectedMoveFrom = initialDate,
                newCurrentMonth = initialDate ?: it.newCurrentMonth,
                isProgressBarVisible = false,
            )
        }
    }

    /**
     * The stored args decide the initial source day in setupCalendar, so this must run first.
     */
    fun onViewCreated(cancelDeliveryFragmentArgs: CancelDeliveryFragmentArgs) {
        _uiState.update {
            it.copy(cancelDeliveryFragmentArgs = cancelDeliveryFragmentArgs)
        }
    }

    /**
     * Does nothing when no source day is chosen, when the chosen date is not in the list, or when
     * its entry has no orderDayId, as with entries added from fetched dates.
     */
    fun onNextClicked() {
        val newSelectedMoveFrom = _uiState.value.newSelectedMoveFrom
        val data = _uiState.value.daysForDeliveryCancel.firstOrNull {
            it.newCalendarDay == newSelectedMoveFrom
        } ?: return
        data.orderDayId?.let {
            getAvailableDates(it)
            checkVisibleRadioButtonGroup()
        }
    }

    /**
     * Rebuilds the days from the diet, which drops any fetched target dates. The lower bound is
     * the earliest cancellable day, or today if none are cancellable, and the upper bound is the
     * last day of any kind. The target and radio group are reset, while the source pick is kept
     * and shown.
     */
    fun setMoveFromDisplayMode() {
        viewModelScope.launch {
            val dietData = _uiState.value.selectedDiet ?: return@launch
            val updatedDaysForDeliveryCancel = DeliveryDaysUtils.getDaysForDeliveryCancel(dietData)

            val sortedDaysByDate = updatedDaysForDeliveryCancel.sortedBy { it.newCalendarDay }
            val sortedAvailableDaysByDate = sortedDaysByDate.filter { it.availableForDeliveryCancel }

            val minDate = sortedAvailableDaysByDate.firstOrNull()?.newCalendarDay ?: LocalDate.now()
            val maxDate = sortedDaysByDate.lastOrNull()?.newCalendarDay

            eventChannel.send(CancelDeliveryEvent.SetCalendarRanges(minDate, maxDate, firstDayOfWeek))

            _uiState.update { data ->
                data.copy(
                    daysForDeliveryCancel = updatedDaysForDeliveryCancel,
                    newSelectedMoveTo = null,
                    calendarSelectionType = CalendarSelectionType.MOVE_FROM,
                    radioGroupVisible = false,
                    newCurrentMonth = data.newSelectedMoveFrom ?: minDate
                )
            }
        }
    }

    /**
     * The group is shown only when more than one diet variant shares the diet's orderId, the
     * calendar is picking the target, and the day list is not empty. For example, two variants for
     * the order in MOVE_TO mode with days present gives true. State is written only when the value
     * changes.
     */
    fun checkVisibleRadioButtonGroup() {
        val state = _uiState.value
        val dietData = state.selectedDiet ?: return
        val isVariantsAvailable =
            userPanelStorage.dietVariants.filter { it.orderId == dietData.orderId }.size > 1
        val isNotMoveFrom =
            state.calendarSelectionType == CalendarSelectionType.MOVE_TO
        val availableDays = state.daysForDeliveryCancel.isNotEmpty()
        val visibility = isVariantsAvailable && isNotMoveFrom && availableDays

        if (_uiState.value.radioGroupVisible != visibility) {
            _uiState.update { it.copy(radioGroupVisible = visibility) }
        }
    }

    /**
     * Each fetched string becomes a cancellable day with no orderDayId, so it can be picked as a
     * target but not as a source.
     */
    private fun updateAvailableDaysForDeliveryCancel(datesAsString: List<String>) {
        viewModelScope.launch {
            val datesDays = datesAsString.map {
                UiCalendarDayData(
                    it,
                    newCalendarDay = AppDateUtils.parseLocalDateFromStringDate(it),
                    orderDayId = null,
                    availableForDeliveryCancel = true
                )
            }

            // Existing days stay visible but are no longer selectable; a fetched date replaces any
            // existing entry with the same date. For example, existing 3rd and 5th plus fetched
            // 5th and 8th give the 3rd unselectable, and the 5th and 8th as selectable fetched
            // entries.
            val currentDaysForDeliveryCancel =
                _uiState.value.daysForDeliveryCancel.map { it.copy(availableForDeliveryCancel = false) }

            // Current days are marked unavailable and merged with the fetched dates
            val updatedDays = (currentDaysForDeliveryCancel
                .filter { day -> datesDays.none { it.newCalendarDay == day.newCalendarDay } }
                .plus(datesDays)).sortedBy { it.newCalendarDay }

            // The list is already sorted, so these are its first and last dates, or null when it
            // is empty.
            val monthFrom = updatedDays.minByOrNull { it.newCalendarDay }?.newCalendarDay
            val monthTo = updatedDays.maxByOrNull { it.newCalendarDay }?.newCalendarDay

            eventChannel.send(CancelDeliveryEvent.SetCalendarRanges(monthFrom, monthTo, firstDayOfWeek))

            // Switches clicks to the target and moves the calendar to the earliest selectable
            // target date.
            _uiState.update {
                it.copy(
                    daysForDeliveryCancel = updatedDays,
                    calendarSelectionType = CalendarSelectionType.MOVE_TO,
                    newCurrentMonth = updatedDays.filter { day -> day.availableForDeliveryCancel }
                        .minByOrNull { it.newCalendarDay }?.newCalendarDay ?: it.newCurrentMonth
                )
            }
        }
    }

    /**
     * Both picks are required. The source must still be an entry with an orderDayId; if the
     * fetched dates included the source date, its entry now has a null orderDayId and nothing is
     * sent.
     */
    fun confirmClicked() {
        viewModelScope.launch {
            val uiState = _uiState.value
            val newSelectedMoveFrom = uiState.newSelectedMoveFrom
            val orderDayId = uiState.daysForDeliveryCancel.firstOrNull {
                it.newCalendarDay == newSelectedMoveFrom
            }?.orderDayId ?: return@launch

            val newDate = uiState.newSelectedMoveTo ?: return@launch
            // The target is sent as a yyyy-MM-dd string formatted with the company locale.
            val dateString = AppDateUtils.formatLocalDateToStringOfPattern(
                newDate,
                locale,
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            )
            val model = CancelDeliveryModel(
                orderDayId,
                dateString,
                uiState.cancelForAllDietsStatus,
            )
            cancelDelivery(model)
        }
    }

    /**
     * The loader is hidden in both branches before the event is sent. On success, MyDiet and the
     * last order are flagged for refresh, OK is logged and the success event is emitted. On error,
     * ERROR is logged and the exception goes to the view.
     */
    private fun cancelDelivery(query: CancelDeliveryModel) {
        viewModelScope.launch {
            renderProgressBar(true)
            when (val cancelResult = cancelDeliveryProvider.cancelDelivery(query)) {
                CancelDeliveryProvider.CancelDeliveryResult.Success -> {
                    myDietRefreshStateStore.refreshMyDiet(true)
                    myDietRefreshStateStore.refreshLastOrder(true)
                    renderProgressBar(false)
                    logDeliveryMoveEvent(FirebaseEventsResult.OK)
                    eventChannel.send(CancelDeliveryEvent.MakeSuccessAndRefreshUserPanel)
                }

                is CancelDeliveryProvider.CancelDeliveryResult.Error -> {
                    renderProgressBar(false)
                    logDeliveryMoveEvent(FirebaseEventsResult.ERROR)
                    eventChannel.send(
                        CancelDeliveryEvent.ShowCancelDeliveryError(
                            cancelResult.exception
                        )
                    )
                }
            }
        }
    }

    /**
     * On success the fetched dates are merged into the calendar and target picking begins; on
     * failure the exception is sent to the view and the calendar is left unchanged.
     */
    private fun getAvailableDates(selectedOrderDayId: Long) {
        viewModelScope.launch {
            renderProgressBar(true)
            when (val fetchResult =
                cancelDeliveryProvider.getCanceledDates(selectedOrderDayId)) {
                is CancelDeliveryProvider.CanceledDatesResult.Success -> {
                    renderProgressBar(false)
                    updateAvailableDaysForDeliveryCancel(fetchResult.canceledDates.datesAsString)
                }

                is CancelDeliveryProvider.CanceledDatesResult.Error -> {
                    renderProgressBar(false)
                    eventChannel.send(
                        CancelDeliveryEvent.ShowAvailableDatesError(
                            fetchResult.exception
                        )
                    )
                }
            }
        }
    }

    private fun renderProgressBar(isVisible: Boolean) {
        _uiState.update { it.copy(isProgressBarVisible = isVisible) }
    }

    /**
     * The stored flag is passed into CancelDeliveryModel when the move is confirmed.
     */
    fun updateCancelForAllDietsStatus(status: Boolean) {
        _uiState.update { it.copy(cancelForAllDietsStatus = status) }
    }

    /**
     * Logs the DELIVERY_MOVE event with a "result" parameter holding the enum name, such as "OK".
     */
    private fun logDeliveryMoveEvent(result: FirebaseEventsResult) {
        val params = bundleOf("result" to result.name)
        firebaseAnalytics.logEvent(FirebaseEvents.DELIVERY_MOVE.value, params)
    }

    /**
     * Only stores the diet; the calendar is rebuilt only when setupCalendar is called.
     */
    fun spinnerItemSelected(selectedDiet: ActiveDiet) {
        val currentSelectedDiet = _uiState.value.selectedDiet
        if (currentSelectedDiet != selectedDiet) {
            _uiState.update { it.copy(selectedDiet = selectedDiet) }
        }
    }

    /**
     * Asks the view to refresh its spinner for the current diet; nothing is sent when no diet is
     * selected.
     */
    fun deliveryMoved() {
        viewModelScope.launch {
            val selectedDiet = _uiState.value.selectedDiet ?: return@launch
            eventChannel.send(CancelDeliveryEvent.RefreshSpinner(selectedDiet.orderDietId))
        }
    }

    /**
     * Clicking the picked day again clears it. In MOVE_TO, clicking the source date also clears
     * the target instead of setting it. For example, with source the 3rd, clicking the 3rd leaves
     * no target, and clicking the 8th sets it. The shown month always follows the clicked day.
     */
    fun onNewCalendarClicked(clickedDay: LocalDate) {
        when (_uiState.value.calendarSelectionType) {
            CalendarSelectionType.MOVE_FROM -> {
                val newDate = if (_uiState.value.newSelectedMoveFrom != clickedDay) {
                    clickedDay
                } else {
                    null
                }
                _uiState.update { it.copy(
                    newSelectedMoveFrom = newDate,
                    newCurrentMonth = clickedDay
                ) }
            }

            CalendarSelectionType.MOVE_TO -> {
                val newDate =
                    if (_uiState.value.newSelectedMoveTo != clickedDay && clickedDay != _uiState.value.newSelectedMoveFrom) {
                        clickedDay
                    } else {
                        null
                    }
                _uiState.update { it.copy(
                    newSelectedMoveTo = newDate,
                    newCurrentMonth = clickedDay
                ) }
            }
        }
    }
}
