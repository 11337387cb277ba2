package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import pl.garrofen.feature.addtocartconfirmation.ui.model.LastOrderStepNavigationDestination
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination

/**
 * Sends at most one navigation event, chosen by where the delivery-method flow was entered from.
 */
private suspend fun DeliveryZonedAddressDetailsViewModel.resolveNavigation(
    navigationSource: DeliveryMethodNavigationSource?,
    orderDietId: Long?
) {
    // A null source, or any value not matched below, sends no event.
    when (navigationSource) {
        DeliveryMethodNavigationSource.ORDER_DIET -> {
            // A menuType of "ALA_CARTE" goes straight to its selection screen without asking
            // orderFeature for a destination.
            val event = if (menuType == "ALA_CARTE") {
                DeliveryZonedAddressDetailsViewModel.DeliveryZonedAddressDetailsEvent.NavigateToAlaCarteSelection
            } else {
                when (orderFeature.resolveNavigation()) {
                    DietVariantNavigationDestination.DIET_CONFIGURATION -> DeliveryZonedAddressDetailsViewModel.DeliveryZonedAddressDetailsEvent.NavigateToDietConfiguration
                    DietVariantNavigationDestination.CHOOSE_DIET_VARIANT -> DeliveryZonedAddressDetailsViewModel.DeliveryZonedAddressDetailsEvent.NavigateToChooseCaloric
                }
            }
            eventChannel.send(event)
        }

        // Reached from the order summary, so navigating up returns there.
        DeliveryMethodNavigationSource.ORDER_SUMMARY -> {
            eventChannel.send(DeliveryZonedAddressDetailsViewModel.DeliveryZonedAddressDetailsEvent.NavigateUp)
        }

        DeliveryMethodNavigationSource.OTHER -> {
            val navDestination = addToCartConfirmationFeature.navigationDestination
            when (navDestination) {
                LastOrderStepNavigationDestination.ORDER_SUMMARY -> eventChannel.send(
                    DeliveryZonedAddressDetailsViewModel.DeliveryZonedAddressDetailsEvent.NavigateToOrderSummary
                )
                LastOrderStepNavigationDestination.ADD_TO_CART_CONFIRMATION -> {
                    // Without an orderDietId, this destination sends no event.
                    orderDietId?.let {
                        eventChannel.send(
                            DeliveryZonedAddressDetailsViewModel.DeliveryZonedAddressDetailsEvent.NavigateToAddToCartConfirmation(it)
                        )
                    }
                }
            }
        }

        else -> {}
    }
}
