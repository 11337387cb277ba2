/*
 * Turns the à la carte selection state into order summary arguments and decides which screen comes
 * next. The shopping cart, the selected days and the purchased additions are all derived from the
 * UI state, merged with the incoming configuration arguments, and written to the order store. Only
 * a new order can detour through choosing a delivery method, which happens when the incoming cart
 * is empty and there is no more-meals configuration. Every path writes to the store before it
 * sends a navigation event, so the receiving screen reads the updated arguments.
 */
package pl.garrofen.feature.alacarte.selection.ui

import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.addtocartconfirmation.ui.model.LastOrderStepNavigationDestination
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionViewModel.Event
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.common.ImageManager
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs

/**
 * Suspends only because the event channel sends can suspend. The matching order diet id is read
 * from the view model's live state, while every other value comes from the uiState argument.
 */
internal suspend fun AlaCarteSelectionViewModel.navigateToOrderSummary(
    uiState: AlaCarteSelectionViewModel.UiState,
    dietConfigurationFragmentArgs: DietConfigurationFragmentArgs,
    deliveryList: List<DeliveryListEntry>,
) {
    // Only the cart entry whose order diet id matches the current one gets the new delivery list.
    // Other entries pass through unchanged. The id is recomputed for each entry.
    val shoppingCartData = uiState.shoppingCart.map {
        if (it.orderDietId == getOrderDietId(_uiState.value, dietConfigurationFragmentArgs)) {
            it.copy(deliveryDayData = deliveryList)
        } else {
            it
        }
    }

    // Days whose lists are empty are dropped, so a day counts as selected only if it has at least
    // one meal or addition.
    val daysWithSelectedMeals = uiState.selectedMeals.filter { it.value.isNotEmpty() }
    val daysWithSelectedAdditions = uiState.selectedAdditions.filter { it.value.isNotEmpty() }
    // Keys are deduplicated before being mapped to dates. With meals {Mon:[a], Tue:[]} and
    // additions {Tue:[x], Wed:[y]}, the result is Mon, Tue, Wed. Two distinct keys that share a
    // date would still give that date twice.
    val selectedDays = (daysWithSelectedMeals.keys + daysWithSelectedAdditions.keys)
        .toSet()
        .map { it.date }

    // Additions are flattened across all days without merging. The same addition picked on two
    // days becomes two UiAddition entries, each with its own count as the multiplier.
    val additionsToPurchase = uiState.selectedAdditions.values
        .flatten()
        .map {
            // Missing weekday availability flags default to false. The large image uses the last
            // listed square size. Every addition is built visible and without a category.
            UiAddition(
                id = it.additionId,
                name = it.addition.name,
                description = it.addition.description,
                smallImage = it.addition.image?.squareImage,
                largeImage = ImageManager.mapSquareImageURL(
                    it.addition.image?.squareImage,
                    it.addition.image?.squareSizes?.lastOrNull(),
                ),
                price = it.addition.price,
                additionType = it.addition.type,
                multiplier = it.count,
                emptyList(),
                availableOnMonday = it.addition.availableOnMonday ?: false,
                availableOnTuesday = it.addition.availableOnTuesday ?: false,
                availableOnWednesday = it.addition.availableOnWednesday ?: false,
                availableOnThursday = it.addition.availableOnThursday ?: false,
                availableOnFriday = it.addition.availableOnFriday ?: false,
                availableOnSaturday = it.addition.availableOnSaturday ?: false,
                availableOnSunday = it.addition.availableOnSunday ?: false,
                maxMultiplier = it.addition.maxQuantity,
                categoryId = null,
                isVisible = true,
            )
        }

    // One argument set is shared by every branch below, whether it is stored directly or wrapped
    // inside the delivery method arguments.
    val orderSummaryFragmentArgs = OrderSummaryFragmentArgs(
        testOrder = dietConfigurationFragmentArgs.testOrder,
        additions = additionsToPurchase,
        selectedDaysAsString = selectedDays,
        selectedDeliveryAddressData = dietConfigurationFragmentArgs.selectedDeliveryAddressData,
        shoppingCart = shoppingCartData,
        deliveryMethod = dietConfigurationFragmentArgs.deliveryMethod,
        pickupPoint = dietConfigurationFragmentArgs.pickupPoint,
    )

    // Only a new order can branch. Any other order path goes straight to the summary.
    when (dietConfigurationFragmentArgs.orderPath) {
        OrderPath.NEW_ORDER -> {
            // The signed-in and guest branches differ in two ways. Signed-in users detour only
            // when placeOrderPath is FIRST or THIRD, and only guests pass the selected address
            // data along.
            if (hasSession) {
                if (dietConfigurationFragmentArgs.shoppingCart.isEmpty()
                    && (placeOrderPath == PlaceOrderPath.FIRST
                        || placeOrderPath == PlaceOrderPath.THIRD)
                    && dietConfigurationFragmentArgs.orderMoreMealsConfiguration == null
                ) {
                    // Only the id matching the chosen delivery method is set, so DELIVERY carries
                    // a user address id and PICKUP carries a pickup point id. The summary
                    // arguments ride along so the delivery method screen can continue on to the
                    // summary.
                    orderStore.updateChooseADeliveryAddressArgs(
                        ChooseADeliveryAddressArgs(
                            userAddressId = if (dietConfigurationFragmentArgs.deliveryMethod == DeliveryMethod.DELIVERY) {
                                dietConfigurationFragmentArgs.selectedDeliveryAddressData?.userAddressId
                            } else {
                                null
                            },
                            pickupPointId = if (dietConfigurationFragmentArgs.deliveryMethod == DeliveryMethod.PICKUP) {
                                dietConfigurationFragmentArgs.pickupPoint?.pickupPointId
                            } else {
                                null
                            },
                            navigationSource = DeliveryMethodNavigationSource.OTHER,
                            orderDietId = uiState.shoppingCart.lastOrNull()?.orderDietId,
                            selectedAddressData = null,
                            pickupPointUserData = null,
                            orderSummaryArgs = orderSummaryFragmentArgs,
                            menuType = dietConfigurationFragmentArgs.menuType,
                        )
                    )
                    // The store is updated before this event is sent, so the destination reads the
                    // arguments prepared above.
                    eventChannel.send(Event.NavigateToChooseDeliveryMethod)
                } else {
                    // The cart already has entries or a more-meals configuration exists, so the
                    // delivery method step is skipped.
                    orderStore.updateOrderSummaryFragmentArgs(orderSummaryFragmentArgs)
                    when (addToCartConfirmationFeature.navigationDestination) {
                        LastOrderStepNavigationDestination.ORDER_SUMMARY -> {
                            eventChannel.send(Event.NavigateToOrderSummary)
                        }

                        LastOrderStepNavigationDestination.ADD_TO_CART_CONFIRMATION -> {
                            if (dietConfigurationFragmentArgs.orderMoreMealsConfiguration == null) {
                                // If the cart is empty or its last entry has no order diet id, no
                                // event is sent and navigation does not happen.
                                uiState.shoppingCart.lastOrNull()?.orderDietId?.let {
                                    eventChannel.send(Event.NavigateToAddToCartConfirmation(it))
                                }
                            } else {
                                // A more-meals configuration goes to the summary even when the
                                // feature prefers the confirmation screen.
                                eventChannel.send(Event.NavigateToOrderSummary)
                            }
                        }
                    }
                }
            } else {
                if (dietConfigurationFragmentArgs.shoppingCart.isEmpty()
                    && dietConfigurationFragmentArgs.orderMoreMealsConfiguration == null
                ) {
                    // Guest variant of the delivery method route. Unlike the signed-in one, it
                    // forwards the previously selected address data.
                    orderStore.updateChooseADeliveryAddressArgs(
                        ChooseADeliveryAddressArgs(
                            userAddressId = if (dietConfigurationFragmentArgs.deliveryMethod == DeliveryMethod.DELIVERY) {
                                dietConfigurationFragmentArgs.selectedDeliveryAddressData?.userAddressId
                            } else {
                                null
                            },
                            pickupPointId = if (dietConfigurationFragmentArgs.deliveryMethod == DeliveryMethod.PICKUP) {
                                dietConfigurationFragmentArgs.pickupPoint?.pickupPointId
                            } else {
                                null
                            },
                            navigationSource = DeliveryMethodNavigationSource.OTHER,
                            orderDietId = uiState.shoppingCart.lastOrNull()?.orderDietId,
                            selectedAddressData = dietConfigurationFragmentArgs.selectedDeliveryAddressData,
                            pickupPointUserData = null,
                            orderSummaryArgs = orderSummaryFragmentArgs,
                            menuType = dietConfigurationFragmentArgs.menuType,
                        )
                    )
                    eventChannel.send(Event.NavigateToChooseDeliveryMethod)
                } else {
                    // Same flow as the signed-in branch: store the summary arguments, then follow
                    // the feature's chosen destination.
                    orderStore.updateOrderSummaryFragmentArgs(orderSummaryFragmentArgs)
                    when (addToCartConfirmationFeature.navigationDestination) {
                        LastOrderStepNavigationDestination.ORDER_SUMMARY -> {
                            eventChannel.send(Event.NavigateToOrderSummary)
                        }

                        LastOrderStepNavigationDestination.ADD_TO_CART_CONFIRMATION -> {
                            if (dietConfigurationFragmentArgs.orderMoreMealsConfiguration == null) {
                                // As in the signed-in branch, a missing last order diet id means
                                // no event is sent.
                                uiState.shoppingCart.lastOrNull()?.orderDietId?.let {
                                    eventChannel.send(Event.NavigateToAddToCartConfirmation(it))
                                }
                            } else {
                                eventChannel.send(Event.NavigateToOrderSummary)
                            }
                        }
                    }
                }
            }
        }

        else -> {
            // Edits and any non-new order path skip the delivery method and confirmation steps
            // entirely.
            orderStore.updateOrderSummaryFragmentArgs(orderSummaryFragmentArgs)
            eventChannel.send(Event.NavigateToOrderSummary)
        }
    }
}
