package pl.garrofen.feature.dietconfiguration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarDisplayMode
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodsDiscountsAdditions
import pl.garrofen.feature.dietconfiguration.ui.model.UiCalendarOrderPeriod
import pl.garrofen.feature.dietconfiguration.ui.model.VariantUserActions
import pl.garrofen.utils.defaultPriceScale
import java.math.BigDecimal
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Locale

class DietConfigurationViewModel(
    private val orderStore: OrderStore,
    private val dietConfigCalendarHelper: DietConfigCalendarHelper,
    private val locale: Locale,
    private val firstDayOfWeek: DayOfWeek
) : ViewModel() {

    private val _state = MutableStateFlow(DietConfigurationState())
    private val _eventChannel = Channel<DietConfigurationEvent>()

    fun onAddWeekClicked() {
        if (verifyUserSelectionChanged(isAddWeek = true)) {
            return
        }

        // The mode switches to manual selection before the early returns below. It stays manual
        // even if no order period or start date is found.
        _state.value = _state.value.updateCalendarDisplayMode(CalendarDisplayMode.MANUAL_SELECTION)

        val orderPeriod = getSelectedOrderPeriod() ?: return

        // A null start date ends the click with the selected dates unchanged.
        val firstDayOnCalendar = dietConfigCalendarHelper.getDateFrom(
            orderPeriodDateFrom = orderPeriod.dateFrom,
            firstAvailableOrderDate = _state.value.orderPeriodsDiscountsAdditions?.discountsAdditions?.firstAvailableOrderDate
        ) ?: return
        val lastDayOnCalendar = dietConfigCalendarHelper.getDateTo(orderPeriod.dateTo)
        // Later code takes last() as the latest selected date, so this list is relied on to be in
        // ascending order.
        val originalSelectedDates = _state.value.userActions.sortedSelectedDates
        // Days are only added, never removed, so the existing selection is kept. A day that is
        // already selected adds nothing new.
        val finalSelectedDates = originalSelectedDates.toMutableSet()
        val excludedDaysList =
            dietConfigCalendarHelper.getExcludedDays(_state.value.orderPeriodsDiscountsAdditions)
                .toList()

        if (originalSelectedDates.isNotEmpty()) {
            val lastDaySelectedByUser = originalSelectedDates.last()

            // Checks the seven days right after the last selected date. For example, with the 10th
            // last selected, it checks the 11th to the 17th. Unavailable days are skipped rather
            // than replaced, so one click can add fewer than seven days.
            for (dayOffset in 1..7) {
                val day = lastDaySelectedByUser.plusDays(dayOffset.toLong())

                if (dietConfigCalendarHelper.checkDayAvailableWhenManualSelectionType(
                        day = day,
                        excludedDays = excludedDaysList,
                        orderPeriod = orderPeriod,
                        discountsAdditions = _state.value.orderPeriodsDiscountsAdditions,
                        userActions = _state.value.userActions,
                        deliveryMethod = _state.value.deliveryMethod,
                        passedDeliveryAddress = _state.value.selectedDeliveryAddressData,
                        firstDayOfWeek = firstDayOfWeek
                    ) &&
                    day >= firstDayOnCalendar &&
                    day <= lastDayOnCalendar
                ) {
                    finalSelectedDates.add(day)
                }
            }
        } else {
            // With nothing selected yet, the search for a start day begins at the first day shown
            // on the calendar and moves forward one day at a time.
            var firstMenuDay = firstDayOnCalendar

            // Look for the first available day within the calendar range and select a week from it
            while (true) {
                if (!excludedDaysList.contains(firstMenuDay) &&
                    dietConfigCalendarHelper.checkDayAvailableWhenManualSelectionType(
                        day = firstMenuDay,
                        excludedDays = excludedDaysList,
                        orderPeriod = orderPeriod,
                        discountsAdditions = _state.value.orderPeriodsDiscountsAdditions,
                        userActions = _state.value.userActions,
                        deliveryMethod = _state.value.deliveryMethod,
                        passedDeliveryAddress = _state.value.selectedDeliveryAddressData,
                        firstDayOfWeek = firstDayOfWeek
                    ) &&
                    firstMenuDay >= firstDayOnCalendar && firstMenuDay <= lastDayOnCalendar
                ) {
                    // Offset 0 includes the first available day itself, so the block spans that
                    // day and the six days after it. Each day is still checked on its own.
                    for (dayOffset in 0..6) {
                        val day = firstMenuDay.plusDays(dayOffset.toLong())
                        if (dietConfigCalendarHelper.checkDayAvailableWhenManualSelectionType(
                                day = day,
                                excludedDays = excludedDaysList,
                                orderPeriod = orderPeriod,
                                discountsAdditions = _state.value.orderPeriodsDiscountsAdditions,
                                userActions = _state.value.userActions,
                                deliveryMethod = _state.value.deliveryMethod,
                                passedDeliveryAddress = _state.value.selectedDeliveryAddressData,
                                firstDayOfWeek = firstDayOfWeek
                            ) &&
                            day >= firstDayOnCalendar &&
                            day <= lastDayOnCalendar
                        ) {
                            finalSelectedDates.add(day)
                        }
                    }
                    break
                }
                firstMenuDay = firstMenuDay.plusDays(1)
            }
        }
        setSelectedDates(finalSelectedDates)
        // toMutableSet keeps insertion order, so this is the last day added by this click. When no
        // new day was added, it is the last previously selected date. With an empty set, the
        // focused month stays as it was.
        val lastSelectedDate = finalSelectedDates.lastOrNull()
        lastSelectedDate?.let {
            setFocusMonth(it)
        }
    }

    fun onClearAllClicked() {
        if (verifyUserSelectionChanged(isClearAll = true)) {
            return
        }

        resetCalendarData()
    }

    fun resetCalendarData() {
        val currentState = _state.value
        val clearedState = currentState.copy(
            userActions = currentState.userActions.copy(selectedDates = emptySet()),
            calendarDisplayMode = CalendarDisplayMode.SELECT_FIRST_ORDER_DATE,
            focusedMonth = LocalDate.now(),
            selectedDates = emptySet(),
            isDatesSelectionValid = false,
            totalPriceDiscounted = BigDecimal.ZERO.defaultPriceScale(),
            showSelectionWarning = false
        )

        // The price per day is computed from the already cleared state, so it reflects an empty
        // selection.
        _state.value = clearedState.copy(
            pricePerDayText = getPricePerDay(
                orderPeriodsDiscountsAdditions = clearedState.orderPeriodsDiscountsAdditions,
                selectedDates = clearedState.userActions.selectedDates,
                networkDietVariants = clearedState.networkDietVariantList,
                userActions = clearedState.userActions,
                deliveryMethod = clearedState.deliveryMethod,
                isTestOrder = clearedState.isTestOrder,
            )
        )
    }

    private fun setSelectedDates(selectedDates: Set<LocalDate>) {
        // update applies the change to the state current at that moment, so the dates and both
        // prices are replaced together.
        _state.update {
            it.updateSelectedDates(selectedDates)
        }
    }

    /**
     * The userActions passed to both price calls still holds the previous dates. The new set
     * reaches the pricing only through selectedDates.
     */
    private fun DietConfigurationState.updateSelectedDates(selectedDates: Set<LocalDate>): DietConfigurationState {
        return this.copy(
            userActions = this.userActions.copy(selectedDates = selectedDates),
            totalPriceDiscounted = getDiscountedPrice(
                discountsAdditions = this.orderPeriodsDiscountsAdditions,
                mergedDeliveryMethodType = this.deliveryMethod,
                selectedDates = selectedDates,
                userActions = this.userActions,
                networkDietVariants = this.networkDietVariantList,
                isTestOrder = this.isTestOrder
            ),
            pricePerDayText = getPricePerDay(
                orderPeriodsDiscountsAdditions = this.orderPeriodsDiscountsAdditions,
                selectedDates = selectedDates,
                networkDietVariants = this.networkDietVariantList,
                userActions = this.userActions,
                deliveryMethod = this.deliveryMethod,
                isTestOrder = this.isTestOrder,
            )
        )
    }

    private fun getPricePerDay(
        orderPeriodsDiscountsAdditions: OrderPeriodsDiscountsAdditions?,
        selectedDates: Set<LocalDate>,
        networkDietVariants: List<NetworkDietVariantDetails>,
        userActions: VariantUserActions,
        deliveryMethod: DeliveryMethod,
        isTestOrder: Boolean,
    ): BigDecimal {
        val discountsAdditions = orderPeriodsDiscountsAdditions?.discountsAdditions

        val selectedVariantDetails =
            networkDietVariants.find { it.dietVariantId == userActions.selectedDietVariantId }

        // A variant that is not found has a null pricing model and falls to the zero price.
        return when (selectedVariantDetails?.pricingModel) {
            PricingModel.MEAL_PRICING -> {
                dietConfigCalendarHelper.getPriceInRangeMealPricing(
                    mergedDeliveryMethodType = deliveryMethod,
                    userActions = userActions,
                    discountsAdditions = orderPeriodsDiscountsAdditions,
                    networkDietVariants = networkDietVariants,
                    selectedDates = selectedDates
                ).defaultPriceScale()
            }

            PricingModel.DAILY_PRICE -> {
                // A test order uses the flat test price whatever dates are chosen, or zero when no
                // test price is given.
                if (isTestOrder) {
                    (orderPeriodsDiscountsAdditions?.discountsAdditions?.testPrice
                        ?: BigDecimal.ZERO).defaultPriceScale()
                } else {
                    if (selectedDates.isEmpty()) {
                        val price = when (deliveryMethod) {
                            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                                discountsAdditions?.price
                            }

                            DeliveryMethod.PICKUP -> {
                                orderPeriodsDiscountsAdditions?.discountsAdditions?.pickupPrice
                            }
                        }
                        price ?: BigDecimal.ZERO
                    }
                    dietConfigCalendarHelper.getPriceInRange(
                        discountsAdditions,
                        deliveryMethod,
                        selectedDates
                    ).defaultPriceScale()
                }
            }

            PricingModel.DAILY_PRICE_MEAL_PRICE -> {
                dietConfigCalendarHelper.getPriceInRangeForDailyPriceMealPrice(
                    mergedDeliveryMethodType = deliveryMethod,
                    userActions = userActions,
                    discountsAdditions = orderPeriodsDiscountsAdditions,
                    networkDietVariants = networkDietVariants,
                    isTestOrder = isTestOrder,
                    selectedDates = selectedDates
                ).defaultPriceScale()
            }

            else -> BigDecimal.ZERO.defaultPriceScale()
        }
    }

    private fun getSelectedOrderPeriod(
        orderPeriodId: Long? = null
    ): UiCalendarOrderPeriod? {
        // An explicitly passed id takes precedence over the period selected in the state.
        val currentOrderPeriodId = orderPeriodId
            ?: _state.value.userActions.selectedOrderPeriodId

        // Periods from all groups are searched together, and the first one with a matching itemId
        // is returned.
        return _state.value.orderPeriodsDiscountsAdditions?.orderPeriodsList?.map { it.orderPeriods }
            ?.flatten()
            ?.find { it.itemId == currentOrderPeriodId }
    }

    private fun DietConfigurationState.updateCalendarDisplayMode(calendarDisplayMode: CalendarDisplayMode): DietConfigurationState {
        return this.copy(
            calendarDisplayMode = calendarDisplayMode
        )
    }

    private fun handleFirstDayAutoSelect(
        firstDayOnCalendar: LocalDate?,
        orderPeriod: UiCalendarOrderPeriod?,
        lastDayOnCalendar: LocalDate
    ) {
        val discountsAdditions =
            _state.value.orderPeriodsDiscountsAdditions?.discountsAdditions
        if (orderPeriod?.automaticallySelectFirstStartDate == true && discountsAdditions != null) {
            val excludedDays =
                dietConfigCalendarHelper.getExcludedDays(_state.value.orderPeriodsDiscountsAdditions)
            val disabledDays =
                dietConfigCalendarHelper.getDisabledDaysOfWeek(
                    orderPeriod = orderPeriod,
                    calendarDisplayMode = _state.value.calendarDisplayMode,
                    mergedDeliveryMethodType = _state.value.deliveryMethod,
                    passedDeliveryAddress = _state.value.selectedDeliveryAddressData,
                    discountsAdditions = discountsAdditions
                )
            // All days are unavailable
            if (disabledDays.size == 7 || firstDayOnCalendar == null) return

            var firstAvailableDay: LocalDate = firstDayOnCalendar

            // Find firstAvailableDay
            while (excludedDays.contains(firstAvailableDay) ||
                disabledDays.contains(firstAvailableDay.dayOfWeek.value)
            ) {
                firstAvailableDay = firstAvailableDay.plusDays(1)
            }

            // The search can run past the last calendar day. In that case nothing is selected
            // automatically.
            if (firstAvailableDay <= lastDayOnCalendar &&
                firstAvailableDay >= firstDayOnCalendar
            ) {
                // The automatic choice goes through the same path as a tap on the calendar.
                onCalendarClicked(firstAvailableDay)
            }
        }
    }

    fun onDietNameClicked() {
        // Channel() has no buffer, so send suspends until the event is collected. The coroutine is
        // cancelled with viewModelScope.
        viewModelScope.launch {
            val dietConfigurationFragmentArgs =
                orderStore.uiState.value.dietConfigurationFragmentArgs
            val dietConfigDetails = dietConfigCalendarHelper.getDietConfigDetails(
                state = _state.value,
                dietImage = dietConfigurationFragmentArgs?.dietImage.orEmpty(),
                args = dietConfigurationFragmentArgs,
                locale = locale
            )
            _eventChannel.send(DietConfigurationEvent.ShowDietConfigDetailsDialog(dietConfigDetails))
        }
    }
}
