/*
 * Turns the server's discounts, additions and order periods for one diet variant and caloric level
 * into DiscountsAndAdditions. Prices and discounts get zero defaults, and each order period goes
 * through mapOrderPeriod in the server's order. The additions go through AdditionsMapper with null
 * as the second argument. In each period, numeric limits default to zero, except maxOrderDays,
 * which defaults to Int.MAX_VALUE so that an absent maximum sets no upper bound. periodicity
 * defaults to ONE_TIME, and every period starts with isSelected false, whatever defaultPeriod
 * says.
 */
package pl.garrofen.feature.order.mapper

import java.math.BigDecimal
import javax.inject.Inject
import pl.garrofen.base.ui.string.RString
import pl.garrofen.feature.dietconfiguration.mapper.AdditionsMapper
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscountsAndAdditionsAndOrderPeriods
import pl.garrofen.feature.dietconfiguration.network.model.NetworkOrderPeriods
import pl.garrofen.feature.dietconfiguration.network.model.Periodicity
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarDisplayMode
import pl.garrofen.feature.dietconfiguration.ui.model.UiCalendarOrderPeriod
import pl.garrofen.feature.order.ui.model.DiscountsAndAdditions
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * Maps the discounts, additions and order periods of a diet variant. A missing price is zero and a
 * missing user discount is 0.0, which the cart reads as no discount.
 */
class SelectDeliveryDaysDiscountsMapper @Inject constructor() :
    NetworkMapper<NetworkDiscountsAndAdditionsAndOrderPeriods, DiscountsAndAdditions> {

    /**
     * calories passes through toInt before toString, so any fraction is dropped: 1999.7 becomes
     * "1999". price and pickupPrice fall back to BigDecimal.ZERO. userDiscount and
     * userDiscountAmount fall back to NO_DISCOUNT instead, so a missing discount and a missing
     * price are both zero but differ in scale. The name fields are passed through unchanged, and
     * the orderPeriods list keeps the length of the server's list, so an empty list stays empty.
     */
    override fun mapFromNetwork(response: NetworkDiscountsAndAdditionsAndOrderPeriods) =
        DiscountsAndAdditions(
            price = response.price ?: BigDecimal.ZERO,
            pickupPrice = response.pickupPrice ?: BigDecimal.ZERO,
            calories = response.calories.toInt().toString(),
            caloriesDisplayName = response.caloriesDisplayName.orEmpty(),
            dietName = response.dietName,
            dietVariantName = response.dietVariantName,
            userDiscount = response.userDiscount ?: NO_DISCOUNT,
            userDiscountAmount = response.userDiscountAmount ?: NO_DISCOUNT,
            orderPeriods = response.orderPeriods.map(::mapOrderPeriod),
            addition = AdditionsMapper.mapToUiAddition(response.additions, null)
        )

    /**
     * An absent flag is false; an absent selection type means the first order date is picked.
     */
    fun mapOrderPeriod(period: NetworkOrderPeriods) = UiCalendarOrderPeriod(
        itemId = period.orderPeriodId,
        name = RString.PlainRString(period.name.orEmpty()),
        selectionType = period.selectionType ?: CalendarDisplayMode.SELECT_FIRST_ORDER_DATE.value,
        numberOfDays = period.numberOfDays ?: 0,
        selectMonday = period.selectMonday == true,
        selectTuesday = period.selectTuesday == true,
        selectWednesday = period.selectWednesday == true,
        selectThursday = period.selectThursday == true,
        selectFriday = period.selectFriday == true,
        selectSaturday = period.selectSaturday == true,
        selectSunday = period.selectSunday == true,
        startOnMonday = period.startOnMonday == true,
        startOnTuesday = period.startOnTuesday == true,
        startOnWednesday = period.startOnWednesday == true,
        startOnThursday = period.startOnThursday == true,
        startOnFriday = period.startOnFriday == true,
        startOnSaturday = period.startOnSaturday == true,
        startOnSunday = period.startOnSunday == true,
        editable = period.editable == true,
        lockUncheckedDays = period.lockUncheckedDays == true,
        testOrder = period.testOrder == true,
        orderGapsAllowed = period.orderGapsAllowed == true,
        minOrderDays = period.minOrderDays ?: 0,
        maxOrderDays = period.maxOrderDays ?: Int.MAX_VALUE,
        dateFrom = period.dateFrom,
        dateTo = period.dateTo,
        defaultPeriod = period.defaultPeriod == true,
        isSelected = false,
        orderPeriodName = period.name,
        showCarIcon = period.showCarIcon == true,
        deliveryOnMonday = period.deliveryOnMonday == true,
        deliveryOnTuesday = period.deliveryOnTuesday == true,
        deliveryOnWednesday = period.deliveryOnWednesday == true,
        deliveryOnThursday = period.deliveryOnThursday == true,
        deliveryOnFriday = period.deliveryOnFriday == true,
        deliveryOnSaturday = period.deliveryOnSaturday == true,
        deliveryOnSunday = period.deliveryOnSunday == true,
        numberOfStartDates = period.numberOfStartDates ?: 0L,
        automaticallySelectFirstStartDate = period.automaticallySelectFirstStartDate == true,
        periodicity = period.periodicity ?: Periodicity.ONE_TIME,
        hideCalendar = period.hideCalendar == true,
        hideCalendarAfterStartDateSelection = period.hideCalendarAfterStartDateSelection == true,
        numberOfWeeks = period.numberOfWeeks ?: 0,
        numberOfDaysPerWeek = period.numberOfDaysPerWeek ?: 0
    )

    /**
     * Private, so NO_DISCOUNT is visible only inside this mapper.
     */
    private companion object {
        // Zero with scale 1, so it prints as 0.0. It is not equals to BigDecimal.ZERO, although
        // compareTo finds the two equal, so any check that uses equals against ZERO would not
        // treat this default as zero.
        val NO_DISCOUNT: BigDecimal = BigDecimal.ZERO.setScale(1)
    }
}
