/*
 * Computes shopping-cart prices for two kinds of order: a-la-carte dishes picked per tab day, and
 * meal-plan diets priced under one of four pricing models. recalculateAlaCartePrices and
 * recalculatePrices are the two entry points, and each returns a copy of the ShoppingCartData with
 * its price fields replaced. The meal-plan path builds a set of distinct selected dates once and
 * hands it to a family of private helpers. Each helper looks up the selected diet variant, caloric
 * variant and order period by id in the network data, then switches on the delivery method to
 * choose between the delivery price and the pickup price. Lookups that find nothing mostly fall
 * back to zero instead of failing, and most results pass through defaultPriceScale. The only state
 * shared between calls is the locale and dayDisplayMode, both read from preferences at
 * construction.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui

import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlin.math.ceil
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteDeliveryDishPrice
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore.AlaCarteTabSelectedAdditions
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore.AlaCarteTabSelectedMeals
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.common.order.DeliveryMealData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.dietconfiguration.network.model.DailyDiscountType
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscount
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscountsAndAdditionsAndOrderPeriods
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodDetails
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodsDiscountsAdditions
import pl.garrofen.feature.dietconfiguration.ui.model.UiDietVariantCalories
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.defaultPriceScale

/**
 * Holds no state besides two values read once from AppPreferences in the constructor, so company
 * settings that change after construction are not seen by this instance.
 */
class ChooseADeliveryAddressHelper @Inject constructor(
    appPreferences: AppPreferences
) {
    /**
     * Used only to format the earliest selected date into a yyyy-MM-dd key for the
     * DAILY_PRICE_MEAL_PRICE per-day helpers.
     */
    private val locale = appPreferences.companyStorage.localizationSettings.locale
    /**
     * Any setting other than "DAY" or "DELIVERY" falls back to DAY. In this class the value is
     * read only when counting dishes for package pricing.
     */
    val dayDisplayMode: DeliveryDayDisplayMode = when (appPreferences.companyStorage.mealsSelectionPeriod) {
        "DAY" -> DeliveryDayDisplayMode.DAY
        "DELIVERY" -> DeliveryDayDisplayMode.DELIVERY
        else -> DeliveryDayDisplayMode.DAY
    }

    /**
     * Recalculates prices for A-la-Carte products only
     * Updates price and pickupPrice in each AlaCarteDishPortionSize with the new prices
     * Also recalculates total cart price for A-la-Carte
     */
    fun recalculateAlaCartePrices(
        shoppingCartData: ShoppingCartData,
        deliveryMethod: DeliveryMethod,
        newPrices: List<NetworkAlaCarteDeliveryDishPrice>,
        dietVariants: List<NetworkDietVariantDetails>
    ): ShoppingCartData {
        // Prices must be rewritten before the totals are summed, because getAlaCarteDayPrice reads
        // price, pickupPrice and deliveryMethod from the updated portion sizes, not from
        // newPrices.
        val updatedSelectedMealsList = updateAlaCarteTabSelectedMeals(
            selectedMealsList = shoppingCartData.alaCarteSelectedMeals,
            newPrices = newPrices,
            deliveryMethod = deliveryMethod
        )
        // Days are collected from both meals and additions, so a day holding only additions is
        // still charged. toSet merges equal tab data, so a day present in both lists is priced
        // once.
        val tabDataFromMeals = updatedSelectedMealsList.map { it.tabData }
        val tabDataFromAdditions = shoppingCartData.alaCarteSelectedAdditions.map { it.tabData }
        val tabDataList = (tabDataFromMeals + tabDataFromAdditions).toSet()
        // Sums the per-day prices. Example: day A with meals 20.00 plus a 1.50 package, and day B
        // with only a 4.00 addition, gives 25.50.
        val newPriceTotal = tabDataList.fold(BigDecimal.ZERO) { sumOfAllDays, nextDay ->
            val dayPrice = getAlaCarteDayPrice(
                day = nextDay,
                selectedMeals = updatedSelectedMealsList,
                selectedAdditions = shoppingCartData.alaCarteSelectedAdditions,
                networkDietVariantList = dietVariants
            )
            sumOfAllDays.add(dayPrice)
        }
        // All three price fields receive the same total, because no separate discounted figure is
        // computed for a-la-carte. Additions are carried over unchanged; only the meal lists are
        // replaced.
        return shoppingCartData.copy(
            dietPrice = newPriceTotal,
            normalPrice = newPriceTotal,
            discountPrice = newPriceTotal,
            alaCarteSelectedMeals = updatedSelectedMealsList
        )
    }

    /**
     * Calculates the price for a specific day in A-la-Carte tab.
     * Includes the package price of the first diet variant.
     */
    private fun getAlaCarteDayPrice(
        day: AlaCarteTabData,
        selectedMeals: List<AlaCarteTabSelectedMeals>,
        selectedAdditions: List<AlaCarteTabSelectedAdditions>,
        networkDietVariantList: List<NetworkDietVariantDetails>
    ): BigDecimal {
        // Finds the day by equality of tab data and takes the first match. A day missing from
        // either list contributes nothing from that list.
        val selectedMealsForDay = selectedMeals
            .find { it.tabData == day }
            ?.selectedMeals
            .orEmpty()

        val selectedAdditionsForDay = selectedAdditions
            .find { it.tabData == day }
            ?.selectedAdditions
            .orEmpty()

        // Package pricing comes from the first diet variant only. With no variant, no package
        // charge is added, but meals and additions are still summed.
        val networkDietVariant = networkDietVariantList.firstOrNull()

        val packageSize = networkDietVariant?.packageSize ?: 0
        val pricePerPackage = networkDietVariant?.pricePerPackage ?: BigDecimal.ZERO

        // The package count is driven by dish counts, not by the number of distinct dishes: two
        // portions of one dish count as 2.
        val totalDishes = selectedMealsForDay.sumOf { it.count }

        // A package fee applies only when the variant has a positive package size and the day has
        // meals; additions never count toward packages. Example: 5 dishes with package size 3 give
        // ceil(5/3) = 2 packages, so 2 × 1.50 = 3.00.
        val packagePrice = if (packageSize > 0 && selectedMealsForDay.isNotEmpty()) {
            val packageCount = ceil(totalDishes.toDouble() / packageSize)
            BigDecimal(packageCount.toString()).multiply(pricePerPackage)
        } else {
            BigDecimal.ZERO
        }

        // Only the package part is rounded here. The meal and addition sums are added unrounded,
        // and recalculateAlaCartePrices does not round the total either.
        val packagePriceRounded =  packagePrice.defaultPriceScale()

        val mealPrices = selectedMealsForDay.fold(BigDecimal.ZERO) { accumulatedPrice, nextMeal ->
            val priceToSum = when (nextMeal.portionSize.deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> nextMeal.portionSize.price
                DeliveryMethod.PICKUP -> nextMeal.portionSize.pickupPrice
            }
            // Going through toString keeps the decimal digits the Double prints, so 12.9 becomes
            // 12.9 rather than the long binary expansion the BigDecimal(Double) constructor would
            // give.
            val finalPrice = BigDecimal(priceToSum.toString()).multiply(BigDecimal.valueOf(nextMeal.count.toLong()))
            accumulatedPrice.add(finalPrice)
        }

        // Addition prices are already BigDecimal and do not depend on the delivery method; each
        // one is multiplied by its count.
        val additionsPrices = selectedAdditionsForDay.fold(BigDecimal.ZERO) { accumulatedPrice, nextAddition ->
            val finalPrice = nextAddition.addition.price.multiply(BigDecimal.valueOf(nextAddition.count.toLong()))
            accumulatedPrice.add(finalPrice)
        }

        val finalMealSum = mealPrices.add(additionsPrices).add(packagePriceRounded)
        return finalMealSum
    }

    /**
     * Updates A-la-Carte selected meals with the new prices matched by dish schedule id.
     * Updates both pickupPrice and price in AlaCarteDishPortionSize,
     * and sets the deliveryMethod field in each portion size.
     */
    private fun updateAlaCarteTabSelectedMeals(
        selectedMealsList: List<AlaCarteTabSelectedMeals>,
        newPrices: List<NetworkAlaCarteDeliveryDishPrice>,
        deliveryMethod: DeliveryMethod
    ): List<AlaCarteTabSelectedMeals> {
        // Each dish is matched to a new price by dishScheduleId, taking the first match. A dish
        // with no entry in newPrices gets 0.0 for both prices, so it adds nothing to the total
        // instead of keeping its old price.
        return selectedMealsList.map { tabSelectedMeals ->
            tabSelectedMeals.copy(
                selectedMeals = tabSelectedMeals.selectedMeals.map { selectedPortionSize ->
                    val priceUpdate = newPrices.find { it.dishScheduleId == selectedPortionSize.portionSize.dishScheduleId }
                    val newPrice = priceUpdate?.price ?: 0.0
                    val newPickupPrice = priceUpdate?.pickupPrice ?: 0.0
                    selectedPortionSize.copy(
                        portionSize = selectedPortionSize.portionSize.copy(
                            price = newPrice,
                            pickupPrice = newPickupPrice,
                            deliveryMethod = deliveryMethod
                        )
                    )
                }
            )
        }
    }

    // ==================== Meal Plan Price Recalculation Methods ====================

    /**
     * Recalculates all Meal Plan prices.
     *
     * @param shoppingCartData Current shopping cart data
     * @param networkDiscountsAdditions Network data with discounts, additions and calories
     * @param dietVariants List of diet variants
     * @param deliveryMethod Selected delivery method
     * @return Updated shopping cart with new prices
     */
    fun recalculatePrices(
        shoppingCartData: ShoppingCartData,
        networkDiscountsAdditions: OrderPeriodsDiscountsAdditions?,
        dietVariants: List<NetworkDietVariantDetails>,
        deliveryMethod: DeliveryMethod
    ): ShoppingCartData {
        // Converting to a set drops repeated calendar strings, so every day count below is the
        // number of distinct dates.
        val selectedDates = shoppingCartData.stringCalendarDays
            .map { AppDateUtils.parseLocalDateFromStringDate(it) }
            .toSet()

        // calculateDietPrice switches on the cart's own pricingModel. The helpers below switch on
        // the pricing model of the network variant found by dietVariantId, so the two take
        // different branches whenever those values differ.
        val dietPrice = calculateDietPrice(
            shoppingCartData = shoppingCartData,
            orderPeriodsDiscountsAdditions = networkDiscountsAdditions,
            networkDietVariantList = dietVariants,
            deliveryMethod = deliveryMethod
        )

        // Undiscounted total for the order; for DAILY_PRICE_MEAL_PRICE it is summed from the
        // cart's per-day meal list, not from the selected dates.
        val normalPrice = getNormalPrice(
            networkDietVariantList = dietVariants,
            selectedDietVariantId = shoppingCartData.dietVariantId,
            selectedDates = selectedDates,
            orderPeriodsDiscountsAdditions = networkDiscountsAdditions,
            selectedDietCaloricVariantId = shoppingCartData.dietCaloricVariantId,
            selectedOrderPeriodId = shoppingCartData.orderPeriodId,
            deliveryMethod = deliveryMethod,
            dietVariantMeals = shoppingCartData.dietVariantMeals,
            dietVariantMealsForEachDay = shoppingCartData.dietVariantMealsForEachDay
        )

        // Total after day-count discount tiers. It is zero when no dates are selected, whatever
        // the model.
        val discountedPrice = getDiscountedPrice(
            discountsAdditions = networkDiscountsAdditions,
            deliveryMethod = deliveryMethod,
            selectedDates = selectedDates,
            networkDietVariantList = dietVariants,
            selectedOrderPeriodId = shoppingCartData.orderPeriodId,
            selectedVariantId = shoppingCartData.dietVariantId,
            selectedCaloricVariantId = shoppingCartData.dietCaloricVariantId,
            dietVariantMeals = shoppingCartData.dietVariantMeals,
            dietVariantMealsForEachDay = shoppingCartData.dietVariantMealsForEachDay
        )

        // The single-day price at the discount tier chosen by the total number of selected dates.
        // It is shown alongside the totals above.
        val pricePerDay = getPricePerDay(
            discountsAdditions = networkDiscountsAdditions,
            selectedDates = selectedDates,
            networkDietVariantList = dietVariants,
            deliveryMethod = deliveryMethod,
            selectedDietVariantId = shoppingCartData.dietVariantId,
            selectedOrderPeriodId = shoppingCartData.orderPeriodId,
            selectedDietCaloricVariantId = shoppingCartData.dietCaloricVariantId,
            dietVariantMeals = shoppingCartData.dietVariantMeals
        )

        // A zero discount becomes null, so the cart stores null instead of 0.00. BigDecimal
        // equality also compares scale, so both sides go through defaultPriceScale before the
        // comparison. A null source stays null.
        val userDiscount = networkDiscountsAdditions?.discountsAdditions?.userDiscount
            ?.defaultPriceScale()
            .takeIf { it != BigDecimal.ZERO.defaultPriceScale() }
        val userDiscountAmount = networkDiscountsAdditions?.discountsAdditions?.userDiscountAmount
            ?.defaultPriceScale()
            .takeIf { it != BigDecimal.ZERO.defaultPriceScale() }

        // Filled for every pricing model. It is zero when the caloric variant or the order period
        // cannot be found.
        val orderPeriodPrice = getOrderPeriodPrice(
            deliveryMethod = deliveryMethod,
            dietVariantCalories = networkDiscountsAdditions?.dietVariantCalories.orEmpty(),
            selectedDietCaloricVariantId = shoppingCartData.dietCaloricVariantId,
            selectedOrderPeriodId = shoppingCartData.orderPeriodId
        )

        // Computed with exactly the same arguments as normalPrice; totalPrice takes this value.
        val normalPriceForDates = getNormalPrice(
            networkDietVariantList = dietVariants,
            selectedDietVariantId = shoppingCartData.dietVariantId,
            selectedDates = selectedDates,
            orderPeriodsDiscountsAdditions = networkDiscountsAdditions,
            selectedDietCaloricVariantId = shoppingCartData.dietCaloricVariantId,
            selectedOrderPeriodId = shoppingCartData.orderPeriodId,
            deliveryMethod = deliveryMethod,
            dietVariantMeals = shoppingCartData.dietVariantMeals,
            dietVariantMealsForEachDay = shoppingCartData.dietVariantMealsForEachDay
        )

        // Decides whether the per-day price below uses the test price instead of the regular daily
        // price.
        val isTestOrder = isTestOrder(
            selectedOrderPeriodId = shoppingCartData.orderPeriodId,
            orderPeriodsList = networkDiscountsAdditions?.orderPeriodsList.orEmpty()
        )

        // For MEAL_PRICE this is one day's meals plus package. For DAILY_PRICE_MEAL_PRICE it is
        // one synthetic day built from the cart's default meal list. Otherwise it is the base
        // daily price, or the test price for a test order.
        val normalPricePerDay = getNormalPricePerDay(
            isTestOrder = isTestOrder,
            orderPeriodsDiscountsAdditions = networkDiscountsAdditions,
            deliveryMethod = deliveryMethod,
            networkDietVariantList = dietVariants,
            selectedDietVariantId = shoppingCartData.dietVariantId,
            selectedDietCaloricVariantId = shoppingCartData.dietCaloricVariantId,
            dietVariantMeals = shoppingCartData.dietVariantMeals,
            selectedDates = selectedDates
        )

        return shoppingCartData.copy(
            dietPrice = dietPrice,
            normalPrice = normalPrice,
            discountPrice = discountedPrice,
            priceInRange = pricePerDay,
            userDiscount = userDiscount,
            userDiscountAmount = userDiscountAmount,
            orderPeriodPrice = orderPeriodPrice,
            pricePerDayWithoutDiscounts = normalPricePerDay,
            totalPrice = normalPriceForDates
        )
    }

    /**
     * Checks if the selected order period is a test order.
     */
    private fun isTestOrder(
        selectedOrderPeriodId: Long,
        orderPeriodsList: List<OrderPeriodDetails>
    ): Boolean {
        // Flattens every period group and returns true if any period with the selected id carries
        // the test flag. An empty list gives false.
        return orderPeriodsList
            .flatMap { it.orderPeriods }
            .any { it.testOrder && it.itemId == selectedOrderPeriodId }
    }

    /**
     * Calculates the diet price for the cart's pricing model.
     */
    private fun calculateDietPrice(
        shoppingCartData: ShoppingCartData,
        orderPeriodsDiscountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        deliveryMethod: DeliveryMethod
    ): BigDecimal {
        // Without the discounts-and-additions payload, every model yields zero here,
        // ORDER_PERIOD_PRICE included.
        val discountsAdditions = orderPeriodsDiscountsAdditions?.discountsAdditions ?: return ZERO.defaultPriceScale()

        val isTestOrder = isTestOrder(
            selectedOrderPeriodId = shoppingCartData.orderPeriodId,
            orderPeriodsList = orderPeriodsDiscountsAdditions.orderPeriodsList
        )

        // Dates are parsed again from the cart, and duplicates collapse the same way as in
        // recalculatePrices.
        val selectedDates = shoppingCartData.stringCalendarDays
            .map { AppDateUtils.parseLocalDateFromStringDate(it) }
            .toSet()

        // The branch result is scaled at the end; a null from DAILY_PRICE and any pricing model
        // not listed both end as zero.
        return when (shoppingCartData.pricingModel) {
            PricingModel.DAILY_PRICE -> {
                // For a test order the regular price is discarded and testPrice is used. A
                // non-test order whose regular price is null also falls back to testPrice; if that
                // is null too, the result is null and becomes zero below.
                var price = when (deliveryMethod) {
                    DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> discountsAdditions.price
                    DeliveryMethod.PICKUP -> discountsAdditions.pickupPrice
                }
                if (isTestOrder) price = null
                if (price == null) price = discountsAdditions.testPrice
                // The daily price times the number of distinct dates, e.g. 45.00 × 5 = 225.00. No
                // discount tiers are applied on this path.
                price?.multiply(BigDecimal.valueOf(selectedDates.size.toLong()))
            }

            // A flat price for the whole order period; the number of dates does not multiply it.
            PricingModel.ORDER_PERIOD_PRICE -> {
                getOrderPeriodPrice(
                    deliveryMethod = deliveryMethod,
                    dietVariantCalories = orderPeriodsDiscountsAdditions.dietVariantCalories,
                    selectedDietCaloricVariantId = shoppingCartData.dietCaloricVariantId,
                    selectedOrderPeriodId = shoppingCartData.orderPeriodId
                )
            }

            // The meals-plus-package price of one day, multiplied by the number of distinct dates.
            PricingModel.MEAL_PRICE -> {
                calculatePriceWithMealPricingModel(
                    deliveryMethod = deliveryMethod,
                    discountsAdditions = orderPeriodsDiscountsAdditions,
                    networkDietVariantList = networkDietVariantList,
                    selectedDates = selectedDates,
                    selectedDietVariantId = shoppingCartData.dietVariantId,
                    selectedDietCaloricVariantId = shoppingCartData.dietCaloricVariantId,
                    dietVariantMeals = shoppingCartData.dietVariantMeals
                )
            }

            // Uses the cart's per-day meal list, so the total follows dietVariantMealsForEachDay
            // rather than stringCalendarDays.
            PricingModel.DAILY_PRICE_MEAL_PRICE -> {
                getPriceWithoutDiscountsForDailyPriceMealPrice(
                    deliveryMethod = deliveryMethod,
                    discountsAdditions = orderPeriodsDiscountsAdditions,
                    networkDietVariantList = networkDietVariantList,
                    isTestOrder = isTestOrder,
                    selectedDietVariantId = shoppingCartData.dietVariantId,
                    selectedDietCaloricVariantId = shoppingCartData.dietCaloricVariantId,
                    dietVariantMealsForEachDay = shoppingCartData.dietVariantMealsForEachDay
                )
            }

            else -> ZERO
        }?.defaultPriceScale() ?: ZERO.defaultPriceScale()
    }

    /**
     * Gets the order period price for ORDER_PERIOD_PRICE model.
     */
    private fun getOrderPeriodPrice(
        deliveryMethod: DeliveryMethod,
        dietVariantCalories: List<UiDietVariantCalories>,
        selectedDietCaloricVariantId: Long,
        selectedOrderPeriodId: Long
    ): BigDecimal {
        // Looks up the caloric variant by id, then its order-period entry by period id, then the
        // delivery or pickup price. Any miss, or a null price, yields zero at default scale.
        val price = dietVariantCalories
            .find { it.dietVariantCaloriesId == selectedDietCaloricVariantId }
            ?.orderPeriodsPrices
            ?.find { it.orderPeriodId == selectedOrderPeriodId }
            ?.let { orderPeriodPrice ->
                when (deliveryMethod) {
                    DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> orderPeriodPrice.price
                    DeliveryMethod.PICKUP -> orderPeriodPrice.pickupPrice
                }
            }
        return price?.defaultPriceScale() ?: ZERO.defaultPriceScale()
    }

    /**
     * Calculates price for MEAL_PRICE pricing model.
     */
    private fun calculatePriceWithMealPricingModel(
        deliveryMethod: DeliveryMethod,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        selectedDates: Set<LocalDate>,
        selectedDietVariantId: Long,
        selectedDietCaloricVariantId: Long,
        dietVariantMeals: List<UiDietVariantMeal>
    ): BigDecimal {
        // The network variant's meal list decides what can be priced. A cart meal whose
        // dietVariantMealId is not in the variant is ignored, and variant meals the cart did not
        // select are skipped.
        val networkDietVariant = networkDietVariantList.find { it.dietVariantId == selectedDietVariantId }
        val numberOfDishesPerSelectedMealId = dietVariantMeals.associate {
            it.dietVariantMealId to it.numberOfDishes
        }
        // Each selected meal is paired with its mealId, because per-meal prices are keyed by
        // mealId and not by dietVariantMealId.
        val selectedMeals = networkDietVariant?.dietVariantMeals
            ?.filter { it.dietVariantMealId in numberOfDishesPerSelectedMealId }
            ?.map { networkDietVariantMeal ->
                networkDietVariantMeal.mealId to (numberOfDishesPerSelectedMealId[networkDietVariantMeal.dietVariantMealId] ?: 1)
            }
            .orEmpty()
        // Per-meal prices come from the selected caloric variant. Without it every meal costs
        // zero, and only the package fee remains.
        val mealsPrices = discountsAdditions?.dietVariantCalories
            ?.find { it.dietVariantCaloriesId == selectedDietCaloricVariantId }
            ?.mealsPrices
            .orEmpty()

        val pricePerPackage = networkDietVariant?.pricePerPackage ?: BigDecimal.ZERO
        val packageSize = networkDietVariant?.packageSize ?: 0
        val totalSelectedDishes = selectedMeals.sumOf { it.second }

        // Example: 3 dishes with package size 2 need ceil(1.5) = 2 packages, so 2 × 1.50 = 3.00. A
        // package size of zero or less, or zero dishes, gives no package fee.
        val packagePrice = if (packageSize > 0 && totalSelectedDishes > 0) {
            val packageCount = ceil(totalSelectedDishes.toDouble() / packageSize)
            BigDecimal(packageCount.toString()).multiply(pricePerPackage)
        } else {
            ZERO
        }.defaultPriceScale()

        // A meal missing from mealsPrices, or one with a null price for the method, counts as
        // zero.
        val mealsPrice = selectedMeals.fold(ZERO) { summed, nextMeal ->
            val (mealId, mealAmount) = nextMeal
            val mealPrice = when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                    mealsPrices.find { it.mealId == mealId }?.price
                }
                DeliveryMethod.PICKUP -> {
                    mealsPrices.find { it.mealId == mealId }?.pickupPrice
                }
            } ?: ZERO
            val priceForAllSelectedMeals = mealPrice.multiply(mealAmount.toBigDecimal())
            summed.add(priceForAllSelectedMeals)
        }.defaultPriceScale()

        // Example: 2 lunches at 12.00 and 1 dinner at 8.00 give 32.00. Adding the 3.00 of packages
        // makes 35.00 a day, and 5 dates give 175.00. The product is not rescaled here; both
        // callers apply defaultPriceScale.
        val dietPricePerDay = mealsPrice.add(packagePrice)
        val dietPrice = dietPricePerDay.multiply(BigDecimal.valueOf(selectedDates.size.toLong()))

        return dietPrice
    }

    /**
     * Gets the normal price (before discounts).
     */
    private fun getNormalPrice(
        networkDietVariantList: List<NetworkDietVariantDetails>,
        selectedDietVariantId: Long,
        selectedDates: Set<LocalDate>,
        orderPeriodsDiscountsAdditions: OrderPeriodsDiscountsAdditions?,
        selectedDietCaloricVariantId: Long,
        selectedOrderPeriodId: Long,
        deliveryMethod: DeliveryMethod,
        dietVariantMeals: List<UiDietVariantMeal>,
        dietVariantMealsForEachDay: List<DeliveryMealData>
    ): BigDecimal {
        // Branches on the network variant's pricing model. If the variant id is not found, the
        // model is null and the result is zero.
        val networkDietVariant = networkDietVariantList.find { it.dietVariantId == selectedDietVariantId }
        val pricingModel = networkDietVariant?.pricingModel

        val isTestOrder = isTestOrder(
            selectedOrderPeriodId = selectedOrderPeriodId,
            orderPeriodsList = orderPeriodsDiscountsAdditions?.orderPeriodsList.orEmpty()
        )

        return when (pricingModel) {
            PricingModel.DAILY_PRICE -> {
                // DAILY_PRICE: the base daily price, or the test price for a test order, times the
                // number of distinct dates. No discount tiers are applied.
                val pricePerDay = getNormalPricePerDay(
                    isTestOrder = isTestOrder,
                    orderPeriodsDiscountsAdditions = orderPeriodsDiscountsAdditions,
                    deliveryMethod = deliveryMethod,
                    networkDietVariantList = networkDietVariantList,
                    selectedDietVariantId = selectedDietVariantId,
                    selectedDietCaloricVariantId = selectedDietCaloricVariantId,
                    dietVariantMeals = dietVariantMeals,
                    selectedDates = selectedDates
                )
                val numberOfDates = BigDecimal.valueOf(selectedDates.size.toLong())
                pricePerDay.multiply(numberOfDates)
            }

            // ORDER_PERIOD_PRICE uses the same lookup as getOrderPeriodPrice, but the value is
            // scaled once at the end of this method.
            PricingModel.ORDER_PERIOD_PRICE -> {
                val orderPeriodPrice = orderPeriodsDiscountsAdditions?.dietVariantCalories
                    ?.find { it.dietVariantCaloriesId == selectedDietCaloricVariantId }
                    ?.orderPeriodsPrices
                    ?.find { it.orderPeriodId == selectedOrderPeriodId }

                when (deliveryMethod) {
                    DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> orderPeriodPrice?.price
                    DeliveryMethod.PICKUP -> orderPeriodPrice?.pickupPrice
                } ?: ZERO
            }

            PricingModel.MEAL_PRICE -> {
                calculatePriceWithMealPricingModel(
                    deliveryMethod = deliveryMethod,
                    discountsAdditions = orderPeriodsDiscountsAdditions,
                    networkDietVariantList = networkDietVariantList,
                    selectedDates = selectedDates,
                    selectedDietVariantId = selectedDietVariantId,
                    selectedDietCaloricVariantId = selectedDietCaloricVariantId,
                    dietVariantMeals = dietVariantMeals
                )
            }

            // Sums each dated group of the cart's per-day meals, each priced as one delivery.
            PricingModel.DAILY_PRICE_MEAL_PRICE -> {
                getPriceWithoutDiscountsForDailyPriceMealPrice(
                    deliveryMethod = deliveryMethod,
                    discountsAdditions = orderPeriodsDiscountsAdditions,
                    networkDietVariantList = networkDietVariantList,
                    isTestOrder = isTestOrder,
                    selectedDietVariantId = selectedDietVariantId,
                    selectedDietCaloricVariantId = selectedDietCaloricVariantId,
                    dietVariantMealsForEachDay = dietVariantMealsForEachDay
                )
            }

            else -> ZERO
        }.defaultPriceScale()
    }

    /**
     * Gets the normal price per day (before discounts).
     */
    private fun getNormalPricePerDay(
        isTestOrder: Boolean,
        orderPeriodsDiscountsAdditions: OrderPeriodsDiscountsAdditions?,
        deliveryMethod: DeliveryMethod,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        selectedDietVariantId: Long,
        selectedDietCaloricVariantId: Long,
        dietVariantMeals: List<UiDietVariantMeal>,
        selectedDates: Set<LocalDate>
    ): BigDecimal {
        val networkDietVariant = networkDietVariantList.find { it.dietVariantId == selectedDietVariantId }
        val pricingModel = networkDietVariant?.pricingModel

        // MEAL_PRICE returns one day's meals plus package, without multiplying by the dates.
        if (pricingModel == PricingModel.MEAL_PRICE) {
            return getSelectedMealsPrice(
                deliveryMethod = deliveryMethod,
                discountsAdditions = orderPeriodsDiscountsAdditions,
                networkDietVariantList = networkDietVariantList,
                selectedDietVariantId = selectedDietVariantId,
                selectedDietCaloricVariantId = selectedDietCaloricVariantId,
                dietVariantMeals = dietVariantMeals
            )
        }

        if (pricingModel == PricingModel.DAILY_PRICE_MEAL_PRICE) {
            // The earliest date serves as the key for one synthetic day. With no dates the result
            // is ZERO, unscaled, unlike the other branches.
            val minDate = selectedDates.minOfOrNull { it } ?: return ZERO
            val minDateString = AppDateUtils.formatLocalDateToStringOfPattern(
                date = minDate,
                locale = locale,
                pattern = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            )
            // Each default cart meal becomes one entry on that date with numberOfDatesInDelivery
            // 1. The helper therefore prices exactly one day, and all the entries form a single
            // group.
            val dailyDietVariantMeals = dietVariantMeals.map {
                DeliveryMealData(
                    date = minDateString,
                    mealId = it.mealId,
                    numberOfDishes = it.numberOfDishes,
                    numberOfDatesInDelivery = 1
                )
            }
            return getNormalPricePerDayForDailyPriceMealPrice(
                deliveryMethod = deliveryMethod,
                discountsAdditions = orderPeriodsDiscountsAdditions,
                networkDietVariantList = networkDietVariantList,
                isTestOrder = isTestOrder,
                selectedDietVariantId = selectedDietVariantId,
                selectedDietCaloricVariantId = selectedDietCaloricVariantId,
                dailyVariantMeals = dailyDietVariantMeals
            )
        }

        // DAILY_PRICE, ORDER_PERIOD_PRICE and an unknown model all end up here. A test order takes
        // testPrice only, with no fallback to the regular price, and a missing value becomes zero.
        val discountsAdditions = orderPeriodsDiscountsAdditions?.discountsAdditions
        val price = if (isTestOrder) {
            discountsAdditions?.testPrice
        } else {
            when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> discountsAdditions?.price
                DeliveryMethod.PICKUP -> discountsAdditions?.pickupPrice
            }
        } ?: BigDecimal.ZERO

        return price.defaultPriceScale()
    }

    /**
     * Gets the discounted price (after applying discounts).
     */
    private fun getDiscountedPrice(
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        deliveryMethod: DeliveryMethod,
        selectedDates: Set<LocalDate>,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        selectedOrderPeriodId: Long,
        selectedVariantId: Long,
        selectedCaloricVariantId: Long,
        dietVariantMeals: List<UiDietVariantMeal>,
        dietVariantMealsForEachDay: List<DeliveryMealData>
    ): BigDecimal {
        // No dates means zero for every model, including the flat ORDER_PERIOD_PRICE.
        if (selectedDates.isEmpty()) return ZERO.defaultPriceScale()

        val price = when (networkDietVariantList.find { it.dietVariantId == selectedVariantId }?.pricingModel) {
            // Order-period prices have no discount tiers, so this value matches the normal price.
            PricingModel.ORDER_PERIOD_PRICE -> {
                val orderPeriodPrice = discountsAdditions?.dietVariantCalories
                    ?.find { it.dietVariantCaloriesId == selectedCaloricVariantId }
                    ?.orderPeriodsPrices
                    ?.find { it.orderPeriodId == selectedOrderPeriodId }
                when (deliveryMethod) {
                    DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> orderPeriodPrice?.price
                    DeliveryMethod.PICKUP -> orderPeriodPrice?.pickupPrice
                }
            }

            // MEAL_PRICE: one day's tier price, chosen by the day count, times that count.
            PricingModel.MEAL_PRICE -> {
                calculateDiscountedPriceWithMealPricingModel(
                    deliveryMethod = deliveryMethod,
                    discountsAdditions = discountsAdditions,
                    networkDietVariantList = networkDietVariantList,
                    selectedDates = selectedDates,
                    selectedDietVariantId = selectedVariantId,
                    selectedDietCaloricVariantId = selectedCaloricVariantId,
                    dietVariantMeals = dietVariantMeals
                )
            }

            // DAILY_PRICE_MEAL_PRICE applies discounts to each delivery group, using the discount
            // list of the selected caloric variant.
            PricingModel.DAILY_PRICE_MEAL_PRICE -> {
                val isTestOrder = isTestOrder(
                    selectedOrderPeriodId = selectedOrderPeriodId,
                    orderPeriodsList = discountsAdditions?.orderPeriodsList.orEmpty()
                )
                calculateDiscountedPriceForDailyPriceMealPrice(
                    deliveryMethod = deliveryMethod,
                    discountsAdditions = discountsAdditions,
                    networkDietVariantList = networkDietVariantList,
                    isTestOrder = isTestOrder,
                    selectedDates = selectedDates,
                    selectedDietVariantId = selectedVariantId,
                    selectedDietCaloricVariantId = selectedCaloricVariantId,
                    dietVariantMealsForEachDay = dietVariantMealsForEachDay
                )
            }

            PricingModel.DAILY_PRICE -> {
                val isTestOrder = isTestOrder(
                    selectedOrderPeriodId = selectedOrderPeriodId,
                    orderPeriodsList = discountsAdditions?.orderPeriodsList.orEmpty()
                )
                // A test order skips discount tiers entirely: testPrice times the distinct dates,
                // or zero when testPrice is null.
                if (isTestOrder) {
                    discountsAdditions?.discountsAdditions?.testPrice?.multiply(
                        BigDecimal.valueOf(selectedDates.size.toLong())
                    )
                } else {
                    // A non-test DAILY_PRICE order pays the tier price that matches the number of
                    // selected dates, for every day.
                    calculateDiscountedPrice(
                        discountsAdditions = discountsAdditions?.discountsAdditions,
                        deliveryMethod = deliveryMethod,
                        selectedDates = selectedDates
                    )
                }
            }

            else -> null
        }

        return (price ?: BigDecimal.ZERO).defaultPriceScale()
    }

    /**
     * Calculates the discounted price for DAILY_PRICE pricing model.
     */
    private fun calculateDiscountedPrice(
        discountsAdditions: NetworkDiscountsAndAdditionsAndOrderPeriods?,
        deliveryMethod: DeliveryMethod,
        selectedDates: Set<LocalDate>
    ): BigDecimal {
        // Every day is charged the single tier price chosen by the total day count, not a stepped
        // sum. For example, 7 days at a 45.00 tier give 315.00.
        val priceInRange = getPriceInRange(discountsAdditions, deliveryMethod, selectedDates)
        return (priceInRange.multiply(BigDecimal.valueOf(selectedDates.size.toLong()))).defaultPriceScale()
    }

    /**
     * Gets the price within the discount range for the selected number of days.
     */
    private fun getPriceInRange(
        discountsAdditions: NetworkDiscountsAndAdditionsAndOrderPeriods?,
        deliveryMethod: DeliveryMethod,
        selectedDates: Set<LocalDate>
    ): BigDecimal {
        // With no payload there is nothing to price, so zero is returned.
        // getPriceInRangeMealPricing instead returns its undiscounted price in that case.
        if (discountsAdditions == null) return ZERO.defaultPriceScale()
        val priceRanges = getPriceRanges(discountsAdditions, deliveryMethod)
        val numberOfDates = selectedDates.size
        // Tiers are checked in insertion order, which mutableMapOf keeps, and the first range
        // containing the day count wins. Example: discounts 5..9 at 45.00 and 10..30 at 40.00 over
        // a standard 50.00 give 1..4 → 50.00, 5..9 → 45.00 and 10..30 → 40.00. Seven days pick
        // 45.00, while 40 days match nothing and fall back to the first entry, 50.00.
        val matchingRange = priceRanges.entries.find { (range, _) ->
            numberOfDates in range
        }
        return matchingRange?.value ?: priceRanges.entries.firstOrNull()?.value ?: BigDecimal.ZERO
    }

    /**
     * Calculates price ranges based on discounts.
     */
    private fun getPriceRanges(
        discountsAdditions: NetworkDiscountsAndAdditionsAndOrderPeriods,
        deliveryMethod: DeliveryMethod
    ): Map<IntRange, BigDecimal> {
        // Standard price for the chosen method. A null becomes zero, which then prices every
        // undiscounted range at zero.
        val standardPrice = when (deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> discountsAdditions.price
            DeliveryMethod.PICKUP -> discountsAdditions.pickupPrice
        }?.defaultPriceScale() ?: BigDecimal.ZERO.defaultPriceScale()

        val priceRanges = mutableMapOf<IntRange, BigDecimal>()
        // Without discounts, one range covers every positive count. A count of zero falls outside
        // it, but the firstOrNull fallback returns the same price.
        if (discountsAdditions.discounts.isEmpty()) {
            priceRanges[(1..Int.MAX_VALUE)] = standardPrice
            return priceRanges
        }

        // The leading range runs from 1 up to, but excluding, the first listed discount's daysMin.
        // If that daysMin is 1 the range is empty and never matches. Counts that fall in gaps
        // between discount ranges fall back to this first entry.
        priceRanges[(1..<discountsAdditions.discounts.first().daysMin)] = standardPrice
        discountsAdditions.discounts.forEach { networkDiscount ->
            val daysMin = networkDiscount.daysMin
            val daysMax = networkDiscount.daysMax
            // A discount with a null price for the method becomes 0.00 for its whole range.
            val discountedPrice = when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT ->
                    (networkDiscount.price ?: BigDecimal.ZERO).defaultPriceScale()
                DeliveryMethod.PICKUP ->
                    (networkDiscount.pickupPrice ?: BigDecimal.ZERO).defaultPriceScale()
            }
            // Two discounts with identical bounds share one key. The later price replaces the
            // earlier one but keeps the earlier position in the iteration order.
            priceRanges[(daysMin..daysMax)] = discountedPrice
        }

        return priceRanges
    }

    /**
     * Gets the price per day for the given delivery method and pricing model.
     */
    private fun getPricePerDay(
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        selectedDates: Set<LocalDate>,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        deliveryMethod: DeliveryMethod,
        selectedDietVariantId: Long,
        selectedOrderPeriodId: Long,
        selectedDietCaloricVariantId: Long,
        dietVariantMeals: List<UiDietVariantMeal>
    ): BigDecimal {
        // With no dates there is no tier to choose, so the result is zero.
        if (selectedDates.isEmpty()) return ZERO.defaultPriceScale()

        val isTestOrder = isTestOrder(
            selectedOrderPeriodId = selectedOrderPeriodId,
            orderPeriodsList = discountsAdditions?.orderPeriodsList.orEmpty()
        )

        // ORDER_PERIOD_PRICE and unknown models reach the else branch and report zero as the
        // per-day price.
        return when (networkDietVariantList.find { it.dietVariantId == selectedDietVariantId }?.pricingModel) {
            PricingModel.DAILY_PRICE -> {
                // A test order shows the flat test price per day and ignores discount tiers.
                if (isTestOrder) {
                    discountsAdditions?.discountsAdditions?.testPrice ?: BigDecimal.ZERO
                } else {
                    getPriceInRange(
                        discountsAdditions = discountsAdditions?.discountsAdditions,
                        deliveryMethod = deliveryMethod,
                        selectedDates = selectedDates
                    )
                }
            }

            // MEAL_PRICE: one day's meals-plus-package price after the tier discount for the total
            // day count.
            PricingModel.MEAL_PRICE -> {
                getPriceInRangeMealPricing(
                    deliveryMethod = deliveryMethod,
                    discountsAdditions = discountsAdditions,
                    networkDietVariantList = networkDietVariantList,
                    selectedDates = selectedDates,
                    selectedDietVariantId = selectedDietVariantId,
                    selectedDietCaloricVariantId = selectedDietCaloricVariantId,
                    dietVariantMeals = dietVariantMeals
                )
            }

            // Prices one synthetic day built from the cart's default meals at the tier for the
            // whole order.
            PricingModel.DAILY_PRICE_MEAL_PRICE -> {
                getDiscountedPricePerDayForDailyPriceMealPrice(
                    deliveryMethod = deliveryMethod,
                    discountsAdditions = discountsAdditions,
                    networkDietVariantList = networkDietVariantList,
                    isTestOrder = isTestOrder,
                    selectedDates = selectedDates,
                    selectedDietVariantId = selectedDietVariantId,
                    selectedDietCaloricVariantId = selectedDietCaloricVariantId,
                    dietVariantMeals = dietVariantMeals
                )
            }

            else -> BigDecimal.ZERO
        }.defaultPriceScale()
    }

    /**
     * Calculates discounted price for MEAL_PRICE pricing model.
     */
    private fun calculateDiscountedPriceWithMealPricingModel(
        deliveryMethod: DeliveryMethod,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        selectedDates: Set<LocalDate>,
        selectedDietVariantId: Long,
        selectedDietCaloricVariantId: Long,
        dietVariantMeals: List<UiDietVariantMeal>
    ): BigDecimal {
        // The per-day tier price times the number of distinct dates, rounded once at the end.
        val priceInRange = getPriceInRangeMealPricing(
            deliveryMethod = deliveryMethod,
            discountsAdditions = discountsAdditions,
            networkDietVariantList = networkDietVariantList,
            selectedDates = selectedDates,
            selectedDietVariantId = selectedDietVariantId,
            selectedDietCaloricVariantId = selectedDietCaloricVariantId,
            dietVariantMeals = dietVariantMeals
        )
        return (priceInRange.multiply(BigDecimal.valueOf(selectedDates.size.toLong()))).defaultPriceScale()
    }

    /**
     * Gets the price in range for MEAL_PRICE pricing model.
     */
    private fun getPriceInRangeMealPricing(
        deliveryMethod: DeliveryMethod,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        selectedDates: Set<LocalDate>,
        selectedDietVariantId: Long,
        selectedDietCaloricVariantId: Long,
        dietVariantMeals: List<UiDietVariantMeal>
    ): BigDecimal {
        // The undiscounted price of one day: selected meals plus the package fee.
        val standardPrice = getSelectedMealsPrice(
            deliveryMethod = deliveryMethod,
            discountsAdditions = discountsAdditions,
            networkDietVariantList = networkDietVariantList,
            selectedDietVariantId = selectedDietVariantId,
            selectedDietCaloricVariantId = selectedDietCaloricVariantId,
            dietVariantMeals = dietVariantMeals
        )

        // Without the payload, or with no dates, the undiscounted per-day price is returned.
        val discountsAdditionsData = discountsAdditions?.discountsAdditions
            ?: return standardPrice

        if (selectedDates.isEmpty()) return standardPrice

        // Meal pricing here covers a single day, so an AMOUNT discount is subtracted once.
        val priceRanges = calculateDiscountRanges(
            discounts = discountsAdditionsData.discounts,
            standardPrice = standardPrice,
            numberOfDatesInDelivery = BigDecimal.ONE
        )
        val numberOfDates = selectedDates.size
        val matchingRange = priceRanges.entries.find { (range, _) ->
            numberOfDates in range
        }
        return matchingRange?.value ?: priceRanges.entries.firstOrNull()?.value ?: BigDecimal.ZERO
    }

    /**
     * Calculates discount ranges from discount list.
     */
    private fun calculateDiscountRanges(
        discounts: List<NetworkDiscount>,
        standardPrice: BigDecimal,
        numberOfDatesInDelivery: BigDecimal
    ): Map<IntRange, BigDecimal> {
        val priceRanges = mutableMapOf<IntRange, BigDecimal>()

        if (discounts.isEmpty()) {
            priceRanges[(1..Int.MAX_VALUE)] = standardPrice
            return priceRanges
        }

        // Only the first listed discount's daysMin bounds the leading full-price range, in the
        // same way as getPriceRanges.
        priceRanges[(1..<discounts.first().daysMin)] = standardPrice

        discounts.forEach { discount ->
            val range = IntRange(discount.daysMin, discount.daysMax)
            // PERCENT multiplies the standard price by discount.percent directly and subtracts the
            // product, so a percent value of 0.10 on 50.00 leaves 45.00.
            val rangePrice = when (discount.discountType) {
                DailyDiscountType.PERCENT -> {
                    val discountPercent = standardPrice.multiply(discount.percent)
                    standardPrice.subtract(discountPercent)
                }
                // AMOUNT subtracts the amount once per day the delivery covers, so 3.00 off a
                // two-day delivery priced 90.00 leaves 84.00. A null amount removes nothing.
                DailyDiscountType.AMOUNT -> {
                    val discountAmount = (discount.discountAmount ?: BigDecimal.ZERO)
                        .multiply(numberOfDatesInDelivery)
                    standardPrice.subtract(discountAmount)
                }
            }
            // Clamped so a large discount yields 0.00 instead of a negative price.
            val finalPrice = rangePrice.coerceAtLeast(BigDecimal.ZERO)
            priceRanges[range] = finalPrice.defaultPriceScale()
        }

        return priceRanges
    }

    /**
     * Gets the price for selected meals from diet variant.
     */
    private fun getSelectedMealsPrice(
        deliveryMethod: DeliveryMethod,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        selectedDietVariantId: Long,
        selectedDietCaloricVariantId: Long,
        dietVariantMeals: List<UiDietVariantMeal>
    ): BigDecimal {
        // Uses the same meal-selection, meal-price and package logic as
        // calculatePriceWithMealPricingModel, but returns one rounded day instead of multiplying
        // by the dates.
        val networkDietVariant = networkDietVariantList.find { it.dietVariantId == selectedDietVariantId }
        val numberOfDishesPerSelectedMealId = dietVariantMeals.associate {
            it.dietVariantMealId to it.numberOfDishes
        }
        val selectedMeals = networkDietVariant?.dietVariantMeals
            ?.filter { it.dietVariantMealId in numberOfDishesPerSelectedMealId }
            ?.map { networkDietVariantMeal ->
                networkDietVariantMeal.mealId to (numberOfDishesPerSelectedMealId[networkDietVariantMeal.dietVariantMealId] ?: 1)
            }
            .orEmpty()
        val mealsPrices = discountsAdditions?.dietVariantCalories
            ?.find { it.dietVariantCaloriesId == selectedDietCaloricVariantId }
            ?.mealsPrices
            .orEmpty()

        val pricePerPackage = networkDietVariant?.pricePerPackage ?: BigDecimal.ZERO
        val packageSize = networkDietVariant?.packageSize ?: 0
        val totalSelectedDishes = selectedMeals.sumOf { it.second }

        val packagePrice = if (packageSize > 0 && totalSelectedDishes > 0) {
            val packageCount = ceil(totalSelectedDishes.toDouble() / packageSize)
            BigDecimal(packageCount.toString()).multiply(pricePerPackage)
        } else {
            ZERO
        }.defaultPriceScale()

        val mealsPrice = selectedMeals.fold(ZERO) { summed, nextMeal ->
            val (mealId, mealAmount) = nextMeal
            val mealPrice = when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                    mealsPrices.find { it.mealId == mealId }?.price
                }
                DeliveryMethod.PICKUP -> {
                    mealsPrices.find { it.mealId == mealId }?.pickupPrice
                }
            } ?: ZERO
            val priceForAllSelectedMeals = mealPrice.multiply(mealAmount.toBigDecimal())
            summed.add(priceForAllSelectedMeals)
        }

        return mealsPrice.add(packagePrice).defaultPriceScale()
    }

    /**
     * Gets price without discounts for DAILY_PRICE_MEAL_PRICE model.
     */
    private fun getPriceWithoutDiscountsForDailyPriceMealPrice(
        deliveryMethod: DeliveryMethod,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        isTestOrder: Boolean,
        selectedDietVariantId: Long,
        selectedDietCaloricVariantId: Long,
        dietVariantMealsForEachDay: List<DeliveryMealData>
    ): BigDecimal {
        // Groups the cart's meal entries by their date string, prices each group as one delivery,
        // and adds the results. Dates with no entries are not charged.
        val groupedDietVariantMealsForEachDay = dietVariantMealsForEachDay.groupBy { it.date }
        val pricesForEachDay = groupedDietVariantMealsForEachDay.values.map { variantMealsForDay ->
            getNormalPricePerDayForDailyPriceMealPrice(
                deliveryMethod = deliveryMethod,
                discountsAdditions = discountsAdditions,
                networkDietVariantList = networkDietVariantList,
                isTestOrder = isTestOrder,
                selectedDietVariantId = selectedDietVariantId,
                selectedDietCaloricVariantId = selectedDietCaloricVariantId,
                dailyVariantMeals = variantMealsForDay
            )
        }
        val totalPrice = pricesForEachDay.fold(ZERO) { res, next -> res.add(next) }.defaultPriceScale()
        return totalPrice
    }

    /**
     * Gets the normal price per day for DAILY_PRICE_MEAL_PRICE model.
     */
    fun getNormalPricePerDayForDailyPriceMealPrice(
        deliveryMethod: DeliveryMethod,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        isTestOrder: Boolean,
        selectedDietVariantId: Long,
        selectedDietCaloricVariantId: Long,
        dailyVariantMeals: List<DeliveryMealData>
    ): BigDecimal {
        // The caloric variant supplies the base daily price, the test price and the per-meal
        // prices used below.
        val dietVariantCalories = discountsAdditions?.dietVariantCalories
            ?.find { it.dietVariantCaloriesId == selectedDietCaloricVariantId }

        // Only the first entry's value is used for the whole group. With an empty list it is 1.
        val numberOfDatesInDelivery = dailyVariantMeals.firstOrNull()?.numberOfDatesInDelivery ?: 1

        // A test order skips the regular price and uses testPrice. For a non-test order a null
        // regular price also falls back to testPrice, and then to zero.
        val priceForDailyCalories = when(deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> dietVariantCalories?.price
            DeliveryMethod.PICKUP -> dietVariantCalories?.pickupPrice
        }.takeIf { !isTestOrder } ?: dietVariantCalories?.testPrice ?: BigDecimal.ZERO

        // The base price covers every day of the delivery, so 30.00 for a three-day delivery
        // becomes 90.00.
        val priceForDailyCaloriesForAllDays = priceForDailyCalories.multiply(numberOfDatesInDelivery.toBigDecimal())

        // Adjusts the base price by the difference between the variant's default meals and the
        // meals picked for this group. The running total may go negative.
        val priceForExtraPickedMeals = run {
            val selectedDietVariant = networkDietVariantList.find { it.dietVariantId == selectedDietVariantId }
            var matchingMealsPrice = ZERO
            // Only meals listed in the selected network variant are examined. Picked meals outside
            // it add nothing, and without the variant the adjustment is zero.
            selectedDietVariant?.dietVariantMeals?.forEach { dietVariantMeal ->
                val mealPrice = discountsAdditions?.dietVariantCalories
                    ?.find { it.dietVariantCaloriesId == selectedDietCaloricVariantId }?.mealsPrices
                    ?.find { it.mealId == dietVariantMeal.mealId }

                // Takes the first entry with the same mealId. A null result means the meal was not
                // picked in this group.
                val numberOfDishes = dailyVariantMeals.find { it.mealId == dietVariantMeal.mealId }

                // The expected default count scales with the days in the delivery, so one default
                // lunch over 2 days expects 2 dishes. A null default counts as 0.
                val defaultNumberOfDishes = ((dietVariantMeal.defaultNumberOfDishes ?: 0)) * numberOfDatesInDelivery

                val subtractionMealPrice = when(deliveryMethod) {
                    DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> mealPrice?.subtractionPrice
                    DeliveryMethod.PICKUP -> mealPrice?.subtractionPickupPrice
                } ?: BigDecimal.ZERO

                val additionMealPrice = when(deliveryMethod) {
                    DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> mealPrice?.price
                    DeliveryMethod.PICKUP -> mealPrice?.pickupPrice
                } ?: BigDecimal.ZERO

                // A default meal that was left out refunds subtractionPrice for every expected
                // dish, e.g. 2 × 5.00 = 10.00 off.
                if (numberOfDishes == null && dietVariantMeal.selectedByDefault == true) {
                    matchingMealsPrice = matchingMealsPrice.subtract(subtractionMealPrice.multiply(defaultNumberOfDishes.toBigDecimal()))
                    // meal selected by default but not picked
                }
                if (numberOfDishes != null) {
                    if (dietVariantMeal.selectedByDefault == true) {
                        // Dishes above the expected default are charged the full meal price: 3
                        // picked against 2 expected adds 1 × price.
                        if (numberOfDishes.numberOfDishes > defaultNumberOfDishes) {
                            val exceedingPricedDishes = numberOfDishes.numberOfDishes - defaultNumberOfDishes
                            matchingMealsPrice =
                                matchingMealsPrice.add(additionMealPrice.multiply(exceedingPricedDishes.toBigDecimal()))
                        }
                        // Fewer dishes than expected refunds subtractionPrice for each missing
                        // dish. An entry with 0 dishes therefore refunds the same amount as
                        // leaving the meal out.
                        if (numberOfDishes.numberOfDishes < defaultNumberOfDishes) {
                            val notPickedDishes =  defaultNumberOfDishes - numberOfDishes.numberOfDishes
                            matchingMealsPrice =
                                matchingMealsPrice.subtract(subtractionMealPrice.multiply(notPickedDishes.toBigDecimal()))
                        }
                    } else {
                        // A meal outside the default set is charged the full price for every
                        // picked dish.
                        val totalAdditionMealPrice =
                            additionMealPrice.multiply(numberOfDishes.numberOfDishes.toBigDecimal())
                        matchingMealsPrice = matchingMealsPrice.add(totalAdditionMealPrice)
                    }
                }
            }
            return@run matchingMealsPrice
        }

        // Dish counts for package pricing, keyed by mealId. If the daily list repeats a mealId,
        // associate keeps the last count, whereas the adjustment above uses the first.
        val numberOfDishesForSelectedMeals = run {
            val selectedDietVariant = networkDietVariantList.find { it.dietVariantId == selectedDietVariantId }
            val numberOfDishesPerSelectedMealId = dailyVariantMeals.associate {
                it.mealId to it.numberOfDishes
            }
            selectedDietVariant?.dietVariantMeals
                ?.filter { it.mealId in numberOfDishesPerSelectedMealId }
                ?.map { networkDietVariantMeal ->
                    networkDietVariantMeal.mealId to (numberOfDishesPerSelectedMealId[networkDietVariantMeal.mealId] ?: 1)
                }
                .orEmpty()
        }

        // The variant is looked up again by id; a missing variant gives no package fee.
        val pricePerPackage = networkDietVariantList
            .find { it.dietVariantId == selectedDietVariantId }?.pricePerPackage ?: BigDecimal.ZERO
        val packageSize = networkDietVariantList
            .find { it.dietVariantId == selectedDietVariantId }?.packageSize ?: 0

        // Both display modes sum the group's dish counts the same way.
        val totalSelectedDishes = when (dayDisplayMode) {
            DeliveryDayDisplayMode.DAY -> numberOfDishesForSelectedMeals.sumOf { it.second }
            DeliveryDayDisplayMode.DELIVERY -> numberOfDishesForSelectedMeals.sumOf { it.second }
        }

        // Example: 5 dishes with package size 2 need ceil(2.5) = 3 packages, so at 1.00 each the
        // fee is 3.00.
        val packagePrice = if (packageSize > 0 && totalSelectedDishes > 0) {
            val packageCount = ceil(totalSelectedDishes.toDouble() / packageSize)
            BigDecimal(packageCount.toString()).multiply(pricePerPackage)
        } else {
            ZERO
        }.defaultPriceScale()

        // Base price, meal adjustment and package fee are added and clamped at zero, so refunds
        // cannot make a day negative. Example: 90.00 base − 10.00 refund + 3.00 packages = 83.00.
        val pricePerDay = priceForDailyCaloriesForAllDays
            .add(priceForExtraPickedMeals)
            .add(packagePrice)
            .coerceAtLeast(BigDecimal.ZERO)
            .defaultPriceScale()

        return pricePerDay
    }

    /**
     * Calculates discounted price for DAILY_PRICE_MEAL_PRICE model.
     */
    fun calculateDiscountedPriceForDailyPriceMealPrice(
        deliveryMethod: DeliveryMethod,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        isTestOrder: Boolean,
        selectedDates: Set<LocalDate>,
        selectedDietVariantId: Long,
        selectedDietCaloricVariantId: Long,
        dietVariantMealsForEachDay: List<DeliveryMealData>
    ): BigDecimal {
        // Each date string becomes one priced group; the discount tier is then applied to each
        // group separately.
        val groupedDietVariantMealsForEachDay = dietVariantMealsForEachDay.groupBy { it.date }

        val priceForEachDay = groupedDietVariantMealsForEachDay.entries.map { singleDietVariantMealForEachDay ->
            val date = singleDietVariantMealForEachDay.key
            var normalPriceForEachDay = getNormalPricePerDayForDailyPriceMealPrice(
                deliveryMethod = deliveryMethod,
                discountsAdditions = discountsAdditions,
                networkDietVariantList = networkDietVariantList,
                isTestOrder = isTestOrder,
                selectedDietVariantId = selectedDietVariantId,
                selectedDietCaloricVariantId = selectedDietCaloricVariantId,
                dailyVariantMeals = singleDietVariantMealForEachDay.value
            )

            // Finds the first entry with this date in the full list. That is the first entry of
            // this group, so it matches the day count the normal-price helper used.
            val numberOfDatesInDelivery = dietVariantMealsForEachDay
                .find { dietVariantMealForEachDay -> dietVariantMealForEachDay.date == date }
                ?.numberOfDatesInDelivery ?: 1
            val numberOfDatesInDeliveryBigDecimal = BigDecimal.valueOf(numberOfDatesInDelivery.toLong())

            // Discounts apply only when the outer payload exists and dates were selected. The
            // discount list itself comes from the selected caloric variant, not from
            // discountsAdditions.discounts. With no caloric match the list is empty and the group
            // keeps its normal price.
            if (discountsAdditions?.discountsAdditions != null && selectedDates.isNotEmpty()) {
                val discounts = discountsAdditions.dietVariantCalories
                    ?.find { it.dietVariantCaloriesId == selectedDietCaloricVariantId }?.discounts
                    .orEmpty()

                // AMOUNT discounts are multiplied by the group's day count, because the standard
                // price already covers that many days.
                val priceRanges = calculateDiscountRanges(
                    discounts = discounts,
                    standardPrice = normalPriceForEachDay,
                    numberOfDatesInDelivery = numberOfDatesInDeliveryBigDecimal
                )
                // The tier is chosen by the total number of selected dates, not by the days in
                // this group, so every group in an order gets the same tier.
                val numberOfDatesConstraint =
                    selectedDates.size
                val matchingRange = priceRanges.entries.find { (range, _) ->
                    numberOfDatesConstraint in range
                }
                normalPriceForEachDay = matchingRange?.value ?: priceRanges.entries.firstOrNull()?.value ?: BigDecimal.ZERO
            }

            return@map normalPriceForEachDay
        }

        // Adds the discounted group prices and rounds once.
        val total = priceForEachDay.fold(ZERO) { res, next -> res.add(next) }.defaultPriceScale()
        return total
    }

    /**
     * Gets discounted price per day for DAILY_PRICE_MEAL_PRICE model.
     */
    private fun getDiscountedPricePerDayForDailyPriceMealPrice(
        deliveryMethod: DeliveryMethod,
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        isTestOrder: Boolean,
        selectedDates: Set<LocalDate>,
        selectedDietVariantId: Long,
        selectedDietCaloricVariantId: Long,
        dietVariantMeals: List<UiDietVariantMeal>
    ): BigDecimal {
        // Prices one day at the discount tier for the whole order. With no dates it returns ZERO
        // unscaled, and getPricePerDay applies the scale.
        val minDate = selectedDates.minOrNull() ?: return BigDecimal.ZERO
        val minDateString = AppDateUtils.formatLocalDateToStringOfPattern(
            date = minDate,
            locale = locale,
            pattern = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        )
        // The cart's default meal list becomes one group on the earliest date with
        // numberOfDatesInDelivery 1. calculateDiscountedPriceForDailyPriceMealPrice then picks the
        // tier from the full selectedDates count.
        val dailyDietVariantMeals = dietVariantMeals.map {
            DeliveryMealData(
                date = minDateString,
                mealId = it.mealId,
                numberOfDishes = it.numberOfDishes,
                numberOfDatesInDelivery = 1
            )
        }

        return calculateDiscountedPriceForDailyPriceMealPrice(
            deliveryMethod = deliveryMethod,
            discountsAdditions = discountsAdditions,
            networkDietVariantList = networkDietVariantList,
            isTestOrder = isTestOrder,
            selectedDates = selectedDates,
            selectedDietVariantId = selectedDietVariantId,
            selectedDietCaloricVariantId = selectedDietCaloricVariantId,
            dietVariantMealsForEachDay = dailyDietVariantMeals
        )
    }
}
