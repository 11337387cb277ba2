package pl.garrofen.feature.dietconfiguration.ui

import androidx.lifecycle.ViewModel
import java.math.BigDecimal
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.MutableStateFlow
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.dietconfiguration.network.model.Periodicity
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarDisplayMode
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodsDiscountsAdditions
import pl.garrofen.feature.dietconfiguration.ui.model.UiCalendarOrderPeriod
import pl.garrofen.feature.dietconfiguration.ui.model.VariantUserActions
import pl.garrofen.utils.defaultPriceScale

class DietConfigurationViewModel(
    private val dietConfigCalendarHelper: DietConfigCalendarHelper
) : ViewModel() {

    private val _state = MutableStateFlow(DietConfigurationState())

    fun onCalendarClicked(clickedDay: LocalDate) {
        if (verifyUserSelectionChanged(selectedDate = clickedDay)) return
        val currentState = _state.value
        val currentSelectedDates = currentState.userActions.selectedDates
        val selectedOrderPeriod = getSelectedOrderPeriod()

        if (selectedOrderPeriod == null) return

        // Any selectionType other than these two modes ignores the click and leaves the state
        // unchanged.
        val targetCalendarDisplayMode = when (selectedOrderPeriod.selectionType) {
            CalendarDisplayMode.AUTO_SELECT.value -> CalendarDisplayMode.AUTO_SELECT
            CalendarDisplayMode.MANUAL_SELECTION.value -> CalendarDisplayMode.MANUAL_SELECTION
            else -> return
        }

        var tempState = currentState.copy()

        // Every processed click clears verifiedCalendar, so the calendar must be verified again
        // after any change.
        tempState = tempState.copy(verifiedCalendar = false)

        // Clicking a date that is already selected removes it, but only when the period is
        // editable. Otherwise the click goes through the add or auto-select path below.
        if (currentSelectedDates.contains(clickedDay) && selectedOrderPeriod.editable) {
            val updatedDates = currentSelectedDates.filterNot { it == clickedDay }.toSet()
            var newState = tempState
            newState = updateSelectedDates(newState, updatedDates)
            newState = updateFocusMonth(newState, clickedDay)
            // Removing the last selected day sends the calendar back to asking for a first order
            // date.
            if (newState.userActions.selectedDates.isEmpty()) {
                newState =
                    updateCalendarDisplayMode(newState, CalendarDisplayMode.SELECT_FIRST_ORDER_DATE)
            }
            _state.value = newState
        } else {
            if (targetCalendarDisplayMode != tempState.calendarDisplayMode) {
                tempState = updateCalendarDisplayMode(tempState, targetCalendarDisplayMode)
            }
            var newState = tempState

            newState = when {
                selectedOrderPeriod.selectionType == CalendarDisplayMode.MANUAL_SELECTION.value -> {
                    addManualDay(newState, clickedDay)

                }
                selectedOrderPeriod.selectionType == CalendarDisplayMode.AUTO_SELECT.value &&
                        selectedOrderPeriod.periodicity != Periodicity.SUBSCRIPTION -> {
                    handleAutoSelect(newState, selectedOrderPeriod, clickedDay)
                }
                selectedOrderPeriod.selectionType == CalendarDisplayMode.AUTO_SELECT.value &&
                        selectedOrderPeriod.periodicity == Periodicity.SUBSCRIPTION -> {
                    handleSubscriptionSelection(newState, selectedOrderPeriod, clickedDay)
                }
                else -> newState
            }
            // These run after the selection is built. hideCalendar is recomputed on every click,
            // but calendarHidden is only ever set to true here.
            newState = handleHideCalendarParam(newState, selectedOrderPeriod)
            newState = handleHideCalendarAfterStartDateSelection(newState, selectedOrderPeriod)
            _state.value = newState
        }
    }

    private fun getDiscountedPrice(
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        deliveryMethod: DeliveryMethod,
        selectedDates: Set<LocalDate>,
        userActions: VariantUserActions,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        isTestOrder: Boolean
    ): BigDecimal {
        // An empty selection costs zero at the default price scale and skips every pricing lookup.
        if (selectedDates.isEmpty()) return BigDecimal.ZERO.defaultPriceScale()
        val selectedDietVariantId = userActions.selectedDietVariantId
        val selectedDietCaloricVariantId = userActions.selectedDietCaloricVariantId
        val selectedOrderPeriodId = userActions.selectedOrderPeriodId
        val selectedCalories = discountsAdditions?.dietVariantCalories
            ?.firstOrNull { it.dietVariantCaloriesId == selectedDietCaloricVariantId }
        val pricingModel = networkDietVariantList
            .firstOrNull { it.dietVariantId == selectedDietVariantId }
            ?.pricingModel
        val discountedPrice = when (pricingModel) {
            PricingModel.DAILY_PRICE -> {
                // A test order is testPrice times the number of days. For example, 3 days at 40.00
                // gives 120.00.
                if (isTestOrder) {
                    discountsAdditions?.discountsAdditions?.testPrice
                        ?.multiply(BigDecimal.valueOf(selectedDates.size.toLong()))
                } else {
                    dietConfigCalendarHelper.calculateDiscountedPrice(
                        discountsAdditions?.discountsAdditions,
                        deliveryMethod,
                        selectedDates
                    )
                }
            }
            // Order-period pricing is a flat price for the period, whatever the number of selected
            // days.
            PricingModel.ORDER_PERIOD_PRICE -> {
                val orderPeriodPrices = selectedCalories?.orderPeriodsPrices
                    ?.firstOrNull { it.orderPeriodId == selectedOrderPeriodId }
                when (deliveryMethod) {
                    // Digital products are priced at the delivery price, not the pickup price.
                    DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> orderPeriodPrices?.price
                    DeliveryMethod.PICKUP -> orderPeriodPrices?.pickupPrice
                }
            }
            PricingModel.MEAL_PRICE -> {
                dietConfigCalendarHelper.calculateDiscountedPriceWithMealPricingModel(
                    deliveryMethod,
                    userActions,
                    discountsAdditions,
                    networkDietVariantList,
                    selectedDates
                )
            }
            PricingModel.DAILY_PRICE_MEAL_PRICE -> {
                dietConfigCalendarHelper.calculateDiscountedPriceForDailyPriceMealPrice(
                    deliveryMethod,
                    userActions,
                    discountsAdditions,
                    networkDietVariantList,
                    selectedDates,
                    isTestOrder
                )
            }
            else -> null
        }
        // A missing price or an unknown pricing model gives zero rather than null.
        return discountedPrice?.defaultPriceScale() ?: BigDecimal.ZERO.defaultPriceScale()
    }

    private fun handleHideCalendarParam(
        state: DietConfigurationState, selectedOrderPeriod: UiCalendarOrderPeriod
    ): DietConfigurationState {
        // The calendar is hidden only when both flags are set.
        return state.copy(
            hideCalendar = selectedOrderPeriod.hideCalendar && selectedOrderPeriod.automaticallySelectFirstStartDate
        )
    }

    private fun handleHideCalendarAfterStartDateSelection(
        state: DietConfigurationState,
        selectedOrderPeriod: UiCalendarOrderPeriod
    ): DietConfigurationState {
        return if (selectedOrderPeriod.hideCalendarAfterStartDateSelection) {
            state.copy(calendarHidden = true)
        } else {
            state
        }
    }

    private fun addManualDay(
        state: DietConfigurationState, date: LocalDate
    ): DietConfigurationState {
        // Adding a date that is already selected leaves the set unchanged, but the focus month
        // still moves to it.
        val updatedDates = state.userActions.selectedDates.toMutableSet().apply {
            add(date)
        }
        var tempState = updateSelectedDates(state, updatedDates)
        tempState = updateFocusMonth(tempState, date)
        return tempState
    }

    private fun handleAutoSelect(
        state: DietConfigurationState, period: UiCalendarOrderPeriod, date: LocalDate
    ): DietConfigurationState {
        val currentDates = state.userActions.selectedDates
        // Once days are selected in an editable period, further clicks add one day at a time
        // instead of rebuilding the block from the clicked date.
        if (currentDates.isNotEmpty() && period.editable) {
            var tempState =
                updateSelectedDates(state, currentDates.toMutableSet().apply { add(date) })
            tempState = updateFocusMonth(tempState, date)
            return tempState
        }
        val autoDays = mutableSetOf<LocalDate>()
        val min = dietConfigCalendarHelper.getDateFrom(
            period.dateFrom,
            state.orderPeriodsDiscountsAdditions?.discountsAdditions?.firstAvailableOrderDate
        )
        val maxDate = dietConfigCalendarHelper.getDateTo(period.dateTo)
        // Every unavailable day extends the loop by one more day
        var maxDays = period.numberOfDays

        var i = 0
        while (i < maxDays) {
            val day = date.plusDays(i.toLong())
            val noMinDate = min == null
            val notBeforeMin = min != null && day >= min
            val notAfterMax = day <= maxDate
            val inRange = min != null && day >= min && day <= maxDate
            if (noMinDate || notBeforeMin || notAfterMax || inRange) {
                val checkAvailability = dietConfigCalendarHelper.checkDayAvailableWhenAutomaticSelectionType(
                    day,
                    period,
                    state.orderPeriodsDiscountsAdditions,
                    state.deliveryMethod,
                    state.selectedDeliveryAddressData
                )
                if (checkAvailability) {
                    autoDays.add(day)
                } else {
                    maxDays++
                }
            }
            i++
        }
        // The generated block replaces the previous selection.
        var newState = state.copy()
        // mutableSetOf keeps insertion order, so this is the latest generated day.
        val lastAutoDay = autoDays.lastOrNull()
        if (lastAutoDay != null) {
            newState = updateFocusMonth(newState, lastAutoDay)
        }
        newState = updateSelectedDates(newState, autoDays)
        return newState
    }

    private fun handleSubscriptionSelection(
        state: DietConfigurationState, period: UiCalendarOrderPeriod, date: LocalDate
    ): DietConfigurationState {
        val maxDate = dietConfigCalendarHelper.getDateTo(period.dateTo)
        // maxDate is inclusive. Days after it are dropped, which can leave fewer weeks than
        // numberOfWeeks.
        val currentAutoBlockSelection = getSubscriptionDays(date, period, period.numberOfWeeks)
            .filter { day -> day.isBefore(maxDate) || day.isEqual(maxDate) }
        // The clicked date is added first in week 0, so this is normally the clicked date itself.
        val renewDate = currentAutoBlockSelection.firstOrNull()
        val currentAutoBlockRenew = renewDate?.let {
            // WEEKS.between counts only whole weeks. For example, 10 weeks and 3 days gives 10.
            // Renewal days therefore stop before any trailing partial week.
            getSubscriptionDays(it, period, ChronoUnit.WEEKS.between(
                it,
                dietConfigCalendarHelper.getMaxCalendarRangeDate().plusMonths(1)
            ))
        } ?: emptySet()
        var tempState = state.copy()
        val lastAutoDay = currentAutoBlockSelection.lastOrNull()
        if (lastAutoDay != null) {
            tempState = updateFocusMonth(tempState, lastAutoDay)
        }
        // Renewal days are stored alongside the selection. The selection remains the only set that
        // is priced.
        tempState = updateSubscriptionRenewDays(tempState, currentAutoBlockRenew)
        tempState = updateSelectedDates(tempState, currentAutoBlockSelection.toSet())
        return tempState
    }

    private fun updateSubscriptionRenewDays(
        state: DietConfigurationState,
        renewSubscriptionDays: Set<LocalDate>
    ): DietConfigurationState {
        return state.copy(subscriptionRenewDates = renewSubscriptionDays)
    }

    private fun getSubscriptionDays(
        date: LocalDate, period: UiCalendarOrderPeriod, weeksCount: Long
    ): Set<LocalDate> {
        val result = mutableSetOf<LocalDate>()
        // A weeksCount of zero or less yields an empty set.
        for (weekIndex in 0L until weeksCount) {
            val weekDays = mutableSetOf<LocalDate>()
            // The clicked date is always in week 0 without an availability check, and it counts
            // toward numberOfDaysPerWeek.
            if (weekIndex == 0L) weekDays.add(date)
            var d = 0
            // At most 7 consecutive days are examined per week. If fewer are available, that week
            // gets fewer days.
            while (d < 7 && weekDays.size != period.numberOfDaysPerWeek) {
                // Weeks are counted from the clicked date, not from a calendar week start. A
                // Wednesday click makes each week run Wednesday to Tuesday.
                val newDate = date.plusWeeks(weekIndex).plusDays(d.toLong())
                // Availability is checked against the currently published state, not the state
                // being built by the caller.
                val available = dietConfigCalendarHelper.checkDayAvailableWhenAutomaticSelectionType(
                    newDate,
                    period,
                    _state.value.orderPeriodsDiscountsAdditions,
                    _state.value.deliveryMethod,
                    _state.value.selectedDeliveryAddressData
                )
                if (available) {
                    weekDays.add(newDate)
                }
                d++
            }
            result.addAll(weekDays)
            weekDays.clear()
        }
        return result
    }

}
