package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.math.RoundingMode.HALF_UP
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderSummaryNoAccountRequest
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel.OrderSummaryEvent.HandleSendOrderError
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel.OrderSummaryEvent.LogOrderPurchaseEvent
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel.OrderSummaryEvent.SetRootLayoutVisibility
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel.OrderSummaryEvent.ShowAddedLoyaltyPointsToast
import pl.garrofen.feature.ordersummary.ui.model.AdditionDay
import pl.garrofen.feature.ordersummary.ui.model.OrderAddition
import pl.garrofen.feature.ordersummary.ui.model.OrderDiet
import pl.garrofen.feature.ordersummary.ui.model.UiDiscountCode
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeposits
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.utils.FirebaseEventsResult

class OrderSummaryViewModel(
    private val orderSummaryProvider: OrderSummaryProvider
) : ViewModel() {

    private val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var shoppingCartData: List<ShoppingCartData>

    /**
     * A default Channel is rendezvous, so each send suspends this coroutine until a collector
     * takes the event. Every event is delivered to one receiver only.
     */
    private val eventChannel = Channel<OrderSummaryEvent>()

    private fun sendNoSessionOrder(
        sendOrderRequestBody: NetworkOrderSummaryNoAccountRequest,
        isAllPaidWithPoints: Boolean,
        deliveryCost: BigDecimal,
        orderDietList: List<OrderDiet>,
        password: String,
    ) {
        // The progress bar is shown and the root layout hidden before the network call, so the
        // screen stays busy while the order is sent.
        viewModelScope.launch {
            setProgressBarVisibility(isVisible = true)
            eventChannel.send(SetRootLayoutVisibility(false))

            val sendOrderResult = orderSummaryProvider.sendNoSessionOrder(
                sendOrderRequestBody = sendOrderRequestBody,
                isAllPaidWithPoints = isAllPaidWithPoints,
                deliveryCost = deliveryCost,
                orderDietList = orderDietList,
                password = password,
            )

            when (sendOrderResult) {
                is SendOrderNoSessionResult.Error -> {
                    eventChannel.send(HandleSendOrderError(sendOrderResult.exception))
                    setProgressBarVisibility(isVisible = false)
                }

                is SendOrderNoSessionResult.Success -> {
                    eventChannel.send(ShowAddedLoyaltyPointsToast(sendOrderResult.result.addedLoyaltyPoints))

                    // Events go out in order: loyalty points toast, purchase log, then navigation.
                    // The progress bar is hidden last.
                    eventChannel.send(
                        LogOrderPurchaseEvent(
                            firebaseEventsResult = FirebaseEventsResult.OK,
                            paymentType = sendOrderResult.result.paymentType
                        )
                    )
                    resolveNavigation(sendOrderResult.result)

                    setProgressBarVisibility(isVisible = false)
                }
            }
        }
    }

    /**
     * Builds one OrderDiet per cart entry that has at least one calendar day, keeping the cart
     * order.
     */
    private fun mapShoppingCartDataToOrderDietList(shoppingCartData: List<ShoppingCartData>): List<OrderDiet> {
        val orderDietList = mutableListOf<OrderDiet>()
        shoppingCartData.forEach { data ->
            val allDietDates = data.stringCalendarDays
            // Cart entries with no calendar days are skipped and produce no OrderDiet. The strings
            // are compared lexicographically, so the first and last dates are right only for a
            // date format that sorts chronologically.
            val dietInitDate = allDietDates.minOrNull() ?: return@forEach
            val dietEndDate = allDietDates.maxOrNull() ?: return@forEach

            val orderDiet = OrderDiet(
                dietId = data.dietId,
                orderDietId = data.orderDietId,
                dietVariantId = data.dietVariantId,
                dietCaloricVariantId = data.dietCaloricVariantId,
                dietName = data.dietName,
                dietVariantName = data.dietVariantName,
                dietVariantCaloricName = data.caloriesDisplayName,
                dietOwner = data.dietOwner,
                dietInitDate = dietInitDate,
                dietEndDate = dietEndDate,
                numberOfDays = data.numberOfDays,
                dietPrice = data.dietPrice,
                allDietDates = data.stringCalendarDays,
                additionsList = if (data.menuType == "ALA_CARTE") {
                    // In this branch each selected addition on each day becomes its own
                    // OrderAddition with a single AdditionDay. The same addition picked on two
                    // days therefore yields two entries.
                    data.alaCarteSelectedAdditions
                        .flatMap { dayAdditions ->
                            val dateString = dayAdditions.tabData.date
                            dayAdditions.selectedAdditions.map { selectedAddition ->
                                OrderAddition(
                                    additionId = selectedAddition.additionId,
                                    additionName = selectedAddition.addition.name,
                                    additionType = selectedAddition.addition.type,
                                    additionMultiplier = selectedAddition.count,
                                    additionPrice = selectedAddition.addition.price,
                                    customScheduleSelectedDays = listOf(
                                        AdditionDay(
                                            dateString = dateString,
                                            multiplier = selectedAddition.count
                                        )
                                    ),
                                    imageUrl = selectedAddition.addition.image?.squareImage
                                )
                            }
                        }
                } else {
                    data.additions.map {
                        OrderAddition(
                            additionId = it.id,
                            additionName = it.name,
                            additionType = it.additionType,
                            additionMultiplier = it.multiplier,
                            additionPrice = it.price,
                            customScheduleSelectedDays = it.customScheduleSelectedDays
                                .filter { selectedDay -> selectedDay.multiplier != 0 }
                                .map { selectedDay -> AdditionDay(selectedDay.dayAsString, selectedDay.multiplier) },
                            imageUrl = it.smallImage
                        )
                    }
                },
                mealSelectionAvailable = data.mealsSelectionEnabled,
                dayToSelectedMealsIds = data.dietVariantMeals,
                deliveryAddressId = data.orderPeriodId,
                periodName = data.orderPeriodName,
                refundableDepositIds = data.selectedDietRefundableDepositsIds
                    .reversed(),
                selectedMeals = if (data.menuType == "ALA_CARTE") {
                    data.selectedMeals
                } else {
                    data.selectedMeals
                },
                pricingModel = data.pricingModel,
                priceInRange = data.priceInRange,
                deliveryDayData = data.deliveryDayData,
                deliveryDayDisplayMode = data.deliveryDayDisplayMode,
                menuType = data.menuType,
                dietVariantMealsForEachDay = data.dietVariantMealsForEachDay
            )
            orderDietList.add(orderDiet)
        }
        return orderDietList
    }

    /**
     * True only when no deposit amount remains, no order amount remains after discounts, and some
     * promo or referral code is present.
     */
    private fun isAllPaidWithPromoCode(): Boolean {
        val uiExpense = findUiExpense()

        // Prices are rounded to whole units before the zero checks. For example, 0.49 becomes 0
        // and counts as nothing left to pay, while 0.50 becomes 1.
        val refundableDepositsPrice = uiExpense.refundableDepositsPrice.setScale(0, HALF_UP)
        val hasDepositPricesLeftToPay = refundableDepositsPrice > BigDecimal.ZERO.setScale(0, HALF_UP)
        if (hasDepositPricesLeftToPay) return false

        // Without a discount code item the order is never treated as fully covered by a promo
        // code.
        val promoCode = findUiDiscountCode() ?: return false

        val fullPrice = uiExpense.discountedTotalOrderPriceWithoutDeposits.setScale(0, HALF_UP)
        // Only the first UiDiscountCode item is read. Its referral code also counts as a code
        // here, so a referral code alone still qualifies when the promo code string is empty.
        val promoCodeFromOrderRefData = orderSummaryItems.value?.filterIsInstance<UiDiscountCode>()?.firstOrNull()?.refCodeData?.refCode
        val hasAmountLeftToPay = fullPrice > BigDecimal.ZERO.setScale(0, HALF_UP)
        return !hasAmountLeftToPay && (promoCode.promoCode.isNotEmpty() || !promoCodeFromOrderRefData.isNullOrBlank())

    }

    /**
     * Uses only the first UiOrderDeposits item and returns an empty list when there is none.
     */
    private fun getOrderRefundableCheckedDepositsIds(): List<Long> {
        val deposits = orderSummaryItems.value?.filterIsInstance<UiOrderDeposits>()?.firstOrNull()?.orderDepositsItems
        val selectedIds = deposits
            ?.filter { it.isSelected }
            ?.map { it.refundableDepositId } ?: emptyList()
        return selectedIds
    }
}
