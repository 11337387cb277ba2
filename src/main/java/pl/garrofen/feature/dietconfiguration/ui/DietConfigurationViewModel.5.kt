package pl.garrofen.feature.dietconfiguration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.DayOfWeek
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarDisplayMode
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodsDiscountsAdditions
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.utils.AppDateUtils

class DietConfigurationViewModel(
    private val orderStore: OrderStore,
    private val hasSession: Boolean,
    private val dietConfigCalendarHelper: DietConfigCalendarHelper,
    private val firstDayOfWeek: DayOfWeek,
) : ViewModel() {

    private val _state = MutableStateFlow(DietConfigurationState())
    /**
     * Conflated channel: send never suspends, and an event not yet collected is replaced by the
     * next one, so only the latest pending event survives.
     */
    private val _eventChannel = Channel<DietConfigurationEvent>(capacity = Channel.CONFLATED)

    private suspend fun handleCalendarConfigurationFetchError(
        exception: ApiException,
    ) {
        _eventChannel.send(DietConfigurationEvent.MakeError(exception))
        _eventChannel.send(DietConfigurationEvent.SetCalendarSectionVisibility(false))
    }

    private suspend fun handleCalendarConfigurationFetchSuccess(
        apiOrderPeriods: OrderPeriodsDiscountsAdditions,
        args: DietConfigurationFragmentArgs?,
        userActionBasedStatusChange: Boolean,
    ) {
        // Prefers the category flagged as default, else the first one. An empty list gives null
        // category and item ids.
        val orderPeriodCategory =
            apiOrderPeriods.orderPeriodsList.firstOrNull { it.defaultCategory }
                ?: apiOrderPeriods.orderPeriodsList.firstOrNull()

        val orderPeriodCategoryId = orderPeriodCategory?.orderPeriodCategoryId
        val defaultOrderPeriod =
            getDefaultOrderPeriod(
                orderPeriodCategory = orderPeriodCategory,
                args = args,
                userClick = userActionBasedStatusChange,
            )

        // Cart dates, display mode and renew days are restored only when editing without a user click.
        val isEditFlow = args?.orderPath == OrderPath.EDIT_ORDER && !userActionBasedStatusChange
        val itemFromCart = args?.shoppingCart?.firstOrNull { it.orderDietId == args.editedOrderDietId }
        val temporaryDates = if (!isEditFlow) {
            null
        } else {
            itemFromCart
                ?.stringCalendarDays
                ?.map { AppDateUtils.parseLocalDateFromStringDate(it) }
                ?.toSet()
        }
        val calendarDisplayMode = if (!isEditFlow) {
            null
        } else {
            // A null period or any unrecognised selection type falls back to selecting the first
            // order date.
            when (defaultOrderPeriod?.selectionType) {
                CalendarDisplayMode.MANUAL_SELECTION.value -> CalendarDisplayMode.MANUAL_SELECTION
                CalendarDisplayMode.AUTO_SELECT.value -> CalendarDisplayMode.AUTO_SELECT
                else -> CalendarDisplayMode.SELECT_FIRST_ORDER_DATE
            }
        }
        val subscriptionRenewDays = if (!isEditFlow) null else itemFromCart?.subscriptionRenewDays

        // The calendar mode and renew days are null outside the edit flow, so the elvis keeps the
        // previous values there. Price per day is computed in a second copy because it needs the
        // already updated period data and test flag.
        _state.value = _state.value.copy(
            userActions = _state.value.userActions.copy(
                orderPeriodCategoryId = orderPeriodCategoryId,
                itemId = defaultOrderPeriod?.itemId,
            ),
            orderPeriodsDiscountsAdditions = apiOrderPeriods,
            calendarDisplayMode = calendarDisplayMode
                ?: _state.value.calendarDisplayMode,
            subscriptionRenewDays = subscriptionRenewDays
                ?: _state.value.subscriptionRenewDays,
            isTestOrder = defaultOrderPeriod?.testOrder == true,
            isCalendarConfigurationLoaded = true,
        ).let { state ->
            state.copy(
                pricePerDay = getPricePerDay(
                    state.orderPeriodsDiscountsAdditions,
                    state.userActions.selectedDates,
                    state.networkDietVariantList,
                    state.userActions,
                    state.deliveryMethod,
                    state.isTestOrder,
                ),
            )
        }
        val selectedOrderPeriod = getSelectedOrderPeriod()
        val dateFrom = dietConfigCalendarHelper.getDateFrom(
            selectedOrderPeriod?.dateFrom,
            apiOrderPeriods.discountsAdditions.firstAvailableOrderDate,
        )
        val dateTo = dietConfigCalendarHelper.getDateTo(selectedOrderPeriod?.dateTo)
        _eventChannel.send(DietConfigurationEvent.SetCalendarRanges(dateFrom, dateTo, firstDayOfWeek))

        if (isEditFlow) {
            // With no selected period, the edit flow changes neither dates nor focus month.
            selectedOrderPeriod?.let {
                val state = _state.value
                // Null cart dates keep the current selection. An empty set gives a null focus
                // date.
                _state.value = updateFocusMonth(
                    state.updateSelectedDates(
                        selectedDates = temporaryDates
                            ?: state.userActions.selectedDates,
                    ),
                    date = temporaryDates?.maxOrNull(),
                ).handleHideCalendarAfterStartDateSelection(
                    selectedOrderPeriod = it,
                )
            }
        } else {
            handleFirstDayAutoSelect(dateFrom, selectedOrderPeriod, dateTo)
        }
        getDietOwnersList()
        getCompanyExclusionsList()
    }

    private fun getDietOwnersList() {
        val args =
            (orderStore.uiState.value as OrderStore.OrderDataState)
                .dietConfigurationFragmentArgs
        // Owners are listed only without a session. Duplicates by name keep the first cart entry.
        val owners = args?.shoppingCart?.mapNotNull { it.dietOwner }?.distinctBy { it.name }?.takeUnless { hasSession } ?: emptyList()
        // Matches the current order diet or the edited one, whichever comes first in the cart.
        val involvedOrderItem = args?.shoppingCart?.firstOrNull { it.orderDietId == args.orderDietId || it.orderDietId == args.editedOrderDietId }
        val cartOwner = involvedOrderItem?.dietOwner
        _state.update {
            it.copy(
                dietOwners = owners,
                userActions =
                    it.userActions.copy(
                        dietOwnerName = cartOwner?.name,
                        exclusionGroupIds = cartOwner?.exclusionGroups?.map { g -> g.exclusionGroupId }?.toSet() ?: emptySet(),
                        exclusion = cartOwner?.exclusion ?: "",
                    ),
            )
        }
        // Launched because this function is not suspending and send must be.
        viewModelScope.launch {
            _eventChannel.send(DietConfigurationEvent.SetupDietOwnerExclusions(cartOwner?.exclusion ?: ""))
        }
    }
}
