/*
 * Turns a diet's delivery days into date-ordered lists: all days as calendar entries for
 * cancelling deliveries, or just the days open to an address change.
 */
package pl.garrofen.utils

import pl.garrofen.base.ui.data.ActiveDiet
import pl.garrofen.feature.canceldelivery.ui.model.UiCalendarDayData
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkDay

object DeliveryDaysUtils {

    fun getDaysForDeliveryCancel(selectedDiet: ActiveDiet): List<UiCalendarDayData> {
        return selectedDiet.daysData
            .map { day ->
                UiCalendarDayData(
                    day.dayAsString,
                    newCalendarDay = AppDateUtils.parseLocalDateFromStringDate(day.dayAsString),
                    day.orderDayId,
                    day.availableForCancel
                )
            }
            .sortedBy { it.newCalendarDay }
    }

    /**
     * Days not flagged availableForAddressChange are dropped before sorting, so an empty list
     * means none can be changed.
     */
    fun getAvailableDaysForDeliveryAddressChange(selectedDiet: ActiveDiet): List<NetworkDay> =
        selectedDiet.daysData
            .filter { it.availableForAddressChange }
            .sortedBy { AppDateUtils.parseLocalDateFromString(it.dayAsString) }
}
