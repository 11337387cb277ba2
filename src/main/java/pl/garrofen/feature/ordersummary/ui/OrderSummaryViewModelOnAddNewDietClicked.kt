package pl.garrofen.feature.ordersummary.ui

import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsFragmentArgs
import pl.garrofen.feature.chooseadiet.ui.model.ChooseADietFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel.OrderSummaryEvent
import pl.garrofen.feature.selectdeliverymeals.ui.model.SelectDeliveryMealsFragmentArgs

/**
 * A null orderDietId starts a new diet; otherwise the cart entry with that id is opened for
 * editing.
 */
internal suspend fun OrderSummaryViewModel.onAddNewDietClicked(orderDietId: Long?) {
    if (orderDietId != null) {
        // An id missing from the cart ends here, with no args stored and no navigation.
        val data = shoppingCartData.firstOrNull { it.orderDietId == orderDietId } ?: return
        val selectedOrderConfigurationFragmentArgs = DietConfigurationFragmentArgs(
            dietId = data.dietId,
            dietVariantId = data.dietVariantId,
            dietCaloricVariantId = data.dietCaloricVariantId,
            null,
            orderDietId = orderDietId,
            orderPeriodId = data.orderPeriodId,
            additions = data.dietVariantMeals.map { Pair(first = it.dietVariantMealId, second = it.numberOfDishes) },
            separateAdditions = data.additions.map { Pair(first = it.id, second = it.multiplier) },
            dietName = data.dietName,
            dietDescription = data.dietDescription,
            dietImage = data.dietImage ?: "",
            unfoldImageGallery = false,
            additionalInfo = OrderPath.EDIT_ORDER,
            selectedDeliveryAddressData = uiState.value.selectedDeliveryAddressData,
            shoppingCart = shoppingCartData,
            shipmentMode = deliveryMethod,
            pickupPoint = uiState.value.pickupPoint,
            dietOwner = data.dietOwner,
            menuType = data.menuType,
            alaCarteSelectedMeals = data.alaCarteSelectedMeals,
            alaCarteSelectedAdditions = data.alaCarteSelectedAdditions
        )
        // Stored for every edit path, including à la carte, before any navigation event is sent.
        orderStore.updateDietConfigurationFragmentArgs(selectedOrderConfigurationFragmentArgs)
        // À la carte menus bypass the feature-configured edit destination.
        if (data.menuType == "ALA_CARTE") {
            eventChannel.send(OrderSummaryEvent.NavigateToAlaCarteSelectionFragment)
        } else {
            // Any other configured destination stores the configuration args but sends no event,
            // so nothing navigates.
            when (orderSummaryFeature.onEditButtonClickedDestination) {
                OrderSummaryEvent.NavigateToDietConfigurationFragment -> {
                    eventChannel.send(orderSummaryFeature.onEditButtonClickedDestination)
                }

                OrderSummaryEvent.NavigateToSelectDeliveryMeals -> {
                    // These additions args travel nested inside the delivery-meals args and carry
                    // the cart's current additions and days.
                    val testSelectedAdditions = ChooseAdditionsFragmentArgs(
                        orderDietId = orderDietId,
                        selectedAdditions = data.additions,
                        dateList = data.stringCalendarDays,
                        isOrderTest = testOrder,
                        mode = true,
                        fromWhere = OrderPath.EDIT_ORDER,
                        selectedDeliveryAddressData = uiState.value.selectedDeliveryAddressData,
                        shoppingCart = shoppingCartData,
                        shipmentMode = deliveryMethod,
                        pickupPoint = uiState.value.pickupPoint
                    )
                    val selectDeliveryMealsArgs = SelectDeliveryMealsFragmentArgs(
                        dietId = data.dietId,
                        dietVariantId = data.dietVariantId,
                        dietCaloricVariantId = data.dietCaloricVariantId,
                        orderDietId = orderDietId,
                        previousDishSelection = getPreviousDishSelection(data),
                        chooseAdditionsFragmentArgs = testSelectedAdditions
                    )
                    // Stored before the event is sent, like the configuration args above.
                    orderStore.updateSelectDeliveryMealsArgs(selectDeliveryMealsArgs)
                    eventChannel.send(orderSummaryFeature.onEditButtonClickedDestination)
                }

                else -> {}
            }
        }

    } else {
        val selectedOrderFragmentArgs = ChooseADietFragmentArgs(
            dateId = null,
            mode = false,
            fromWhere = OrderPath.NEW_ORDER,
            selectedDeliveryAddressData = uiState.value.selectedDeliveryAddressData,
            shoppingCart = shoppingCartData,
            shipmentMode = deliveryMethod,
            pickupPoint = uiState.value.pickupPoint
        )
        // New orders start at diet choice with no date and the current cart, delivery address and
        // pickup point passed along.
        orderStore.updateChooseADietFragmentArgs(selectedOrderFragmentArgs)
        eventChannel.send(OrderSummaryEvent.NavigateToOrderFragment)
    }
}
