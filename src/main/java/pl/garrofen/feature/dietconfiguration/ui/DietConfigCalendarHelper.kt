/*
 * Works out which calendar days a diet order can use and what the order costs. Day rules combine
 * company settings captured when the helper is created with order-period flags and with area or
 * address weekend flags. From these it yields disabled weekdays, excluded dates, the first
 * selectable dates and per-day availability for automatic and manual selection. Pricing branches
 * on the selected variant's PricingModel: each model is reduced to a per-day price, a discount
 * tier is picked by the number of selected dates, and the result is multiplied by that count.
 * getDietConfigDetails combines these with additions and loyalty points into one summary.
 */
package pl.garrofen.feature.dietconfiguration.ui

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Locale
import javax.inject.Inject
import kotlin.ranges.IntRange
import pl.garrofen.R
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.dietconfiguration.mapper.DietConfigDetailsMapper
import pl.garrofen.feature.dietconfiguration.network.model.DailyDiscountType
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscount
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscountsAndAdditionsAndOrderPeriods
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarDisplayMode
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigDetails
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodsDiscountsAdditions
import pl.garrofen.feature.dietconfiguration.ui.model.UiCalendarOrderPeriod
import pl.garrofen.feature.dietconfiguration.ui.model.UiDietVariantCalories
import pl.garrofen.feature.dietconfiguration.ui.model.VariantUserActions
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.defaultPriceScale

/**
 * Every property is a val set in its initializer, so the company values are captured once per
 * instance. Each method derives its result only from its arguments and those values, so calls can
 * come in any order.
 */
class DietConfigCalendarHelper @Inject constructor(
    appPreferences: AppPreferences,
) {
    /**
     * Used only by areWeekendOrdersAvailable, where the path decides whether address-level weekend
     * flags may replace the delivery-area flags.
     */
    private val placeOrderPath = appPreferences.companyStorage.placeOrderPath
    /**
     * Both loyalty flags must be true for getLoyaltyPoints to return anything but 0; the exchange
     * rate multiplies whole price units.
     */
    private val isLoyaltyProgramEnabled = appPreferences.companyStorage.loyaltyProgram.isLoyaltyProgramEnabled
    private val isOrderPointsEnabled = appPreferences.companyStorage.loyaltyProgram.isOrderPointsEnabled
    private val orderPointsExchangeRate = appPreferences.companyStorage.loyaltyProgram.orderPointsExchangeRate
    /**
     * Fixed at construction as twelve months after that day. getDateTo falls back to it, so an
     * instance kept across midnight keeps its original limit.
     */
    val maxCalendarRangeDate: LocalDate = LocalDate.now().plusMonths(12)

    /**
     * Friday, Saturday and Sunday availability all resolve through areWeekendOrdersAvailable; only
     * the address and area flag pair differs.
     */
    fun fridayOrdersEnabled(
        deliveryMethod: DeliveryMethod,
        selectedDeliveryAddressData: SelectedDeliveryAddressData?,
        discountsAdditions: NetworkDiscountsAndAdditionsAndOrderPeriods
    ): Boolean {
        return areWeekendOrdersAvailable(
            deliveryMethod,
            regionOrdersAvailable = selectedDeliveryAddressData?.orderForFridayAllowed,
            deliveryAreaOrdersAvailable = discountsAdditions.fridayOrdersAvailable
        )
    }

    fun saturdayOrdersEnabled(
        deliveryMethod: DeliveryMethod,
        selectedDeliveryAddressData: SelectedDeliveryAddressData?,
        discountsAdditions: NetworkDiscountsAndAdditionsAndOrderPeriods
    ): Boolean {
        return areWeekendOrdersAvailable(
            deliveryMethod,
            regionOrdersAvailable = selectedDeliveryAddressData?.orderForSaturdayAllowed,
            deliveryAreaOrdersAvailable = discountsAdditions.saturdayOrdersAvailable
        )
    }

    fun sundayOrdersEnabled(
        deliveryMethod: DeliveryMethod,
        selectedDeliveryAddressData: SelectedDeliveryAddressData?,
        discountsAdditions: NetworkDiscountsAndAdditionsAndOrderPeriods
    ): Boolean {
        return areWeekendOrdersAvailable(
            deliveryMethod,
            regionOrdersAvailable = selectedDeliveryAddressData?.orderForSundayAllowed,
            deliveryAreaOrdersAvailable = discountsAdditions.sundayOrdersAvailable
        )
    }

    /**
     * Returns the later of two optional date strings. A null or blank string counts as absent, and
     * null comes back only when both are absent. Example: the first string gives the 10th, the
     * second the 3rd of the same month, so the result is the 10th.
     */
    fun getDateFrom(firstDate: String?, secondDate: String?): LocalDate? {
        return when {
            firstDate.isNullOrBlank() && secondDate.isNullOrBlank() -> null
            firstDate.isNullOrBlank() && !secondDate.isNullOrBlank() -> AppDateUtils.parseLocalDateFromStringDate(
                secondDate
            )
            !firstDate.isNullOrBlank() && secondDate.isNullOrBlank() -> AppDateUtils.parseLocalDateFromStringDate(
                firstDate
            )
            !firstDate.isNullOrBlank() && !secondDate.isNullOrBlank() -> {
                // Take latest from two dates
                val firstDateLocal = AppDateUtils.parseLocalDateFromStringDate(firstDate)
                val secondDateLocal = AppDateUtils.parseLocalDateFromStringDate(secondDate)

                // With equal dates the first is returned, which is the same value either way.
                if (firstDateLocal >= secondDateLocal) {
                    firstDateLocal
                } else {
                    secondDateLocal
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * A null or blank end bound becomes maxCalendarRangeDate rather than null, so callers always
     * get a concrete end date.
     */
    fun getDateTo(dateString: String?): LocalDate {
        return if (!dateString.isNullOrBlank()) {
            AppDateUtils.parseLocalDateFromStringDate(dateString)
        } else {
            maxCalendarRangeDate
        }
    }

    /**
     * Builds the set of ISO day numbers (DayOfWeek.value, Monday = 1 to Sunday = 7) that the
     * calendar must disable. A null period gives an empty set, so nothing is disabled. Weekend
     * days are added first when ordering is forbidden, then the display mode adds more.
     */
    fun getDisabledDaysOfWeek(
        selectedOrderPeriod: UiCalendarOrderPeriod?,
        calendarDisplayMode: CalendarDisplayMode,
        deliveryMethod: DeliveryMethod,
        selectedDeliveryAddressData: SelectedDeliveryAddressData?,
        discountsAdditions: NetworkDiscountsAndAdditionsAndOrderPeriods
    ): Set<Int> = mutableSetOf<Int>().also { resultSet ->
        selectedOrderPeriod?.let {
            val fridayOrdersAvailable = fridayOrdersEnabled(
                deliveryMethod,
                selectedDeliveryAddressData,
                discountsAdditions
            )
            val saturdayOrdersAvailable = saturdayOrdersEnabled(
                deliveryMethod,
                selectedDeliveryAddressData,
                discountsAdditions
            )
            val sundayOrdersAvailable = sundayOrdersEnabled(
                deliveryMethod,
                selectedDeliveryAddressData,
                discountsAdditions
            )
            // The result is a set, so the same day can be added twice without harm. Friday can be
            // disabled here and again by startOnFriday below.
            if (!fridayOrdersAvailable) resultSet.add(DayOfWeek.FRIDAY.value)
            if (!saturdayOrdersAvailable) resultSet.add(DayOfWeek.SATURDAY.value)
            if (!sundayOrdersAvailable) resultSet.add(DayOfWeek.SUNDAY.value)
            when (calendarDisplayMode) {
                // While the first order date is being chosen, only the weekdays that the period
                // allows as a start stay enabled.
                CalendarDisplayMode.SELECT_FIRST_ORDER_DATE -> {
                    if (!it.startOnMonday) resultSet.add(DayOfWeek.MONDAY.value)
                    if (!it.startOnTuesday) resultSet.add(DayOfWeek.TUESDAY.value)
                    if (!it.startOnWednesday) resultSet.add(DayOfWeek.WEDNESDAY.value)
                    if (!it.startOnThursday) resultSet.add(DayOfWeek.THURSDAY.value)
                    if (!it.startOnFriday) resultSet.add(DayOfWeek.FRIDAY.value)
                    if (!it.startOnSaturday) resultSet.add(DayOfWeek.SATURDAY.value)
                    if (!it.startOnSunday) resultSet.add(DayOfWeek.SUNDAY.value)
                }
                // In the selection modes an unchecked day is disabled only when lockUncheckedDays
                // is true. Without the lock, an unchecked day stays pickable.
                CalendarDisplayMode.MANUAL_SELECTION, CalendarDisplayMode.AUTO_SELECT -> {
                    if (!it.selectMonday && it.lockUncheckedDays) resultSet.add(DayOfWeek.MONDAY.value)
                    if (!it.selectTuesday && it.lockUncheckedDays) resultSet.add(DayOfWeek.TUESDAY.value)
                    if (!it.selectWednesday && it.lockUncheckedDays) resultSet.add(DayOfWeek.WEDNESDAY.value)
                    if (!it.selectThursday && it.lockUncheckedDays) resultSet.add(DayOfWeek.THURSDAY.value)
                    if (!it.selectFriday && it.lockUncheckedDays) resultSet.add(DayOfWeek.FRIDAY.value)
                    if (!it.selectSaturday && it.lockUncheckedDays) resultSet.add(DayOfWeek.SATURDAY.value)
                    if (!it.selectSunday && it.lockUncheckedDays) resultSet.add(DayOfWeek.SUNDAY.value)
                }
            }
        }
    }

    /**
     * The Friday checkbox is hidden when the week starts on Monday. The comparison is against the
     * enum's string value, so a null selectionType counts as not automatic and leaves the checkbox
     * visible.
     */
    fun getFridaysCheckboxVisibleCondition(firstDayOfWeek: DayOfWeek, fridayOrdersEnabled: Boolean, selectionType: String?) =
        firstDayOfWeek != DayOfWeek.MONDAY && fridayOrdersEnabled && selectionType != CalendarDisplayMode.AUTO_SELECT.value

    /**
     * The Saturday checkbox depends only on the Saturday flag and on the selection type not being
     * automatic.
     */
    fun getSaturdaysCheckboxVisibleCondition(saturdayOrdersEnabled: Boolean, selectionType: String?) =
        saturdayOrdersEnabled && selectionType != CalendarDisplayMode.AUTO_SELECT.value

    /**
     * The Sunday checkbox is hidden when the week starts on Sunday, and also when Sunday orders
     * are off or the selection type is automatic.
     */
    fun getSundaysCheckboxVisibleCondition(firstDayOfWeek: DayOfWeek, sundayOrdersAvailable: Boolean, selectionType: String?) =
        firstDayOfWeek != DayOfWeek.SUNDAY && sundayOrdersAvailable && selectionType != CalendarDisplayMode.AUTO_SELECT.value

    /**
     * Parses the server's excluded date strings through AppDateUtils. A null input gives an empty
     * set, and repeated strings collapse into one date.
     */
    fun getExcludedDays(orderPeriodsDiscountsAdditions: OrderPeriodsDiscountsAdditions?): Set<LocalDate> {
        if (orderPeriodsDiscountsAdditions == null) return emptySet()
        val excludedDatesStrings = orderPeriodsDiscountsAdditions.discountsAdditions.daysExcludedAsStrings
        return excludedDatesStrings.map { AppDateUtils.parseLocalDateFromStringDate(it) }.toSet()
    }

    /**
     * The address flag wins only when all three hold: path SECOND or THIRD, method DELIVERY, and a
     * non-null address flag. Example: path SECOND, DELIVERY, address Saturday false, area true
     * gives false. The same flags with PICKUP give true.
     */
    private fun areWeekendOrdersAvailable(
        deliveryMethod: DeliveryMethod,
        regionOrdersAvailable: Boolean?,
        deliveryAreaOrdersAvailable: Boolean
    ): Boolean {
        return if ((placeOrderPath == PlaceOrderPath.SECOND || placeOrderPath == PlaceOrderPath.THIRD) &&
            deliveryMethod == DeliveryMethod.DELIVERY &&
            regionOrdersAvailable != null
        ) {
            regionOrdersAvailable
        } else {
            deliveryAreaOrdersAvailable
        }
    }

    /**
     * Walks forward one day at a time from localDate and collects the first
     * minFirstOrderDeliveryDays dates that are neither excluded nor on a disabled weekday.
     * Example: minimum 2, start on a Friday, weekend disabled gives Friday and Monday. The set is
     * returned only in SELECT_FIRST_ORDER_DATE mode; any other mode, or a null date, gives an
     * empty set.
     */
    fun getSelectFirstDayAvailableDates(
        minFirstOrderDeliveryDays: Long,
        localDate: LocalDate?,
        disabledDays: Set<LocalDate>,
        disabledDaysOfWeek: Set<Int>,
        calendarDisplayMode: CalendarDisplayMode
    ): Set<LocalDate> {
        val resultSet = localDate?.let {
            // The counter starts at START_DAY and the offset subtracts it again, so the first
            // candidate is localDate itself.
            var counter: Long = START_DAY.toLong()
            val resultDisabledDaysSet = mutableSetOf<LocalDate>()
            // The loop stops only once enough dates are collected. A minimum of zero or less skips
            // it and gives an empty set.
            while (resultDisabledDaysSet.size < minFirstOrderDeliveryDays) {
                val currentDate = it.plusDays(counter - START_DAY)
                if (!disabledDays.contains(currentDate) && !disabledDaysOfWeek.contains(currentDate.dayOfWeek.value)) {
                    resultDisabledDaysSet.add(currentDate)
                }
                counter++
            }
            // The walk runs in every mode; the mode decides only whether its result is kept.
            if (calendarDisplayMode == CalendarDisplayMode.SELECT_FIRST_ORDER_DATE) {
                resultDisabledDaysSet
            } else {
                null
            }
        } ?: emptySet()
        return resultSet
    }

    /**
     * Delivery weekdays as ISO numbers, matching getDisabledDaysOfWeek. A null period gives an
     * empty mutable set.
     */
    fun getDeliveryDaysOfWeek(selectedOrderPeriod: UiCalendarOrderPeriod?): MutableSet<Int> = mutableSetOf<Int>().also { daysSet ->
        selectedOrderPeriod?.let {
            if (it.deliveryOnMonday) {
                daysSet.add(DayOfWeek.MONDAY.value)
            }
            if (it.deliveryOnTuesday) {
                daysSet.add(DayOfWeek.TUESDAY.value)
            }
            if (it.deliveryOnWednesday) {
                daysSet.add(DayOfWeek.WEDNESDAY.value)
            }
            if (it.deliveryOnThursday) {
                daysSet.add(DayOfWeek.THURSDAY.value)
            }
            if (it.deliveryOnFriday) {
                daysSet.add(DayOfWeek.FRIDAY.value)
            }
            if (it.deliveryOnSaturday) {
                daysSet.add(DayOfWeek.SATURDAY.value)
            }
            if (it.deliveryOnSunday) {
                daysSet.add(DayOfWeek.SUNDAY.value)
            }
        }
    }

    /**
     * Decides whether a day may be picked automatically. The checks run in order: an excluded date
     * gives false first, Monday to Thursday follow the period's select flags, and a weekend day
     * needs both its ordering flag and its select flag.
     */
    fun checkDayAvailableWhenAutomaticSelectionType(
        day: LocalDate,
        selectedOrderPeriod: UiCalendarOrderPeriod,
        additions: OrderPeriodsDiscountsAdditions?,
        deliveryMethod: DeliveryMethod,
        data: SelectedDeliveryAddressData?
    ): Boolean {
        // Excluded days are read before the null check; getExcludedDays returns an empty set for
        // null, and the next line returns false anyway.
        val excludedDays = getExcludedDays(additions)
        // Without discount data no day is available, so automatic selection picks nothing.
        val discountsAdditions = additions?.discountsAdditions ?: return false
        val fridayOrdersEnabled = fridayOrdersEnabled(
            deliveryMethod,
            data,
            discountsAdditions
        )
        val saturdayOrdersEnabled = saturdayOrdersEnabled(
            deliveryMethod,
            data,
            discountsAdditions
        )
        val sundayOrdersEnabled = sundayOrdersEnabled(
            deliveryMethod,
            data,
            discountsAdditions
        )
        return when {
            excludedDays.contains(day) -> {
                false
            }
            // Monday to Thursday have no area or address restriction; only the period's flag
            // counts.
            day.dayOfWeek == DayOfWeek.MONDAY -> {
                selectedOrderPeriod.selectMonday
            }
            day.dayOfWeek == DayOfWeek.TUESDAY -> {
                selectedOrderPeriod.selectTuesday
            }
            day.dayOfWeek == DayOfWeek.WEDNESDAY -> {
                selectedOrderPeriod.selectWednesday
            }
            day.dayOfWeek == DayOfWeek.THURSDAY -> {
                selectedOrderPeriod.selectThursday
            }
            day.dayOfWeek == DayOfWeek.FRIDAY -> {
                // Example: Friday orders allowed but selectFriday false gives false, and the
                // reverse gives false as well.
                fridayOrdersEnabled && selectedOrderPeriod.selectFriday
            }
            day.dayOfWeek == DayOfWeek.SATURDAY -> {
                saturdayOrdersEnabled && selectedOrderPeriod.selectSaturday
            }
            day.dayOfWeek == DayOfWeek.SUNDAY -> {
                sundayOrdersEnabled && selectedOrderPeriod.selectSunday
            }
            else -> {
                true
            }
        }
    }

    /**
     * Decides whether a day may be picked manually. A listed excluded date or missing discount
     * data gives false. Monday to Thursday are always true; a weekend day needs its ordering flag
     * and, when its checkbox is shown, the user's tick.
     */
    fun checkDayAvailableWhenManualSelectionType(
        day: LocalDate,
        daysExcluded: List<LocalDate>,
        selectedOrderPeriod: UiCalendarOrderPeriod,
        additions: OrderPeriodsDiscountsAdditions?,
        userActions: VariantUserActions,
        deliveryMethod: DeliveryMethod,
        data: SelectedDeliveryAddressData?,
        firstDayOfWeek: DayOfWeek,
    ): Boolean {
        // The excluded list comes from the caller here, not from additions as in the automatic
        // check.
        if (daysExcluded.contains(day)) return false
        val fridaysIsSelected = userActions.fridaysIsSelected
        val saturdaysIsSelected = userActions.saturdaysIsSelected
        val sundaysIsSelected = userActions.sundaysIsSelected
        val discountsAdditions = (additions)?.discountsAdditions
            ?: return false
        val fridayOrdersEnabled = fridayOrdersEnabled(
            deliveryMethod,
            data,
            discountsAdditions
        )
        val saturdayOrdersEnabled = saturdayOrdersEnabled(
            deliveryMethod,
            data,
            discountsAdditions
        )
        val sundayOrdersEnabled = sundayOrdersEnabled(
            deliveryMethod,
            data,
            discountsAdditions
        )
        // Only selectionType is read from the period; its per-day flags play no part in manual
        // selection.
        val fridaysCheckboxVisibleCondition = getFridaysCheckboxVisibleCondition(
            firstDayOfWeek,
            fridayOrdersEnabled,
            selectedOrderPeriod.selectionType
        )
        val saturdaysCheckboxVisibleCondition = getSaturdaysCheckboxVisibleCondition(
            saturdayOrdersEnabled,
            selectedOrderPeriod.selectionType
        )
        val sundaysCheckboxVisibleCondition = getSundaysCheckboxVisibleCondition(
            firstDayOfWeek,
            sundayOrdersEnabled,
            selectedOrderPeriod.selectionType
        )
        // Example: the week starts Monday and Friday orders are enabled, so the Friday checkbox is
        // hidden and Fridays count as available without a tick. With a Sunday week start the
        // checkbox shows, and Fridays then need fridaysIsSelected.
        val checkedValue = when (day.dayOfWeek) {
            DayOfWeek.FRIDAY -> fridayOrdersEnabled && (!fridaysCheckboxVisibleCondition || fridaysIsSelected)
            DayOfWeek.SATURDAY -> saturdayOrdersEnabled && (!saturdaysCheckboxVisibleCondition || saturdaysIsSelected)
            DayOfWeek.SUNDAY -> sundayOrdersEnabled && (!sundaysCheckboxVisibleCondition || sundaysIsSelected)
            else -> true
        }
        return checkedValue
    }

    /**
     * Builds day-count tiers of per-day price for flat daily pricing. The base price comes from
     * the delivery or pickup price and is zero when missing. With no discounts a single tier
     * covers every count. mutableMapOf keeps insertion order, which getPriceInRange relies on for
     * its fallback.
     */
    private fun getPriceRanges(
        discountsAdditions: NetworkDiscountsAndAdditionsAndOrderPeriods,
        deliveryMethod: DeliveryMethod
    ): Map<IntRange, BigDecimal> {
        val basePrice = when (deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                discountsAdditions.price
            }
            DeliveryMethod.PICKUP -> {
                discountsAdditions.pickupPrice
            }
        }?.defaultPriceScale() ?: BigDecimal.ZERO.defaultPriceScale()

        val priceRanges = mutableMapOf<IntRange, BigDecimal>()
        if (discountsAdditions.discounts.isEmpty()) {
            priceRanges[(1..Int.MAX_VALUE)] = basePrice
        } else {
            // The first listed discount is taken as the lowest tier. If its daysMin is 1 this
            // range is empty, but the entry stays first, so the fallback in getPriceInRange still
            // returns the base price.
            priceRanges[1 until discountsAdditions.discounts.first().daysMin] = basePrice
            for (discount in discountsAdditions.discounts) {
                val range = discount.daysMin..discount.daysMax
                val price = when (deliveryMethod) {
                    DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                        (discount.price ?: BigDecimal.ZERO).defaultPriceScale()
                    }
                    DeliveryMethod.PICKUP -> {
                        (discount.pickupPrice ?: BigDecimal.ZERO).defaultPriceScale()
                    }
                }
                // An identical range overwrites the earlier price. With overlapping ranges, find
                // in getPriceInRange returns the one inserted first.
                priceRanges[range] = price
            }
        }
        return priceRanges
    }

    /**
     * Example: base 45.00, discounts 5..9 at 40.00 and 10..30 at 35.00. Three dates fall in 1..4
     * and give 45.00, twelve give 35.00, forty match nothing and fall back to 45.00.
     */
    fun getPriceInRange(
        discountsAdditions: NetworkDiscountsAndAdditionsAndOrderPeriods?,
        deliveryMethod: DeliveryMethod,
        selectedDates: Set<LocalDate>
    ): BigDecimal {
        // Missing discount data gives a zero price at the default scale instead of an error.
        if (discountsAdditions == null) {
            return BigDecimal.ZERO.defaultPriceScale()
        }
        val priceRanges = getPriceRanges(discountsAdditions, deliveryMethod)
        val entry = priceRanges.entries.find { (range, _) ->
            selectedDates.size in range
        }
        // A count that matches no tier, such as zero dates, a gap between tiers or more than the
        // last daysMax, takes the first entry's price.
        return entry?.value ?: priceRanges.entries.firstOrNull()?.value ?: BigDecimal.ZERO
    }

    /**
     * Example: twelve dates at a 35.00 tier price give 420.00, rescaled to the default price
     * scale.
     */
    fun calculateDiscountedPrice(
        discountsAdditions: NetworkDiscountsAndAdditionsAndOrderPeriods?,
        deliveryMethod: DeliveryMethod,
        selectedDates: Set<LocalDate>
    ): BigDecimal = getPriceInRange(discountsAdditions, deliveryMethod, selectedDates)
        .multiply(BigDecimal.valueOf(selectedDates.size.toLong()))
        .defaultPriceScale()

    /**
     * Builds the summary for the selected variant: meal labels, calorie name, prices, date span,
     * additions and loyalty points. It reads state.discountedPrice and state.pricePerDay as given
     * and recomputes only the normal prices.
     */
    fun getDietConfigDetails(
        state: DietConfigurationState,
        dietImage: String,
        args: DietConfigurationFragmentArgs?,
        locale: Locale
    ): DietConfigDetails {
        val selectedDiet = state.networkDietVariantList.find {
            it.dietVariantId == state.userActions.selectedDietVariantId
        }
        // Maps each variant meal id to the dish count the user chose; only meals present in this
        // map appear in the labels.
        val variantMealMap = state.userActions.dietVariantMealIdsAndCount.associate { it.variantMealId to it.numberOfDishes }
        val mealsOfSelectedDiet = selectedDiet?.dietVariantMeals?.filter { networkMeal ->
            variantMealMap.keys.contains(networkMeal.dietVariantMealId)
        }?.map { networkMeal ->
            val numberOfDishes = variantMealMap[networkMeal.dietVariantMealId] ?: 1
            networkMeal to numberOfDishes
        }.orEmpty()
            .map {
                // A meal with more than one dish is labelled with its count, for example "2x
                // Lunch"; one dish shows the bare name.
                if (it.second > 1) "${it.second}x ${it.first.name}" else it.first.name
            }

        val selectedDietCalories = selectedDiet?.caloricVariants?.find {
            it.dietCaloricVariantId == state.userActions.selectedDietCaloricVariantId
        }
        // numberOfDays uses the sorted list, and the same list drives the per-day additions.
        val sortedSelectedDates = state.userActions.sortedSelectedDates
        // Loyalty points below are based on the discounted diet price plus this additions total.
        val additionsPrice = getAdditionsPrice(args, sortedSelectedDates)
        return DietConfigDetailsMapper.mapToDietConfigDetails(
            dietId = args?.dietId,
            dietVariantId = state.userActions.selectedDietVariantId,
            dietName = state.dietName,
            dietDescription = state.dietDescription,
            calories = selectedDiet?.name.orEmpty(),
            mealsOfSelectedDiet = mealsOfSelectedDiet,
            selectedDietCalories = selectedDietCalories?.displayName.orEmpty(),
            discountedPrice = state.discountedPrice,
            pricePerDay = state.pricePerDay,
            normalPrice = getNormalPrice(state),
            normalPricePerDay = getNormalPricePerDay(state),
            numberOfDays = sortedSelectedDates.size,
            startDay = state.userActions.selectedDates.firstOrNull()?.toString()?.let {
                // Start and end take the first and last element of selectedDates as the set
                // iterates, formatted for the locale. With no dates both are empty strings.
                AppDateUtils.formatStringDateWithLocale(it, locale)
            }.orEmpty(),
            endDay = state.userActions.selectedDates.lastOrNull()?.toString()?.let {
                AppDateUtils.formatStringDateWithLocale(it, locale)
            }.orEmpty(),
            additionsPrice = additionsPrice,
            loyaltyPoints = getLoyaltyPoints(
                state.userActions.selectedDates.size,
                state.discountedPrice.add(additionsPrice)
            ),
            dietImage = dietImage,
            caloriesEnabled = selectedDiet?.mealsSelectionEnabled ?: false
        )
    }

    /**
     * Undiscounted total for the selected variant; no discount tier is applied in any branch. A
     * missing variant, a missing pricing model or an unlisted model gives zero at the default
     * scale.
     */
    fun getNormalPrice(state: DietConfigurationState): BigDecimal {
        val selectedDiet = state.networkDietVariantList.find {
            it.dietVariantId == state.userActions.selectedDietVariantId
        }
        return selectedDiet?.pricingModel?.let { pricingModel ->
            when (pricingModel) {
                // Order-period pricing is one flat price for the whole period and is not
                // multiplied by the number of days.
                PricingModel.ORDER_PERIOD_PRICE -> {
                    val dietCalories = state.orderPeriodsDiscountsAdditions?.dietVariantCalories?.find {
                        it.dietVariantCaloriesId == state.userActions.selectedDietCaloricVariantId
                    }
                    val orderPeriodPrice = dietCalories?.orderPeriodsPrices?.find {
                        it.orderPeriodId == state.userActions.selectedOrderPeriodId
                    }
                    when(state.deliveryMethod) {
                        DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> orderPeriodPrice?.price
                        DeliveryMethod.PICKUP -> orderPeriodPrice?.pickupPrice
                    } ?: BigDecimal.ZERO
                }
                // Meal pricing sums the chosen meals and package cost per day, then multiplies by
                // the selected dates.
                PricingModel.MEAL_PRICE -> {
                    calculatePriceWithMealPricingModel(
                        deliveryMethod = state.deliveryMethod,
                        userActions = state.userActions,
                        discountsAdditions = state.orderPeriodsDiscountsAdditions,
                        networkDietVariantList = state.networkDietVariantList,
                        selectedDates = state.userActions.selectedDates
                    )
                }
                // Daily models multiply the undiscounted per-day price by the date count, for
                // example 40.00 × 10 = 400.00.
                PricingModel.DAILY_PRICE, PricingModel.DAILY_PRICE_MEAL_PRICE -> {
                    getNormalPricePerDay(state).multiply(BigDecimal.valueOf(state.userActions.selectedDates.size.toLong()))
                }
                else -> BigDecimal.ZERO
            }
        }?.defaultPriceScale() ?: BigDecimal.ZERO.defaultPriceScale()
    }

    /**
     * Totals the additions of the cart group for this diet. Example: a DIET_MULTIPLE addition at
     * 3.00 with multiplier 2 over 10 days gives 60.00; as DIET it gives 30.00, and as ORDER it
     * gives 6.00.
     */
    private fun getAdditionsPrice(
        args: DietConfigurationFragmentArgs?,
        selectedDates: List<LocalDate>
    ): BigDecimal {
        val numberOfDays = selectedDates.size
        // The group matches either the current or the edited order diet id, so an edited diet
        // keeps its existing additions.
        val selectedShoppingCartGroupData = args?.shoppingCart?.find {
            it.orderDietId == args.orderDietId || it.orderDietId == args.editedOrderDietId
        }
        return if (selectedShoppingCartGroupData?.additions != null) {
            val mappedAdditions = selectedShoppingCartGroupData.additions.sumOf { uiAddition ->
                when (uiAddition.additionType) {
                    AdditionType.DIET -> {
                        uiAddition.price * BigDecimal.valueOf(numberOfDays.toLong())
                    }
                    AdditionType.ORDER -> {
                        uiAddition.price * BigDecimal.valueOf(uiAddition.multiplier.toLong())
                    }
                    AdditionType.DIET_MULTIPLE -> {
                        (uiAddition.price * BigDecimal.valueOf(uiAddition.multiplier.toLong())) * BigDecimal.valueOf(numberOfDays.toLong())
                    }
                    // Custom-schedule additions add nothing to this total.
                    AdditionType.CUSTOM_SCHEDULE -> BigDecimal.ZERO
                }
            }
            mappedAdditions
        } else {
            BigDecimal.ZERO
        }.defaultPriceScale()
    }

    /**
     * Truncates the price to whole units, then multiplies by the exchange rate. Example: 123.99 at
     * rate 2 gives 123 × 2 = 246. With zero days or either flag off the result is 0.
     */
    private fun getLoyaltyPoints(
        numberOfDays: Int,
        price: BigDecimal
    ): Int = if (isLoyaltyProgramEnabled && isOrderPointsEnabled && numberOfDays > 0) {
        price.setScale(0, RoundingMode.DOWN).multiply(
            BigDecimal.valueOf(
                orderPointsExchangeRate.toLong()
            )
        ).toInt()
    } else {
        0
    }

    /**
     * Undiscounted per-day price. The combined daily-and-meal model adjusts the calorie variant's
     * daily price, meal pricing sums the chosen meals, and any other model uses the base daily
     * price.
     */
    fun getNormalPricePerDay(state: DietConfigurationState): BigDecimal {
        val selectedDiet = state.networkDietVariantList.find {
            it.dietVariantId == state.userActions.selectedDietVariantId
        }
        val price = when (selectedDiet?.pricingModel) {
            PricingModel.DAILY_PRICE_MEAL_PRICE -> {
                getPricePerDayForDailyPriceMealPrice(
                    deliveryMethod = state.deliveryMethod,
                    userActions = state.userActions,
                    discountsAdditions = state.orderPeriodsDiscountsAdditions,
                    networkDietVariantList = state.networkDietVariantList,
                    isTestOrder = state.isTestOrder
                )
            }
            PricingModel.MEAL_PRICE -> {
                getSelectedMealsPrice(
                    deliveryMethod = state.deliveryMethod,
                    userActions = state.userActions,
                    discountsAdditions = state.orderPeriodsDiscountsAdditions,
                    networkDietVariantList = state.networkDietVariantList
                )
            }
            else -> {
                // Test orders use testPrice whatever the delivery method. A null price at any step
                // falls back to zero at the default scale.
                if (state.isTestOrder) {
                    state.orderPeriodsDiscountsAdditions?.discountsAdditions?.testPrice
                } else {
                    when (state.deliveryMethod) {
                        DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> state.orderPeriodsDiscountsAdditions?.discountsAdditions?.price
                        DeliveryMethod.PICKUP -> state.orderPeriodsDiscountsAdditions?.discountsAdditions?.pickupPrice
                    }
                }?.defaultPriceScale() ?: BigDecimal.ZERO.defaultPriceScale()
            }
        }

        return price
    }

    /**
     * Shows the discount ranges only for daily, meal or combined pricing with a non-empty discount
     * list. The selected period must also be found and must not be a test order.
     */
    fun shouldDisplayDiscountRangesView(state: DietConfigurationState): Boolean {
        val selectedDiet = state.networkDietVariantList.find {
            it.dietVariantId == state.userActions.selectedDietVariantId
        }
        // The period is searched across all groups. If it is not found, testOrder is null, the
        // comparison with false fails and the view stays hidden.
        val selectedOrderPeriod = state.orderPeriodsDiscountsAdditions?.orderPeriodsList?.flatMap { it.orderPeriods }
            ?.find { it.itemId == state.userActions.selectedOrderPeriodId }
        // The combined model reads its discounts from the selected calorie variant; the other
        // models read the general discount list.
        val discounts = when (selectedDiet?.pricingModel) {
            PricingModel.DAILY_PRICE_MEAL_PRICE -> {
                state.orderPeriodsDiscountsAdditions?.dietVariantCalories?.find {
                    it.dietVariantCaloriesId == state.userActions.selectedDietCaloricVariantId
                }?.discounts
            }
            else -> {
                state.orderPeriodsDiscountsAdditions?.discountsAdditions?.discounts
            }
        }.orEmpty()

        return when (selectedDiet?.pricingModel) {
            // Order-period pricing never shows the view, whatever discounts exist.
            PricingModel.DAILY_PRICE, PricingModel.MEAL_PRICE, PricingModel.DAILY_PRICE_MEAL_PRICE -> discounts.isNotEmpty()
            else -> false
        } && selectedOrderPeriod?.testOrder == false
    }

    /**
     * Collects string resource ids for the allowed start days, always in Monday-to-Sunday order.
     */
    fun getAvailableOrderStartDays(
        selectedOrderPeriod: UiCalendarOrderPeriod
    ): List<Int> = mutableListOf<Int>().also { list ->
        if (selectedOrderPeriod.startOnMonday) {
            list.add(R.string.globaldaysOfWeekmondayfrom)
        }
        if (selectedOrderPeriod.startOnTuesday) {
            list.add(R.string.globaldaysOfWeektuesdayfrom)
        }
        if (selectedOrderPeriod.startOnWednesday) {
            list.add(R.string.globaldaysOfWeekwednesdayfrom)
        }
        if (selectedOrderPeriod.startOnThursday) {
            list.add(R.string.globaldaysOfWeekthursdayfrom)
        }
        if (selectedOrderPeriod.startOnFriday) {
            list.add(R.string.globaldaysOfWeekfridayfrom)
        }
        if (selectedOrderPeriod.startOnSaturday) {
            list.add(R.string.globaldaysOfWeeksaturdayfrom)
        }
        if (selectedOrderPeriod.startOnSunday) {
            list.add(R.string.globaldaysOfWeeksundayfrom)
        }
    }

    /**
     * Flat price of the selected period for the selected calorie variant. A missing variant,
     * period or price gives zero at the default scale.
     */
    fun getOrderPeriodPrice(
        deliveryMethod: DeliveryMethod,
        userActions: VariantUserActions,
        dietVariantCalories: List<UiDietVariantCalories>
    ): BigDecimal {
        val dietCalories = dietVariantCalories.find {
            it.dietVariantCaloriesId == userActions.selectedDietCaloricVariantId
        }
        val orderPeriodPrice = dietCalories?.orderPeriodsPrices?.find {
            it.orderPeriodId == userActions.selectedOrderPeriodId
        }
        val price = when(deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> orderPeriodPrice?.price
            DeliveryMethod.PICKUP -> orderPeriodPrice?.pickupPrice
        }?.defaultPriceScale() ?: BigDecimal.ZERO.defaultPriceScale()
        return price
    }

    /**
     * Cart total for one diet under the given pricing model, without discount tiers. Missing
     * period data or discount data gives zero at the default scale.
     */
    fun getShoppingCartDietPrice(
        deliveryMethod: DeliveryMethod,
        isTestOrder: Boolean,
        userActions: VariantUserActions,
        pricingModel: PricingModel,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        orderPeriodsDiscountsAdditions: OrderPeriodsDiscountsAdditions?,
    ): BigDecimal {
        if (orderPeriodsDiscountsAdditions == null) return BigDecimal.ZERO.defaultPriceScale()
        val discountsAdditions = orderPeriodsDiscountsAdditions.discountsAdditions ?: return BigDecimal.ZERO.defaultPriceScale()
        val dietVariantCalories = orderPeriodsDiscountsAdditions.dietVariantCalories
        val price = when (pricingModel) {
            // Test orders skip the delivery price and use testPrice. A null delivery price also
            // falls through to testPrice, and a null testPrice ends as zero.
            PricingModel.DAILY_PRICE -> {
                (when(deliveryMethod) {
                    DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> discountsAdditions.price
                    DeliveryMethod.PICKUP -> discountsAdditions.pickupPrice
                }.takeIf { !isTestOrder } ?: discountsAdditions.testPrice)
                    ?.multiply(BigDecimal.valueOf(userActions.selectedDates.size.toLong()))
            }
            PricingModel.DAILY_PRICE_MEAL_PRICE -> {
                getPricePerDayForDailyPriceMealPrice(
                    deliveryMethod = deliveryMethod,
                    userActions = userActions,
                    discountsAdditions = orderPeriodsDiscountsAdditions,
                    networkDietVariantList = networkDietVariantList,
                    isTestOrder = isTestOrder
                ).multiply(
                    BigDecimal.valueOf(userActions.selectedDates.size.toLong())
                )
            }
            // Order-period pricing is flat, so the date count does not enter here.
            PricingModel.ORDER_PERIOD_PRICE -> {
                getOrderPeriodPrice(
                    deliveryMethod = deliveryMethod,
                    userActions = userActions,
                    dietVariantCalories = dietVariantCalories
                )
            }
            PricingModel.MEAL_PRICE -> {
                calculatePriceWithMealPricingModel(
                    deliveryMethod = deliveryMethod,
                    userActions = userActions,
                    discountsAdditions = orderPeriodsDiscountsAdditions,
                    networkDietVariantList = networkDietVariantList,
                    selectedDates = userActions.selectedDates
                )
            }
            else -> BigDecimal.ZERO
        }
        return price?.defaultPriceScale() ?: BigDecimal.ZERO.defaultPriceScale()
    }

    /**
     * Total for meal pricing over all selected dates. The per-day sum of meal prices times dish
     * counts plus package cost is multiplied by the date count. getSelectedMealsPrice does the
     * same per-day sum without the multiplication.
     */
    private fun calculatePriceWithMealPricingModel(
        deliveryMethod: DeliveryMethod,
        userActions: VariantUserActions,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        selectedDates: Set<LocalDate>
    ): BigDecimal {
        val selectedDiet = networkDietVariantList.find {
            it.dietVariantId == userActions.selectedDietVariantId
        }
        val variantMealMap = userActions.dietVariantMealIdsAndCount.associate { it.variantMealId to it.numberOfDishes }
        // Only meals the user selected are kept, each paired with its catalogue meal id and dish
        // count.
        val allMeals = selectedDiet?.dietVariantMeals?.filter { networkMeal ->
            variantMealMap.keys.contains(networkMeal.dietVariantMealId)
        }?.map { networkMeal ->
            val numberOfDishes = variantMealMap[networkMeal.dietVariantMealId] ?: 1
            networkMeal.mealId to numberOfDishes
        }.orEmpty()

        val selectedCalories = discountsAdditions?.dietVariantCalories?.find {
            it.dietVariantCaloriesId == userActions.selectedDietCaloricVariantId
        }
        val mealsPrices = selectedCalories?.mealsPrices.orEmpty()

        val pricePerPackage = selectedDiet?.pricePerPackage ?: BigDecimal.ZERO
        val packageSize = selectedDiet?.packageSize ?: 0
        val totalDishes = allMeals.sumOf { it.second }
        // Package cost: dishes divided by package size, rounded up, times price per package.
        // Example: 5 dishes with package size 3 give ceil(1.67) = 2 packages, so 2 × 4.00 = 8.00.
        // A size or dish count of zero gives zero.
        val packagesCount = if (packageSize > 0 && totalDishes > 0) {
            kotlin.math.ceil(totalDishes / packageSize.toDouble()).toBigDecimal().multiply(pricePerPackage)
        } else {
            BigDecimal.ZERO
        }.defaultPriceScale()

        val mealsTotalPice = allMeals.fold(BigDecimal.ZERO) { acc, item ->
            val mealId = item.first
            val numberOfDishes = item.second

            val price: BigDecimal = when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                    // A meal without a price entry for the selected calorie variant counts as
                    // zero.
                    val price = mealsPrices.find { it.mealId == mealId }?.price
                    price
                }
                DeliveryMethod.PICKUP -> {
                    val price = mealsPrices.find { it.mealId == mealId }?.pickupPrice
                    price
                }
            } ?: BigDecimal.ZERO

            val mealsPriceForNoDishes = price.multiply(BigDecimal.valueOf(numberOfDishes.toLong()))
            acc.plus(mealsPriceForNoDishes)
        }.defaultPriceScale()

        // Example: meal A with 2 dishes at 10.00 and meal B with 1 dish at 8.00 give 28.00. Adding
        // 3.00 package cost gives 31.00 per day, and 5 dates give 155.00.
        val sumOfPrices = mealsTotalPice.plus(packagesCount).multiply(BigDecimal.valueOf(selectedDates.size.toLong()))
        return sumOfPrices
    }

    /**
     * Discounted meal total: the tier price from getPriceInRangeMealPricing times the date count.
     */
    fun calculateDiscountedPriceWithMealPricingModel(
        deliveryMethod: DeliveryMethod,
        userActions: VariantUserActions,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        selectedDates: Set<LocalDate>
    ): BigDecimal = getPriceInRangeMealPricing(
        deliveryMethod,
        userActions,
        discountsAdditions,
        networkDietVariantList,
        selectedDates
    ).multiply(BigDecimal.valueOf(selectedDates.size.toLong())).defaultPriceScale()

    /**
     * Per-day meal price after the discount tier picked by the number of selected dates.
     */
    fun getPriceInRangeMealPricing(
        deliveryMethod: DeliveryMethod,
        userActions: VariantUserActions,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        selectedDates: Set<LocalDate>
    ): BigDecimal {
        val priceWithoutDiscounts = getSelectedMealsPrice(deliveryMethod, userActions, discountsAdditions, networkDietVariantList)
        // Without discount data or selected dates the undiscounted per-day price is returned.
        return if (discountsAdditions?.discountsAdditions == null || selectedDates.isEmpty()) {
            priceWithoutDiscounts
        } else {
            // Meal pricing uses the general discount list, not the calorie variant's list.
            val discountRanges = calculateDiscountRanges(discountsAdditions.discountsAdditions.discounts, priceWithoutDiscounts)
            discountRanges.entries.find { (range, _) ->
                selectedDates.size in range
            }?.value ?: discountRanges.entries.firstOrNull()?.value ?: BigDecimal.ZERO
        }
    }

    /**
     * Turns a standard per-day price into day-count tiers. Example at 50.00: a PERCENT discount
     * with percent 0.1 gives 50.00 − 5.00 = 45.00, and an AMOUNT discount of 8.00 gives 42.00.
     */
    private fun calculateDiscountRanges(
        discounts: List<NetworkDiscount>,
        standardPrice: BigDecimal
    ): Map<IntRange, BigDecimal> {
        val priceRanges = mutableMapOf<IntRange, BigDecimal>()
        if (discounts.isEmpty()) {
            priceRanges[(1..Int.MAX_VALUE)] = standardPrice
        } else {
            // As in getPriceRanges, the first discount's daysMin closes the undiscounted tier, and
            // that tier stays first for the fallback lookup.
            priceRanges[1 until discounts.first().daysMin] = standardPrice
            for (discount in discounts) {
                val range = discount.daysMin..discount.daysMax
                val price: BigDecimal = when (discount.discountType) {
                    DailyDiscountType.PERCENT -> standardPrice - standardPrice * discount.percent
                    DailyDiscountType.AMOUNT -> standardPrice - (discount.discountAmount ?: BigDecimal.ZERO)
                }.coerceAtLeast(BigDecimal.ZERO).defaultPriceScale()
                priceRanges[range] = price
            }
        }
        return priceRanges
    }

    /**
     * Per-day price under meal pricing: each selected meal's price times its dishes, plus package
     * cost. Missing prices count as zero.
     */
    fun getSelectedMealsPrice(
        deliveryMethod: DeliveryMethod,
        userActions: VariantUserActions,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>
    ): BigDecimal {
        val selectedDiet = networkDietVariantList.find {
            it.dietVariantId == userActions.selectedDietVariantId
        }
        val variantMealMap = userActions.dietVariantMealIdsAndCount.associate { it.variantMealId to it.numberOfDishes }
        val allMeals = selectedDiet?.dietVariantMeals?.filter { networkMeal ->
            variantMealMap.keys.contains(networkMeal.dietVariantMealId)
        }?.map { networkMeal ->
            val numberOfDishes = variantMealMap[networkMeal.dietVariantMealId] ?: 1
            networkMeal.mealId to numberOfDishes
        }.orEmpty()

        val selectedCalories = discountsAdditions?.dietVariantCalories?.find {
            it.dietVariantCaloriesId == userActions.selectedDietCaloricVariantId
        }
        val mealsPrices = selectedCalories?.mealsPrices.orEmpty()

        val pricePerPackage = selectedDiet?.pricePerPackage ?: BigDecimal.ZERO
        val packageSize = selectedDiet?.packageSize ?: 0
        val totalDishes = allMeals.sumOf { it.second }
        val packagesCount = if (packageSize > 0 && totalDishes > 0) {
            kotlin.math.ceil(totalDishes / packageSize.toDouble()).toBigDecimal().multiply(pricePerPackage)
        } else {
            BigDecimal.ZERO
        }.defaultPriceScale()

        val mealsTotalPice = allMeals.fold(BigDecimal.ZERO) { acc, item ->
            val mealId = item.first
            val numberOfDishes = item.second

            val price: BigDecimal = when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                    val price = mealsPrices.find { it.mealId == mealId }?.price
                    price
                }
                DeliveryMethod.PICKUP -> {
                    val price = mealsPrices.find { it.mealId == mealId }?.pickupPrice
                    price
                }
            } ?: BigDecimal.ZERO

            val mealsPriceForNoDishes = price.multiply(BigDecimal.valueOf(numberOfDishes.toLong()))
            acc.plus(mealsPriceForNoDishes)
        }

        // The meal sum is rescaled only here, after the package cost is added.
        return mealsTotalPice.plus(packagesCount).defaultPriceScale()
    }

    /**
     * Per-day price under the combined model: the calorie variant's daily price, adjusted for each
     * meal that differs from its default, plus package cost. The result is clamped at zero.
     */
    private fun getPricePerDayForDailyPriceMealPrice(
        deliveryMethod: DeliveryMethod,
        userActions: VariantUserActions,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        isTestOrder: Boolean
    ): BigDecimal {
        val selectedCalories = discountsAdditions?.dietVariantCalories?.find {
            it.dietVariantCaloriesId == userActions.selectedDietCaloricVariantId
        }
        val itemDailyPrice = when (deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> selectedCalories?.price
            DeliveryMethod.PICKUP -> selectedCalories?.pickupPrice
        }.takeIf { !isTestOrder } ?: selectedCalories?.testPrice ?: BigDecimal.ZERO

        val selectedDiet = networkDietVariantList.find {
            it.dietVariantId == userActions.selectedDietVariantId
        }

        // Folds over every meal of the variant, including unselected ones, and accumulates the
        // price change from default choices.
        val priceChange = selectedDiet?.dietVariantMeals?.fold(BigDecimal.ZERO) { acc, meal ->

            val mealPrice = discountsAdditions?.dietVariantCalories?.find {
                it.dietVariantCaloriesId == userActions.selectedDietCaloricVariantId
            }?.mealsPrices?.find { mealPrice ->
                mealPrice.mealId == meal.mealId
            }

            // A meal with no default dish count is treated as 0 default dishes.
            val defaultMealsPerPackage = meal.defaultNumberOfDishes ?: 0
            val selectedMeal = userActions.dietVariantMealIdsAndCount.find { it.variantMealId == meal.dietVariantMealId }

            val subtractionPrice: BigDecimal = when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> mealPrice?.subtractionPrice
                DeliveryMethod.PICKUP -> mealPrice?.subtractionPickupPrice
            } ?: BigDecimal.ZERO

            val addPrice: BigDecimal = when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> mealPrice?.price
                DeliveryMethod.PICKUP -> mealPrice?.pickupPrice
            } ?: BigDecimal.ZERO

            // A default meal the user dropped subtracts its subtraction price for each default
            // dish. A null selectedByDefault counts as not default.
            val priceChange = if (selectedMeal == null && meal.selectedByDefault == true) {
                acc.minus((subtractionPrice).multiply(BigDecimal.valueOf(defaultMealsPerPackage.toLong())))
            } else {
                selectedMeal?.let {
                    // Example: default 1 dish, user chose 3, add price 5.00, so 2 extra dishes add
                    // 10.00.
                    if (it.numberOfDishes > defaultMealsPerPackage && meal.selectedByDefault == true) {
                        val additionalMealsCount = it.numberOfDishes - defaultMealsPerPackage
                        acc.plus(addPrice.multiply(BigDecimal.valueOf(additionalMealsCount.toLong())))
                    } else if (it.numberOfDishes < defaultMealsPerPackage && meal.selectedByDefault == true) {
                        val lessMealsCount = defaultMealsPerPackage - it.numberOfDishes
                        acc.minus((subtractionPrice).multiply(BigDecimal.valueOf(lessMealsCount.toLong())))
                    } else if (meal.selectedByDefault == true) {
                        acc
                    }  else {
                        // A meal that is not a default but was selected adds its full price for
                        // every dish.
                        acc.plus(addPrice.multiply(BigDecimal.valueOf(it.numberOfDishes.toLong())))
                    }
                } ?: run {
                    // A meal that is neither default nor selected changes nothing.
                    acc
                }
            }
            priceChange
        } ?: BigDecimal.ZERO
        // Package cost is computed as in getSelectedMealsPrice, counting only the selected meals.
        val variantMealMap = userActions.dietVariantMealIdsAndCount.associate { it.variantMealId to it.numberOfDishes }
        val allMeals = selectedDiet?.dietVariantMeals?.filter { networkMeal ->
            variantMealMap.keys.contains(networkMeal.dietVariantMealId)
        }?.map { networkMeal ->
            val numberOfDishes = variantMealMap[networkMeal.dietVariantMealId] ?: 1
            networkMeal.mealId to numberOfDishes
        }.orEmpty()

        val pricePerPackage = selectedDiet?.pricePerPackage ?: BigDecimal.ZERO
        val packageSize = selectedDiet?.packageSize ?: 0
        val totalDishes = allMeals.sumOf { it.second }
        val packagesCount = if (packageSize > 0 && totalDishes > 0) {
            kotlin.math.ceil(totalDishes / packageSize.toDouble()).toBigDecimal().multiply(pricePerPackage)
        } else {
            BigDecimal.ZERO
        }.defaultPriceScale()

        // Example: daily 40.00, a dropped default breakfast with subtraction 6.00, and 2
        // non-default snacks at 5.00 give 40.00 − 6.00 + 10.00 = 44.00 before package cost.
        return itemDailyPrice.plus(priceChange).plus(packagesCount).coerceAtLeast(BigDecimal.ZERO)
    }

    /**
     * Per-day price under the combined model after the tier picked by the date count. Non-null
     * discount data is required to apply tiers, but the discounts come from the selected calorie
     * variant.
     */
    fun getPriceInRangeForDailyPriceMealPrice(
        deliveryMethod: DeliveryMethod,
        userActions: VariantUserActions,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        isTestOrder: Boolean,
        selectedDates: Set<LocalDate>
    ): BigDecimal {
        val priceWithoutDiscounts = getPricePerDayForDailyPriceMealPrice(
            deliveryMethod = deliveryMethod,
            userActions = userActions,
            discountsAdditions = discountsAdditions,
            networkDietVariantList = networkDietVariantList,
            isTestOrder = isTestOrder
        )
        return if (discountsAdditions?.discountsAdditions == null || selectedDates.isEmpty()) {
            priceWithoutDiscounts
        } else {
            val discounts = discountsAdditions.dietVariantCalories.find {
                it.dietVariantCaloriesId == userActions.selectedDietCaloricVariantId
            }?.discounts

            // A calorie variant with no discounts gets a single tier covering all counts, so the
            // undiscounted price is returned.
            val discountRanges = calculateDiscountRanges(discounts.orEmpty(), priceWithoutDiscounts)
            discountRanges.entries.find { (range, _) ->
                selectedDates.size in range
            }?.value ?: discountRanges.entries.firstOrNull()?.value ?: BigDecimal.ZERO
        }
    }

    /**
     * Discounted total under the combined model: the tier price times the number of selected
     * dates, rescaled.
     */
    fun calculateDiscountedPriceForDailyPriceMealPrice(
        deliveryMethod: DeliveryMethod,
        userActions: VariantUserActions,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        selectedDates: Set<LocalDate>,
        isTestOrder: Boolean,
    ): BigDecimal = getPriceInRangeForDailyPriceMealPrice(
        deliveryMethod,
        userActions,
        discountsAdditions,
        networkDietVariantList,
        isTestOrder,
        selectedDates
    ).multiply(BigDecimal.valueOf(selectedDates.size.toLong())).defaultPriceScale()

    companion object {
        // Starting value of the day counter in getSelectFirstDayAvailableDates. It is subtracted
        // again there, so the walk begins at the start date.
        const val START_DAY = 1
    }
}
