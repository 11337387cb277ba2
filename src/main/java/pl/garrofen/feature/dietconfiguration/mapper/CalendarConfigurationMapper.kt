/*
 * Builds the CalendarConfiguration for the diet-configuration calendar from the loaded order
 * periods with discounts and additions, plus the user's current choices. mapToCalendarConfig first
 * marks the chosen category and period through selectOrderPeriods. It then asks
 * DietConfigCalendarHelper for each derived value: weekend availability, the date range, disabled
 * and excluded days, checkbox visibility and first-order dates. These are packed together with the
 * flags passed straight through. The mapper keeps no state between calls, so every value is
 * recomputed from the arguments.
 */
package pl.garrofen.feature.dietconfiguration.mapper

import java.time.DayOfWeek
import java.time.LocalDate
import javax.inject.Inject
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.dietconfiguration.ui.DietConfigCalendarHelper
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarConfiguration
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarDisplayMode
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodDetails
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodsDiscountsAdditions
import pl.garrofen.feature.dietconfiguration.ui.model.UiCalendarOrderPeriod
import pl.garrofen.feature.dietconfiguration.ui.model.VariantUserActions

class CalendarConfigurationMapper
    @Inject
    constructor(
        private val dietConfigCalendarHelper: DietConfigCalendarHelper
    ) {
        // Returns null only when orderPeriodsDiscountsAdditions is null. Otherwise a configuration
        // is still built when nothing is selected. In that case the period list is empty, start
        // dates are 0, there is no car icon, the add-week button is hidden, and the helper
        // receives null periods.
        fun mapToCalendarConfig(
            orderPeriodsDiscountsAdditions: OrderPeriodsDiscountsAdditions?,
            userActions: VariantUserActions,
            calendarDisplayMode: CalendarDisplayMode,
            firstDayOfWeek: DayOfWeek,
            deliveryMethod: DeliveryMethod,
            selectedDeliveryAddressData: SelectedDeliveryAddressData?,
            currentMonth: LocalDate,
            subscriptionRenewDays: Set<LocalDate>,
            firstOrderDayInfoViewVisible: Boolean,
            hideCalendar: Boolean
        ): CalendarConfiguration? {
            val orderPeriodsWithAdditions = orderPeriodsDiscountsAdditions ?: return null
            val selectedDeliveryAddress = selectedDeliveryAddressData
            // Selection is resolved in two steps: the first selected category, then the first
            // selected period inside it. If no category matches, orderPeriods is empty and
            // selectedOrderPeriod is null.
            val orderPeriodsWithSelectedCategory =
                selectOrderPeriods(orderPeriodsWithAdditions.orderPeriodsList, userActions)
            val selectedOrderPeriodCategory =
                orderPeriodsWithSelectedCategory.firstOrNull { it.isSelected }
            val orderPeriods = selectedOrderPeriodCategory?.orderPeriods.orEmpty()
            val selectedOrderPeriod =
                orderPeriods.firstOrNull { it.isSelected }

            // Friday, Saturday and Sunday availability each come from the helper with the same
            // delivery method, address and discountsAdditions. These three flags are used only for
            // checkbox visibility below.
            val isFridayOrderEnabled =
                dietConfigCalendarHelper.fridayOrdersEnabled(
                    deliveryMethod,
                    selectedDeliveryAddress,
                    orderPeriodsWithAdditions.discountsAdditions
                )
            val isSaturdayOrderEnabled =
                dietConfigCalendarHelper.saturdayOrdersEnabled(
                    deliveryMethod,
                    selectedDeliveryAddress,
                    orderPeriodsWithAdditions.discountsAdditions
                )
            val isSundayOrderEnabled =
                dietConfigCalendarHelper.sundayOrdersEnabled(
                    deliveryMethod,
                    selectedDeliveryAddress,
                    orderPeriodsWithAdditions.discountsAdditions
                )
            // Is 0 when no period is selected. The same number is passed to the helper as
            // minFirstOrderDeliveryDays and emitted as numberOfStartDates.
            val minimumNumberOfDates = selectedOrderPeriod?.numberOfStartDates ?: 0L
            // The helper's result is used twice: as excludedDays in the output, and as
            // disabledDays when computing first-order available dates.
            val additionallyAvailableDatesSet = dietConfigCalendarHelper.getExcludedDays(orderPeriodsWithAdditions)
            // Depends on the display mode as well as the delivery setup. The set is emitted as
            // disabledDaysOfWeek and also limits the first-order date search.
            val daysWithHiddenRemoveButton =
                dietConfigCalendarHelper.getDisabledDaysOfWeek(
                    selectedOrderPeriod,
                    calendarDisplayMode,
                    deliveryMethod,
                    selectedDeliveryAddress,
                    orderPeriodsWithAdditions.discountsAdditions
                )
            // Combines the period's own start with the first available order date from the
            // discount data. The result also seeds the first-order date search below.
            val dateFrom =
                dietConfigCalendarHelper.getDateFrom(
                    selectedOrderPeriod?.dateFrom,
                    orderPeriodsWithAdditions.discountsAdditions.firstAvailableOrderDate
                )
            // Weekend selections come straight from the user's actions and are computed
            // independently of visibility. A checkbox can therefore be hidden while its selected
            // flag stays true.
            val fridaysIsSelected = userActions.fridaysIsSelected
            val saturdaysIsSelected = userActions.saturdaysIsSelected
            val sundaysIsSelected = userActions.sundaysIsSelected
            // Friday and Sunday visibility take firstDayOfWeek. Saturday visibility depends only
            // on availability and the period's selectionType.
            val fridaysVisibleCondition =
                dietConfigCalendarHelper.getFridaysCheckboxVisibleCondition(
                    firstDayOfWeek,
                    isFridayOrderEnabled,
                    selectedOrderPeriod?.selectionType
                )
            val saturdaysVisibleCondition =
                dietConfigCalendarHelper.getSaturdaysCheckboxVisibleCondition(
                    isSaturdayOrderEnabled,
                    selectedOrderPeriod?.selectionType
                )
            val sundaysVisibleCondition =
                dietConfigCalendarHelper.getSundaysCheckboxVisibleCondition(
                    firstDayOfWeek,
                    isSundayOrderEnabled,
                    selectedOrderPeriod?.selectionType
                )
            // Uses only the period's end, unlike dateFrom, which also considers the first
            // available order date.
            val dateTo = dietConfigCalendarHelper.getDateTo(selectedOrderPeriod?.dateTo)
            val active =
                selectedOrderPeriod == null || !(selectedOrderPeriod.editable || calendarDisplayMode == CalendarDisplayMode.SELECT_FIRST_ORDER_DATE)
            val selectedDates = userActions.selectedDates
            val showCarIcon =
                selectedOrderPeriod?.showCarIcon ?: false
            val deliveryDaysOfWeek = dietConfigCalendarHelper.getDeliveryDaysOfWeek(selectedOrderPeriod)

            // First-order candidate dates start at dateFrom and use the minimum start-date count,
            // the excluded days and the disabled weekdays. The display mode is passed so the
            // helper can vary the result per mode.
            val subscriptionSelectFirstDateAvailableDates =
                dietConfigCalendarHelper.getSelectFirstDayAvailableDates(
                    minFirstOrderDeliveryDays = minimumNumberOfDates,
                    localDate = dateFrom,
                    disabledDays = additionallyAvailableDatesSet,
                    disabledDaysOfWeek = daysWithHiddenRemoveButton,
                    calendarDisplayMode = calendarDisplayMode
                )
            // "Add a week" switches the calendar to manual selection, so it is offered only for a
            // selected period whose days are not all picked automatically (AUTO_SELECT).
            val addWeekButtonVisible =
                selectedOrderPeriod != null && selectedOrderPeriod.selectionType != CalendarDisplayMode.AUTO_SELECT.value
            // calendarDisplayMode, firstDayOfWeek, currentMonth, firstOrderDayInfoViewVisible and
            // hideCalendar are passed through unchanged. subscriptionRenewDays is emitted as
            // subscriptionContinuationDays.
            return CalendarConfiguration(
                calendarDisplayMode = calendarDisplayMode,
                orderPeriodsCategoriesList = orderPeriodsWithSelectedCategory,
                orderPeriodList = orderPeriods,
                fridaysIsSelected = fridaysIsSelected,
                saturdaysIsSelected = saturdaysIsSelected,
                sundaysIsSelected = sundaysIsSelected,
                fridaysCheckboxVisible = fridaysVisibleCondition,
                saturdaysCheckboxVisible = saturdaysVisibleCondition,
                sundaysCheckboxVisible = sundaysVisibleCondition,
                dateFrom = dateFrom,
                dateTo = dateTo,
                disabledDaysOfWeek = daysWithHiddenRemoveButton,
                excludedDays = additionallyAvailableDatesSet,
                firstDayOfWeek = firstDayOfWeek,
                numberOfStartDates = minimumNumberOfDates,
                // "active" is true when the calendar takes no day clicks: no period is selected,
                // or the period is not editable outside first-date selection.
                interactionBlocked = active,
                selectedDates = selectedDates,
                showCarIcon = showCarIcon,
                deliveryDaysOfWeek = deliveryDaysOfWeek,
                firstOrderDayAvailableDates = subscriptionSelectFirstDateAvailableDates,
                subscriptionContinuationDays = subscriptionRenewDays,
                currentMonth = currentMonth,
                addWeekButtonVisible = addWeekButtonVisible,
                firstOrderDayInfoViewVisible = firstOrderDayInfoViewVisible,
                hideCalendar = hideCalendar
            )
        }

        // Returns a copy of every category, in the same order. A category is selected only where
        // its orderPeriodCategoryId equals the user's non-null selected category id. Inside that
        // category, a period is selected only if its itemId equals the non-null
        // selectedOrderPeriodId. Example: with category 2 and period 5 chosen, only category 2 and
        // its period 5 come back selected. With a null category id, nothing is selected. If ids
        // repeat, every match is marked, but mapToCalendarConfig then uses only the first.
        private fun selectOrderPeriods(
            allOrderPeriods: List<OrderPeriodDetails>,
            variantUserActions: VariantUserActions
        ): List<OrderPeriodDetails> {
            return allOrderPeriods.map { orderPeriodDetails ->
                val orderPeriodCategoryId = orderPeriodDetails.orderPeriodCategoryId
                val isCategorySelected =
                    (variantUserActions.selectedOrderPeriodCategoryId != null && orderPeriodCategoryId == variantUserActions.selectedOrderPeriodCategoryId)
                orderPeriodDetails.copy(
                    isSelected = isCategorySelected,
                    orderPeriods =
                        orderPeriodDetails.orderPeriods.map { orderPeriod ->
                            orderPeriod.copy(
                                isSelected =
                                    if (variantUserActions.selectedOrderPeriodCategoryId != null && orderPeriodCategoryId == variantUserActions.selectedOrderPeriodCategoryId) {
                                        val orderPeriodId = orderPeriod.itemId
                                        (variantUserActions.selectedOrderPeriodId != null && orderPeriodId == variantUserActions.selectedOrderPeriodId)
                                    } else {
                                        // Periods in categories that are not selected are always
                                        // cleared, even if their ids match selectedOrderPeriodId.
                                        false
                                    }
                            )
                        }
                )
            }
        }
    }
