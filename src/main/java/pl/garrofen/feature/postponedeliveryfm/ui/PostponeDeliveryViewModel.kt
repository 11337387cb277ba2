/*
 * Drives a two-step delivery-postponement calendar for one diet. In the first step the user picks
 * deliveries to move. The provider then returns the dates those days would move to, which are
 * shown for confirmation, and confirming posts the postponement. All data lives in one
 * MutableStateFlow that is mapped to a UI model. One-shot commands such as calendar ranges,
 * navigation and errors go through a conflated channel. The order of calls is fixed: init fills
 * the calendar, onNextButtonClicked runs getChangeDates and then postponeDelivery, and
 * onBackClicked from the confirm step rebuilds the first step through initCalendar.
 */
package pl.garrofen.feature.postponedeliveryfm.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.FirebaseAnalytics

import java.time.DayOfWeek
import java.time.LocalDate

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

import pl.garrofen.R
import pl.garrofen.base.ui.data.ActiveDiet
import pl.garrofen.base.ui.data.DocumentType
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.base.ui.data.WeekMode
import pl.garrofen.base.ui.view.webview.UrlHelper
import pl.garrofen.feature.canceldelivery.ui.model.CalendarSelectionType
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.postponedeliveryfm.network.model.NetworkPostponeDatesRequest
import pl.garrofen.feature.postponedeliveryfm.ui.model.PostponeCalendarConfig
import pl.garrofen.feature.postponedeliveryfm.ui.model.PostponeDayData
import pl.garrofen.feature.postponedeliveryfm.ui.model.PostponeDeliveryEvent
import pl.garrofen.feature.postponedeliveryfm.ui.model.PostponeDeliveryState
import pl.garrofen.feature.postponedeliveryfm.ui.model.UiPostponeDeliveryState
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.DeliveryDaysUtils
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult

@HiltViewModel
class PostponeDeliveryViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val postponeDeliveryProvider: PostponeDeliveryProvider,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val myDietRefreshStateStore: MyDietRefreshStateStore,
    private val refreshFragments: RefreshFragments,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Locale and the loyalty flag are read once at construction, so later changes to company
     * storage do not reach this screen.
     */
    private val locale = appPreferences.companyStorage.localizationSettings.locale
    private val loyaltyProgramEnabled = appPreferences.companyStorage.loyaltyProgram.isLoyaltyProgramEnabled

    /**
     * The navigation arguments give the order diet id used to find the diet, and the isFromMyDiet
     * flag passed back on NavigateUp.
     */
    val args = PostponeDeliveryFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * This day is attached to every SetCalendarRanges event so the view lays out weeks the way the
     * company's week mode requires.
     */
    private val firstDayOfWeek: DayOfWeek = when (appPreferences.companyStorage.weekMode) {
        WeekMode.START_MONDAY -> DayOfWeek.MONDAY
        WeekMode.START_SUNDAY -> DayOfWeek.SUNDAY
    }

    /**
     * Every public method changes screen data only through update and copy on this flow, so the UI
     * always gets a complete snapshot.
     */
    private val _state = MutableStateFlow(
        PostponeDeliveryState(
            loyaltyProgramEnabled = loyaltyProgramEnabled,
            locale = locale,
        )
    )

    /**
     * The flow is recomputed on each state change; it is a cold map, so each collector runs
     * mapStateToUi itself.
     */
    val uiState: Flow<UiPostponeDeliveryState> = _state.map { it.mapStateToUi() }

    /**
     * CONFLATED keeps only the latest unreceived event. For example, a SetCalendarRanges sent just
     * before a MakeError is dropped if the view has not collected it yet. receiveAsFlow hands each
     * event to a single collector.
     */
    private val _eventChannel = Channel<PostponeDeliveryEvent>(Channel.CONFLATED)
    val eventFlow = _eventChannel.receiveAsFlow()

    /**
     * Set to true only after a successful postponement and never reset in this class.
     */
    var observeUserPanelSuccess = false

    /**
     * The calendar is built in init, so the first collector of uiState already sees the diet's
     * days instead of the default state.
     */
    init {
        initCalendar()
    }

    /**
     * Selected order days are reduced to a set of dates, so two order days on the same date show
     * as one marked day. The next/confirm button is enabled as soon as anything is selected.
     */
    private fun PostponeDeliveryState.mapStateToUi() = UiPostponeDeliveryState(
        displayMode = displayMode,
        loyaltyProgramEnabled = loyaltyProgramEnabled,
        locale = locale,
        postponeCalendarConfig = PostponeCalendarConfig(
            allDietDays = allDietDays,
            daysForDeliveryCancel = daysForDeliveryCancel,
            deliveryDays = deliveryDays,
            selectedDays = selectedDays.map { it.date }.toSet(),
            currentMonth = currentMonth,
        ),
        isProgressBarVisible = isProgressBarVisible,
        nextConfirmButtonEnabled = selectedDays.isNotEmpty(),
        movedDaysCount = movedDaysCount,
        daysCountConvertedToPoints = daysCountConvertedToPoints,
        loyaltyPoints = loyaltyPoints,
        nextButtonText = when (displayMode) {
            CalendarSelectionType.MOVE_FROM -> R.string.globalnext
            CalendarSelectionType.MOVE_TO -> R.string.globalconfirm
        },
    )

    /**
     * Finds the diet in the stored user panel by the argument id and resets the screen to the
     * first step, clearing selection, counts and postponeDays. If no diet matches, only the
     * progress bar is hidden and all other state is left as it was.
     */
    fun initCalendar() {
        val selectedDiet =
            appPreferences.userPanelStorage.dietVariants.find { it.orderDietId == args.selectedOrderDietId }

        if (selectedDiet == null) {
            _state.update { it.copy(isProgressBarVisible = false) }
            return
        }

        // Diet dates are parsed into a set, so repeated date strings collapse into one calendar
        // day.
        val allDietDates = selectedDiet.daysAsStrings.orEmpty()
            .map { AppDateUtils.parseLocalDateFromStringDate(it) }
            .toSet()

        // Only days flagged availableForDeliveryCancel are kept, as their calendar dates.
        val daysForDeliveryCancel = DeliveryDaysUtils.getDaysForDeliveryCancel(selectedDiet)
            .filter { it.availableForDeliveryCancel }
            .map { it.newCalendarDay }
            .toSet()

        val deliveryDays = selectedDiet.deliveryDaysData
            .map { AppDateUtils.parseLocalDateFromStringDate(it.deliveryDate) }
            .toSet()

        // A diet without days falls back to today for both bounds.
        val minDate = allDietDates.minOrNull() ?: LocalDate.now()
        // For diet days {3 Mar, 10 Mar} the range is 3 Mar to 10 Mar and the calendar opens on 3
        // Mar. With no days, both ends are today.
        val maxDate = allDietDates.maxOrNull() ?: minDate

        // The event is sent from a coroutine while the state update below runs at once, so the
        // view may see the new state before the ranges.
        viewModelScope.launch {
            _eventChannel.send(
                element = PostponeDeliveryEvent.SetCalendarRanges(
                    fromDate = minDate,
                    toDate = maxDate,
                    firstDayOfWeek = firstDayOfWeek,
                )
            )
        }

        _state.update {
            it.copy(
                displayMode = CalendarSelectionType.MOVE_FROM,
                diet = selectedDiet,
                currentMonth = minDate,
                allDietDays = allDietDates,
                daysForDeliveryCancel = daysForDeliveryCancel,
                deliveryDays = deliveryDays,
                selectedDays = emptyList(),
                isProgressBarVisible = false,
                movedDaysCount = 0,
                daysCountConvertedToPoints = 0,
                loyaltyPoints = 0,
                postponeDays = emptyList(),
            )
        }
    }

    /**
     * Looks up the loyalty-program document URL. If no such document is stored the URL is empty,
     * and whenever getUrlInfo returns null no navigation event is sent.
     */
    fun onLoyaltyProgramRegulationsClicked() {
        viewModelScope.launch {
            val informationUrl =
                appPreferences.companyStorage.documents.find { it.code == DocumentType.LOYALTY_PROGRAM }?.document
                    .orEmpty()
            val urlInfo = UrlHelper.getUrlInfo(informationUrl) ?: return@launch
            _eventChannel.send(
                element = PostponeDeliveryEvent.NavigateToInformationClauseFragment(
                    informationUrl,
                    urlInfo,
                )
            )
        }
    }

    /**
     * Selection works by whole delivery: the delivery whose order days contain the clicked date is
     * found, and all of its order days are toggled together. Example: a delivery with Mon (id 1)
     * and Tue (id 2); clicking Tue adds both, and clicking Mon afterwards removes both.
     */
    fun onCalendarClicked(clickedDay: LocalDate) {
        val state = _state.value
        val deliveryDay = state.diet?.deliveryDaysData?.find { entry ->
            val allOrderDayDates = entry.deliveryOrderDays.map {
                AppDateUtils.parseLocalDateFromStringDate(it.menuDate)
            }
            clickedDay in allOrderDayDates
        }

        val clickedDeliveryOrderDays = deliveryDay?.deliveryOrderDays?.map {
            PostponeDayData(
                date = AppDateUtils.parseLocalDateFromStringDate(it.menuDate),
                orderDayId = it.orderDayId,
            )
        }.orEmpty()

        // Clicking an already selected delivery unselects all of its order days
        val selectedDays = state.selectedDays
        // A date outside every delivery gives an empty list, for which containsAll is true and the
        // filter removes nothing, so only currentMonth moves. If only some of the delivery's days
        // are selected, the whole delivery is appended.
        val newSelectedDays = if (selectedDays.containsAll(clickedDeliveryOrderDays)) {
            selectedDays.filter { it !in clickedDeliveryOrderDays }
        } else {
            selectedDays + clickedDeliveryOrderDays
        }

        _state.update {
            it.copy(
                selectedDays = newSelectedDays,
                currentMonth = clickedDay,
            )
        }
    }

    /**
     * Called from the coroutines below around provider calls; it is public, so callers outside can
     * toggle it too.
     */
    fun setProgressVisibility(isProgressVisible: Boolean) {
        _state.update { it.copy(isProgressBarVisible = isProgressVisible) }
    }

    /**
     * Asks the provider where the selected order days would move and switches the screen to the
     * confirm step. A missing diet, order id or selection makes it return silently, before the
     * progress bar is shown.
     */
    private fun getChangeDates() {
        viewModelScope.launch {
            val state = _state.value
            val orderId = state.diet?.orderId ?: return@launch
            val orderDietId = state.diet?.orderDietId ?: return@launch
            val selectedDays = state.selectedDays.takeIf { it.isNotEmpty() } ?: return@launch

            setProgressVisibility(true)

            val result = postponeDeliveryProvider.getDeliveryChangeDates(
                orderId = orderId,
                body = NetworkPostponeDatesRequest(
                    orderDietId = orderDietId,
                    orderDayIds = selectedDays.map { it.orderDayId },
                )
            )

            when (result) {
                is PostponeDeliveryProvider.DeliveryChangeDatesResult.Success -> {
                    // The guards above returned when diet was null on this same snapshot, so the
                    // diet is present here.
                    val diet = state.diet!!

                    // Order days from every returned delivery are flattened; entries without a new
                    // date are skipped for the date set.
                    val orderDays =
                        result.data.deliveries.orEmpty().flatMap { it.deliveryOrderDays.orEmpty() }
                    val orderDayDates =
                        orderDays.mapNotNull { day ->
                            day.newOrderDayDate?.let { AppDateUtils.parseLocalDateFromStringDate(it) }
                        }

                    // The selected days are moved out and the dates they are moved to are added
                    val selectedDates = selectedDays.map { it.date }
                    // Example: diet days {1, 2, 3} with day 2 selected and a returned new date of
                    // 5 give {1, 3, 5}.
                    val newAllDietDays =
                        diet.daysAsStrings.orEmpty()
                            .map { AppDateUtils.parseLocalDateFromStringDate(it) }
                            .toSet()
                            .filterNot { it in selectedDates }
                            .toMutableSet().apply {
                                addAll(orderDayDates)
                            }

                    // A delivery is dropped entirely if any of its order days was selected, and
                    // the new delivery dates from the response are added.
                    val newalldates = diet.deliveryDaysData
                        .filterNot { delivery ->
                            delivery.deliveryOrderDays.any {
                                AppDateUtils.parseLocalDateFromStringDate(it.menuDate) in selectedDates
                            }
                        }
                        .map {
                            AppDateUtils.parseLocalDateFromStringDate(it.deliveryDate)
                        }
                        .toSet()
                        .toMutableSet().apply {
                            addAll(
                                result.data.deliveries.orEmpty()
                                    .mapNotNull { delivery ->
                                        delivery.newDeliveryDate?.let { AppDateUtils.parseLocalDateFromStringDate(it) }
                                    }
                            )
                        }

                    // Days that could be moved are recomputed from the unchanged diet, minus the
                    // ones just selected. Together with the new dates they become the days shown
                    // as selected in the confirm step.
                    val daysForDeliveryCancel = DeliveryDaysUtils.getDaysForDeliveryCancel(diet)
                        .filter {
                            it.availableForDeliveryCancel && (it.newCalendarDay !in selectedDates)
                        }

                    // An order day without an id is given -1L here.
                    val newSelectedDays = daysForDeliveryCancel
                        .map {
                            PostponeDayData(
                                date = it.newCalendarDay,
                                orderDayId = it.orderDayId ?: -1L,
                            )
                        }
                        .toMutableList().apply {
                            // Only returned days that carry both a new date and an order day id
                            // are added.
                            addAll(
                                orderDays.mapNotNull { day ->
                                    val date =
                                        day.newOrderDayDate?.let { AppDateUtils.parseLocalDateFromStringDate(it) }
                                    val orderDayId = day.orderDayId

                                    if (date != null && orderDayId != null) {
                                        PostponeDayData(
                                            date = date,
                                            orderDayId = orderDayId,
                                        )
                                    } else {
                                        null
                                    }
                                }
                            )
                        }

                    // Ranges are sent again because moved dates may fall outside the old min and
                    // max. Nothing is sent if every diet day was selected and the response added no
                    // dates.
                    if (newAllDietDays.isNotEmpty()) {
                        _eventChannel.send(
                            element = PostponeDeliveryEvent.SetCalendarRanges(
                                fromDate = newAllDietDays.min(),
                                toDate = newAllDietDays.max(),
                                firstDayOfWeek = firstDayOfWeek,
                            )
                        )
                    }

                    // Counts missing from the response are shown as zero.
                    val movedDaysCount = result.data.movedDaysCount ?: 0
                    val daysCountConvertedToPoints = result.data.daysCountConvertedToPoints ?: 0
                    val loyaltyPoints = result.data.loyaltyPoints ?: 0

                    // postponeDays keeps the days the user picked, and postponeDelivery sends
                    // those. selectedDays here only shapes what the confirm calendar highlights,
                    // and daysForDeliveryCancel is emptied for this step.
                    _state.update {
                        it.copy(
                            displayMode = CalendarSelectionType.MOVE_TO,
                            allDietDays = newAllDietDays,
                            daysForDeliveryCancel = emptySet(),
                            deliveryDays = newalldates,
                            selectedDays = newSelectedDays,
                            isProgressBarVisible = false,
                            movedDaysCount = movedDaysCount,
                            daysCountConvertedToPoints = daysCountConvertedToPoints,
                            loyaltyPoints = loyaltyPoints,
                            postponeDays = selectedDays,
                        )
                    }
                }

                is PostponeDeliveryProvider.DeliveryChangeDatesResult.Error -> {
                    // On error the mode stays MOVE_FROM with the same selection, so the user can
                    // retry.
                    _eventChannel.send(PostponeDeliveryEvent.MakeError(result.exception))
                    setProgressVisibility(false)
                }
            }
        }
    }

    /**
     * Sends the days saved in postponeDays, not the calendar's current selection, and logs the
     * outcome either way. A missing diet or an empty postponeDays returns silently. The progress
     * bar is hidden after both result branches.
     */
    private fun postponeDelivery() {
        viewModelScope.launch {
            val state = _state.value
            val orderId = state.diet?.orderId ?: return@launch
            val orderDietId = state.diet?.orderDietId ?: return@launch
            val selectedDays = state.postponeDays.takeIf { it.isNotEmpty() } ?: return@launch

            setProgressVisibility(true)

            when (val result = postponeDeliveryProvider.postponeDelivery(
                orderId = orderId,
                body = NetworkPostponeDatesRequest(
                    orderDietId = orderDietId,
                    orderDayIds = selectedDays.map { it.orderDayId },
                )
            )) {
                is PostponeDeliveryProvider.PostponeDeliveryResult.Success -> {
                    logDeliveryMoveEvent(FirebaseEventsResult.OK)
                    observeUserPanelSuccess = true
                    _eventChannel.send(PostponeDeliveryEvent.MakeSuccessAndRefreshUserPanel)
                }

                is PostponeDeliveryProvider.PostponeDeliveryResult.Error -> {
                    logDeliveryMoveEvent(FirebaseEventsResult.ERROR)
                    _eventChannel.send(PostponeDeliveryEvent.MakeError(result.exception))
                }
            }

            setProgressVisibility(false)
        }
    }

    fun onBackClicked() {
        // Back from the confirm step rebuilds the first step from stored data instead of leaving
        // the screen.
        if (_state.value.displayMode == CalendarSelectionType.MOVE_TO) {
            initCalendar()
        } else {
            viewModelScope.launch {
                _eventChannel.send(PostponeDeliveryEvent.NavigateUp(args.isFromMyDiet))
            }
        }
    }

    /**
     * Null until initCalendar has found a matching diet.
     */
    fun getActiveDiet(): ActiveDiet? = _state.value.diet

    /**
     * The same button moves to the next step in MOVE_FROM and submits in MOVE_TO.
     */
    fun onNextButtonClicked() {
        when (_state.value.displayMode) {
            CalendarSelectionType.MOVE_FROM -> getChangeDates()
            CalendarSelectionType.MOVE_TO -> postponeDelivery()
        }
    }

    /**
     * Logs the delivery-move analytics event with the result's enum name as the result parameter.
     */
    private fun logDeliveryMoveEvent(result: FirebaseEventsResult) {
        firebaseAnalytics.logEvent(
            FirebaseEvents.DELIVERY_MOVE.value,
            bundleOf(
                "result" to result.name,
            )
        )
    }

    /**
     * Re-sends the calendar range from the current diet days. Nothing is sent when there are no
     * days, because the min and max are then null.
     */
    fun setCalendarRanges() {
        viewModelScope.launch {
            val minDate = _state.value.allDietDays.minOrNull()
            val maxDate = _state.value.allDietDays.maxOrNull()

            if (minDate != null && maxDate != null) {
                _eventChannel.send(
                    element = PostponeDeliveryEvent.SetCalendarRanges(
                        fromDate = minDate,
                        toDate = maxDate,
                        firstDayOfWeek = firstDayOfWeek,
                    )
                )
            }
        }
    }

    /**
     * Flags both the diet and last-order data for refresh in the shared store, then asks the
     * registered fragments to refresh.
     */
    fun refreshMyDiet() {
        myDietRefreshStateStore.refreshMyDiet(refresh = true)
        myDietRefreshStateStore.refreshLastOrder(refresh = true)
        refreshFragments.refreshFragments()
    }
}
