package pl.garrofen.feature.ordersummary.ui

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.google.gson.Gson
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import pl.garrofen.base.ui.string.toRString
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.OrderData
import pl.garrofen.feature.ordersummary.ui.model.PaymentCardOption
import pl.garrofen.feature.ordersummary.ui.model.UiAddition
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeposits
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.facebookevents.model.FbOrderItem
import pl.garrofen.utils.generator.RandomGenerator
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

class OrderSummaryViewModel(
    private val appPreferences: AppPreferences,
    private val facebookEventsHelper: FacebookEventsHelper,
    private val gson: Gson,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
) : ViewModel() {

    /**
     * This must be assigned before logRemoveFromCartItem or updateShoppingCartCheckedDepositIds
     * runs. Otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var shoppingCartData: List<ShoppingCartData>

    private val _uiState = MutableStateFlow(UiOrderSummaryState())

    private val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()

    private fun logRemoveFromCartItem(orderDietId: Long) {
        // An orderDietId that is not in the cart logs nothing.
        val shoppingCart = shoppingCartData.firstOrNull {
            it.orderDietId == orderDietId
        } ?: return

        val itemsList = mutableListOf<Bundle>()

        val dietInformationAsBundle = Bundle().apply {
            putString("item_brand", appPreferences.getCompanyStorage().companyName)
            putString("item_category", "diet")
            putString(
                "item_id",
                String.format(
                    locale = Locale.US,
                    "DIET_%d_%d_%d",
                    shoppingCart.dietId,
                    shoppingCart.dietVariantId,
                    shoppingCart.dietCaloricVariantId
                )
            )
            putString(
                "item_name",
                String.format(
                    locale = Locale.US,
                    "%s · %s · %s · %s · %d",
                    shoppingCart.dietName,
                    shoppingCart.dietVariantName,
                    shoppingCart.caloriesDisplayName,
                    shoppingCart.orderPeriodName ?: "",
                    shoppingCart.numberOfDays
                )
            )
            // With per-day pricing, the per-day priceInRange is reported with quantity
            // numberOfDays. With ORDER_PERIOD_PRICE, the whole dietPrice is reported as a single
            // unit.
            if (shoppingCart.pricingModel != PricingModel.ORDER_PERIOD_PRICE) {
                putDouble("price", shoppingCart.priceInRange.toDouble())
                putLong("quantity", shoppingCart.numberOfDays)
            } else {
                putDouble("price", shoppingCart.dietPrice.toDouble())
                putLong("quantity", 1L)
            }
        }

        itemsList.add(dietInformationAsBundle)

        val uiAdditions = shoppingCart.additions.map { addition ->
            UiAddition(
                addition.id,
                addition.name,
                addition.additionType,
                addition.price,
                addition.customScheduleSelectedDays.count {
                    // A custom schedule counts only the days whose multiplier is above zero. If
                    // there are none, including an empty schedule, the diet's numberOfDays is
                    // used. For example, three chosen days with multiplier 2, 1 and 0 give 2 days.
                    it.multiplier > 0
                }.takeIf {
                    it > 0
                }?.toLong() ?: shoppingCart.numberOfDays,
                addition.multiplier,
                addition.smallImage,
                addition.id,
            )
        }

        val summedAdditionsPrice = uiAdditions.sumOf {
            val price = countUiAdditionPrice(
                addition = it,
                numberOfDays = it.days,
            )

            // This runs inside sumOf, so the addition bundles are appended in addition order after
            // the diet bundle while the total is being summed.
            itemsList.add(Bundle().apply {
                putString("item_brand", appPreferences.getCompanyStorage().companyName)
                putString("item_category", "addition")
                putString(
                    "item_id",
                    String.format(
                        locale = Locale.US,
                        "ADDITION_%d",
                        it.additionId
                    )
                )
                putString(
                    "item_name",
                    it.name
                )
                putDouble("price", it.price.toDouble())
                // The quantity comes from countAdditionQuantity, while the price is the unit
                // price.
                putInt("quantity", countAdditionQuantity(
                    it,
                    it.days
                ))
            })
            price
        }

        // The event total is the diet's discountPrice plus the computed addition prices. It is not
        // the sum of the per-item price fields in the bundles.
        val additionAndDiscountPrice =
            shoppingCart.discountPrice.toDouble() + summedAdditionsPrice

        googleAnalyticsEventsHelper.logRemoveFromCartEvent(
            itemsList = itemsList,
            totalPrice = additionAndDiscountPrice
        )
    }

    private fun updateShoppingCartCheckedDepositIds() {
        // Before any summary items are set, the cart is left unchanged.
        val items = orderSummaryItems.value ?: return

        val orderInfoItems = items.filterIsInstance<UiOrderInfo>()
        val orderDepositItems = items.filterIsInstance<UiOrderDeposits>().firstOrNull()?.orderDepositsItems

        shoppingCartData.forEach {
            val checkedDepositIds = orderInfoItems.firstOrNull { uiOrderInfo -> uiOrderInfo.itemId == it.itemId && uiOrderInfo.orderDietId == it.orderDietId }?.dietRefundableDeposits?.filter { depositIds -> depositIds.isSelected }?.map { depositId ->
                depositId.refundableDepositId
            }
            // Diet deposit selections are replaced only when a matching order-info row exists.
            // Otherwise the earlier selection stays.
            if (checkedDepositIds != null) {
                it.selectedDietRefundableDepositsIds = checkedDepositIds
            }
            // The same order-level selection is copied onto every cart entry.
            orderDepositItems?.apply {
                val selectedItems = this.filter { item -> item.isSelected }.map { item -> item.refundableDepositId}
                it.selectedOrderRefundableDepositsIds = selectedItems
            }
        }
    }

    private fun updateStripePaymentCards(tokens: List<UiOnlinePaymentOption>) {
        val paymentMethods = appPreferences.getCompanyStorage().paymentOptions.orEmpty()

        val multipleOption = UiOnlinePaymentOption(
            PaymentCardOption.PAY_BY_CARD_AND_SAVE_DETAILS.paymentType.toRString(),
            RandomGenerator.generateRandomLong(10).toString(),
            true,
            OnlinePaymentOption.MULTIPLE_CARD_PAYMENT,
            false,
        ).takeIf { multipleOption -> multipleOption.paymentOption in paymentMethods }

        val singleTimePaymentOption = UiOnlinePaymentOption(
            PaymentCardOption.ONE_TIME_PAYMENT.paymentType.toRString(),
            RandomGenerator.generateRandomLong(10).toString(),
            false,
            OnlinePaymentOption.ONE_TIME_PAYMENT,
            false,
        ).takeIf { onlyOneTimePayment -> onlyOneTimePayment.paymentOption in paymentMethods }


        val updatedOptions = listOfNotNull(multipleOption, singleTimePaymentOption)

        // Saved tokens come first. Only entries whose paymentMethodId equals the first token's are
        // checked, so the first saved token starts selected.
        if (tokens.isNotEmpty()) {
            val selectedItem = tokens.first()
            val newList = (tokens + updatedOptions).map { token ->
                token.copy(isChecked = token.paymentMethodId == selectedItem.paymentMethodId)
            }
            _uiState.update { currentState ->
                currentState.copy(
                    paymentOptions = newList
                )
            }
        } else {
            // Without saved tokens, the options keep their built-in isChecked, which is true only
            // for the multiple-card option.
            _uiState.update { currentState ->
                currentState.copy(
                    paymentOptions = updatedOptions
                )
            }
        }
    }

    fun sendPageViewOrderCheckoutEvent() {
        if (FacebookSdk.isInitialized()) {
            facebookEventsHelper.sendPageViewEvent(EventPageType.ORDER_CHECKOUT)
        }
    }

    fun logOrderCheckoutEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.ORDER_CHECKOUT)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.ORDER_CHECKOUT)
    }

    private fun logInitiateCheckoutEvent(orderData: OrderData) {
        // Nothing is computed unless the Facebook SDK is initialized.
        if (!FacebookSdk.isInitialized()) return

        val symbolCurrency = appPreferences.getCompanyStorage().currencyCode

        val dietsAsFbEventItem = orderData.diets.map {
            FbOrderItem(
                id = it.generateFbEventDietId(),
                name = it.generateFbEventDietName(),
                quantity = it.numberOfDays.toInt(),
                price = it.dietPrice.toDouble()
            )
        }

        val uiAdditions = orderData.diets.map { orderDiet ->
            orderDiet.additions.map { orderDietAddition ->
                UiAddition(
                    orderDietAddition.additionId,
                    orderDietAddition.name,
                    orderDietAddition.type,
                    orderDietAddition.price,
                    orderDiet.numberOfDays,
                    orderDietAddition.multiplier,
                    orderDietAddition.smallImage,
                    orderDietAddition.additionId,
                )
            }
        }.flatten()

        // Merge additions with the same id across diets, summing their multipliers and days
        val additions = uiAdditions.groupBy { it.additionId }
            .map { (additionId, additions) ->
                AdditionDaysAndMultiplier(
                    id = additionId,
                    multiplier = additions.sumOf { it.multiplier },
                    numberOfDays = additions.sumOf { it.days }
                )
            }.mapNotNull { multiplyAdditionData ->
                val uiAddition = uiAdditions.firstOrNull { it.additionId == multiplyAdditionData.id } ?: return@mapNotNull null
                FbOrderItem(
                    id = uiAddition.generateFbEventAdditionId(),
                    name = uiAddition.name,
                    quantity = multiplyAdditionData.multiplier,
                    price = countUiAdditionPrice(uiAddition, multiplyAdditionData.numberOfDays)
                )
            }

        val contents = dietsAsFbEventItem + additions
        // Diets contribute their dietPrice and additions their computed price.
        val totalPrice = contents.sumOf { it.price }
        val extraParameters = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, symbolCurrency)
            // The full item list is sent as a JSON array of FbOrderItem.
            putString("fb_initiate_checkout_items", gson.toJson(contents))
        }

        facebookEventsHelper.sendEvent(
            eventName = AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
            eventPageType = EventPageType.ORDER_CHECKOUT,
            extraEventParams = extraParameters,
            amountValue = totalPrice.toBigDecimal().setScale(2, RoundingMode.HALF_UP)
        )
    }
}
