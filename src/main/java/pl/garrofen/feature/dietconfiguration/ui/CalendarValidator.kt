/*
 * Validates a diet order setup before it is accepted. It checks the calendar selection against the
 * chosen order period's start weekday, day-count and gap rules, caps the number of test diets in
 * the cart, and checks that the chosen variant has a positive price under its pricing model. Each
 * method is an independent Boolean check on the values passed in, so callers may run them in any
 * order. The injected helper supplies excluded days, disabled weekdays and the summed price of the
 * selected meals.
 */
package pl.garrofen.feature.dietconfiguration.ui

import java.math.BigDecimal
import java.time.LocalDate
import javax.inject.Inject
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarDisplayMode
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodDetails
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodsDiscountsAdditions
import pl.garrofen.feature.dietconfiguration.ui.model.UiCalendarOrderPeriod
import pl.garrofen.feature.dietconfiguration.ui.model.VariantUserActions
import pl.garrofen.utils.defaultPriceScale

class CalendarValidator
@Inject
constructor(
    private val dietConfigCalendarHelper: DietConfigCalendarHelper
) {
    fun orderFirstDayValid(
        selectedDates: Set<LocalDate>,
        selectedOrderPeriod: UiCalendarOrderPeriod
    ): Boolean {
        // An empty selection fails. The earliest date decides, whatever order the set iterates in.
        val firstDate = selectedDates.minOrNull()?: return false
        // ISO numbering runs from 1 for Monday to 7 for Sunday, so a first date on a Saturday (6)
        // is checked against startOnSaturday.
        when(firstDate.dayOfWeek.value)
        {
            1 -> if(!selectedOrderPeriod.startOnMonday) return false
            2 -> if(!selectedOrderPeriod.startOnTuesday) return false
            3 -> if(!selectedOrderPeriod.startOnWednesday) return false
            4 -> if(!selectedOrderPeriod.startOnThursday) return false
            5 -> if(!selectedOrderPeriod.startOnFriday) return false
            6 -> if(!selectedOrderPeriod.startOnSaturday) return false
            7 -> if(!selectedOrderPeriod.startOnSunday) return false
        }
        return true
    }
    
    fun minOrderDaysValid(selectedDates: Set<LocalDate>, minOrderDays: Int): Boolean {
        // The emptiness check makes an empty set fail even when minOrderDays is 0. With a minimum
        // of 5, five dates pass and four fail.
        return selectedDates.isNotEmpty() && selectedDates.size >= minOrderDays
    }
    
    fun maxOrderDaysValid(selectedDates: Set<LocalDate>, maxOrderDays: Int): Boolean {
        // An empty set passes here; emptiness is rejected only by minOrderDaysValid.
        return selectedDates.size <= maxOrderDays
    }
    
    @Suppress("ReturnCount")
    fun allowedOrderGapsIsValid(
        selectedDates: Set<LocalDate>,
        selectedOrderPeriod: UiCalendarOrderPeriod,
        orderPeriodsDiscountsAdditions: OrderPeriodsDiscountsAdditions?,
        calendarDisplayMode: CalendarDisplayMode,
        deliveryMethod: DeliveryMethod,
        selectedDeliveryAddressData: SelectedDeliveryAddressData?
    ): Boolean {
        // The gap rule applies only when the period forbids gaps and is editable; in every other
        // case the method falls through to true.
        if (!selectedOrderPeriod.orderGapsAllowed && selectedOrderPeriod.editable) {
            var firstOrderDate = selectedDates.minOrNull()?: return false
            val lastOrderDate = selectedDates.maxOrNull() ?: return false
            // The loop collects every calendar day from the first to the last selected date
            // inclusive. For example, selecting the 3rd, 4th and 7th yields the 3rd to the 7th,
            // which is five days.
            val orderDatesFromTheFirstToLastDayChosen = mutableSetOf<LocalDate>()
            while(firstOrderDate <= lastOrderDate){
                orderDatesFromTheFirstToLastDayChosen.add(firstOrderDate)
                firstOrderDate = firstOrderDate.plusDays(1)
            }
            val excludedDays = dietConfigCalendarHelper.getExcludedDays(orderPeriodsDiscountsAdditions)
            // The inner return true exits the whole method, so the elvis below is reached only
            // when discountsAdditions is null, and that case fails.
            orderPeriodsDiscountsAdditions?.discountsAdditions?.let {discountAddition->
                val disabledDaysOfWeek = dietConfigCalendarHelper.getDisabledDaysOfWeek(selectedOrderPeriod,
                    calendarDisplayMode, deliveryMethod, selectedDeliveryAddressData, discountAddition)
                orderDatesFromTheFirstToLastDayChosen.forEach {
                    // A day in the span counts as a gap only if it is unselected, not excluded,
                    // and its weekday number is not disabled. If the 5th and 6th fall on disabled
                    // weekdays, the 3rd, 4th and 7th still pass.
                    if (!selectedDates.contains(it) && !excludedDays.contains(it) && !disabledDaysOfWeek.contains(it.dayOfWeek.value)) {
                        return false
                    }
                }
                return true
            }?: return false
        }
        return true
    }
    
    fun maxTestDietsValid(shoppingCart: List<ShoppingCartData>, maxTestDiets: Int, orderPeriodsList: List<OrderPeriodDetails>): Boolean {
        // With no period details the check fails, even when the cart holds no test diets.
        if(orderPeriodsList.isEmpty()){
            return false
        }
        // Only periods whose testOrder is exactly true are counted; a null flag counts as a
        // regular period.
        val testOrderDietIds = orderPeriodsList.flatMap { it.orderPeriods.filter { orderPeriod ->
            orderPeriod.testOrder == true
        }.map { it.itemId } }
        // Each cart entry whose orderPeriodId belongs to a test period counts once. Three such
        // entries with maxTestDiets 3 pass; four fail.
        return shoppingCart.count { testOrderDietIds.contains(it.orderPeriodId) } <= maxTestDiets
    }
    
    @Suppress("ReturnCount", "CyclomaticComplexMethod")
    fun priceListValid(
        state: DietConfigurationState
    ): Boolean {
        // A selected variant id missing from the list makes the price check fail.
        val networkDieteVariant = state.networkDietVariantList.find { it.dietVariantId == state.userActions.selectedDietVariantId }
            ?: return false
        val pricingModel = networkDieteVariant.pricingModel
        // The calorie variant and its order period price may be null here; each pricing branch
        // decides how to treat that.
        val calorieVariant = state.orderPeriodsDiscountsAdditions?.dietVariantCalories?.find {
            it.dietVariantCaloriesId == state.userActions.selectedDietCaloricVariantId
        }
        val orderPeriodPrice = calorieVariant?.orderPeriodsPrices?.find { 
            it.orderPeriodId == state.userActions.selectedOrderPeriodId 
        }
        when (pricingModel) {
            PricingModel.ORDER_PERIOD_PRICE -> {
                // Digital products are priced with the delivery price, not the pickup price.
                val price = when(state.deliveryMethod) {
                    DeliveryMethod.DELIVERY -> orderPeriodPrice?.price
                    DeliveryMethod.PICKUP -> orderPeriodPrice?.pickupPrice
                    DeliveryMethod.DIGITAL_PRODUCT -> orderPeriodPrice?.price
                }
                // Both sides pass through defaultPriceScale before comparing, and a missing or
                // non-positive price fails.
                return if(price != null) price.defaultPriceScale() > BigDecimal.ZERO.defaultPriceScale() else false
            }
            PricingModel.MEAL_PRICE -> {
                val selectedMealsIds = state.userActions.dietVariantMealIdsAndCount.map { it.variantMealId }
                // Selected variant meal ids are mapped to meal ids through the network variant,
                // because meal prices are keyed by mealId.
                val initialNetworkDieteVariantMealsIds = networkDieteVariant.dietVariantMeals.filter { selectedMealsIds.contains(it.dietVariantMealId) }.map { it.mealId }
                // A missing calorie variant or meal price list yields an empty list. all on an
                // empty list is true, so this branch then passes.
                val selectedMealsPrices = calorieVariant?.mealsPrices?.filter { initialNetworkDieteVariantMealsIds.contains(it.mealId) }?: listOf()
                return selectedMealsPrices.all {
                    val price = when(state.deliveryMethod){
                        DeliveryMethod.DELIVERY -> it.price
                        DeliveryMethod.PICKUP -> it.pickupPrice
                        DeliveryMethod.DIGITAL_PRODUCT -> it.price
                    }
                    price.defaultPriceScale() > BigDecimal.ZERO.defaultPriceScale()}
            }
            PricingModel.DAILY_PRICE_MEAL_PRICE -> {
                // Unlike MEAL_PRICE, this model fails outright without a calorie variant.
                if(calorieVariant == null){
                    return false
                }
                val selectedMealsIds = state.userActions.dietVariantMealIdsAndCount.map { it.variantMealId }
                val initialNetworkDieteVariantMealsIds = networkDieteVariant.dietVariantMeals.filter { selectedMealsIds.contains(it.dietVariantMealId) }.map { it.mealId }
                val selectedMealsPrices = calorieVariant.mealsPrices?.filter { initialNetworkDieteVariantMealsIds.contains(it.mealId) }?: listOf()
                val price = when(state.deliveryMethod) {
                    DeliveryMethod.DELIVERY -> calorieVariant.price
                    DeliveryMethod.PICKUP -> calorieVariant.pickupPrice
                    DeliveryMethod.DIGITAL_PRODUCT -> calorieVariant.price
                }
                // The result is true only when the daily price is positive and every selected
                // meal's price for the delivery method is positive too.
                return if(price == null){
                    false
                }else if(price.defaultPriceScale() > BigDecimal.ZERO.defaultPriceScale()
                    && selectedMealsPrices.all {
                        val mealPrice = when(state.deliveryMethod){
                            DeliveryMethod.DELIVERY -> it.price
                            DeliveryMethod.PICKUP -> it.pickupPrice
                            DeliveryMethod.DIGITAL_PRODUCT -> it.price
                        }
                        mealPrice.defaultPriceScale() > BigDecimal.ZERO.defaultPriceScale()
                    }
                ){
                    true
                }else{
                    false
                }
            }
            PricingModel.DAILY_PRICE -> {
                // Use test price if this is a test order, otherwise use regular price
                val priceList = if (state.isTestOrder) {
                    // The test price is used whatever the delivery method.
                    state.orderPeriodsDiscountsAdditions?.discountsAdditions?.testPrice
                } else {
                    when (state.deliveryMethod) {
                        DeliveryMethod.DELIVERY -> state.orderPeriodsDiscountsAdditions?.discountsAdditions?.price
                        DeliveryMethod.PICKUP -> state.orderPeriodsDiscountsAdditions?.discountsAdditions?.pickupPrice
                        DeliveryMethod.DIGITAL_PRODUCT -> state.orderPeriodsDiscountsAdditions?.discountsAdditions?.price
                    }
                }
                return if(priceList == null){
                    false
                }else{
                    priceList.defaultPriceScale() > BigDecimal.ZERO.defaultPriceScale()
                }
            }
            else -> {
                // Any other pricing model is treated as having no valid price.
                return false
            }
        }
    }
    
    fun minOrderValuePerDayValid(
        deliveryMethod: DeliveryMethod,
        userActions: VariantUserActions,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>
    ): Boolean {
        // Unlike priceListValid, an unknown variant passes this check.
        val networkDieteVariant = networkDietVariantList.find { it.dietVariantId == userActions.selectedDietVariantId }
            ?: return true
        val pricingModel = networkDieteVariant.pricingModel
        // Only the MEAL_PRICE model is subject to a minimum daily value.
        if(pricingModel != PricingModel.MEAL_PRICE){
            return true
        }
        val selectedMealsPrice = dietConfigCalendarHelper.getSelectedMealsPrice(deliveryMethod, userActions, discountsAdditions, networkDietVariantList)
        val minDailyOrderCost = networkDieteVariant.minOrderValuePerDay
        // A null minimum counts as zero. For example, meals totalling 30.00 against a minimum of
        // 35.00 fail, while exactly 35.00 passes.
        return selectedMealsPrice >= (minDailyOrderCost?: BigDecimal.ZERO)
    }
}
