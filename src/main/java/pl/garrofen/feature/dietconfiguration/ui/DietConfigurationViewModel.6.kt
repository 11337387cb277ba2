package pl.garrofen.feature.dietconfiguration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider.CompanyExclusionsListResult
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodDetails
import pl.garrofen.feature.dietconfiguration.ui.model.UiCalendarOrderPeriod
import pl.garrofen.feature.dietconfiguration.ui.model.VariantUserActions

class DietConfigurationViewModel(
    private val dietConfigurationProvider: DietConfigurationProvider,
    private val dietConfigCalendarHelper: DietConfigCalendarHelper
) : ViewModel() {

    private val _state = MutableStateFlow(DietConfigurationState())
    /**
     * BUFFERED lets send suspend only when the buffer is full, so events sent while nothing
     * collects wait in the buffer instead of being lost.
     */
    private val _eventChannel = Channel<DietConfigurationEvent>(Channel.BUFFERED)

    private val hasSession: Boolean = false

    /**
     * An Error result only emits MakeError and leaves networkCompanyExclusions unchanged. Both
     * results fall through to hiding the progress indicator.
     */
    private suspend fun getCompanyExclusionsList() {
        if (hasSession) return
        setProgressVisibility(isVisible = true)
        when (val result = dietConfigurationProvider.getCompanyExclusionsList()) {
            is CompanyExclusionsListResult.Error -> {
                _eventChannel.send(DietConfigurationEvent.MakeError(result.exception))
            }

            is CompanyExclusionsListResult.Success -> {
                _state.update { it.copy(networkCompanyExclusions = result.data) }
            }
        }
        setProgressVisibility(isVisible = false)
    }

    // Prefers the period passed in the args unless the user picked the category, then falls back to the default period.
    private fun getDefaultOrderPeriod(
        orderPeriodCategory: OrderPeriodDetails?,
        args: DietConfigurationFragmentArgs? = null,
        userClick: Boolean
    ): UiCalendarOrderPeriod? {
        // With userClick = true the args match is discarded, so the result is the first period
        // flagged defaultPeriod, or null when none is flagged or the category is null.
        return orderPeriodCategory?.orderPeriods?.firstOrNull() { it.itemId == args?.orderPeriodId }
            .takeIf { !userClick }
            ?: orderPeriodCategory?.orderPeriods?.firstOrNull { it.defaultPeriod }
    }

    fun orderPeriodCategorySelected(orderPeriodCategoryId: Long) {
        // Picking the category that is already selected does nothing, so calendar data and the
        // chosen period survive a repeated tap.
        if ((_state.value.userActions.selectedOrderPeriodCategoryId == null ||
                    orderPeriodCategoryId != _state.value.userActions.selectedOrderPeriodCategoryId) &&
            !verifyUserSelectionChanged(orderPeriodCategoryId = orderPeriodCategoryId)
        ) {
            resetCalendarData()
            val orderPeriodsDiscountsAdditions =
                _state.value.orderPeriodsDiscountsAdditions?.orderPeriodsList?.firstOrNull {
                    it.orderPeriodCategoryId == orderPeriodCategoryId
                }
            val defaultOrderPeriod = getDefaultOrderPeriod(
                orderPeriodCategory = orderPeriodsDiscountsAdditions,
                userClick = true
            )
            // A fresh VariantUserActions is built, so fields not passed here, such as the day
            // checkboxes and selectedDates, take their constructor defaults.
            _state.update {
                it.copy(
                    userActions = VariantUserActions(
                        selectedDietVariantId = it.userActions.selectedDietVariantId,
                        selectedDietCaloricVariantId = it.userActions.selectedDietCaloricVariantId,
                        dietVariantMealIdsAndCount = it.userActions.dietVariantMealIdsAndCount,
                        selectedOrderPeriodCategoryId = orderPeriodCategoryId,
                        selectedOrderPeriodId = defaultOrderPeriod?.itemId
                    ),
                    isTestOrder = (defaultOrderPeriod?.testOrder == true),
                    resetCalendarDays = true
                )
            }
            // This runs after the update above, so getSelectedOrderPeriod sees the newly chosen
            // period id.
            viewModelScope.launch {
                val selectedOrderPeriod = getSelectedOrderPeriod()
                val dateFrom = dietConfigCalendarHelper.getDateFrom(
                    selectedOrderPeriod?.dateFrom,
                    _state.value.orderPeriodsDiscountsAdditions?.discountsAdditions?.firstAvailableOrderDate
                )
                val dateTo = dietConfigCalendarHelper.getDateTo(selectedOrderPeriod?.dateTo)
                // The range event is queued before handleFirstDayAutoSelect runs, and both use the
                // same dateFrom and dateTo.
                _eventChannel.send(DietConfigurationEvent.SetCalendarRanges(dateFrom, dateTo, firstDayOfWeek))
                handleFirstDayAutoSelect(dateFrom, selectedOrderPeriod, dateTo)
            }
        }
    }

    fun orderPeriodSelected(orderPeriodId: Long) {
        if ((_state.value.userActions.selectedOrderPeriodId == null ||
                    orderPeriodId != _state.value.userActions.selectedOrderPeriodId) &&
            !verifyUserSelectionChanged(orderPeriodId = orderPeriodId)
        ) {
            resetCalendarData()
            val selectedOrderPeriod = getSelectedOrderPeriod(orderPeriodId)
            // The price is computed in a second step so getPricePerDay sees the new period id and
            // isTestOrder, not the previous ones.
            _state.value = _state.value.copy().let {
                it.copy(
                    userActions = VariantUserActions(
                        selectedDietVariantId = it.userActions.selectedDietVariantId,
                        selectedDietCaloricVariantId = it.userActions.selectedDietCaloricVariantId,
                        dietVariantMealIdsAndCount = it.userActions.dietVariantMealIdsAndCount,
                        selectedOrderPeriodCategoryId = it.userActions.selectedOrderPeriodCategoryId,
                        selectedOrderPeriodId = orderPeriodId
                    ),
                    isTestOrder = selectedOrderPeriod?.testOrder ?: false,
                    resetCalendarDays = true
                )
            }.let {
                it.copy(
                    dietVariantPricePerDay = getPricePerDay(
                        orderPeriodsDiscountsAdditions = it.orderPeriodsDiscountsAdditions,
                        dietVariantCalendarDays = it.userActions.selectedDates,
                        networkDietVariantData = it.networkDietVariantList,
                        userActions = it.userActions,
                        orderDeliveryMethod = it.deliveryMethod,
                        isTestOrder = it.isTestOrder
                    )
                )
            }
            // The range comes from the period looked up before the state change. Unlike category
            // selection, it is computed outside the coroutine.
            val dateFrom = dietConfigCalendarHelper.getDateFrom(
                selectedOrderPeriod?.dateFrom,
                _state.value.orderPeriodsDiscountsAdditions?.discountsAdditions?.firstAvailableOrderDate
            )
            val dateTo = dietConfigCalendarHelper.getDateTo(selectedOrderPeriod?.dateTo)
            viewModelScope.launch {
                _eventChannel.send(DietConfigurationEvent.SetCalendarRanges(dateFrom, dateTo, firstDayOfWeek))
                handleFirstDayAutoSelect(dateFrom, selectedOrderPeriod, dateTo)
            }
        }
    }

    fun fridaysCheckboxClicked() {
        // update re-applies the lambda if the state changed meanwhile, so two quick taps give two
        // toggles and neither is lost.
        _state.update {
            it.copy(
                userActions = it.userActions.copy(
                    fridaysIsSelected = !it.userActions.fridaysIsSelected
                )
            )
        }
    }

    fun saturdaysCheckboxClicked() {
        _state.update {
            it.copy(
                userActions = it.userActions.copy(
                    saturdaysIsSelected = !it.userActions.saturdaysIsSelected
                )
            )
        }
    }

    fun sundaysCheckboxClicked() {
        _state.update {
            it.copy(
                userActions = it.userActions.copy(
                    sundaysIsSelected = !it.userActions.sundaysIsSelected
                )
            )
        }
    }

    private fun setFocusMonth(date: LocalDate?) {
        _state.update { updateFocusMonth(it, date) }
    }

    /**
     * A null date leaves the state as it was, keeping the current focusDate.
     */
    private fun updateFocusMonth(state: DietConfigurationState, date: LocalDate?): DietConfigurationState {
        return date?.let {
            state.copy(
                focusDate = it
            )
        } ?: state
    }

}
