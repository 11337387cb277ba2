/*
 * Handles the add or edit action on the order summary screen: it stores navigation arguments in
 * orderStore and then sends a navigation event on eventChannel. With an orderDietId, it finds that
 * cart entry and builds edit-mode configuration args. It then routes to the à-la-carte selection
 * or to whichever destination orderSummaryFeature reports. Without an orderDietId, it starts a new
 * order at diet selection. Each event is sent only after the args it needs have been stored.
 */
package pl.garrofen.feature.ordersummary.ui

import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsFragmentArgs
import pl.garrofen.feature.chooseadiet.ui.model.ChooseADietFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel.OrderSummaryEvent
import pl.garrofen.feature.selectdeliverymeals.ui.model.SelectDeliveryMealsFragmentArgs

internal suspend fun onAddNewDietClickedAction(orderDietId: Long?, ctx: OrderSummaryViewModel) {
    with(ctx) {
        if (orderDietId != null) {
            // With no cart entry for this id, the function returns without storing args or
            // navigating.
            val data = shoppingCartData.firstOrNull { it.orderDietId == orderDietId } ?: return
            // The id goes into editedOrderDietId while orderDietId stays null. Meal pairs map
            // dietVariantMealId to numberOfDishes, addition pairs map id to the multiplier widened
            // to Long, and a null image becomes an empty string.
            val selectedOrderConfigurationFragmentArgs = DietConfigurationFragmentArgs(
                dietId = data.dietId,
                dietVariantId = data.dietVariantId,
                dietCaloricVariantId = data.dietCaloricVariantId,
                orderDietId = null,
                editedOrderDietId = orderDietId,
                orderPeriodId = data.orderPeriodId,
                selectedDietVariantMealsAndMultipliers = data.dietVariantMeals.map { Pair(first = it.dietVariantMealId, second = it.numberOfDishes) },
                additionIdsAndMultipliers = data.additions.map { Pair(first = it.id, second = it.multiplier.toLong()) },
                dietName = data.dietName,
                dietDescription = data.dietDescription,
                dietImage = data.dietImage ?: "",
                testOrder = testOrder,
                orderPath = OrderPath.EDIT_ORDER,
                selectedDeliveryAddressData = uiState.value.selectedDeliveryAddressData,
                shoppingCart = shoppingCartData,
                deliveryMethod = deliveryMethod,
                pickupPoint = uiState.value.pickupPoint,
                dietOwner = data.dietOwner,
                menuType = data.menuType,
                alaCarteSelectedMeals = data.alaCarteSelectedMeals,
                alaCarteSelectedAdditions = data.alaCarteSelectedAdditions
            )
            // Stored on every edit route, including the à-la-carte one, before any event is sent.
            orderStore.updateDietConfigurationFragmentArgs(selectedOrderConfigurationFragmentArgs)
            // Exact string match: any other menuType, including null, goes to the destination
            // chosen by orderSummaryFeature.
            if (data.menuType == "ALA_CARTE") {
                eventChannel.send(OrderSummaryEvent.NavigateToAlaCarteSelectionFragment)
            } else {
                // The destination is fetched again inside each branch to get the event that is
                // sent. Any destination not listed falls into else, which stores the configuration
                // args but sends no event.
                when (orderSummaryFeature.getOnEditButtonClickedDestination()) {
                    OrderSummaryEvent.NavigateToDietConfigurationFragment -> {
                        eventChannel.send(orderSummaryFeature.getOnEditButtonClickedDestination())
                    }

                    OrderSummaryEvent.NavigateToSelectDeliveryMeals -> {
                        // Builds the additions args in edit mode with the entry's calendar days.
                        // These args are nested inside the delivery-meals args, which also carry
                        // the previous dish selection taken from this cart entry.
                        val testSelectedAdditions = ChooseAdditionsFragmentArgs(
                            additions = data.additions,
                            selectedDaysAsString = data.stringCalendarDays,
                            orderDietId = orderDietId,
                            testOrder = testOrder,
                            editAdditions = true,
                            orderPath = OrderPath.EDIT_ORDER,
                            selectedDeliveryAddressData = uiState.value.selectedDeliveryAddressData,
                            shoppingCart = shoppingCartData,
                            deliveryMethod = deliveryMethod,
                            pickupPoint = uiState.value.pickupPoint
                        )
                        val selectDeliveryMealsArgs = SelectDeliveryMealsFragmentArgs(
                            dietId = data.dietId,
                            dietVariantId = data.dietVariantId,
                            dietVariantCaloriesId = data.dietCaloricVariantId,
                            orderDietId = orderDietId,
                            additionsFragmentArgs = testSelectedAdditions,
                            previousDishSelection = getPreviousDishSelection(data)
                        )
                        // Both the configuration args above and these delivery-meals args are in
                        // orderStore before navigation.
                        orderStore.updateSelectDeliveryMealsArgs(selectDeliveryMealsArgs)
                        eventChannel.send(orderSummaryFeature.getOnEditButtonClickedDestination())
                    }

                    else -> {}
                }
            }

        } else {
            // Unlike the edit path, testOrder is fixed to false here and no edited id is set. The
            // current address, cart, delivery method and pickup point are still carried into the
            // new-order flow.
            val selectedOrderFragmentArgs = ChooseADietFragmentArgs(
                editedOrderDietId = null,
                testOrder = false,
                orderPath = OrderPath.NEW_ORDER,
                selectedDeliveryAddressData = uiState.value.selectedDeliveryAddressData,
                shoppingCart = shoppingCartData,
                deliveryMethod = deliveryMethod,
                pickupPoint = uiState.value.pickupPoint
            )
            orderStore.updateChooseADietFragmentArgs(selectedOrderFragmentArgs)
            eventChannel.send(OrderSummaryEvent.NavigateToOrderFragment)
        }
    }
}
