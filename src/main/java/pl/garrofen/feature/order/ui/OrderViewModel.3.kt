package pl.garrofen.feature.order.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.math.BigDecimal
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.common.ImageManager
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.order.ui.model.DataQuery
import pl.garrofen.feature.order.ui.model.UiRepeatOrder
import pl.garrofen.feature.order.ui.model.UiRetryOrderContentAndAdditions
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.defaultPriceScale

/**
 * Repeats earlier orders by requesting discounts for their diets and rebuilding cart data from the
 * reply.
 */
class OrderViewModel(
    private val appPreferences: AppPreferences,
    private val orderProvider: OrderProvider,
) : ViewModel() {

    /**
     * A default Channel() is rendezvous, so send suspends until a collector receives the event,
     * and each event reaches one receiver.
     */
    private val _eventChannel = Channel<OrderEvent>()

    private fun getShoppingCartData(
        cartDietData: List<ShoppingCartData>,
        dietData: List<UiDietData>,
        retryOrderAdditions: List<UiRetryOrderContentAndAdditions>,
    ): List<ShoppingCartData> {

        val shoppingCartObjectList = mutableListOf<ShoppingCartData>()

        for (orderDietContent in dietData) {

            // first throws NoSuchElementException unless some cart entry matches all four ids, so
            // every entry in dietData needs a matching cart entry.
            val orderDietIdSelectedContent = cartDietData.first {
                (orderDietContent.dietId == it.dietId &&
                    orderDietContent.dietVariantId == it.dietVariantId &&
                    orderDietContent.dietCaloricVariantId == it.dietCaloricVariantId &&
                    orderDietContent.orderDietId == it.orderDietId)
            }

            // Takes the first dietData entry with this orderDietId, so duplicate orderDietIds all
            // get that entry's image.
            val squareImage = dietData.firstOrNull { it.orderDietId == orderDietContent.orderDietId }
                ?.image?.squareImage
            // The last listed size is passed as the max size; it is null when the list is empty or
            // the image is missing.
            val squareMaxSize = dietData.firstOrNull { it.orderDietId == orderDietContent.orderDietId }
                ?.image?.squareSizes?.lastOrNull()


            // Values that a repeated order does not carry are reset. Address and payment names are
            // empty, the date is zero, lists are empty and comparison, monthly and total prices
            // are zero; onePriceForAllCalories takes dietPrice.
            val successfulShoppingCartObject = ShoppingCartData(
                dietId = orderDietIdSelectedContent.dietId,
                orderDietId = orderDietContent.orderDietId,
                dietVariantId = orderDietIdSelectedContent.dietVariantId,
                dietCaloricVariantId = orderDietIdSelectedContent.dietCaloricVariantId,
                deliveryAddressName = "",
                paymentMethodName = "",
                orderDate = 0,
                dietPrice = orderDietIdSelectedContent.dietPrice,
                periodDays = emptyList(),
                totalPrice = orderDietIdSelectedContent.totalPrice,
                discountPrice = orderDietIdSelectedContent.discountPrice,
                calories = orderDietIdSelectedContent.calories,
                caloriesDisplayName = orderDietIdSelectedContent.caloriesDisplayName,
                dietName = orderDietIdSelectedContent.dietName,
                dietDescription = orderDietIdSelectedContent.dietDescription,
                dietVariantName = orderDietIdSelectedContent.dietVariantName,
                onePriceForAllCalories = orderDietIdSelectedContent.dietPrice,
                userDiscount = orderDietIdSelectedContent.userDiscount,
                userDiscountAmount = orderDietIdSelectedContent.userDiscountAmount,
                imageUrl = ImageManager.mapSquareImageURL(
                    squareImage = squareImage,
                    squareMaxSize = squareMaxSize
                ),
                additions = retryOrderAdditions.filter {
                    // Keeps additions of this diet whose id appears in additionIdsAndMultipliers.
                    // The calorie id is compared with the cart entry's value rather than
                    // dietData's, and the multiplier is taken from the retry addition, not from
                    // the id pair.
                    orderDietContent.dietId == it.dietId &&
                        orderDietContent.dietVariantId == it.dietVariantId &&
                        orderDietIdSelectedContent.dietCaloricVariantId == it.dietVariantCaloriesId &&
                        orderDietContent.additionIdsAndMultipliers.map { it.first }.contains(it.addition.additionId) &&
                        orderDietContent.orderDietId == it.orderDietId
                }.map {
                    // Each addition starts unselected with no days and a changeable quantity; its
                    // availability and limits are copied from the addition.
                    UiAddition(
                        multiplier = it.multiplier,
                        additionId = it.addition.additionId,
                        name = it.addition.name,
                        description = it.addition.description,
                        imageUrl = it.addition.image?.squareImage,
                        squareImageUrl = ImageManager.mapSquareImageURL(
                            squareImage = it.addition.image?.squareImage,
                            squareMaxSize = it.addition.image?.squareSizes?.lastOrNull()
                        ),
                        price = it.addition.price,
                        type = it.addition.type,
                        isSelected = false,
                        daysAndMultipliers = emptyList(),
                        maxQuantity = it.addition.maxQuantity,
                        availableOnMonday = it.addition.availableOnMonday,
                        availableOnTuesday = it.addition.availableOnTuesday,
                        availableOnWednesday = it.addition.availableOnWednesday,
                        availableOnThursday = it.addition.availableOnThursday,
                        availableOnFriday = it.addition.availableOnFriday,
                        availableOnSaturday = it.addition.availableOnSaturday,
                        availableOnSunday = it.addition.availableOnSunday,
                        quantityChangeable = true,
                    )
                },
                itemId = orderDietContent.itemId,
                mealsSelectionEnabled = orderDietIdSelectedContent.mealsSelectionEnabled,
                menuSelectionEnabled = orderDietIdSelectedContent.menuSelectionEnabled,
                dietVariantMeals = orderDietIdSelectedContent.dietVariantMeals,
                dietOwner = orderDietIdSelectedContent.dietOwner,
                orderPeriodId = orderDietContent.orderPeriodId ?: 0L,
                venue = null,
                testOrderPeriodsIds = orderDietIdSelectedContent.testOrderPeriodsIds,
                deliveryAreas = emptyList(),
                tariffDaysIds = emptyList(),
                selectedMeals = orderDietIdSelectedContent.selectedMeals,
                dietPriceToCompare = BigDecimal.ZERO,
                pricingModel = orderDietContent.pricingModel ?: PricingModel.DAILY_PRICE,
                monthlyPrice = BigDecimal.ZERO.defaultPriceScale(),
                totalDietPrice = BigDecimal.ZERO.defaultPriceScale(),
                selectionPeriod = when (appPreferences.companyStorage.mealsSelectionPeriod) {
                    "DAY" -> DeliveryDayDisplayMode.DAY
                    "DELIVERY" -> DeliveryDayDisplayMode.DELIVERY
                    else -> DeliveryDayDisplayMode.DAY
                },
                menuType = orderDietContent.menuType,
            )

            // The result has one entry per dietData item, in dietData order.
            shoppingCartObjectList.add(successfulShoppingCartObject)
        }

        return shoppingCartObjectList
    }

    // Builds a discount query for every diet of the last order; stops when no delivery area can be resolved.
    private fun onRepeatMultipleDietsClicked(
        lastOrder: UiRepeatOrder,
        dietData: List<UiDietData>,
        additions: List<UiRetryOrderContentAndAdditions>,
    ) {
        viewModelScope.launch {
            // A set, so queries that compare equal under DataQuery's equals are sent only once.
            val queryList = HashSet<DataQuery>()
            // Resolved once and shared by every diet's query.
            val selectedDeliveryAddress = getSelectedDeliveryAddressData(lastOrder.address)
            for (diet in lastOrder.dietList) {
                // The area id does not depend on the diet, so it is null for all diets or for
                // none. When it is null, the whole coroutine returns: no query is sent, no
                // progress bar is shown and no event is emitted.
                val deliveryMethod: Long = when (lastOrder.deliveryMethod) {
                    DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> selectedDeliveryAddress?.deliveryAreaId
                    DeliveryMethod.PICKUP -> lastOrder.pickupPoint?.deliveryAreaId
                } ?: return@launch

                val element = DataQuery(
                    dietId = diet.dietId,
                    dietVariantId = diet.dietVariantId,
                    dietCalorieId = diet.dietCaloricVariantId,
                    orderDietId = diet.orderDietId,
                    deliveryAddress = selectedDeliveryAddress,
                    isMealSelectionValid = diet.mealsSelectionEnabled,
                    isMenuAvailable = diet.menuSelectionEnabled,
                    dietVariantMeals = diet.dietVariantMeals,
                    dietOwner = diet.dietOwner,
                    deliveryDeliveryAreaId = deliveryMethod,
                    deliveryMethod = lastOrder.deliveryMethod,
                    dietDescription = diet.dietDescription,
                    menuType = diet.menuType,
                )

                queryList.add(element)
            }

            // Reached with an empty set when lastOrder.dietList is empty.
            getDiscountsAndAdditions(
                queryList = queryList,
                dietData = dietData,
                additions = additions,
            )
        }
    }

    private suspend fun getDiscountsAndAdditions(
        queryList: HashSet<DataQuery>,
        dietData: List<UiDietData>,
        additions: List<UiRetryOrderContentAndAdditions>,
        ) {

        // Shown only once a delivery area is known, and hidden after both success and error.
        setProgressBarVisibility(
            isVisible = true
        )

        val discountsResult = orderProvider.getDiscountsV2(
            dataQuery = queryList,
        )

        when (discountsResult) {
            is OrderProvider.DiscountsResult.Success -> {

                onCartDataFetchSuccess(
                    cartResult = discountsResult.data,
                    dietData = dietData,
                    retryOrderAdditions = additions,
                )
            }

            is OrderProvider.DiscountsResult.Error -> {
                // Because the channel is rendezvous, hiding the progress bar below waits until
                // this error event has been received.
                _eventChannel.send(OrderEvent.MakeError(discountsResult.exception))
            }
        }

        setProgressBarVisibility(
            isVisible = false
        )
    }

}
