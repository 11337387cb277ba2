/*
 * Turns the screen the user came from into one navigation event sent on the view model's
 * eventChannel. Order-diet flows branch on menuType and then on the order feature's destination.
 * Other flows branch on the add-to-cart confirmation destination. Returning to order summary just
 * navigates up.
 */
package pl.garrofen.feature.deliveryaddress.ui.details

import pl.garrofen.feature.addtocartconfirmation.ui.model.LastOrderStepNavigationDestination
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsViewModel.DeliveryAddressDetailsEvent
import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination

internal suspend fun DeliveryAddressDetailsViewModel.resolveNavigationSteps(
    navigationSource: DeliveryMethodNavigationSource?,
    orderDietId: Long?
) {
    when (navigationSource) {
        // A null source sends no event, so the screen stays put.
        null -> Unit

        DeliveryMethodNavigationSource.ORDER_DIET -> {
            // An ALA_CARTE menu skips the order feature lookup and goes straight to à la carte
            // selection.
            if (menuType == "ALA_CARTE") {
                eventChannel.send(DeliveryAddressDetailsEvent.NavigateToAlaCarteSelection)
            } else {
                val navigationDestination = orderFeature.resolveNavigation()

                // This when is used as an expression, so it must cover every destination value,
                // and a new value needs a matching event here.
                val event = when (navigationDestination) {
                    DietVariantNavigationDestination.DIET_CONFIGURATION -> {
                        DeliveryAddressDetailsEvent.NavigateToDietConfiguration
                    }

                    DietVariantNavigationDestination.CHOOSE_DIET_VARIANT -> {
                        DeliveryAddressDetailsEvent.NavigateToChooseCaloric
                    }
                }

                eventChannel.send(event)
            }
        }

        DeliveryMethodNavigationSource.OTHER -> {
            when (addToCartConfirmationFeature.getNavigationDestination()) {
                LastOrderStepNavigationDestination.ORDER_SUMMARY -> {
                    eventChannel.send(DeliveryAddressDetailsEvent.NavigateToOrderSummary)
                }

                LastOrderStepNavigationDestination.ADD_TO_CART_CONFIRMATION -> {
                    // When orderDietId is null, the confirmation destination sends no event at
                    // all.
                    orderDietId?.let {
                        eventChannel.send(
                            DeliveryAddressDetailsEvent.NavigateToAddToCartConfirmation(it)
                        )
                    }
                }
            }
        }

        DeliveryMethodNavigationSource.ORDER_SUMMARY -> {
            eventChannel.send(DeliveryAddressDetailsEvent.NavigateUp)
        }
    }
}
