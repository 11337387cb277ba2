package pl.garrofen.feature.ordersummary.ui

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsFragmentArgs
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.ordersummary.ui.model.OrderData
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.feature.ordersummary.ui.model.UiAddition
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class OrderSummaryViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val orderStore: OrderStore,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper
) : ViewModel() {

    /**
     * A buffered channel lets sends from viewModelScope return without waiting for a collector,
     * until the buffer fills.
     */
    private val eventChannel = Channel<OrderSummaryEvent>(Channel.BUFFERED)

    fun onSelectDeliveryDaysClicked(orderDietId: Long? = null) {
        viewModelScope.launch {
            // A null result ends the click without storing args or emitting navigation.
            val dietConfigurationFragmentArgs = getDietConfigurationFragmentArgs(orderDietId)
                ?: return@launch
            // The store is updated before the event is sent, so anything reacting to the event
            // sees the new args.
            orderStore.updateDietConfigurationFragmentArgs(dietConfigurationFragmentArgs)
            eventChannel.send(OrderSummaryEvent.NavigateToDietConfigurationFragment)
        }
    }

    fun onEditAdditionsClicked(orderDietId: Long) {
        viewModelScope.launch {
            // The cast throws if the store holds any other state; a null orderSummaryFragmentArgs
            // ends the click silently.
            val currentFragmentArgs =
                (orderStore.uiState.value as OrderStore.OrderDataState).orderSummaryFragmentArgs
                    ?: return@launch

            val updatedFragmentArgs = ChooseAdditionsFragmentArgs(
                currentFragmentArgs.additions,
                currentFragmentArgs.selectedDaysAsString,
                orderDietId,
                currentFragmentArgs.testOrder,
                true,
                OrderPath.EDIT_ADDITIONS,
                currentFragmentArgs.selectedDeliveryAddressData,
                currentFragmentArgs.shoppingCart,
                currentFragmentArgs.deliveryMethod,
                currentFragmentArgs.pickupPoint
            )
            orderStore.updateChooseAdditionsFragmentArgs(updatedFragmentArgs)
            eventChannel.send(OrderSummaryEvent.NavigateToChooseAdditions)
        }
    }

    fun getOrderSummaryFragmentArgs(): OrderSummaryFragmentArgs? {
        // The cast throws if the store holds any other state.
        return (orderStore.uiState.value as OrderStore.OrderDataState).orderSummaryFragmentArgs
    }

    private fun logBeginCheckoutEvent(orderData: OrderData) {
        val items = mutableListOf<Bundle>()

        orderData.diets.forEach { orderDiet ->
            val dietBundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_BRAND, appPreferences.companyStorage.companyName)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "diet")
                // Locale.US keeps the %d ids in ASCII digits whatever the device locale is.
                putString(
                    FirebaseAnalytics.Param.ITEM_ID,
                    String.format(
                        Locale.US,
                        "DIET_%d_%d_%d",
                        orderDiet.dietId,
                        orderDiet.dietVariantId,
                        orderDiet.dietCaloricVariantId
                    )
                )
                putString(
                    FirebaseAnalytics.Param.ITEM_NAME,
                    String.format(
                        Locale.US,
                        "%s · %s · %s · %s · %d",
                        orderDiet.dietName,
                        orderDiet.dietVariantName,
                        orderDiet.caloriesDisplayName,
                        orderDiet.orderPeriodName ?: "",
                        orderDiet.numberOfDays
                    )
                )
                // Per-day pricing reports priceInRange with the day count as quantity; period
                // pricing reports dietPrice once, with quantity 1.
                if (orderDiet.pricingModel != PricingModel.ORDER_PERIOD_PRICE) {
                    putDouble(FirebaseAnalytics.Param.PRICE, orderDiet.priceInRange.toDouble())
                    putLong(FirebaseAnalytics.Param.QUANTITY, orderDiet.numberOfDays.toLong())
                } else {
                    putDouble(FirebaseAnalytics.Param.PRICE, orderDiet.dietPrice.toDouble())
                    putLong(FirebaseAnalytics.Param.QUANTITY, 1L)
                }

            }
            items.add(dietBundle)
        }

        // Each addition takes its parent diet's numberOfDays as its days, so the same addition in
        // two diets carries two day counts.
        val additionsWithParentUuid = orderData.diets.map { orderDiet ->
            orderDiet.additions.map {
                UiAddition(
                    it.additionId, it.name, it.type, it.price, orderDiet.numberOfDays,
                    it.multiplier, it.smallImage, it.additionId
                )
            }
        }.flatten()
        // Sums multipliers and days of all entries sharing the same addition id
        val additions = additionsWithParentUuid
            .groupBy { it.additionId }
            .map { entry ->
                AdditionDaysAndMultiplier(entry.key, entry.value
                    .sumOf { it.multiplier }, entry.value
                    .sumOf { it.days })
            }
        var totalAdditionPrice = 0.0
        // find returns the first entry with this id. Price, type and multiplier come from that
        // entry, while days are the group sum. For example, a DIET addition in diets of 5 and 10
        // days is counted as 15 days.
        additions.forEach { day ->
            additionsWithParentUuid.find { it.additionId == day.id }?.let { uiAddition ->
                totalAdditionPrice += uiAddition.countUiAdditionPrice(day.numberOfDays)
                items.add(Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, appPreferences.companyStorage.companyName)
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "addition")
                    putString(
                        FirebaseAnalytics.Param.ITEM_ID,
                        String.format(Locale.US, "ADDITION_%d", uiAddition.additionId)
                    )
                    putString(FirebaseAnalytics.Param.ITEM_NAME, uiAddition.name)
                    putDouble(FirebaseAnalytics.Param.PRICE, uiAddition.price.toDouble())
                    putInt(
                        FirebaseAnalytics.Param.QUANTITY,
                        uiAddition.countAdditionQuantity(day.numberOfDays)
                    )
                })
            }
        }

        val discount = shoppingCartData.sumOf {
            it.discountPrice.toDouble()
        }
        googleAnalyticsEventsHelper.logBeginCheckoutEvent(items, totalAdditionPrice + discount)
    }

    /**
     * CUSTOM_SCHEDULE and ORDER ignore days; only DIET_MULTIPLE uses both days and multiplier.
     */
    private fun UiAddition.countAdditionQuantity(numberOfDays: Long): Int {
        return when (type) {
            AdditionType.DIET -> numberOfDays.toInt()
            AdditionType.DIET_MULTIPLE -> numberOfDays.toInt() * multiplier
            AdditionType.CUSTOM_SCHEDULE -> multiplier
            AdditionType.ORDER -> multiplier
        }
    }

    /**
     * Each product is rounded HALF_UP to 2 decimals before conversion to Double. For example, a
     * DIET_MULTIPLE addition at 2.50 for 10 days with multiplier 2 gives 50.00.
     */
    private fun UiAddition.countUiAdditionPrice(numberOfDays: Long): Double {
        var totalPrice = BigDecimal.ZERO
        val additionPrice = when (type) {
            AdditionType.DIET -> {
                price.multiply(numberOfDays.toBigDecimal())
                    .setScale(2, RoundingMode.HALF_UP)
            }

            AdditionType.CUSTOM_SCHEDULE,
            AdditionType.ORDER -> {
                price.multiply(multiplier.toBigDecimal())
                    .setScale(2, RoundingMode.HALF_UP)
            }

            AdditionType.DIET_MULTIPLE -> {
                price.multiply(numberOfDays.toBigDecimal())
                    .multiply(multiplier.toBigDecimal())
                    .setScale(2, RoundingMode.HALF_UP)
            }
        }
        totalPrice += additionPrice
        return totalPrice.toDouble()
    }
}
