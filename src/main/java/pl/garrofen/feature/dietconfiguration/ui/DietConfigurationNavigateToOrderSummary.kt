package pl.garrofen.feature.dietconfiguration.ui

import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.addtocartconfirmation.ui.model.LastOrderStepNavigationDestination
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs

/**
 * The step after the diet configuration when the diet has no meal selection and no additions to
 * choose: builds the order summary arguments from the configured cart, stores them in the order
 * store, then sends the event for the next screen.
 *
 * A new order whose cart held nothing before this diet goes to the delivery method first (with a
 * session only on the FIRST and THIRD place-order paths), carrying the summary arguments along.
 * Otherwise a new order goes to the summary or to the add-to-cart confirmation, as the company's
 * last-step setting says; every other path goes straight to the summary.
 */
internal suspend fun navigateToOrderSummaryAction(
    currentState: DietConfigurationState,
    action: DietConfigurationViewModel,
    args: DietConfigurationFragmentArgs,
    dateList: List<DeliveryListEntry>,
) = with(action) {
    val orderDietId = getOrderDietId(currentState, args)
    // Only the cart entry for the diet being configured gets the new delivery list.
    val shoppingCart = currentState.shoppingCart.map {
        if (it.orderDietId == orderDietId) it.copy(deliveryDayData = dateList) else it
    }
    val orderSummaryFragmentArgs = OrderSummaryFragmentArgs(
        testOrder = currentState.isTestOrder,
        additions = emptyList(),
        selectedDaysAsString = getSelectedDaysAsString(currentState),
        selectedDeliveryAddressData = args.selectedDeliveryAddressData,
        shoppingCart = shoppingCart,
        deliveryMethod = args.deliveryMethod,
        pickupPoint = args.pickupPoint,
    )

    if (args.orderPath != OrderPath.NEW_ORDER) {
        orderStore.updateOrderSummaryFragmentArgs(orderSummaryFragmentArgs)
        _eventChannel.send(DietConfigurationEvent.NavigateToOrderSummary)
        return@with
    }

    val firstDietInCart = args.shoppingCart.isEmpty() && args.orderMoreMealsConfiguration == null
    val chooseDeliveryMethodFirst = if (hasSession) {
        firstDietInCart && (placeOrderPath == PlaceOrderPath.FIRST || placeOrderPath == PlaceOrderPath.THIRD)
    } else {
        firstDietInCart
    }

    if (chooseDeliveryMethodFirst) {
        orderStore.updateChooseADeliveryAddressArgs(
            ChooseADeliveryAddressArgs(
                userAddressId = if (args.deliveryMethod == DeliveryMethod.DELIVERY) {
                    args.selectedDeliveryAddressData?.userAddressId
                } else {
                    null
                },
                pickupPointId = if (args.deliveryMethod == DeliveryMethod.PICKUP) {
                    args.pickupPoint?.pickupPointId
                } else {
                    null
                },
                navigationSource = DeliveryMethodNavigationSource.OTHER,
                orderDietId = orderDietId,
                // With a session only the saved address id travels; a guest passes the address.
                selectedAddressData = if (hasSession) null else args.selectedDeliveryAddressData,
                pickupPointUserData = null,
                orderSummaryArgs = orderSummaryFragmentArgs,
                menuType = args.menuType,
            )
        )
        _eventChannel.send(DietConfigurationEvent.NavigateToChooseDeliveryMethod)
    } else {
        orderStore.updateOrderSummaryFragmentArgs(orderSummaryFragmentArgs)
        when (addToCartConfirmationFeature.navigationDestination) {
            LastOrderStepNavigationDestination.ORDER_SUMMARY ->
                _eventChannel.send(DietConfigurationEvent.NavigateToOrderSummary)

            LastOrderStepNavigationDestination.ADD_TO_CART_CONFIRMATION ->
                if (args.orderMoreMealsConfiguration == null && orderDietId != null) {
                    _eventChannel.send(DietConfigurationEvent.NavigateToAddToCartConfirmation(orderDietId))
                } else {
                    _eventChannel.send(DietConfigurationEvent.NavigateToOrderSummary)
                }
        }
    }
}
