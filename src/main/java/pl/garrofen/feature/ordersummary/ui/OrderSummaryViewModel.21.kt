package pl.garrofen.feature.ordersummary.ui

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.ordersummary.network.model.NetworkCalculatePricesResult
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderSummaryNoAccountRequest
import pl.garrofen.feature.ordersummary.ui.model.OrderData
import pl.garrofen.feature.ordersummary.ui.model.UiAddition
import pl.garrofen.feature.ordersummary.ui.model.UiDiscountCode
import pl.garrofen.feature.ordersummary.ui.model.UiExpense
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeliveryCost
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiPayByLoyaltyPoints
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

class OrderSummaryViewModel(
    private val appPreferences: AppPreferences,
    private val hasSession: Boolean,
    private val loyaltyDelegatesManager: LoyaltyDelegatesManager,
    private val orderSummaryProvider: OrderSummaryProvider,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper
) : ViewModel() {

    private val eventChannel: Channel<OrderSummaryEvent> = Channel()
    private val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()
    private var promoCode: String? = null
    private val _shouldFetchPricesFromApi = MutableStateFlow(false)
    private val _networkPrices = MutableStateFlow<NetworkCalculatePricesResult?>(null)

    /**
     * Builds the purchase items for analytics: one per diet, then one per distinct addition.
     */
    fun logPurchaseGAEvent(uiOrderResult: UiOrderResult) {
        val items: MutableList<Bundle> = mutableListOf()

        uiOrderResult.diets.forEach { diet ->
            val dietBundle = Bundle()
            dietBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, appPreferences.companyStorage.companyName)
            dietBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "diet")
            dietBundle.putString(
                FirebaseAnalytics.Param.ITEM_ID,
                String.format(
                    Locale.US,
                    "DIET_%d_%d_%d",
                    diet.dietId,
                    diet.dietVariantId,
                    diet.dietCaloricVariantId
                )
            )
            dietBundle.putString(
                FirebaseAnalytics.Param.ITEM_NAME,
                String.format(
                    Locale.US,
                    "%s \u00b7 %s \u00b7 %s \u00b7 %s \u00b7 %d",
                    diet.dietName,
                    diet.dietVariantName,
                    diet.caloriesDisplayName,
                    diet.orderPeriodName ?: "",
                    diet.numberOfDays
                )
            )

            // Per-day pricing logs the price for the range with one unit per day. Order-period
            // pricing logs the whole diet price as a single unit.
            if (diet.pricingModel != PricingModel.ORDER_PERIOD_PRICE) {
                dietBundle.putDouble(FirebaseAnalytics.Param.PRICE, diet.priceInRange.toDouble())
                dietBundle.putLong(FirebaseAnalytics.Param.QUANTITY, diet.numberOfDays)
            } else {
                dietBundle.putDouble(FirebaseAnalytics.Param.PRICE, diet.dietPrice.toDouble())
                dietBundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1)
            }
            items.add(dietBundle)
        }

        val flattenUiDiets = uiOrderResult.diets
            .flatMap { orderDiet ->
                orderDiet.additions.map {
                    // Each copy carries the day count of the diet it belongs to, so the grouping
                    // below can add days up per addition.
                    UiAddition(
                        additionId = it.additionId,
                        name = it.name,
                        type = it.type,
                        price = it.price,
                        days = orderDiet.numberOfDays,
                        multiplier = it.multiplier,
                        smallImage = it.smallImage,
                        parentId = it.additionId
                    )
                }
            }

        // One item is logged per distinct additionId, however many diets include it. Days and
        // multipliers are summed across those diets; name, price and id come from the first match.
        // For example, addition 7 in a 10-day diet and a 5-day diet gives numberOfDays 15.
        flattenUiDiets
            .groupBy { it.additionId }
            .map { (id, additions) ->
                AdditionDaysAndMultiplier(
                    id = id,
                    multiplier = additions.sumOf { it.multiplier },
                    numberOfDays = additions.sumOf { it.days },
                )
            }
            .forEach { additionInfo ->
                flattenUiDiets
                    .find { it.additionId == additionInfo.id }
                    ?.let { addition ->
                        val additionBundle = Bundle()
                        additionBundle.putString(
                            FirebaseAnalytics.Param.ITEM_BRAND,
                            appPreferences.companyStorage.companyName
                        )
                        additionBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "addition")
                        additionBundle.putString(
                            FirebaseAnalytics.Param.ITEM_ID,
                            String.format(
                                Locale.US,
                                "ADDITION_%d",
                                addition.additionId
                            )
                        )
                        additionBundle.putString(
                            FirebaseAnalytics.Param.ITEM_NAME,
                            addition.name
                        )
                        additionBundle.putDouble(FirebaseAnalytics.Param.PRICE, addition.price.toDouble())
                        additionBundle.putInt(
                            FirebaseAnalytics.Param.QUANTITY,
                            countAdditionQuantity(addition, additionInfo.numberOfDays)
                        )
                        items.add(additionBundle)
                    }
            }

        googleAnalyticsEventsHelper.logPurchaseEvent(
            items,
            uiOrderResult.price?.toDouble() ?: 0.0,
            uiOrderResult.companyOrderId,
            uiOrderResult.deliveryCost.toDouble(),
            uiOrderResult.promoCode
        )
    }

    /**
     * Fetches prices for the current order, publishes them through _networkPrices, and reports
     * failures through eventChannel.
     */
    private fun calculatePrices() {
        viewModelScope.launch {
            setProgressBarVisibility(true)
            // Exactly one of the two request forms is built, chosen by hasSession. Without a
            // session, request is also null when no no-account request can be created.
            val request: NetworkOrderSummaryNoAccountRequest?
            val authenticatedCall: OrderData?
            if (hasSession) {
                request = null
                authenticatedCall = createExistingUserSendOrderRequest()
            } else {
                request = createNoAccountSendOrderRequest()?.sendOrderRequestBody
                authenticatedCall = null
            }

            when (val result = orderSummaryProvider.calculatePrices(authenticatedCall, request)) {
                is CalculatePricesResult.Success -> {
                    // Reset first so an equal result is emitted again
                    _networkPrices.value = null
                    _networkPrices.value = result.result
                }
                is CalculatePricesResult.Error -> OrderSummaryEvent.MakeError(result.exception).run {
                    eventChannel.send(this)
                }
            }
            // The fetch flag is cleared after both success and error, so a failed call is not
            // repeated until something sets it again.
            setShouldFetchPricesFromApi(false)
            setProgressBarVisibility(false)
        }
    }

    fun setShouldFetchPricesFromApi(shouldFetch: Boolean) {
        _shouldFetchPricesFromApi.value = shouldFetch
    }

    fun onClearDiscountCodeClicked(updateStorePromoCodeState: Boolean) {
        clearPromoCode(updateStorePromoCodeState)
        // Clearing the code changes the prices, so a new calculation is requested.
        setShouldFetchPricesFromApi(true)
    }

    private fun replacePrices(networkPrices: NetworkCalculatePricesResult) {
        // Does nothing while no items are loaded. Items are rebuilt with copy, and the list is
        // assigned back, so observers get a new list rather than a mutated one.
        orderSummaryItems.value?.map { item ->
            when (item) {
                is UiOrderInfo -> {
                    // An orderDietId of null never matches, so that item keeps its old prices.
                    val orderDiet = networkPrices.orderDiets?.find { orderDiet ->
                        orderDiet.orderDietId?.let { it == item.orderDietId } ?: false
                    }
                    if (orderDiet != null) {
                        item.copy(
                            pricePerDay = orderDiet.discountedPricePerDay,
                            orderDietPrice = orderDiet.discountedOrderDietPrice,
                            originalOrderDietPrice = orderDiet.orderDietPrice,
                            originalPricePerDay = orderDiet.pricePerDay,
                            alaCarteOrderDietPrice = orderDiet.alaCarteOrderDietPrice
                        )
                    } else {
                        item
                    }
                }

                is UiDiscountCode -> {
                    val promoCode = networkPrices.promoCode
                    // Without a promo code in the response, the code row keeps its current values.
                    if (promoCode != null) {
                        item.copy(
                            code = promoCode.code.orEmpty(),
                            discountType = promoCode.discountType,
                            discount = promoCode.discount,
                            discountedPrice = promoCode.discountedPrice
                        )
                    } else {
                        item
                    }
                }

                is UiOrderDeliveryCost -> {
                    val deliveryCost = networkPrices.deliveryCost
                    if (deliveryCost != null) {
                        item.copy(cost = deliveryCost)
                    } else {
                        item
                    }
                }

                is UiExpense -> {
                    // Unlike the rows above, missing totals here are shown as zero instead of
                    // keeping the previous values.
                    item.copy(
                        discountedTotalOrderPriceWithoutDeposits = networkPrices.discountedTotalOrderPriceWithoutDeposits
                            ?: BigDecimal.ZERO,
                        refundableDepositsPrice = networkPrices.refundableDepositsPrice
                            ?: BigDecimal.ZERO,
                        totalOrderPrice = networkPrices.totalOrderPrice ?: BigDecimal.ZERO,
                        discountedTotalOrderPrice = networkPrices.discountedTotalOrderPrice
                            ?: BigDecimal.ZERO,
                        orderDietsCost = networkPrices.orderDietsCost ?: BigDecimal.ZERO
                    )
                }

                is UiPayByLoyaltyPoints -> {
                    item.copy(
                        pointsToUse = networkPrices.pointsToUseOnOrder ?: 0
                    )
                }

                else -> item
            }
        }?.let { copyItems ->
            orderSummaryItems.value = loyaltyDelegatesManager.invalidate(copyItems)
        }
    }

    /**
     * Totals for one addition across every diet in the order.
     */
    data class AdditionDaysAndMultiplier(
        val id: Long,
        val multiplier: Int,
        val numberOfDays: Long,
    )
}
